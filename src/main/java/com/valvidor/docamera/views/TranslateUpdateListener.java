/*
 * Moves the view by translation and leaves its layout position alone: at an animated value of 1 it
 * sits at its layout place, and at 0 its top-left reaches targetLeft and targetTop.
 */
package com.valvidor.docamera.views;

import android.animation.ValueAnimator;

/**
 * Moves the image towards the target left/top as the animated value runs from 1 to 0.
 */
class TranslateUpdateListener implements ValueAnimator.AnimatorUpdateListener {

  final AnimatedImageView view;
  final int targetLeft;
  final int targetTop;

  TranslateUpdateListener(AnimatedImageView view, int targetLeft, int targetTop) {
    this.view = view;
    this.targetLeft = targetLeft;
    this.targetTop = targetTop;
  }

  @Override
  public void onAnimationUpdate(ValueAnimator animation) {
    float remaining = (Float) animation.getAnimatedValue();
    // With a left of 100 and a target of 40, a value of 0.25 gives a translation of 0.75 * -60 =
    // -45.
    view.setTranslationX((1 - remaining) * (targetLeft - view.getLeft()));
    view.setTranslationY((1 - remaining) * (targetTop - view.getTop()));
  }
}
