/*
 * Animated button whose press and release animations can be switched off. While frozen, both
 * overrides skip the superclass animation and do nothing else.
 */
package com.valvidor.docamera.views;

import android.content.Context;
import android.util.AttributeSet;

import com.valvidor.lib.dolib.view.AnimatedButton;

public class CameraAnimatedButton extends AnimatedButton {

  private boolean frozen;

  public CameraAnimatedButton(Context context) {
    super(context);
  }

  public CameraAnimatedButton(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public CameraAnimatedButton(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  /**
   * Only gates later calls to pressAnimation and releaseAnimation. Nothing already running is
   * stopped here.
   */
  public void setFreezed(boolean freezed) {
    this.frozen = freezed;
  }

  @Override protected void pressAnimation() {
    if (!frozen) super.pressAnimation();
  }

  @Override protected void releaseAnimation() {
    if (!frozen) super.releaseAnimation();
  }
}
