package com.talnora.sdk.entrance.entity;

/** Stand-in: the platform SDK's tracking event entity. */
public class EfunTrackingEventEntity extends EfunEntity<Void> {
	public String event;

	public void setEvent(String event) {
		this.event = event;
	}
}
