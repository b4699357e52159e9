/*
 * Takes flashView out of the layout when its animation ends.
 */
package com.valvidor.docamera.controllers;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class HideViewAnimatorListener extends AnimatorListenerAdapter {

	final CameraPagerController owner;

	/**
	 * Constructor.
	 *
	 * @param owner the CameraPagerController that owns this listener.
	 */
	HideViewAnimatorListener(CameraPagerController owner) {
		this.owner = owner;
	}

	@Override
	public void onAnimationEnd(Animator animation) {
		this.owner.flashView.setVisibility(View.GONE);
		// Alpha goes back to fully opaque after hiding, so the view is not still transparent the
		// next time it is made visible.
		this.owner.flashView.setAlpha(1.0f);
	}
}
