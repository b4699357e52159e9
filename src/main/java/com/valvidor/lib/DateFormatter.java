/*
 * Formats epoch milliseconds as a UTC timestamp in one fixed pattern.
 */
package com.valvidor.lib;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Timestamps in the backend's ISO 8601 form, e.g. 2016-03-01T12:00:00Z.
 */
public final class DateFormatter {

	private DateFormatter() {
	}

	public static String fromMillis(long millis) {
		// Locale.US keeps the digits ASCII whatever the device's locale is.
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
		// The pattern's literal Z is only true because the zone is set to UTC here.
		format.setTimeZone(TimeZone.getTimeZone("UTC"));
		return format.format(new Date(millis));
	}
}
