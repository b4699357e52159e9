/*
 * Feeds the paging browse list with recommended shared recipes. The base BrowseRecipesController
 * owns the adapter and asks for each page through fetchPage. This class only turns a page number
 * into an API call with its fixed channel filters.
 */
package com.valvidor.lib.dolib.controller;

import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.valvidor.lib.api.SharedRecipeApi;
import com.valvidor.lib.controller.BrowseRecipesController;
import com.valvidor.lib.controller.listener.RecipeDoListener;
import com.valvidor.lib.dolib.adapter.DoRecipeAdapter;
import com.valvidor.lib.network.ApiCallback;
import com.valvidor.lib.object.SharedRecipe;

import java.util.ArrayList;
import java.util.List;

/**
 * The recommended tab: shared recipes that start from the app's channel and end in one of the
 * given channels (the device's apps).
 */
public class RecommendedRecipesController extends BrowseRecipesController {

    private final SharedRecipeApi api;
    private final String channelId;
    private final String[] channelIds;

    public RecommendedRecipesController(AppCompatActivity activity, View view, String channelId,
            RecipeDoListener listener, String[] channelIds) {
        // The adapter starts with an empty list and is filled by the pages the base class loads.
        super(view, "recommended", new DoRecipeAdapter(activity, new ArrayList<SharedRecipe>(), listener));
        this.api = new SharedRecipeApi(activity);
        this.channelId = channelId;
        this.channelIds = channelIds;
        // fetchPage reads api and both channel fields, so they are all assigned before the first
        // page is requested here.
        loadMore();
    }

    @Override
    protected void fetchPage(int page, ApiCallback<List<SharedRecipe>> callback) {
        api.fetchRecommended(channelId, channelIds, page, callback);
    }
}
