/*
 * Opens a recipe picked from the search results through the controller's openRecipe, with source
 * SEARCH, the item's color and the fixed request code 17, then sends a shared_recipe_selected
 * event. The q property is the search field's text at the moment of the tap, which can differ from
 * the query that produced the results.
 */
package com.valvidor.lib.controller;

import com.valvidor.lib.RecipeSource;
import com.valvidor.lib.analytics.EventTracker;
import com.valvidor.lib.controller.listener.RecipeDoListener;

import java.util.HashMap;
import java.util.Map;

class SearchRecipeSelectionListener implements RecipeDoListener {

    final SearchController controller;

    SearchRecipeSelectionListener(SearchController controller) {
        this.controller = controller;
    }

    @Override
    public void onRecipeSelected(String recipeId, int color, int index) {
        controller.openRecipe(controller.activity, recipeId,
            RecipeSource.SEARCH, color, 17);
        Map<String, String> eventParams = new HashMap<>(3);
        eventParams.put("q", controller.searchEdit.getText().toString());
        eventParams.put("recipe_id", recipeId);
        eventParams.put("index", String.valueOf(index));
        EventTracker.getInstance(controller.activity).sendEvent("shared_recipe_selected", eventParams);
    }
}
