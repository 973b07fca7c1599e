/*
 * Holds fixed strings for the payment flow and builds lookup maps from them. getMessageObj turns a
 * BlueMessage into an ordered three-entry map. getInterfaceType and getResultMessage fill their
 * public static maps on the first call and return that same map on later calls, so every caller
 * shares one instance.
 */
package com.talnora.pay.lanrevan.utils;

import com.lanrevan.pay.BlueMessage;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class LanreVanConstants {
	public static final String ORDER_CREATE_PAGE = "lanreVan_credit.shtml";
	public static final String THIRD_FROM_BLUEMOBILE ="Bluemobile";
	public static final String ORDER_PAY = "efunPayPreferredUrl";
	public static final String ORDER_PAY_SPARE = "efunPaySpareUrl";
	public static final String PAY_FROM = "efun";
	public static final String PAY_TYPE = "SDK";
	
	public static Map<String,String> getMessageObj(BlueMessage msg){
		
		// A LinkedHashMap keeps insertion order, so entries always come out as ErrorCode,
		// TransactionId, Desc.
		Map<String,String> map=new LinkedHashMap<String,String>();
		map.put("ErrorCode", msg.getCode()+"");
		map.put("TransactionId", msg.getTransactionId());
		map.put("Desc", msg.getDesc());
		return map;
	}

    public enum PayType{
        BLUE_SMS("BLUE_SMS"),
        BLUE_12Call("BLUE_12Call"),
        BLUE_TrueMoney("BLUE_TrueMoney"),
        BLUE_HAPPY("dtac"),
        BLUE_SMS_XL("xl"),
        BLUE_SMS_TELKOMSEL("telkomsel"),
        /**
         * Shares the code "telkomsel" with BLUE_SMS_TELKOMSEL, so the code alone cannot tell them
         * apart; getInterfaceType maps one to sms and the other to cashcard.
         */
        BLUE_CARD_TELKOMSEL("telkomsel"),
        BLUE_CARD_MOGPLAY("indomog"),
        BLUE_OFFLINE_ATM("atm"),
        BLUE_OFFLINE_OTC("otc")
        ;

        /**
         * A separate field from Enum.name(): BLUE_HAPPY.name is "dtac", while name() returns
         * "BLUE_HAPPY".
         */
        public String name;

        PayType(String name){
            this.name=name;
        }
    }

    public static Map<PayType,String> itemMap=new HashMap<>();

	public static Map<PayType, String> getInterfaceType() {
		// An empty map means it has not been filled yet; once filled it holds ten entries, so
		// later calls return early.
		if (itemMap.size() != 0) {
			return itemMap;
		}
		itemMap.put(PayType.BLUE_SMS, "sms");
		itemMap.put(PayType.BLUE_12Call, "cashcard");
		itemMap.put(PayType.BLUE_TrueMoney, "cashcard");
		itemMap.put(PayType.BLUE_HAPPY, "cashcard");
		itemMap.put(PayType.BLUE_SMS_XL, "sms");
		itemMap.put(PayType.BLUE_SMS_TELKOMSEL, "sms");
		itemMap.put(PayType.BLUE_CARD_TELKOMSEL, "cashcard");
		itemMap.put(PayType.BLUE_CARD_MOGPLAY, "cashcard");
		itemMap.put(PayType.BLUE_OFFLINE_ATM, "bank");
		itemMap.put(PayType.BLUE_OFFLINE_OTC, "bank");
		return itemMap;
	}

	public static Map<String,String> msgMap=new HashMap<String, String>();

	public static Map<String, String> getResultMessage() {
		if (msgMap.size() != 0) {
			return msgMap;
		}
		// Keys are four-digit strings; a code with no entry, such as "0003", gives null from get.
		msgMap.put("0001", "创建订单失败,参数有误");
		msgMap.put("0002", "创建订单失败,数据库保存订单失败");
		msgMap.put("0005", "创建订单失败,系统异常");
		return msgMap;
	}
}
