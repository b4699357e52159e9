/*
 * Three camera-confirm event values: confirmed, dismissed and shown.
 */
package com.valvidor.lib.analytics;

public enum CameraConfirmEvent
{
	CONFIRMED, DISMISSED, SHOWN
}
