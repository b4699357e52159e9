/*
 * Rotation gesture handler that adds each reported angle change to the caption label's current
 * rotation, so turns accumulate across events.
 */
package com.valvidor.docamera.controllers;

class RotateGestureListener extends com.valvidor.docamera.gesture.RotateGestureListener {
	final PhotoEditingController controller;

	RotateGestureListener(PhotoEditingController controller) {
		this.controller = controller;
	}

	@Override
	public boolean onRotate(float degrees) {
		controller.textView.setRotation(controller.textView.getRotation() + degrees);
		return true;
	}
}
