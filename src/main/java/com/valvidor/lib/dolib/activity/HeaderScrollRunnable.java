package com.valvidor.lib.dolib.activity;

/**
 * A simple runnable that updates the style of the headers.
 */
class HeaderScrollRunnable implements Runnable {

	final CollectionDetailsActivity activity;

	HeaderScrollRunnable(CollectionDetailsActivity activity) { this.activity = activity; }

	/**
	 * Posted once after layout, so the header starts styled before any scroll.
	 */
	@Override public void run() {
		activity.updateHeaderFade();
	}
}
