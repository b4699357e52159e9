// Stand-in for Google Play services GCM (not served by a registry): only the members this project calls.
package com.google.android.gms.gcm;

public class GoogleCloudMessaging {
	/**
	 * The Instance ID scope of GCM push tokens.
	 */
	public static final String INSTANCE_ID_SCOPE = "GCM";
}
