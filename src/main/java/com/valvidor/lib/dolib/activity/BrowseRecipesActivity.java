/*
 * Shows a three-tab recipe browser: collections, recommended recipes and channels.
 * RecipesPagerAdapter builds the pages, and it gets the installed package list as its channel ids.
 * BrowseRecipesPageListener passes each page change to trackBrowseTab, which records it as an
 * analytics browse type. The search menu item opens search with request code 5. A successful
 * search (5) or shared-recipe (17) result finishes this activity with RESULT_OK.
 */
package com.valvidor.lib.dolib.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.MenuItem;

import com.valvidor.lib.activity.BaseActivity;
import com.valvidor.lib.analytics.BrowseType;
import com.valvidor.lib.analytics.EventTracker;
import com.valvidor.lib.dolib.ColorRes;
import com.valvidor.lib.dolib.Drawables;
import com.valvidor.lib.dolib.IdRes;
import com.valvidor.lib.dolib.LayoutIds;
import com.valvidor.lib.dolib.Navigator;
import com.valvidor.lib.dolib.StringRes;
import com.valvidor.lib.settings.PackageUtils;
import com.valvidor.lib.ui.ToolbarHelper;
import com.valvidor.lib.views.ViewDrawableUtils;

public class BrowseRecipesActivity extends BaseActivity {

	private ViewPager viewPager;

	@Override public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(LayoutIds.activity_browse_recipes, true);

		setTitle(StringRes.title_add_recipe);

		viewPager = (ViewPager) findViewById(IdRes.browse_do_recipes_view_pager);
		// With a limit of 3 and only three pages (see RecipesPagerAdapter.getCount), every tab's
		// controller view stays alive while switching tabs.
		viewPager.setOffscreenPageLimit(3);
		// The installed package list becomes the adapter's channelIds. Only the
		// recommended-recipes page uses it.
		viewPager.setAdapter(new RecipesPagerAdapter(this, PackageUtils.getInstalledPackages(getPackageManager())));
		viewPager.addOnPageChangeListener(new BrowseRecipesPageListener(this));

		TabLayout tabLayout = (TabLayout) findViewById(IdRes.tab_layout);
		tabLayout.setTabMode(TabLayout.MODE_FIXED);
		tabLayout.setTabTextColors(getResources().getColor(ColorRes.font_light_gray),
				getResources().getColor(ColorRes.ifttt_black));
		// The tab labels come from RecipesPagerAdapter.getPageTitle.
		tabLayout.setupWithViewPager(viewPager);

		// This runs only on a fresh start. On recreation the pager keeps its restored page, and no
		// second browse event is sent for it.
		if (savedInstanceState == null) {
			// Defaults to the first tab. trackBrowseTab throws for any value outside 0 to 2.
			int tabPosition = getIntent().getIntExtra("EXTRA_TAB_NUM_DEFAULT", 0);
			viewPager.setCurrentItem(tabPosition);
			trackBrowseTab(tabPosition);
		}

		ViewDrawableUtils.applyThemeColor(this, getResources().getColor(ColorRes.ifttt_black));
	}

	/**
	 * The case order must match the page order in RecipesPagerAdapter.instantiateView. For
	 * example, page 1 is the recommended controller, so it maps to RECOMMENDED. The type is stored
	 * as the current browse type before the browse event is sent.
	 */
	void trackBrowseTab(int tabPosition) {
		BrowseType type;
		switch (tabPosition) {
			case 0:
				type = BrowseType.COLLECTION;
				break;
			case 1:
				type = BrowseType.RECOMMENDED;
				break;
			case 2:
				type = BrowseType.CHANNEL;
				break;
			default:
				throw new IllegalStateException("Unimplemented tab position " + tabPosition);
		}
		EventTracker.getInstance(this).setBrowseType(type);
		EventTracker.getInstance(this).trackBrowse(type, 0);
	}

	/**
	 * Request 17 is the code RecipesPagerAdapter.onRecipeSelected uses to open a shared recipe. On
	 * success, the personal recipe id is passed on to this activity's caller. A failed 17 result,
	 * or one with null data, is neither passed to super nor acted on. Request 5 matches the search
	 * started in onOptionsItemSelected. It forwards success without data and hands anything else
	 * to super.
	 */
	@Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
			case 17: {
				if (resultCode == RESULT_OK && data != null) {
					String personalRecipeId = data.getStringExtra("com.valvidor.core.result.PERSONAL_RECIPE_ID");
					Intent intent = new Intent();
					intent.putExtra("com.valvidor.core.result.PERSONAL_RECIPE_ID", personalRecipeId);
					setResult(RESULT_OK, intent);
					finish();
				}
			}
			break;
			case 5: {
				if (resultCode == RESULT_OK) {
					setResult(RESULT_OK);
					finish();
				} else {
					super.onActivityResult(requestCode, resultCode, data);
				}
			}
			break;
			default:
				super.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override public boolean onCreateOptionsMenu(Menu menu) {
		// Item id 0 here is what onOptionsItemSelected matches. The toolbar is the action bar, so
		// its menu is the one given here.
		ToolbarHelper.addMenuItem(
				this, getToolbar(), Drawables.ic_menu_search, 0, 0, getString(StringRes.action_search),
				ColorRes.font_dark_gray);
		return true;
	}

	/**
	 * Item id 0 is the search item added in onCreateOptionsMenu. Choosing it sets SEARCH as the
	 * browse type, so later events carry that type until a tab is tracked again.
	 */
	@Override public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case 0:
				Navigator.openSearch(this, 5);
				EventTracker.getInstance(this).setBrowseType(BrowseType.SEARCH);
				EventTracker.getInstance(this).trackBrowse(BrowseType.SEARCH, 0);
				return true;
		}
		return super.onOptionsItemSelected(item);
	}

}
