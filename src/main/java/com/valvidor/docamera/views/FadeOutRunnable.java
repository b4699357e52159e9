/*
 * A task that can be posted to hide the crosshair later, animating its alpha to 0 over 200 ms
 * without moving it.
 */
package com.valvidor.docamera.views;

/**
 * Fades the focus crosshair out.
 */
class FadeOutRunnable implements Runnable {

  final AutoFocusCrosshair crosshair;

  FadeOutRunnable(AutoFocusCrosshair crosshair) {
    this.crosshair = crosshair;
  }

  @Override
  public void run() {
    crosshair.animate().alpha(0f).setDuration(200).start();
  }
}
