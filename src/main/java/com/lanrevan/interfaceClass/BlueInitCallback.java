/*
 * Callback for init's outcome: a result code string plus a description.
 */
package com.lanrevan.interfaceClass;

/** The answer to Client.init: "200" when the SDK can pay, "404" when it cannot. */
public interface BlueInitCallback {
	void initComplete(String loginResult, String resultDesc);
}
