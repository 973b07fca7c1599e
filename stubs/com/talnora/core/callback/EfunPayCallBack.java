package com.talnora.core.callback;

import android.os.Bundle;

/** Stand-in: the platform SDK's pay callback. */
public interface EfunPayCallBack {
	void onPaySuccess(Bundle bundle);

	void onPayFailure(Bundle bundle);
}
