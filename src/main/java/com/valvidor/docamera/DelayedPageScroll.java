package com.valvidor.docamera;

/**
 * Deferred pager scroll for an animated overlay show.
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
		// The pager returns to its current page; the third argument is duration + 800, e.g. 1150
		// after a 350 ms hide.
		int position = parent.activity.pagerController.getCurrentPosition();
		parent.activity.pagerController.animateToPage(position, true, duration + 800);
		parent.activity.pagerController.fadeIn(duration);
	}
}
