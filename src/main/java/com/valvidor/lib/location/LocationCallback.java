package com.valvidor.lib.location;

import android.location.Location;

/**
 * The outcome of one location request: a location, or none.
 */
public interface LocationCallback {
	void onLocationReceived(Location location);

	void onLocationUnavailable();
}
