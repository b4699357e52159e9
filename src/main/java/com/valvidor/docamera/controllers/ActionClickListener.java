package com.valvidor.docamera.controllers;

import android.view.View;

import com.valvidor.lib.controller.action.Action;

/**
 * Runs the bound action on every click, whichever view was clicked.
 */
class ActionClickListener implements View.OnClickListener {
	final CameraEmptyStateController controller;
	final Action action;

	ActionClickListener(CameraEmptyStateController controller, Action action) {
		this.controller = controller;
		this.action = action;
	}

	@Override
	public void onClick(View v) {
		action.perform();
	}
}
