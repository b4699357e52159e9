/*
 * Picasso target that hands a loaded bitmap to its callback. On success or failure it removes
 * itself from AbsDoWidget.pendingTargets.
 */
package com.valvidor.lib.dolib.widget;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

/**
 * A target to listen to Bitmap loading action
 */
final class WidgetBitmapTarget implements Target {

  final BitmapReadyCallback callback;

  WidgetBitmapTarget(BitmapReadyCallback callback) {
    this.callback = callback;
  }

  @Override public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
    callback.onBitmapReady(bitmap);
    unregister();
  }

  @Override public void onBitmapFailed(Drawable errorDrawable) {
    unregister();
  }

  @Override public void onPrepareLoad(Drawable placeHolderDrawable) {
    // No op
  }

  /**
   * Called from both end states, so once a load finishes, success or failure, this target no
   * longer stays in pendingTargets.
   */
  private void unregister() {
    AbsDoWidget.pendingTargets.remove(this);
  }
}
