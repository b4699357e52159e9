package com.valvidor.lib;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Reads and writes single values in a named shared-preferences file.
 */
public final class PreferenceUtils {

	private PreferenceUtils() {
	}

	private static SharedPreferences prefs(Context context, String file) {
		return context.getSharedPreferences(file, Context.MODE_PRIVATE);
	}

	public static String getString(Context context, String file, String key) {
		return getString(context, file, key, null);
	}

	public static String getString(Context context, String file, String key, String defaultValue) {
		return prefs(context, file).getString(key, defaultValue);
	}

	public static void putString(Context context, String file, String key, String value) {
		prefs(context, file).edit().putString(key, value).apply();
	}

	public static boolean getBoolean(Context context, String file, String key, boolean defaultValue) {
		return prefs(context, file).getBoolean(key, defaultValue);
	}

	public static void putBoolean(Context context, String file, String key, boolean value) {
		prefs(context, file).edit().putBoolean(key, value).apply();
	}
}
