package com.valvidor.docamera.views;

import android.animation.ValueAnimator;

/**
 * Shrinks the circle drawn over the image to the animated radius while it becomes opaque.
 */
class AlphaUpdateListener implements ValueAnimator.AnimatorUpdateListener {

  final AnimatedImageView view;

  AlphaUpdateListener(AnimatedImageView view) {
    this.view = view;
  }

  @Override
  public void onAnimationUpdate(ValueAnimator animation) {
    view.radius = (Integer) animation.getAnimatedValue();
    view.paint.setAlpha((int) (255 * animation.getAnimatedFraction()));
    view.invalidate();
  }
}
