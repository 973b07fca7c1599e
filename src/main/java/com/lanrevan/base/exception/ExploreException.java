/*
 * Checked wrapper that keeps the I/O error of a failed number lookup as its cause.
 */
package com.lanrevan.base.exception;

/** Exploring the SIM's number failed: the server could not be asked. */
public class ExploreException extends Exception {
	public ExploreException(String message, Throwable cause) {
		super(message, cause);
	}
}
