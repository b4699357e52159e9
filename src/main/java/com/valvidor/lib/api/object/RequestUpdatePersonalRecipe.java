/*
 * Builds a partial update for one personal recipe. Only the id is required, and each chained
 * setter fills in one flag.
 */
package com.valvidor.lib.api.object;

import com.google.gson.annotations.SerializedName;

public class RequestUpdatePersonalRecipe {
    @SerializedName("id")
    public String id;
    /**
     * The flags are held as the strings "true" or "false", so they serialize as JSON strings, not
     * booleans, and stay null until set.
     */
    @SerializedName("is_tombstoned")
    public String isTombstoned;
    @SerializedName("enabled")
    public String enabled;
    @SerializedName("push_enabled")
    public String pushEnabled;

    public RequestUpdatePersonalRecipe(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public RequestUpdatePersonalRecipe setId(String id) {
        this.id = id;
        return this;
    }

    public String getEnabled() {
        return enabled;
    }

    /**
     * Returns this for chaining. For example, new
     * RequestUpdatePersonalRecipe("7").setEnabled(false) leaves isTombstoned and pushEnabled null,
     * and with Gson's default settings those null fields are left out of the body.
     */
    public RequestUpdatePersonalRecipe setEnabled(boolean enabled) {
        this.enabled = enabled ? "true" : "false";
        return this;
    }

    public String getPushEnabled() {
        return pushEnabled;
    }

    public RequestUpdatePersonalRecipe setPushEnabled(boolean pushEnabled) {
        this.pushEnabled = pushEnabled ? "true" : "false";
        return this;
    }

    public String getTombstoned() {
        return isTombstoned;
    }

    public RequestUpdatePersonalRecipe setTombstoned(boolean tombstoned) {
        this.isTombstoned = tombstoned ? "true" : "false";
        return this;
    }
}
