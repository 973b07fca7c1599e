package com.lanrevan.pay;

/** Stand-in for the LanreVan payment SDK's helper: the explore SMS carries the SIM's IMSI. */
public class ClientHelper {
	public static final String EXPLORE_PREFIX = "EXPLORE ";

	public static String getExploreContent() {
		return EXPLORE_PREFIX + Client.m_iIMSI;
	}
}
