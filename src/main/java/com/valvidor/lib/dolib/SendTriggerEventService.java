/*
 * Handles one intent at a time on the IntentService worker thread. When sync is enabled, it loads
 * the unsent trigger events, may schedule the next sync, then branches on the current app. Button
 * and note apps send each event through a SendEventTask, while the camera app hands the work to
 * SyncHelper.syncCamera. Each event's lastFailedRetry holds a millisecond timestamp string:
 * positive when syncing was not allowed, and negated while a send is in flight.
 */
package com.valvidor.lib.dolib;

import android.app.IntentService;
import android.content.Intent;
import android.os.AsyncTask;

import com.valvidor.lib.AppInfo.AppType;
import com.valvidor.lib.AppManager;
import com.valvidor.lib.SyncSettings;
import com.valvidor.lib.db.TriggerEventQuery;
import com.valvidor.lib.log.Logger;
import com.valvidor.lib.object.TriggerEvent;
import com.valvidor.lib.sync.SyncHelper;
import com.valvidor.lib.sync.SyncPolicy;
import com.valvidor.lib.sync.SyncScheduler;

import se.emilsjolander.sprinkles.CursorList;

/**
 * Custom service for sending event syncs.
 */
public class SendTriggerEventService extends IntentService {
  public SendTriggerEventService() {
    super(SendTriggerEventService.class.getSimpleName());
  }

  @Override protected void onHandleIntent(Intent intent) {
    // When sync is disabled, nothing is loaded, logged or scheduled.
    if (!SyncSettings.isSyncEnabled(this)) {
      return;
    }

    AppType app = AppManager.get(this).getCurrentApp();
    CursorList<TriggerEvent> unsentEvents = TriggerEventQuery.getUnsent();
    // A null or empty list counts as all sent, and the method returns before scheduling, so this
    // run queues no further sync.
    if (unsentEvents == null || unsentEvents.size() == 0) {
      Logger.log(SendTriggerEventService.class, "IFTTT-Sync", "All events sent for " + app.name());

      return;
    }
    Logger.log(SendTriggerEventService.class, "IFTTT-Sync",
        "Attempting to send " + unsentEvents.size() + " event(s) for " + app.name());

    // Scheduling comes before sending, so the next sync is queued even if the branch below throws.
    if (SyncSettings.shouldSchedule(this)) {
      SyncScheduler.schedule(this);
    }
    switch (app) {
      case DO_BUTTON:
      case DO_NOTE:
        sendEvents(unsentEvents);
        break;
      case DO_CAMERA:
        SyncHelper.syncCamera(this);
        break;
      default:
        // Any other app type throws out of onHandleIntent after scheduling has already happened.
        throw new IllegalStateException("App " + app.name() + " not currently supported.");
    }
  }

  /**
   * Loops over every unsent event. If SyncPolicy refuses syncing right now, the event gets the
   * current time in lastFailedRetry, for example "12345". Otherwise, if SyncPolicy.canSend accepts
   * the event, it is marked in flight as "-12345" and handed to a SendEventTask on the thread
   * pool, so sends run in parallel without this loop waiting. Events refused by canSend are left
   * unchanged.
   */
  private void sendEvents(CursorList<TriggerEvent> unsentEvents) {
    for (TriggerEvent event : unsentEvents) {
      // Checked again for each event, so a policy change partway through affects only the events
      // that remain.
      if (!SyncPolicy.canSync(this)) {
        event.lastFailedRetry = String.valueOf(System.currentTimeMillis());
        event.save();
        continue;
      }
      if (SyncPolicy.canSend(event)) {
        // A negative timestamp marks the event as being sent.
        event.lastFailedRetry = String.valueOf(-System.currentTimeMillis());
        event.save();
        // The in-flight marker is saved before the asynchronous send starts.
        new SendEventTask(getApplicationContext(), event)
            .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
      }
    }
  }
}
