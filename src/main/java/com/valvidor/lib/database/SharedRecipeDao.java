/*
 * Raw cursors over shared recipes, each joined with its trigger and action channel rows and
 * ordered newest first. The three public queries all go through buildSharedQuery and differ only
 * in whether they add a shared_recipe_id match or a name search. Returned cursors are already on
 * their first row, and the caller closes them.
 */
package com.valvidor.lib.database;

import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteQueryBuilder;

import com.valvidor.lib.ActivityUtils;

class SharedRecipeDao extends RecipeDbBase {

  public SharedRecipeDao(Context context) {
    super(context);
  }

  public Cursor queryBySharedId(String sharedRecipeId) {
    // Every public query passes true, so tombstoned shared recipes are always included.
    return buildSharedQuery(sharedRecipeId, null, true);
  }

  /**
   * Shared recipes whose name or trigger or action channel name contains queryString.
   */
  public Cursor queryByName(String queryString) {
    return buildSharedQuery(null, queryString, true);
  }

  public Cursor queryAll() {
    return buildSharedQuery(null, null, true);
  }

  private Cursor buildSharedQuery(String sharedRecipeId, String queryString, boolean includeTombstoned) {
    final SQLiteQueryBuilder queryBuilder = new SQLiteQueryBuilder();
    queryBuilder.setTables("shared_recipe JOIN channel trigger_channel JOIN channel action_channel");
    // Channel columns get trigger_ and action_ prefixes so the two joins of the same channel table
    // stay distinct, for example trigger_name and action_name.
    final String[] triggerColumns = {
      "trigger_channel.channel_id AS trigger_channel_id",
      "trigger_channel.name AS trigger_name",
      "trigger_channel.image_url AS trigger_image_url",
      "trigger_channel.variant_image_url AS trigger_variant_image_url",
      "trigger_channel.activated AS trigger_activated",
      "trigger_channel.trigger_count AS trigger_trigger_count",
      "trigger_channel.action_count AS trigger_action_count",
      "trigger_channel.created_at AS trigger_created_at",
      "trigger_channel.updated_at AS trigger_updated_at",
      "trigger_channel.is_hidden AS trigger_is_hidden",
      "trigger_channel.brand_color AS trigger_brand_color"
    };
    final String[] actionColumns =  {
      "action_channel.channel_id AS action_channel_id",
      "action_channel.name AS action_name",
      "action_channel.image_url AS action_image_url",
      "action_channel.variant_image_url AS action_variant_image_url",
      "action_channel.activated AS action_activated",
      "action_channel.trigger_count AS action_trigger_count",
      "action_channel.action_count AS action_action_count",
      "action_channel.created_at AS action_created_at",
      "action_channel.updated_at AS action_updated_at",
      "action_channel.is_hidden AS action_is_hidden",
      "action_channel.brand_color AS action_brand_color"
    };
    // The projection lists shared recipe columns first, then trigger columns, then action columns.
    final String[] columns = ActivityUtils.concatProjections(
        ColumnProjections.sharedRecipeColumns,
        triggerColumns, actionColumns);
    // These equalities tie each recipe to its own two channels. Without them the plain JOINs would
    // pair every recipe with every channel.
    String whereStr = "shared_recipe.trigger_channel_id=trigger_channel.channel_id"
      + " AND shared_recipe.action_channel_id=action_channel.channel_id";
    if (!includeTombstoned) {
      whereStr = whereStr
          + " AND shared_recipe.is_tombstoned=0";
    }
    // sqlEscapeString wraps the id in quotes and doubles any single quotes inside it.
    if (sharedRecipeId != null) {
      whereStr += " AND shared_recipe.shared_recipe_id"
          + "=" + DatabaseUtils.sqlEscapeString(sharedRecipeId);
    }
    // The term is bound as a parameter; % and _ in it still act as wildcards.
    String[] args = null;
    if (queryString != null) {
      whereStr += " AND (trigger_channel.name LIKE ? OR action_channel.name LIKE ? OR shared_recipe.name LIKE ?)";
      // Three placeholders take three arguments in order. For example, "mail" becomes "%mail%" for
      // the trigger name, the action name and the recipe name.
      args = new String[] {"%" + queryString + "%", "%" + queryString + "%", "%" + queryString + "%"};
    }
    final String orderByStr = "shared_recipe.created_at DESC";
    final String statement = queryBuilder.buildQuery(columns, whereStr, null, null, orderByStr, null);
    Cursor cursor = db.rawQuery(statement, args);
    // Callers can read columns straight away; an empty result leaves no row to read.
    if(cursor != null){
      cursor.moveToFirst();
    }
    return cursor;
  }
}
