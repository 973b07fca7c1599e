package com.talnora.sdk.entrance.entity;

import com.talnora.os.uicallback.EfunUICallBack.EfunUiLogoutCallBack;

/** Stand-in: the platform SDK's setting entity. */
public class EfunSettingEntity extends EfunEntity<EfunUiLogoutCallBack> {
}
