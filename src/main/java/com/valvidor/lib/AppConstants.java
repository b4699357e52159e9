package com.valvidor.lib;

/**
 * Constants shared by the library's lists.
 */
public final class AppConstants {

	/**
	 * Number of shared recipes per page of search results.
	 */
	public static final Integer pageSize = 10;

	private AppConstants() {
	}
}
