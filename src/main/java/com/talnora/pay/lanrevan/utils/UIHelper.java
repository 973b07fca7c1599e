/*
 * Shows a plain alert dialog built from key-value pairs; call it on the UI thread.
 */
package com.talnora.pay.lanrevan.utils;

import android.app.AlertDialog;
import android.content.Context;

import java.util.Map;

public class UIHelper {
	/** Shows a dialog listing each entry of the map, in the map's order, with an OK button. */
	public static void createDetectDialog(Context ctx, Map<String, String> map) {
		// Each entry becomes a "key: value" line, a null value prints as null, and trim drops the
		// last newline.
		StringBuilder text = new StringBuilder();
		for (Map.Entry<String, String> e : map.entrySet()) {
			text.append(e.getKey()).append(": ").append(e.getValue()).append('\n');
		}
		new AlertDialog.Builder(ctx).setMessage(text.toString().trim()).setPositiveButton("OK", null).show();
	}
}
