/*
 * Pairs an image's file path with its thumbnail bitmap, as built by getLastThumbnail.
 */
package com.valvidor.docamera.capture;

import android.graphics.Bitmap;

public class ImageThumbnail {

    public String path;
    public Bitmap bitmap;

    public ImageThumbnail(String path, Bitmap bitmap) {
        this.path = path;
        this.bitmap = bitmap;
    }
}
