/*
 * Focus indicator view that animates in when focusing starts and is hidden later by a
 * FadeOutRunnable posted to the main-thread handler. startFocusAnimation first cancels any pending
 * hide, so a new focus is not cut short by an older one. scheduleHide posts that runnable with a
 * 500 ms delay.
 */
package com.valvidor.docamera.views;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.valvidor.docamera.R;

public class AutoFocusCrosshair extends View {

  private Runnable hideRunnable = new FadeOutRunnable(this);

  private Handler handler = new Handler(Looper.getMainLooper());

  public AutoFocusCrosshair(Context context) {
    super(context);
  }

  public void startFocusAnimation() {
    // Without this, a hide scheduled by an earlier focus could fire while this animation is still
    // showing the crosshair.
    handler.removeCallbacks(hideRunnable);

    setBackgroundResource(R.drawable.camera_focus_indicator);
    ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(this, "alpha", 0.f, 1.f);
    ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(this, "scaleX", 1.f, 1.2f);
    // One repeat in REVERSE mode makes the scale go from 1.0 to 1.2 and back. With the set's 200
    // ms duration applied to each child, the pulse lasts 400 ms while the fade-in lasts 200 ms.
    scaleXAnimator.setRepeatCount(1);
    scaleXAnimator.setRepeatMode(ValueAnimator.REVERSE);
    ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(this, "scaleY", 1.f, 1.2f);
    scaleYAnimator.setRepeatCount(1);
    scaleYAnimator.setRepeatMode(ValueAnimator.REVERSE);

    AnimatorSet animatorSet = new AnimatorSet();
    animatorSet.playTogether(alphaAnimator, scaleXAnimator, scaleYAnimator);
    animatorSet.setDuration(200);
    animatorSet.start();
  }

  public void scheduleHide() {
    // Each call posts the runnable again without removing earlier posts. Only startFocusAnimation
    // removes them.
    handler.postDelayed(hideRunnable, 500);
  }
}
