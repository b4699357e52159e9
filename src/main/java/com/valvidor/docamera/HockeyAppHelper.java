/*
 * Reports which build type is running and gates update checks and crash reporting on it.
 */
package com.valvidor.docamera;

import android.app.Activity;
import android.content.Context;

import com.valvidor.lib.AppPreferences;

import java.util.Calendar;

import net.hockeyapp.android.CrashManager;
import net.hockeyapp.android.UpdateManager;

public class HockeyAppHelper {
	public static boolean isDebugBuild() {
		// The type is parsed from the fixed text release, upper-cased to RELEASE, so as written
		// only isReleaseBuild returns true.
		return BuildType.DEBUG.equals(BuildType.valueOf("release"
				.toUpperCase()));
	}

	public static boolean isDevelopmentBuild() {
		return BuildType.DEVELOPMENT.equals(BuildType.valueOf("release"
				.toUpperCase()));
	}

	public static boolean isReleaseBuild() {
		return BuildType.RELEASE.equals(BuildType.valueOf("release".toUpperCase()));
	}

	public static boolean wasCheckedRecently(Context context) {
		final Calendar calendar = Calendar.getInstance();
		// Example: day 40 after a check on day 35 gives 5, which counts as recent. Across the new
		// year, day 3 minus 360 is negative, so it does not count as recent.
		int daysSinceLastCheck = calendar.get(Calendar.DAY_OF_YEAR) - AppPreferences.getLastUpdateCheckDay(context);
		return daysSinceLastCheck >= 0 && daysSinceLastCheck < 7;
	}

	public static void registerForUpdates(Activity activity) {
		// Update checks run only in development builds, and only when no check falls in the last
		// seven days.
		if (isDevelopmentBuild() && !wasCheckedRecently(activity)) {
			UpdateManager.register(activity, activity.getString(R.string.hockeyapp_app_id));
			AppPreferences.setLastUpdateCheckDay(activity, Calendar.getInstance().get(Calendar.DAY_OF_YEAR));
		}
	}
	public static void initCrashReporting(Activity activity) {
		if (isDevelopmentBuild() || isReleaseBuild()) {
			CrashManager.register(activity, activity.getString(R.string.hockeyapp_app_id));
		}
	}
}
