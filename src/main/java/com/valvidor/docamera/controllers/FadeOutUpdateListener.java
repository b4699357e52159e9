/*
 * Sets each animation frame's value as the alpha of flashButton, switchCameraButton, doButtonView
 * and galleryButton, so all four fade in step.
 */
package com.valvidor.docamera.controllers;

import android.animation.ValueAnimator;

class FadeOutUpdateListener implements ValueAnimator.AnimatorUpdateListener {

	final CameraPagerController owner;

	/**
	 * Constructor.
	 *
	 * @param owner the CameraPagerController that owns this listener.
	 */
	FadeOutUpdateListener(CameraPagerController owner) {
		this.owner = owner;
	}

	@Override
	public void onAnimationUpdate(ValueAnimator animation) {
		// The cast needs an animator over float values; any other value type throws
		// ClassCastException here.
		float alpha = (float) animation.getAnimatedValue();

		this.owner.flashButton.setAlpha(alpha);
		this.owner.switchCameraButton.setAlpha(alpha);
		this.owner.doButtonView.setAlpha(alpha);
		this.owner.galleryButton.setAlpha(alpha);
	}
}
