/*
 * Sets each item's offsets from one spacing dimension, applied to all four sides of the item.
 */
package com.valvidor.lib.controller.decoration;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.valvidor.lib.R;

/**
 * Even spacing around recipe cards; with a header, the first row keeps none.
 */
public class RecipeItemDecoration extends RecyclerView.ItemDecoration {

    private final boolean hasHeader;

    public RecipeItemDecoration(boolean hasHeader) {
        this.hasHeader = hasHeader;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // RecyclerView zeroes outRect before this call, so returning early gives the header no
        // offsets at all.
        if (hasHeader && parent.getChildAdapterPosition(view) == 0) {
            return;
        }
        // With a spacing of 8px, neighbouring cards end up 16px apart, as each adds its own
        // margin.
        int spacing = view.getResources().getDimensionPixelSize(R.dimen.browse_recipe_spacing);
        outRect.set(spacing, spacing, spacing, spacing);
    }
}
