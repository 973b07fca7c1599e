/*
 * Two outcomes: success with a result string, or failure with none.
 */
package com.talnora.pay.lanrevan.callback;

/** The caller's answer to a LanreVan payment. */
public interface PaymentCallback {
	void onfinishSuccessPay(String result);

	void onfinishfailPay();
}
