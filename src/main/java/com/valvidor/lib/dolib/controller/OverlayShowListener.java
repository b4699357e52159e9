package com.valvidor.lib.dolib.controller;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.valvidor.lib.dolib.DoPrefs;

/**
 * Hide animation listener; showing carries the returning flag from setOverlayVisible.
 */
class OverlayShowListener extends AnimatorListenerAdapter {

  final RecipeOverlay overlay;
  final boolean showing;

  OverlayShowListener(RecipeOverlay overlay, boolean showing) {
    this.overlay = overlay;
    this.showing = showing;
  }

  @Override
  public void onAnimationStart(Animator animation) {
    overlay.animating = true;
    if (overlay.overlayListener != null) {
      overlay.overlayListener.onShowStartAnimated(350, showing);
    }
    // Clipping stays on while cards animate and is turned off again at the end.
    overlay.recipeList.setClipChildren(true);
  }

  @Override
  public void onAnimationCancel(Animator animation) {
    overlay.shown = false;
  }

  @Override
  public void onAnimationEnd(Animator animation) {
    overlay.shown = false;
    if (overlay.overlayListener != null) {
      overlay.overlayListener.onShowEndAnimated(350, showing);
    }
    overlay.getView().setVisibility(View.GONE);
    // The toolbar was faded separately, so its alpha is restored for the next show.
    overlay.toolbar.setAlpha(1f);
    overlay.callbacks.onOverlayHidden();
    overlay.animating = false;
    overlay.bottomCards.refresh();
    overlay.topCards.refresh();
    overlay.recipeList.setClipChildren(false);
    overlay.adapter.setShowReorderPrompt(!DoPrefs.isOverlayReorderingLocked(overlay.activity));
    overlay.adapter.notifyDataSetChanged();
  }
}
