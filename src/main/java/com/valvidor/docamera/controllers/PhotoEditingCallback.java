/*
 * Contract through which the photo editor reports either the finished bitmap with its caption text
 * or a cancellation carrying the editor view.
 */
package com.valvidor.docamera.controllers;

import android.graphics.Bitmap;
import android.view.View;

import com.valvidor.docamera.views.AnimatedImageView;

public interface PhotoEditingCallback {
    public void onEditingComplete(AnimatedImageView photoView, final Bitmap editedBitmap,
                                  final String caption);
    public void onCancelingEditing(View editingView);
}
