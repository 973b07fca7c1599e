package com.talnora.sdk.entrance.entity;

import com.talnora.core.callback.EfunPayCallBack;
import com.talnora.sdk.entrance.constant.EfunPayType;

/** Stand-in: the platform SDK's pay entity. */
public class EfunPayEntity extends EfunEntity<EfunPayCallBack> {
	public String payMoney, productId;
	public EfunPayType payType;

	public void setPayMoney(String payMoney) {
		this.payMoney = payMoney;
	}

	public void setPayType(EfunPayType payType) {
		this.payType = payType;
	}

	public void setProductId(String productId) {
		this.productId = productId;
	}
}
