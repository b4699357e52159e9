package com.valvidor.lib.views;

import android.view.animation.Interpolator;

/**
 * Cubic ease-out: fast start, gentle stop.
 */
public class EaseOutInterpolator implements Interpolator {

	@Override
	public float getInterpolation(float input) {
		float inverse = 1f - input;
		return 1f - inverse * inverse * inverse;
	}
}
