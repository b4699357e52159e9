package com.valvidor.lib.events;

import com.valvidor.lib.object.PersonalRecipe;

/**
 * Posted on the main thread when a trigger event (a photo) has reached the backend for a recipe.
 */
public class RecipeSentEvent {
	private final PersonalRecipe recipe;

	public RecipeSentEvent(PersonalRecipe recipe) {
		this.recipe = recipe;
	}

	public PersonalRecipe getRecipe() {
		return recipe;
	}
}
