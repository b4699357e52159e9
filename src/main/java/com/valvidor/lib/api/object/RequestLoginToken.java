/*
 * Gson body for logging in with an existing token, using the JSON keys given by SerializedName.
 */
package com.valvidor.lib.api.object;

import com.google.gson.annotations.SerializedName;

/**
 * Object sent to login with a token.
 */
public class RequestLoginToken {
    @SerializedName("access_token")
    public String accessToken;
    @SerializedName("client_id")
    public String clientId;
    @SerializedName("client_secret")
    public String clientSecret;

    /**
     * Takes the secret before the id, unlike the field order, so swapped arguments would send each
     * value under the other key.
     */
    public RequestLoginToken(String accessToken, String clientSecret, String clientId) {
        this.accessToken = accessToken;
        this.clientId = clientId;
        this.clientSecret = clientSecret;
    }
}
