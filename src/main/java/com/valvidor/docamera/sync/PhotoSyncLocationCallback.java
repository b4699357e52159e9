/*
 * Carries one photo's recipe id, event id, file path and caption through an asynchronous location
 * request. When the request ends, it passes them to the service's saveTriggerEvent with the
 * received location, or with null when no location is available, and then calls stopSelf on the
 * service in both cases.
 */
package com.valvidor.docamera.sync;

import android.location.Location;

import com.valvidor.lib.location.LocationCallback;

class PhotoSyncLocationCallback implements LocationCallback {

  final PhotoSyncService service;
  final String recipeId;
  final String eventId;
  final String filePath;
  final String caption;

  PhotoSyncLocationCallback(PhotoSyncService service, String recipeId, String eventId, String filePath, String caption) {
    this.service = service;
    this.recipeId = recipeId;
    this.eventId = eventId;
    this.filePath = filePath;
    this.caption = caption;
  }

  @Override public void onLocationReceived(Location lastKnownLocation) {
    service.saveTriggerEvent(recipeId, eventId, filePath, caption, lastKnownLocation);
    service.stopSelf();
  }

  @Override public void onLocationUnavailable() {
    service.saveTriggerEvent(recipeId, eventId, filePath, caption, null);
    service.stopSelf();
  }

}
