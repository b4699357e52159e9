/*
 * Declares the Retrofit user endpoints relative to the adapter's endpoint. UserApi creates this
 * interface from the NO_AUTH and DEFAULT adapters, so the paths resolve under baseUrl + "/api/v2".
 * Methods that take a callback run asynchronously and return void, while those that return a value
 * block the calling thread.
 */
package com.valvidor.lib.api;

import com.valvidor.lib.api.object.RequestLogin;
import com.valvidor.lib.api.object.RequestLoginToken;
import com.valvidor.lib.api.object.RequestResetPassword;
import com.valvidor.lib.api.object.RequestUser;
import com.valvidor.lib.network.ApiCallbackAdapter;
import com.valvidor.lib.object.Token;
import com.valvidor.lib.object.User;

import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.PUT;
import retrofit.http.Query;

interface UserApiService {
    @GET("/users")
    void fetchUser(ApiCallbackAdapter<User> cb);

    @GET("/users")
    User fetchUser();

    /**
     * generate_username is an int query parameter sent as a number; UserApi passes 1.
     */
    @POST("/users")
    void createUser(@Body RequestUser body,
                    @Query(value = "generate_username") int generateUsername,
                    ApiCallbackAdapter<Token> cb);

    /**
     * Two async login overloads share this path and differ only in body type, so the argument
     * passed selects password or token login. detailed_errors is sent as "true" or "false".
     */
    @POST("/users/token")
    void login(@Query(value = "detailed_errors") boolean detailedErrors,
               @Body RequestLogin body,
               ApiCallbackAdapter<Token> cb);

    @POST("/users/token")
    Token login(@Query(value = "detailed_errors") boolean detailedErrors,
                @Body RequestLogin body);

    @POST("/users/token")
    void login(@Query(value = "detailed_errors") boolean detailedErrors,
               @Body RequestLoginToken body,
               ApiCallbackAdapter<Token> cb);

    /**
     * Log-out is a GET, so the device and app ids travel as query parameters rather than in a
     * body.
     */
    @GET("/users/log_out")
    void logOut(@Query("device_token") String deviceToken,
                @Query("mobile_app_id") String mobileAppId,
                ApiCallbackAdapter<Void> cb);

    @PUT("/users/send_reset_password_email")
    void sendForgotPasswordEmail(@Body RequestResetPassword body, ApiCallbackAdapter<String> cb);

    @POST("/users/validate")
    void validate(@Body RequestUser body, ApiCallbackAdapter<Void> cb);
}
