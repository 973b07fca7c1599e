/*
 * Routes SDK debug and error lines to the Android log under one tag, which tests filter on.
 */
package com.lanrevan.base.log;

import android.util.Log;

public class SdkLogger {
	private static final String TAG = "LanreVanSdk";

	public static void debug(String msg) {
		Log.d(TAG, msg);
	}

	public static void error(String msg) {
		Log.e(TAG, msg);
	}
}
