/*
 * Scales a photo that does not come from a camera frame to fill the controller's view, marks
 * confirm tracking as pending and shows it. Landscape photos match the view height and others the
 * view width, keeping the aspect ratio.
 */
package com.valvidor.docamera.controllers;

import android.graphics.Bitmap;

class ScaleRunnable implements Runnable {
    final CameraPagerController controller;
    final Bitmap bitmap;
    final PhotoActionStyle style;
    final boolean skipDismissAnimation;
    final String recipeId;
    final int position;

    ScaleRunnable(CameraPagerController cameraPagerController, Bitmap bitmap, PhotoActionStyle photoActionStyle,
            boolean skipDismissAnimation, String recipeId, int position) {
        this.controller = cameraPagerController;
        this.bitmap = bitmap;
        this.style = photoActionStyle;
        this.skipDismissAnimation = skipDismissAnimation;
        this.recipeId = recipeId;
        this.position = position;
    }

    @Override
    public void run() {
        int height;
        int width;
        this.controller.pendingConfirmTracking = true;
        // Example: a 4000x3000 photo in a view 1920 pixels high becomes 2560x1920; a 3000x4000
        // photo in a view 1080 pixels wide becomes 1080x1440.
        if (this.bitmap.getWidth() > this.bitmap.getHeight()) {
            height = this.controller.getView().getHeight();
            width = (int) (((float) (this.bitmap.getWidth() * height)) / this.bitmap.getHeight());
        } else {
            width = this.controller.getView().getWidth();
            height = (int) (((float) (this.bitmap.getHeight() * width)) / this.bitmap.getWidth());
        }
        Bitmap scaled = Bitmap.createScaledBitmap(this.bitmap, width, height, false);
        this.controller.showPhotoPreview(scaled, this.bitmap, this.style, this.skipDismissAnimation,
                this.recipeId, this.position);
    }
}
