package com.valvidor.lib.network;

import retrofit.client.Response;

/**
 * The HTTP response behind a result or an error; getResponse() is null when none arrived.
 */
public class ApiResponse {
	private final Response response;

	public ApiResponse() {
		this(null);
	}

	public ApiResponse(Response response) {
		this.response = response;
	}

	public Response getResponse() {
		return response;
	}
}
