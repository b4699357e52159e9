package com.valvidor.lib.network;

import retrofit.RetrofitError;

/**
 * A failed backend call (unchecked, so blocking calls need no throws clause).
 */
public class ApiError extends RuntimeException {
	private final ApiResponse apiResponse;

	public ApiError(RetrofitError error) {
		super(error.getMessage(), error);
		apiResponse = new ApiResponse(error.getResponse());
	}

	public ApiError(String message) {
		super(message);
		apiResponse = new ApiResponse();
	}

	public ApiResponse getApiResponse() {
		return apiResponse;
	}
}
