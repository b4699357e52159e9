/*
 * Spaces and separates RecyclerView items according to their layout manager: getItemOffsets
 * reserves room around each item, and onDraw paints gray bars into that room. Multi-span grids and
 * horizontal staggered grids get grid spacing on all four sides, while single-line layouts get
 * list spacing on one edge. Bars are drawn only when isVerticalLayout agrees, and each bar is as
 * tall as the list spacing, so it fills the bottom gap reserved for a vertical list.
 */
package com.valvidor.lib.decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

import com.valvidor.lib.ColorResources;
import com.valvidor.lib.DimenResources;

public class ListDividerDecoration extends BaseDecoration {

    public ListDividerDecoration(boolean shouldIncludeSpacing, boolean shouldIncludeLast) {
        super(shouldIncludeSpacing, shouldIncludeLast);
    }

    /**
     * RecyclerView calls this before drawing the item views, so the bars sit beneath the children,
     * in the gaps left by the item offsets.
     */
    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        drawDividers(c, parent);
    }

    /**
     * Picks one offset pattern from the layout manager's type, and any other manager, or none,
     * leaves outRect untouched. The list and grid spacings are separate dimension resources, read
     * from the parent's context on every call.
     */
    @Override
    protected void getItemOffsets(int position, Rect outRect, RecyclerView parent) {
        int listSpacing = getListSpacing(parent.getContext());
        if (parent.getLayoutManager() instanceof LinearLayoutManager) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) parent.getLayoutManager();
            // This is checked inside the LinearLayoutManager branch, so it applies only to
            // managers that are both types. When getSpanCount() is 1 or less, the orientation rules below
            // apply instead.
            if (layoutManager instanceof GridLayoutManager && ((GridLayoutManager) layoutManager).getSpanCount() > 1) {
                int spacing = getGridSpacing(parent.getContext());
                outRect.set(spacing, spacing, spacing, spacing);
            } else if (layoutManager.getOrientation() == LinearLayoutManager.HORIZONTAL) {
                outRect.set(0, 0, listSpacing, 0);
            } else {
                // Vertical lists keep the gap at the bottom edge, which is where drawDividers
                // paints.
                outRect.set(0, 0, 0, listSpacing);
            }
        } else if (parent.getLayoutManager() instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager layoutManager = (StaggeredGridLayoutManager) parent.getLayoutManager();
            if (layoutManager.getOrientation() == StaggeredGridLayoutManager.VERTICAL) {
                // A single-span vertical staggered grid gets the gap on its right edge; with more
                // spans the gap goes to the bottom.
                if (layoutManager.getSpanCount() == 1) {
                    outRect.set(0, 0, listSpacing, 0);
                } else {
                    outRect.set(0, 0, 0, listSpacing);
                }
            } else {
                // This matches the all-sides grid spacing used for GridLayoutManager above.
                int spacing = getGridSpacing(parent.getContext());
                outRect.set(spacing, spacing, spacing, spacing);
            }
        }
    }

    private int getListSpacing(Context context) {
        return context.getResources().getDimensionPixelSize(DimenResources.if_item_decor_list);
    }

    private int getGridSpacing(Context context) {
        return context.getResources().getDimensionPixelSize(DimenResources.if_item_decor_grid);
    }

    /**
     * Starts at true, so any manager other than the two grid types counts as vertical, including a
     * horizontal LinearLayoutManager. A GridLayoutManager counts only with exactly one span,
     * whatever its orientation.
     */
    private boolean isVerticalLayout(RecyclerView parent) {
        boolean isVertical = true;
        if (parent.getLayoutManager() instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager layoutManager = (StaggeredGridLayoutManager) parent.getLayoutManager();
            isVertical = layoutManager.getOrientation() == StaggeredGridLayoutManager.VERTICAL;
        } else if (parent.getLayoutManager() instanceof GridLayoutManager) {
            GridLayoutManager layoutManager = (GridLayoutManager) parent.getLayoutManager();
            isVertical = layoutManager.getSpanCount() == 1;
        }
        return isVertical;
    }

    private void drawDividers(Canvas c, RecyclerView parent) {
        if (isVerticalLayout(parent)) {
            // Each bar spans the parent's width inside its left and right padding.
            int left = parent.getPaddingLeft();
            int right = parent.getWidth() - parent.getPaddingRight();

            Paint p = new Paint();
            p.setColor(parent.getResources().getColor(ColorResources.ifttt_gray_light));

            // When the base class flag is set, no divider is drawn below the last child.
            int childCount = includeLast() ? parent.getChildCount() - 1 : parent.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View child = parent.getChildAt(i);

                // Every child must carry RecyclerView.LayoutParams, or this cast throws
                // ClassCastException.
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

                // Each bar starts just below the child's bottom margin. For a child ending at 200
                // px with an 8 px margin and 2 px list spacing, the bar covers 208 to 210.
                int top = child.getBottom() + params.bottomMargin;
                int bottom = top + parent.getResources().getDimensionPixelSize(DimenResources.if_item_decor_list);

                c.drawRect(left, top, right, bottom, p);
            }
        }
    }

}
