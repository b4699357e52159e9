package com.valvidor.lib;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;

import com.valvidor.lib.exception.StorageException;
import com.valvidor.lib.config.EnvironmentProvider;
import com.valvidor.lib.object.Channel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Small helpers shared by the library's screens, queries and network client.
 */
public final class ActivityUtils {

	private ActivityUtils() {
	}

	/**
	 * Joins column lists into one projection, in order.
	 */
	public static String[] concatProjections(String[]... projections) {
		List<String> columns = new ArrayList<String>();
		for (String[] projection : projections) {
			columns.addAll(Arrays.asList(projection));
		}
		return columns.toArray(new String[columns.size()]);
	}

	public static String getAppName(Context context) {
		return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
	}

	/**
	 * The manifest's versionName (sent with every request, so never null).
	 */
	public static String getVersionName(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			throw new IllegalStateException(e);
		}
	}

	public static String getPackageName(Context context) {
		return context.getPackageName();
	}

	/**
	 * The signed-in user's access token, or null.
	 */
	public static String getAuthToken(Context context) {
		return AppPreferences.getAccessToken(context);
	}

	/**
	 * True for the Do apps (button, camera, note), false for the IFTTT app.
	 */
	public static boolean isDoApp(Context context) {
		try {
			return EnvironmentProvider.getInstance(context).getAppType() != DoType.IFTTT;
		} catch (StorageException e) {
			throw new IllegalStateException(e.getMessage(), e);
		}
	}

	/**
	 * A trigger event's occurred_at: the backend's ISO 8601 UTC form.
	 */
	public static String formatTimestamp(long millis) {
		return DateFormatter.fromMillis(millis);
	}

	/**
	 * Every screen's first step: the recents entry shows the app's name.
	 */
	public static void configure(Activity activity) {
		activity.setTaskDescription(new ActivityManager.TaskDescription(getAppName(activity)));
	}

	/**
	 * A channel's brand colour, given as "#rrggbb" or "rrggbb"; channels without one take the
	 * app's black.
	 */
	public static int parseBrandColor(String brandColor, Context context) {
		if (brandColor == null || brandColor.isEmpty()) {
			return context.getResources().getColor(R.color.ifttt_black);
		}
		return Color.parseColor(brandColor.startsWith("#") ? brandColor : "#" + brandColor);
	}

	public static int getChannelColor(Channel channel, Context context) {
		return parseBrandColor(channel.brandColor, context);
	}

	public static boolean isLollipop() {
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
	}
}
