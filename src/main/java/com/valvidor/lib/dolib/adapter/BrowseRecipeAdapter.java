/*
 * Supplies a RecyclerView with rows built from a list of SharedRecipe: an optional header view at
 * row 0, one card per recipe, and an optional loading footer after the last recipe. viewTypeAt
 * sorts each row into 1 for the header, 2 for the footer or 0 for a card. onCreateViewHolder
 * builds a holder for each type, and onBindViewHolder fills only cards, shifting the row back by
 * one when a header exists. Card taps go to a BrowseRecipeClickListener built from this adapter,
 * the recipe and the holder.
 */
package com.valvidor.lib.dolib.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valvidor.lib.dolib.LayoutIds;
import com.valvidor.lib.dolib.controller.RecipeDoController;
import com.valvidor.lib.dolib.view.recipe.RecipeDoCardView;
import com.valvidor.lib.object.SharedRecipe;

import java.util.List;

public class BrowseRecipeAdapter extends RecyclerView.Adapter<BrowseRecipeViewHolder> {

    private final List<SharedRecipe> recipes;
    private final View headerView;
    /**
     * Adds one row after the last recipe; countItems and viewTypeAt both read it, so the count and
     * the footer row always agree.
     */
    private boolean showFooter;
    final Activity activity;

    public BrowseRecipeAdapter(Activity activity, List<SharedRecipe> recipes, View headerView) {
        this.activity = activity;
        this.recipes = recipes;
        this.headerView = headerView;
        showFooter = false;
    }

    @Override
    public BrowseRecipeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BrowseRecipeViewHolder vh;

        if (viewType == 1) {
            // The header holder reuses the single headerView passed in and has a null controller.
            vh = new BrowseRecipeViewHolder(headerView, null);
        } else {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            if (viewType == 2) {
                View footerView = inflater.inflate(LayoutIds.loading, parent, false);
                vh = new BrowseRecipeViewHolder(footerView, null);
            } else {
                RecipeDoCardView cardView = (RecipeDoCardView) inflater.inflate(
                        LayoutIds.view_browse_recipe, parent, false);
                // Each card gets its own controller when its holder is made; binding only swaps
                // the recipe and listener when the holder is reused.
                RecipeDoController controller = new RecipeDoController(cardView);
                vh = new BrowseRecipeViewHolder(cardView, controller);
            }
        }

        return vh;
    }

    @Override
    public void onBindViewHolder(BrowseRecipeViewHolder holder, int position) {
        int viewType = viewTypeAt(position);
        // Header and footer holders have a null controller, so they return here before any list
        // lookup.
        if (viewType == 1 || viewType == 2) {
            return;
        }

        // Example: with a header, row 3 reads recipes index 2; without one, row 3 reads index 3.
        final int dataPosition = toDataPosition(position);

        final SharedRecipe recipe = recipes.get(dataPosition);
        holder.cardController.setRecipe(recipe);
        holder.cardController.setListener(new BrowseRecipeClickListener(this, recipe, holder));
    }

    @Override
    public int getItemCount() {
        return countItems();
    }

    private int countItems() {
        int count = recipes.size();
        if (hasHeader()) {
            count++;
        }
        if (showFooter) {
            count++;
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        return viewTypeAt(position);
    }

    // 1: header, 2: loading footer, 0: recipe card
    private int viewTypeAt(int position) {
        if (hasHeader() && position == 0) {
            return 1;
        }
        // Example: with a header, 4 recipes and the footer on, the count is 6, so row 5 is the
        // footer.
        if (showFooter && position == countItems() - 1) {
            return 2;
        }
        return 0;
    }

    private boolean hasHeader() {
        return headerView != null;
    }

    private int toDataPosition(int position) {
        if (hasHeader()) {
            position--;
        }
        return position;
    }
}
