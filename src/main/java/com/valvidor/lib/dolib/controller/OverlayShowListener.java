/*
 * At animation start the overlay is marked animating, the state listener gets the fixed duration
 * 350 and child clipping is turned on. At the end the overlay is reset to a hidden state that is
 * ready to show again, and a cancelled set only clears shown.
 */
package com.valvidor.lib.dolib.controller;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.valvidor.lib.dolib.DoPrefs;

/**
 * Hide animation listener; returningToRecipe is the flag from hide.
 */
class OverlayShowListener extends AnimatorListenerAdapter {

  final RecipeOverlay overlay;
  final boolean returningToRecipe;

  OverlayShowListener(RecipeOverlay overlay, boolean returningToRecipe) {
    this.overlay = overlay;
    this.returningToRecipe = returningToRecipe;
  }

  @Override
  public void onAnimationStart(Animator animation) {
    overlay.animating = true;
    if (overlay.overlayListener != null) {
      overlay.overlayListener.onHideStart(350, returningToRecipe);
    }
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
      overlay.overlayListener.onHideEnd(350, returningToRecipe);
    }
    // The root leaves layout, and the toolbar alpha returns to 1 after the toolbar fade in hide,
    // so the next show does not start with an invisible toolbar.
    overlay.getView().setVisibility(View.GONE);
    overlay.toolbar.setAlpha(1f);
    overlay.callbacks.onOverlayHidden();
    // Cleared only after the host is told, so a show called from onOverlayHidden is still dropped
    // by showAnimated.
    overlay.animating = false;
    overlay.bottomBanner.refresh();
    overlay.topBanner.refresh();
    overlay.recipeList.setClipChildren(false);
    // The reorder prompt follows the lock preference, which saveRecipeOrder sets after the first
    // reorder; notifyDataSetChanged rebinds every row so the change appears.
    overlay.adapter.setShowReorderPrompt(!DoPrefs.isOverlayReorderingLocked(overlay.activity));
    overlay.adapter.notifyDataSetChanged();
  }
}
