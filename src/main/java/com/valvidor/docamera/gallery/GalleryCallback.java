/*
 * Receives the image the user picked with its file path, or a back request.
 */
package com.valvidor.docamera.gallery;

import android.graphics.Bitmap;

public interface GalleryCallback {
    void onThumbnailPicked(Bitmap bitmap, String path);
    void onBackPressed();

}
