/*
 * Handles the toolbar navigation button by calling the overlay's dismiss, which closes any open
 * banner dialog before hiding.
 */
package com.valvidor.lib.dolib.controller;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
  final RecipeOverlay overlay;

  CancelClickListener(RecipeOverlay overlay) {
    this.overlay = overlay;
  }

  @Override
  public void onClick(View v) {
    overlay.dismiss();
  }
}
