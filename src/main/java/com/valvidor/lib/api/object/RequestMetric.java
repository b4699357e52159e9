/*
 * Gson body that pairs a raw list of metric events with the client id and secret.
 */
package com.valvidor.lib.api.object;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RequestMetric {
    @SerializedName("events")
    public final List events;

    @SerializedName("client_id")
    public final String clientId;

    @SerializedName("client_secret")
    public final String clientSecret;

    /**
     * Unlike the other request objects here, this constructor takes the id before the secret.
     */
    public RequestMetric(List events, String clientId, String clientSecret) {
        this.events = events;
        this.clientId = clientId;
        this.clientSecret = clientSecret;
    }
}
