/*
 * Snaps raw sensor angles into four rotations on the shared RotationManager and triggers its
 * update only when the snapped value changes.
 */
package com.valvidor.docamera;

import android.content.Context;
import android.view.OrientationEventListener;

class OrientationListener extends OrientationEventListener {

	final RotationManager owner;

	OrientationListener(RotationManager owner, Context context) {
		super(context);
		this.owner = owner;
	}

	@Override
	public void onOrientationChanged(int orientation) {
		// Snap the sensor angle to a view rotation in degrees
		if (orientation >= 300 || orientation < 60) {
			owner.orientation = 0;
		} else if (orientation >= 240 && orientation < 300) {
			owner.orientation = 90;
		} else if (orientation >= 150 && orientation < 240) {
			owner.orientation = 180;
		} else {
			owner.orientation = 270;
		}

		if (owner.lastOrientation != owner.orientation) {
			owner.updateRotation();
			owner.lastOrientation = owner.orientation;
		}

	}
}
