/*
 * Holds the app's build-time settings in one static instance set by configure, and derives from
 * them, per application context, the environment's hosts and OAuth client. configure must run
 * before getInstance or getConfig, which otherwise throw StorageException. getConfig caches its
 * AppConfig until reload clears it or a different application context asks. Every static method is
 * synchronized on the class, so these steps never interleave.
 */
package com.valvidor.lib.config;

import android.content.Context;

import com.valvidor.lib.AppPreferences;
import com.valvidor.lib.BuildEnvironment;
import com.valvidor.lib.DoType;
import com.valvidor.lib.R;
import com.valvidor.lib.exception.StorageException;

/**
 * The app's fixed configuration, handed in once per process by AppSettings.init.
 */
public final class EnvironmentProvider {

	private static EnvironmentProvider instance;

	public final DoType appType;
	public final ApiKeys apiKeys;
	public final String gaTrackingId;
	public final String senderId;
	public final int iconRes;
	public final BuildEnvironment buildEnvironment;

	/**
	 * The cached result of getConfig and the application context it was built for.
	 */
	private AppConfig config;
	private Context configContext;

	private EnvironmentProvider(DoType appType, ApiKeys apiKeys, String gaTrackingId, String senderId,
			int iconRes, BuildEnvironment buildEnvironment) {
		this.appType = appType;
		this.apiKeys = apiKeys;
		this.gaTrackingId = gaTrackingId;
		this.senderId = senderId;
		this.iconRes = iconRes;
		this.buildEnvironment = buildEnvironment;
	}

	/**
	 * Replaces any earlier instance, which drops its cached config too.
	 */
	public static synchronized void configure(DoType appType, ApiKeys apiKeys, String gaTrackingId,
			String senderId, int iconRes, BuildEnvironment buildEnvironment) {
		instance = new EnvironmentProvider(appType, apiKeys, gaTrackingId, senderId, iconRes, buildEnvironment);
	}

	public static synchronized EnvironmentProvider getInstance(Context context) throws StorageException {
		if (instance == null) {
			throw new StorageException("AppSettings.init has not been called");
		}
		return instance;
	}

	public DoType getAppType() {
		return appType;
	}

	public BuildEnvironment getBuildEnvironment() {
		return buildEnvironment;
	}

	/**
	 * The hosts and client of the environment chosen in AppPreferences, read once per application
	 * context until reload. PROD and STAGING hosts come from the settings resources, LOCAL ones from
	 * the preferences.
	 */
	public static synchronized AppConfig getConfig(Context context) throws StorageException {
		EnvironmentProvider provider = getInstance(context);
		// Rebuilds when nothing is cached or when the caller's application context differs from
		// the one the cache was built for.
		if (provider.config == null || provider.configContext != context.getApplicationContext()) {
			provider.configContext = context.getApplicationContext();
			switch (AppPreferences.getEnvironment(context)) {
				case LOCAL:
					provider.config = new AppConfig(AppPreferences.getApiUrl(context), AppPreferences.getFeedUrl(context),
							AppPreferences.getDoUrl(context), AppPreferences.getClientKey(context),
							AppPreferences.getClientSecret(context));
					break;
				case STAGING:
					provider.config = fromResource(context, R.array.env_staging, provider.apiKeys.debugApiKey,
							provider.apiKeys.debugApiSecret);
					break;
				// PROD and any other environment value use the release key pair; STAGING above
				// uses the debug pair.
				default:
					provider.config = fromResource(context, R.array.env_prod, provider.apiKeys.apiKey,
							provider.apiKeys.apiSecret);
			}
		}
		return provider.config;
	}

	/**
	 * Drops the config, so the next getConfig reads the environment's settings again.
	 */
	public static synchronized void reload(Context context) {
		if (instance != null) {
			instance.config = null;
		}
	}

	private static AppConfig fromResource(Context context, int arrayRes, String clientId, String clientSecret) {
		String[] urls = context.getResources().getStringArray(arrayRes);
		// The array must hold at least three entries, in the order base URL, diary URL, Do URL; a
		// shorter array throws ArrayIndexOutOfBoundsException.
		return new AppConfig(urls[0], urls[1], urls[2], clientId, clientSecret);
	}
}
