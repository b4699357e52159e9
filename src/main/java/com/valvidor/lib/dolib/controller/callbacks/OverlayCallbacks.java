package com.valvidor.lib.dolib.controller.callbacks;

/**
 * What the recipe overlay tells its host: the chosen recipe, show and hide, and list changes.
 */
public interface OverlayCallbacks {
  void onRecipeSelected(String recipeId);

  void onOverlayShown();

  void onOverlayHidden();

  void onRecipeDeleted();

  void onRecipeMoved(int position);
}
