/*
 * Persists the chosen camera filter as a name string in a private preferences file and rebuilds a
 * filter object from it. saveFilter and loadFilter must use the same four names.
 */
package com.valvidor.docamera;

import android.content.Context;

import com.valvidor.docamera.filter.BrightFilter;
import com.valvidor.docamera.filter.GlFilter;
import com.valvidor.docamera.filter.GrayscaleFilter;
import com.valvidor.docamera.filter.NoFilter;
import com.valvidor.docamera.filter.RetroFilter;
import com.valvidor.lib.PreferenceUtils;

public class FilterStore {

	/**
	 * A missing or unrecognized stored name falls back to NoFilter.
	 */
	public static GlFilter loadFilter(Context context) {
		// Each call constructs a new filter instance.
		switch (PreferenceUtils.getString(
			context,
			"com.valvidor.docamera.PREFS",
			"com.valvidor.docamera.FILTER",
			"Normal"
		)) {
			case "Grayscale":
				return new GrayscaleFilter();
			case "Brightness":
				return new BrightFilter();
			case "Retro":
				return new RetroFilter();
			case "Normal":
			default:
				return new NoFilter();
		}
	}

	/**
	 * The subclass checks run in order, and any other filter, including NoFilter, is stored as
	 * Normal. A name written here that loadFilter does not list would load back as NoFilter.
	 */
	public static void saveFilter(Context context, GlFilter filter) {
		if (filter instanceof GrayscaleFilter) {
			PreferenceUtils.putString(context, "com.valvidor.docamera.PREFS", "com.valvidor.docamera.FILTER", "Grayscale");
		} else if (filter instanceof BrightFilter) {
			PreferenceUtils.putString(context, "com.valvidor.docamera.PREFS", "com.valvidor.docamera.FILTER", "Brightness");
		} else if (filter instanceof RetroFilter) {
			PreferenceUtils.putString(context, "com.valvidor.docamera.PREFS", "com.valvidor.docamera.FILTER", "Retro");
		} else {
			PreferenceUtils.putString(context, "com.valvidor.docamera.PREFS", "com.valvidor.docamera.FILTER", "Normal");
		}
	}
}
