package com.valvidor.lib.database;

import com.valvidor.lib.callback.ApiCallback;
import com.valvidor.lib.callback.ApiError;
import com.valvidor.lib.callback.ApiResponse;
import com.valvidor.lib.object.SharedRecipe;

import java.util.ArrayList;
import java.util.List;

final class SharedRecipesCallback implements ApiCallback<List<SharedRecipe>> {
    final ApiCallback delegate;

    SharedRecipesCallback(ApiCallback delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onSuccess(ApiResponse response, List<SharedRecipe> result) {
        // Only with a delegate is an empty result reported as failure, leaving the cache
        // untouched. With no delegate, an empty result can set the cache to an empty list.
        if (delegate != null && result.isEmpty()) {
            delegate.onFailure(new ApiError("sharedRecipes empty"));
        } else {
            if (SharedRecipeCache.cachedRecipes == null) {
                // Copied so that later addAll calls do not change the list that was passed in.
                SharedRecipeCache.cachedRecipes = new ArrayList<SharedRecipe>(result);
            } else {
                SharedRecipeCache.cachedRecipes.addAll(result);
            }
            if (delegate != null) {
                delegate.onSuccess(response, SharedRecipeCache.cachedRecipes);
            }
        }
    }

    @Override
    public void onFailure(ApiError error) {
        if (delegate != null) {
            delegate.onFailure(error);
        }
    }
}
