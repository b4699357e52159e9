package com.valvidor.lib.api;

import com.valvidor.lib.api.object.RequestId;
import com.valvidor.lib.api.object.RequestUpdatePersonalRecipe;
import com.valvidor.lib.network.ApiCallbackAdapter;
import com.valvidor.lib.object.PersonalRecipe;

import retrofit.Callback;
import retrofit.client.Response;
import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.PUT;
import retrofit.http.Path;
import retrofit.http.Query;

import se.emilsjolander.sprinkles.ModelList;

/**
 * Methods that return values block the caller; those with a callback are asynchronous.
 */
interface PersonalRecipeApi$PersonalRecipeApiService {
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

    @GET("/personal_recipes")
    ModelList<PersonalRecipe> fetchPersonalRecipesWithTriggerChannel(@Query("trigger_channel_id") String channelId);
}
