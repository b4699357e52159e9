package com.valvidor.lib.controller.listener;

/**
 * A shared recipe was picked from a list of recipe cards.
 */
public interface RecipeDoListener {

    /**
     * @param color the colour of the recipe's card
     * @param index the card's position in its list
     */
    void onRecipeSelected(String recipeId, int color, int index);
}
