/*
 * Client for the device endpoints, built on a Retrofit service from BaseApi's default adapter.
 * createDevice posts a registration built from the three tokens and passes the reply through
 * ApiCallbackAdapter to the caller. fetchFeatures posts a list of feature names, and the untyped
 * reply goes to FeaturesCallback, which gets this instance and the caller's JSONObject callback.
 * The constructor also tries to load the environment config.
 */
package com.valvidor.lib.api;

import android.content.Context;

import com.valvidor.lib.api.object.RequestDevice;
import com.valvidor.lib.api.object.RequestFeatures;
import com.valvidor.lib.config.AppConfig;
import com.valvidor.lib.config.EnvironmentProvider;
import com.valvidor.lib.exception.StorageException;
import com.valvidor.lib.network.ApiCallback;
import com.valvidor.lib.network.ApiCallbackAdapter;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Path;
import retrofit.http.Query;

public class DeviceApi extends BaseApi {

    /**
     * Field initializers run after super(context) returns, so restAdapter() sees a base class that
     * is already set up.
     */
    private final DeviceService service = restAdapter().create(DeviceService.class);
    private AppConfig appConfig;

    public DeviceApi(Context context) {
        super(context);
        // On StorageException, appConfig stays null and the error is only printed.
        try {
            appConfig = EnvironmentProvider.getConfig(this.context);
        } catch (StorageException e) {
            e.printStackTrace();
        }
    }

    public void createDevice(String deviceToken, String mobileAppId, String registrationToken,
                             ApiCallback<Void> callback) {

        RequestDevice request = new RequestDevice(deviceToken, mobileAppId, registrationToken);
        service.create(request, new ApiCallbackAdapter<>(callback));
    }

    public void fetchFeatures(List<String> features, ApiCallback<JSONObject> callback) {

        RequestFeatures request = new RequestFeatures(features);
        service.fetchFeatures(request, new FeaturesCallback(this, callback));
    }

    /**
     * Retrofit interface: each annotation gives the HTTP verb and path, Path and Query parameters
     * fill in the URL, Body is serialized as the request, and a callback as the last argument
     * makes a call asynchronous.
     */
    interface DeviceService {
        @GET("/devices/check_code/{code}")
        void checkCode(@Path("code") String code, ApiCallbackAdapter<Void> callback);

        @POST("/devices")
        void create(@Body RequestDevice device, ApiCallbackAdapter<Void> callback);

        /**
         * Takes a plain Callback<Object>, so the features reply arrives untyped rather than mapped
         * onto a model class.
         */
        @POST("/devices/features")
        void fetchFeatures(@Body RequestFeatures features, Callback<Object> callback);

        @GET("/devices/actions")
        void fetchActions(@Query("client_id") String clientId, @Query("client_secret") String clientSecret,
                          ApiCallbackAdapter<Map> callback);
    }
}
