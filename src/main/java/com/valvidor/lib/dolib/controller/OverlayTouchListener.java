/*
 * Feeds every touch on the recipe list to the overlay's gesture detector; when the detector
 * handles an event, true is returned and the list does not process it further.
 */
package com.valvidor.lib.dolib.controller;

import android.view.MotionEvent;
import android.view.View;

class OverlayTouchListener implements View.OnTouchListener {
  final RecipeOverlay overlay;

  OverlayTouchListener(RecipeOverlay overlay) {
    this.overlay = overlay;
  }

  @Override
  public boolean onTouch(View v, MotionEvent event) {
    return overlay.gestureDetector.onTouchEvent(event);
  }
}
