package com.valvidor.lib;

import android.content.Context;

import com.valvidor.lib.config.ApiKeys;
import com.valvidor.lib.config.EnvironmentProvider;

/**
 * The app's settings and signed-in session.
 */
public final class AppSettings {

	private static AppSettings instance;

	private final Context context;

	private AppSettings(Context context) {
		this.context = context.getApplicationContext();
	}

	/**
	 * Hands the app's fixed configuration to the library; the Application calls it first thing.
	 */
	public static void init(Context context, DoType appType, ApiKeys apiKeys, String gaTrackingId,
			String senderId, int iconRes, BuildEnvironment buildEnvironment) {
		EnvironmentProvider.configure(appType, apiKeys, gaTrackingId, senderId, iconRes, buildEnvironment);
		synchronized (AppSettings.class) {
			instance = new AppSettings(context);
		}
	}

	public static synchronized AppSettings getInstance(Context context) {
		if (instance == null || instance.context != context.getApplicationContext()) {
			instance = new AppSettings(context);
		}
		return instance;
	}
}
