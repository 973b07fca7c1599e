package com.talnora.platform.login.comm.callback;

import com.talnora.platform.login.comm.bean.LoginParameters;

/** Stand-in: the platform SDK's login listener. */
public interface OnEfunLoginListener {
	void onFinishLoginProcess(LoginParameters loginParameters);
}
