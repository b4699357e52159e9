/*
 * Gson body carrying an email, a password and client credentials. UserApi uses it both to create
 * an account and to validate credentials.
 */
package com.valvidor.lib.api.object;

import com.google.gson.annotations.SerializedName;

/**
 * Object sent in user creation and validation calls.
 */
public class RequestUser {
    @SerializedName("email")
    public final String email;
    @SerializedName("password")
    public final String password;
    @SerializedName("client_id")
    public final String clientId;
    @SerializedName("client_secret")
    public final String clientSecret;

    /**
     * The argument order is email, password, secret, id. UserApi's validateUser passes its
     * username in the email slot.
     */
    public RequestUser(String email, String password, String clientSecret, String clientId) {
        this.email = email;
        this.password = password;
        this.clientSecret = clientSecret;
        this.clientId = clientId;
    }
}
