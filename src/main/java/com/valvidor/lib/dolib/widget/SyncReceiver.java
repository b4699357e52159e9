/*
 * Fans one incoming sync broadcast out to each widget class for the configured do type and to a
 * button-hovering receiver, copying the same four sync extras into each new intent. A
 * ClassNotFoundException from looking up the widget classes stops the fan-out before the hovering
 * broadcast is sent.
 */
package com.valvidor.lib.dolib.widget;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.valvidor.lib.AppSettings;

public class SyncReceiver extends BroadcastReceiver {

  @Override public void onReceive(Context context, Intent intent) {
    try {
      Class<?>[] widgetClasses = AbsDoWidget.getWidgetClasses(AppSettings.getInstance(context).getDoType());
      for (Class<?> widgetClass : widgetClasses) {
        sendSyncToWidget(context, intent, widgetClass);
      }
      // Also send sync intent to ButtonHovering
      Intent hoveringIntent = new Intent("ACTION_BUTTON_HOVERING_SYNC");
      copySyncExtras(intent, hoveringIntent);
      context.sendBroadcast(hoveringIntent);
    } catch (ClassNotFoundException e) {
      e.printStackTrace();
    }
  }

  private void sendSyncToWidget(Context context, Intent intent, Class<?> widgetClass) {
    Intent syncIntent = new Intent(context, widgetClass);
    syncIntent.setAction(AbsDoWidgetLarge.ACTION_SYNC);
    copySyncExtras(intent, syncIntent);
    context.sendBroadcast(syncIntent);
  }

  private static void copySyncExtras(Intent sync, Intent target) {
    // A missing int extra is passed on as -1, and a missing string extra is passed on as null.
    target.putExtra("EXTRA_SYNC_STATUS", sync.getIntExtra("EXTRA_SYNC_STATUS", -1));
    target.putExtra("EXTRA_RECIPE_ID", sync.getStringExtra("EXTRA_RECIPE_ID"));
    target.putExtra("EXTRA_WIDGET_ID", sync.getIntExtra("EXTRA_WIDGET_ID", -1));
    target.putExtra("EXTRA_SOURCE", sync.getStringExtra("EXTRA_SOURCE"));
  }
}
