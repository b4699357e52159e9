package com.valvidor.docamera;

/**
 * Deferred recipe selection. It reads pagerController when it runs, not when it is posted.
 */
class DelayedRecipeSelect implements Runnable {

	final RecipeControllerCallbacks parent;

	final String channelId;

	DelayedRecipeSelect(RecipeControllerCallbacks parent, String channelId) {
		this.parent = parent;
		this.channelId = channelId;
	}

	@Override
	public void run() {
		parent.activity.pagerController.selectRecipe(channelId, true);
	}
}
