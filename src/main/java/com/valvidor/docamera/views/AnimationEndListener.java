package com.valvidor.docamera.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * The circle is no longer drawn once the ripple has ended.
 */
class AnimationEndListener extends AnimatorListenerAdapter {

  final AnimatedImageView view;

  AnimationEndListener(AnimatedImageView view) {
    this.view = view;
  }

  @Override
  public void onAnimationEnd(Animator animation) {
    view.animating = false;
    view.invalidate();
  }
}
