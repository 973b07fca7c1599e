package com.talnora.sdk.entrance.entity;

import com.talnora.platform.login.comm.callback.OnEfunLoginListener;

/** Stand-in: the platform SDK's login entity. */
public class EfunLoginEntity extends EfunEntity<OnEfunLoginListener> {
}
