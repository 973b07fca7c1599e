package com.talnora.platform.login.comm.bean;

/** Stand-in: the platform SDK's login result. */
public class LoginParameters {
	private final String code, userId, sign, message;
	private final long timestamp;

	public LoginParameters(String code, String userId, String sign, long timestamp, String message) {
		this.code = code;
		this.userId = userId;
		this.sign = sign;
		this.timestamp = timestamp;
		this.message = message;
	}

	public String getCode() {
		return code;
	}

	public String getUserId() {
		return userId;
	}

	public String getSign() {
		return sign;
	}

	public long getTimestamp() {
		return timestamp;
	}

	public String getMessage() {
		return message;
	}
}
