package com.valvidor.lib.dolib.controller.decoration;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.valvidor.lib.dolib.controller.SpacingProvider;

/**
 * Every row gets the same bottom gap and only the first row an equal top gap, so gaps between rows
 * are not doubled.
 */
public class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    final SpacingProvider spacingProvider;

    public SpacingItemDecoration(SpacingProvider spacingProvider) {
        this.spacingProvider = spacingProvider;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        final int childPosition = parent.getChildAdapterPosition(view);
        final int verticalSpacing = spacingProvider.getSpacing(view.getResources(), childPosition);
        // With a spacing of 8px the first row gets 8 top and 8 bottom, and every other row gets 0
        // top and 8 bottom; the provider may give the first row its own spacing.
        outRect.set(0, childPosition == 0 ? verticalSpacing : 0, 0, verticalSpacing);
    }
}
