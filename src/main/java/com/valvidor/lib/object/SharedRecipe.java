/*
 * Describes a recipe shared by a user as a row of the Sprinkles table shared_recipe and as a
 * Gson-mapped JSON object. It names both a trigger and an action by channel id, item id and
 * verbiage. Promo compares shared recipes by id, and toString prints only that id.
 */
package com.valvidor.lib.object;

import com.google.gson.annotations.SerializedName;

import se.emilsjolander.sprinkles.Model;
import se.emilsjolander.sprinkles.annotations.AutoIncrement;
import se.emilsjolander.sprinkles.annotations.Column;
import se.emilsjolander.sprinkles.annotations.Key;
import se.emilsjolander.sprinkles.annotations.Table;

@Table("shared_recipe")
public class SharedRecipe extends Model {
  @Key
  @AutoIncrement
  @Column("_id")
  @SerializedName("_id")
  public long key;

  /**
   * The backend "id" is stored in column shared_recipe_id; the local key is "_id".
   */
  @Column("shared_recipe_id")
  @SerializedName("id")
  public String id;

  @Column("user_id")
  @SerializedName("user_id")
  public String userId;

  @Column("username")
  @SerializedName("username")
  public String username;

  @Column("name")
  @SerializedName("name")
  public String name;

  @Column("directions")
  @SerializedName("directions")
  public String directions;

  /**
   * Plain ints, so absent JSON values read as 0.
   */
  @Column("favorited")
  @SerializedName("favorited")
  public int favorited;

  @Column("used")
  @SerializedName("used")
  public int used;

  /**
   * The column name favorite_by_current_user and the JSON name favorited_by_current_user differ,
   * so a schema change must keep both spellings.
   */
  @Column("favorite_by_current_user")
  @SerializedName("favorited_by_current_user")
  public boolean favoritedByCurrentUser;

  @Column("is_featured")
  @SerializedName("is_featured")
  public boolean isFeatured;

  @Column("is_tombstoned")
  @SerializedName("is_tombstoned")
  public boolean isTombstoned;

  @Column("action_channel_id")
  @SerializedName("action_channel_id")
  public String actionChannelId;

  @Column("action_id")
  @SerializedName("action_id")
  public String actionId;

  @Column("action_verbiage")
  @SerializedName("action_verbiage")
  public String actionVerbiage;

  @Column("trigger_channel_id")
  @SerializedName("trigger_channel_id")
  public String triggerChannelId;

  @Column("trigger_id")
  @SerializedName("trigger_id")
  public String triggerId;

  @Column("trigger_verbiage")
  @SerializedName("trigger_verbiage")
  public String triggerVerbiage;

  @Column("created_at")
  @SerializedName("created_at")
  public String createdAt;

  @Column("updated_at")
  @SerializedName("updated_at")
  public String updatedAt;

  /**
   * Example: id "42" gives "SharedRecipe with id 42"; all other fields are left out.
   */
  @Override public String toString() {
    return SharedRecipe.class.getSimpleName() + " with id " + id;
  }
}
