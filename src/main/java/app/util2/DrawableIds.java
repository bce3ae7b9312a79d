/*
 * Holds int constants under drawable-style names, listed in name order with values that rise
 * strictly in the same order, from 2131230907 to 2131232601. Most are constant variables, which
 * Java inlines into the code that uses them, so changing a value here means recompiling those
 * callers; they can also serve as switch case labels. Ten fields are blank finals filled in the
 * static block at the end. Reading any of those initializes this class first and reads the stored
 * field at run time, and they cannot be case labels.
 */
package app.util2;

public final class DrawableIds {
    /**
     * The abc_ names from here to abc_vector_test are contiguous: 79 names take every value from
     * 2131230907 to 2131230985. The next group starts at 2131230990, so four values in between
     * belong to no field.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131230907;
    public static final int abc_action_bar_item_background_material = 2131230908;
    public static final int abc_btn_borderless_material = 2131230909;
    public static final int abc_btn_check_material = 2131230910;
    public static final int abc_btn_check_material_anim = 2131230911;
    public static final int abc_btn_check_to_on_mtrl_000 = 2131230912;
    public static final int abc_btn_check_to_on_mtrl_015 = 2131230913;
    public static final int abc_btn_colored_material = 2131230914;
    public static final int abc_btn_default_mtrl_shape = 2131230915;
    public static final int abc_btn_radio_material = 2131230916;
    public static final int abc_btn_radio_material_anim = 2131230917;
    public static final int abc_btn_radio_to_on_mtrl_000 = 2131230918;
    public static final int abc_btn_radio_to_on_mtrl_015 = 2131230919;
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230920;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230921;
    public static final int abc_cab_background_internal_bg = 2131230922;
    public static final int abc_cab_background_top_material = 2131230923;
    public static final int abc_cab_background_top_mtrl_alpha = 2131230924;
    public static final int abc_control_background_material = 2131230925;
    public static final int abc_dialog_material_background = 2131230926;
    public static final int abc_edit_text_material = 2131230927;
    public static final int abc_ic_ab_back_material = 2131230928;
    public static final int abc_ic_arrow_drop_right_black_24dp = 2131230929;
    public static final int abc_ic_clear_material = 2131230930;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230931;
    public static final int abc_ic_go_search_api_material = 2131230932;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230933;
    public static final int abc_ic_menu_cut_mtrl_alpha = 2131230934;
    public static final int abc_ic_menu_overflow_material = 2131230935;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230936;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230937;
    public static final int abc_ic_menu_share_mtrl_alpha = 2131230938;
    public static final int abc_ic_search_api_material = 2131230939;
    public static final int abc_ic_voice_search_api_material = 2131230940;
    public static final int abc_item_background_holo_dark = 2131230941;
    public static final int abc_item_background_holo_light = 2131230942;
    public static final int abc_list_divider_material = 2131230943;
    public static final int abc_list_divider_mtrl_alpha = 2131230944;
    public static final int abc_list_focused_holo = 2131230945;
    public static final int abc_list_longpressed_holo = 2131230946;
    public static final int abc_list_pressed_holo_dark = 2131230947;
    public static final int abc_list_pressed_holo_light = 2131230948;
    public static final int abc_list_selector_background_transition_holo_dark = 2131230949;
    public static final int abc_list_selector_background_transition_holo_light = 2131230950;
    public static final int abc_list_selector_disabled_holo_dark = 2131230951;
    public static final int abc_list_selector_disabled_holo_light = 2131230952;
    public static final int abc_list_selector_holo_dark = 2131230953;
    public static final int abc_list_selector_holo_light = 2131230954;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230955;
    public static final int abc_popup_background_mtrl_mult = 2131230956;
    public static final int abc_ratingbar_indicator_material = 2131230957;
    public static final int abc_ratingbar_material = 2131230958;
    public static final int abc_ratingbar_small_material = 2131230959;
    public static final int abc_scrubber_control_off_mtrl_alpha = 2131230960;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230961;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230962;
    public static final int abc_scrubber_primary_mtrl_alpha = 2131230963;
    public static final int abc_scrubber_track_mtrl_alpha = 2131230964;
    public static final int abc_seekbar_thumb_material = 2131230965;
    public static final int abc_seekbar_tick_mark_material = 2131230966;
    public static final int abc_seekbar_track_material = 2131230967;
    public static final int abc_spinner_mtrl_am_alpha = 2131230968;
    public static final int abc_spinner_textfield_background_material = 2131230969;
    public static final int abc_star_black_48dp = 2131230970;
    public static final int abc_star_half_black_48dp = 2131230971;
    public static final int abc_switch_thumb_material = 2131230972;
    public static final int abc_switch_track_mtrl_alpha = 2131230973;
    public static final int abc_tab_indicator_material = 2131230974;
    public static final int abc_tab_indicator_mtrl_alpha = 2131230975;
    public static final int abc_text_cursor_material = 2131230976;
    public static final int abc_text_select_handle_left_mtrl = 2131230977;
    public static final int abc_text_select_handle_middle_mtrl = 2131230978;
    public static final int abc_text_select_handle_right_mtrl = 2131230979;
    public static final int abc_textfield_activated_mtrl_alpha = 2131230980;
    public static final int abc_textfield_default_mtrl_alpha = 2131230981;
    public static final int abc_textfield_search_activated_mtrl_alpha = 2131230982;
    public static final int abc_textfield_search_default_mtrl_alpha = 2131230983;
    public static final int abc_textfield_search_material = 2131230984;
    public static final int abc_vector_test = 2131230985;
    /**
     * amu_bubble_mask and amu_bubble_shadow hold adjacent values, 2131230990 and 2131230991; the
     * btn_ entries that follow jump to 2131231384.
     */
    public static final int amu_bubble_mask = 2131230990;
    public static final int amu_bubble_shadow = 2131230991;
    /**
     * The btn_ names form two blocks of four, 2131231384 to 2131231387 and 2131231405 to
     * 2131231408, and no field holds a value between them.
     */
    public static final int btn_checkbox_checked_mtrl = 2131231384;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131231385;
    public static final int btn_checkbox_unchecked_mtrl = 2131231386;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131231387;
    public static final int btn_radio_off_mtrl = 2131231405;
    public static final int btn_radio_off_to_on_mtrl_animation = 2131231406;
    public static final int btn_radio_on_mtrl = 2131231407;
    public static final int btn_radio_on_to_off_mtrl_animation = 2131231408;
    /**
     * The common_ names run contiguously from 2131231523 to 2131231541, nineteen fields in all.
     */
    public static final int common_full_open_on_phone = 2131231523;
    public static final int common_google_signin_btn_icon_dark = 2131231524;
    public static final int common_google_signin_btn_icon_dark_focused = 2131231525;
    public static final int common_google_signin_btn_icon_dark_normal = 2131231526;
    public static final int common_google_signin_btn_icon_dark_normal_background = 2131231527;
    public static final int common_google_signin_btn_icon_disabled = 2131231528;
    public static final int common_google_signin_btn_icon_light = 2131231529;
    public static final int common_google_signin_btn_icon_light_focused = 2131231530;
    public static final int common_google_signin_btn_icon_light_normal = 2131231531;
    public static final int common_google_signin_btn_icon_light_normal_background = 2131231532;
    public static final int common_google_signin_btn_text_dark = 2131231533;
    public static final int common_google_signin_btn_text_dark_focused = 2131231534;
    public static final int common_google_signin_btn_text_dark_normal = 2131231535;
    public static final int common_google_signin_btn_text_dark_normal_background = 2131231536;
    public static final int common_google_signin_btn_text_disabled = 2131231537;
    public static final int common_google_signin_btn_text_light = 2131231538;
    public static final int common_google_signin_btn_text_light_focused = 2131231539;
    public static final int common_google_signin_btn_text_light_normal = 2131231540;
    public static final int common_google_signin_btn_text_light_normal_background = 2131231541;
    /**
     * The googleg pair holds 2131231833 and 2131231834, just below ic__awesome at 2131231842.
     */
    public static final int googleg_disabled_color_18 = 2131231833;
    public static final int googleg_standard_color_18 = 2131231834;
    /**
     * The double underscore sorts ic__awesome before ic_add, so it gets the lower value
     * 2131231842. ic_awesome, with one underscore, gets 2131231862 in the static block; they are
     * distinct fields with distinct values.
     */
    public static final int ic__awesome = 2131231842;
    public static final int ic_add = 2131231846;
    public static final int ic_alert_triangle_red = 2131231849;
    /**
     * Blank final with no initializer, so the static block must assign it exactly once. Reading it
     * triggers class initialization first, so callers see 2131231862.
     */
    public static final int ic_awesome;
    /**
     * Blank final set to 2131231863, one above ic_awesome; a switch cannot use it as a case label
     * because it is not a constant expression.
     */
    public static final int ic_awesome_driver;
    /**
     * ic_call_answer through ic_call_decline_low fill six consecutive values, 2131231876 to
     * 2131231881.
     */
    public static final int ic_call_answer = 2131231876;
    public static final int ic_call_answer_low = 2131231877;
    public static final int ic_call_answer_video = 2131231878;
    public static final int ic_call_answer_video_low = 2131231879;
    public static final int ic_call_decline = 2131231880;
    public static final int ic_call_decline_low = 2131231881;
    public static final int ic_chevron_down_m = 2131231891;
    public static final int ic_circle_success = 2131231904;
    /**
     * Blank final set to 2131231905, between ic_circle_success (2131231904) and ic_clear
     * (2131231906), so the ascending order holds across constant and static-block fields alike.
     */
    public static final int ic_clean_vehicle_s;
    public static final int ic_clear = 2131231906;
    /**
     * Blank final set to 2131231924; ic_enjoys_silence follows at 2131231926, so no field here
     * holds 2131231925.
     */
    public static final int ic_easy_going;
    public static final int ic_enjoys_silence;
    /**
     * Blank final set to 2131231927, directly after ic_enjoys_silence.
     */
    public static final int ic_excellent_service_s;
    /**
     * Blank final set to 2131231930.
     */
    public static final int ic_expert_navigator_s;
    public static final int ic_handle = 2131231935;
    /**
     * Blank final set to 2131231979, well above ic_handle's 2131231935; none of the 43 values
     * between them is named in this class.
     */
    public static final int ic_neat_and_tidy;
    /**
     * Blank final set to 2131231986, one below ic_radio_disable.
     */
    public static final int ic_punctual;
    public static final int ic_radio_disable = 2131231987;
    public static final int ic_radio_selected = 2131231988;
    public static final int ic_radio_unselected = 2131231989;
    public static final int ic_remove = 2131231998;
    public static final int ic_sample_icon = 2131232006;
    public static final int ic_selected_star = 2131232009;
    /**
     * Blank final set to 2131232012, between ic_selected_star (2131232009) and ic_unselected_star
     * (2131232027).
     */
    public static final int ic_skilled_driving_s;
    public static final int ic_unselected_star = 2131232027;
    public static final int ic_view_expansion = 2131232030;
    public static final int img_empty_inbox = 2131232124;
    /**
     * The notification_ and notify_ names cover thirteen consecutive values, 2131232504 to
     * 2131232516.
     */
    public static final int notification_action_background = 2131232504;
    public static final int notification_bg = 2131232505;
    public static final int notification_bg_low = 2131232506;
    public static final int notification_bg_low_normal = 2131232507;
    public static final int notification_bg_low_pressed = 2131232508;
    public static final int notification_bg_normal = 2131232509;
    public static final int notification_bg_normal_pressed = 2131232510;
    public static final int notification_icon_background = 2131232511;
    public static final int notification_oversize_large_icon_bg = 2131232512;
    public static final int notification_template_icon_bg = 2131232513;
    public static final int notification_template_icon_low_bg = 2131232514;
    public static final int notification_tile_bg = 2131232515;
    public static final int notify_panel_notification_icon_bg = 2131232516;
    /**
     * test_level_drawable and the two tooltip frames, 2131232600 and 2131232601, are the highest
     * values in the class.
     */
    public static final int test_level_drawable = 2131232595;
    public static final int tooltip_frame_dark = 2131232600;
    public static final int tooltip_frame_light = 2131232601;

    // Assigned at class initialization, so these are not compile-time constants
    static {
        // These assignments run once, in textual order, during class initialization. Any new blank
        // final field also needs exactly one assignment here, or compilation fails.
        ic_awesome = 2131231862;
        ic_awesome_driver = 2131231863;
        ic_clean_vehicle_s = 2131231905;
        ic_easy_going = 2131231924;
        ic_enjoys_silence = 2131231926;
        ic_excellent_service_s = 2131231927;
        ic_expert_navigator_s = 2131231930;
        ic_neat_and_tidy = 2131231979;
        ic_punctual = 2131231986;
        ic_skilled_driving_s = 2131232012;
    }
}
