/*
 * Wraps one Retrofit service for the shared_recipes endpoints. Each public method turns a page
 * number or id into the request and wraps the caller's ApiCallback in an ApiCallbackAdapter, so
 * every answer arrives through that callback. The service is built once per instance from the
 * default adapter, and the paged calls turn page numbers into offsets with AppConstants.pageSize.
 */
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

import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Path;
import retrofit.http.Query;

import se.emilsjolander.sprinkles.ModelList;

/**
 * Asynchronous calls for shared recipes (the published recipes users can turn on).
 */
public class SharedRecipeApi extends BaseApi {

    /**
     * Field initializers run after the BaseApi constructor, so context is already set when
     * restAdapter() builds the service.
     */
    private final SharedRecipeService service = restAdapter()
            .create(SharedRecipeService.class);

    public SharedRecipeApi(Context context) {
        super(context);
    }

    /**
     * Shared recipes for the apps installed on the device, given by package name.
     */
    public void getSharedRecipes(String authToken, String[] packageNames, ApiCallback<List<SharedRecipe>> callback) {
        // The token goes as access_token, and each package name goes as its own package_names[]
        // query parameter.
        service.fetchForPackages(authToken, packageNames, new ApiCallbackAdapter<>(callback));
    }

    /**
     * Pages are counted from 0 and hold AppConstants.pageSize recipes.
     */
    public void searchByChannel(String channelId, String query, int page, ApiCallback<List<SharedRecipe>> callback) {
        int pageSize = AppConstants.pageSize;
        // The offset is page times pageSize: with a page size of 10, page 2 sends limit 10 and
        // offset 20. A null channelId or query is left out of the URL, and the trigger and action
        // filters are always left out here.
        service.search(query, channelId, null, null, pageSize, page * pageSize, new ApiCallbackAdapter<>(callback));
    }

    public void searchAll(String query, int page, ApiCallback<List<SharedRecipe>> callback) {
        // A null channel drops the channel_id filter, so the search spans all channels.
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
        // Only an offset is sent, with no limit, so the backend decides how many recipes come
        // back; page 3 with a page size of 10 starts at offset 30.
        service.fetchRecommended(triggerChannelId, actionChannelIds, page * AppConstants.pageSize,
                new ApiCallbackAdapter<>(callback));
    }

    /**
     * Creates the user's personal recipe from the shared recipe.
     */
    public void turnOn(String sharedRecipeId, ApiCallback<PersonalRecipe> callback) {
        // The id goes into the path and also, wrapped in RequestId, into the JSON body.
        service.turnOn(sharedRecipeId, new RequestId(sharedRecipeId), new ApiCallbackAdapter<>(callback));
    }

    /**
     * Overloads that take a callback run asynchronously; those that return a value are synchronous and
     * block the caller.
     */
    interface SharedRecipeService {
        /**
         * Retrofit leaves out null query values, so every filter, limit and offset is optional.
         */
        @GET("/shared_recipes")
        void fetchAll(
                @Query("sort") String sort,
                @Query("user_id") String userId,
                @Query("trigger_channel_id") String channelId,
                @Query("action_channel_id") String actionChannelId,
                @Query("limit") Integer limit,
                @Query("offset") Integer offset,
                ApiCallbackAdapter<List<SharedRecipe>> callback
        );

        /**
         * The same query as the overload above, but synchronous: it returns the list directly and
         * blocks, so it belongs off the main thread.
         */
        @GET("/shared_recipes")
        List<SharedRecipe> fetchAll(
                @Query("sort") String sort,
                @Query("user_id") String userId,
                @Query("trigger_channel_id") String channelId,
                @Query("action_channel_id") String actionChannelId,
                @Query("limit") Integer limit,
                @Query("offset") Integer offset
        );

        /**
         * Free-text search; channel_id is a filter apart from the trigger and action ids, and any
         * null argument is omitted.
         */
        @GET("/shared_recipes")
        void search(
                @Query("q") String query,
                @Query("channel_id") String channelId,
                @Query("trigger_channel_id") String triggerId,
                @Query("action_channel_id") String actionId,
                @Query("limit") Integer limit,
                @Query("offset") Integer offset,
                ApiCallbackAdapter<List<SharedRecipe>> callback
        );

        /**
         * Shared recipes that use the apps with these package names.
         */
        @GET("/shared_recipes/installed_apps")
        void fetchForPackages(@Query("access_token") String token,
                              @Query("package_names[]") String[] packageNames,
                              ApiCallbackAdapter<List<SharedRecipe>> callback);

        @GET("/shared_recipes/{recipe_id}")
        SharedRecipe fetchSharedRecipe(@Path("recipe_id") String id);

        /**
         * The asynchronous twin of the overload above, which the public fetchSharedRecipe uses.
         */
        @GET("/shared_recipes/{recipe_id}")
        void fetchSharedRecipe(@Path("recipe_id") String id, ApiCallbackAdapter<SharedRecipe> callback);

        /**
         * Turning a shared recipe on: the user's new personal recipe made from it.
         */
        @POST("/shared_recipes/{recipe_id}/personal_recipes")
        void turnOn(@Path("recipe_id") String id, @Body RequestId body, ApiCallbackAdapter<PersonalRecipe> callback);

        @GET("/shared_recipes/collections")
        void fetchCollections(ApiCallbackAdapter<List<CollectionFeature>> callback);

        @GET("/shared_recipes/browse_categories")
        void fetchBrowseTypes(ApiCallbackAdapter<List<String>> callback);

        @GET("/shared_recipes/suggestions")
        void fetchSuggestions(ApiCallbackAdapter<Suggestions> callback);

        /**
         * Recommendations for one recipe id; limit is a primitive int, so it cannot be null and is
         * always sent.
         */
        @GET("/shared_recipes/recommended/{recipe_id}")
        void fetchRecommended(@Path("recipe_id") String id, @Query("limit") int limit,
                              ApiCallbackAdapter<List<SharedRecipe>> callback);

        @GET("/shared_recipes/recommended")
        void fetchRecommended(@Query("trigger_channel_id") String triggerId,
                              @Query("action_channel_ids[]") String[] actionIds,
                              ApiCallbackAdapter<List<SharedRecipe>> callback);

        /**
         * The same path as the overload above with an offset added; this is the one the public
         * fetchRecommended calls.
         */
        @GET("/shared_recipes/recommended")
        void fetchRecommended(@Query("trigger_channel_id") String triggerId,
                              @Query("action_channel_ids[]") String[] actionIds,
                              @Query("offset") Integer offset,
                              ApiCallbackAdapter<List<SharedRecipe>> callback);

        /**
         * With only a limit, this banner call sends no channel filters; the overload below adds
         * them and an offset, and each is dropped when null.
         */
        @GET("/shared_recipes/recommended_banner")
        void fetchRecommendedBanner(@Query("limit") Integer limit,
                                    ApiCallbackAdapter<List<SharedRecipe>> callback);

        @GET("/shared_recipes/recommended_banner")
        void fetchRecommendedBanner(@Query("trigger_channel_id") String triggerId,
                                    @Query("action_channel_ids[]") String[] actionIds,
                                    @Query("limit") Integer limit,
                                    @Query("offset") Integer offset,
                                    ApiCallbackAdapter<List<SharedRecipe>> callback);


        /**
         * Synchronous; results come back as a ModelList rather than a List.
         */
        @GET("/shared_recipes/mine")
        ModelList<SharedRecipe> fetchMine();

        /**
         * Synchronous like fetchMine, so it blocks the caller.
         */
        @GET("/shared_recipes/favorite")
        ModelList<SharedRecipe> fetchFavorites();
    }
}
