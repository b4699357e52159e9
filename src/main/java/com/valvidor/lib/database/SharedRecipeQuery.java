/*
 * Static entry points for reading shared recipes: one recipe by shared_recipe_id through a
 * Sprinkles query, and name-filtered or full lists as cursors from SharedRecipeDao.
 */
package com.valvidor.lib.database;

import android.content.Context;
import android.database.Cursor;

import com.valvidor.lib.object.SharedRecipe;

import se.emilsjolander.sprinkles.Query;

public class SharedRecipeQuery {

	public static SharedRecipe getSharedRecipe(String sharedRecipeId) {
		// The id is bound as a ? argument rather than joined into the SQL text.
		return Query.one(SharedRecipe.class, "SELECT * FROM shared_recipe WHERE shared_recipe_id=?", sharedRecipeId).get();
	}

	public static Cursor queryFilteredSharedRecipes(Context context, String substringQuery) {
		return new SharedRecipeDao(context).queryByName(substringQuery);
	}

	public static Cursor queryAllSharedRecipes(Context context) {
		return new SharedRecipeDao(context).queryAll();
	}

}
