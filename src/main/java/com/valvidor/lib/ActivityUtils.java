package com.valvidor.lib;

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
}
