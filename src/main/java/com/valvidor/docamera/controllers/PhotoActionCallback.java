package com.valvidor.docamera.controllers;

public interface PhotoActionCallback {
	/**
	 * didShrink is true for SHRINK. recipeId and position are passed through from showPreview.
	 */
	public void onActionFinished(boolean didShrink, String recipeId, int position);
}
