/*
 * Delayed task that focuses the caption editor and asks the input method to show the soft keyboard
 * for it.
 */
package com.valvidor.docamera.controllers;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

class ShowKeyboardRunnable implements Runnable {
	final PhotoEditingController controller;

	ShowKeyboardRunnable(PhotoEditingController controller) {
		this.controller = controller;
	}

	@Override
	public void run() {
		controller.editText.requestFocus();
		InputMethodManager imm = (InputMethodManager) controller.context
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		// SHOW_IMPLICIT marks the request as not explicitly made by the user, so the system may
		// decline it.
		imm.showSoftInput(controller.editText, InputMethodManager.SHOW_IMPLICIT);
	}
}
