package com.valvidor.lib.font;

/**
 * Back key seen by a text field before the keyboard closes; true consumes it.
 */
public interface OnBackPressedListener {
	boolean onBackPressed();
}
