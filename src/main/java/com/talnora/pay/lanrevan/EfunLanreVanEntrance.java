/*
 * Bridges game payment requests to the LanreVan billing SDK. init must succeed first, because its
 * callback sets isInit, which lanreVan checks before doing anything else. lanreVan asks the server
 * for an order asynchronously. On a "0000" return code it routes the returned order id to SMS,
 * cash-card or offline payment according to payType. It then turns the SDK's result codes into
 * success or failure calls on the PaymentCallback, plus error dialogs. The shared instance, isInit
 * and the static moneyType hold state across calls.
 */
package com.talnora.pay.lanrevan;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.lanrevan.interfaceClass.BlueInitCallback;
import com.lanrevan.pay.BlueMessage;
import com.lanrevan.pay.LanreVan;
import com.lanrevan.pay.Client;
import com.lanrevan.pay.IPayCallback;
import com.talnora.core.task.EfunCommandAsyncTask;
import com.talnora.core.task.EfunCommandCallBack;
import com.talnora.core.task.command.abstracts.EfunCommand;
import com.talnora.core.tools.EfunLogUtil;
import com.talnora.pay.lanrevan.bean.BlueBillingParamBean;
import com.talnora.pay.lanrevan.callback.EfunPayParamCallback;
import com.talnora.pay.lanrevan.callback.PaymentCallback;
import com.talnora.pay.lanrevan.execute.BlueGetOrderCmd;
import com.talnora.pay.lanrevan.utils.LanreVanConstants;
import com.talnora.pay.lanrevan.utils.EfunParamsBuilder;
import com.talnora.pay.lanrevan.utils.UIHelper;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class EfunLanreVanEntrance {
	private static EfunLanreVanEntrance efunLanreVanEntrance;
	private PaymentCallback paymentCallback;
	public boolean isInit = false;
	/**
	 * This is static, so the last moneyType passed to lanreVan is what every caller of getMoneyType
	 * sees.
	 */
	private static String moneyType;

	/**
	 * Creates the shared instance on the first call and returns that same instance afterwards, so
	 * the init state lives on it.
	 */
	public static EfunLanreVanEntrance getInstance() {
		if (efunLanreVanEntrance == null) {
			efunLanreVanEntrance = new EfunLanreVanEntrance();
		}
		return efunLanreVanEntrance;
	}
	
	
	public void init(Activity ctx){
		Client.init(ctx, new BlueInitCallback() {
		    @Override
		    public void initComplete(String loginResult, String resultDesc) {
		        Log.d("acme", "loginResult:" + loginResult + "\n" + "resultDesc:" + resultDesc);
		        // Only the codes "200" and "404" change isInit. Any other result leaves the
		        // previous value, which starts as false.
		        if (loginResult.equals("200")) {
		            Log.e("acme", "init blue初始化成功！！！");
		        	isInit =true;
		        } else if (loginResult.equals("404")) {
		        	Log.e("acme", "init blue初始化失败！！！");
		        	isInit =false;
		        }
		    }
		});
	}

	/**
	 * 进行blue支付
	 */
	public void lanreVan(final Activity ctx, final LanreVanConstants.PayType payType, final String uid, String gameCode, String serverCode, String creditId, String efunLevel, String remark,
			String stone, final String moneyType, final int price, final String propsName,
			final PaymentCallback paymentCallback) {
		// Without a successful init, only a toast is shown and paymentCallback is never called.
		if (!isInit) {
			Log.e("acme", "blue初始化失败！！！");
			Toast.makeText(ctx, EfunParamsBuilder.findStringByName(ctx, moneyType, "bluep_initfail"), Toast.LENGTH_LONG).show();
			return;
		}
		// The SDK result handler is built up front but used only after the order request succeeds.
		// It is then passed to whichever pay method payType selects.
		final IPayCallback payCallback = new IPayCallback() {
			@Override
			public void onFinished(BlueMessage msg) {
				Log.d("acme", "code:" + msg.getCode());
				// Every result code is first forwarded as text to a callback that also implements
				// EfunPayParamCallback, before the switch below runs.
				if (getParamCallback(paymentCallback) != null) {
					getParamCallback(paymentCallback).payParamCallback("" + msg.getCode(), msg.getDesc(), LanreVanConstants.THIRD_FROM_BLUEMOBILE);
				}
				switch (msg.getCode()) {
				// Code 201 counts as success. For the atm and otc publishers, it also shows a
				// dialog with the channel, price and offline payment code the user needs to finish
				// paying.
				case 201:
					if (msg.getPublisher().equals("atm") || msg.getPublisher().equals("otc")) {
						Map<String, String> tempMap = new HashMap<String, String>();
						tempMap.put("payment channel", msg.getPublisher());
						tempMap.put("price", msg.getPrice());
						tempMap.put("paymentCode", msg.getOfflinePaymentCode());
						UIHelper.createDetectDialog(ctx, tempMap);
					}
					if (paymentCallback != null) {
						paymentCallback.onfinishSuccessPay("");
					}
					break;
				case 200:
					if (paymentCallback != null) {
						paymentCallback.onfinishSuccessPay("");
					}
					break;

				// Any code other than 200 or 201 shows the SDK's message in a dialog and reports
				// failure.
				default:
					UIHelper.createDetectDialog(ctx, LanreVanConstants.getMessageObj(msg));
					if (paymentCallback != null) {
						paymentCallback.onfinishfailPay();
					}
					break;
				}
			}
		};

		// This is stored before the order request, so getMoneyType returns this call's value even
		// while the request is still running.
		setMoneyType(moneyType);
		BlueBillingParamBean billingBean = new BlueBillingParamBean(uid, gameCode, serverCode, creditId, efunLevel, LanreVanConstants.PAY_TYPE, remark, "acme", price + "", stone, moneyType,
				payType.name);
		// The interface type is looked up in the constants map by payType.
		billingBean.setInterfacetype(LanreVanConstants.getInterfaceType().get(payType));
		Log.d("acme", billingBean.toString());
		BlueGetOrderCmd getOrderCmd = new BlueGetOrderCmd(ctx, billingBean);
		getOrderCmd.setCommandMsg("waiting...");
		getOrderCmd.setCallback(new EfunCommandCallBack() {
			@Override
			public void cmdCallBack(EfunCommand command) {
				String responseString = command.getResponse();
				EfunLogUtil.logD("$$LanreVan : [responseString: " + responseString + "]");
				// An empty response (no answer from either address) reports failure.
				if (TextUtils.isEmpty(responseString)) {
					EfunLogUtil.logI("网络链接失败...");
					if (paymentCallback != null) {
						paymentCallback.onfinishfailPay();
					}
				} else {
					try {
						JSONObject jsonObj = new JSONObject(responseString);
						String resultCode = jsonObj.optString("returnCode");
						// Only "0000" means the server created the order. Its efunOrderId becomes
						// the transaction id passed to the SDK.
						if (resultCode.equals("0000")) {
							String transactionId = jsonObj.optString("efunOrderId");
							switch (payType) {
							case BLUE_SMS:
								// BLUE_SMS sends the price multiplied by 100, so a price of 10 is
								// passed as "1000". The other SMS cases and the offline cases pass
								// price unchanged.
								EfunLogUtil.logD("传给金流的价格：" + price * 100);
								LanreVan.getInstance().payBySMS(ctx, transactionId, moneyType, price * 100 + "", 0, propsName, true, payCallback);
								break;
							case BLUE_HAPPY:
								EfunLogUtil.logE("BLUE_HAPPY");
								// The cash-card cases turn on the SDK's card loading display
								// first. They then differ only in the channel string given to
								// payByCashcard.
								LanreVan.setShowCardLoading(true);
								LanreVan.getInstance().payByCashcard(ctx, uid, transactionId, propsName, "happy", "", null, payCallback);
								break;
							case BLUE_CARD_MOGPLAY:
								LanreVan.setShowCardLoading(true);
								LanreVan.getInstance().payByCashcard(ctx, uid, transactionId, propsName, "indomog", "", null, payCallback);
								break;
							case BLUE_CARD_TELKOMSEL:
								LanreVan.setShowCardLoading(true);
								LanreVan.getInstance().payByCashcard(ctx, uid, transactionId, propsName, "telkomsel", "", null, payCallback);
								break;
							case BLUE_SMS_TELKOMSEL:
								// The carrier-specific SMS cases pay only when Client.telcoName
								// matches. Otherwise a toast is shown and neither payment callback
								// is called.
								if (Client.telcoName.equals("telkomsel")) {
									LanreVan.getInstance().payBySMS(ctx, transactionId, moneyType, price + "", 0, propsName, true, payCallback);
								} else {
									Toast.makeText(ctx, EfunParamsBuilder.findStringByName(ctx, moneyType, "bluep_operatorfail"),
											Toast.LENGTH_LONG).show();
								}
								break;
							case BLUE_SMS_XL:
								if (Client.telcoName.equals("xl")) {
									LanreVan.getInstance().payBySMS(ctx, transactionId, moneyType, price + "", 0, propsName, true, payCallback);
								} else {
									Toast.makeText(ctx, EfunParamsBuilder.findStringByName(ctx, moneyType, "bluep_operatorfail"),
											Toast.LENGTH_LONG).show();
								}
								break;
							// Offline payments pass "atm" or "otc", the same publisher values that
							// the 201 branch checks before showing the payment code dialog.
							case BLUE_OFFLINE_ATM:
								LanreVan.getInstance().payByOffline(ctx, transactionId, uid, moneyType, price + "", propsName, "atm", true, payCallback);
								break;
							case BLUE_OFFLINE_OTC:
								LanreVan.getInstance().payByOffline(ctx, transactionId, uid, moneyType, price + "", propsName, "otc", true, payCallback);
								break;
							case BLUE_TrueMoney:
								EfunLogUtil.logE("BLUE_TrueMoney");
								LanreVan.setShowCardLoading(true);
								LanreVan.getInstance().payByCashcard(ctx, uid, transactionId, propsName, "truemoney", "", null,
										payCallback);
								break;
							case BLUE_12Call:
								EfunLogUtil.logE("BLUE_12Call");
								LanreVan.setShowCardLoading(true);
								LanreVan.getInstance().payByCashcard(ctx, uid, transactionId, propsName, "12call", "", null, payCallback);
								break;
							// For pay types without a case here, an order is created but no
							// payment starts and no callback is made.
							default:
								break;
							}
						} else {
							// A code other than "0000" shows a dialog whose description is looked
							// up from the result message map. The same code and description go to
							// the param callback before failure is reported.
							Log.e("acme", "创建订单失败：" + responseString);
							Map<String, String> tempMap = new HashMap<String, String>();
							tempMap.put("ErrorCode", resultCode);
							tempMap.put("Desc", LanreVanConstants.getResultMessage().get(resultCode));
							UIHelper.createDetectDialog(ctx, tempMap);
							if (getParamCallback(paymentCallback) != null) {
								getParamCallback(paymentCallback).payParamCallback(resultCode, LanreVanConstants.getResultMessage().get(resultCode), "acme");
							}
							if (paymentCallback != null) {
								paymentCallback.onfinishfailPay();
							}
						}
					} catch (JSONException e1) {
						// A response that is not JSON reports failure.
						e1.printStackTrace();
						if (paymentCallback != null) {
							paymentCallback.onfinishfailPay();
						}
					}
				}
			}
		});
		// The order request runs asynchronously, so lanreVan returns before any payment starts.
		new EfunCommandAsyncTask(ctx, getOrderCmd).asyncExcute();
	}

	/**
	 * 设置横竖屏 true:设置支付的页面为横屏
	 */
	public void setLandscape(boolean isLandscape) {
		LanreVan.setLandscape(isLandscape);
	}

	/**
	 * 退出blue
	 */
	public void blueExit() {
		Client.exit();
	}

	/**
	 * 判断是否初始化成功
	 */
	public boolean isInit() {
		// Reflects the last init result. It stays false until init's callback reports "200".
		return isInit;
	}

	/**
	 * 获取付款参数的接口
	 */
	private EfunPayParamCallback getParamCallback(PaymentCallback payment) {
		// Returns the payment callback cast to EfunPayParamCallback when it implements that
		// interface, and null otherwise, so the extra parameter reporting is optional.
		if (payment != null && payment instanceof EfunPayParamCallback) {
			return (EfunPayParamCallback) payment;
		}
		return null;
	}

	public String getMoneyType() {
		return moneyType;
	}

	public void setMoneyType(String moneyType) {
		EfunLanreVanEntrance.moneyType = moneyType;
	}
}
