/*
 * Thin wrappers over android.util.Log that check the public enabled flag on each call, so changing
 * it at runtime takes effect immediately.
 */
package com.valvidor.lib.log;

import android.util.Log;

/**
 * Debug logging; silent unless {@link #enabled} is set (debug and development builds).
 */
public final class Logger {

	private static final String TAG = "valvidor";

	public static boolean enabled;

	private Logger() {
	}

	public static void log(Object message) {
		if (enabled) {
			Log.d(TAG, String.valueOf(message));
		}
	}

	public static void log(Class<?> source, String tag, String message) {
		if (enabled) {
			// log(SyncManager.class, "sync", "start") logs "SyncManager: start" under the tag
			// "sync".
			Log.d(tag, source.getSimpleName() + ": " + message);
		}
	}

	public static void error(String tag, String message) {
		if (enabled) {
			Log.e(tag, message);
		}
	}

	public static void logException(Throwable throwable) {
		if (enabled) {
			Log.e(TAG, "exception", throwable);
		}
	}
}
