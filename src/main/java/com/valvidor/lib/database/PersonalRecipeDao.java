package com.valvidor.lib.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteQueryBuilder;

import com.valvidor.lib.ActivityUtils;

class PersonalRecipeDao extends RecipeDbBase {

  /**
   * The trigger_ and action_ aliases keep the two joins of the same channel table from colliding
   * by column name in the cursor.
   */
  private static final String[] triggerColumns = {
    "trigger_channel.channel_id AS trigger_channel_id",
    "trigger_channel.name AS trigger_name",
    "trigger_channel.image_url AS trigger_image_url",
    "trigger_channel.lrg_image_url AS trigger_lrg_image_url",
    "trigger_channel.variant_image_url AS trigger_variant_image_url",
    "trigger_channel.lrg_variant_image_url AS trigger_lrg_variant_image_url",
    "trigger_channel.activated AS trigger_activated",
    "trigger_channel.trigger_count AS trigger_trigger_count",
    "trigger_channel.action_count AS trigger_action_count",
    "trigger_channel.created_at AS trigger_created_at",
    "trigger_channel.updated_at AS trigger_updated_at",
    "trigger_channel.is_hidden AS trigger_is_hidden",
    "trigger_channel.brand_color AS trigger_brand_color"
  };
  private static final String[] actionColumns = {
    "action_channel.channel_id AS action_channel_id",
    "action_channel.name AS action_name",
    "action_channel.image_url AS action_image_url",
    "action_channel.lrg_image_url AS action_lrg_image_url",
    "action_channel.variant_image_url AS action_variant_image_url",
    "action_channel.lrg_variant_image_url AS action_lrg_variant_image_url",
    "action_channel.activated AS action_activated",
    "action_channel.trigger_count AS action_trigger_count",
    "action_channel.action_count AS action_action_count",
    "action_channel.created_at AS action_created_at",
    "action_channel.updated_at AS action_updated_at",
    "action_channel.is_hidden AS action_is_hidden",
    "action_channel.brand_color AS action_brand_color"
  };

  public PersonalRecipeDao(Context context) {
    super(context);
  }

  /**
   * Includes tombstoned rows, unlike queryActive.
   */
  public Cursor queryByRecipeId(String recipeId) {
    return queryRecipes(recipeId, null, null, TombstoneFilter.BOTH, null);
  }

  public Cursor queryActive() {
    return queryRecipes(null, null, null, TombstoneFilter.NOT_TOMBSTONED, null);
  }

  private Cursor queryRecipes(String recipeId,
                              String triggerChannelId,
                              String actionChannelId,
                              TombstoneFilter tombstone,
                              String queryString) {
    return queryRecipesExcluding(recipeId, triggerChannelId, actionChannelId, tombstone, false, queryString);
  }

  private Cursor queryRecipesExcluding(String recipeId,
                                       String triggerChannelId,
                                       String actionChannelId,
                                       TombstoneFilter tombstone,
                                       boolean filterHiddenRecipes,
                                       String queryString) {
    // Always newest first. Every shown caller passes false, so hidden channels are never filtered
    // here.
    return buildRecipeQuery(recipeId, triggerChannelId, actionChannelId, tombstone, SortOrder.DESC, filterHiddenRecipes, queryString);
  }

  /**
   * Returns a Recipe Cursor filtered according to the specified arguments and filters.
   * @param recipeId search for this recipe by ID (null for any)
   * @param triggerChannelId filter by this Trigger channel ID (null for any)
   * @param actionChannelId filter by this Action channel ID (null for any)
   * @param tombstone tombstone support flag. can be Tombstoned, Not Tombstoned, or Both
   * @param sortOrder sort order of the creation date; only ASC and DESC are supported
   * @param filterHiddenRecipes set to true to exclude recipes of three fixed trigger channels
   * @param queryString the channel or Recipe name to match with a %wildcard% approach.
   * @return a Cursor across the JOINed Recipe return fields, moved to its first row;
   *         the new Cursor should always be closed when you're done using its contents.
   */
  private Cursor buildRecipeQuery(String recipeId,
                                  String triggerChannelId,
                                  String actionChannelId,
                                  TombstoneFilter tombstone,
                                  SortOrder sortOrder,
                                  boolean filterHiddenRecipes,
                                  String queryString) {
    // Single quotes are doubled so the term fits inside the quoted LIKE literals, e.g. O'Neil
    // becomes O''Neil. % and _ in the term still act as wildcards.
    if (queryString != null) {
      queryString = queryString.replace("'", "''");
    }
    SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
    // These joins have no ON clause. The first two WHERE terms below are the join conditions and
    // must stay, or the result becomes a cross product.
    qb.setTables("personal_recipe JOIN channel trigger_channel JOIN channel action_channel");
    String columns[] = ActivityUtils.concatProjections(
        ColumnProjections.personalRecipeColumns,
        triggerColumns, actionColumns);
    String whereStr = "personal_recipe.trigger_channel_id=trigger_channel.channel_id"
        + " AND personal_recipe.action_channel_id=action_channel.channel_id";
    // An empty term adds no name condition.
    if (queryString != null && !queryString.equals("")) {
      whereStr += " AND (trigger_channel.name"
          + " LIKE '%" + queryString + "%'"
          + " OR action_channel.name"
          + " LIKE '%" + queryString + "%'"
          + " OR personal_recipe.name"
          + " LIKE '%" + queryString + "%')";
    }
    if (recipeId != null) {
      whereStr += " AND personal_recipe.id"
          + "='" + recipeId.replace("'", "''") + "'";
    }
    if (triggerChannelId != null) {
      whereStr += " AND trigger_channel.channel_id"
          + "='" + triggerChannelId.replace("'", "''") + "'";
    }
    if (actionChannelId != null) {
      whereStr += " AND action_channel.channel_id"
          + "='" + actionChannelId.replace("'", "''") + "'";
    }
    // BOTH adds no is_tombstoned condition.
    switch (tombstone) {
      case TOMBSTONED:
        whereStr += " AND personal_recipe.is_tombstoned=1";
        break;
      case NOT_TOMBSTONED:
        whereStr += " AND personal_recipe.is_tombstoned=0";
        break;
      case BOTH:
      default:
        break;
    }

    // Excludes recipes whose trigger channel is one of three fixed IDs.
    if (filterHiddenRecipes) {
      whereStr += " AND personal_recipe.trigger_channel_id!=1108205771";
      whereStr += " AND personal_recipe.trigger_channel_id!=832369883";
      whereStr += " AND personal_recipe.trigger_channel_id!=1685819366";
    }

    String orderByStr;
    // ANY is rejected because the query needs a real direction, so callers must pass ASC or DESC.
    switch (sortOrder) {
      case ASC:
        orderByStr = "personal_recipe.created_at ASC";
        break;
      case DESC:
        orderByStr = "personal_recipe.created_at DESC";
        break;
      default: // ANY
        throw new IllegalStateException("Sort order type " + sortOrder.name() + " not supported.");
    }
    String statement = qb.buildQuery(columns, whereStr, null, null, orderByStr, null);
    Cursor cursor = db.rawQuery(statement, null);
    // The cursor comes back already on its first row. Callers read it without moveToFirst and must
    // close it.
    if(cursor != null){
      cursor.moveToFirst();
    }
    return cursor;
  }
}
