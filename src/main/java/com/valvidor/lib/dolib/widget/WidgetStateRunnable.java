/*
 * Deferred task that redraws one large widget for a recipe in LoadState.NONE. The context,
 * manager, widget id and recipe id are fixed at construction.
 */
package com.valvidor.lib.dolib.widget;

import android.appwidget.AppWidgetManager;
import android.content.Context;

class WidgetStateRunnable implements Runnable {

  final AbsDoWidgetLarge widget;
  final Context context;
  final AppWidgetManager manager;
  final int widgetId;
  final String recipeId;

  WidgetStateRunnable(AbsDoWidgetLarge widget, Context context, AppWidgetManager manager,
                      int widgetId, String recipeId) {
    this.widget = widget;
    this.context = context;
    this.manager = manager;
    this.widgetId = widgetId;
    this.recipeId = recipeId;
  }

  @Override public void run() {
    // Always passes NONE, whatever state the widget showed before this ran.
    widget.updateWidget(context, manager, widgetId, LoadState.NONE, recipeId);
  }
}
