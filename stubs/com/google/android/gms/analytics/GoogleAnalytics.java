// Stand-in for Google Play services Analytics (not served by a registry): only the members this project calls.
package com.google.android.gms.analytics;

import android.content.Context;

/**
 * Hands out trackers; hits are written to the log instead of a collection server.
 */
public class GoogleAnalytics {
	private static GoogleAnalytics instance;

	private GoogleAnalytics() {
	}

	public static synchronized GoogleAnalytics getInstance(Context context) {
		if (instance == null) {
			instance = new GoogleAnalytics();
		}
		return instance;
	}

	public Tracker newTracker(String trackingId) {
		return new Tracker(trackingId);
	}
}
