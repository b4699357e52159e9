/*
 * Keeps an in-memory list of shared recipes fetched from the API and answers from it when allowed.
 * fetchSharedRecipes calls the API when refresh is set or nothing is cached, and routes the reply
 * through SharedRecipesCallback, which fills cachedRecipes. Otherwise the callback receives the
 * cached list at once with an empty ApiResponse.
 */
package com.valvidor.lib.database;

import android.content.Context;

import com.valvidor.lib.ActivityUtils;
import com.valvidor.lib.api.SharedRecipeApi;
import com.valvidor.lib.network.ApiCallback;
import com.valvidor.lib.network.ApiResponse;
import com.valvidor.lib.object.SharedRecipe;

import java.util.List;

public final class SharedRecipeCache {

    /**
     * Written by SharedRecipesCallback and reset by clearCache; null or empty forces a network
     * fetch.
     */
    static List<SharedRecipe> cachedRecipes = null;

    public static void fetchSharedRecipes(Context context, String[] sharedRecipeIds, SharedRecipeApi sharedRecipeApi,
                                          ApiCallback<List<SharedRecipe>> callback, boolean refresh) {
        if (refresh || cachedRecipes == null || cachedRecipes.isEmpty()) {
            sharedRecipeApi.getSharedRecipes(ActivityUtils.getAuthToken(context), sharedRecipeIds, new SharedRecipesCallback(callback));
        } else {
            // The cached list is returned whatever ids are asked for.
            if (callback != null) {
                callback.onSuccess(new ApiResponse(), cachedRecipes);
            }
        }
    }

    public static void fetchSharedRecipes(Context context, String[] sharedRecipeIds, SharedRecipeApi sharedRecipeApi,
                                   ApiCallback<List<SharedRecipe>> callback) {
        fetchSharedRecipes(context, sharedRecipeIds, sharedRecipeApi, callback, false);
    }

    public static void clearCache() {
        cachedRecipes = null;
    }

}
