/*
 * Pan handler that drags the caption label by adding each reported movement to its translation.
 */
package com.valvidor.docamera.controllers;

import android.graphics.PointF;

import com.valvidor.docamera.gesture.PanGestureListener;

class TranslateGestureListener extends PanGestureListener {
	final PhotoEditingController controller;

	TranslateGestureListener(PhotoEditingController controller) {
		this.controller = controller;
	}

	@Override
	public boolean onDown() {
		return false;
	}

	@Override
	public boolean onMove(PointF translation) {
		// Offsets accumulate: a translation x of 100 followed by a move of -20 leaves 80.
		controller.textView.setTranslationX(controller.textView.getTranslationX() + translation.x);
		controller.textView.setTranslationY(controller.textView.getTranslationY() + translation.y);
		return true;
	}
}
