/*
 * Drives the static EFunSDK bridge methods under Robolectric and checks three outputs. The first
 * is the entity last handed to EfunSDK, read with sdk.last. The second is the messages sent to
 * Unity, read back from log lines under UnityPlayer.TAG in the form Object.Method(argument). The
 * third is the SDK calls logged under the EfunSDK tag. Login, settings, share and invitation
 * results are played by calling the callback stored on the latest entity. Work the bridge posts to
 * the main looper only takes effect after idle().
 */
package cn.TalnoRa.Indonesia.unity3d;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Looper;

import com.talnora.platform.login.comm.bean.LoginParameters;
import com.talnora.sdk.entrance.EfunSDK;
import com.talnora.sdk.entrance.constant.EfunPayType;
import com.talnora.sdk.entrance.constant.EfunShareType;
import com.talnora.sdk.entrance.entity.EfunInvitationEntity;
import com.talnora.sdk.entrance.entity.EfunLoginEntity;
import com.talnora.sdk.entrance.entity.EfunPayEntity;
import com.talnora.sdk.entrance.entity.EfunPlatformEntity;
import com.talnora.sdk.entrance.entity.EfunSettingEntity;
import com.talnora.sdk.entrance.entity.EfunShareEntity;
import com.talnora.sdk.entrance.entity.EfunTrackingEventEntity;
import com.unity3d.player.UnityPlayer;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** The bridge as Unity's scripts call it, with the platform SDK's stand-in. */
@RunWith(RobolectricTestRunner.class)
public class EFunSDKTest {
	/**
	 * A singleton, so last() can return entities from earlier calls; each check reads only the
	 * newest.
	 */
	private final EfunSDK sdk = EfunSDK.getInstance();

	@Before
	public void setUp() {
		// Every test gets a fresh, fully set-up activity as UnityPlayer.currentActivity.
		UnityPlayer.currentActivity = Robolectric.buildActivity(Activity.class).setup().get();
	}

	/**
	 * Returns messages only, in logged order, and an empty list when the tag has none.
	 */
	static List<String> logs(String tag) {
		List<String> got = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			got.add(item.msg);
		}
		return got;
	}

	/**
	 * Runs the tasks queued on the main looper, where the bridge's posted work takes effect.
	 */
	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Needs a prior login() so an entity exists; user, sign, timestamp and message are fixed, so
	 * only the code varies.
	 */
	private void loginResult(String code) {
		sdk.last(EfunLoginEntity.class).getEfunCallBack()
				.onFinishLoginProcess(new LoginParameters(code, "u42", "sig9", 1700000000L, "welcome"));
	}

	/**
	 * Presses a button of the newest alert dialog, then idles so the click's handling runs.
	 */
	private void click(int button) {
		((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(button).performClick();
		idle();
	}

	@Test
	public void loginCodes1000And1006SendLoginOKWithTheJson() throws Exception {
		for (String code : new String[] { "1000", "1006" }) {
			// Cleared each round, so exactly one line per login is expected.
			ShadowLog.clear();
			EFunSDK.login();
			loginResult(code);
			List<String> got = logs(UnityPlayer.TAG);
			assertEquals(1, got.size());
			String prefix = "EFunGameSDK.LoginOK(";
			assertEquals(prefix, got.get(0).substring(0, prefix.length()));
			// The JSON is the text between the prefix and the last character:
			// EFunGameSDK.LoginOK({...}) yields {...}.
			JSONObject json = new JSONObject(got.get(0).substring(prefix.length(), got.get(0).length() - 1));
			assertEquals(code, json.getString("code"));
			assertEquals("u42", json.getString("userid"));
			assertEquals("sig9", json.getString("sign"));
			assertEquals("1700000000", json.getString("timestamp"));
			assertEquals("welcome", json.getString("message"));
		}
	}

	@Test
	public void login1101AsksToExitOrLogsInAgainAndOtherCodesSendNothing() {
		EFunSDK.login();
		loginResult("1101");
		// Code 1101 shows a dialog, and its positive button sends ExitApp(0) to Unity.
		click(DialogInterface.BUTTON_POSITIVE);
		assertEquals(List.of("EFunCallBack.ExitApp(0)"), logs(UnityPlayer.TAG));

		loginResult("1101");
		// The neutral button logs in again, so efunLogin is logged twice: once for the first
		// login() and once for this one.
		click(DialogInterface.BUTTON_NEUTRAL);
		assertEquals(List.of("efunLogin", "efunLogin"), logs("EfunSDK"));

		ShadowLog.clear();
		// Any other code, here 1002, sends nothing and shows no new dialog, so the latest dialog
		// stays the same object.
		Object dialog = ShadowAlertDialog.getLatestDialog();
		loginResult("1002");
		assertEquals(List.of(), logs(UnityPlayer.TAG));
		assertSame(dialog, ShadowAlertDialog.getLatestDialog());
	}

	@Test
	public void payHandsTheEntityWithTheModesChannelAndLogsTheAnswer() {
		// Mode 0 and an unlisted mode, here 9, choose the same first channel; modes 1 to 3 choose
		// the offline ATM and two operator SMS types.
		EfunPayType[] channels = { EfunPayType.PAY_GOOGLE, EfunPayType.PAY_BLUE_OFFLINE_ATM,
				EfunPayType.PAY_BLUE_SMS_TELKOMSEL, EfunPayType.PAY_BLUE_SMS_XL, EfunPayType.PAY_GOOGLE };
		int[] modes = { 0, 1, 2, 3, 9 };
		for (int i = 0; i < modes.length; i++) {
			EFunSDK.Pay("u1", "order" + i, "s1", "Hero", "12", "r9", "gem100", "50", modes[i]);
			// Pay's work is posted, so the looper is idled before the entity is read.
			idle();
			assertEquals(channels[i], sdk.last(EfunPayEntity.class).payType);
		}
		EfunPayEntity pay = sdk.last(EfunPayEntity.class);
		// Read from the last call, i = 4, so creditId is order4; each other field matches its Pay
		// argument.
		assertEquals(List.of("order4", "50", "gem100", "r9", "12", "Hero", "u1", "s1"), List.of(pay.creditId,
				pay.payMoney, pay.productId, pay.roleId, pay.roleLevel, pay.roleName, pay.userId, pay.serverCode));
		// Each of the five pays is expected to log one line containing PAYfailure under the yinni
		// tag.
		assertEquals(5, logs("yinni").stream().filter(m -> m.contains("PAYfailure")).count());
	}

	@Test
	public void trackingEventNamesLevels0To4AndNoneOtherwise() {
		// Level n names events[n]; level 5, past the end, leaves the event null.
		String[] events = { "rl", "newRole_finishguide", "15s", "30s", "45s" };
		for (int lv = 0; lv < events.length; lv++) {
			EFunSDK.TrackingEvent(lv);
			assertEquals(events[lv], sdk.last(EfunTrackingEventEntity.class).event);
		}
		EFunSDK.TrackingEvent(5);
		assertNull(sdk.last(EfunTrackingEventEntity.class).event);
	}

	@Test
	public void logoutClosesThePlatformTellsUnityAndLogsInAgain() {
		EFunSDK.login();
		// ChangeAccount opens the settings, and their callback is what logs out.
		EFunSDK.ChangeAccount();
		sdk.last(EfunSettingEntity.class).getEfunCallBack().callback();
		// Expects one Logout(1) to Unity, then a fresh login, so efunLogin is logged on both sides
		// of efunSystemSetting.
		assertEquals(List.of("EFunGameSDK.Logout(1)"), logs(UnityPlayer.TAG));
		assertEquals(List.of("efunLogin", "efunSystemSetting", "efunLogin"), logs("EfunSDK"));
		// EFunSDK.efunLoginEntity holds the entity of the newest login.
		assertSame(EFunSDK.efunLoginEntity, sdk.last(EfunLoginEntity.class));
		idle();
		// Status 6 and the logout toast appear only after idling, so both are posted.
		assertEquals(6, sdk.last(EfunPlatformEntity.class).platformStatu);
		assertEquals("Sukses logout, silahkan login berulang lagi", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void showPlatformOpensItWithTheRole() {
		EFunSDK.ShowPlatform("u1", "s1", "r9", "Hero", "12");
		idle();
		EfunPlatformEntity p = sdk.last(EfunPlatformEntity.class);
		assertEquals(1, p.platformStatu);
		// roleId fills both roleId and creditId.
		assertEquals(List.of("u1", "s1", "r9", "r9", "Hero", "12"),
				List.of(p.userId, p.serverCode, p.roleId, p.creditId, p.roleName, p.roleLevel));
	}

	@Test
	public void invitationCarriesTheRoleAndItsCloseShowsAToast() {
		EFunSDK.Invitation("u1", "r9", "Hero", "s1");
		idle();
		EfunInvitationEntity inv = sdk.last(EfunInvitationEntity.class);
		assertEquals(List.of("u1", "r9", "Hero", "s1"), List.of(inv.userId, inv.roleId, inv.roleName, inv.serverCode));
		// Closing the invitation shows a toast with the text onCloseInvite.
		inv.getEfunCallBack().onCloseInvite(new Bundle());
		assertEquals("onCloseInvite", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void shareGoesToFacebookAndItsResultsReachUnity() {
		EFunSDK.Share();
		idle();
		EfunShareEntity share = sdk.last(EfunShareEntity.class);
		// Shares with a fixed share type and a fixed link name.
		assertEquals(EfunShareType.EFUN_SHARE_FACEBOOK, share.shareType);
		assertEquals("Dunia Navy", share.shareLinkName);
		share.getEfunCallBack().onShareSuccess(new Bundle());
		share.getEfunCallBack().onShareFail(new Bundle());
		// Success and failure each send their message with 1, in the order they were called.
		assertEquals(List.of("EFunGameSDK.ShareSuccess(1)", "EFunGameSDK.ShareFailed(1)"), logs(UnityPlayer.TAG));
	}

	@Test
	public void unity3dSendMessageGoesToTheCallbackController() {
		Unity3DCallback.unity3dSendMessage("{\"type\":\"Login\"}");
		// The raw JSON goes through unchanged as the argument of OnGameSdkCallback.
		assertEquals(List.of("BDCallbackController.OnGameSdkCallback({\"type\":\"Login\"})"), logs(UnityPlayer.TAG));
	}
}
