/*
 * Turns a single tap on the recipe list into a dismiss, tracked as a "cancel" close, unless a show
 * or hide animation is running.
 */
package com.valvidor.lib.dolib.controller;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.valvidor.lib.analytics.EventTracker;

class OverlayTapListener extends GestureDetector.SimpleOnGestureListener {
  final RecipeOverlay overlay;

  OverlayTapListener(RecipeOverlay overlay) {
    this.overlay = overlay;
  }

  @Override
  public boolean onSingleTapUp(MotionEvent event) {
    if (!overlay.animating) {
      overlay.dismiss();
      EventTracker.getInstance(overlay.activity).trackRecipeOverlayClosed("cancel");
    }
    // Returns true even when the tap is ignored, so it still counts as handled.
    return true;
  }

}
