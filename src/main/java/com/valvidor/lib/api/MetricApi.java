/*
 * Posts a batch of event maps to /metrics through the default adapter, with the environment's
 * OAuth client id and secret in the body. The result comes back only through the caller's
 * ApiCallback.
 */
package com.valvidor.lib.api;

import android.content.Context;

import com.valvidor.lib.AppPreferences;
import com.valvidor.lib.api.object.RequestMetric;
import com.valvidor.lib.config.AppConfig;
import com.valvidor.lib.network.ApiCallback;
import com.valvidor.lib.network.ApiCallbackAdapter;

import java.util.HashMap;
import java.util.List;

import retrofit.http.Body;
import retrofit.http.POST;

/**
 * Uploads batches of analytics events.
 */
public class MetricApi extends BaseApi {

    interface MetricService {
        @POST("/metrics")
        void send(@Body RequestMetric body, ApiCallbackAdapter<Void> callback);
    }

    private final MetricService service = restAdapter().create(MetricService.class);

    public MetricApi(Context context) {
        super(context);
    }

    public void sendEvents(List<HashMap<String, Object>> events, ApiCallback<Void> callback) {
        // The client pair is read from the app config on every call rather than stored in the
        // instance.
        AppConfig appConfig = AppPreferences.getAppConfig(context);
        service.send(new RequestMetric(events, appConfig.clientId, appConfig.clientSecret),
                new ApiCallbackAdapter<>(callback));
    }
}
