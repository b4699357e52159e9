package com.valvidor.lib.dolib.controller;

import android.view.View;

import com.valvidor.lib.dolib.view.recipe.RecipeDoCardView;
import com.valvidor.lib.object.SharedRecipe;

/**
 * A shared recipe's card in a browse or search list.
 */
public class RecipeDoController {

    private final RecipeDoCardView cardView;

    public RecipeDoController(RecipeDoCardView cardView) {
        this.cardView = cardView;
    }

    /**
     * The recipe's action channel must be in ChannelStore.
     */
    public void setRecipe(SharedRecipe recipe) {
        cardView.setSharedRecipe(recipe);
    }

    public void setListener(View.OnClickListener listener) {
        cardView.setOnClickListener(listener);
    }

    public RecipeDoCardView getCardView() {
        return cardView;
    }
}
