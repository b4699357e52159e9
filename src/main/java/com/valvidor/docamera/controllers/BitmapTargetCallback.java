package com.valvidor.docamera.controllers;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

/**
 * Receives the loaded bitmap and finishes a slide-up that a long click deferred.
 */
class BitmapTargetCallback implements com.squareup.picasso.Target {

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
	public void onBitmapLoaded(Bitmap bitmap, com.squareup.picasso.Picasso.LoadedFrom from) {
		// A mutable copy, as the editor draws a caption into the photo it shows.
		this.owner.bitmapHolder.bitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);

		// pendingSlideUp is set by the long click while the bitmap was missing. The deferred slide-up
		// runs once, and pendingSlideUp is cleared.
		if (this.owner.pendingSlideUp) {
			this.owner.pendingSlideUp = false;
			this.owner.slideUpPhoto();
		}
	}

	@Override
	public void onBitmapFailed(Drawable drawable) {
		//Nothing.
	}

	@Override
	public void onPrepareLoad(Drawable drawable) {
		// Clearing the bitmap makes the next long click wait again.
		this.owner.bitmapHolder.bitmap = null;
	}
}
