/*
 * Supplies DoSearchController as the search controller that AbsSearchSharedRecipeActivity requests
 * through createSearchController.
 */
package com.valvidor.lib.dolib.activity;

import com.valvidor.lib.activity.AbsSearchSharedRecipeActivity;
import com.valvidor.lib.controller.SearchController;
import com.valvidor.lib.dolib.controller.DoSearchController;

public class SearchSharedRecipeActivity extends AbsSearchSharedRecipeActivity {

	@Override protected SearchController createSearchController() {
		return new DoSearchController(this);
	}
}
