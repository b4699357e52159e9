/*
 * Click handler for one browse card; it opens the card's shared recipe, tinted with the card's
 * channel colour.
 */
package com.valvidor.lib.dolib.adapter;

import android.view.View;

import com.valvidor.lib.dolib.Navigator;
import com.valvidor.lib.object.SharedRecipe;

/**
 * Opens the tapped card's shared recipe; 17 is the request code the hosting screens forward.
 */
class BrowseRecipeClickListener implements View.OnClickListener {

    final BrowseRecipeAdapter adapter;
    final SharedRecipe recipe;
    final BrowseRecipeViewHolder holder;

    BrowseRecipeClickListener(BrowseRecipeAdapter adapter, SharedRecipe recipe, BrowseRecipeViewHolder holder) {
        this.adapter = adapter;
        this.recipe = recipe;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        // The colour is read from the holder's card view when the tap happens, not when the
        // listener is created.
        Navigator.openSharedRecipe(adapter.activity, recipe.id, holder.cardController.getCardView().getChannelColor(), 17);
    }
}
