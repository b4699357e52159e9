/*
 * Handles the reply to a request that changes whether a recipe is enabled. Success asks the
 * controller to refresh. An error stores the recipe as enabled in PersonalRecipes and, if the
 * controller still has an activity, checks the enabled switch, applies the enabled state and shows
 * an editing-problem message.
 */
package com.valvidor.lib.controller;

import com.valvidor.lib.StringRes;
import com.valvidor.lib.log.Logger;
import com.valvidor.lib.network.ApiCallback;
import com.valvidor.lib.network.ApiError;
import com.valvidor.lib.network.ApiResponse;
import com.valvidor.lib.database.PersonalRecipes;

class RecipeEnableRefreshCallback implements ApiCallback<Void> {

    final RecipeDetailController controller;
    final String recipeName;

    RecipeEnableRefreshCallback(RecipeDetailController controller, String recipeName) {
        this.controller = controller;
        this.recipeName = recipeName;
    }

    @Override
    public void onSuccess(ApiResponse apiResponse, Void body) {
        controller.refresh();
    }

    @Override
    public void onError(ApiError apiError) {
        PersonalRecipes.setEnabled(controller.recipeId, true);
        if (controller.activity != null) {
            // Must come before setChecked, because CompoundButton notifies its change listener
            // synchronously when the checked state changes.
            controller.suppressToggle = true;
            controller.enabledSwitch.setChecked(true);
            controller.applyEnabledState(true);
            controller.showMessage(controller.activity.getString(StringRes.personal_recipe_problem_editing));
            Logger.log(apiError);
        }
    }
}
