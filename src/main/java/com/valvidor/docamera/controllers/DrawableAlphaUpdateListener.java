/*
 * Applies each frame's integer value from a ValueAnimator as the alpha (0–255) of the given
 * drawable. fadeBackground uses it to take the root background from 255 to 0.
 */
package com.valvidor.docamera.controllers;

import android.animation.ValueAnimator;
import android.graphics.drawable.Drawable;

class DrawableAlphaUpdateListener implements ValueAnimator.AnimatorUpdateListener{

    final PhotoActionController controller;
    final Drawable background;

    DrawableAlphaUpdateListener(PhotoActionController controller, Drawable background) {
        this.controller = controller;
        this.background = background;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        int alpha = (Integer) animation.getAnimatedValue();
        background.setAlpha(alpha);
    }
}
