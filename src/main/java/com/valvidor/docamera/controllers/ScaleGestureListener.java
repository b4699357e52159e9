/*
 * Pinch handler that multiplies the label's current scale by the gesture factor and applies the
 * result to both axes.
 */
package com.valvidor.docamera.controllers;

import android.view.ScaleGestureDetector;

class ScaleGestureListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
	final PhotoEditingController controller;

	ScaleGestureListener(PhotoEditingController controller) {
		this.controller = controller;
	}

	@Override
	public boolean onScale(ScaleGestureDetector detector) {
		// Clamped to 0.5..3; for example, a current scale of 2.5 times a factor of 1.5 gives 3.75,
		// which is capped at 3.
		float scale = Math.max(0.5f, Math.min(
				detector.getScaleFactor() * controller.textView.getScaleX(), 3f));

		controller.textView.setScaleX(scale);
		controller.textView.setScaleY(scale);

		return true;
	}
}
