/*
 * Builds Retrofit adapters for the app's back ends. Each call makes its own OkHttpClient with a
 * Stetho network interceptor. A variant method then picks the endpoint, either from
 * AppPreferences' AppConfig or a fixed address, and attaches a HeaderInterceptor with a chosen
 * auth mode. All adapters share one logger, one log level and one ApiErrorHandler. DEFAULT and
 * DIARY send the bearer token, NO_AUTH and NO_API send none, and the satellite and service
 * adapters send basic auth.
 */
package com.valvidor.lib.api;

import android.content.Context;

import com.valvidor.lib.AppPreferences;
import com.facebook.stetho.okhttp.StethoInterceptor;
import com.squareup.okhttp.OkHttpClient;

import java.net.CookieManager;
import java.net.CookiePolicy;

import retrofit.ErrorHandler;
import retrofit.RequestInterceptor;
import retrofit.RestAdapter;
import retrofit.client.OkClient;
import retrofit.converter.Converter;

/**
 Method to generate adapters for the API calls
 */
class RestAdapters {
    private static final RestAdapter.Log logger = new RestLogger();
    /**
     * At level NONE Retrofit logs nothing, so RestLogger is installed but receives no messages
     * until this level is raised.
     */
    private static final RestAdapter.LogLevel logLevel = RestAdapter.LogLevel.NONE;
    private static final ErrorHandler errorHandler = new ApiErrorHandler();

    /**
     * The endpoint is read from AppConfig when the adapter is built, so a config change takes
     * effect only in adapters created afterwards. The satellite types ignore the converter
     * argument.
     */
    public static RestAdapter createAdapter(AdapterType adapterType, Context context, Converter converter) {
        final OkHttpClient client = new OkHttpClient();
        client.networkInterceptors().add(new StethoInterceptor());

        final RestAdapter adapter;
        switch (adapterType) {
            case DEFAULT:
                adapter = createDefaultAdapter(context, client, converter);
                break;
            case NO_AUTH:
                adapter = createNoAuthAdapter(context, client, converter);
                break;
            case NO_API:
                adapter = createNoApiAdapter(context, client, converter);
                break;
            case DIARY:
                adapter = createDiaryAdapter(context, client, converter);
                break;
            case SATELLITE_MESSAGES:
                adapter = createMessagesAdapter(context, client);
                break;
            case SATELLITE_DEVICES:
                adapter = createDeviceAdapter(context, client);
                break;
            default:
                // Reached for any AdapterType value that has no case above, so building fails here
                // instead of returning a null adapter.
                throw new IllegalStateException("Adapter type "+adapterType.name()+" not supported in Builder.getAdapter");
        }

        return adapter;
    }

    /**
     * Every satellite service is served from the environment's Do URL, with basic auth.
     */
    static RestAdapter createServiceAdapter(BaseApi.ServiceType serviceType, Context context) {
        final OkHttpClient client = new OkHttpClient();
        client.networkInterceptors().add(new StethoInterceptor());
        // Reads doUrl from AppConfig at call time and uses the same basic-auth interceptor and
        // default converter as the satellite adapters.
        return createEndpointAdapter(context, AppPreferences.getAppConfig(context).doUrl, client);
    }

    private static RestAdapter createDefaultAdapter(Context context, OkHttpClient client, Converter converter) {
        final RequestInterceptor interceptor = createInterceptor(context, true);

        // The endpoint is baseUrl plus "/api/v2", so a service path such as "/users" is sent to
        // baseUrl + "/api/v2/users".
        return new RestAdapter.Builder()
                .setClient(new OkClient(client))
                .setEndpoint(AppPreferences.getAppConfig(context).baseUrl + "/api/v2")
                .setConverter(converter)
                .setRequestInterceptor(interceptor)
                .setErrorHandler(errorHandler)
                .setLogLevel(logLevel)
                .setLog(logger)
                .build();
    }

    private static RestAdapter createNoAuthAdapter(Context context, OkHttpClient client, Converter converter) {
        final CookieManager cookieManager = new CookieManager();
        // ACCEPT_NONE keeps this client from storing cookies from unauthenticated responses, so
        // none are replayed on later calls through it.
        cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_NONE);
        client.setCookieHandler(cookieManager);

        final RequestInterceptor interceptor = createInterceptor(context, false);

        return new RestAdapter.Builder()
                .setClient(new OkClient(client))
                .setEndpoint(AppPreferences.getAppConfig(context).baseUrl + "/api/v2")
                .setConverter(converter)
                .setRequestInterceptor(interceptor)
                .setErrorHandler(errorHandler)
                .setLogLevel(logLevel)
                .setLog(logger)
                .build();
    }

    /**
     * Uses the same header setup as NO_AUTH, but targets baseUrl without the "/api/v2" suffix and
     * sets no cookie policy on the client.
     */
    private static RestAdapter createNoApiAdapter(Context context, OkHttpClient client, Converter converter) {
        final RequestInterceptor interceptor = createInterceptor(context, false);
        return new RestAdapter.Builder()
                .setClient(new OkClient(client))
                .setEndpoint(AppPreferences.getAppConfig(context).baseUrl)
                .setConverter(converter)
                .setRequestInterceptor(interceptor)
                .setErrorHandler(errorHandler)
                .setLogLevel(logLevel)
                .setLog(logger)
                .build();
    }

    /**
     * Diary calls go to their own diaryUrl from AppConfig but carry the same bearer token as the
     * default adapter.
     */
    private static RestAdapter createDiaryAdapter(Context context, OkHttpClient client, Converter converter) {
        final RequestInterceptor interceptor = createInterceptor(context, true);
        return new RestAdapter.Builder()
                .setClient(new OkClient(client))
                .setEndpoint(AppPreferences.getAppConfig(context).diaryUrl)
                .setConverter(converter)
                .setRequestInterceptor(interceptor)
                .setErrorHandler(errorHandler)
                .setLogLevel(logLevel)
                .setLog(logger)
                .build();
    }

    private static RestAdapter createDeviceAdapter(Context context, OkHttpClient client) {
        return createEndpointAdapter(context, "https://satellite-device-android.example/mobile/device_events", client);
    }

    private static RestAdapter createMessagesAdapter(Context context, OkHttpClient client) {
        return createEndpointAdapter(context, "https://satellite-messages-android.example/mobile/mobile_messages", client);
    }

    private static RestAdapter createEndpointAdapter(Context context, String endpoint, OkHttpClient client) {
        // No converter is set here, so request and response bodies go through Retrofit's default
        // converter.
        return new RestAdapter.Builder()
                .setClient(new OkClient(client))
                .setEndpoint(endpoint)
                .setRequestInterceptor(createBasicAuthInterceptor(context))
                .setErrorHandler(errorHandler)
                .setLogLevel(logLevel)
                .setLog(logger)
                .build();
    }

    private static RequestInterceptor createBasicAuthInterceptor(Context context) {
        // Because basic wins in HeaderInterceptor, the bearer flag has no effect.
        return createInterceptorWithFlags(context, true, true);
    }

    private static RequestInterceptor createInterceptor(Context context, boolean useBearerAuth) {
        // Selects bearer only, never basic. createInterceptorWithFlags takes bearer before basic,
        // the reverse of HeaderInterceptor's constructor, so the two flags swap places when passed
        // on.
        return createInterceptorWithFlags(context, useBearerAuth, false);
    }

    private static RequestInterceptor createInterceptorWithFlags(Context context, boolean useBearerAuth, boolean useBasicAuth) {
        return new HeaderInterceptor(useBasicAuth, useBearerAuth, context);
    }
}
