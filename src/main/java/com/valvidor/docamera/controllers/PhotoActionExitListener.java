/*
 * Finishes a dismiss when its animator set ends. It clears dismissing and detaches the overlay,
 * which recycles the displayed bitmap. It also recycles previewBitmap unless that is the bitmap
 * held by the controller's BitmapHolder.
 */
package com.valvidor.docamera.controllers;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class PhotoActionExitListener extends AnimatorListenerAdapter {

    final PhotoActionController controller;

    PhotoActionExitListener(PhotoActionController controller) {
        this.controller = controller;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        controller.dismissing = false;
        controller.removeFromContainer();
        if (controller.previewBitmap != null && controller.previewBitmap != controller.bitmapHolder.getBitmap()) {
            controller.previewBitmap.recycle();
        }
    }
}
