package com.valvidor.lib.dolib.controller;

import com.valvidor.lib.dolib.view.TouchArea;

/**
 * Passes the pages' do-button events to the pager controller. A release is handed on with the
 * position of the page the recipe is on.
 */
class DoPagerRecipeCallback implements PagerRecipeCallback {

	final DoPagerController controller;

	DoPagerRecipeCallback(DoPagerController controller) {
		this.controller = controller;
	}

	@Override
	public void onTouchAreaChanged(TouchArea area) {
		controller.updateTouchArea(area);
	}

	@Override
	public void onTouchAreaReleased(TouchArea area, String recipeId, int color) {
		controller.processing = false;
		controller.onTouchArea(area, recipeId, controller.adapter.indexOf(recipeId));
	}

	@Override
	public void onDoButtonPressed() {
		controller.processing = true;
		controller.startCancelConfirm();
	}

	@Override
	public void onNuxButtonClicked() {
		controller.hideHint();
	}
}
