/*
 * Gives named int constants to code that reads them as Drawables.NAME, with no behaviour of its
 * own. Of the fields, 57 are set inline and are inlined as literals into whatever class compiles
 * against them. The other 44 are blank finals that get their numbers only when the static
 * initializer runs, so callers read them live and cause this class to load first. In declaration
 * order the numbers climb by one inside each run, and that climb continues unbroken through the
 * blank finals, which the static block assigns in the same order.
 */
package app.res;

/**
 * Final, with only static members; its implicit public constructor creates an empty object.
 */
public final class Drawables
{
    /**
     * The very first value in the class, 2131230736, belongs to a blank final, so the lowest
     * number is supplied by the static block and not by the declaration.
     */
    public static final int abc_ab_share_pack_mtrl_alpha;
    /**
     * Inline neighbour 2131230737 sits between blank finals holding 2131230736 and 2131230738,
     * which shows how the two kinds interleave in a single sequence.
     */
    public static final int abc_action_bar_item_background_material = 2131230737;
    public static final int abc_btn_borderless_material;
    public static final int abc_btn_check_material;
    public static final int abc_btn_check_material_anim;
    /**
     * Only the endpoints of this animation group are inline, at 2131230741 and 2131230742; the
     * base and animated check entries above take 2131230739 and 2131230740 from the static block.
     */
    public static final int abc_btn_check_to_on_mtrl_000 = 2131230741;
    public static final int abc_btn_check_to_on_mtrl_015 = 2131230742;
    public static final int abc_btn_colored_material;
    public static final int abc_btn_default_mtrl_shape;
    public static final int abc_btn_radio_material;
    public static final int abc_btn_radio_material_anim;
    public static final int abc_btn_radio_to_on_mtrl_000 = 2131230747;
    public static final int abc_btn_radio_to_on_mtrl_015 = 2131230748;
    /**
     * The switch pair 2131230749 and 2131230750 is inline, while the three background fields that
     * follow take 2131230751 to 2131230753 from the static block.
     */
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230749;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230750;
    public static final int abc_cab_background_internal_bg;
    public static final int abc_cab_background_top_material;
    public static final int abc_cab_background_top_mtrl_alpha;
    public static final int abc_control_background_material = 2131230754;
    public static final int abc_dialog_material_background;
    public static final int abc_edit_text_material;
    public static final int abc_ic_ab_back_material = 2131230757;
    public static final int abc_ic_arrow_drop_right_black_24dp = 2131230758;
    public static final int abc_ic_clear_material = 2131230759;
    /**
     * The search and menu icons alternate: blank finals get 2131230760, 2131230762 and 2131230763,
     * and the inline overflow and search entries hold 2131230761 and 2131230764.
     */
    public static final int abc_ic_commit_search_api_mtrl_alpha;
    public static final int abc_ic_go_search_api_material = 2131230761;
    public static final int abc_ic_menu_copy_mtrl_am_alpha;
    public static final int abc_ic_menu_cut_mtrl_alpha;
    public static final int abc_ic_menu_overflow_material = 2131230764;
    public static final int abc_ic_menu_paste_mtrl_am_alpha;
    public static final int abc_ic_menu_selectall_mtrl_alpha;
    public static final int abc_ic_menu_share_mtrl_alpha;
    public static final int abc_ic_search_api_material = 2131230768;
    public static final int abc_ic_voice_search_api_material = 2131230769;
    public static final int abc_item_background_holo_dark = 2131230770;
    public static final int abc_item_background_holo_light = 2131230771;
    public static final int abc_list_divider_material = 2131230772;
    /**
     * Only this divider is a blank final (2131230773) among the otherwise inline list entries from
     * 2131230772 to 2131230783.
     */
    public static final int abc_list_divider_mtrl_alpha;
    public static final int abc_list_focused_holo = 2131230774;
    public static final int abc_list_longpressed_holo = 2131230775;
    public static final int abc_list_pressed_holo_dark = 2131230776;
    public static final int abc_list_pressed_holo_light = 2131230777;
    public static final int abc_list_selector_background_transition_holo_dark = 2131230778;
    public static final int abc_list_selector_background_transition_holo_light = 2131230779;
    public static final int abc_list_selector_disabled_holo_dark = 2131230780;
    public static final int abc_list_selector_disabled_holo_light = 2131230781;
    public static final int abc_list_selector_holo_dark = 2131230782;
    public static final int abc_list_selector_holo_light = 2131230783;
    /**
     * Five consecutive blank finals here, set to 2131230784 through 2131230788.
     */
    public static final int abc_menu_hardkey_panel_mtrl_mult;
    public static final int abc_popup_background_mtrl_mult;
    public static final int abc_ratingbar_indicator_material;
    public static final int abc_ratingbar_material;
    public static final int abc_ratingbar_small_material;
    /**
     * The five scrubber fields are inline, from 2131230789 to 2131230793, between two blank-final
     * groups.
     */
    public static final int abc_scrubber_control_off_mtrl_alpha = 2131230789;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230790;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230791;
    public static final int abc_scrubber_primary_mtrl_alpha = 2131230792;
    public static final int abc_scrubber_track_mtrl_alpha = 2131230793;
    /**
     * From here to the end of the first run, only the tab indicator at 2131230804 and the test
     * entry at 2131230814 are inline; every other field up to 2131230813 is assigned in the static
     * block.
     */
    public static final int abc_seekbar_thumb_material;
    public static final int abc_seekbar_tick_mark_material;
    public static final int abc_seekbar_track_material;
    public static final int abc_spinner_mtrl_am_alpha;
    public static final int abc_spinner_textfield_background_material;
    public static final int abc_star_black_48dp;
    public static final int abc_star_half_black_48dp;
    public static final int abc_switch_thumb_material;
    public static final int abc_switch_track_mtrl_alpha;
    public static final int abc_tab_indicator_material;
    public static final int abc_tab_indicator_mtrl_alpha = 2131230804;
    public static final int abc_text_cursor_material;
    public static final int abc_text_select_handle_left_mtrl;
    public static final int abc_text_select_handle_middle_mtrl;
    public static final int abc_text_select_handle_right_mtrl;
    public static final int abc_textfield_activated_mtrl_alpha;
    public static final int abc_textfield_default_mtrl_alpha;
    public static final int abc_textfield_search_activated_mtrl_alpha;
    public static final int abc_textfield_search_default_mtrl_alpha;
    public static final int abc_textfield_search_material;
    public static final int abc_vector_test = 2131230814;
    /**
     * A gap follows 2131230814: this run restarts at 2131230859 and covers eight inline values, up
     * to 2131230866.
     */
    public static final int btn_checkbox_checked_mtrl = 2131230859;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131230860;
    public static final int btn_checkbox_unchecked_mtrl = 2131230861;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131230862;
    public static final int btn_radio_off_mtrl = 2131230863;
    public static final int btn_radio_off_to_on_mtrl_animation = 2131230864;
    public static final int btn_radio_on_mtrl = 2131230865;
    public static final int btn_radio_on_to_off_mtrl_animation = 2131230866;
    /**
     * The notification fields run from 2131231294 to 2131231305, all inline and contiguous.
     */
    public static final int notification_action_background = 2131231294;
    public static final int notification_bg = 2131231295;
    public static final int notification_bg_low = 2131231296;
    public static final int notification_bg_low_normal = 2131231297;
    public static final int notification_bg_low_pressed = 2131231298;
    public static final int notification_bg_normal = 2131231299;
    public static final int notification_bg_normal_pressed = 2131231300;
    public static final int notification_icon_background = 2131231301;
    public static final int notification_template_icon_bg = 2131231302;
    public static final int notification_template_icon_low_bg = 2131231303;
    public static final int notification_tile_bg = 2131231304;
    public static final int notify_panel_notification_icon_bg = 2131231305;
    /**
     * The final run has two inline values, 2131231354 and 2131231355.
     */
    public static final int tooltip_frame_dark = 2131231354;
    public static final int tooltip_frame_light = 2131231355;

    /**
     * Executes once, during class initialization. It must give each of the 44 blank finals exactly
     * one value or the class does not compile, and no assignment depends on another field.
     */
    static
    {
        abc_ab_share_pack_mtrl_alpha = 2131230736;
        abc_btn_borderless_material = 2131230738;
        abc_btn_check_material = 2131230739;
        abc_btn_check_material_anim = 2131230740;
        abc_btn_colored_material = 2131230743;
        abc_btn_default_mtrl_shape = 2131230744;
        abc_btn_radio_material = 2131230745;
        abc_btn_radio_material_anim = 2131230746;
        abc_cab_background_internal_bg = 2131230751;
        abc_cab_background_top_material = 2131230752;
        abc_cab_background_top_mtrl_alpha = 2131230753;
        abc_dialog_material_background = 2131230755;
        abc_edit_text_material = 2131230756;
        abc_ic_commit_search_api_mtrl_alpha = 2131230760;
        abc_ic_menu_copy_mtrl_am_alpha = 2131230762;
        abc_ic_menu_cut_mtrl_alpha = 2131230763;
        abc_ic_menu_paste_mtrl_am_alpha = 2131230765;
        abc_ic_menu_selectall_mtrl_alpha = 2131230766;
        abc_ic_menu_share_mtrl_alpha = 2131230767;
        abc_list_divider_mtrl_alpha = 2131230773;
        abc_menu_hardkey_panel_mtrl_mult = 2131230784;
        abc_popup_background_mtrl_mult = 2131230785;
        abc_ratingbar_indicator_material = 2131230786;
        abc_ratingbar_material = 2131230787;
        abc_ratingbar_small_material = 2131230788;
        abc_seekbar_thumb_material = 2131230794;
        abc_seekbar_tick_mark_material = 2131230795;
        abc_seekbar_track_material = 2131230796;
        abc_spinner_mtrl_am_alpha = 2131230797;
        abc_spinner_textfield_background_material = 2131230798;
        abc_star_black_48dp = 2131230799;
        abc_star_half_black_48dp = 2131230800;
        abc_switch_thumb_material = 2131230801;
        abc_switch_track_mtrl_alpha = 2131230802;
        abc_tab_indicator_material = 2131230803;
        abc_text_cursor_material = 2131230805;
        abc_text_select_handle_left_mtrl = 2131230806;
        abc_text_select_handle_middle_mtrl = 2131230807;
        abc_text_select_handle_right_mtrl = 2131230808;
        abc_textfield_activated_mtrl_alpha = 2131230809;
        abc_textfield_default_mtrl_alpha = 2131230810;
        abc_textfield_search_activated_mtrl_alpha = 2131230811;
        abc_textfield_search_default_mtrl_alpha = 2131230812;
        // Last assignment, 2131230813; its inline neighbour, the test entry, continues the
        // sequence at 2131230814.
        abc_textfield_search_material = 2131230813;
    }
}
