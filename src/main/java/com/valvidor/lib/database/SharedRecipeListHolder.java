/*
 * Holds a static shared-recipe list that clear resets to null.
 */
package com.valvidor.lib.database;

import com.valvidor.lib.object.SharedRecipe;

import java.util.LinkedList;

public final class SharedRecipeListHolder {

	private static LinkedList<SharedRecipe> recipes = null;

	public static void clear(){
		recipes = null;
	}

}
