/*
 * For any broadcast it receives, starts the background service through ServiceLauncher unless
 * ServiceLauncher reports it is already running, in which case it does nothing.
 */
package com.valvidor.lib.dolib;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public final class RestartBroadcastReceiver extends BroadcastReceiver {
  @Override public void onReceive(Context context, Intent intent) {
    if (!ServiceLauncher.isRunning(context)) {
      ServiceLauncher.start(context);
    }
  }
}
