package com.valvidor.lib.controller.pager;

/**
 * The pager asks for the recipe overlay (its empty state's recipes icon, its status-dots target).
 */
public interface PagerListener {
	void onOverlayRequested();
}
