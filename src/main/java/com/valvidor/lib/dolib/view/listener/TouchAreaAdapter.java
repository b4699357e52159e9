package com.valvidor.lib.dolib.view.listener;

import com.valvidor.lib.dolib.view.TouchArea;

/**
 * Receives the do button's press, the area the finger moves into and the area it is released in.
 * All methods do nothing by default.
 */
public abstract class TouchAreaAdapter {

	public void onActionDown() {
	}

	public void onTouchAreaChanged(TouchArea area) {
	}

	public void onTouchAreaReleased(TouchArea area) {
	}
}
