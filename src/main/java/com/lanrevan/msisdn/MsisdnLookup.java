/*
 * Finds the SIM's phone number. explore saves and returns a number it is given; with none, it
 * starts a MsisdnExplorer thread. lookupMsisdn asks the HTTP address held in Client's DcbInfo for
 * the number of an IMSI. Both read or write Client's static state, so Client.init must have filled
 * m_DcbInfo before any lookup.
 */
package com.lanrevan.msisdn;

import android.content.Context;
import android.text.TextUtils;

import com.lanrevan.base.exception.ExploreException;
import com.lanrevan.interfaceClass.ExploreCallback;
import com.lanrevan.pay.Client;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

public class MsisdnLookup {
	/** Asks the LanreVan server for the MSISDN of this IMSI; null while it does not know it. */
	static String lookupMsisdn(String imsi) throws ExploreException {
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(Client.m_DcbInfo.msisdnUrl + "?imsi="
					+ URLEncoder.encode(String.valueOf(imsi), StandardCharsets.UTF_8)).openConnection();
			// Connect and read each time out after 10 s, so a silent server cannot hold the
			// calling thread indefinitely.
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(10000);
			// An HTTP status of 400 or above makes getInputStream throw, which also ends as
			// ExploreException; disconnect runs either way.
			try (InputStream in = conn.getInputStream()) {
				// A body of 6281234567890 plus a newline gives 6281234567890, and a blank body
				// gives null, meaning the number is not known yet.
				String msisdn = new String(in.readAllBytes(), StandardCharsets.UTF_8).trim();
				return msisdn.isEmpty() ? null : msisdn;
			} finally {
				conn.disconnect();
			}
		} catch (IOException e) {
			throw new ExploreException("msisdn lookup failed", e);
		}
	}

	/** Keeps a known msisdn and answers (1, msisdn); with none, explores it on its own thread. */
	public static void explore(Context ctx, String msisdn, ExploreCallback callback) {
		if (TextUtils.isEmpty(msisdn)) {
			new Thread(new MsisdnExplorer(callback, ctx), "MsisdnExplorer").start();
			return;
		}
		// The number is stored before the callback, so the callback already sees it through
		// Client.getMsNum; on this path the callback runs on the caller's thread before explore
		// returns.
		Client.setMsNum(msisdn);
		callback.onResult(1, msisdn);
	}
}
