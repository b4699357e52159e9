/*
 * Forwards clicks on the toolbar's navigation icon to GalleryCallback.onBackPressed without
 * dismissing the screen.
 */
package com.valvidor.docamera.gallery;

import android.view.View;

class NavigationClickListener implements View.OnClickListener{

    final GalleryScreen screen;

    NavigationClickListener(GalleryScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View view) {
        screen.callback.onBackPressed();
    }
}
