package com.valvidor.lib;

/**
 * The shared recipe the user is looking at, for analytics.
 */
public final class RecipeState {

	private static final RecipeState instance = new RecipeState();

	private String recipeId;

	private RecipeState() {
	}

	public static RecipeState getInstance() {
		return instance;
	}

	public synchronized void setRecipe(String recipeId, String name, String actionChannelId) {
		this.recipeId = recipeId;
	}

	public synchronized String getRecipeId() {
		return recipeId;
	}
}
