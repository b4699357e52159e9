/*
 * Builds the preview background from a rendered camera frame once it is ready: the frame is
 * cropped from its top-left corner to the screen size, and the full photo is then shown through
 * showPhotoPreview. preparePhoto uses it for camera captures.
 */
package com.valvidor.docamera.controllers;

import android.graphics.Bitmap;

import com.valvidor.lib.dolib.widget.BitmapReadyCallback;
import com.valvidor.lib.DisplayUtils;

class CropCallback implements BitmapReadyCallback {
    final CameraPagerController controller;
    final Bitmap bitmap;
    final PhotoActionStyle style;
    final boolean skipDismissAnimation;
    final String recipeId;
    final int position;

    CropCallback(CameraPagerController cameraPagerController, Bitmap bitmap, PhotoActionStyle photoActionStyle,
            boolean skipDismissAnimation, String recipeId, int position) {
        this.controller = cameraPagerController;
        this.bitmap = bitmap;
        this.style = photoActionStyle;
        this.skipDismissAnimation = skipDismissAnimation;
        this.recipeId = recipeId;
        this.position = position;
    }

    @Override
    public void onBitmapReady(Bitmap frame) {
        int[] displaySize = DisplayUtils.getScreenSize(this.controller.activity);
        // Bitmap.createBitmap can return the source itself when the crop covers all of it, so the
        // frame is recycled only when a new bitmap was made.
        Bitmap background = Bitmap.createBitmap(frame, 0, 0, displaySize[0], displaySize[1]);
        if (background != frame) {
            frame.recycle();
        }
        this.controller.showPhotoPreview(background, this.bitmap, this.style, this.skipDismissAnimation, this.recipeId,
                this.position);
    }
}
