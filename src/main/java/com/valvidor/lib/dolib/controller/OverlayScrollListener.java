/*
 * Keeps the overlay's scrolling flag in step with the list's scroll state, and when a scroll
 * begins closes swiped-open cards by passing null to closeOtherCards.
 */
package com.valvidor.lib.dolib.controller;

import android.support.v7.widget.RecyclerView;

class OverlayScrollListener extends RecyclerView.OnScrollListener {
  final RecipeOverlay overlay;

  OverlayScrollListener(RecipeOverlay overlay) {
    this.overlay = overlay;
  }

  @Override
  public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
      overlay.scrolling = false;
    } else if (!overlay.scrolling) {
      overlay.scrolling = true;
      // Only on the first non-idle state, so dragging followed by settling does not repeat the
      // reset.
      overlay.closeOtherCards(null);
    }
  }
}
