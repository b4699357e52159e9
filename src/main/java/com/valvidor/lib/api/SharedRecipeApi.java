package com.valvidor.lib.api;

import android.content.Context;

import com.valvidor.lib.AppConstants;
import com.valvidor.lib.api.object.RequestId;
import com.valvidor.lib.network.ApiCallback;
import com.valvidor.lib.network.ApiCallbackAdapter;
import com.valvidor.lib.object.CollectionFeature;
import com.valvidor.lib.object.PersonalRecipe;
import com.valvidor.lib.object.SharedRecipe;
import com.valvidor.lib.object.Suggestions;

import java.util.List;

/**
 * Asynchronous calls for shared recipes (the published recipes users can turn on).
 */
public class SharedRecipeApi extends BaseApi {

    private final SharedRecipeApi$SharedRecipeService service = restAdapter()
            .create(SharedRecipeApi$SharedRecipeService.class);

    public SharedRecipeApi(Context context) {
        super(context);
    }

    /**
     * Shared recipes for the apps installed on the device, given by package name.
     */
    public void getSharedRecipes(String authToken, String[] packageNames, ApiCallback<List<SharedRecipe>> callback) {
        service.fetchForPackages(authToken, packageNames, new ApiCallbackAdapter<>(callback));
    }

    /**
     * Pages are counted from 0 and hold AppConstants.pageSize recipes.
     */
    public void searchByChannel(String channelId, String query, int page, ApiCallback<List<SharedRecipe>> callback) {
        int pageSize = AppConstants.pageSize;
        service.search(query, channelId, null, null, pageSize, page * pageSize, new ApiCallbackAdapter<>(callback));
    }

    public void searchAll(String query, int page, ApiCallback<List<SharedRecipe>> callback) {
        searchByChannel(null, query, page, callback);
    }

    public void fetchSuggestions(ApiCallback<Suggestions> callback) {
        service.fetchSuggestions(new ApiCallbackAdapter<>(callback));
    }

    public void fetchSharedRecipe(String sharedRecipeId, ApiCallback<SharedRecipe> callback) {
        service.fetchSharedRecipe(sharedRecipeId, new ApiCallbackAdapter<>(callback));
    }

    public void fetchCollections(ApiCallback<List<CollectionFeature>> callback) {
        service.fetchCollections(new ApiCallbackAdapter<>(callback));
    }

    /**
     * Recommended recipes with this trigger channel and one of the action channels, a page
     * (counted from 0) at a time.
     */
    public void fetchRecommended(String triggerChannelId, String[] actionChannelIds, int page,
            ApiCallback<List<SharedRecipe>> callback) {
        service.fetchRecommended(triggerChannelId, actionChannelIds, page * AppConstants.pageSize,
                new ApiCallbackAdapter<>(callback));
    }

    /**
     * Creates the user's personal recipe from the shared recipe.
     */
    public void turnOn(String sharedRecipeId, ApiCallback<PersonalRecipe> callback) {
        service.turnOn(sharedRecipeId, new RequestId(sharedRecipeId), new ApiCallbackAdapter<>(callback));
    }
}
