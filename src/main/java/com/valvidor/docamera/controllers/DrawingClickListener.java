/*
 * Drawing-button handler that switches the photo editor into drawing mode through setMode.
 */
package com.valvidor.docamera.controllers;

import android.view.View;

class DrawingClickListener implements View.OnClickListener {
	final PhotoEditingController controller;

	DrawingClickListener(PhotoEditingController controller) {
		this.controller = controller;
	}

	@Override
	public void onClick(View view) {
		controller.setMode(EditMode.DRAWING);
	}
}
