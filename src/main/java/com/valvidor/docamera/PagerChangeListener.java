package com.valvidor.docamera;

import com.valvidor.lib.dolib.controller.OverlayStateListener;

/**
 * Syncs the pager with the recipe overlay as it is shown.
 */
class PagerChangeListener implements OverlayStateListener {

	final CameraActivity activity;

	PagerChangeListener(CameraActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onShowStart(int position) {
		// Overlay mode is switched on before jumping to the page and fading it out.
		activity.pagerController.setOverlayMode(true);
		activity.pagerController.moveToPage(position, true);
		activity.pagerController.fadeOut(position);
	}

	@Override
	public void onShowEnd(int position) {
	}

	@Override
	public void onShowStartAnimated(int position, boolean showIconBadges) {
		// The animated path turns overlay mode off; the scroll is posted so it runs after this
		// callback returns.
		activity.pagerController.setOverlayMode(false);

		// The delay in milliseconds equals the position
		activity.pagerController.getView().postDelayed(new DelayedPageScroll(this, position), position);
	}

	@Override
	public void onShowEndAnimated(int position, boolean showIconBadges) {
	}
}
