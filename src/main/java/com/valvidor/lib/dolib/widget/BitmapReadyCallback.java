package com.valvidor.lib.dolib.widget;

import android.graphics.Bitmap;

/**
 * A callback for bitmap loading
 */
public interface BitmapReadyCallback {
  /**
   * WidgetBitmapTarget calls this only after a successful load, never on failure.
   */
  void onBitmapReady(Bitmap bitmap);
}
