/*
 * Reads configuration strings from the app's resources by name, so a money type can override a
 * shared value.
 */
package com.talnora.pay.lanrevan.utils;

import android.content.Context;
import android.content.res.Resources;

public class EfunParamsBuilder {
	/**
	 * The app's string resource "name_moneyType" where it has one, else "name"; empty when it has
	 * neither.
	 */
	public static String findStringByName(Context ctx, String moneyType, String name) {
		Resources res = ctx.getResources();
		// Name x with USD tries x_USD first; getIdentifier gives 0 when a name is absent.
		int id = res.getIdentifier(name + "_" + moneyType, "string", ctx.getPackageName());
		if (id == 0) {
			id = res.getIdentifier(name, "string", ctx.getPackageName());
		}
		return id == 0 ? "" : res.getString(id);
	}
}
