/*
 * Sends one plain SMS with no sent or delivery intents and logs the number first; tests count that
 * log line.
 */
package com.lanrevan.msisdn;

import android.content.Context;
import android.telephony.SmsManager;

import com.lanrevan.base.log.SdkLogger;

class SmsSender {
	static void sendSms(Context ctx, String number, String text) {
		SdkLogger.debug("send sms to " + number);
		SmsManager.getDefault().sendTextMessage(number, null, text, null, null);
	}
}
