/*
 * Handles a long click on the owner's view by sliding up the last photo, acting only while the
 * gallery button is visible.
 */
package com.valvidor.docamera.controllers;

import android.view.View;

import com.valvidor.docamera.capture.CameraHelper;
import com.valvidor.docamera.capture.ImageThumbnail;
import com.valvidor.lib.images.ImageLoader;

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
		if (this.owner.galleryButton.getVisibility() == View.VISIBLE) {
			// With no bitmap yet, the slide-up is deferred until BitmapTargetCallback receives
			// one.
			if (this.owner.bitmapHolder.bitmap == null) {
				this.owner.pendingSlideUp = true;
			} else if (this.owner.bitmapHolder.bitmap.isRecycled()) {
				// A recycled bitmap cannot be drawn, so the last thumbnail is reloaded into
				// thumbnailTarget and the slide-up waits for it.
				ImageThumbnail lastThumbnail = CameraHelper.getLastThumbnail(this.owner.activity);
				if (lastThumbnail != null) {
					ImageLoader.load(this.owner.activity, this.owner.thumbnailTarget, "file:" + lastThumbnail.path, true);
					this.owner.pendingSlideUp = true;
				} else {
					this.owner.slideUpPhoto();
				}
			} else {
				this.owner.slideUpPhoto();
			}
		}

		// The long click is consumed even when nothing happens.
		return true;
	}
}
