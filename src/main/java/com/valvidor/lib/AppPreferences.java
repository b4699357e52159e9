/*
 * Every accessor opens the same private preferences file and reads or writes one key, with a fixed
 * default when the key is missing. Writes use apply(), so they reach disk asynchronously, while a
 * read in the same process right afterwards already sees the new value. getAppConfig is the one
 * exception: it reads through EnvironmentProvider and turns its StorageException into an
 * IllegalStateException.
 */
package com.valvidor.lib;

import android.content.Context;
import android.content.SharedPreferences;

import com.valvidor.lib.config.AppConfig;
import com.valvidor.lib.config.EnvironmentProvider;
import com.valvidor.lib.exception.StorageException;

/**
 * The app's stored preferences, one shared-preferences file.
 */
public final class AppPreferences {

	/**
	 * Every key below lives in this one file; renaming the file would leave existing values behind
	 * under the old name.
	 */
	private static final String FILE = "com.valvidor.lib.APP_PREFS";

	/**
	 * These strings are the stored names; changing one makes its value read back as the default.
	 */
	private static final String LAST_UPDATE_CHECK_DAY = "last_update_check_day";
	private static final String ACCESS_TOKEN = "access_token";
	private static final String CURRENT_USER = "current_user";
	private static final String ENVIRONMENT = "environment";
	private static final String API_URL = "api_url";
	private static final String FEED_URL = "feed_url";
	private static final String DO_URL = "do_url";
	private static final String CLIENT_KEY = "client_key";
	private static final String CLIENT_SECRET = "client_secret";
	private static final String LAUNCH_COUNT = "launch_count";
	private static final String FIRST_LAUNCH_TIME = "first_launch_time";
	private static final String RATE_PROMPT_SHOWN = "rate_prompt_shown";
	private static final String SESSION_ID = "session_id";
	private static final String PERSONAL_RECIPES_SYNCED = "personal_recipes_synced";
	private static final String RECIPE_ORDER_SYNCED = "recipe_order_synced";
	private static final String LAST_RESUME_TIME = "last_resume_time";
	private static final String HINT_DISMISSED = "hint_dismissed";
	private static final String VOLUME_BUTTONS_ENABLED = "volume_buttons_enabled";
	private static final String CURRENT_RECIPE_ID = "current_recipe_id";

	private AppPreferences() {
	}

	/**
	 * Called on every access; getSharedPreferences returns the process's cached instance for the
	 * same name, so the file is not reloaded each time.
	 */
	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
	}

	public static int getLastUpdateCheckDay(Context context) {
		// -1 means no check has been recorded; otherwise the value is the day-of-year number the
		// setter stored.
		return prefs(context).getInt(LAST_UPDATE_CHECK_DAY, -1);
	}

	public static void setLastUpdateCheckDay(Context context, int dayOfYear) {
		prefs(context).edit().putInt(LAST_UPDATE_CHECK_DAY, dayOfYear).apply();
	}

	/**
	 * Hosts and client of the chosen environment (see EnvironmentProvider.getConfig).
	 */
	public static AppConfig getAppConfig(Context context) {
		try {
			return EnvironmentProvider.getConfig(context);
		} catch (StorageException e) {
			// A storage failure becomes an unchecked exception, so callers do not declare it, but
			// it ends the call if it happens.
			throw new IllegalStateException(e.getMessage(), e);
		}
	}

	/**
	 * The bearer token of the signed-in user; null when signed out.
	 */
	public static String getAccessToken(Context context) {
		return prefs(context).getString(ACCESS_TOKEN, null);
	}

	public static void setAccessToken(Context context, String accessToken) {
		// Storing null removes the key, so getAccessToken returns null again, which is what marks
		// the user as signed out.
		prefs(context).edit().putString(ACCESS_TOKEN, accessToken).apply();
	}

	/**
	 * The signed-in user as JSON; null when not fetched yet.
	 */
	public static String getCurrentUser(Context context) {
		return prefs(context).getString(CURRENT_USER, null);
	}

	public static void setCurrentUser(Context context, String userJson) {
		// Like the token, null clears the stored user.
		prefs(context).edit().putString(CURRENT_USER, userJson).apply();
	}

	public static Environment getEnvironment(Context context) {
		// Returns PROD when nothing is stored; a stored name that is not an Environment constant
		// makes valueOf throw IllegalArgumentException.
		return Environment.valueOf(prefs(context).getString(ENVIRONMENT, Environment.PROD.name()));
	}

	public static void setEnvironment(Context context, Environment environment) {
		// Stored by enum name, which is exactly what getEnvironment parses back.
		prefs(context).edit().putString(ENVIRONMENT, environment.name()).apply();
	}

	public static String getApiUrl(Context context) {
		// Null until set; the same holds for the feed URL, the Do URL, the client key and the
		// client secret below.
		return prefs(context).getString(API_URL, null);
	}

	public static void setApiUrl(Context context, String url) {
		prefs(context).edit().putString(API_URL, url).apply();
	}

	public static String getFeedUrl(Context context) {
		return prefs(context).getString(FEED_URL, null);
	}

	public static void setFeedUrl(Context context, String url) {
		prefs(context).edit().putString(FEED_URL, url).apply();
	}

	public static String getDoUrl(Context context) {
		return prefs(context).getString(DO_URL, null);
	}

	public static void setDoUrl(Context context, String url) {
		prefs(context).edit().putString(DO_URL, url).apply();
	}

	public static String getClientKey(Context context) {
		// These client credentials are kept in plain preferences, in the same file as everything
		// else.
		return prefs(context).getString(CLIENT_KEY, null);
	}

	public static void setClientKey(Context context, String clientKey) {
		prefs(context).edit().putString(CLIENT_KEY, clientKey).apply();
	}

	public static String getClientSecret(Context context) {
		return prefs(context).getString(CLIENT_SECRET, null);
	}

	public static void setClientSecret(Context context, String clientSecret) {
		prefs(context).edit().putString(CLIENT_SECRET, clientSecret).apply();
	}

	public static int getLaunchCount(Context context) {
		// 0 until a count has been stored.
		return prefs(context).getInt(LAUNCH_COUNT, 0);
	}

	public static void setLaunchCount(Context context, int count) {
		// The count is replaced, not incremented here: a caller reads it, adds one and writes the
		// sum back.
		prefs(context).edit().putInt(LAUNCH_COUNT, count).apply();
	}

	/**
	 * -1 until the first launch has been recorded.
	 */
	public static long getFirstLaunchTime(Context context) {
		return prefs(context).getLong(FIRST_LAUNCH_TIME, -1);
	}

	public static void setFirstLaunchTime(Context context, long time) {
		prefs(context).edit().putLong(FIRST_LAUNCH_TIME, time).apply();
	}

	public static boolean isRatePromptShown(Context context) {
		// False until setRatePromptShown stores true.
		return prefs(context).getBoolean(RATE_PROMPT_SHOWN, false);
	}

	public static void setRatePromptShown(Context context, boolean shown) {
		prefs(context).edit().putBoolean(RATE_PROMPT_SHOWN, shown).apply();
	}

	public static String getSessionId(Context context) {
		// Null until a session id has been stored.
		return prefs(context).getString(SESSION_ID, null);
	}

	public static void setSessionId(Context context, String sessionId) {
		prefs(context).edit().putString(SESSION_ID, sessionId).apply();
	}

	/**
	 * Whether the personal recipes in the database came from the backend since the last sign-in.
	 */
	public static boolean isPersonalRecipesSynced(Context context) {
		return prefs(context).getBoolean(PERSONAL_RECIPES_SYNCED, false);
	}

	public static void setPersonalRecipesSynced(Context context, boolean synced) {
		// The caller decides when to reset this, for example by storing false at sign-in so the
		// next sync refills the recipes.
		prefs(context).edit().putBoolean(PERSONAL_RECIPES_SYNCED, synced).apply();
	}

	/**
	 * False while a new recipe order has not reached the backend.
	 */
	public static boolean isRecipeOrderSynced(Context context) {
		// Defaults to true, so with nothing stored the order counts as synced.
		return prefs(context).getBoolean(RECIPE_ORDER_SYNCED, true);
	}

	public static void setRecipeOrderSynced(Context context, boolean synced) {
		// Store false when the order changes locally and true once the backend has it.
		prefs(context).edit().putBoolean(RECIPE_ORDER_SYNCED, synced).apply();
	}

	/**
	 * 0 before the first resume.
	 */
	public static long getLastResumeTime(Context context) {
		return prefs(context).getLong(LAST_RESUME_TIME, 0);
	}

	public static void setLastResumeTime(Context context, long time) {
		prefs(context).edit().putLong(LAST_RESUME_TIME, time).apply();
	}

	public static boolean isHintDismissed(Context context) {
		// False until setHintDismissed stores true; that setter comes further down, after the
		// current-recipe getter.
		return prefs(context).getBoolean(HINT_DISMISSED, false);
	}

	/**
	 * Volume keys act as the camera's shutter when on.
	 */
	public static boolean isVolumeButtonsEnabled(Context context) {
		return prefs(context).getBoolean(VOLUME_BUTTONS_ENABLED, false);
	}

	public static void setVolumeButtonsEnabled(Context context, boolean enabled) {
		// Off unless stored as on, so volume keys keep their normal behaviour by default.
		prefs(context).edit().putBoolean(VOLUME_BUTTONS_ENABLED, enabled).apply();
	}

	public static String getCurrentRecipeId(Context context) {
		// Null when no recipe id has been stored.
		return prefs(context).getString(CURRENT_RECIPE_ID, null);
	}

	public static void setHintDismissed(Context context, boolean dismissed) {
		// Writes the same key that isHintDismissed reads.
		prefs(context).edit().putBoolean(HINT_DISMISSED, dismissed).apply();
	}

	public static void setCurrentRecipeId(Context context, String recipeId) {
		// Storing null removes the key, so getCurrentRecipeId returns null again.
		prefs(context).edit().putString(CURRENT_RECIPE_ID, recipeId).apply();
	}
}
