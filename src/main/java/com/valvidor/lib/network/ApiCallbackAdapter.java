/*
 * Bridges Retrofit's Callback to ApiCallback, wrapping the raw Response in an ApiResponse on
 * success and the RetrofitError in an ApiError on failure.
 */
package com.valvidor.lib.network;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Hands Retrofit's callback to an ApiCallback.
 */
public class ApiCallbackAdapter<T> implements Callback<T> {
	private final ApiCallback<T> callback;

	public ApiCallbackAdapter(ApiCallback<T> callback) {
		this.callback = callback;
	}

	@Override
	public void success(T result, Response response) {
		callback.onSuccess(new ApiResponse(response), result);
	}

	@Override
	public void failure(RetrofitError error) {
		callback.onError(new ApiError(error));
	}
}
