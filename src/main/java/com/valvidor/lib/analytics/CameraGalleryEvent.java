/*
 * Three camera-gallery event values: dismissed, selected and shown.
 */
package com.valvidor.lib.analytics;

public enum CameraGalleryEvent
{
	DISMISSED, SELECTED, SHOWN
}
