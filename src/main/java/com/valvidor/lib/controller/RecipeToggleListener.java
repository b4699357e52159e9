/*
 * Turns each switch change into a call to controller.enableRecipe or controller.disableRecipe for
 * the recipe name given at construction.
 */
package com.valvidor.lib.controller;

import android.widget.CompoundButton;

class RecipeToggleListener implements CompoundButton.OnCheckedChangeListener {

    final RecipeDetailController controller;
    final String recipeName;

    RecipeToggleListener(RecipeDetailController controller, String recipeName) {
        this.controller = controller;
        this.recipeName = recipeName;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean activated) {
        // A set suppressToggle marks one change made by code rather than by the user; clearing it
        // here means only that one change is skipped.
        if (controller.suppressToggle) {
            controller.suppressToggle = false;
            return;
        }
        if (activated) {
            controller.enableRecipe(recipeName);
        } else {
            controller.disableRecipe(recipeName);
        }
    }
}
