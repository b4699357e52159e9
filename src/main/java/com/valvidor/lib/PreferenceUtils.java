/*
 * Reads and writes single values in a named private SharedPreferences file, looked up by name on
 * every call. Each write goes through apply(), so a read right after sees the new value in memory
 * while the disk write may still be pending. clear is the only call that changes many keys at
 * once.
 */
package com.valvidor.lib;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.List;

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
		// A missing key reads as null.
		return getString(context, file, key, null);
	}

	public static String getString(Context context, String file, String key, String defaultValue) {
		return prefs(context, file).getString(key, defaultValue);
	}

	public static void putString(Context context, String file, String key, String value) {
		// Putting a null value removes the key, so later reads return the default.
		prefs(context, file).edit().putString(key, value).apply();
	}

	public static boolean getBoolean(Context context, String file, String key, boolean defaultValue) {
		return prefs(context, file).getBoolean(key, defaultValue);
	}

	public static void putBoolean(Context context, String file, String key, boolean value) {
		prefs(context, file).edit().putBoolean(key, value).apply();
	}

	public static int getInt(Context context, String file, String key, int defaultValue) {
		return prefs(context, file).getInt(key, defaultValue);
	}

	public static void putInt(Context context, String file, String key, int value) {
		prefs(context, file).edit().putInt(key, value).apply();
	}

	public static void remove(Context context, String file, String key) {
		prefs(context, file).edit().remove(key).apply();
	}

	/**
	 * Removes every key of the file except those in keep (null keeps none).
	 */
	public static void clear(Context context, String file, List<String> keep) {
		SharedPreferences prefs = prefs(context, file);
		// All removals go through one editor, so the file changes in a single apply.
		SharedPreferences.Editor editor = prefs.edit();
		for (String key : prefs.getAll().keySet()) {
			// A null keep list removes every key, and so does an empty one.
			if (keep == null || !keep.contains(key)) {
				editor.remove(key);
			}
		}
		editor.apply();
	}
}
