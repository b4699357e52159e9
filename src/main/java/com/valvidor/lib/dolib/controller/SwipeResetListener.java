/*
 * Negative button of the delete confirmation dialog: it slides the swiped-open row that offered
 * the delete back closed.
 */
package com.valvidor.lib.dolib.controller;

import android.content.DialogInterface;

import com.valvidor.lib.dolib.adapter.PersonalRecipeViewHolder;

class SwipeResetListener implements DialogInterface.OnClickListener {
  final RecipeOverlay overlay;
  final PersonalRecipeViewHolder viewHolder;

  SwipeResetListener(RecipeOverlay overlay, PersonalRecipeViewHolder viewHolder) {
    this.overlay = overlay;
    this.viewHolder = viewHolder;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    // Skipped when the overlay has no adapter, since the reset goes through it.
    if (overlay.adapter != null) {
      overlay.adapter.resetSwipe(viewHolder);
    }
  }
}
