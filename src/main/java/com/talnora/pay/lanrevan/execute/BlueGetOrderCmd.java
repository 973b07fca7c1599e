/*
 * Runs synchronously on the caller's thread. execute URL-encodes the bean's values once. Then, for
 * each of two resource settings, it resolves a base address by the bean's moneyType through
 * EfunParamsBuilder and posts the same form there. The answer is left in the inherited response
 * field.
 */
package com.talnora.pay.lanrevan.execute;

import android.content.Context;

import com.talnora.core.task.command.abstracts.EfunCommand;
import com.talnora.core.tools.EfunLogUtil;
import com.talnora.pay.lanrevan.bean.BlueBillingParamBean;
import com.talnora.pay.lanrevan.utils.EfunParamsBuilder;
import com.talnora.pay.lanrevan.utils.LanreVanConstants;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * Creates the order on the pay server: posts the bean's values to ORDER_CREATE_PAGE under the
 * preferred address, then under the spare one when the first gives no answer. The response is
 * the body, or null when neither answers.
 */
public class BlueGetOrderCmd extends EfunCommand {
	private final Context context;
	private final BlueBillingParamBean bean;

	public BlueGetOrderCmd(Context context, BlueBillingParamBean bean) {
		this.context = context;
		this.bean = bean;
	}

	@Override
	public void execute() {
		// Keys go as they are, values are UTF-8 URL-encoded and a null value becomes empty, all
		// joined by &; for example, remark "60 Gems" becomes remark=60+Gems.
		StringBuilder form = new StringBuilder();
		for (Map.Entry<String, String> e : bean.getParams().entrySet()) {
			form.append(form.length() == 0 ? "" : "&").append(e.getKey()).append('=')
					.append(URLEncoder.encode(e.getValue() == null ? "" : e.getValue(), StandardCharsets.UTF_8));
		}
		String moneyType = bean.getParams().get("moneyType");
		for (String setting : new String[] { LanreVanConstants.ORDER_PAY, LanreVanConstants.ORDER_PAY_SPARE }) {
			// With moneyType IDR, the setting's _IDR resource is used when present, else the plain
			// one; with neither, the base is empty.
			String url = EfunParamsBuilder.findStringByName(context, moneyType, setting) + LanreVanConstants.ORDER_CREATE_PAGE;
			try {
				// Only a readable answer counts: a connect or read timeout, or an HTTP status of
				// 400 or above, throws and moves on to the spare address.
				response = post(url, form.toString());
				return;
			} catch (IOException e) {
				EfunLogUtil.logE("order request to " + url + " failed: " + e);
			}
		}
	}

	/**
	 * Allows up to 10 s to connect and 20 s per stalled read; setDoOutput makes the request a
	 * POST.
	 */
	private static String post(String url, String form) throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		conn.setConnectTimeout(10000);
		conn.setReadTimeout(20000);
		conn.setDoOutput(true);
		conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
		try (OutputStream out = conn.getOutputStream()) {
			out.write(form.getBytes(StandardCharsets.UTF_8));
		}
		try (InputStream in = conn.getInputStream()) {
			// Decoded as UTF-8 whatever charset the response declares.
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		} finally {
			conn.disconnect();
		}
	}
}
