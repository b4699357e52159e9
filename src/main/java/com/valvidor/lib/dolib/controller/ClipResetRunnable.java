/*
 * Turns child clipping back off on the recipe list; ShowRunnable posts it 1250 ms after the
 * entrance starts.
 */
package com.valvidor.lib.dolib.controller;

class ClipResetRunnable implements Runnable {
  final ShowRunnable showRunnable;

  ClipResetRunnable(ShowRunnable showRunnable) {
    this.showRunnable = showRunnable;
  }

  @Override
  public void run() {
    showRunnable.overlay.recipeList.setClipChildren(false);
  }
}
