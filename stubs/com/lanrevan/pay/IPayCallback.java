package com.lanrevan.pay;

/** Stand-in for the LanreVan payment SDK's pay callback. */
public interface IPayCallback {
	void onFinished(BlueMessage msg);
}
