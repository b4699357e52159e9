package com.valvidor.lib;

import android.content.Context;
import android.graphics.Point;
import android.view.WindowManager;

/**
 * Sizes of the screen and of the parts of it the app draws into, in pixels, as {width, height}.
 */
public final class DisplayUtils {

	private DisplayUtils() {
	}

	/**
	 * The whole screen, including any bars.
	 */
	public static int[] getScreenSize(Context context) {
		Point size = new Point();
		((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRealSize(size);
		return new int[]{size.x, size.y};
	}

	public static int getScreenWidth(Context context) {
		return getScreenSize(context)[0];
	}

	public static int getScreenHeight(Context context) {
		return getScreenSize(context)[1];
	}

	/**
	 * The height apps may draw into, without the navigation bar.
	 */
	public static int getWindowHeight(Context context) {
		return context.getResources().getDisplayMetrics().heightPixels;
	}

	/**
	 * The navigation bar at the bottom of the screen; 0 when there is none.
	 */
	public static int getBottomBarHeight(Context context) {
		return Math.max(0, getScreenHeight(context) - getWindowHeight(context));
	}

	/**
	 * The camera preview fills the screen.
	 */
	public static int[] getPreviewDimensions(Context context) {
		return getScreenSize(context);
	}
}
