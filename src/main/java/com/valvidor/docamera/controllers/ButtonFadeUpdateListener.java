/*
 * Animator update hook that fades the editor's four buttons from opaque to invisible as the
 * animation runs. It reaches the controller through the send listener that created it.
 */
package com.valvidor.docamera.controllers;

import android.animation.ValueAnimator;

class ButtonFadeUpdateListener implements ValueAnimator.AnimatorUpdateListener {
	final SendClickListener sendListener;

	ButtonFadeUpdateListener(SendClickListener sendListener) {
		this.sendListener = sendListener;
	}

	@Override
	public void onAnimationUpdate(ValueAnimator animation) {
		// fade the buttons along with the editor background
		float factor = 1 - animation.getAnimatedFraction();
		// Worked example: a fraction of 0.25 gives each button alpha 0.75, and the end of the
		// animation leaves them all at 0.
		sendListener.controller.sendButton.setAlpha(factor);
		sendListener.controller.closeButton.setAlpha(factor);
		sendListener.controller.drawingButton.setAlpha(factor);
		sendListener.controller.textButton.setAlpha(factor);
	}
}
