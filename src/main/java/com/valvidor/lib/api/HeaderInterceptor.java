/*
 * Adds the same headers and query parameters to every request sent through the Retrofit adapter
 * that owns this interceptor. It sets an Authorization header chosen by two flags fixed at
 * construction, then a User-Agent, a JSON Accept header, and bundle_id and app_version query
 * parameters. The access token is read from AppPreferences on each request, so a token saved after
 * the adapter was built is still picked up.
 */
package com.valvidor.lib.api;

import android.content.Context;
import android.util.Base64;

import com.valvidor.lib.ActivityUtils;
import com.valvidor.lib.AppPreferences;

import retrofit.RequestInterceptor;
import retrofit.RequestInterceptor.RequestFacade;

final class HeaderInterceptor implements RequestInterceptor {

    final boolean useBasicAuth;
    final boolean useBearerAuth;
    final Context context;

    HeaderInterceptor(boolean useBasicAuth, boolean useBearerAuth, Context context) {
        this.useBasicAuth = useBasicAuth;
        this.useBearerAuth = useBearerAuth;
        this.context = context;
    }

    @Override
    public void intercept(RequestFacade request) {
        // Basic auth takes precedence over the bearer token
        if (useBasicAuth) {
            // NO_WRAP keeps the encoded credential free of line breaks, which would otherwise
            // break the header value.
            request.addHeader("Authorization", "Basic " + Base64.encodeToString(
                    "BASIC_AUTH_ID:BASIC_AUTH_SECRET".getBytes(), Base64.NO_WRAP));
        } else if (useBearerAuth) {
            final String token = AppPreferences.getAccessToken(context);
            // A missing or empty token sends the request with no Authorization header at all,
            // rather than a bare "Bearer ".
            if (token != null && !token.equals("")) {
                request.addHeader("Authorization", "Bearer " + token);
            }
        }

        final String appName = ActivityUtils.getAppName(context).replace(" ", "");
        final String versionName = ActivityUtils.getVersionName(context);
        // Spaces are stripped from the app name only, so an app named "My App" at version 2.1
        // sends "MyApp-2.1-Android".
        final String userAgent = appName + "-" + versionName + "-Android";

        request.addHeader("User-Agent", userAgent);
        request.addHeader("Accept", "application/json");
        request.addQueryParam("bundle_id", ActivityUtils.getPackageName(context));
        request.addQueryParam("app_version", versionName);
    }
}
