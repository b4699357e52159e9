/*
 * Scales the do button uniformly from a float animator: on each frame it copies the animated value
 * into both scaleX and scaleY of the controller's doButton.
 */
package com.valvidor.docamera.controllers;

import android.animation.ValueAnimator;

class ButtonScaleUpdateListener implements ValueAnimator.AnimatorUpdateListener{

    final CameraPagerRecipeController controller;

    ButtonScaleUpdateListener(CameraPagerRecipeController controller) {
        this.controller = controller;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float scale = (Float) animation.getAnimatedValue();
        controller.doButton.setScaleX(scale);
        controller.doButton.setScaleY(scale);
    }
}
