package com.valvidor.docamera.controllers;

import android.view.View;

class ToggleControlsClickListener implements View.OnClickListener {

	final CameraPagerController owner;

	/**
	 * Constructor.
	 *
	 * @param owner the CameraPagerController that owns the listener.
	 */
	ToggleControlsClickListener(CameraPagerController owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		this.owner.showOverlay();
	}
}
