/*
 * Page-change listener for the browse pager. It reports each selected tab to
 * BrowseRecipesActivity.trackBrowseTab. While pages are being dragged, it clears focus and hides
 * the soft keyboard.
 */
package com.valvidor.lib.dolib.activity;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class BrowseRecipesPageListener implements ViewPager.OnPageChangeListener {

	final BrowseRecipesActivity activity;

	BrowseRecipesPageListener(BrowseRecipesActivity activity) { this.activity = activity; }

	@Override public void onPageScrollStateChanged(int state) {
		// no-op
	}

	/**
	 * tabPosition must be 0 to 2, or trackBrowseTab throws.
	 */
	@Override public void onPageSelected(int tabPosition) {
		activity.trackBrowseTab(tabPosition);
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		// onPageScrolled fires many times during a drag, but the work here happens only while some
		// view holds focus. This keeps a keyboard opened on one page from staying up over the
		// next.
		View view = activity.getCurrentFocus();
		if (view != null) {
			view.clearFocus();
			InputMethodManager inputManager =
					(InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
			inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}

	}
}
