package com.valvidor.lib.dolib.controller;

import android.view.View;

import com.valvidor.lib.controller.pager.PagerListener;

/**
 * A tap on the status dots asks for the recipe overlay.
 */
class StatusDotsClickListener implements View.OnClickListener {

	final PagerListener listener;

	StatusDotsClickListener(PagerListener listener) {
		this.listener = listener;
	}

	@Override
	public void onClick(View v) {
		listener.onOverlayRequested();
	}
}
