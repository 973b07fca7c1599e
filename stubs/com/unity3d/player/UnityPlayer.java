package com.unity3d.player;

import android.app.Activity;
import android.util.Log;

/**
 * Stand-in for the Unity engine's player, which loads this library in the game. It keeps the
 * game's activity and logs each message Unity would receive, so a run sees what the game gets.
 */
public class UnityPlayer {
	public static final String TAG = "UnityPlayer";
	public static Activity currentActivity;

	/**
	 * Only logs here, unlike Unity, which calls the named method on the named GameObject with the
	 * message.
	 */
	public static void UnitySendMessage(String gameObject, String method, String message) {
		Log.i(TAG, gameObject + "." + method + "(" + message + ")");
	}
}
