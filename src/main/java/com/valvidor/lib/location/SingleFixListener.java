/*
 * Races a single location update against a delayed run() on a handler: whichever comes first sets
 * done, cancels the other and reports once. LocationHelper delivers both the update and the
 * timeout on the main looper, so done is only touched on one thread.
 */
package com.valvidor.lib.location;

import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;

/**
 * Waits for one fix; when the time limit (run) comes first, gives up. Only the first of the two
 * reaches the callback.
 */
class SingleFixListener implements LocationListener, Runnable {

	final LocationManager locationManager;
	final Handler handler;
	final LocationCallback callback;
	private boolean done;

	SingleFixListener(LocationManager locationManager, Handler handler, LocationCallback callback) {
		this.locationManager = locationManager;
		this.handler = handler;
		this.callback = callback;
	}

	@Override
	public void onLocationChanged(Location location) {
		if (!done) {
			done = true;
			// Drops the pending timeout so run() is not left queued after a fix.
			handler.removeCallbacks(this);
			callback.onLocationReceived(location);
		}
	}

	@Override
	public void run() {
		if (!done) {
			done = true;
			// Withdraws the single-update request so a late fix does not reach this listener.
			locationManager.removeUpdates(this);
			callback.onLocationUnavailable();
		}
	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {
	}

	@Override
	public void onProviderEnabled(String provider) {
	}

	@Override
	public void onProviderDisabled(String provider) {
	}
}
