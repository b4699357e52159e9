/*
 * Animates a sent photo into its status dot: it finds the dot's center on screen, fades the action
 * background when a controller exists, and starts a ripple on the photo view centered on the dot,
 * with EditorShowAnimatorListener notified.
 */
package com.valvidor.docamera.controllers;

import com.valvidor.docamera.views.AnimatedImageView;
import com.valvidor.lib.dolib.view.StatusDotView;

class DotAnimationRunnable implements Runnable {
    final CameraPagerController controller;
    final StatusDotView statusDotView;
    final AnimatedImageView animatedImageView;

    DotAnimationRunnable(CameraPagerController cameraPagerController, StatusDotView statusDotView,
            AnimatedImageView animatedImageView) {
        this.controller = cameraPagerController;
        this.statusDotView = statusDotView;
        this.animatedImageView = animatedImageView;
    }

    @Override
    public void run() {
        int[] location = new int[2];
        this.statusDotView.getLocationOnScreen(location);
        // Subtracting half the image view's size centers the view on the dot, and the ripple
        // radius is half the dot size. Example: a 20-pixel dot at 100,200 has its center at
        // 110,210.
        int centerY = location[1] + (this.statusDotView.getHeight() / 2);
        int centerX = location[0] + (this.statusDotView.getWidth() / 2);
        if (this.controller.photoActionController != null) {
            this.controller.photoActionController.fadeBackground();
        }
        this.animatedImageView.startRippleAnimation(this.statusDotView.getColor(),
                centerX - (this.animatedImageView.getWidth() / 2), centerY - (this.animatedImageView.getHeight() / 2),
                this.statusDotView.getDotSize() / 2, new EditorShowAnimatorListener(this));
    }
}
