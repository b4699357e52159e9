/*
 * Static database functions for personal recipes, using two access paths: Sprinkles queries that
 * return PersonalRecipe models in a CursorList, and PersonalRecipeDao raw cursors that join each
 * recipe with its trigger and action channel rows. Most list queries hide tombstoned rows, while
 * getByTombstone lets the caller choose. Each setter loads a recipe by id, changes one field and
 * saves it back, and it uses findById's result directly, so the id is expected to exist.
 */
package com.valvidor.lib.database;

import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;

import com.valvidor.lib.DateFormatter;
import com.valvidor.lib.object.PersonalRecipe;

import java.util.Set;

import se.emilsjolander.sprinkles.CursorList;
import se.emilsjolander.sprinkles.Query;

/**
 * Primary database functions for personal recipes.
 */
public final class PersonalRecipes {

  public static PersonalRecipe findById(String id) {
    return Query.one(PersonalRecipe.class, "SELECT * FROM personal_recipe WHERE id=?", id).get();
  }

  public static CursorList<PersonalRecipe> getAll() {
    return getAllSorted(SortOrder.ANY);
  }

  /**
   * ANY leaves the query unordered. ASC or DESC sorts by the sort column first and then by
   * created_at in that direction, so DESC gives " ORDER BY personal_recipe.sort ASC, created_at
   * DESC".
   */
  public static CursorList<PersonalRecipe> getAllSorted(SortOrder sortOrder) {
    String sortBy = "";
    switch (sortOrder) {
      case ANY:
        // no op.
        break;
      default:
        sortBy = " ORDER BY personal_recipe.sort ASC, created_at " + sortOrder.name();
    }
    String sql = "SELECT * FROM personal_recipe WHERE is_tombstoned=0" + sortBy;
    return Query.many(PersonalRecipe.class, sql, null).get();
  }
  /**
   * Filter by the tombstone flag
   */
  public static CursorList<PersonalRecipe> getByTombstone(TombstoneFilter tombstone) {
    StringBuilder whereStr = new StringBuilder(" WHERE is_tombstoned=");
    switch (tombstone) {
      case TOMBSTONED:
        whereStr.append("1");
        break;
      case NOT_TOMBSTONED:
        whereStr.append("0");
        break;
      // BOTH drops the WHERE clause entirely, so tombstoned and live recipes both come back.
      default:
        whereStr = new StringBuilder();
        break;
    }
    String sql = "SELECT * FROM personal_recipe" + whereStr;
    return Query.many(PersonalRecipe.class, sql, null).get();
  }

  public static Cursor findCursorById(Context context, String id) {
    return new PersonalRecipeDao(context).queryByRecipeId(id);
  }

  public static Cursor getAllCursor(Context context) {
    return new PersonalRecipeDao(context).queryActive();
  }

  /**
   * Returns all Recipes containing the supplied Trigger Channel ID.
   */
  public static CursorList<PersonalRecipe> getByTriggerChannel(String channelId, Boolean enabled) {
    // String.valueOf turns a null id into the text null, which sqlEscapeString then quotes as
    // 'null'.
    String sql = "SELECT * FROM personal_recipe"
      + " WHERE trigger_channel_id=" + DatabaseUtils.sqlEscapeString(String.valueOf(channelId))
      + " AND is_tombstoned=0";
    // A null enabled flag skips the enabled filter, so both enabled and disabled recipes are
    // returned.
    if (enabled != null) {
      sql += " AND enabled=" + (enabled ? "1" : "0");
    }
    return Query.many(PersonalRecipe.class, sql, null).get();
  }

  /**
   * Returns all Recipes containing the supplied Action Channel ID.
   */
  public static CursorList<PersonalRecipe> getByActionChannel(String channelId, Boolean enabled) {
    String sql = "SELECT * FROM personal_recipe"
      + " WHERE action_channel_id=" + DatabaseUtils.sqlEscapeString(String.valueOf(channelId))
      + " AND is_tombstoned=0";
    if (enabled != null) {
      sql += " AND enabled=" + (enabled ? "1" : "0");
    }
    return Query.many(PersonalRecipe.class, sql, null).get();
  }

  public static void setSharedRecipeId(String id, String sharedRecipeId) {
    PersonalRecipe recipe = findById(id);
    recipe.sharedRecipeId = sharedRecipeId;
    recipe.save();
  }

  public static void setEnabled(String id, boolean enabled) {
    PersonalRecipe recipe = findById(id);
    recipe.enabled = enabled;
    // updatedAt is set to the current time here, whereas setSharedRecipeId leaves it unchanged.
    recipe.updatedAt = DateFormatter.fromMillis(System.currentTimeMillis()).toString();
    recipe.save();
  }

  public static void setPushEnabled(String id, boolean enabled) {
    PersonalRecipe recipe = findById(id);
    recipe.pushEnabled = enabled;
    recipe.updatedAt = DateFormatter.fromMillis(System.currentTimeMillis()).toString();
    recipe.save();
  }

  /**
   * Reads every id, tombstoned or not, through the GROUP_CONCAT helper in RecipeDbBase.
   */
  public static Set<String> getAllIds(Context context) {
    return new PersonalRecipeDao(context).queryIdSet("personal_recipe", "id");
  }
}
