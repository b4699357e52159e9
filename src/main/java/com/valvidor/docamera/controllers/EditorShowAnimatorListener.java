package com.valvidor.docamera.controllers;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.valvidor.lib.dolib.view.TouchArea;

/**
 * Freezes the preview when the sent photo's ripple into its status dot starts, and releases the
 * confirmation view and editor when it ends.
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
		this.owner.controller.cameraPreview.stopPreview();
		this.owner.controller.cameraPreview.setNeedBorder(false);

		if (this.owner.controller.photoActionController != null) {
			this.owner.controller.photoActionController.fadeOutCancelText();
			this.owner.controller.photoActionController.highlightTouchArea(TouchArea.NONE);
		}
	}

	@Override
	public void onAnimationEnd(Animator animation) {
		this.owner.statusDotView.finish();

		// Both references are nulled after release, so a repeated end callback skips them.
		if (this.owner.controller.photoActionController != null) {
			this.owner.controller.photoActionController.removeFromContainer();
			this.owner.controller.photoActionController = null;
		}

		if (this.owner.controller.editingController != null) {
			this.owner.controller.editingController.dismissEditor(false);
			this.owner.controller.editingController = null;
		}

		// Forwarded last, so the controller's listener sees the confirmation view and editor
		// already cleared; its start resumes the camera preview.
		this.owner.controller.resetStateListener.onAnimationStart(animation);
		this.owner.controller.resetStateListener.onAnimationEnd(animation);
	}
}
