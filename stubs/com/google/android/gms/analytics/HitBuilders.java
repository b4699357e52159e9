// Stand-in for Google Play services Analytics (not served by a registry): only the members this project calls.
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

public class HitBuilders {
	/**
	 * Builds the parameters of a screen-view hit.
	 */
	public static class ScreenViewBuilder {
		public Map<String, String> build() {
			Map<String, String> params = new HashMap<String, String>();
			params.put("t", "screenview");
			return params;
		}
	}
}
