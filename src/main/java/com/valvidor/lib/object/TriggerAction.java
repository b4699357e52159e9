package com.valvidor.lib.object;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Trigger or action entry read from JSON. The two flags map to has_trigger_fields and
 * has_action_fields. Serializable, as the channels that hold it are.
 */
public final class TriggerAction implements Serializable {
    @SerializedName("id") public final String id;
    @SerializedName("name") public final String name;
    @SerializedName("has_trigger_fields") public final boolean hasTriggerFields;
    @SerializedName("has_action_fields") public final boolean hasActionFields;

    public TriggerAction(String id, String name, boolean hasTriggerFields, boolean hasActionFields) {
        this.id = id;
        this.name = name;
        this.hasTriggerFields = hasTriggerFields;
        this.hasActionFields = hasActionFields;
    }
}
