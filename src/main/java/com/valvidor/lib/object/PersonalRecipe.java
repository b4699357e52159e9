/*
 * Describes a user's own trigger-to-action recipe as a row of the Sprinkles table personal_recipe
 * and as a Gson-mapped JSON object. Trigger field values exist twice: as a string column and as a
 * map filled from JSON, and no code here converts between them. Equality requires both id and
 * updatedAt to match, so a newer copy of the same recipe counts as different, while hashing uses
 * id alone.
 */
package com.valvidor.lib.object;

import com.google.gson.annotations.SerializedName;

import java.util.LinkedHashMap;

import se.emilsjolander.sprinkles.Model;
import se.emilsjolander.sprinkles.annotations.AutoIncrement;
import se.emilsjolander.sprinkles.annotations.Column;
import se.emilsjolander.sprinkles.annotations.Key;
import se.emilsjolander.sprinkles.annotations.Table;

@Table("personal_recipe")
public class PersonalRecipe extends Model {
  @Key
  @AutoIncrement
  @Column("_id")
  @SerializedName("_id")
  public long key;

  /**
   * The backend id sits in a column literally named "id"; the local primary key is the separate
   * "_id" column above.
   */
  @Column("id")
  @SerializedName("id")
  public String id;

  @Column("name")
  @SerializedName("name")
  public String name;

  @Column("enabled")
  @SerializedName("enabled")
  public boolean enabled;

  @Column("trigger_channel_id")
  @SerializedName("trigger_channel_id")
  public String triggerChannelId;

  @Column("trigger_id")
  @SerializedName("trigger_id")
  public String triggerId;

  @Column("trigger_verbiage")
  @SerializedName("trigger_verbiage")
  public String triggerVerbiage;

  @Column("action_channel_id")
  @SerializedName("action_channel_id")
  public String actionChannelId;

  @Column("action_id")
  @SerializedName("action_id")
  public String actionId;

  @Column("action_verbiage")
  @SerializedName("action_verbiage")
  public String actionVerbiage;

  @Column("is_tombstoned")
  @SerializedName("is_tombstoned")
  public boolean isTombstoned;

  @Column("username")
  @SerializedName("username")
  public String username;

  /**
   * Column and JSON names differ here (trigger_count versus triggered_count). The value is boxed,
   * so it is null when the backend omits it.
   */
  @Column("trigger_count")
  @SerializedName("triggered_count")
  public Integer triggeredCount;

  @Column("last_triggered_at")
  @SerializedName("last_triggered_at")
  public String lastTriggeredAt;

  @Column("push_enabled")
  @SerializedName("push_enabled")
  public boolean pushEnabled;

  @Column("shared_recipe_id")
  @SerializedName("shared_recipe_id")
  public String sharedRecipeId;

  @Column("shared_recipe_name")
  @SerializedName("shared_recipe_name")
  public String sharedRecipeName;

  @Column("created_at")
  @SerializedName("created_at")
  public String createdAt;

  @Column("updated_at")
  @SerializedName("updated_at")
  public String updatedAt;

  @Column("sort")
  @SerializedName("sort")
  public int sort;

  /**
   * Stored under column trigger_fields but has no JSON name, so Gson reads it from a key named
   * triggerFieldsString.
   */
  @Column("trigger_fields")
  public String triggerFieldsString;

  @SerializedName("trigger_fields")
  public TriggerFields triggerFields;

  /**
   * Both id and updatedAt must be non-null on this object. Example: the same id with different
   * updatedAt values gives false, yet both objects hash alike, which is allowed because hashCode
   * reads only id.
   */
  @Override public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof PersonalRecipe)) return false;
    PersonalRecipe that = (PersonalRecipe) o;
    return id.equals(that.id) && updatedAt.equals(that.updatedAt);
  }

  @Override public int hashCode() {
    return id.hashCode();
  }

  /**
   * Lists every field except the row key, with the nested triggerFields printed through the map's
   * own toString.
   */
  @Override public String toString() {
    return "PersonalRecipe{"
        + "id='"
        + id
        + '\''
        + ", name='"
        + name
        + '\''
        + ", enabled="
        + enabled
        + ", triggerChannelId='"
        + triggerChannelId
        + '\''
        + ", triggerId='"
        + triggerId
        + '\''
        + ", triggerVerbiage='"
        + triggerVerbiage
        + '\''
        + ", actionChannelId='"
        + actionChannelId
        + '\''
        + ", actionId='"
        + actionId
        + '\''
        + ", actionVerbiage='"
        + actionVerbiage
        + '\''
        + ", isTombstoned="
        + isTombstoned
        + ", username='"
        + username
        + '\''
        + ", triggeredCount="
        + triggeredCount
        + ", lastTriggeredAt='"
        + lastTriggeredAt
        + '\''
        + ", pushEnabled="
        + pushEnabled
        + ", sharedRecipeId='"
        + sharedRecipeId
        + '\''
        + ", sharedRecipeName='"
        + sharedRecipeName
        + '\''
        + ", createdAt='"
        + createdAt
        + '\''
        + ", updatedAt='"
        + updatedAt
        + '\''
        + ", sort="
        + sort
        + ", triggerFieldsString='"
        + triggerFieldsString
        + '\''
        + ", triggerFields="
        + triggerFields
        + '}';
  }

  /**
   * A personal recipe's trigger field values ("trigger_fields"), keyed by field name, as the
   * backend sends them.
   */
  public static class TriggerFields extends LinkedHashMap<String, Object> {
  }
}
