/*
 * Callback that puts a loaded bitmap onto the large widget's recipe button in the given
 * RemoteViews and pushes those views to one widget id.
 */
package com.valvidor.lib.dolib.widget;

import android.appwidget.AppWidgetManager;
import android.graphics.Bitmap;
import android.widget.RemoteViews;

import com.valvidor.lib.dolib.IdRes;

/**
 * A callback for bitmap loading
 */
class WidgetBitmapUpdater implements BitmapReadyCallback {

  final AbsDoWidgetLarge widget;
  final RemoteViews views;
  final AppWidgetManager manager;
  final int widgetId;

  WidgetBitmapUpdater(AbsDoWidgetLarge widget, RemoteViews views, AppWidgetManager manager,
                      int widgetId) {
    this.widget = widget;
    this.views = views;
    this.manager = manager;
    this.widgetId = widgetId;
  }

  @Override public void onBitmapReady(Bitmap bitmap) {
    views.setImageViewBitmap(IdRes.widget_do_large_recipe_btn, bitmap);
    // The new image reaches the screen only once updateAppWidget sends the views.
    manager.updateAppWidget(widgetId, views);
  }
}
