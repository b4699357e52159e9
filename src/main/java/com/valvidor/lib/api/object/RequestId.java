/*
 * A request body with one field, which Gson writes as id.
 */
package com.valvidor.lib.api.object;

import com.google.gson.annotations.SerializedName;

public class RequestId {
    @SerializedName("id")
    public final String id;

    public RequestId(String id) {
        this.id = id;
    }
}
