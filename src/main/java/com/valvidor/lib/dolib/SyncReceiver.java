package com.valvidor.lib.dolib;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.api.c;
import com.google.android.gms.wearable.o;
import com.valvidor.lib.AppManager;
import com.valvidor.lib.dolib.widget.AbsDoWidget;
import com.valvidor.lib.dolib.widget.AbsDoWidgetLarge;

/**
 * Broadcast receiver for sync status to collect sync status indicators and relay to widget(s).
 * Also sends status to wearable.
 */
public final class SyncReceiver extends BroadcastReceiver {

  /**
   * A ClassNotFoundException stops every step after the one that throws and only prints the stack
   * trace.
   */
  @Override public void onReceive(Context context, Intent intent) {
    try {
      // Get widget class to send updates to.
      Class<?>[] widgetClasses = AbsDoWidget.getWidgetClasses(AppManager.get(context).getCurrentApp());

      // For broadcasts explicitly to widget classes.
      for (Class<?> widgetClass : widgetClasses) {
        sendWidgetUpdate(context, intent, widgetClass);
      }

      // Broadcast the status to any other listeners.
      Intent syncUpdate = new Intent("ACTION_BUTTON_HOVERING_SYNC");
      copySyncExtras(intent, syncUpdate);
      // Implicit broadcast carrying the same four extras as the widget updates.
      context.sendBroadcast(syncUpdate);

      // Notify wearable
      notifyWearable(context, intent.getStringExtra("EXTRA_RECIPE_ID"));
    } catch (ClassNotFoundException e) {
      e.printStackTrace();
    }
  }

  /**
   * recipeId is null when the incoming intent had no EXTRA_RECIPE_ID.
   */
  private static void notifyWearable(Context context, String recipeId) {
    c wearApiClient = new c.a_2(context).a(o.l).b();
    wearApiClient.a(new WearResultCallback(recipeId, wearApiClient));
    wearApiClient.b();
  }

  /**
   * Sends the sync status carried by the original intent to the given widget class.
   */
  private void sendWidgetUpdate(Context context, Intent intent, Class<?> widgetClass) {
    // An explicit intent, so only widgetClass receives this update.
    Intent widgetUpdate = new Intent(context, widgetClass);
    widgetUpdate.setAction(AbsDoWidgetLarge.ACTION_UPDATE);
    copySyncExtras(intent, widgetUpdate);
    context.sendBroadcast(widgetUpdate);
  }

  /**
   * Missing int extras are copied as -1 and missing string extras as null.
   */
  private static void copySyncExtras(Intent origin, Intent dest) {
    dest.putExtra("EXTRA_SYNC_STATUS", origin.getIntExtra("EXTRA_SYNC_STATUS", -1));
    dest.putExtra("EXTRA_RECIPE_ID", origin.getStringExtra("EXTRA_RECIPE_ID"));
    dest.putExtra("EXTRA_WIDGET_ID", origin.getIntExtra("EXTRA_WIDGET_ID", -1));
    dest.putExtra("EXTRA_SOURCE", origin.getStringExtra("EXTRA_SOURCE"));
  }
}
