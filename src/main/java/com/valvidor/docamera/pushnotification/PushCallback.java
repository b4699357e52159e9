package com.valvidor.docamera.pushnotification;

import android.content.Context;

import com.valvidor.lib.dolib.PushListener;
import com.valvidor.lib.sync.SyncManager;
import com.valvidor.lib.sync.SyncNotifications;

/**
 * The camera's answer to a push: a sync push clears the failure notification and syncs again,
 * which also retries the unsent photos.
 */
final class PushCallback implements PushListener {
  final DoCameraGcmReceiver receiver;

  PushCallback(DoCameraGcmReceiver receiver) {
    this.receiver = receiver;
  }

  @Override public void onSyncRequested(Context context) {
    SyncNotifications.clearFailed(context);
    SyncManager.getInstance(context).syncAll();
  }
}
