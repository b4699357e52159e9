/*
 * Republishes string resource ids from this package's R class as public constants under the same
 * names, so classes in other packages read the text through one holder.
 */
package com.valvidor.lib.dolib;

/**
 * String resources the dolib screens read, as linked into R.
 */
public final class StringRes {

    /**
     * Each field is a string resource id; Context.getString turns it into text for the current
     * locale, and any format arguments the string takes go in the same call.
     */
    public static final int action_search = R.string.action_search;
    /**
     * The three tab titles differ only by the suffix 0 to 2; they are separate fields rather than
     * an array, so a tab position reaches its title only through code that maps it.
     */
    public static final int browse_recipes_tab_0 = R.string.browse_recipes_tab_0;
    public static final int browse_recipes_tab_1 = R.string.browse_recipes_tab_1;
    public static final int browse_recipes_tab_2 = R.string.browse_recipes_tab_2;
    public static final int channel_card_icon_content_description = R.string.channel_card_icon_content_description;
    public static final int collection = R.string.collection;
    public static final int error_parsing_collection = R.string.error_parsing_collection;
    public static final int cancel = R.string.cancel;
    public static final int delete_recipe_alert = R.string.delete_recipe_alert;
    public static final int delete_recipe_confirm = R.string.delete_recipe_confirm;
    public static final int delete_recipe_error = R.string.delete_recipe_error;
    public static final int do_overlay_promo_recipe_problem = R.string.do_overlay_promo_recipe_problem;
    public static final int error_sorting_recipes = R.string.error_sorting_recipes;
    public static final int settings = R.string.settings;
    public static final int title_add_recipe = R.string.title_add_recipe;
    public static final int title_my_recipes = R.string.title_my_recipes;
    public static final int widget_banner_dialog_html_content = R.string.widget_banner_dialog_html_content;
    public static final int widget_banner_promo_button_widget_description = R.string.widget_banner_promo_button_widget_description;
    public static final int widget_banner_promo_hovering_description = R.string.widget_banner_promo_hovering_description;
    public static final int widget_banner_promo_note_widget_description = R.string.widget_banner_promo_note_widget_description;
    public static final int permission_grant = R.string.permission_grant;
    public static final int permission_granted = R.string.permission_granted;
    public static final int permission_denied = R.string.permission_denied;
    public static final int sign_in_error = R.string.sign_in_error;
    public static final int intro_page_1 = R.string.intro_page_1;
    public static final int intro_page_2 = R.string.intro_page_2;
    public static final int intro_page_3 = R.string.intro_page_3;
    public static final int intro_page_default_account = R.string.intro_page_default_account;

    /**
     * A private constructor keeps the holder from being instantiated; a string renamed in the
     * resources must be renamed here too, or this field stops compiling.
     */
    private StringRes() {
    }
}
