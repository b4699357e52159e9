package com.valvidor.lib.object;

import com.google.a.a.c;

import se.emilsjolander.sprinkles.Model;
import se.emilsjolander.sprinkles.annotations.AutoIncrement;
import se.emilsjolander.sprinkles.annotations.Column;
import se.emilsjolander.sprinkles.annotations.Key;
import se.emilsjolander.sprinkles.annotations.Table;

/**
 * Row in shared_recipe. Without an equals override here, two objects with the same id are not
 * compared by id.
 */
@Table("shared_recipe")
public class SharedRecipe extends Model {
  @Key
  @AutoIncrement
  @Column("_id")
  @c(a = "_id")
  public long key;

  /**
   * The server id goes to column shared_recipe_id, leaving _id for the local row key.
   */
  @Column("shared_recipe_id")
  @c(a = "id")
  public String id;

  @Column("user_id")
  @c(a = "user_id")
  public String userId;

  @Column("username")
  @c(a = "username")
  public String username;

  @Column("name")
  @c(a = "name")
  public String name;

  @Column("directions")
  @c(a = "directions")
  public String directions;

  @Column("favorited")
  @c(a = "favorited")
  public int favorited;

  @Column("used")
  @c(a = "used")
  public int used;

  @Column("favorite_by_current_user")
  @c(a = "favorited_by_current_user")
  public boolean favoritedByCurrentUser;

  @Column("is_featured")
  @c(a = "is_featured")
  public boolean isFeatured;

  @Column("is_tombstoned")
  @c(a = "is_tombstoned")
  public boolean isTombstoned;

  @Column("action_channel_id")
  @c(a = "action_channel_id")
  public String actionChannelId;

  @Column("action_id")
  @c(a = "action_id")
  public String actionId;

  @Column("action_verbiage")
  @c(a = "action_verbiage")
  public String actionVerbiage;

  @Column("trigger_channel_id")
  @c(a = "trigger_channel_id")
  public String triggerChannelId;

  @Column("trigger_id")
  @c(a = "trigger_id")
  public String triggerId;

  @Column("trigger_verbiage")
  @c(a = "trigger_verbiage")
  public String triggerVerbiage;

  @Column("created_at")
  @c(a = "created_at")
  public String createdAt;

  @Column("updated_at")
  @c(a = "updated_at")
  public String updatedAt;

  /**
   * Prints only the id, so recipes with equal ids look identical in logs.
   */
  @Override public String toString() {
    return SharedRecipe.class.getSimpleName() + " with id " + id;
  }
}
