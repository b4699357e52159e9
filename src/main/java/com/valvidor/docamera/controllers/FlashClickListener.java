package com.valvidor.docamera.controllers;

import android.view.View;

/**
 * The flash button toggles the flash on the preview.
 */
class FlashClickListener implements View.OnClickListener {

	final CameraPagerController owner;

	/**
	 * Constructor.
	 *
	 * @param owner the CameraPagerController that owns the listener.
	 */
	FlashClickListener(CameraPagerController owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		this.owner.cameraPreview.toggleFlash();
	}
}
