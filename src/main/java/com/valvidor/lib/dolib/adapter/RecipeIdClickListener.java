/*
 * In reorderable mode, a tap on a card reports that recipe's id, captured at bind time, to the
 * adapter's actionListener.
 */
package com.valvidor.lib.dolib.adapter;

import android.view.View;

/*package*/ class RecipeIdClickListener implements View.OnClickListener {
    final PersonalRecipeAdapter adapter;
    final String recipeId;

    RecipeIdClickListener(PersonalRecipeAdapter adapter, String recipeId) {
        this.adapter = adapter;
        this.recipeId = recipeId;
    }

    @Override
    public void onClick(View v) {
        adapter.actionListener.onRecipeSelected(recipeId);
    }
}
