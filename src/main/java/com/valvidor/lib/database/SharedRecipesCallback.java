/*
 * Wraps a caller's ApiCallback so that a successful shared-recipe fetch also refreshes
 * SharedRecipeCache; an empty result becomes an error, and errors pass straight through. The
 * delegate may be null.
 */
package com.valvidor.lib.database;

import com.valvidor.lib.network.ApiCallback;
import com.valvidor.lib.network.ApiError;
import com.valvidor.lib.network.ApiResponse;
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
        // With a null delegate, an empty result falls into the else branch and is cached as an
        // empty list, which the cache treats as nothing stored.
        if (delegate != null && result.isEmpty()) {
            delegate.onError(new ApiError("sharedRecipes empty"));
        } else {
            // A fetch (first or refresh) replaces the cached list; copied so the list passed in is
            // not shared.
            SharedRecipeCache.cachedRecipes = new ArrayList<SharedRecipe>(result);
            if (delegate != null) {
                delegate.onSuccess(response, SharedRecipeCache.cachedRecipes);
            }
        }
    }

    @Override
    public void onError(ApiError error) {
        if (delegate != null) {
            delegate.onError(error);
        }
    }
}
