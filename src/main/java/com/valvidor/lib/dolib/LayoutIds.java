/*
 * Declares named integer constants, one per identifier, gathered in one final class so other code
 * can refer to each value by name instead of by its literal. Every field is public, static and
 * final with a constant initializer, so the class holds no mutable state and needs no call order.
 * All values share the upper sixteen bits 0x7f04 and rise strictly from field to field, which
 * keeps them distinct, while the names run in alphabetical order. The low sixteen bits are not
 * contiguous: a few values inside the covered range belong to no field.
 */
package com.valvidor.lib.dolib;

/**
 * Marked final so it cannot be extended; it declares no methods or instance fields, so it is used
 * only through static access to the constants below, for example LayoutIds.loading, which reads as
 * 0x7f040065.
 */
public final class LayoutIds {
    /**
     * As a compile-time constant, this value and every one after it is inlined into each class
     * that references it when that class is compiled, so changing a number here has no effect on
     * already compiled callers until they are rebuilt as well.
     */
    public static final int abc_action_bar_title_item = 0x7f040000;
    public static final int abc_action_bar_up_container = 0x7f040001;
    public static final int abc_action_bar_view_list_nav_layout = 0x7f040002;
    public static final int abc_action_menu_item_layout = 0x7f040003;
    public static final int abc_action_menu_layout = 0x7f040004;
    public static final int abc_action_mode_bar = 0x7f040005;
    public static final int abc_action_mode_close_item_material = 0x7f040006;
    public static final int abc_activity_chooser_view = 0x7f040007;
    public static final int abc_activity_chooser_view_list_item = 0x7f040008;
    public static final int abc_alert_dialog_material = 0x7f040009;
    public static final int abc_dialog_title_material = 0x7f04000a;
    public static final int abc_expanded_menu_layout = 0x7f04000b;
    public static final int abc_list_menu_item_checkbox = 0x7f04000c;
    public static final int abc_list_menu_item_icon = 0x7f04000d;
    public static final int abc_list_menu_item_layout = 0x7f04000e;
    public static final int abc_list_menu_item_radio = 0x7f04000f;
    public static final int abc_popup_menu_item_layout = 0x7f040010;
    public static final int abc_screen_content_include = 0x7f040011;
    public static final int abc_screen_simple = 0x7f040012;
    public static final int abc_screen_simple_overlay_action_mode = 0x7f040013;
    public static final int abc_screen_toolbar = 0x7f040014;
    public static final int abc_search_dropdown_item_icons_2line = 0x7f040015;
    public static final int abc_search_view = 0x7f040016;
    public static final int abc_select_dialog_material = 0x7f040017;
    public static final int abc_simple_dropdown_hint = 0x7f040018;
    /**
     * This value is one above the previous field, the spacing between most neighbours; names and
     * values ascend together across the whole class, so the list can be read in order of either.
     */
    public static final int abs_create_recipe_layout = 0x7f040019;
    public static final int account_list_item = 0x7f04001a;
    public static final int action_bar_title = 0x7f04001b;
    public static final int action_button_layout = 0x7f04001c;
    public static final int activity_browse_recipes = 0x7f04001d;
    /**
     * The value jumps by two here: 0x7f04001e, between activity_browse_recipes at 0x7f04001d and
     * this field at 0x7f04001f, belongs to no field in this class, so code must not derive one
     * constant from another by adding an offset.
     */
    public static final int activity_channel_action = 0x7f04001f;
    public static final int activity_collection_details = 0x7f040020;
    public static final int activity_intro_do = 0x7f040021;
    public static final int activity_search_shared_recipe = 0x7f040022;
    public static final int activity_settings_do = 0x7f040023;
    public static final int activity_simple_sign_in = 0x7f040024;
    public static final int add_nux_recipe_layout = 0x7f040025;
    public static final int alert_dialog_title = 0x7f040026;
    public static final int channel_action_layout = 0x7f040027;
    public static final int channel_action_layout_choose_an_action = 0x7f040028;
    public static final int channel_action_layout_create_new_recipe = 0x7f040029;
    public static final int channel_action_layout_create_new_recipe_empty_state = 0x7f04002a;
    public static final int channel_action_layout_create_new_recipe_loading_state = 0x7f04002b;
    public static final int channel_card_layout = 0x7f04002c;
    public static final int complete_fields_menu_item = 0x7f04002d;
    public static final int controller_browse_channels = 0x7f04002e;
    public static final int controller_browse_recipes_list = 0x7f04002f;
    /**
     * Another jump: going from 0x7f04002f to 0x7f040034 leaves 0x7f040030 through 0x7f040033
     * without a field, four values, the widest such run in the class.
     */
    public static final int controller_collections = 0x7f040034;
    public static final int controller_create_recipe = 0x7f040035;
    public static final int controller_do_overlay = 0x7f040036;
    public static final int controller_do_overlay_compact = 0x7f040037;
    public static final int controller_intro_app_page = 0x7f040038;
    public static final int controller_intro_example_recipe = 0x7f040039;
    public static final int controller_intro_phone = 0x7f04003a;
    public static final int controller_intro_static_image = 0x7f04003b;
    public static final int controller_login = 0x7f04003c;
    public static final int controller_login_ifttt = 0x7f04003d;
    public static final int controller_overlay = 0x7f04003e;
    public static final int controller_overlay_recommendation_banner = 0x7f04003f;
    public static final int controller_pager = 0x7f040040;
    /**
     * After controller_pager at 0x7f040040 the next value is 0x7f040043, so 0x7f040041 and
     * 0x7f040042 are not assigned to any field.
     */
    public static final int controller_post_nux_recipe = 0x7f040043;
    public static final int controller_replace_recipe = 0x7f040044;
    public static final int controller_settings_options = 0x7f040045;
    public static final int create_flow_select_ingredient = 0x7f040046;
    public static final int create_recipe_button = 0x7f040047;
    public static final int create_recipe_message = 0x7f040048;
    public static final int create_recipe_select = 0x7f040049;
    public static final int create_recipe_select_channel_list_item = 0x7f04004a;
    public static final int create_recipe_select_fragment = 0x7f04004b;
    public static final int create_recipe_word = 0x7f04004c;
    public static final int design_navigation_item = 0x7f04004d;
    public static final int design_navigation_item_header = 0x7f04004e;
    public static final int design_navigation_item_separator = 0x7f04004f;
    public static final int design_navigation_item_subheader = 0x7f040050;
    public static final int design_navigation_menu = 0x7f040051;
    public static final int do_add_recipe_btn = 0x7f040052;
    public static final int do_recipe_overlay_browse = 0x7f040053;
    public static final int drawer_status_list_item = 0x7f040054;
    public static final int edit_personal_recipe_menu_item = 0x7f040055;
    public static final int fragment_feedback = 0x7f040056;
    public static final int hybrid_view = 0x7f040057;
    public static final int layout_login_create_user = 0x7f040058;
    public static final int layout_login_do_create_user = 0x7f040059;
    public static final int layout_login_do_reset_password = 0x7f04005a;
    public static final int layout_login_do_shared = 0x7f04005b;
    public static final int layout_login_do_sign_in = 0x7f04005c;
    public static final int layout_login_reset_password = 0x7f04005d;
    public static final int layout_login_shared = 0x7f04005e;
    public static final int layout_login_sign_in = 0x7f04005f;
    public static final int layout_login_tfa = 0x7f040060;
    public static final int layout_snackbar = 0x7f040061;
    public static final int layout_snackbar_include = 0x7f040062;
    public static final int layout_tab_icon = 0x7f040063;
    public static final int layout_tab_text = 0x7f040064;
    /**
     * Since each value is a constant expression of type int, any of these fields can serve as a
     * case label in a switch over an int, and no two labels can clash because no value repeats.
     */
    public static final int loading = 0x7f040065;
    public static final int notification_media_action = 0x7f040066;
    public static final int notification_media_cancel_action = 0x7f040067;
    public static final int notification_template_big_media = 0x7f040068;
    public static final int notification_template_big_media_narrow = 0x7f040069;
    public static final int notification_template_lines = 0x7f04006a;
    public static final int notification_template_media = 0x7f04006b;
    public static final int notification_template_part_chronometer = 0x7f04006c;
    public static final int notification_template_part_time = 0x7f04006d;
    public static final int personal_recipe_detail_fragment = 0x7f04006e;
    public static final int profile = 0x7f04006f;
    public static final int row_onboarding_channel = 0x7f040070;
    public static final int row_onboarding_instructions = 0x7f040071;
    public static final int search_suggestions_layout = 0x7f040072;
    public static final int section = 0x7f040073;
    public static final int select_dialog_item_material = 0x7f040074;
    public static final int select_dialog_multichoice_material = 0x7f040075;
    public static final int select_dialog_singlechoice_material = 0x7f040076;
    public static final int select_ingredient = 0x7f040077;
    public static final int select_ingredient_list_item = 0x7f040078;
    public static final int slidingmenumain = 0x7f040079;
    /**
     * Every value lies between 0x7f040000 and 0x7f0400a6, below 0x80000000, so each is a positive
     * signed int, and comparing two of them with < or > gives the same order as their fields
     * appear here.
     */
    public static final int support_simple_spinner_dropdown_item = 0x7f04007a;
    public static final int sync_options = 0x7f04007b;
    public static final int tab_white = 0x7f04007c;
    public static final int toolbar_with_shadow = 0x7f04007d;
    public static final int ua_fragment_iam = 0x7f04007e;
    public static final int ua_fragment_iam_card = 0x7f04007f;
    public static final int ua_iam_button = 0x7f040080;
    public static final int ua_iam_content = 0x7f040081;
    public static final int view_animated_button = 0x7f040082;
    public static final int view_banner_widget_dialog = 0x7f040083;
    public static final int view_browse_recipe = 0x7f040084;
    public static final int view_browse_recipe_grid_item = 0x7f040085;
    public static final int view_browse_recipe_list_item = 0x7f040086;
    public static final int view_color_recipe = 0x7f040087;
    public static final int view_color_recipe_large = 0x7f040088;
    public static final int view_color_recipe_medium = 0x7f040089;
    public static final int view_color_recipe_small = 0x7f04008a;
    public static final int view_detail_recipe = 0x7f04008b;
    public static final int view_detail_recipe_large = 0x7f04008c;
    public static final int view_do_card_recipe = 0x7f04008d;
    public static final int view_do_collection_details_header = 0x7f04008e;
    public static final int view_do_collections_list_item = 0x7f04008f;
    public static final int view_do_recipe = 0x7f040090;
    /**
     * The last gap: view_do_recipe holds 0x7f040090 and this field holds 0x7f040093, skipping
     * 0x7f040091 and 0x7f040092.
     */
    public static final int view_intro_button_example = 0x7f040093;
    public static final int view_intro_camera_example = 0x7f040094;
    public static final int view_intro_description = 0x7f040095;
    public static final int view_intro_navigation_do = 0x7f040096;
    public static final int view_intro_navigation_ifttt = 0x7f040097;
    public static final int view_intro_note_example = 0x7f040098;
    public static final int view_intro_phone = 0x7f040099;
    public static final int view_intro_phone_overlay_mini_toolbar = 0x7f04009a;
    public static final int view_local_env_url = 0x7f04009b;
    public static final int view_menu_action_view = 0x7f04009c;
    public static final int view_observable_webview = 0x7f04009d;
    public static final int view_overlay_list_item = 0x7f04009e;
    public static final int view_overlay_recipe_card = 0x7f04009f;
    public static final int view_reordering_prompt = 0x7f0400a0;
    public static final int view_replace_recipe_header = 0x7f0400a1;
    public static final int view_replace_recipe_list_item = 0x7f0400a2;
    public static final int view_toolbar = 0x7f0400a3;
    public static final int webview_error_message = 0x7f0400a4;
    public static final int widget_do_large = 0x7f0400a5;
    /**
     * Highest value in the class. The low sixteen bits run from 0x0000 to 0x00a6, which is 167
     * slots; with 158 fields and the 1 + 4 + 2 + 2 = 9 unassigned values noted above, 158 + 9 =
     * 167, so every slot in that span is either a field here or one of those nine gaps.
     */
    public static final int widget_do_small = 0x7f0400a6;
}
