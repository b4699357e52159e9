package com.valvidor.lib.controller;

import android.support.v7.widget.RecyclerView;

// Loads the next page once the list can't be scrolled further down.
class EndlessScrollListener extends RecyclerView.OnScrollListener {

    final BrowseRecipesController controller;
    EndlessScrollListener(BrowseRecipesController controller) {
        this.controller = controller;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // canScrollVertically(1) turns false once the bottom edge is reached. The last-page check
        // keeps it from requesting past the final page.
        if (!controller.paging.isLastPage(controller.browseKey) && !recyclerView.canScrollVertically(1)) {
            controller.loadMore();
        }
    }
}
