/*
 * Lets GcmReceiver handle each push intent first, then passes that intent's extras to
 * PushDispatcher along with a PushCallback bound to this receiver.
 */
package com.valvidor.docamera.pushnotification;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.gcm.GcmReceiver;
import com.valvidor.lib.dolib.PushDispatcher;

public final class DoCameraGcmReceiver extends GcmReceiver {
  @Override public void onReceive(Context context, Intent intent) {
    super.onReceive(context, intent);
    PushDispatcher.dispatch(new PushCallback(this), context, intent.getExtras());
  }
}
