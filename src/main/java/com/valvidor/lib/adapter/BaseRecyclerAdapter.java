/*
 * Keeps a list of shared recipes and, while footerVisible is set, one loading footer row after
 * them at position recipes.size(); getItemViewType uses that same position to tell the footer
 * apart. Subclasses supply the card view and its binding, and the listener is passed through on
 * each bind. The list handed to the constructor is the one addItems and clear modify.
 */
package com.valvidor.lib.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valvidor.lib.LayoutRes;
import com.valvidor.lib.controller.listener.RecipeDoListener;
import com.valvidor.lib.object.SharedRecipe;

import java.util.List;

/**
 * Shared recipes a page at a time, with a loading footer after them while more may come.
 */
public abstract class BaseRecyclerAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    private static final int TYPE_RECIPE = 0;
    private static final int TYPE_FOOTER = 1;

    private final Context context;
    private final List<SharedRecipe> recipes;
    private final RecipeDoListener listener;
    /**
     * While true, getItemCount is the recipe count plus one.
     */
    private boolean footerVisible;

    public BaseRecyclerAdapter(Context context, List<SharedRecipe> recipes, RecipeDoListener listener) {
        this.context = context;
        this.recipes = recipes;
        this.listener = listener;
    }

    protected abstract View createItemView(ViewGroup parent);

    protected abstract void bindItem(BaseViewHolder holder, int position, SharedRecipe recipe, RecipeDoListener listener);

    /**
     * Adds a page of recipes after the ones shown.
     */
    public void addItems(List<SharedRecipe> items) {
        // Insert at the old size: with 20 shown and 10 added, rows 20 to 29 are announced and a
        // visible footer moves to row 30.
        int start = recipes.size();
        recipes.addAll(items);
        notifyItemRangeInserted(start, items.size());
    }

    public void setFooterVisible(boolean visible) {
        // Acting only on a change keeps a second footer insert, or the removal of a row that isn't
        // there, from being announced.
        if (footerVisible != visible) {
            // The flag changes first, so getItemCount already matches when the insert or removal
            // is announced.
            footerVisible = visible;
            if (visible) {
                notifyItemInserted(recipes.size());
            } else {
                notifyItemRemoved(recipes.size());
            }
        }
    }

    public boolean isFooterVisible() {
        return footerVisible;
    }

    /**
     * Drops the recipes and the footer.
     */
    public void clear() {
        recipes.clear();
        footerVisible = false;
        notifyDataSetChanged();
    }

    public int getRecipeCount() {
        return recipes.size();
    }

    @Override
    public int getItemCount() {
        return recipes.size() + (footerVisible ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        return position == recipes.size() ? TYPE_FOOTER : TYPE_RECIPE;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_FOOTER) {
            View footer = LayoutInflater.from(context).inflate(LayoutRes.loading, parent, false);
            // In a grid the footer takes the whole row.
            if (footer.getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams) {
                ((StaggeredGridLayoutManager.LayoutParams) footer.getLayoutParams()).setFullSpan(true);
            }
            return new BaseViewHolder(footer);
        }
        return new BaseViewHolder(createItemView(parent));
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // The footer row has no data to bind.
        if (getItemViewType(position) == TYPE_RECIPE) {
            bindItem(holder, position, recipes.get(position), listener);
        }
    }
}
