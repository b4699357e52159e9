/*
 * Opens the recipe overlay when the pager asks for it, unless a pager overlay is already showing.
 */
package com.valvidor.docamera;

import com.valvidor.lib.controller.pager.PagerListener;

class CameraPagerListener implements PagerListener {

	final CameraActivity activity;

	CameraPagerListener(CameraActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onOverlayRequested() {
		if (!activity.pagerController.hasOverlay()) {
			activity.recipeController.show();
		}
	}
}
