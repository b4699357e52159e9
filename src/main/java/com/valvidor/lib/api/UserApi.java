package com.valvidor.lib.api;

import android.content.Context;

import com.valvidor.lib.AppPreferences;
import com.valvidor.lib.api.object.RequestLogin;
import com.valvidor.lib.api.object.RequestLoginToken;
import com.valvidor.lib.api.object.RequestResetPassword;
import com.valvidor.lib.api.object.RequestUser;
import com.valvidor.lib.config.AppConfig;
import com.valvidor.lib.network.ApiCallback;
import com.valvidor.lib.network.ApiCallbackAdapter;
import com.valvidor.lib.object.Token;
import com.valvidor.lib.object.User;

/**
 * A wrapper around all raw user calls, including: get, create, validate, login, log out and forgot password.
 */
public class UserApi extends BaseApi {

    /**
     * Built on the NO_AUTH adapter, so these calls carry no bearer token and refuse cookies.
     * Login, sign-up, reset and validate use it because they run before a token exists.
     */
    private final UserApiService noAuthService;
    private final UserApiService service;

    public UserApi(Context context) {
        super(context);
        noAuthService = restAdapter(AdapterType.NO_AUTH).create(UserApiService.class);
        service = restAdapter().create(UserApiService.class);
    }

    /**
     * @param callback If successful, callback returns a Token object.
     */
    public void login(final String username, final String password, String registrationId, final ApiCallback<Token> callback) {
        // The config is read on every call, so a changed client id or secret applies to the next
        // request without rebuilding this object.
        final AppConfig appConfig = AppPreferences.getAppConfig(context);
        final RequestLogin request = new RequestLogin(username, password, registrationId, appConfig.clientSecret, appConfig.clientId);
        // Sends detailed_errors=true with every password login.
        noAuthService.login(true, request, new ApiCallbackAdapter<>(callback));
    }

    /**
     * Logs in with an existing access token.
     *
     * @param callback If successful, callback returns a Token object.
     */
    public void loginWithToken(String accessToken, final ApiCallback<Token> callback) {
        final AppConfig appConfig = AppPreferences.getAppConfig(context);
        final RequestLoginToken request = new RequestLoginToken(accessToken, appConfig.clientSecret, appConfig.clientId);
        // Same endpoint as the password login. Retrofit picks the overload by the body type, which
        // sends an access_token instead of credentials.
        noAuthService.login(true, request, new ApiCallbackAdapter<>(callback));
    }

    /**
     * Logs the device out on the server; the response is ignored.
     */
    public void logOut(String registrationId, String installationId) {
        // Any response is discarded: LogOutCallback does nothing on success or failure, so callers
        // never learn whether the server logged the device out.
        service.logOut(registrationId, installationId, new ApiCallbackAdapter<>(new LogOutCallback(this)));
    }

    /**
     * Callback returns a User object.
     */
    public void fetchUser(final ApiCallback<User> callback) {
        service.fetchUser(new ApiCallbackAdapter<>(callback));
    }

    /**
     * Callback returns a Token object.
     */
    public void createUser(String email, String password, ApiCallback<Token> callback) {
        final AppConfig appConfig = AppPreferences.getAppConfig(context);
        final RequestUser user = new RequestUser(email, password, appConfig.clientSecret, appConfig.clientId);
        // Always sends generate_username=1.
        noAuthService.createUser(user, 1, new ApiCallbackAdapter<>(callback));
    }

    /**
     * Sends a "forgot password" email to entered address.
     */
    public void sendForgotPasswordEmail(String email, ApiCallback<String> cb) {
        final AppConfig appConfig = AppPreferences.getAppConfig(context);
        RequestResetPassword request = new RequestResetPassword(email, appConfig.clientSecret, appConfig.clientId);
        noAuthService.sendForgotPasswordEmail(request, new ApiCallbackAdapter<>(cb));
    }

    /**
     * Check if a username and password is valid.
     *
     * @param callback If successful, there is no response body
     */
    public void validateUser(String username, String password, final ApiCallback<Void> callback) {
        final AppConfig appConfig = AppPreferences.getAppConfig(context);
        // The username goes into RequestUser's email field.
        final RequestUser user = new RequestUser(username, password, appConfig.clientSecret, appConfig.clientId);
        noAuthService.validate(user, new ApiCallbackAdapter<>(callback));
    }
}
