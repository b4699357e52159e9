/*
 * Forwards a tap on the background behind a swiped recipe card to the adapter's deleteListener,
 * passing the holder and the PersonalRecipe captured when the row was bound.
 */
package com.valvidor.lib.dolib.adapter;

import android.view.View;

import com.valvidor.lib.object.PersonalRecipe;

/*package*/ class DeleteRecipeClickListener implements View.OnClickListener {
    final PersonalRecipeAdapter adapter;
    final PersonalRecipeViewHolder holder;
    final PersonalRecipe recipe;

    DeleteRecipeClickListener(PersonalRecipeAdapter adapter, PersonalRecipeViewHolder holder, PersonalRecipe recipe) {
        this.adapter = adapter;
        this.holder = holder;
        this.recipe = recipe;
    }

    @Override
    public void onClick(View v) {
        adapter.deleteListener.onDeleteRecipe(holder, recipe);
    }
}
