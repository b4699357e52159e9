package com.valvidor.docamera.controllers;

import android.view.View;

/**
 * The shutter button takes a picture from the preview.
 */
class ShutterClickListener implements View.OnClickListener {

	final CameraPagerController owner;

	/**
	 * Constructor.
	 *
	 * @param owner the CameraPagerController that owns the listener.
	 */
	ShutterClickListener(CameraPagerController owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		this.owner.cameraPreview.takePicture();
	}
}
