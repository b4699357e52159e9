package com.valvidor.docamera.controllers;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

/**
 * Receives the loaded bitmap and finishes a slide-up that a long click deferred.
 */
class BitmapTargetCallback implements com.squareup.b.bk {

	final CameraPagerController owner;

	/**
	 * Constructor.
	 *
	 * @param owner the CameraPagerController that owns this callback.
	 */
	BitmapTargetCallback(CameraPagerController owner) {
		this.owner = owner;
	}

	@Override
	public void a(Bitmap bitmap, com.squareup.b.as from) {
		this.owner.capturedPhoto.bitmap = bitmap;

		// busy is set by the long click while the bitmap was missing. The deferred slide-up runs
		// once, and busy is cleared.
		if (this.owner.busy) {
			this.owner.busy = false;
			this.owner.slideUpPhoto();
		}
	}

	@Override
	public void a(Drawable drawable) {
		//Nothing.
	}

	@Override
	public void b(Drawable drawable) {
		// Clearing the bitmap makes the next long click wait again.
		this.owner.capturedPhoto.bitmap = null;
	}
}
