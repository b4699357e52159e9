/*
 * Animator listener that removes the editor from its container when an animation ends. It passes
 * along whether editing was in place, which decides whether the full-size bitmap is recycled.
 */
package com.valvidor.docamera.controllers;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class HideOnAnimationEndListener extends AnimatorListenerAdapter {
	final PhotoEditingController controller;
	final boolean hideAfterAnimation;

	HideOnAnimationEndListener(PhotoEditingController controller, boolean hideAfterAnimation) {
		this.controller = controller;
		this.hideAfterAnimation = hideAfterAnimation;
	}

	@Override
	public void onAnimationEnd(Animator animation) {
		controller.dismissEditor(hideAfterAnimation);
	}
}
