/*
 * Once the animation ends, removes the gallery screen's view from the owner's root and drops the
 * reference.
 */
package com.valvidor.docamera.controllers;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.ViewGroup;

class RemoveOverlayAnimatorListener extends AnimatorListenerAdapter {

	final CameraPagerController owner;

	/**
	 * Constructor.
	 *
	 * @param owner the CameraPagerController that owns this listener.
	 */
	RemoveOverlayAnimatorListener(CameraPagerController owner) {
		this.owner = owner;
	}

	@Override
	public void onAnimationEnd(Animator animation) {
		// The null check makes a second end, after the screen is already gone, do nothing.
		if (this.owner.galleryScreen != null) {
			ViewGroup parent = (ViewGroup) this.owner.getView();
			parent.removeView(this.owner.galleryScreen.getView());
			this.owner.galleryScreen = null;
		}
	}
}
