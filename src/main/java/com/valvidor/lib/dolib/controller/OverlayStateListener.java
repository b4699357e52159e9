package com.valvidor.lib.dolib.controller;

/**
 * The hide callbacks come with 350 and the returning flag.
 */
public interface OverlayStateListener {
  void onShowStart(int delay);

  void onHideStart(int duration, boolean returningToRecipe);

  void onShowEnd(int delay);

  void onHideEnd(int duration, boolean returningToRecipe);
}
