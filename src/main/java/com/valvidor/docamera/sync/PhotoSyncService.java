/*
 * Records a captured photo as a trigger event and then requests a sync. onHandleIntent reads the
 * recipe id, event id, file path and optional caption from the intent extras. It then starts a
 * location request, and the request's callback later calls saveTriggerEvent and stopSelf on this
 * service.
 */
package com.valvidor.docamera.sync;

import android.app.IntentService;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;

import com.valvidor.lib.ActivityUtils;
import com.valvidor.lib.DoType;
import com.valvidor.lib.location.LocationHelper;
import com.valvidor.lib.object.TriggerEvent;
import com.valvidor.lib.sync.SyncManager;
import com.valvidor.lib.sync.photo.PhotoEventContent;

public class PhotoSyncService extends IntentService {

  public PhotoSyncService() {
    super(PhotoSyncService.class.getSimpleName());
  }

  @Override protected void onHandleIntent(Intent intent) {
    Bundle extras = intent.getExtras();
    // Only the presence of the three keys is checked, so a key mapped to null still passes. The
    // caption key is optional and reads as null when it is absent.
    if (extras != null && extras.containsKey("com.valvidor.docamera.RECIPE_ID") &&
        extras.containsKey("com.valvidor.docamera.FILE_PATH") &&
        extras.containsKey("com.valvidor.docamera.EVENT_ID")) {
      final String recipeId = extras.getString("com.valvidor.docamera.RECIPE_ID");
      final String filePath = extras.getString("com.valvidor.docamera.FILE_PATH");
      final String eventId = extras.getString("com.valvidor.docamera.EVENT_ID");
      final String caption = extras.getString("com.valvidor.docamera.PHOTO_CAPTION");

      LocationHelper locationHelper = new LocationHelper(this);
      // The event is not saved here but later, once the location callback fires.
      locationHelper.requestLocation(new PhotoSyncLocationCallback(this, recipeId, eventId, filePath, caption));
    } else {
      throw new IllegalStateException("Intent must provide the Recipe id, event id, and file path.");
    }
  }

  /**
   * Stamps the event with the current time. It fills latitude and longitude as decimal strings
   * only when a location is given, and leaves both unset for null. It saves the event, and only
   * then requests a sync through SyncManager.
   */
  final void saveTriggerEvent(String recipeId, String eventId, String filePath, String caption, Location location) {
    TriggerEvent event = new TriggerEvent();
    event.appName = DoType.DO_CAMERA.name();
    event.eventId = eventId;
    event.recipeId = recipeId;
    event.occurredAt = ActivityUtils.formatTimestamp(System.currentTimeMillis());
    event.content = PhotoEventContent.create(filePath, caption);

    if (location != null) {
      event.latitude = Double.toString(location.getLatitude());
      event.longitude = Double.toString(location.getLongitude());
    }
    event.save();

    SyncManager.getInstance(this).requestSync();
  }
}
