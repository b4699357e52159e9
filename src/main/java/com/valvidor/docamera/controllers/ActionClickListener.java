/*
 * Click handler that forwards each click on its view to the given pager listener's
 * onOverlayRequested and ignores the clicked view itself.
 */
package com.valvidor.docamera.controllers;

import android.view.View;

import com.valvidor.lib.controller.pager.PagerListener;

class ActionClickListener implements View.OnClickListener {
	final CameraEmptyStateController controller;
	final PagerListener action;

	ActionClickListener(CameraEmptyStateController controller, PagerListener action) {
		this.controller = controller;
		this.action = action;
	}

	@Override
	public void onClick(View v) {
		action.onOverlayRequested();
	}
}
