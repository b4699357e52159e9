/*
 * Reads and writes small persisted values through PreferenceUtils, split across two preference
 * files. The library file holds banner show counts, a recipe index, the added flags and an overlay
 * reordering lock, while the app widget file holds per-widget data keyed by widget id. Getters
 * fall back to 0 or false when nothing is stored, and clearPrefs targets only the library file.
 */
package com.valvidor.lib.dolib;

import android.content.Context;

import com.valvidor.lib.PreferenceUtils;

public final class DoPrefs {

    private static final String PREFS_APP_WIDGET = "com.valvidor.dobutton.PREFS_APP_WIDGET";

    private static final String PREFS_DO_LIB = "com.valvidor.lib.dolib.PREFS";

    /**
     * The banner keys share the .banner. segment but live in the same library file as the other
     * library keys.
     */
    private static final String KEY_WIDGET_SHOW_COUNT = "com.valvidor.lib.dolib.banner.WIDGET_SHOW_COUNT";
    private static final String KEY_HOVERING_SHOW_COUNT = "com.valvidor.lib.dolib.banner.HOVERING_SHOW_COUNT";
    private static final String KEY_RECIPE_INDEX = "com.valvidor.lib.dolib.banner.RECIPE_INDEX";

    private static final String KEY_WIDGET_ADDED = "com.valvidor.lib.dolib.WIDGET_ADDED";
    private static final String KEY_HOVERING_ADDED = "com.valvidor.lib.dolib.HOVERING_ADDED";

    /**
     * The widget id is appended after the trailing dash, so widget 12 uses
     * "com.valvidor.lib.dolib.WIDGET_LARGE_FIRST_INDEX-12".
     */
    private static final String KEY_WIDGET_LARGE_FIRST_INDEX = "com.valvidor.lib.dolib.WIDGET_LARGE_FIRST_INDEX-";
    private static final String KEY_WIDGET_LARGE_ROWS = "com.valvidor.lib.dolib.WIDGET_LARGE_ROWS-";

    private static final String KEY_OVERLAY_REORDERING_LOCK = "com.valvidor.lib.dolib.OVERLAY_REORDERING_LOCK";

    /**
     * Stores the given count as passed, so any counting up is left to the caller.
     */
    public static void setWidgetShowCount(Context context, int count) {
        PreferenceUtils.putInt(context, PREFS_DO_LIB, KEY_WIDGET_SHOW_COUNT, count);
    }

    public static int getWidgetShowCount(Context context) {
        return PreferenceUtils.getInt(context, PREFS_DO_LIB, KEY_WIDGET_SHOW_COUNT, 0);
    }

    public static void setHoveringShowCount(Context context, int count) {
        PreferenceUtils.putInt(context, PREFS_DO_LIB, KEY_HOVERING_SHOW_COUNT, count);
    }

    public static int getHoveringShowCount(Context context) {
        return PreferenceUtils.getInt(context, PREFS_DO_LIB, KEY_HOVERING_SHOW_COUNT, 0);
    }

    public static void setRecipeIndex(Context context, int index) {
        PreferenceUtils.putInt(context, PREFS_DO_LIB, KEY_RECIPE_INDEX, index);
    }

    public static int getRecipeIndex(Context context) {
        return PreferenceUtils.getInt(context, PREFS_DO_LIB, KEY_RECIPE_INDEX, 0);
    }

    public static boolean isWidgetAdded(Context context) {
        return PreferenceUtils.getBoolean(context, PREFS_DO_LIB, KEY_WIDGET_ADDED, false);
    }

    public static boolean isHoveringAdded(Context context) {
        return PreferenceUtils.getBoolean(context, PREFS_DO_LIB, KEY_HOVERING_ADDED, false);
    }

    /**
     * Stores the recipe ids as a JSON string array under the bare widget id. Widget 12 saved with
     * ids a and b gets key "12" and value ["a","b"], and calling with no ids stores "[]".
     */
    public static void saveWidgetSettings(Context context, int widgetId, String... recipeIds) {
        PreferenceUtils.putString(context, PREFS_APP_WIDGET, String.valueOf(widgetId),
                new com.google.gson.Gson().toJson(recipeIds, String[].class));
    }

    /**
     * Removes only the recipe-id entry, so the large-widget first-index and rows keys for the same
     * widget stay stored.
     */
    public static void clearWidgetSettings(Context context, int widgetId) {
        PreferenceUtils.remove(context, PREFS_APP_WIDGET, String.valueOf(widgetId));
    }

    public static void setLargeFirstIndex(Context context, int widgetId, int firstIndex) {
        PreferenceUtils.putInt(context, PREFS_APP_WIDGET, KEY_WIDGET_LARGE_FIRST_INDEX + widgetId, firstIndex);
    }

    /**
     * Returns 0 for a widget whose index was never saved.
     */
    public static int getLargeFirstIndex(Context context, int widgetId) {
        return PreferenceUtils.getInt(context, PREFS_APP_WIDGET, KEY_WIDGET_LARGE_FIRST_INDEX + widgetId, 0);
    }

    public static void setLargeRows(Context context, int widgetId, int rows) {
        PreferenceUtils.putInt(context, PREFS_APP_WIDGET, KEY_WIDGET_LARGE_ROWS + widgetId, rows);
    }

    public static void setOverlayReorderingLock(Context context, boolean lock) {
        PreferenceUtils.putBoolean(context, PREFS_DO_LIB, KEY_OVERLAY_REORDERING_LOCK, lock);
    }

    /**
     * Reads false until setOverlayReorderingLock has stored true.
     */
    public static boolean isOverlayReorderingLocked(Context context) {
        return PreferenceUtils.getBoolean(context, PREFS_DO_LIB, KEY_OVERLAY_REORDERING_LOCK, false);
    }

    public static void clearPrefs(Context context) {
        PreferenceUtils.clear(context, PREFS_DO_LIB, null);
    }
}
