/*
 * Receives the asynchronous shared-recipe fetch for a banner. On success it binds a recipe and
 * finishes any show that was requested early; errors are ignored, so a deferred show then never
 * happens.
 */
package com.valvidor.lib.dolib.controller;

import android.content.Context;

import com.valvidor.lib.network.ApiCallback;
import com.valvidor.lib.network.ApiError;
import com.valvidor.lib.network.ApiResponse;
import com.valvidor.lib.object.SharedRecipe;

import java.util.List;

class SharedRecipeCallback implements ApiCallback<List<SharedRecipe>> {
    final RecommendationBannerController banner;
    final Context context;

    SharedRecipeCallback(RecommendationBannerController owner, Context context) {
        this.banner = owner;
        this.context = context;
    }

    @Override
    public void onSuccess(ApiResponse httpResponse, List<SharedRecipe> recipeList) {
        banner.bindRecipe(context, recipeList);
        // Binding first lets animateIn find the recipe.
        if (banner.pendingShow) {
            banner.animateIn(0);
        }
    }

    @Override
    public void onError(ApiError error) {
    }
}
