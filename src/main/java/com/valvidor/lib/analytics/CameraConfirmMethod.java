/*
 * Two camera-confirm method values: fast tap and hold.
 */
package com.valvidor.lib.analytics;

public enum CameraConfirmMethod
{
	FAST_TAP, HOLD
}
