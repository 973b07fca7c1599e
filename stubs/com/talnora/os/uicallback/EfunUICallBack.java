package com.talnora.os.uicallback;

/** Stand-in: the platform SDK's UI callbacks. */
public class EfunUICallBack {
	/** Called when the user taps logout in the platform's settings. */
	public interface EfunUiLogoutCallBack {
		void callback();
	}
}
