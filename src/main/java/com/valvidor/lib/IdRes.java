/*
 * Re-exports view ids from R as public constants for the library's screens to look up. Each field
 * copies its R.id value, so any id the layouts stop defining breaks the build here rather than at
 * lookup.
 */
package com.valvidor.lib;

/**
 * View ids the library's screens look up, as linked into R.
 */
public final class IdRes {

    /**
     * The browse list's three states (empty, list, loading) have one id each.
     */
    public static final int browse_recipes_list_empty = R.id.browse_recipes_list_empty;
    public static final int browse_recipes_list_list = R.id.browse_recipes_list_list;
    public static final int browse_recipes_list_loading = R.id.browse_recipes_list_loading;
    public static final int empty_list_root = R.id.empty_list_root;
    public static final int search_edit_text = R.id.search_edit_text;
    public static final int settings_options_use_volume_buttons_switch = R.id.settings_options_use_volume_buttons_switch;
    public static final int suggestion1 = R.id.suggestion1;
    public static final int suggestion2 = R.id.suggestion2;
    public static final int suggestion3 = R.id.suggestion3;
    public static final int suggestions_des_text = R.id.suggestions_des_text;
    public static final int toolbar = R.id.toolbar;

    private IdRes() {
    }
}
