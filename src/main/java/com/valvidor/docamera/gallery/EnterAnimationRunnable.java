/*
 * Posted from GalleryScreen's constructor, which first moves the root view down a third of the
 * screen height and makes it transparent. run animates it back to translation 0 and full opacity
 * over 200 ms.
 */
package com.valvidor.docamera.gallery;

import android.view.View;

import com.valvidor.lib.views.ViewAnimationInterpolator;

class EnterAnimationRunnable implements Runnable {

    final GalleryScreen screen;
    final View view;

    EnterAnimationRunnable(GalleryScreen screen, View view) {
        this.screen = screen;
        this.view = view;
    }

    @Override
    public void run() {
        view.animate().setInterpolator(new ViewAnimationInterpolator())
                .translationY(0)
                .alpha(1)
                .setDuration(200)
                .setListener(new EnterAnimationListener(this))
                .start();
    }
}
