package com.talnora.sdk.callback;

import android.os.Bundle;

/** Stand-in: the platform SDK's invitation callback. */
public interface EfunInviteCallBack {
	void onCloseInvite(Bundle bundle);
}
