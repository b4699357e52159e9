/*
 * Handles the reply to a request about a recipe's push setting. Success is ignored. An error
 * stores push as disabled in PersonalRecipes and, if the controller still has an activity,
 * unchecks the push switch and shows an editing-problem message.
 */
package com.valvidor.lib.controller;

import com.valvidor.lib.StringRes;
import com.valvidor.lib.log.Logger;
import com.valvidor.lib.network.ApiCallback;
import com.valvidor.lib.network.ApiError;
import com.valvidor.lib.network.ApiResponse;
import com.valvidor.lib.database.PersonalRecipes;

class RecipeDisableCallback implements ApiCallback<Void> {

    final RecipeDetailController controller;
    final String recipeName;

    RecipeDisableCallback(RecipeDetailController controller, String recipeName) {
        this.controller = controller;
        this.recipeName = recipeName;
    }

    @Override
    public void onSuccess(ApiResponse apiResponse, Void response) {
        // Ignore result.
    }

    @Override
    public void onError(ApiError apiError) {
        PersonalRecipes.setPushEnabled(controller.recipeId, false);
        if (controller.activity != null) {
            // Set before setChecked so that a change listener checking suppressToggle, such as
            // RecipeToggleListener, consumes the flag on the change this causes instead of sending
            // a new request.
            controller.suppressToggle = true;
            controller.pushSwitch.setChecked(false);
            controller.showMessage(controller.activity.getString(StringRes.personal_recipe_problem_editing));
            Logger.log(apiError);
        }
    }
}
