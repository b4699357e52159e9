/*
 * Gson body for a reset-password request: the email plus client credentials, under JSON keys from
 * SerializedName.
 */
package com.valvidor.lib.api.object;

import com.google.gson.annotations.SerializedName;

public class RequestResetPassword {
    @SerializedName("email")
    public final String email;
    @SerializedName("client_id")
    public final String clientId;
    @SerializedName("client_secret")
    public final String clientSecret;

    /**
     * The secret comes before the id in the arguments, matching the order UserApi passes them.
     */
    public RequestResetPassword(String email, String clientSecret, String clientId) {
        this.email = email;
        this.clientSecret = clientSecret;
        this.clientId = clientId;
    }
}
