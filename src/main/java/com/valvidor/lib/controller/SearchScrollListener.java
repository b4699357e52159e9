package com.valvidor.lib.controller;

import android.support.v7.widget.RecyclerView;

/**
 * Asks for the next page once the results can't be scrolled further down.
 */
class SearchScrollListener extends RecyclerView.OnScrollListener {

    final SearchController controller;

    SearchScrollListener(SearchController controller) {
        this.controller = controller;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (!recyclerView.canScrollVertically(1)) {
            controller.loadMore();
        }
    }
}
