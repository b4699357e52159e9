package com.valvidor.lib.api.object;

import com.google.gson.annotations.SerializedName;

/**
 * Object sent to log in with a username and password.
 */
public class RequestLogin {
    @SerializedName("username")
    public final String username;
    @SerializedName("password")
    public final String password;
    @SerializedName("registration_id")
    public final String registrationId;
    @SerializedName("client_id")
    public final String clientId;
    @SerializedName("client_secret")
    public final String clientSecret;

    /**
     * Secret comes before id, as in the other request classes.
     */
    public RequestLogin(String username, String password, String registrationId, String clientSecret, String clientId) {
        this.username = username;
        this.password = password;
        this.registrationId = registrationId;
        this.clientSecret = clientSecret;
        this.clientId = clientId;
    }
}
