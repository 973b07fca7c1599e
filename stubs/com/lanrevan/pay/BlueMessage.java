package com.lanrevan.pay;

/** Stand-in for the LanreVan payment SDK's pay answer. */
public class BlueMessage {
	private final int code;
	private final String desc, transactionId, publisher, price, offlinePaymentCode;

	public BlueMessage(int code, String desc, String transactionId, String publisher, String price,
			String offlinePaymentCode) {
		this.code = code;
		this.desc = desc;
		this.transactionId = transactionId;
		this.publisher = publisher;
		this.price = price;
		this.offlinePaymentCode = offlinePaymentCode;
	}

	public int getCode() {
		return code;
	}

	public String getDesc() {
		return desc;
	}

	public String getTransactionId() {
		return transactionId;
	}

	public String getPublisher() {
		return publisher;
	}

	public String getPrice() {
		return price;
	}

	public String getOfflinePaymentCode() {
		return offlinePaymentCode;
	}
}
