/*
 * Holds a flat table of public int constants, one per name, read by other code as Dimens.NAME;
 * there are no methods and no instance state. Most fields carry their value in the declaration,
 * which makes them compile-time constants that the compiler copies into every class that reads
 * them. The rest are blank finals filled in by the static block at the end, so reads of those go
 * through the field at run time and first trigger this class's initialization. Across both kinds,
 * the values rise by one in name order within each run, with gaps between runs.
 */
package app.res;

/**
 * Declared final, so it cannot be subclassed; with no constructor declared, Java still supplies a
 * public no-argument one, but an instance holds nothing because every member is static.
 */
public final class Dimens
{
    /**
     * Initialized in place, so 2131165944 is a constant expression: a reading class compiles the
     * literal into its own bytecode, and changing it here reaches that class only after it is
     * recompiled.
     */
    public static final int abc_action_bar_content_inset_material = 2131165944;
    public static final int abc_action_bar_content_inset_with_nav = 2131165945;
    public static final int abc_action_bar_default_height_material = 2131165946;
    public static final int abc_action_bar_default_padding_end_material = 2131165947;
    public static final int abc_action_bar_default_padding_start_material = 2131165948;
    public static final int abc_action_bar_elevation_material = 2131165949;
    public static final int abc_action_bar_icon_vertical_padding_material = 2131165950;
    public static final int abc_action_bar_overflow_padding_end_material = 2131165951;
    public static final int abc_action_bar_overflow_padding_start_material = 2131165952;
    /**
     * Blank final whose value, 2131165953, comes from the static block; that keeps it out of
     * callers' compiled code, and it also means this field cannot be a switch case label, since
     * case labels need constant expressions.
     */
    public static final int abc_action_bar_stacked_max_height;
    public static final int abc_action_bar_stacked_tab_max_width;
    /**
     * The sequence picks up after the two blank finals above: the overflow padding field holds
     * 2131165952, the static block supplies 2131165953 and 2131165954, and this field takes
     * 2131165955.
     */
    public static final int abc_action_bar_subtitle_bottom_margin_material = 2131165955;
    public static final int abc_action_bar_subtitle_top_margin_material = 2131165956;
    public static final int abc_action_button_min_height_material = 2131165957;
    public static final int abc_action_button_min_width_material = 2131165958;
    public static final int abc_action_button_min_width_overflow_material = 2131165959;
    public static final int abc_alert_dialog_button_bar_height = 2131165960;
    public static final int abc_alert_dialog_button_dimen = 2131165961;
    public static final int abc_button_inset_horizontal_material = 2131165962;
    public static final int abc_button_inset_vertical_material = 2131165963;
    public static final int abc_button_padding_horizontal_material = 2131165964;
    public static final int abc_button_padding_vertical_material = 2131165965;
    /**
     * These two blank finals fill slots 2131165966 and 2131165967, between the button padding
     * value that ends at 2131165965 and the control corner value at 2131165968.
     */
    public static final int abc_cascading_menus_min_smallest_width;
    public static final int abc_config_prefDialogWidth;
    public static final int abc_control_corner_material = 2131165968;
    public static final int abc_control_inset_material = 2131165969;
    public static final int abc_control_padding_material = 2131165970;
    public static final int abc_dialog_corner_radius_material = 2131165971;
    public static final int abc_dialog_fixed_height_major = 2131165972;
    public static final int abc_dialog_fixed_height_minor = 2131165973;
    public static final int abc_dialog_fixed_width_major = 2131165974;
    public static final int abc_dialog_fixed_width_minor = 2131165975;
    public static final int abc_dialog_list_padding_bottom_no_buttons = 2131165976;
    public static final int abc_dialog_list_padding_top_no_title = 2131165977;
    public static final int abc_dialog_min_width_major = 2131165978;
    public static final int abc_dialog_min_width_minor = 2131165979;
    public static final int abc_dialog_padding_material = 2131165980;
    public static final int abc_dialog_padding_top_material = 2131165981;
    public static final int abc_dialog_title_divider_material = 2131165982;
    public static final int abc_disabled_alpha_material_dark = 2131165983;
    public static final int abc_disabled_alpha_material_light = 2131165984;
    /**
     * The icon width and left padding get 2131165985 and 2131165986 from the static block, while
     * the right padding below is inline at 2131165987.
     */
    public static final int abc_dropdownitem_icon_width;
    public static final int abc_dropdownitem_text_padding_left;
    public static final int abc_dropdownitem_text_padding_right = 2131165987;
    public static final int abc_edit_text_inset_bottom_material = 2131165988;
    public static final int abc_edit_text_inset_horizontal_material = 2131165989;
    public static final int abc_edit_text_inset_top_material = 2131165990;
    public static final int abc_floating_window_z = 2131165991;
    public static final int abc_list_item_height_large_material = 2131165992;
    public static final int abc_list_item_height_material = 2131165993;
    public static final int abc_list_item_height_small_material = 2131165994;
    public static final int abc_list_item_padding_horizontal_material = 2131165995;
    public static final int abc_panel_menu_list_width = 2131165996;
    public static final int abc_progress_bar_height_material = 2131165997;
    /**
     * The height and width here get 2131165998 and 2131165999, which keeps the run unbroken up to
     * the seekbar value at 2131166000.
     */
    public static final int abc_search_view_preferred_height;
    public static final int abc_search_view_preferred_width;
    public static final int abc_seekbar_track_background_height_material = 2131166000;
    public static final int abc_seekbar_track_progress_height_material = 2131166001;
    public static final int abc_select_dialog_padding_start_material = 2131166002;
    /**
     * Three blank finals in a row take 2131166003 to 2131166005 in declaration order; the switch
     * padding then resumes inline at 2131166006.
     */
    public static final int abc_star_big;
    public static final int abc_star_medium;
    public static final int abc_star_small;
    public static final int abc_switch_padding = 2131166006;
    public static final int abc_text_size_body_1_material = 2131166007;
    public static final int abc_text_size_body_2_material = 2131166008;
    public static final int abc_text_size_button_material = 2131166009;
    public static final int abc_text_size_caption_material = 2131166010;
    public static final int abc_text_size_display_1_material = 2131166011;
    public static final int abc_text_size_display_2_material = 2131166012;
    public static final int abc_text_size_display_3_material = 2131166013;
    public static final int abc_text_size_display_4_material = 2131166014;
    public static final int abc_text_size_headline_material = 2131166015;
    public static final int abc_text_size_large_material = 2131166016;
    public static final int abc_text_size_medium_material = 2131166017;
    public static final int abc_text_size_menu_header_material = 2131166018;
    public static final int abc_text_size_menu_material = 2131166019;
    public static final int abc_text_size_small_material = 2131166020;
    public static final int abc_text_size_subhead_material = 2131166021;
    public static final int abc_text_size_subtitle_material_toolbar = 2131166022;
    public static final int abc_text_size_title_material = 2131166023;
    public static final int abc_text_size_title_material_toolbar = 2131166024;
    /**
     * A new run starts here: the field before ends at 2131166024 and this one is 2131166057.
     * Values therefore cannot be derived from one another by adding an offset across runs.
     */
    public static final int compat_button_inset_horizontal_material = 2131166057;
    public static final int compat_button_inset_vertical_material = 2131166058;
    public static final int compat_button_padding_horizontal_material = 2131166059;
    public static final int compat_button_padding_vertical_material = 2131166060;
    public static final int compat_control_corner_material = 2131166061;
    public static final int compat_notification_large_icon_max_height = 2131166062;
    public static final int compat_notification_large_icon_max_width = 2131166063;
    /**
     * This two-value run, 2131166113 and 2131166114, stands apart from both its neighbours.
     */
    public static final int disabled_alpha_material_dark = 2131166113;
    public static final int disabled_alpha_material_light = 2131166114;
    /**
     * The highlight values 2131166154 to 2131166156 lead straight into the hint values 2131166157
     * to 2131166160 with no gap, so these seven fields form one run.
     */
    public static final int highlight_alpha_material_colored = 2131166154;
    public static final int highlight_alpha_material_dark = 2131166155;
    public static final int highlight_alpha_material_light = 2131166156;
    public static final int hint_alpha_material_dark = 2131166157;
    public static final int hint_alpha_material_light = 2131166158;
    public static final int hint_pressed_alpha_material_dark = 2131166159;
    public static final int hint_pressed_alpha_material_light = 2131166160;
    /**
     * All fifteen fields from here to the last notification entry are inline, running from
     * 2131166398 to 2131166412.
     */
    public static final int notification_action_icon_size = 2131166398;
    public static final int notification_action_text_size = 2131166399;
    public static final int notification_big_circle_margin = 2131166400;
    public static final int notification_content_margin_start = 2131166401;
    public static final int notification_large_icon_height = 2131166402;
    public static final int notification_large_icon_width = 2131166403;
    public static final int notification_main_column_padding_top = 2131166404;
    public static final int notification_media_narrow_margin = 2131166405;
    public static final int notification_right_icon_size = 2131166406;
    public static final int notification_right_side_padding_top = 2131166407;
    public static final int notification_small_icon_background_padding = 2131166408;
    public static final int notification_small_icon_size_as_large = 2131166409;
    public static final int notification_subtext_size = 2131166410;
    public static final int notification_top_pad = 2131166411;
    public static final int notification_top_pad_large_text = 2131166412;
    /**
     * The last run spans 2131166432 to 2131166439; four of its eight values come from the static
     * block, so three inline and four blank fields alternate within it.
     */
    public static final int tooltip_corner_radius = 2131166432;
    public static final int tooltip_horizontal_padding = 2131166433;
    public static final int tooltip_margin = 2131166434;
    public static final int tooltip_precise_anchor_extra_offset;
    public static final int tooltip_precise_anchor_threshold;
    public static final int tooltip_vertical_padding = 2131166437;
    public static final int tooltip_y_offset_non_touch;
    public static final int tooltip_y_offset_touch;

    /**
     * Runs once, when the class is first initialized, before any read of a blank final can finish.
     * Java requires each blank final to be definitely assigned exactly once here, so a new field
     * without an initializer needs its own assignment in this block; assigning a field twice, or
     * assigning one that already has an inline initializer, fails to compile.
     */
    static
    {
        abc_action_bar_stacked_max_height = 2131165953;
        abc_action_bar_stacked_tab_max_width = 2131165954;
        abc_cascading_menus_min_smallest_width = 2131165966;
        abc_config_prefDialogWidth = 2131165967;
        abc_dropdownitem_icon_width = 2131165985;
        abc_dropdownitem_text_padding_left = 2131165986;
        abc_search_view_preferred_height = 2131165998;
        abc_search_view_preferred_width = 2131165999;
        abc_star_big = 2131166003;
        abc_star_medium = 2131166004;
        abc_star_small = 2131166005;
        // The tooltip assignments close the block; each line is a standalone literal, so the order
        // of the lines has no effect on the values.
        tooltip_precise_anchor_extra_offset = 2131166435;
        tooltip_precise_anchor_threshold = 2131166436;
        tooltip_y_offset_non_touch = 2131166438;
        tooltip_y_offset_touch = 2131166439;
    }
}
