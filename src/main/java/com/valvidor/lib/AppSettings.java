package com.valvidor.lib;

import android.content.Context;

import com.google.gson.Gson;
import com.valvidor.lib.analytics.EventTracker;
import com.valvidor.lib.api.UserApi;
import com.valvidor.lib.config.ApiKeys;
import com.valvidor.lib.config.EnvironmentProvider;
import com.valvidor.lib.database.DatabaseManager;
import com.valvidor.lib.database.SharedRecipeCache;
import com.valvidor.lib.events.BusProvider;
import com.valvidor.lib.events.SignedOutEvent;
import com.valvidor.lib.exception.StorageException;
import com.valvidor.lib.object.Token;
import com.valvidor.lib.object.User;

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

	/**
	 * Signed in means a bearer token is stored.
	 */
	public boolean isLoggedIn() {
		String token = getToken();
		return token != null && !token.isEmpty();
	}

	public String getToken() {
		return AppPreferences.getAccessToken(context);
	}

	/**
	 * Stores the session a sign-in returned; its access token authorises every later request.
	 */
	public void signIn(Token token) {
		AppPreferences.setAccessToken(context, token.accessToken);
	}

	/**
	 * The signed-in user as last fetched from the backend, or null.
	 */
	public User getCurrentUser() {
		String json = AppPreferences.getCurrentUser(context);
		return json == null ? null : new Gson().fromJson(json, User.class);
	}

	public void setCurrentUser(User user) {
		AppPreferences.setCurrentUser(context, new Gson().toJson(user));
	}

	public DoType getDoType() {
		try {
			return EnvironmentProvider.getInstance(context).getAppType();
		} catch (StorageException e) {
			throw new IllegalStateException(e.getMessage(), e);
		}
	}

	/**
	 * Ends the session: optionally tells the backend (the answer is not waited for), then drops the
	 * token, the user and every stored table, posts SignedOutEvent and calls back.
	 */
	public void logout(boolean logOutOnServer, CompletionCallback callback) {
		if (logOutOnServer && isLoggedIn()) {
			new UserApi(context).logOut(PushPrefs.getRegistrationToken(context),
					EventTracker.getInstance(context).getInstallationUuid());
		}
		AppPreferences.setAccessToken(context, null);
		// The next sign-in registers the device for push again, under the user then signed in.
		PushPrefs.setRegistrationToken(context, null);
		AppPreferences.setCurrentUser(context, null);
		AppPreferences.setPersonalRecipesSynced(context, false);
		DatabaseManager.getInstance(context).clearAllTables();
		SharedRecipeCache.clearCache();
		BusProvider.getInstance().post(new SignedOutEvent());
		if (callback != null) {
			callback.onComplete();
		}
	}
}
