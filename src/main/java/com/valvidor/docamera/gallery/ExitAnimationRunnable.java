package com.valvidor.docamera.gallery;

import android.animation.AnimatorListenerAdapter;

import com.valvidor.lib.views.ViewAnimationInterpolator;

class ExitAnimationRunnable implements Runnable{

    final GalleryScreen screen;
    final AnimatorListenerAdapter listener;
    final int delay;

    ExitAnimationRunnable(GalleryScreen screen, AnimatorListenerAdapter listener, int delay) {
        this.screen = screen;
        this.listener = listener;
        this.delay = delay;
    }

    @Override
    public void run() {
        // Mirrors the enter animation: slides down a third of the view's height and fades out over
        // 200 ms after the delay. The caller's listener gets the end event, and the animating flag
        // is not touched. At the end the grid's image cursor is closed.
        screen.getView().animate().setInterpolator(new ViewAnimationInterpolator())
                .translationY(screen.getView().getHeight() / 3.0F)
                .alpha(0)
                .setListener(listener)
                .setStartDelay(delay)
                .setDuration(200)
                .withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        screen.galleryAdapter.changeCursor(null);
                    }
                })
                .start();
    }
}
