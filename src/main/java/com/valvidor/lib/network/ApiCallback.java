package com.valvidor.lib.network;

/**
 * Result of an asynchronous backend call, delivered on the main thread.
 */
public interface ApiCallback<T> {
	void onSuccess(ApiResponse response, T result);

	void onError(ApiError error);
}
