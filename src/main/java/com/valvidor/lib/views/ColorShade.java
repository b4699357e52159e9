package com.valvidor.lib.views;

/**
 * How a pressed-state colour is shaded before use.
 */
public enum ColorShade {
	LIGHTER, NONE
}
