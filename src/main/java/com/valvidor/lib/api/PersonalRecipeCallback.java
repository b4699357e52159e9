/*
 * Wraps a Retrofit callback for personal recipe calls. On success it first records the recipe
 * order as synced in AppPreferences and then forwards to the wrapped callback. Failures leave the
 * flag untouched.
 */
package com.valvidor.lib.api;

import android.content.Context;

import com.valvidor.lib.AppPreferences;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Marks the recipe order as synced on success, then forwards both outcomes to an optional
 * callback.
 */
class PersonalRecipeCallback implements Callback<Void> {
    final PersonalRecipeApi api;
    final Context context;
    final Callback<Void> callback;

    PersonalRecipeCallback(PersonalRecipeApi api, Context context, Callback<Void> callback) {
        this.api = api;
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void success(Void aVoid, Response response) {
        handleSuccess(aVoid, response);
    }

    /**
     * This method is public, so a success can be applied without going through Retrofit. The flag
     * is set before forwarding, so the wrapped callback already sees the order as synced. A null
     * callback is allowed.
     */
    public void handleSuccess(Void aVoid, Response response) {
        AppPreferences.setRecipeOrderSynced(context, true);
        if (callback != null) {
            callback.success(aVoid, response);
        }
    }

    @Override
    public void failure(RetrofitError retrofitError) {
        if (callback != null) {
            callback.failure(retrofitError);
        }
    }
}
