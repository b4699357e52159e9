package com.valvidor.lib.dolib.controller;

import com.valvidor.lib.dolib.view.TouchArea;

/**
 * What a pager page reports to its pager: the do button's press, drag and release, and a tap on
 * the first-run hint.
 */
public interface PagerRecipeCallback {

	void onTouchAreaChanged(TouchArea area);

	void onTouchAreaReleased(TouchArea area, String recipeId, int color);

	void onDoButtonPressed();

	void onNuxButtonClicked();
}
