/*
 * Client for personal recipes. Enable, disable, push and tombstone changes each build a partial
 * update body and share one asynchronous PUT. Sorting posts an id list and keeps the
 * recipe-order-synced preference false until the server has answered. The blocking fetches copy
 * each recipe's trigger fields into a JSON string field before returning, and turn RetrofitError
 * into ApiError.
 */
package com.valvidor.lib.api;

import android.content.Context;

import com.google.gson.Gson;
import com.valvidor.lib.AppPreferences;
import com.valvidor.lib.api.object.RequestId;
import com.valvidor.lib.api.object.RequestUpdatePersonalRecipe;
import com.valvidor.lib.network.ApiCallback;
import com.valvidor.lib.network.ApiCallbackAdapter;
import com.valvidor.lib.network.ApiError;
import com.valvidor.lib.object.PersonalRecipe;
import com.valvidor.lib.object.PersonalRecipe.TriggerFields;

import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.PUT;
import retrofit.http.Path;
import retrofit.http.Query;

import se.emilsjolander.sprinkles.ModelList;

public class PersonalRecipeApi extends BaseApi {

    public PersonalRecipeApi(Context context) {
        super(context);
    }

    /**
     * Built from BaseApi's default adapter, after super(context) has run.
     */
    private final PersonalRecipeApiService service = restAdapter()
            .create(PersonalRecipeApiService.class);

    /**
     * Only the enabled flag is set in the body; the other update methods likewise set just one
     * field each.
     */
    public void enable(String personalRecipeId, ApiCallback<Void> callback) {

        RequestUpdatePersonalRecipe updateRecipe = new RequestUpdatePersonalRecipe(personalRecipeId)
                .setEnabled(true);
        update(personalRecipeId, updateRecipe, callback);
    }

    public void disable(String personalRecipeId, ApiCallback<Void> callback) {

        RequestUpdatePersonalRecipe updateRecipe = new RequestUpdatePersonalRecipe(personalRecipeId)
                .setEnabled(false);
        update(personalRecipeId, updateRecipe, callback);
    }

    public void enablePush(String personalRecipeId, ApiCallback<Void> callback) {

        RequestUpdatePersonalRecipe updateRecipe = new RequestUpdatePersonalRecipe(personalRecipeId)
                .setPushEnabled(true);
        update(personalRecipeId, updateRecipe, callback);
    }

    public void disablePush(String personalRecipeId, ApiCallback<Void> callback) {

        RequestUpdatePersonalRecipe updateRecipe = new RequestUpdatePersonalRecipe(personalRecipeId)
                .setPushEnabled(false);
        update(personalRecipeId, updateRecipe, callback);
    }

    /**
     * Tombstoning goes through the same PUT with only the tombstoned flag set, rather than through
     * a delete request.
     */
    public void tombstone(String personalRecipeId, ApiCallback<Void> callback) {

        RequestUpdatePersonalRecipe updateRecipe = new RequestUpdatePersonalRecipe(personalRecipeId)
                .setTombstoned(true);
        update(personalRecipeId, updateRecipe, callback);
    }

    /**
     * The recipe id is sent twice, once in the path and once wrapped in a RequestId body.
     */
    public void checkRecipe(String recipeId, ApiCallback<Void> callback) {
        RequestId requestId = new RequestId(recipeId);
        service.check(recipeId, requestId, new ApiCallbackAdapter<>(callback));
    }

    /**
     * The flag becomes true only if the blocking request returns; a RetrofitError thrown here is
     * not wrapped and leaves the flag false.
     */
    public void sortRecipesSynchronous(List<String> personalRecipeIds, Context context) {
        AppPreferences.setRecipeOrderSynced(context, false);
        service.sortSynchronous(new SortRequest(personalRecipeIds));
        AppPreferences.setRecipeOrderSynced(context, true);
    }

    public void sortRecipes(List<String> personalRecipeIds, Callback<Void> callback, Context context) {
        // The flag is cleared here and set back by the callback, which gets the context and runs
        // after the request.
        AppPreferences.setRecipeOrderSynced(context, false);
        service.sort(new SortRequest(personalRecipeIds), new PersonalRecipeCallback(this, context, callback));
    }

    /**
     * Shared PUT for every flag change; ApiCallbackAdapter passes the reply on to the caller's
     * ApiCallback.
     */
    private void update(String personalRecipeId, RequestUpdatePersonalRecipe updateRecipe, ApiCallback<Void> callback) {
        service.update(personalRecipeId, updateRecipe, new ApiCallbackAdapter<>(callback));
    }

    public PersonalRecipe fetchPersonalRecipe(String recipeId) {

        try {
            PersonalRecipe recipe = service.fetchPersonalRecipe(recipeId);
            // A null Gson makes serializeTriggerFields create its own instance for this one
            // recipe.
            serializeTriggerFields(recipe, null);
            return recipe;
        } catch (RetrofitError e) {
            throw new ApiError(e);
        }
    }

    public ModelList<PersonalRecipe> fetchPersonalRecipes() {

        try {
            ModelList<PersonalRecipe> recipes = service.fetchPersonalRecipes();
            serializeAllTriggerFields(recipes);
            return recipes;
        } catch (RetrofitError e) {
            throw new ApiError(e);
        }
    }

    public ModelList<PersonalRecipe> fetchPersonalRecipesWithTriggerChannel(String channelId) {

        try {
            ModelList<PersonalRecipe> recipes = service.fetchPersonalRecipesWithTriggerChannel(channelId);
            serializeAllTriggerFields(recipes);
            return recipes;
        } catch (RetrofitError e) {
            throw new ApiError(e);
        }
    }

    /**
     * A single Gson is reused for the whole list instead of creating one per recipe.
     */
    private void serializeAllTriggerFields(ModelList<PersonalRecipe> recipes) {
        Gson gson = new Gson();
        for (PersonalRecipe recipe : recipes) {
            serializeTriggerFields(recipe, gson);
        }
    }

    /**
     * Stores the JSON form of the nested trigger fields in triggerFieldsString; when a recipe has
     * no trigger fields, that string is left unchanged.
     */
    private void serializeTriggerFields(PersonalRecipe recipe, Gson _gson) {
        Gson gson = (_gson == null) ? new Gson() : _gson;

        TriggerFields triggerFields = recipe.triggerFields;
        if (triggerFields != null) {
            recipe.triggerFieldsString = gson.toJson(triggerFields);
        }
    }

    /**
     * Methods that return values block the caller; those with a callback are asynchronous.
     */
    interface PersonalRecipeApiService {
        @POST("/personal_recipes/{id}/check")
        void check(@Path("id") String id, @Body RequestId body, ApiCallbackAdapter<Void> callback);

        @POST("/personal_recipes/sort")
        Response sortSynchronous(@Body SortRequest body);

        @POST("/personal_recipes/sort")
        void sort(@Body SortRequest body, Callback<Void> callback);

        @PUT("/personal_recipes/{id}")
        void update(@Path("id") String id, @Body RequestUpdatePersonalRecipe body, ApiCallbackAdapter<Void> callback);

        @GET("/personal_recipes/{id}")
        PersonalRecipe fetchPersonalRecipe(@Path("id") String id);

        @GET("/personal_recipes")
        ModelList<PersonalRecipe> fetchPersonalRecipes();

        /**
         * Same path as fetchPersonalRecipes, narrowed by the trigger_channel_id query parameter.
         */
        @GET("/personal_recipes")
        ModelList<PersonalRecipe> fetchPersonalRecipesWithTriggerChannel(@Query("trigger_channel_id") String channelId);
    }
}
