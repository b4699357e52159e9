/*
 * A fluent builder for ApiKeys: each setter stores one value and returns the builder so calls
 * chain, and build passes all four values to the package-private constructor, with any unset ones
 * as null.
 */
package com.valvidor.lib.config;

public final class ApiKeysBuilder {
	private String apiKey;
	private String apiSecret;
	private String debugApiKey;
	private String debugApiSecret;

	public ApiKeysBuilder apiKey(String apiKey) {
		this.apiKey = apiKey;
		return this;
	}

	public ApiKeysBuilder apiSecret(String apiSecret) {
		this.apiSecret = apiSecret;
		return this;
	}

	public ApiKeysBuilder debugApiKey(String debugApiKey) {
		this.debugApiKey = debugApiKey;
		return this;
	}

	public ApiKeysBuilder debugApiSecret(String debugApiSecret) {
		this.debugApiSecret = debugApiSecret;
		return this;
	}

	public ApiKeys build() {
		return new ApiKeys(apiKey, apiSecret, debugApiKey, debugApiSecret);
	}
}
