package com.valvidor.lib.dolib.controller;

/**
 * The hide callbacks come with 350 and the returning flag.
 */
public interface OverlayStateListener {
  void onShowStart(int duration);

  void onHideStart(int duration, boolean returningToRecipe);

  void onShowEnd(int duration);

  void onHideEnd(int duration, boolean returningToRecipe);
}
