/*
 * Each page view is created together with its controller. The controller is stored as the view's
 * tag so whoever holds the view can reach it. The adapter also acts as the RecipeDoListener for
 * the recommended page. A selected recipe opens with request code 17, which the hosting activities
 * handle in onActivityResult, and a "shared_recipe_selected" analytics event is sent.
 */
package com.valvidor.lib.dolib.activity;

import android.support.v7.app.AppCompatActivity;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valvidor.lib.Constants;
import com.valvidor.lib.font.AvenirTypefaces;
import com.valvidor.lib.font.CustomTypefaceSpan;
import com.valvidor.lib.analytics.EventTracker;
import com.valvidor.lib.controller.ViewController;
import com.valvidor.lib.controller.listener.RecipeDoListener;
import com.valvidor.lib.dolib.LayoutIds;
import com.valvidor.lib.dolib.Navigator;
import com.valvidor.lib.dolib.StringRes;
import com.valvidor.lib.dolib.controller.ChannelsController;
import com.valvidor.lib.dolib.controller.CollectionsController;
import com.valvidor.lib.dolib.controller.RecommendedRecipesController;
import com.valvidor.lib.views.BaseViewPagerAdapter;

import java.util.HashMap;
import java.util.Map;

/**
 * Builds the three browse tabs. Positions must agree with getCount, getPageTitle and
 * BrowseRecipesActivity.trackBrowseTab.
 */
public class RecipesPagerAdapter extends BaseViewPagerAdapter implements RecipeDoListener {

	/**
	 * Used only by the recommended-recipes controller, at position 1.
	 */
	private final String[] channelIds;
	private final AppCompatActivity activity;

	public RecipesPagerAdapter(AppCompatActivity activity, String[] channelIds) {
		this.channelIds = channelIds;
		this.activity = activity;
	}

	@Override public View instantiateView(int position, ViewGroup container) {
		ViewController controller;
		switch (position) {
			case 0:
				controller = new CollectionsController(activity, container);
				break;
			case 1:
				// Unlike the controllers at positions 0 and 2, which get the container, this one
				// gets a view inflated without attaching. It also receives this adapter as its
				// recipe listener.
				controller = new RecommendedRecipesController(activity,
						LayoutInflater.from(activity)
								.inflate(LayoutIds.controller_browse_recipes_list, container, false),
						Constants.SEARCH_CHANNEL_ID, this, channelIds);
				break;
			case 2:
				controller = new ChannelsController(activity, container);
				break;
			default:
				throw new IllegalStateException("Unimplemented position " + position);
		}
		View view = controller.getView();
		view.setTag(controller);
		return view;
	}

	/**
	 * The list index is sent as text. For example, index 4 becomes "4" under "index".
	 */
	@Override public void onRecipeSelected(String recipeId, int color, int index) {
		Navigator.openSharedRecipe(activity, recipeId, color, 17);
		// The capacity of 2 matches the two dimensions put below.
		Map<String, String> dimensions = new HashMap<>(2);
		dimensions.put("recipe_id", recipeId);
		dimensions.put("index", String.valueOf(index));
		EventTracker.getInstance(activity).sendEvent("shared_recipe_selected", dimensions);
	}

	@Override public int getCount() {
		return 3;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		String title;
		switch (position) {
			case 0:
				title = activity.getString(StringRes.browse_recipes_tab_0);
				break;
			case 1:
				title = activity.getString(StringRes.browse_recipes_tab_1);
				break;
			case 2:
				title = activity.getString(StringRes.browse_recipes_tab_2);
				break;
			default:
				throw new IllegalStateException("No such page: " + position);
		}
		// The medium Avenir typeface and a 0.90 relative size cover the whole title, so each tab
		// label is drawn at 90% of the tab's text size.
		SpannableString spanStr = new SpannableString(title);
		spanStr.setSpan(
				new CustomTypefaceSpan(AvenirTypefaces.getMedium(activity.getResources())),
				0,
				title.length(),
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		spanStr.setSpan(new RelativeSizeSpan(0.90f), 0, title.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
		return spanStr;
	}
}
