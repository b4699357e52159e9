/*
 * Runnable that selects the given recipe in the activity's pager, passing true, when it is posted
 * later.
 */
package com.valvidor.docamera;

class DelayedRecipeSelect implements Runnable {

	final RecipeControllerCallbacks parent;

	final String recipeId;

	DelayedRecipeSelect(RecipeControllerCallbacks parent, String recipeId) {
		this.parent = parent;
		this.recipeId = recipeId;
	}

	@Override
	public void run() {
		parent.activity.pagerController.selectRecipe(recipeId, true);
	}
}
