package com.valvidor.lib.dolib.controller;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.valvidor.lib.dolib.DimenRes;

/**
 * Every row gets the same bottom gap and only the first row an equal top gap, so gaps between rows
 * are not doubled.
 */
class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    final RecipePickerController owner;

    SpacingItemDecoration(RecipePickerController owner) {
        this.owner = owner;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        final int childPosition = parent.e(view);
        final int verticalSpacing = view.getResources().getDimensionPixelSize(DimenRes.do_overlay_spacing_top);
        // With a spacing of 8px the first row gets 8 top and 8 bottom, and every other row gets 0
        // top and 8 bottom.
        outRect.set(0, childPosition == 0 ? verticalSpacing : 0, 0, verticalSpacing);
    }
}
