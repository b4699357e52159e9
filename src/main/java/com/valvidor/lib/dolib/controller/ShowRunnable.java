/*
 * Plays the overlay's entrance: it hides every attached card's contents, fades the root view to
 * full opacity, then staggers each card's own animation, brings in the banners and schedules
 * clipping to turn off. The start and end of the fade reach listeners through
 * ShowAnimationListener.
 */
package com.valvidor.lib.dolib.controller;

import android.support.v4.view.ViewCompat;
import android.view.View;
import android.widget.LinearLayout;

import com.valvidor.lib.dolib.adapter.PersonalRecipeViewHolder;

/**
 * Runs once the list has laid out its children. duration is the root fade's, 350 or 0.
 */
class ShowRunnable implements Runnable {
  final RecipeOverlay overlay;
  final int duration;

  ShowRunnable(RecipeOverlay overlay, int duration) {
    this.overlay = overlay;
    this.duration = duration;
  }

  @Override
  public void run() {
    // Hide all the child contents of each card
    overlay.hideCardContents();
    // Animate in the root container
    overlay.getView().animate()
        .alpha(1f)
        .setDuration(duration)
        .setListener(new ShowAnimationListener(this))
        .start();

    // Always ends at 1000 after the addition below, whatever the row count.
    int bannerStartDelay = 0;
    // Animate the contents of each card
    int childCount = overlay.recipeList.getChildCount();
    for (int i = 0; i < childCount; i++) {
      View child = overlay.recipeList.getChildAt(i);
      PersonalRecipeViewHolder vh = (PersonalRecipeViewHolder) overlay.recipeList.getChildViewHolder(child);
      if (vh.controller instanceof OverlayCardController) {
        OverlayCardController overlayCardController = ((OverlayCardController) vh.controller);
        // Example: the first three attached rows start at 100, 200 and 300 ms.
        overlayCardController.animateIn((i + 1) * 100L);
      } else if (vh.controller instanceof EmptyCardController) {
        EmptyCardController emptyCardController = ((EmptyCardController) vh.controller);
        emptyCardController.animateIn((i + 1) * 100L);
      } else if (vh.itemView instanceof LinearLayout) {
        // Rows built on a LinearLayout wait until every card's slot has passed. Example: 4
        // attached rows gives 500 ms.
        ViewCompat.animate(vh.itemView)
            .alpha(1.0F)
            .withLayer()
            .setStartDelay((childCount + 1) * 100L);
      }
    }
    bannerStartDelay += 1000;
    overlay.updateBanners(bannerStartDelay);

    // 1000 + 250 means clipping turns off 1250 ms after the entrance starts.
    overlay.recipeList.postDelayed(new ClipResetRunnable(this),
        bannerStartDelay + 250);
  }
}
