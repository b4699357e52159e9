package com.valvidor.docamera;

import com.valvidor.lib.dolib.controller.OverlayStateListener;

/**
 * Syncs the pager with the recipe overlay as it is shown and hidden.
 */
class PagerChangeListener implements OverlayStateListener {

	final CameraActivity activity;

	PagerChangeListener(CameraActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onShowStart(int duration) {
		// Overlay mode is switched on before settling on the current page and fading it out over
		// the overlay's fade duration.
		activity.pagerController.setOverlayMode(true);
		activity.pagerController.moveToPage(activity.pagerController.getCurrentPosition(), true);
		activity.pagerController.fadeOut(duration);
	}

	@Override
	public void onShowEnd(int duration) {
	}

	@Override
	public void onHideStart(int duration, boolean returningToRecipe) {
		// Hiding turns overlay mode off; the fade-in is posted so it runs after this
		// callback returns.
		activity.pagerController.setOverlayMode(false);

		// The delay in milliseconds equals the overlay's hide duration
		activity.pagerController.getView().postDelayed(new DelayedPageScroll(this, duration), duration);
	}

	@Override
	public void onHideEnd(int duration, boolean returningToRecipe) {
	}
}
