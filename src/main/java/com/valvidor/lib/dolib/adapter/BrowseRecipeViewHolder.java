/*
 * Holds a row view and the RecipeDoController that fills it; the controller is null for header and
 * footer rows, which have nothing to bind.
 */
package com.valvidor.lib.dolib.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.valvidor.lib.dolib.controller.RecipeDoController;

public class BrowseRecipeViewHolder extends RecyclerView.ViewHolder {
    public final RecipeDoController cardController;

    public BrowseRecipeViewHolder(View itemView, RecipeDoController controller) {
        super(itemView);
        this.cardController = controller;
    }
}
