/*
 * Collects the twelve order fields, plus an optional interfacetype, in a map whose order is fixed,
 * so they can be posted as a form.
 */
package com.talnora.pay.lanrevan.bean;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The order that the pay server creates before a LanreVan payment, as the form parameters it is
 * posted with.
 */
public class BlueBillingParamBean {
	/**
	 * Insertion order is the order the form is posted and printed in: constructor fields first and
	 * interfacetype last. Null values are kept.
	 */
	private final Map<String, String> params = new LinkedHashMap<String, String>();

	public BlueBillingParamBean(String userId, String gameCode, String serverCode, String creditId, String efunLevel,
			String payType, String remark, String payFrom, String money, String stone, String moneyType, String channel) {
		params.put("userId", userId);
		params.put("gameCode", gameCode);
		params.put("serverCode", serverCode);
		params.put("creditId", creditId);
		params.put("efunLevel", efunLevel);
		params.put("payType", payType);
		params.put("remark", remark);
		params.put("payFrom", payFrom);
		params.put("money", money);
		params.put("stone", stone);
		params.put("moneyType", moneyType);
		params.put("channel", channel);
	}

	/**
	 * Calling this again replaces the value but keeps the entry in its first position.
	 */
	public void setInterfacetype(String interfacetype) {
		params.put("interfacetype", interfacetype);
	}

	/**
	 * Returns the live map, not a copy, so changes made through it change what is posted.
	 */
	public Map<String, String> getParams() {
		return params;
	}

	@Override
	public String toString() {
		return "BlueBillingParamBean" + params;
	}
}
