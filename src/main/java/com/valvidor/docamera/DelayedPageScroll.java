package com.valvidor.docamera;

/**
 * Deferred pager scroll for an animated overlay show.
 */
class DelayedPageScroll implements Runnable {

	final PagerChangeListener parent;

	final int position;

	DelayedPageScroll(PagerChangeListener parent, int position) {
		this.parent = parent;
		this.position = position;
	}

	@Override
	public void run() {
		// The third argument is position + 800, e.g. 802 for position 2, so later pages get a
		// larger value.
		parent.activity.pagerController.animateToPage(position, true, position + 800);
		parent.activity.pagerController.fadeIn(position);
	}
}
