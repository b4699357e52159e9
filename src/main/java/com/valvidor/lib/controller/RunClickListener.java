/*
 * On any click, asks the detail controller to run its recipe; the clicked view is not used.
 */
package com.valvidor.lib.controller;

import android.view.View;

class RunClickListener implements View.OnClickListener {

    final RecipeDetailController controller;

    RunClickListener(RecipeDetailController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View view) {
        controller.runRecipe();
    }
}
