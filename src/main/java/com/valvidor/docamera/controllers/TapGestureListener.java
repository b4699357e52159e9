/*
 * Single-tap handler that, in text mode, reopens the caption editor and detaches the label's touch
 * handling until editing finishes.
 */
package com.valvidor.docamera.controllers;

import android.view.GestureDetector;
import android.view.MotionEvent;

class TapGestureListener extends GestureDetector.SimpleOnGestureListener {
	final PhotoEditingController controller;

	TapGestureListener(PhotoEditingController controller) {
		this.controller = controller;
	}

	@Override
	public boolean onSingleTapConfirmed(MotionEvent e) {
		// mode is set by the constructor, so it is non-null here; in drawing mode the tap is left
		// unconsumed.
		if (controller.mode.equals(EditMode.TEXT)) {
			controller.showTextEditor();
			controller.textView.setOnTouchListener(null);
			return true;
		}

		return false;
	}
}
