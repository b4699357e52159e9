/*
 * Holds a flat table of named int constants and nothing else: every member is a public static
 * final int, there are no methods, and callers simply read a field by name. Most fields get their
 * value in their declaration, which makes them compile-time constants that the Java compiler
 * copies into any class reading them. Thirteen are blank finals filled in by the static block at
 * the end, so those are read from this class at run time instead. Because every field is final,
 * the table is shared state that never changes after class initialization, and no call order is
 * needed beyond ordinary class loading.
 */
package com.valvidor.lib.dolib;

/**
 * Declared final so no subclass can be made from it. It declares no constructor, so only the
 * default one exists, and an instance would carry no state because every field is static.
 */
public final class Drawables {

    /**
     * These two sit out of numeric order. 2130837573 fills the gap between
     * background_post_nux_continue_selector (2130837572) and background_widget (2130837574), and
     * 2130837636 fills the gap between ic_action_update (2130837635) and ic_button_blue
     * (2130837637). When searching by value, declaration order is not value order for these two.
     */
    public static final int background_white_fab = 2130837573;
    public static final int ic_add_recipe = 2130837636;

    /**
     * Each initializer from here on is a constant expression, so a class compiled against this one
     * keeps the literal number in its own code. Changing a value here does not reach an already
     * compiled caller until that caller is recompiled. From this field the values rise with
     * declaration order, starting at 2130837504.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2130837504;
    public static final int abc_btn_borderless_material = 2130837505;
    public static final int abc_btn_check_material = 2130837506;
    public static final int abc_btn_check_to_on_mtrl_000 = 2130837507;
    public static final int abc_btn_check_to_on_mtrl_015 = 2130837508;
    public static final int abc_btn_default_mtrl_shape = 2130837509;
    public static final int abc_btn_radio_material = 2130837510;
    public static final int abc_btn_radio_to_on_mtrl_000 = 2130837511;
    public static final int abc_btn_radio_to_on_mtrl_015 = 2130837512;
    public static final int abc_btn_rating_star_off_mtrl_alpha = 2130837513;
    public static final int abc_btn_rating_star_on_mtrl_alpha = 2130837514;
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2130837515;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 2130837516;
    public static final int abc_cab_background_internal_bg = 2130837517;
    public static final int abc_cab_background_top_material = 2130837518;
    public static final int abc_cab_background_top_mtrl_alpha = 2130837519;
    public static final int abc_dialog_material_background_dark = 2130837520;
    public static final int abc_dialog_material_background_light = 2130837521;
    public static final int abc_edit_text_material = 2130837522;
    public static final int abc_ic_ab_back_mtrl_am_alpha = 2130837523;
    public static final int abc_ic_clear_mtrl_alpha = 2130837524;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 2130837525;
    public static final int abc_ic_go_search_api_mtrl_alpha = 2130837526;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2130837527;
    public static final int abc_ic_menu_cut_mtrl_alpha = 2130837528;
    public static final int abc_ic_menu_moreoverflow_mtrl_alpha = 2130837529;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2130837530;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 2130837531;
    public static final int abc_ic_menu_share_mtrl_alpha = 2130837532;
    public static final int abc_ic_search_api_mtrl_alpha = 2130837533;
    public static final int abc_ic_voice_search_api_mtrl_alpha = 2130837534;
    public static final int abc_item_background_holo_dark = 2130837535;
    public static final int abc_item_background_holo_light = 2130837536;
    public static final int abc_list_divider_mtrl_alpha = 2130837537;
    public static final int abc_list_focused_holo = 2130837538;
    public static final int abc_list_longpressed_holo = 2130837539;
    public static final int abc_list_pressed_holo_dark = 2130837540;
    public static final int abc_list_pressed_holo_light = 2130837541;
    public static final int abc_list_selector_background_transition_holo_dark = 2130837542;
    public static final int abc_list_selector_background_transition_holo_light = 2130837543;
    public static final int abc_list_selector_disabled_holo_dark = 2130837544;
    public static final int abc_list_selector_disabled_holo_light = 2130837545;
    public static final int abc_list_selector_holo_dark = 2130837546;
    public static final int abc_list_selector_holo_light = 2130837547;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 2130837548;
    public static final int abc_popup_background_mtrl_mult = 2130837549;
    public static final int abc_ratingbar_full_material = 2130837550;
    public static final int abc_spinner_mtrl_am_alpha = 2130837551;
    public static final int abc_spinner_textfield_background_material = 2130837552;
    public static final int abc_switch_thumb_material = 2130837553;
    public static final int abc_switch_track_mtrl_alpha = 2130837554;
    public static final int abc_tab_indicator_material = 2130837555;
    public static final int abc_tab_indicator_mtrl_alpha = 2130837556;
    public static final int abc_text_cursor_mtrl_alpha = 2130837557;
    public static final int abc_textfield_activated_mtrl_alpha = 2130837558;
    public static final int abc_textfield_default_mtrl_alpha = 2130837559;
    public static final int abc_textfield_search_activated_mtrl_alpha = 2130837560;
    public static final int abc_textfield_search_default_mtrl_alpha = 2130837561;
    public static final int abc_textfield_search_material = 2130837562;
    /**
     * The run continues without a break from the prefixed group above: 2130837562 is followed by
     * 2130837563 here, so values are not split into separate ranges by name prefix.
     */
    public static final int action_bar_background = 2130837563;
    public static final int background_blue_rounded_rect = 2130837564;
    public static final int background_channel_action_layout_create_new_recipe = 2130837565;
    public static final int background_do_card_edit = 2130837566;
    public static final int background_gray_rounded_rect = 2130837567;
    public static final int background_onboarding_toast_view_finished = 2130837568;
    public static final int background_onboarding_toast_view_unfinished = 2130837569;
    public static final int background_post_nux_continue = 2130837570;
    public static final int background_post_nux_continue_pressed = 2130837571;
    public static final int background_post_nux_continue_selector = 2130837572;
    public static final int background_widget = 2130837574;
    public static final int background_widget_banner_dialog_button = 2130837575;
    public static final int background_widget_banner_dialog_header = 2130837576;
    public static final int background_widget_down_arrow_selected = 2130837577;
    public static final int background_widget_down_arrow_selector = 2130837578;
    public static final int background_widget_small_button = 2130837579;
    public static final int background_widget_up_arrow_selected = 2130837580;
    public static final int background_widget_up_arrow_selector = 2130837581;
    public static final int base_background_onboarding_toast_view_finished = 2130837582;
    public static final int button_black_square_selector = 2130837583;
    public static final int button_black_square_selector_pressed = 2130837584;
    public static final int button_black_square_selector_unpressed = 2130837585;
    public static final int button_blue_selector = 2130837586;
    public static final int button_red_selector = 2130837587;
    public static final int button_white_selector = 2130837588;
    /**
     * The run jumps here from 2130837588 to 2130837591. 2130837589 and 2130837590 are held by no
     * field in this class.
     */
    public static final int common_full_open_on_phone = 2130837591;
    public static final int common_ic_googleplayservices = 2130837592;
    public static final int common_signin_btn_icon_dark = 2130837593;
    public static final int common_signin_btn_icon_disabled_dark = 2130837594;
    public static final int common_signin_btn_icon_disabled_focus_dark = 2130837595;
    public static final int common_signin_btn_icon_disabled_focus_light = 2130837596;
    public static final int common_signin_btn_icon_disabled_light = 2130837597;
    public static final int common_signin_btn_icon_focus_dark = 2130837598;
    public static final int common_signin_btn_icon_focus_light = 2130837599;
    public static final int common_signin_btn_icon_light = 2130837600;
    public static final int common_signin_btn_icon_normal_dark = 2130837601;
    public static final int common_signin_btn_icon_normal_light = 2130837602;
    public static final int common_signin_btn_icon_pressed_dark = 2130837603;
    public static final int common_signin_btn_icon_pressed_light = 2130837604;
    public static final int common_signin_btn_text_dark = 2130837605;
    public static final int common_signin_btn_text_disabled_dark = 2130837606;
    public static final int common_signin_btn_text_disabled_focus_dark = 2130837607;
    public static final int common_signin_btn_text_disabled_focus_light = 2130837608;
    public static final int common_signin_btn_text_disabled_light = 2130837609;
    public static final int common_signin_btn_text_focus_dark = 2130837610;
    public static final int common_signin_btn_text_focus_light = 2130837611;
    public static final int common_signin_btn_text_light = 2130837612;
    public static final int common_signin_btn_text_normal_dark = 2130837613;
    public static final int common_signin_btn_text_normal_light = 2130837614;
    public static final int common_signin_btn_text_pressed_dark = 2130837615;
    public static final int common_signin_btn_text_pressed_light = 2130837616;
    public static final int create_recipe_action_selector = 2130837617;
    public static final int create_recipe_trigger_selector = 2130837618;
    public static final int create_selector = 2130837619;
    public static final int custom_edit_text = 2130837620;
    public static final int custom_switch_track_selector = 2130837621;
    public static final int do_card_border_background = 2130837622;
    public static final int do_collection_details_header_background = 2130837623;
    public static final int do_intro_phone_border = 2130837624;
    public static final int do_recipe_view_slot_background = 2130837625;
    public static final int drawer_shadow = 2130837626;
    /**
     * 2130837627 and 2130837628 are skipped between drawer_shadow and this field, and no field
     * here holds them.
     */
    public static final int edittext_do_intro_background = 2130837629;
    public static final int fab_background = 2130837630;
    public static final int generic_light_selector = 2130837631;
    public static final int generic_selector = 2130837632;
    public static final int gray_rounded_background = 2130837634;
    public static final int ic_action_update = 2130837635;
    public static final int ic_button_blue = 2130837637;
    public static final int ic_button_blue_pressed = 2130837638;
    public static final int ic_button_red = 2130837639;
    public static final int ic_button_red_pressed = 2130837640;
    public static final int ic_checkmark_white = 2130837641;
    /**
     * A blank final: it has no initializer, so the compiler requires the static block below to
     * assign it exactly once. It gets 2130837642 there, which fills the slot between
     * ic_checkmark_white (2130837641) and ic_clear_search (2130837643). Being non-constant, it
     * cannot serve as a switch case label or an annotation element value, unlike the initialized
     * fields around it.
     */
    public static final int ic_checkmark_widget;
    public static final int ic_clear_search = 2130837643;
    public static final int ic_close_white_18dp = 2130837644;
    public static final int ic_create_plus = 2130837645;
    public static final int ic_create_plus_pressed = 2130837646;
    public static final int ic_create_recipe_action = 2130837647;
    public static final int ic_create_recipe_action_pressed = 2130837648;
    public static final int ic_create_recipe_bubble_left = 2130837649;
    public static final int ic_create_recipe_bubble_right = 2130837650;
    public static final int ic_create_recipe_disabled = 2130837651;
    public static final int ic_create_recipe_divider_arrow = 2130837652;
    public static final int ic_create_recipe_trigger = 2130837653;
    public static final int ic_create_recipe_trigger_pressed = 2130837654;
    public static final int ic_custom_edit_text_activated = 2130837655;
    public static final int ic_custom_edit_text_default = 2130837656;
    public static final int ic_custom_edit_text_disabled = 2130837657;
    public static final int ic_custom_edit_text_disabled_focused = 2130837658;
    public static final int ic_custom_edit_text_focused = 2130837659;
    public static final int ic_custom_edit_text_white_default = 2130837660;
    public static final int ic_custom_edit_text_white_selected = 2130837661;
    public static final int ic_custom_switch_bg = 2130837662;
    public static final int ic_custom_switch_bg_enabled = 2130837663;
    public static final int ic_custom_switch_thumb = 2130837664;
    public static final int ic_do_card_do_text = 2130837665;
    public static final int ic_do_card_edit = 2130837666;
    public static final int ic_do_card_edit_transparent = 2130837667;
    /**
     * Blank final set to 2130837668 in the static block. The declared values then jump from
     * 2130837667 on the previous line to 2130837678 on the next, so 2130837669 through 2130837677
     * are held by no field here.
     */
    public static final int ic_do_checkmark;
    public static final int ic_if_large_text_logo = 2130837678;
    public static final int ic_intro_by_ifttt = 2130837679;
    public static final int ic_intro_do_phone = 2130837692;
    public static final int ic_intro_first_page = 2130837693;
    public static final int ic_intro_if_description_callout = 2130837694;
    public static final int ic_intro_recipe_callout_bottom = 2130837696;
    public static final int ic_intro_recipe_callout_top = 2130837697;
    public static final int ic_intro_recipe_example = 2130837698;
    public static final int ic_intro_white_ifttt = 2130837699;
    /**
     * Blank final whose static-block value, 2130837700, sits between 2130837699 on the line above
     * and 2130837701 on the line below.
     */
    public static final int ic_menu_close;
    public static final int ic_menu_close_black = 2130837701;
    public static final int ic_menu_edit = 2130837702;
    /**
     * Like ic_menu_close, set in the static block, to 2130837703, between the values on the lines
     * around it.
     */
    public static final int ic_menu_navigation_arrow;
    public static final int ic_menu_navigation_arrow_forward = 2130837704;
    /**
     * Set to 2130837705 in the static block. Any other class that reads one of these blank finals
     * first triggers initialization of this class, so it sees the assigned value rather than the
     * default 0.
     */
    public static final int ic_menu_search;
    public static final int ic_menu_share = 2130837706;
    public static final int ic_notification = 2130837707;
    public static final int ic_notification_button_accept = 2130837708;
    public static final int ic_notification_button_cart = 2130837709;
    public static final int ic_notification_button_decline = 2130837710;
    public static final int ic_notification_button_download = 2130837711;
    public static final int ic_notification_button_follow = 2130837712;
    public static final int ic_notification_button_happy = 2130837713;
    public static final int ic_notification_button_remind = 2130837714;
    public static final int ic_notification_button_sad = 2130837715;
    public static final int ic_notification_button_share = 2130837716;
    public static final int ic_notification_button_thumbs_down = 2130837717;
    public static final int ic_notification_button_thumbs_up = 2130837718;
    public static final int ic_notification_button_unfollow = 2130837719;
    public static final int ic_notification_hide = 2130837720;
    public static final int ic_notification_update = 2130837721;
    public static final int ic_onboarding_checkmark = 2130837722;
    public static final int ic_overlay_browse_create = 2130837723;
    public static final int ic_overlay_browse_create_pressed = 2130837724;
    /**
     * This field and the next three are blank finals given 2130837725 through 2130837728 in the
     * static block, filling the gap from 2130837724 above to 2130837729 below.
     */
    public static final int ic_overlay_empty_plus;
    public static final int ic_overlay_floating_buttons;
    public static final int ic_overlay_promo_button_widget;
    public static final int ic_overlay_promo_note_widget;
    public static final int ic_plusone_medium_off_client = 2130837729;
    public static final int ic_plusone_small_off_client = 2130837730;
    public static final int ic_plusone_standard_off_client = 2130837731;
    public static final int ic_plusone_tall_off_client = 2130837732;
    public static final int ic_post_nux_one_click_des = 2130837733;
    /**
     * The declared values jump from 2130837733 on the previous line to 2130837737 here; 2130837734
     * to 2130837736 are held by no field in this class.
     */
    public static final int ic_rearrange = 2130837737;
    public static final int ic_recipe_fav = 2130837738;
    public static final int ic_recipe_fav_selected = 2130837739;
    public static final int ic_recipe_featured = 2130837740;
    public static final int ic_recipe_featured_large = 2130837741;
    public static final int ic_recipe_user = 2130837742;
    public static final int ic_recipe_user_white = 2130837743;
    public static final int ic_recipes_gray = 2130837744;
    public static final int ic_recipes_gray_pressed = 2130837745;
    public static final int ic_recipes_white = 2130837746;
    public static final int ic_recipes_white_pressed = 2130837747;
    public static final int ic_replace_recipe_arrow = 2130837748;
    /**
     * Blank final set to 2130837749 in the static block, between 2130837748 above and 2130837750
     * below.
     */
    public static final int ic_settings;
    public static final int ic_shared_login_account_icon = 2130837750;
    /**
     * 2130837751 to 2130837753 are skipped before this field, and 2130837755 is skipped after it.
     * No field here holds any of them.
     */
    public static final int ic_sync_options = 2130837754;
    public static final int ic_textdraw_delete_recipe = 2130837756;
    public static final int ic_textdraw_trash = 2130837757;
    public static final int ic_white_button = 2130837758;
    public static final int ic_white_button_selected = 2130837759;
    public static final int ic_widget_do_branding = 2130837760;
    public static final int ic_widget_do_empty_recipe_add = 2130837761;
    public static final int ic_widget_do_empty_recipe_add_pressed = 2130837762;
    public static final int ic_widget_do_logged_out = 2130837763;
    public static final int ic_widget_do_recipes = 2130837764;
    public static final int ic_widget_do_recipes_pressed = 2130837765;
    public static final int ic_widget_down_arrow = 2130837766;
    public static final int ic_widget_small_add_recipe = 2130837767;
    public static final int ic_widget_small_shadow = 2130837768;
    public static final int ic_widget_up_arrow = 2130837769;
    public static final int ic_yellow_error = 2130837770;
    public static final int icon_background = 2130837771;
    public static final int if_intro_0 = 2130837772;
    public static final int if_intro_1 = 2130837773;
    public static final int if_intro_3 = 2130837774;
    public static final int if_intro_4 = 2130837775;
    public static final int intro_progress_dot_do = 2130837776;
    public static final int intro_progress_dot_ifttt = 2130837777;
    public static final int intro_progress_dot_selected_do = 2130837778;
    public static final int intro_progress_dot_selected_ifttt = 2130837779;
    public static final int intro_progress_dot_selector_do = 2130837780;
    public static final int intro_progress_dot_selector_ifttt = 2130837781;
    public static final int loading_view = 2130837782;
    public static final int loading_view_background = 2130837783;
    public static final int menu_item_background = 2130837784;
    public static final int new_slot_bg = 2130837785;
    /**
     * Blank final set to 2130837786 in the static block, between 2130837785 above and 2130837787
     * below.
     */
    public static final int overlay_empty_background;
    public static final int personal_recipe_list_border = 2130837787;
    public static final int post_nux_pic = 2130837788;
    public static final int powered_by_google_dark = 2130837789;
    public static final int powered_by_google_light = 2130837790;
    /**
     * This field and recipes_white are blank finals given 2130837791 and 2130837792, which fit
     * between 2130837790 above and 2130837793 below.
     */
    public static final int recipes_gray;
    public static final int recipes_white;
    public static final int replace_recipe_diagram_blank_background = 2130837793;
    public static final int search_suggestion_btn_default = 2130837794;
    public static final int search_suggestion_btn_pressed = 2130837795;
    public static final int search_suggestion_btn_selector = 2130837796;
    public static final int selector_overlay_browse_create = 2130837797;
    public static final int settings_item_drawable_default = 2130837798;
    public static final int settings_item_drawable_pressed = 2130837799;
    public static final int settings_item_selector = 2130837800;
    public static final int simple_button_background_selector = 2130837801;
    public static final int snackbar_background = 2130837802;
    public static final int src_do_card_edit = 2130837803;
    /**
     * The run jumps from 2130837803 to 2130837811; the seven numbers between are held by no field
     * in this class.
     */
    public static final int src_widget_button_empty_recipe_add = 2130837811;
    public static final int status_drawer_shadow = 2130837812;
    public static final int tab_white_selected = 2130837813;
    public static final int tab_white_selector = 2130837814;
    /**
     * 2130837815 and 2130837816 are skipped before this field and held by no field here.
     */
    public static final int toolbar_shadow = 2130837817;
    public static final int ua_iam_background = 2130837818;
    public static final int up_shadow = 2130837819;
    /**
     * Declared last and holding the largest value in the class, 2130837820, one above up_shadow.
     */
    public static final int notification_template_icon_bg = 2130837820;

    // Assigned at class initialization, so these are not compile-time constants.
    static {
        // Runs once, when the class is initialized, and assigns each of the thirteen blank finals
        // declared above exactly once; leaving one out, or assigning the same field twice, is a
        // compile error. Each value is the one missing from the ascending run at that field's
        // place in the declaration list, e.g. 2130837642 for ic_checkmark_widget between
        // 2130837641 and 2130837643.
        ic_checkmark_widget = 2130837642;
        ic_do_checkmark = 2130837668;
        ic_menu_close = 2130837700;
        ic_menu_navigation_arrow = 2130837703;
        ic_menu_search = 2130837705;
        ic_overlay_empty_plus = 2130837725;
        ic_overlay_floating_buttons = 2130837726;
        ic_overlay_promo_button_widget = 2130837727;
        ic_overlay_promo_note_widget = 2130837728;
        ic_settings = 2130837749;
        overlay_empty_background = 2130837786;
        recipes_gray = 2130837791;
        // No statement in this block depends on another, so reordering them would not change any
        // value.
        recipes_white = 2130837792;
    }
}
