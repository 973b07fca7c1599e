package com.talnora.sdk.entrance.entity;

/** Stand-in: the platform SDK's platform menu entity; the status opens (1) or closes (6) it. */
public class EfunPlatformEntity extends EfunEntity<Void> {
	public int platformStatu;

	public void setPlatformStatu(int platformStatu) {
		this.platformStatu = platformStatu;
	}
}
