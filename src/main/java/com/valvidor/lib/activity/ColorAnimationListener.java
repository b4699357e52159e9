/*
 * Receives every frame of the toolbar color animation that SharedRecipeLoadCallback starts, and
 * paints the interpolated color onto the activity's toolbar drawable; when
 * ActivityUtils.isLollipop() is true it also paints a darkened copy onto the status bar.
 */
package com.valvidor.lib.activity;

import android.animation.ValueAnimator;

import com.valvidor.lib.ActivityUtils;
import com.valvidor.lib.views.ViewDrawableUtils;

class ColorAnimationListener implements ValueAnimator.AnimatorUpdateListener {

    final SharedRecipeLoadCallback parent;

    ColorAnimationListener(SharedRecipeLoadCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        // The animator was built with ofInt and an ArgbEvaluator, so the animated value is a
        // packed ARGB int and this cast holds.
        int value = (int) valueAnimator.getAnimatedValue();
        parent.activity.toolbarBackground.setColor(value);
        if (ActivityUtils.isLollipop()) {
            parent.activity.getWindow().setStatusBarColor(ViewDrawableUtils.darkenColor(value));
        }
    }
}
