/*
 * Keeps the push registration token under one key in its own private file. AppSetup.prepare
 * registers only while it is null, and logout clears it.
 */
package com.valvidor.lib;

import android.content.Context;

/**
 * The push registration token this installation last registered with the backend.
 */
public final class PushPrefs {

	private static final String FILE = "com.valvidor.lib.PUSH_PREFS";
	private static final String REGISTRATION_TOKEN = "registration_token";

	private PushPrefs() {
	}

	public static String getRegistrationToken(Context context) {
		return context.getSharedPreferences(FILE, Context.MODE_PRIVATE).getString(REGISTRATION_TOKEN, null);
	}

	/**
	 * Storing null removes the key, so the next read returns null.
	 */
	public static void setRegistrationToken(Context context, String token) {
		context.getSharedPreferences(FILE, Context.MODE_PRIVATE).edit().putString(REGISTRATION_TOKEN, token).apply();
	}
}
