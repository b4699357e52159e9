/*
 * Defines named int constants and nothing else: the class has no methods, no instance fields and
 * no state that changes. Code reads a field by name to get its fixed number. Every field is static
 * final with a literal initializer, so each is a compile-time constant that the Java compiler
 * copies into any class that reads it. A changed value therefore only reaches callers that are
 * recompiled, and the same property lets the fields serve as case labels in a switch.
 */
package com.valvidor.lib;

/**
 * Final, so no subclass can add or hide constants; with no constructor declared, Java supplies a
 * public no-argument one, yet an instance would carry no data.
 */
public final class LayoutRes {
    /**
     * Values rise strictly in the alphabetical order of the names, so no two fields share a number
     * and a value maps back to one name; this first one is 2130968576, and each next name without
     * a gap adds one, e.g. 2130968577 below.
     */
    public static final int abc_action_bar_title_item = 2130968576;
    public static final int abc_action_bar_up_container = 2130968577;
    public static final int abc_action_bar_view_list_nav_layout = 2130968578;
    public static final int abc_action_menu_item_layout = 2130968579;
    public static final int abc_action_menu_layout = 2130968580;
    public static final int abc_action_mode_bar = 2130968581;
    public static final int abc_action_mode_close_item_material = 2130968582;
    public static final int abc_activity_chooser_view = 2130968583;
    public static final int abc_activity_chooser_view_list_item = 2130968584;
    public static final int abc_alert_dialog_material = 2130968585;
    public static final int abc_dialog_title_material = 2130968586;
    public static final int abc_expanded_menu_layout = 2130968587;
    public static final int abc_list_menu_item_checkbox = 2130968588;
    public static final int abc_list_menu_item_icon = 2130968589;
    public static final int abc_list_menu_item_layout = 2130968590;
    public static final int abc_list_menu_item_radio = 2130968591;
    public static final int abc_popup_menu_item_layout = 2130968592;
    public static final int abc_screen_content_include = 2130968593;
    public static final int abc_screen_simple = 2130968594;
    public static final int abc_screen_simple_overlay_action_mode = 2130968595;
    public static final int abc_screen_toolbar = 2130968596;
    public static final int abc_search_dropdown_item_icons_2line = 2130968597;
    public static final int abc_search_view = 2130968598;
    public static final int abc_select_dialog_material = 2130968599;
    public static final int abc_simple_dropdown_hint = 2130968600;
    /**
     * abs_ sorts after every abc_ name, so the run continues without a gap from 2130968600 to
     * 2130968601.
     */
    public static final int abs_create_recipe_layout = 2130968601;
    public static final int account_list_item = 2130968602;
    public static final int action_bar_title = 2130968603;
    public static final int action_button_layout = 2130968604;
    /**
     * The sequence jumps here: action_button_layout above holds 2130968604 and this field
     * 2130968610, so 2130968605 through 2130968609 belong to no name in this class.
     */
    public static final int activity_search_shared_recipe = 2130968610;
    public static final int activity_simple_sign_in = 2130968612;
    public static final int add_nux_recipe_layout = 2130968613;
    public static final int alert_dialog_title = 2130968614;
    /**
     * Another jump, from 2130968614 to 2130968621, leaving six values unused here.
     */
    public static final int complete_fields_menu_item = 2130968621;
    public static final int controller_browse_recipes_list = 2130968623;
    /**
     * The widest gap so far, from 2130968623 to 2130968635, leaves eleven values with no name.
     */
    public static final int controller_intro_static_image = 2130968635;
    public static final int controller_login = 2130968636;
    public static final int controller_login_ifttt = 2130968637;
    /**
     * Jumps from 2130968637 to 2130968645; the seven values between them go unnamed.
     */
    public static final int controller_settings_options = 2130968645;
    public static final int create_flow_select_ingredient = 2130968646;
    public static final int create_recipe_button = 2130968647;
    public static final int create_recipe_message = 2130968648;
    public static final int create_recipe_select = 2130968649;
    public static final int create_recipe_select_channel_list_item = 2130968650;
    public static final int create_recipe_select_fragment = 2130968651;
    public static final int create_recipe_word = 2130968652;
    public static final int design_navigation_item = 2130968653;
    public static final int design_navigation_item_header = 2130968654;
    public static final int design_navigation_item_separator = 2130968655;
    public static final int design_navigation_item_subheader = 2130968656;
    public static final int design_navigation_menu = 2130968657;
    /**
     * 2130968658 and 2130968659 lie between the previous field and this one and are not used here.
     */
    public static final int drawer_status_list_item = 2130968660;
    public static final int edit_personal_recipe_menu_item = 2130968661;
    public static final int fragment_feedback = 2130968662;
    public static final int hybrid_view = 2130968663;
    /**
     * Names with the layout_login_ prefix sort together and take the consecutive block 2130968664
     * through 2130968672.
     */
    public static final int layout_login_create_user = 2130968664;
    public static final int layout_login_do_create_user = 2130968665;
    public static final int layout_login_do_reset_password = 2130968666;
    public static final int layout_login_do_shared = 2130968667;
    public static final int layout_login_do_sign_in = 2130968668;
    public static final int layout_login_reset_password = 2130968669;
    public static final int layout_login_shared = 2130968670;
    public static final int layout_login_sign_in = 2130968671;
    public static final int layout_login_tfa = 2130968672;
    public static final int layout_snackbar = 2130968673;
    public static final int layout_snackbar_include = 2130968674;
    public static final int layout_tab_icon = 2130968675;
    public static final int layout_tab_text = 2130968676;
    public static final int loading = 2130968677;
    public static final int notification_media_action = 2130968678;
    public static final int notification_media_cancel_action = 2130968679;
    public static final int notification_template_big_media = 2130968680;
    public static final int notification_template_big_media_narrow = 2130968681;
    public static final int notification_template_lines = 2130968682;
    public static final int notification_template_media = 2130968683;
    public static final int notification_template_part_chronometer = 2130968684;
    public static final int notification_template_part_time = 2130968685;
    public static final int personal_recipe_detail_fragment = 2130968686;
    public static final int profile = 2130968687;
    /**
     * Skips 2130968688 and 2130968689, which no field in this class holds.
     */
    public static final int search_suggestions_layout = 2130968690;
    public static final int section = 2130968691;
    public static final int select_dialog_item_material = 2130968692;
    public static final int select_dialog_multichoice_material = 2130968693;
    public static final int select_dialog_singlechoice_material = 2130968694;
    public static final int select_ingredient = 2130968695;
    public static final int select_ingredient_list_item = 2130968696;
    public static final int slidingmenumain = 2130968697;
    public static final int support_simple_spinner_dropdown_item = 2130968698;
    public static final int sync_options = 2130968699;
    public static final int tab_white = 2130968700;
    public static final int toolbar_with_shadow = 2130968701;
    public static final int ua_fragment_iam = 2130968702;
    public static final int ua_fragment_iam_card = 2130968703;
    public static final int ua_iam_button = 2130968704;
    public static final int ua_iam_content = 2130968705;
    public static final int view_animated_button = 2130968706;
    /**
     * Skips 2130968707 and 2130968708 after view_animated_button.
     */
    public static final int view_browse_recipe_grid_item = 2130968709;
    public static final int view_browse_recipe_list_item = 2130968710;
    public static final int view_color_recipe = 2130968711;
    public static final int view_color_recipe_large = 2130968712;
    public static final int view_color_recipe_medium = 2130968713;
    public static final int view_color_recipe_small = 2130968714;
    public static final int view_detail_recipe = 2130968715;
    public static final int view_detail_recipe_large = 2130968716;
    /**
     * Ten values, 2130968717 through 2130968726, lie between view_detail_recipe_large and this
     * field.
     */
    public static final int view_intro_navigation_ifttt = 2130968727;
    /**
     * Follows 2130968727 with 2130968730, skipping two values.
     */
    public static final int view_intro_phone_overlay_mini_toolbar = 2130968730;
    public static final int view_local_env_url = 2130968731;
    public static final int view_menu_action_view = 2130968732;
    public static final int view_observable_webview = 2130968733;
    /**
     * Jumps from 2130968733 to 2130968739, leaving five values unnamed.
     */
    public static final int view_toolbar = 2130968739;
    /**
     * Largest value in the class, 2130968740, still well under Integer.MAX_VALUE of 2147483647, so
     * every field fits an int without wrapping to a negative number.
     */
    public static final int webview_error_message = 2130968740;
}
