package com.valvidor.docamera.controllers;

import android.view.View;

/**
 * The switch-camera button switches between the front and back camera.
 */
class SwitchCameraClickListener implements View.OnClickListener {

	final CameraPagerController owner;

	SwitchCameraClickListener(CameraPagerController owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		this.owner.cameraPreview.toggleCamera();
	}
}
