/*
 * Turns selections and edits in the recipe overlay into pager actions; deletions, moves and
 * empty-card taps all reload the pager view.
 */
package com.valvidor.docamera;

import android.os.Handler;

import com.valvidor.lib.dolib.controller.RecipeSelectionListener;

class RecipeControllerCallbacks extends RecipeSelectionListener {

	final CameraActivity activity;

	RecipeControllerCallbacks(CameraActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRecipeSelected(String recipeId) {
		// The Handler binds to the calling thread's looper, and the 500 ms delay defers selecting
		// the recipe in the pager.
		Handler handler = new Handler();
		handler.postDelayed(new DelayedRecipeSelect(this, recipeId), 500);
	}

	@Override
	public void onPageSelected(int position) {
		activity.pagerController.showPage(position);
	}

	@Override
	public void onEmptyCardClick() {
		activity.pagerController.onResumeView();
	}

	@Override
	public void onRecipeDeleted() {
		// The pager drops the deleted recipe's page.
		activity.pagerController.onResumeView();
	}

	@Override
	public void onRecipeMoved(int position) {
		// The pager takes the new order.
		activity.pagerController.onResumeView();
	}
}
