/*
 * Called when the user picks an ingredient: it returns the ingredient's identifier, together with
 * the action string given at construction, as a RESULT_OK result and closes
 * SelectIngredientActivity, so the screen that launched it receives both values.
 */
package com.valvidor.lib.activity;

import android.app.Activity;
import android.content.Intent;

import com.valvidor.lib.adapter.OnIngredientSelectedListener;
import com.valvidor.lib.web.object.IngredientsInfoIngredient;

class SelectIngredientListener implements OnIngredientSelectedListener {

    final SelectIngredientActivity activity;
    final String action;

    SelectIngredientListener(SelectIngredientActivity activity, String action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void onIngredientSelected(IngredientsInfoIngredient ingredient) {
        Intent intent = new Intent();
        intent.putExtra("com.valvidor.lib.web.ingredients.ACTION_FIELD", action);
        intent.putExtra("com.valvidor.lib.web.ingredients.IDENTIFIER", ingredient.identifier);

        // setResult has to come before finish so that the result travels back with the closing
        // activity.
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
