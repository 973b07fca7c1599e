package com.talnora.sdk.entrance.constant;

/** Stand-in: the platform SDK's share targets. */
public enum EfunShareType {
	EFUN_SHARE_FACEBOOK
}
