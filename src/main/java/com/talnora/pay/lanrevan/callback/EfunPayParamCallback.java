/*
 * Interface with three strings per result: the code, its description and a source.
 */
package com.talnora.pay.lanrevan.callback;

/** A PaymentCallback that also implements this gets every raw result code and its description. */
public interface EfunPayParamCallback {
	void payParamCallback(String code, String desc, String from);
}
