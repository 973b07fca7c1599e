package com.lanrevan.pay;

import android.app.Activity;
import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.lanrevan.interfaceClass.BlueInitCallback;

import java.util.Locale;

/**
 * Stand-in for the LanreVan payment SDK's client, a billing service. init reads the SIM: its IMSI
 * and operator name, and where the explore SMS goes and the MSISDN is asked for (the stand-in
 * server on this machine). It answers "200" with a SIM, "404" without.
 */
public class Client {
	public static String m_iIMSI;
	public static String telcoName = "";
	public static DcbInfo m_DcbInfo = new DcbInfo();
	private static String msNum;

	public static class DcbInfo {
		public String exploreNumber;
		public String msisdnUrl;
	}

	public static void init(Activity activity, BlueInitCallback callback) {
		TelephonyManager tm = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
		m_iIMSI = tm.getSubscriberId();
		if (TextUtils.isEmpty(m_iIMSI)) {
			callback.initComplete("404", "no SIM");
			return;
		}
		telcoName = String.valueOf(tm.getSimOperatorName()).toLowerCase(Locale.ROOT);
		m_DcbInfo.exploreNumber = "99876";
		m_DcbInfo.msisdnUrl = "http://127.0.0.1:18080/msisdn";
		callback.initComplete("200", "SIM " + telcoName);
	}

	public static void setMsNum(String msisdn) {
		msNum = msisdn;
	}

	public static String getMsNum() {
		return msNum;
	}

	public static void exit() {
		m_iIMSI = null;
		telcoName = "";
		m_DcbInfo = new DcbInfo();
		msNum = null;
	}
}
