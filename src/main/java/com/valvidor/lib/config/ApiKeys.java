package com.valvidor.lib.config;

/**
 * The OAuth client key and secret the app signs in with: one pair for release builds, one for
 * debug builds.
 */
public final class ApiKeys {
	public final String apiKey;
	public final String apiSecret;
	public final String debugApiKey;
	public final String debugApiSecret;

	ApiKeys(String apiKey, String apiSecret, String debugApiKey, String debugApiSecret) {
		this.apiKey = apiKey;
		this.apiSecret = apiSecret;
		this.debugApiKey = debugApiKey;
		this.debugApiSecret = debugApiSecret;
	}
}
