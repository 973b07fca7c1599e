/*
 * Callback for MsisdnLookup.explore, called with an int result and either the number or null.
 */
package com.lanrevan.interfaceClass;

/** The result of exploring the SIM's number: (1, msisdn) when found, (-1, null) on an error. */
public interface ExploreCallback {
	void onResult(int result, String msisdn);
}
