/*
 * Looks up the device's MSISDN on a background thread and reports it through the callback, with
 * code 1 on success or -1 when the lookup throws. While lookups return null, it sends one explore
 * SMS and retries every 10 seconds, for up to three tries. After that it hands over to
 * MsisdnLookup.explore with the same callback.
 */
package com.lanrevan.msisdn;

import android.content.Context;

import com.lanrevan.base.exception.ExploreException;
import com.lanrevan.base.log.SdkLogger;
import com.lanrevan.interfaceClass.ExploreCallback;
import com.lanrevan.pay.Client;
import com.lanrevan.pay.ClientHelper;

class MsisdnExplorer implements Runnable {
	private final ExploreCallback callback;
	private final Context context;

	MsisdnExplorer(ExploreCallback callback, Context context) {
		this.callback = callback;
		this.context = context;
	}

	@Override
	public void run() {
		final int count = 3;
		boolean sent = false;
		for (int i = 0; i < count; i++) {
			try {
				String msisdn = MsisdnLookup.lookupMsisdn(Client.m_iIMSI);
				if (msisdn == null) {
					// The flag limits the explore SMS to a single send across all three attempts.
					if (!sent) {
						SdkLogger
								.debug("now send a message to server to explore msisdn");
						SmsSender.sendSms(context, Client.m_DcbInfo.exploreNumber,
								ClientHelper.getExploreContent());
						sent = true;
					}
					// 等待10秒后重新探查
					try {
						Thread.sleep(10000L);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					continue;
				}
				Client.setMsNum(msisdn);
				callback.onResult(1, msisdn);
				SdkLogger.debug("msisdn:" + msisdn);
			} catch (ExploreException e) {
				e.printStackTrace();
				callback.onResult(-1, null);
				SdkLogger
						.error("there is a error occured when explore the msisdn :"
								+ e.getMessage());
				return;
			}
			// This is reached only after a successful lookup, so a found number ends the loop at
			// once.
			return;
		}

		//如果三次都没有探查到msisdn，继续探查msisdn
		MsisdnLookup.explore(context, "", callback);
	}

}
