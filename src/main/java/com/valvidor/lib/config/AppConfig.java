package com.valvidor.lib.config;

/**
 * Hosts and OAuth client of the chosen environment.
 */
public final class AppConfig {
	public final String baseUrl;
	public final String diaryUrl;
	/**
	 * Host of the Do apps' satellite services (photo upload).
	 */
	public final String doUrl;
	public final String clientId;
	public final String clientSecret;

	AppConfig(String baseUrl, String diaryUrl, String doUrl, String clientId, String clientSecret) {
		this.baseUrl = baseUrl;
		this.diaryUrl = diaryUrl;
		this.doUrl = doUrl;
		this.clientId = clientId;
		this.clientSecret = clientSecret;
	}
}
