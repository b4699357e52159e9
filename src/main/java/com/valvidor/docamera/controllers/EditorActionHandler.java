/*
 * Keyboard action handler for the caption editor. On the Done action it copies the typed text into
 * the label, makes the label visible, closes the editor and restores caption gestures.
 */
package com.valvidor.docamera.controllers;

import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class EditorActionHandler implements TextView.OnEditorActionListener {
	final PhotoEditingController controller;

	EditorActionHandler(PhotoEditingController controller) {
		this.controller = controller;
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent keyEvent) {
		if (actionId == EditorInfo.IME_ACTION_DONE) {
			controller.textView.setText(v.getText());
			controller.textView.setVisibility(View.VISIBLE);
			controller.finishTextEditing();
			// Re-attaching the controller as touch listener lets the label be dragged, scaled and
			// rotated again.
			controller.textView.setOnTouchListener(controller);
		}

		return true;  // every editor action is consumed
	}
}
