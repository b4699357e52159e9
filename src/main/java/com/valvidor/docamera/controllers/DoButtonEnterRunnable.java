/*
 * Plays the drag indicator's entrance on PhotoActionController. It scales the indicator up from
 * the given pivot with a slight overshoot and fades in the cancel text. animateDragIndicator
 * computes the pivot and posts this runnable.
 */
package com.valvidor.docamera.controllers;

import android.support.v4.view.ViewCompat;
import android.view.animation.OvershootInterpolator;

class DoButtonEnterRunnable implements Runnable {

    final PhotoActionController controller;
    final float pivotX;
    final float pivotY;

    DoButtonEnterRunnable(PhotoActionController controller, float pivotX, float pivotY) {
        this.controller = controller;
        this.pivotX = pivotX;
        this.pivotY = pivotY;
    }

    @Override
    public void run() {
        // While callbackPending is set, neither the indicator nor the cancel text animates.
        if (controller.callbackPending) return;

        controller.dragIndicator.setPivotX(pivotX);
        controller.dragIndicator.setPivotY(pivotY);
        // Alpha and scale reach 1 over 250 ms; withLayer renders the view on a hardware layer
        // while it animates.
        ViewCompat.animate(controller.dragIndicator)
                .alpha(1.0f).scaleX(1.0f).scaleY(1.0f)
                .withLayer()
                .setDuration(250l)
                .setInterpolator(new OvershootInterpolator(0.8f))
                .setListener(new DoButtonAnimatorListener(this))
                .start();

        ViewCompat.animate(controller.cancelText)
                .alpha(1.0f).withLayer().start();
    }
}
