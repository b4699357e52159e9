package com.valvidor.docamera.controllers;

import android.view.View;

import com.valvidor.docamera.capture.CameraHelper;
import com.valvidor.docamera.capture.ImageThumbnail;
import com.valvidor.lib.image.ImageLoader;

/**
 * A long click slides up the last photo, waiting for it to load when needed.
 */
class RecycleLongClickListener implements View.OnLongClickListener {

	final CameraPagerController owner;

	/**
	 * Constructor.
	 *
	 * @param owner the CameraPagerController that owns this listener.
	 */
	RecycleLongClickListener(CameraPagerController owner) {
		this.owner = owner;
	}

	@Override
	public boolean onLongClick(View v) {
		// Ignored unless the gallery button is visible.
		if (this.owner.galleryButton.getVisibility() == View.VISIBLE) {
			if (this.owner.capturedPhoto.bitmap == null) {
				// No load starts here. The slide-up waits for BitmapTargetCallback.
				this.owner.busy = true;
			} else if (this.owner.capturedPhoto.bitmap.isRecycled()) {
				// A recycled bitmap is reloaded from the last thumbnail. With no thumbnail, it
				// slides up without reloading.
				ImageThumbnail item = CameraHelper.getLastThumbnail(this.owner.context);
				if (item != null) {
					String uri = item.path;
					ImageLoader.load(this.owner.context, this.owner.imageTarget, "file:" + uri, true);
					this.owner.busy = true;
				} else {
					this.owner.slideUpPhoto();
				}
			} else {
				this.owner.slideUpPhoto();
			}
		}

		// Always consumed, so no click follows the long click.
		return true;
	}
}
