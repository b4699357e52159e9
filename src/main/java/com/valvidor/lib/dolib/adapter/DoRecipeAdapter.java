/*
 * Adapts a list of SharedRecipe to rows of RecipeDoCardView built on BaseRecyclerAdapter, which is
 * given the context, list and RecipeDoListener. This class only supplies how a card view is
 * created and how a recipe is bound to it.
 */
package com.valvidor.lib.dolib.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.valvidor.lib.adapter.BaseRecyclerAdapter;
import com.valvidor.lib.adapter.BaseViewHolder;
import com.valvidor.lib.controller.listener.RecipeDoListener;
import com.valvidor.lib.dolib.controller.RecipeDoController;
import com.valvidor.lib.dolib.view.recipe.RecipeDoCardView;
import com.valvidor.lib.object.SharedRecipe;

import java.util.List;

public class DoRecipeAdapter extends BaseRecyclerAdapter {

    public DoRecipeAdapter(Context context, List<SharedRecipe> recipes, RecipeDoListener
            listener) {
        super(context, recipes, listener);
    }

    @Override
    protected View createItemView(ViewGroup parent) {
        return new RecipeDoCardView(parent.getContext());
    }

    @Override
    protected void bindItem(BaseViewHolder holder, int position, SharedRecipe recipe, RecipeDoListener
            listener) {
        // A new controller wraps the holder's existing card on every bind. It is given the recipe
        // and a SharedRecipeClickListener that reports the id, the card's channel colour and the
        // holder's position.
        RecipeDoController controller = new RecipeDoController((RecipeDoCardView) holder.itemView);
        controller.setRecipe(recipe);
        controller.setListener(new SharedRecipeClickListener(this, listener, recipe, controller, holder));
    }
}
