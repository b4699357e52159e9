package com.valvidor.lib.api;

import com.valvidor.lib.api.object.RequestDevice;
import com.valvidor.lib.api.object.RequestFeatures;
import com.valvidor.lib.network.ApiCallbackAdapter;

import java.util.Map;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Path;
import retrofit.http.Query;

interface DeviceApi$DeviceService {
    @GET("/devices/check_code/{code}")
    void checkCode(@Path("code") String code, ApiCallbackAdapter<Void> callback);

    @POST("/devices")
    void create(@Body RequestDevice device, ApiCallbackAdapter<Void> callback);

    /**
     * Unlike the other methods, this takes a plain Retrofit Callback with an untyped result.
     */
    @POST("/devices/features")
    void fetchFeatures(@Body RequestFeatures device, Callback<Object> callback);

    /**
     * Client id and secret are sent as query parameters; Retrofit leaves out null values.
     */
    @GET("/devices/actions")
    void fetchActions(@Query("client_id") String clientId, @Query("client_secret") String clientSecret,
                      ApiCallbackAdapter<Map> callback);
}
