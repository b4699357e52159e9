/*
 * On any click, passes the detail controller's activity, recipe id and recipe name, together with
 * the fixed value 3, to PopupMenus.showRecipeMenu.
 */
package com.valvidor.lib.controller;

import android.view.View;

import com.valvidor.lib.views.PopupMenus;

class PopupClickListener implements View.OnClickListener {

    final RecipeDetailController controller;

    PopupClickListener(RecipeDetailController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View view) {
        PopupMenus.showRecipeMenu(controller.activity, controller.recipeId, controller.recipeName, 3);
    }
}
