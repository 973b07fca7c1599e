package com.talnora.sdk.entrance.constant;

/** Stand-in: the platform SDK's pay channels that the bridge picks from. */
public enum EfunPayType {
	PAY_GOOGLE, PAY_BLUE_OFFLINE_ATM, PAY_BLUE_SMS_TELKOMSEL, PAY_BLUE_SMS_XL
}
