/*
 * On any click, asks the detail controller to refresh the recipe whose id it currently holds.
 */
package com.valvidor.lib.controller;

import android.view.View;

class RefreshClickListener implements View.OnClickListener {

    final RecipeDetailController controller;

    RefreshClickListener(RecipeDetailController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View view) {
        controller.refreshRecipe(controller.recipeId);
    }
}
