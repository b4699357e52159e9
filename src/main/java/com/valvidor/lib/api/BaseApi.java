package com.valvidor.lib.api;

import android.content.Context;

import com.google.gson.Gson;

import retrofit.RestAdapter;
import retrofit.converter.GsonConverter;

/**
 * Base of the backend clients: builds their Retrofit adapters for the current environment.
 */
public class BaseApi {

    /**
     * Services of the Do apps' satellite host (the environment's Do URL).
     */
    public enum ServiceType {
        SATELLITE_PHOTO
    }

    protected final Context context;

    public BaseApi(Context context) {
        this.context = context;
    }

    protected RestAdapter restAdapter() {
        return restAdapter(AdapterType.DEFAULT);
    }

    protected RestAdapter restAdapter(AdapterType adapterType) {
        return RestAdapters.createAdapter(adapterType, context, new GsonConverter(new Gson()));
    }

    protected RestAdapter restAdapter(ServiceType serviceType) {
        return RestAdapters.createServiceAdapter(serviceType, context);
    }
}
