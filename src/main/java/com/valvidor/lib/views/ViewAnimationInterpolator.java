package com.valvidor.lib.views;

import android.view.animation.Interpolator;

/**
 * Quadratic ease-in-out for views entering and leaving the screen.
 */
public class ViewAnimationInterpolator implements Interpolator {

	@Override
	public float getInterpolation(float input) {
		return input < 0.5f ? 2f * input * input : 1f - 2f * (1f - input) * (1f - input);
	}
}
