package com.valvidor.lib.dolib.adapter;

import android.view.View;

import com.valvidor.lib.adapter.BaseViewHolder;
import com.valvidor.lib.controller.listener.RecipeDoListener;
import com.valvidor.lib.dolib.controller.RecipeDoController;
import com.valvidor.lib.object.SharedRecipe;

/*package*/ class SharedRecipeClickListener implements View.OnClickListener {

    final RecipeDoListener callback;
    final SharedRecipe recipe;
    final RecipeDoController controller;
    final BaseViewHolder holder;

    final DoRecipeAdapter adapter;

    SharedRecipeClickListener(DoRecipeAdapter adapter, RecipeDoListener callback, SharedRecipe recipe, RecipeDoController controller, BaseViewHolder holder) {
        this.adapter = adapter;
        this.callback = callback;
        this.recipe = recipe;
        this.controller = controller;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // Uses the recipe and holder captured at bind time, and passes the card's colour and the
        // holder's position along with the id.
        callback.onRecipeSelected(recipe.id, controller.getCardView().getChannelColor(), holder.getAdapterPosition());
    }
}
