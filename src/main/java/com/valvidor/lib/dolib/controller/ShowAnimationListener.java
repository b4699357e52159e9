/*
 * Follows the root view's fade-in started by ShowRunnable. At start it reports the duration to the
 * state listener, marks the overlay animating and turns clipping on. At end it reports again and
 * clears animating.
 */
package com.valvidor.lib.dolib.controller;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class ShowAnimationListener extends AnimatorListenerAdapter {
  final ShowRunnable showRunnable;

  ShowAnimationListener(ShowRunnable showRunnable) {
    this.showRunnable = showRunnable;
  }

  @Override
  public void onAnimationStart(Animator animation) {
    if (showRunnable.overlay.overlayListener != null) {
      showRunnable.overlay.overlayListener.onShowStart(showRunnable.duration);
    }
    showRunnable.overlay.animating = true;
    // Clipping stays on until ClipResetRunnable runs, 1250 ms after the entrance began.
    showRunnable.overlay.recipeList.setClipChildren(true);
  }

  @Override
  public void onAnimationEnd(Animator animation) {
    if (showRunnable.overlay.overlayListener != null) {
      // The fade duration, 350 or 0.
      showRunnable.overlay.overlayListener.onShowEnd(showRunnable.duration);
    }
    showRunnable.overlay.animating = false;
  }
}
