package com.valvidor.docamera.views;

import android.animation.ValueAnimator;

/**
 * Moves the image towards the target left/top as the animated value runs from 1 to 0.
 */
class TranslateUpdateListener implements ValueAnimator.AnimatorUpdateListener {

  final AnimatedImageView view;
  final int x;
  final int y;

  TranslateUpdateListener(AnimatedImageView view, int x, int y) {
    this.view = view;
    this.x = x;
    this.y = y;
  }

  @Override
  public void onAnimationUpdate(ValueAnimator animation) {
    float remaining = (Float) animation.getAnimatedValue();
    view.setTranslationX((1 - remaining) * (x - view.getLeft()));
    view.setTranslationY((1 - remaining) * (y - view.getTop()));
  }
}
