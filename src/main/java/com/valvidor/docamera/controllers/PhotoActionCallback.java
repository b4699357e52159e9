package com.valvidor.docamera.controllers;

public interface PhotoActionCallback {
	/**
	 * didShrink is true for SHRINK. optionsKey and duration are passed through from showPreview.
	 */
	public void onActionFinished(boolean didShrink, String optionsKey, int duration);
}
