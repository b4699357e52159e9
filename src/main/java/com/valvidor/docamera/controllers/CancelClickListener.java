/*
 * Close-button handler that ends editing without a result by handing the editor's root view to the
 * callback.
 */
package com.valvidor.docamera.controllers;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
	final PhotoEditingController controller;

	CancelClickListener(PhotoEditingController controller) {
		this.controller = controller;
	}

	@Override
	public void onClick(View view) {
		// Turning clickability off first blocks further taps on close from reaching this handler.
		controller.closeButton.setClickable(false);
		controller.callback.onCancelingEditing(controller.getView());
	}
}
