/*
 * A plain Gson target: each field is filled from the JSON key in its SerializedName, and a key
 * absent from the JSON leaves the field at its Java default.
 */
package com.valvidor.lib.object;

import com.google.gson.annotations.SerializedName;

/**
 * A shared recipe as a collection lists it.
 */
public class CollectionSharedRecipe {
  @SerializedName("id")
  public String id;

  @SerializedName("is_tombstoned")
  public boolean isTombstoned;

  @SerializedName("trigger_channel_id")
  public String triggerChannelId;

  @SerializedName("trigger_verbiage")
  public String triggerVerbiage;

  @SerializedName("action_channel_id")
  public String actionChannelId;

  @SerializedName("action_verbiage")
  public String actionVerbiage;

  /**
   * Timestamps stay as the backend's strings; nothing here parses them.
   */
  @SerializedName("created_at")
  public String createdAt;

  @SerializedName("updated_at")
  public String updatedAt;

  @SerializedName("favorited")
  public int favorited;

  /**
   * The Java name drops the is_ prefix of the JSON key, unlike isTombstoned.
   */
  @SerializedName("is_featured")
  public boolean featured;

  @SerializedName("username")
  public String username;

  @SerializedName("name")
  public String name;

  @SerializedName("used")
  public int used;

  @SerializedName("user_id")
  public String userId;

  @SerializedName("favorited_by_current_user")
  public boolean favoritedByCurrentUser;
}
