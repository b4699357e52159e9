/*
 * Gives the last row of the recipe picker's list a medium bottom margin, reading the item count
 * from the picker's adapter at layout time.
 */
package com.valvidor.lib.dolib.controller;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;

import com.valvidor.lib.controller.decoration.PositionItemDecoration;
import com.valvidor.lib.dolib.DimenRes;

class LastItemMarginDecoration extends PositionItemDecoration {
    final RecipePickerController owner;

    public LastItemMarginDecoration(RecipePickerController owner) {
        super(false, false);
        this.owner = owner;
    }

    @Override
    protected void applyOffsets(int position, Rect outRect, RecyclerView parent) {
        // The count is read on every call, so after refreshRecipes the margin moves to the new
        // last row; with 4 items only position 3 matches.
        if (position == owner.adapter.getItemCount() - 1) {
            outRect.set(0, 0, 0, owner.activity.getResources().getDimensionPixelSize(DimenRes.generic_margin_padding_med));
        }
    }
}
