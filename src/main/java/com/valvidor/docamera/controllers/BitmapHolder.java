/*
 * Holds a bitmap that PhotoActionExitListener leaves unrecycled.
 */
package com.valvidor.docamera.controllers;

import android.graphics.Bitmap;

public class BitmapHolder {
    Bitmap bitmap = null;

    public Bitmap getBitmap() {
        return bitmap;
    }
}
