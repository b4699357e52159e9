package com.valvidor.lib.dolib.controller;

import android.support.v4.view.ViewPager;

import com.valvidor.lib.AppPreferences;

/**
 * The recipe of the page in view is the app's current recipe (the overlay shows it as such).
 */
class CurrentRecipeListener extends ViewPager.SimpleOnPageChangeListener {

	final DoPagerController controller;

	CurrentRecipeListener(DoPagerController controller) {
		this.controller = controller;
	}

	@Override
	public void onPageSelected(int position) {
		AppPreferences.setCurrentRecipeId(controller.activity, controller.adapter.getRecipeId(position));
	}
}
