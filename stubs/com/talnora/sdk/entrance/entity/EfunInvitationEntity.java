package com.talnora.sdk.entrance.entity;

import com.talnora.sdk.callback.EfunInviteCallBack;

/** Stand-in: the platform SDK's invitation entity. */
public class EfunInvitationEntity extends EfunEntity<EfunInviteCallBack> {
}
