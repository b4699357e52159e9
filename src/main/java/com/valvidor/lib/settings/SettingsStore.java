package com.valvidor.lib.settings;

import android.content.Context;

import com.valvidor.lib.api.DeviceApi;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class SettingsStore {

    /**
     * Shared by all callers and filled from fetch responses; it holds whatever value the JSON
     * returned, not converted to any type.
     */
    static final Map<String, Object> cache = new HashMap<>();

    /**
     * Determine if there is a setting for the key.
     */
    public static boolean hasSetting(String key) {
        return cache.containsKey(key);
    }

    /**
     * Get a setting for the key. If there is no setting stored, return the provided default
     * value instead.
     */
    public static <T> T getSetting(String key, Class<T> type,
                                   T defaultValue) {
        // A present key whose value is not of type throws ClassCastException instead of returning
        // defaultValue.
        return hasSetting(key) ? type.cast(cache.get(key)) : defaultValue;
    }

    /**
     * Fetch a setting's value without being notified.
     */
    public static void fetchSetting(Context context, String key) {
        // A null type is fine here because the cast only runs when a callback is given.
        fetchSettingWithCallback(context, key, null, null);
    }

    /**
     * Fetch a setting's value with a callback for when it is returned
     *
     * @param context   A context to make the API call in
     * @param key       The key of the setting in question
     * @param forClass  The class of this setting's presumed value
     * @param callback  The callback to notify of the result, may be null
     */
    public static <T> void fetchSettingWithCallback(Context context, String key,
                                                    Class<T> forClass,
                                                    FetchCallback<T> callback) {
        new DeviceApi(context).fetchFeatures(Arrays.asList(key),
                new SettingFetchCallback(key, callback, forClass));
    }

}
