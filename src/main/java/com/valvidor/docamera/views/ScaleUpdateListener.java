/*
 * Applies each frame of a float animator to both the X and Y scale, so the image keeps its
 * proportions: 1 is natural size and 0.5 is half.
 */
package com.valvidor.docamera.views;

import android.animation.ValueAnimator;

/**
 * Scales the image evenly by the animated value.
 */
class ScaleUpdateListener implements ValueAnimator.AnimatorUpdateListener {

  final AnimatedImageView view;

  ScaleUpdateListener(AnimatedImageView view) {
    this.view = view;
  }

  @Override
  public void onAnimationUpdate(ValueAnimator animation) {
    // The animator must produce Float values, or this cast fails.
    float scale = (Float) animation.getAnimatedValue();
    view.setScaleX(scale);
    view.setScaleY(scale);
  }
}
