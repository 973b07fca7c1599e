package com.talnora.sdk.entrance;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.talnora.sdk.entrance.entity.EfunInvitationEntity;
import com.talnora.sdk.entrance.entity.EfunLoginEntity;
import com.talnora.sdk.entrance.entity.EfunPayEntity;
import com.talnora.sdk.entrance.entity.EfunPlatformEntity;
import com.talnora.sdk.entrance.entity.EfunSettingEntity;
import com.talnora.sdk.entrance.entity.EfunShareEntity;
import com.talnora.sdk.entrance.entity.EfunTrackingEventEntity;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the platform SDK, a sign-in, billing, social and tracking service. Each call logs
 * itself and keeps the entity it got; efunPay answers unpaid at once. Nothing else answers by
 * itself: a run or a test plays the user through the kept entity's callback.
 */
public class EfunSDK {
	private static final String TAG = "EfunSDK";
	private static final EfunSDK instance = new EfunSDK();
	private final Map<Class<?>, Object> kept = new HashMap<Class<?>, Object>();

	public static EfunSDK getInstance() {
		return instance;
	}

	/** The last entity of that type handed to the SDK. */
	public <T> T last(Class<T> type) {
		return type.cast(kept.get(type));
	}

	private void keep(String call, Object entity) {
		Log.i(TAG, call);
		kept.put(entity.getClass(), entity);
	}

	public void efunLogin(Activity activity, EfunLoginEntity entity) {
		keep("efunLogin", entity);
	}

	public void efunPay(Activity activity, EfunPayEntity entity) {
		keep("efunPay", entity);
		entity.getEfunCallBack().onPayFailure(new Bundle());
	}

	public void efunTrackingEvent(Activity activity, EfunTrackingEventEntity entity) {
		keep("efunTrackingEvent", entity);
	}

	public void efunSystemSetting(Activity activity, EfunSettingEntity entity) {
		keep("efunSystemSetting", entity);
	}

	public void efunPlatformByStatu(Activity activity, EfunPlatformEntity entity) {
		keep("efunPlatformByStatu " + entity.platformStatu, entity);
	}

	public void efunInvitation(Activity activity, EfunInvitationEntity entity) {
		keep("efunInvitation", entity);
	}

	public void efunShare(Activity activity, EfunShareEntity entity) {
		keep("efunShare", entity);
	}
}
