/*
 * A clickable card view built entirely in code: a rounded outline with a plus icon and the
 * add-recipe title side by side, centred. It has only a Context constructor, so it is created from
 * code rather than inflated from a layout.
 */
package com.valvidor.lib.dolib.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valvidor.lib.dolib.ColorRes;
import com.valvidor.lib.dolib.DimenRes;
import com.valvidor.lib.dolib.Drawables;
import com.valvidor.lib.dolib.StringRes;

/**
 * Outlined card with a plus icon and the add-recipe title, built in code.
 */
public class EmptyCardView extends LinearLayout {

    public EmptyCardView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        setClickable(true);

        GradientDrawable outline = new GradientDrawable();
        outline.setCornerRadius(getResources().getDimension(DimenRes.do_card_corner_radius));
        // Stroke width is 2dp converted to pixels and truncated; at density 1.5 that is 3 px.
        outline.setStroke((int) (2 * getResources().getDisplayMetrics().density),
                getResources().getColor(ColorRes.ifttt_black));
        setBackground(outline);

        ImageView plus = new ImageView(context);
        plus.setImageResource(Drawables.ic_overlay_empty_plus);
        // The horizontal orientation puts the icon first and the title after it, each at its
        // natural size.
        addView(plus);

        TextView title = new TextView(context);
        title.setText(StringRes.title_add_recipe);
        title.setTextColor(getResources().getColor(ColorRes.ifttt_black));
        addView(title);
    }
}
