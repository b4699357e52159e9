/*
 * A Retrofit callback that re-serializes the untyped features response with Gson and parses that
 * text into a JSONObject, then reports success or error to the wrapped ApiCallback. Retrofit
 * failures go straight through as an ApiError.
 */
package com.valvidor.lib.api;

import com.google.gson.Gson;
import com.valvidor.lib.network.ApiCallback;
import com.valvidor.lib.network.ApiError;
import com.valvidor.lib.network.ApiResponse;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Turns the untyped features map into a JSONObject for the caller.
 */
class FeaturesCallback implements Callback<Object> {
    final DeviceApi api;
    final ApiCallback<JSONObject> callback;

    FeaturesCallback(DeviceApi api, ApiCallback<JSONObject> callback) {
        this.api = api;
        this.callback = callback;
    }

    @Override
    public void success(Object features, Response response) {
        JSONObject json;
        try {
            // A body that is not a JSON object, such as an array or null, makes this throw
            // JSONException, which is reported as an ApiError with its message.
            json = new JSONObject(new Gson().toJson(features));
        } catch (JSONException e) {
            callback.onError(new ApiError(e.getMessage()));
            return;
        }
        callback.onSuccess(new ApiResponse(response), json);
    }

    @Override
    public void failure(RetrofitError error) {
        callback.onError(new ApiError(error));
    }
}
