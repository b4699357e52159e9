package com.valvidor.lib;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's stored preferences, one shared-preferences file.
 */
public final class AppPreferences {

	private static final String FILE = "com.valvidor.lib.APP_PREFS";

	private static final String LAST_UPDATE_CHECK_DAY = "last_update_check_day";

	private AppPreferences() {
	}

	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
	}

	public static int getLastUpdateCheckDay(Context context) {
		return prefs(context).getInt(LAST_UPDATE_CHECK_DAY, -1);
	}

	public static void setLastUpdateCheckDay(Context context, int dayOfYear) {
		prefs(context).edit().putInt(LAST_UPDATE_CHECK_DAY, dayOfYear).apply();
	}
}
