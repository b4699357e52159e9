/*
 * Dismiss-animation update hook that fades the buttons, caption label and editor by the animated
 * fraction. It also sets the background drawable's alpha from the animator's integer value.
 */
package com.valvidor.docamera.controllers;

import android.animation.ValueAnimator;
import android.graphics.drawable.Drawable;

class ViewFadeUpdateListener implements ValueAnimator.AnimatorUpdateListener {
	final PhotoEditingController controller;
	final Drawable drawable;

	ViewFadeUpdateListener(PhotoEditingController controller, Drawable drawable) {
		this.controller = controller;
		this.drawable = drawable;
	}

	@Override
	public void onAnimationUpdate(ValueAnimator animation) {
		// Both fades use the same interpolated fraction: at 0.5 the views sit at alpha 0.5, while
		// the 255-to-0 animator gives the drawable 127.
		float factor = 1 - animation.getAnimatedFraction();
		controller.sendButton.setAlpha(factor);
		controller.closeButton.setAlpha(factor);
		controller.drawingButton.setAlpha(factor);
		controller.textButton.setAlpha(factor);
		controller.textView.setAlpha(factor);
		controller.editText.setAlpha(factor);
		int alpha = (Integer) animation.getAnimatedValue();
		drawable.setAlpha(alpha);
	}
}
