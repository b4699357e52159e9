package com.valvidor.lib.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.ContextCompat;

/**
 * One location for the caller from the platform's location service: the newest last-known fix of
 * the enabled providers, otherwise a single fresh fix within a time limit. Without the location
 * permission, or with no provider on, there is none. Fresh fixes arrive on the main thread.
 */
public class LocationHelper {

	static final long TIMEOUT_MS = 30 * 1000;

	private final Context context;

	public LocationHelper(Context context) {
		this.context = context;
	}

	public void requestLocation(LocationCallback callback) {
		if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
				!= PackageManager.PERMISSION_GRANTED) {
			callback.onLocationUnavailable();
			return;
		}
		LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		Location best = null;
		String enabledProvider = null;
		for (String provider : locationManager.getProviders(true)) {
			enabledProvider = enabledProvider == null ? provider : enabledProvider;
			Location location = locationManager.getLastKnownLocation(provider);
			if (location != null && (best == null || location.getTime() > best.getTime())) {
				best = location;
			}
		}
		if (best != null) {
			callback.onLocationReceived(best);
		} else if (enabledProvider == null) {
			callback.onLocationUnavailable();
		} else {
			Handler mainHandler = new Handler(Looper.getMainLooper());
			SingleFixListener listener = new SingleFixListener(locationManager, mainHandler, callback);
			locationManager.requestSingleUpdate(enabledProvider, listener, Looper.getMainLooper());
			mainHandler.postDelayed(listener, TIMEOUT_MS);
		}
	}
}
