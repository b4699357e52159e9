package com.valvidor.docamera.controllers;

import android.graphics.Bitmap;
import android.view.View;

import com.valvidor.docamera.views.AnimatedImageView;

/**
 * Connects the editor's outcomes back to the controller.
 */
class ImageTransitionCallback implements PhotoEditingCallback {

	final ApplyImageRunnable owner;

	/**
	 * Constructor.
	 *
	 * @param owner the ApplyImageRunnable that owns this callback.
	 */
	ImageTransitionCallback(ApplyImageRunnable owner) {
		this.owner = owner;
	}

	@Override
	public void onEditingComplete(final AnimatedImageView view, final Bitmap editedBitmap, final String caption) {
		// Recipe and position are fixed when the runnable is built, but holding is read when editing
		// completes.
		this.owner.owner.sendPhoto(editedBitmap, view, this.owner.recipeId, this.owner.position, caption, true,
			this.owner.owner.holdCapture);
	}

	@Override
	public void onCancelingEditing(final View view) {
		// Cancelling the editor cancels the whole capture.
		this.owner.owner.cancelCapture(true);
	}
}
