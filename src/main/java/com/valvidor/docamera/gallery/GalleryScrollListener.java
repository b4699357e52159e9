/*
 * Passes the grid's scroll state to the adapter. The flag is false only in the idle state and true
 * for touch scrolling and flinging; onScroll does nothing.
 */
package com.valvidor.docamera.gallery;

import android.widget.AbsListView;

class GalleryScrollListener implements AbsListView.OnScrollListener {

    final GalleryScreen screen;

    GalleryScrollListener(GalleryScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int scrollState) {
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            screen.galleryAdapter.setScrolling(false);
        } else {
            screen.galleryAdapter.setScrolling(true);
        }
    }

    @Override
    public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }

}
