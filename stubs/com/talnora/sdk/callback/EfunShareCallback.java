package com.talnora.sdk.callback;

import android.os.Bundle;

/** Stand-in: the platform SDK's share callback. */
public interface EfunShareCallback {
	void onShareFail(Bundle bundle);

	void onShareSuccess(Bundle bundle);
}
