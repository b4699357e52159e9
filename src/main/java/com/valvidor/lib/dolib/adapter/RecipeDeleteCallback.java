package com.valvidor.lib.dolib.adapter;

import com.valvidor.lib.object.PersonalRecipe;

/**
 * Callback when the background behind a swiped {@code PersonalRecipeViewHolder} is tapped.
 */
public interface RecipeDeleteCallback {
    /**
     * Called from DeleteRecipeClickListener with the holder and recipe bound to that row.
     */
    void onDeleteRecipe(PersonalRecipeViewHolder holder, PersonalRecipe recipe);
}
