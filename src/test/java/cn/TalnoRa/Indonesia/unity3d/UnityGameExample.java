/*
 * Plays one whole session in order, with log output echoed to stdout so the sequence can be read;
 * it asserts nothing. The bridge part answers the login, share and settings callbacks by hand and
 * idles the main looper wherever posted work must run. The payment part sets up a SIM, inits the
 * payment module and pays by SMS.
 */
package cn.TalnoRa.Indonesia.unity3d;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.os.Looper;
import android.telephony.TelephonyManager;

import com.talnora.pay.lanrevan.EfunLanreVanEntrance;
import com.talnora.pay.lanrevan.EfunLanreVanEntranceTest;
import com.talnora.pay.lanrevan.callback.PaymentCallback;
import com.talnora.pay.lanrevan.utils.LanreVanConstants.PayType;
import com.talnora.platform.login.comm.bean.LoginParameters;
import com.talnora.sdk.entrance.EfunSDK;
import com.talnora.sdk.entrance.entity.EfunLoginEntity;
import com.talnora.sdk.entrance.entity.EfunSettingEntity;
import com.talnora.sdk.entrance.entity.EfunShareEntity;
import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import standin.StandInServer;

/**
 * The start: a game's scripts calling the bridge, the user played on the SDK's stand-in, then the
 * platform's part of the payment module. Run: mvn -B test -Dtest=UnityGameExample
 */
@RunWith(RobolectricTestRunner.class)
public class UnityGameExample {
	@Test
	public void run() throws Exception {
		// Echoes every Android log line to stdout.
		ShadowLog.stream = System.out;
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		UnityPlayer.currentActivity = activity;
		EfunSDK sdk = EfunSDK.getInstance();
		Looper main = Looper.getMainLooper();

		EFunSDK.login();
		sdk.last(EfunLoginEntity.class).getEfunCallBack()
				.onFinishLoginProcess(new LoginParameters("1000", "80017", "a1b2c3", 1765876500L, "login ok"));
		// Uses mode 1, which EFunSDKTest maps to the offline ATM channel.
		EFunSDK.Pay("80017", "ORD-1", "S1", "Laksamana", "15", "R77", "gem_60", "15000", 1);
		EFunSDK.TrackingEvent(0);
		EFunSDK.ShowPlatform("80017", "S1", "R77", "Laksamana", "15");
		EFunSDK.Invitation("80017", "R77", "Laksamana", "S1");
		EFunSDK.Share();
		// Idles first, because the share entity only exists after posted work runs.
		shadowOf(main).idle();
		sdk.last(EfunShareEntity.class).getEfunCallBack().onShareSuccess(new Bundle());
		EFunSDK.ChangeAccount();
		sdk.last(EfunSettingEntity.class).getEfunCallBack().callback();
		shadowOf(main).idle();
		Unity3DCallback.unity3dSendMessage("{\"callbackType\":\"Login\",\"code\":0}");

		StandInServer server = new StandInServer();
		try {
			// The SIM is set before init, which reads it.
			shadowOf(activity.getSystemService(TelephonyManager.class)).setSubscriberId("510101234567890");
			shadowOf(activity.getSystemService(TelephonyManager.class)).setSimOperatorName("Telkomsel");
			EfunLanreVanEntrance.getInstance().init(activity);
			// By the rule EfunLanreVanEntranceTest checks, the price 150 goes out in the SMS as
			// 15000.
			EfunLanreVanEntrance.getInstance().lanreVan(activity, PayType.BLUE_SMS, "80017", "navy", "S1", "R77",
					"15", "gem_60", "60", "IDR", 150, "60 Gems", new PaymentCallback() {
						public void onfinishSuccessPay(String result) {
							System.out.println("platform: onfinishSuccessPay");
						}

						public void onfinishfailPay() {
							System.out.println("platform: onfinishfailPay");
						}
					});
			// Waits at most 100 × 50 ms, 5 s, for the order's progress dialog to close, idling
			// each time so its answer is handled.
			for (int i = 0; i < 100 && EfunLanreVanEntranceTest.ordering(); i++) {
				Thread.sleep(50);
				shadowOf(main).idle();
			}
		} finally {
			// Stopped even when a step throws, which frees its port for later tests.
			server.stop();
		}
	}
}
