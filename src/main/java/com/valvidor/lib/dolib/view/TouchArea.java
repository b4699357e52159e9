package com.valvidor.lib.dolib.view;

/**
 * Where a finger is, or was released, relative to the do button: on it, to its left or right,
 * above it, or elsewhere.
 */
public enum TouchArea {
	WITHIN, LEFT, RIGHT, ABOVE, NONE
}
