package com.valvidor.lib.dolib.controller;

import com.valvidor.lib.dolib.controller.callbacks.OverlayCallbacks;

/**
 * The overlay callbacks as a host extends them: the host overrides what it reacts to.
 */
public abstract class RecipeSelectionListener implements OverlayCallbacks {

  public abstract void onPageSelected(int position);

  public abstract void onEmptyCardClick();

  @Override public void onOverlayShown() {
  }

  @Override public void onOverlayHidden() {
  }

  @Override public void onRecipeDeleted() {
  }

  @Override public void onRecipeMoved(int position) {
  }
}
