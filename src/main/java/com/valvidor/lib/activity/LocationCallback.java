/*
 * Handles a location fix for WebHybridActivity as a one-shot request: it unregisters itself from
 * further updates, hands the location to the pending callback, clears that callback and then tells
 * the web view the request has finished.
 */
package com.valvidor.lib.activity;

import android.location.Location;

import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationServices;

class LocationCallback implements LocationListener {

    final WebHybridActivity activity;

    LocationCallback(WebHybridActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLocationChanged(Location location) {
        // Removing this listener before anything else stops later fixes from reaching the callback
        // that is nulled two steps below.
        LocationServices.FusedLocationApi.removeLocationUpdates(activity.googleApiClient, this);
        activity.googleApiClient.d();

        activity.pendingLocationCallback.onLocationReceived(location);
        activity.pendingLocationCallback = null;
        activity.getWebView().onLocationRequestFinished();
    }

}
