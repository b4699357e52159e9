package com.valvidor.lib.views;

import android.view.animation.Interpolator;

/**
 * Smoothstep easing: slow at both ends.
 */
public class SmoothInterpolator implements Interpolator {

	@Override
	public float getInterpolation(float input) {
		return input * input * (3f - 2f * input);
	}
}
