/*
 * Posted by reloadRecipes when the recipe count changed, it picks the visible banner again after
 * the list updates.
 */
package com.valvidor.lib.dolib.controller;

class ReloadRunnable implements Runnable {
  final RecipeOverlay overlay;

  ReloadRunnable(RecipeOverlay overlay) {
    this.overlay = overlay;
  }

  @Override public void run() {
    overlay.updateBanners(0);
  }
}
