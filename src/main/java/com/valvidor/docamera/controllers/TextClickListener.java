/*
 * Text-button handler that switches to text mode; in text mode, tapping again reopens the editor.
 */
package com.valvidor.docamera.controllers;

import android.view.View;

class TextClickListener implements View.OnClickListener {
	final PhotoEditingController controller;

	TextClickListener(PhotoEditingController controller) {
		this.controller = controller;
	}

	@Override
	public void onClick(View view) {
		controller.setMode(EditMode.TEXT);
	}
}
