package com.valvidor.lib.dolib.activity;

import android.support.v7.widget.RecyclerView;

/**
 * A scroll listener that just updates the style of the collections header from scroll.
 */
class CollectionScrollListener extends RecyclerView.OnScrollListener {

	final CollectionDetailsActivity activity;

	CollectionScrollListener(CollectionDetailsActivity activity) { this.activity = activity; }

	/**
	 * Refades on every scroll. dx and dy are unused because the fade reads view positions
	 * directly.
	 */
	@Override public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
		activity.updateHeaderFade();
	}
}
