package com.valvidor.docamera.controllers;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.valvidor.lib.dolib.view.RelativePosition;

/**
 * Freezes the preview when the editor show animation starts, and releases the confirmation view
 * and editor when it ends.
 */
class EditorShowAnimatorListener extends AnimatorListenerAdapter {

	final DotAnimationRunnable owner;

	/**
	 * Constructor.
	 *
	 * @param owner the DotAnimationRunnable that owns this listener.
	 */
	EditorShowAnimatorListener(DotAnimationRunnable owner) {
		this.owner = owner;
	}

	@Override
	public void onAnimationStart(Animator animation) {
		this.owner.controller.cameraPreview.freezePreview();
		this.owner.controller.cameraPreview.setNeedBorder(false);

		if (this.owner.controller.confirmationView != null) {
			this.owner.controller.confirmationView.beginTransition();
			this.owner.controller.confirmationView.setPosition(RelativePosition.NONE);
		}
	}

	@Override
	public void onAnimationEnd(Animator animation) {
		this.owner.dot.finish();

		// Both references are nulled after release, so a repeated end callback skips them.
		if (this.owner.controller.confirmationView != null) {
			this.owner.controller.confirmationView.dismiss();
			this.owner.controller.confirmationView = null;
		}

		if (this.owner.controller.postCaptureAnimator != null) {
			this.owner.controller.postCaptureAnimator.dismissEditor(false);
			this.owner.controller.postCaptureAnimator = null;
		}

		// Forwarded last, so the controller's listener sees the confirmation view and editor
		// already cleared.
		this.owner.controller.animationEndListener.onAnimationEnd(animation);
	}
}
