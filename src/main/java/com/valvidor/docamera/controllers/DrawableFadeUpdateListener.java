/*
 * Animator update hook that applies the animator's current integer value as a drawable's alpha. It
 * is used to fade the editor background.
 */
package com.valvidor.docamera.controllers;

import android.animation.ValueAnimator;
import android.graphics.drawable.Drawable;

class DrawableFadeUpdateListener implements ValueAnimator.AnimatorUpdateListener {
	final SendClickListener sendListener;
	final Drawable drawable;

	DrawableFadeUpdateListener(SendClickListener sendListener, Drawable drawable) {
		this.sendListener = sendListener;
		this.drawable = drawable;
	}

	@Override
	public void onAnimationUpdate(ValueAnimator animation) {
		// fade the editor background
		int alpha = (Integer) animation.getAnimatedValue();
		// The animated value must be an Integer in 0..255; SendClickListener drives it from 255
		// down to 0.
		drawable.setAlpha(alpha);
	}
}
