/*
 * A request body that Gson writes as a "features" array holding the given names in list order.
 */
package com.valvidor.lib.api.object;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The feature flags asked for.
 */
public class RequestFeatures {
    @SerializedName("features")
    public final List<String> features;

    public RequestFeatures(List<String> features) {
        this.features = features;
    }
}
