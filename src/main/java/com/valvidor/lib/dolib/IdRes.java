/*
 * Republishes view ids from this package's R class as public constants under the same names,
 * letting classes in other packages look views up through one holder.
 */
package com.valvidor.lib.dolib;

/**
 * View ids the dolib screens look up, as linked into R.
 */
public final class IdRes {

    /**
     * Each value is the int that findViewById takes; it returns null when the inflated layout has
     * no view with that id, so the layout and the field must agree.
     */
    public static final int browse_do_recipes_view_pager = R.id.browse_do_recipes_view_pager;
    public static final int do_collection_detail_header_collection_hero = R.id.do_collection_detail_header_collection_hero;
    public static final int do_collection_detail_header_description = R.id.do_collection_detail_header_description;
    public static final int do_collection_detail_recycler = R.id.do_collection_detail_recycler;
    public static final int do_collection_detail_toolbar = R.id.do_collection_detail_toolbar;
    public static final int do_collection_detail_toolbar_layout = R.id.do_collection_detail_toolbar_layout;
    /**
     * root, tab_layout, toolbar and toolbar_shadow carry generic names, so several layouts may
     * declare them; findViewById then returns the first match in the tree it searches.
     */
    public static final int root = R.id.root;
    public static final int tab_layout = R.id.tab_layout;
    public static final int toolbar = R.id.toolbar;
    public static final int toolbar_shadow = R.id.toolbar_shadow;
    public static final int banner_widget_dialog_ok_button = R.id.banner_widget_dialog_ok_button;
    public static final int banner_widget_dialog_steps = R.id.banner_widget_dialog_steps;
    /**
     * R.id values are also what MenuItem.getItemId returns for menu items declared with an id, so
     * a constant here can match either a view or a menu entry.
     */
    public static final int delete_recipe = R.id.delete_recipe;
    public static final int do_card_channel_icon = R.id.do_card_channel_icon;
    public static final int do_card_name = R.id.do_card_name;
    public static final int do_overlay_toolbar = R.id.do_overlay_toolbar;
    public static final int do_recipe_card_view = R.id.do_recipe_card_view;
    public static final int do_recipe_overlay_frame = R.id.do_recipe_overlay_frame;
    public static final int do_recipe_overlay_list = R.id.do_recipe_overlay_list;
    public static final int do_text = R.id.do_text;
    public static final int dummy_background = R.id.dummy_background;
    public static final int feature_promo_img = R.id.feature_promo_img;
    public static final int feature_promo_text = R.id.feature_promo_text;
    public static final int overlay_list_item_edit = R.id.overlay_list_item_edit;
    public static final int overlay_recommendation_banner_recipe_card = R.id.overlay_recommendation_banner_recipe_card;
    public static final int overlay_recommendation_banner_recipe_container = R.id.overlay_recommendation_banner_recipe_container;
    public static final int overlay_recommendation_banner_widget_container = R.id.overlay_recommendation_banner_widget_container;
    public static final int section_description = R.id.section_description;
    public static final int section_icons = R.id.section_icons;
    /**
     * Renaming an id in a layout means renaming the R.id reference here as well; until then the
     * build fails at that field, which keeps this holder and the layouts in step.
     */
    public static final int settings_toolbar = R.id.settings_toolbar;
    public static final int settings_signed_in_user = R.id.settings_signed_in_user;
    public static final int settings_options_container = R.id.settings_options_container;
    public static final int settings_permissions = R.id.settings_permissions;
    public static final int settings_rate = R.id.settings_rate;
    public static final int settings_sign_out = R.id.settings_sign_out;
    public static final int settings_version = R.id.settings_version;
    public static final int intro_do_loading = R.id.intro_do_loading;
    public static final int intro_do_pager = R.id.intro_do_pager;
    public static final int intro_do_view_pager_indicator = R.id.intro_do_view_pager_indicator;
    public static final int intro_page_text = R.id.intro_page_text;
    public static final int intro_sign_in_login = R.id.intro_sign_in_login;
    public static final int intro_sign_in_password = R.id.intro_sign_in_password;
    public static final int intro_sign_in_button = R.id.intro_sign_in_button;

    /**
     * A private constructor keeps the holder from being instantiated; its fields are read
     * statically.
     */
    private IdRes() {
    }
}
