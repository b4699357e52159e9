package com.valvidor.docamera;

/**
 * Deferred pager fade-in once the recipe overlay has hidden.
 */
class DelayedPageScroll implements Runnable {

	final PagerChangeListener parent;

	final int duration;

	DelayedPageScroll(PagerChangeListener parent, int duration) {
		this.parent = parent;
		this.duration = duration;
	}

	@Override
	public void run() {
		// The pager stays on the page it shows by now, which may be the one picked in the overlay.
		parent.activity.pagerController.fadeIn(duration);
	}
}
