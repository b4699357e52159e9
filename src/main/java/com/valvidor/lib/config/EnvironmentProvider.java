package com.valvidor.lib.config;

import android.content.Context;

import com.valvidor.lib.BuildEnvironment;
import com.valvidor.lib.DoType;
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

	private EnvironmentProvider(DoType appType, ApiKeys apiKeys, String gaTrackingId, String senderId,
			int iconRes, BuildEnvironment buildEnvironment) {
		this.appType = appType;
		this.apiKeys = apiKeys;
		this.gaTrackingId = gaTrackingId;
		this.senderId = senderId;
		this.iconRes = iconRes;
		this.buildEnvironment = buildEnvironment;
	}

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
}
