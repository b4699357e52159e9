package com.valvidor.lib.dolib.controller;

/**
 * The Animated variants fire on hide, with 350 and the returning flag.
 */
public interface OverlayStateListener {
  void onShowStart(int delay);

  void onShowStartAnimated(int duration, boolean showPrevious);

  void onShowEnd(int delay);

  void onShowEndAnimated(int duration, boolean showPrevious);
}
