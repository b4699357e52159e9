/*
 * Handles the features response for one setting key. When the JSON holds the key, its value is
 * cached in SettingsStore and, if a callback is set, passed to it cast to the requested type. A
 * missing key, a cast or JSON failure, or an API error each end in onFailure.
 */
package com.valvidor.lib.settings;

import org.json.JSONException;
import org.json.JSONObject;

import com.valvidor.lib.network.ApiCallback;
import com.valvidor.lib.network.ApiError;
import com.valvidor.lib.network.ApiResponse;

final class SettingFetchCallback implements ApiCallback<JSONObject> {

    final String key;
    final FetchCallback callback;
    final Class type;

    SettingFetchCallback(String key, FetchCallback callback, Class type) {
        this.key = key;
        this.callback = callback;
        this.type = type;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onSuccess(ApiResponse response, JSONObject json) {
        try {
            if (json.has(key)) {
                // The raw value is cached before the cast, so it stays cached even when the cast
                // fails and onFailure is reported.
                SettingsStore.cache.put(key, json.get(key));
                if (callback != null) {
                    // type may be null for fetches started without a callback; the cast is reached
                    // only when a callback exists.
                    callback.onSuccess(type.cast(json.get(key)));
                }
            } else if (callback != null) {
                callback.onFailure();
            }
        } catch (ClassCastException | JSONException e) {
            if (callback != null) {
                callback.onFailure();
            }
        }
    }

    @Override
    public void onError(ApiError error) {
        if (callback != null) {
            callback.onFailure();
        }
    }
}
