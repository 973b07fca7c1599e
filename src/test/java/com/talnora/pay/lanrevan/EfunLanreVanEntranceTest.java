/*
 * Drives EfunLanreVanEntrance as the platform would. sim() sets the SIM and inits, and pay() calls
 * lanreVan and idles until the order finishes. Each test then checks the toast, the latest alert
 * dialog's text, the payment SDK's log under the LanreVan tag and the calls list. A server started
 * before each test and stopped after it answers the order requests.
 */
package com.talnora.pay.lanrevan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Looper;
import android.telephony.TelephonyManager;

import com.lanrevan.pay.Client;
import com.lanrevan.pay.LanreVan;
import com.talnora.pay.lanrevan.callback.EfunPayParamCallback;
import com.talnora.pay.lanrevan.callback.PaymentCallback;
import com.talnora.pay.lanrevan.utils.LanreVanConstants.PayType;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;

import standin.StandInServer;

/** The payment module as the platform calls it, against the stand-in server and SDK. */
@RunWith(RobolectricTestRunner.class)
public class EfunLanreVanEntranceTest {
	/**
	 * One instance shared across tests; sim() re-inits it for each SIM.
	 */
	private final EfunLanreVanEntrance entrance = EfunLanreVanEntrance.getInstance();
	/**
	 * Raw result lines as "code desc from", then success or fail, in arrival order.
	 */
	private final List<String> calls = new ArrayList<String>();
	private Activity activity;
	private StandInServer server;

	/**
	 * Implements both interfaces so the raw-code path is taken as well.
	 */
	private class Callback implements PaymentCallback, EfunPayParamCallback {
		public void payParamCallback(String code, String desc, String from) {
			calls.add(code + " " + desc + " " + from);
		}

		public void onfinishSuccessPay(String result) {
			calls.add("success");
		}

		public void onfinishfailPay() {
			calls.add("fail");
		}
	}

	@Before
	public void setUp() throws Exception {
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		server = new StandInServer();
	}

	@After
	public void tearDown() {
		server.stop();
	}

	private void sim(String imsi, String operator) {
		TelephonyManager tm = activity.getSystemService(TelephonyManager.class);
		shadowOf(tm).setSubscriberId(imsi);
		shadowOf(tm).setSimOperatorName(operator);
		// Init runs after the SIM changes, so isInit follows the current SIM.
		entrance.init(activity);
	}

	/** Pays, then runs the main looper until the order's answer has been handled. */
	private void pay(PayType type, String creditId, String moneyType, int price) throws Exception {
		entrance.lanreVan(activity, type, "u1", "game1", "s1", creditId, "12", "", "100", moneyType, price, "Gems",
				new Callback());
		// Waits up to 200 × 50 ms, 10 s; if no progress dialog ever shows, as when the pay is
		// refused at once, the loop returns immediately.
		for (int i = 0; i < 200 && ordering(); i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	private static String dialogText() {
		// Returns the message of the newest alert dialog.
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}

	@Test
	public void initFollowsTheSim() {
		sim("510100000000001", "Telkomsel");
		assertTrue(entrance.isInit());
		// A null IMSI and an empty operator leave the module not initialised.
		sim(null, "");
		assertFalse(entrance.isInit());
	}

	@Test
	public void payBeforeInitOnlyShowsTheInitFailToast() throws Exception {
		sim(null, "");
		pay(PayType.BLUE_SMS, "c1", "IDR", 50);
		// Expects no dialog and no callback: the refusal only shows a toast.
		assertEquals("Pembayaran belum siap, silakan coba lagi nanti.", ShadowToast.getTextOfLatestToast());
		assertNull(ShadowDialog.getLatestDialog());
		assertEquals(List.of(), calls);
	}

	@Test
	public void aRejectedOrderShowsItsCodeAndTellsBothCallbacks() throws Exception {
		sim("510100000000001", "Telkomsel");
		// An empty creditId makes the order fail with code 0001, and the raw line comes before
		// fail.
		pay(PayType.BLUE_SMS, "", "IDR", 50);
		assertTrue(dialogText().contains("ErrorCode: 0001"));
		assertTrue(dialogText().contains("Desc: 创建订单失败,参数有误"));
		assertEquals(List.of("0001 创建订单失败,参数有误 acme", "fail"), calls);
	}

	@Test
	public void smsSendsThePriceTimes100AndAnUnpaidAnswerFails() throws Exception {
		sim("510100000000001", "Telkomsel");
		pay(PayType.BLUE_SMS, "c2", "IDR", 50);
		// The first LanreVan log line is the SMS send: price 50 goes out as 5000, that is 100
		// times.
		String sent = ShadowLog.getLogsForTag("LanreVan").get(0).msg;
		assertTrue(sent, sent.matches("pay sms transaction \\d+ price 5000"));
		// Word 3 of that line, counting from 0, is the transaction id, so "pay sms transaction 123
		// price 5000" gives 123; the dialog shows it under the unpaid code 402.
		assertTrue(dialogText().startsWith("ErrorCode: 402\nTransactionId: " + sent.split(" ")[3]));
		assertEquals(List.of("402 not paid Bluemobile", "fail"), calls);
	}

	@Test
	public void anOrderAnswerThatIsNotJsonOrNoAnswerFails() throws Exception {
		sim("510100000000001", "Telkomsel");
		server.stop();
		HttpServer page = HttpServer.create(new InetSocketAddress("127.0.0.1", 18080), 0);
		page.createContext("/", e -> {
			e.sendResponseHeaders(200, 6);
			e.getResponseBody().write("<html>".getBytes());
			e.close();
		});
		page.start();
		try {
			pay(PayType.BLUE_SMS, "c3", "IDR", 50);
		} finally {
			page.stop(0);
		}
		// The second pay runs with nothing listening, so the order gets no answer; both pays end
		// in fail.
		pay(PayType.BLUE_SMS, "c4", "IDR", 50);
		assertEquals(List.of("fail", "fail"), calls);
	}

	@Test
	public void aPaidOfflineAtmShowsItsPaymentCodeAndSucceeds() throws Exception {
		sim("510100000000001", "Telkomsel");
		// Makes the next pay answer paid, with 201 and this payment code.
		LanreVan.answerNextPaid(201, "8808123");
		pay(PayType.BLUE_OFFLINE_ATM, "c3", "IDR", 50000);
		String text = dialogText();
		// The dialog lists channel, price and payment code, and the 201 raw line is followed by
		// success.
		for (String line : new String[] { "payment channel: atm", "price: 50000", "paymentCode: 8808123" }) {
			assertTrue(text, text.contains(line));
		}
		assertEquals(List.of("201 paid Bluemobile", "success"), calls);
	}

	@Test
	public void operatorSmsOnAnotherTelcoOnlyShowsTheOperatorToast() throws Exception {
		sim("510100000000001", "Telkomsel");
		// An operator-bound SMS type on another operator's SIM only shows a toast: nothing is sent
		// and no callback runs, yet the money type is kept.
		pay(PayType.BLUE_SMS_XL, "c4", "USD", 50);
		assertEquals("This payment is not available for your mobile operator.", ShadowToast.getTextOfLatestToast());
		assertTrue(ShadowLog.getLogsForTag("LanreVan").isEmpty());
		assertEquals(List.of(), calls);
		assertEquals("USD", entrance.getMoneyType());
	}

	@Test
	public void landscapeAndExitAreHandedToTheSdk() {
		// Landscape is passed on to the payment SDK.
		entrance.setLandscape(true);
		assertTrue(LanreVan.isLandscape());
		sim("510100000000001", "XL");
		// Exit clears the SIM values that Client holds.
		entrance.blueExit();
		assertNull(Client.m_iIMSI);
		assertEquals("", Client.telcoName);
	}

	/** True while the order's request runs: its progress dialog shows until the answer is handled. */
	public static boolean ordering() {
		for (Dialog d : ShadowDialog.getShownDialogs()) {
			if (d instanceof ProgressDialog && d.isShowing()) {
				return true;
			}
		}
		return false;
	}
}
