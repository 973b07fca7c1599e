package com.lanrevan.pay;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the LanreVan payment SDK, a billing service. Every pay answers at once through the
 * callback, unpaid, with the transaction id, publisher and price it got. Only a test's own call to
 * answerNextPaid makes the next pay answer paid.
 */
public class LanreVan {
	public static final int UNPAID = 402;
	private static final LanreVan instance = new LanreVan();
	private static boolean landscape, showCardLoading;
	private static int paidCode;
	private static String paidPaymentCode;

	public static LanreVan getInstance() {
		return instance;
	}

	public static void setShowCardLoading(boolean show) {
		showCardLoading = show;
	}

	public static void setLandscape(boolean isLandscape) {
		landscape = isLandscape;
	}

	public static boolean isLandscape() {
		return landscape;
	}

	/** For tests: the next pay answers paid with 200, or 201 and the offline payment code. */
	public static void answerNextPaid(int code, String offlinePaymentCode) {
		paidCode = code;
		paidPaymentCode = offlinePaymentCode;
	}

	public void payBySMS(Context ctx, String transactionId, String moneyType, String price, int type,
			String itemName, boolean showDialog, IPayCallback callback) {
		answer(callback, transactionId, "sms", price);
	}

	public void payByCashcard(Context ctx, String uid, String transactionId, String itemName,
			String publisher, String cardSerial, String cardPin, IPayCallback callback) {
		answer(callback, transactionId, publisher, "");
	}

	public void payByOffline(Context ctx, String transactionId, String uid, String moneyType,
			String price, String itemName, String publisher, boolean showDialog, IPayCallback callback) {
		answer(callback, transactionId, publisher, price);
	}

	private static void answer(IPayCallback callback, String transactionId, String publisher, String price) {
		Log.i("LanreVan", "pay " + publisher + " transaction " + transactionId + " price " + price);
		BlueMessage msg = paidCode == 0
				? new BlueMessage(UNPAID, "not paid", transactionId, publisher, price, null)
				: new BlueMessage(paidCode, "paid", transactionId, publisher, price, paidPaymentCode);
		paidCode = 0;
		callback.onFinished(msg);
	}
}
