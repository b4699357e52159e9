/*
 * Back-key handler for the caption editor. It ends text editing, copies the typed text into the
 * displayed label and re-attaches caption gestures.
 */
package com.valvidor.docamera.controllers;

import com.valvidor.lib.font.OnBackPressedListener;

class BackPressedHandler implements OnBackPressedListener {
	final PhotoEditingController controller;

	BackPressedHandler(PhotoEditingController controller) {
		this.controller = controller;
	}

	@Override
	public boolean onBackPressed() {
		controller.finishTextEditing();
		controller.textView.setText(controller.editText.getText());
		controller.textView.setOnTouchListener(controller);
		// Returning true consumes the back press, so nothing else handles it.
		return true;
	}
}
