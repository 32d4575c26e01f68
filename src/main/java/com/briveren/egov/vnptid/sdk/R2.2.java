package com.briveren.egov.vnptid.sdk;

/**
 * Every field here is a static final int set from a literal, so Java treats each one as a
 * compile-time constant. Code that reads a field gets the number copied into its own class file,
 * not a link to this field. If a value changes, every class that uses it must be recompiled, or it
 * will keep the old number.
 */
public final class R2 {

    /**
     * The values in this group run without a gap from 1805 to 1825. The layout group picks up at
     * 1826, so no two fields in this class share a number. Code can therefore tell any two of
     * these constants apart by value alone, even across the two groups.
     */
    public static final class integer {
        /**
         * The names are in alphabetical order and the values go up by one per line. A new field
         * added in the middle would shift every value after it unless it takes a fresh number. Any
         * class already compiled against the old numbers would then hold stale copies.
         */
        public static final int abc_config_activityDefaultDur = 1805;
        public static final int abc_config_activityShortDur = 1806;
        public static final int app_bar_elevation_anim_duration = 1807;
        public static final int bottom_sheet_slide_duration = 1808;
        public static final int cancel_button_image_alpha = 1809;
        public static final int config_tooltipAnimTime = 1810;
        public static final int design_snackbar_text_max_lines = 1811;
        public static final int design_tab_indicator_anim_duration_ms = 1812;
        public static final int hide_password_duration = 1813;
        public static final int mtrl_badge_max_character_count = 1814;
        public static final int mtrl_btn_anim_delay_ms = 1815;
        public static final int mtrl_btn_anim_duration_ms = 1816;
        public static final int mtrl_calendar_header_orientation = 1817;
        public static final int mtrl_calendar_selection_text_lines = 1818;
        public static final int mtrl_calendar_year_selector_span = 1819;
        public static final int mtrl_card_anim_delay_ms = 1820;
        public static final int mtrl_card_anim_duration_ms = 1821;
        public static final int mtrl_chip_anim_duration = 1822;
        public static final int mtrl_tab_indicator_anim_duration_ms = 1823;
        public static final int show_password_duration = 1824;
        /**
         * This is the highest value in the group. The first layout field is this value plus one,
         * so the two ranges meet with no overlap. Giving a new integer field 1826 would clash with
         * abc_action_bar_title_item.
         */
        public static final int status_bar_notification_info_maxnum = 1825;
    }

    /**
     * This group continues the same numbering from 1826 up to 1968, which is 143 fields with one
     * value each. Because they are constants, they can be used as case labels in a switch or as
     * arguments to an annotation. Both of those places accept only compile-time constant values.
     */
    public static final class layout {
        /**
         * This field must stay exactly one above the last integer field. If it is changed on its
         * own, the gap or overlap between the two groups changes too, and any value-based check
         * that relies on the two ranges staying separate will break.
         */
        public static final int abc_action_bar_title_item = 1826;
        public static final int abc_action_bar_up_container = 1827;
        public static final int abc_action_menu_item_layout = 1828;
        public static final int abc_action_menu_layout = 1829;
        public static final int abc_action_mode_bar = 1830;
        public static final int abc_action_mode_close_item_material = 1831;
        public static final int abc_activity_chooser_view = 1832;
        public static final int abc_activity_chooser_view_list_item = 1833;
        public static final int abc_alert_dialog_button_bar_material = 1834;
        public static final int abc_alert_dialog_material = 1835;
        public static final int abc_alert_dialog_title_material = 1836;
        public static final int abc_cascading_menu_item_layout = 1837;
        public static final int abc_dialog_title_material = 1838;
        public static final int abc_expanded_menu_layout = 1839;
        public static final int abc_list_menu_item_checkbox = 1840;
        public static final int abc_list_menu_item_icon = 1841;
        public static final int abc_list_menu_item_layout = 1842;
        public static final int abc_list_menu_item_radio = 1843;
        public static final int abc_popup_menu_header_item_layout = 1844;
        public static final int abc_popup_menu_item_layout = 1845;
        public static final int abc_screen_content_include = 1846;
        public static final int abc_screen_simple = 1847;
        public static final int abc_screen_simple_overlay_action_mode = 1848;
        public static final int abc_screen_toolbar = 1849;
        public static final int abc_search_dropdown_item_icons_2line = 1850;
        public static final int abc_search_view = 1851;
        public static final int abc_select_dialog_material = 1852;
        public static final int abc_tooltip = 1853;
        public static final int custom_dialog = 1854;
        public static final int design_bottom_navigation_item = 1855;
        public static final int design_bottom_sheet_dialog = 1856;
        public static final int design_layout_snackbar = 1857;
        public static final int design_layout_snackbar_include = 1858;
        public static final int design_layout_tab_icon = 1859;
        public static final int design_layout_tab_text = 1860;
        public static final int design_menu_item_action_area = 1861;
        public static final int design_navigation_item = 1862;
        public static final int design_navigation_item_header = 1863;
        public static final int design_navigation_item_separator = 1864;
        public static final int design_navigation_item_subheader = 1865;
        public static final int design_navigation_menu = 1866;
        public static final int design_navigation_menu_item = 1867;
        public static final int design_text_input_end_icon = 1868;
        public static final int design_text_input_start_icon = 1869;
        public static final int device_credential_handler_activity = 1870;
        public static final int fingerprint_dialog_layout = 1871;
        public static final int mtrl_alert_dialog = 1872;
        public static final int mtrl_alert_dialog_actions = 1873;
        public static final int mtrl_alert_dialog_title = 1874;
        public static final int mtrl_alert_select_dialog_item = 1875;
        public static final int mtrl_alert_select_dialog_multichoice = 1876;
        public static final int mtrl_alert_select_dialog_singlechoice = 1877;
        public static final int mtrl_calendar_day = 1878;
        public static final int mtrl_calendar_day_of_week = 1879;
        public static final int mtrl_calendar_days_of_week = 1880;
        public static final int mtrl_calendar_horizontal = 1881;
        public static final int mtrl_calendar_month = 1882;
        public static final int mtrl_calendar_month_labeled = 1883;
        public static final int mtrl_calendar_month_navigation = 1884;
        public static final int mtrl_calendar_months = 1885;
        public static final int mtrl_calendar_vertical = 1886;
        public static final int mtrl_calendar_year = 1887;
        public static final int mtrl_layout_snackbar = 1888;
        public static final int mtrl_layout_snackbar_include = 1889;
        public static final int mtrl_picker_actions = 1890;
        public static final int mtrl_picker_dialog = 1891;
        public static final int mtrl_picker_fullscreen = 1892;
        public static final int mtrl_picker_header_dialog = 1893;
        public static final int mtrl_picker_header_fullscreen = 1894;
        public static final int mtrl_picker_header_selection_text = 1895;
        public static final int mtrl_picker_header_title_text = 1896;
        public static final int mtrl_picker_header_toggle = 1897;
        public static final int mtrl_picker_text_input_date = 1898;
        public static final int mtrl_picker_text_input_date_range = 1899;
        public static final int notification_action = 1900;
        public static final int notification_action_tombstone = 1901;
        public static final int notification_media_action = 1902;
        public static final int notification_media_cancel_action = 1903;
        public static final int notification_template_big_media = 1904;
        public static final int notification_template_big_media_custom = 1905;
        public static final int notification_template_big_media_narrow = 1906;
        public static final int notification_template_big_media_narrow_custom = 1907;
        public static final int notification_template_custom_big = 1908;
        public static final int notification_template_icon_group = 1909;
        public static final int notification_template_lines_media = 1910;
        public static final int notification_template_media = 1911;
        public static final int notification_template_media_custom = 1912;
        public static final int notification_template_part_chronometer = 1913;
        public static final int notification_template_part_time = 1914;
        public static final int select_dialog_item_material = 1915;
        public static final int select_dialog_multichoice_material = 1916;
        public static final int select_dialog_singlechoice_material = 1917;
        public static final int support_simple_spinner_dropdown_item = 1918;
        public static final int test_action_chip = 1919;
        public static final int test_design_checkbox = 1920;
        public static final int test_reflow_chipgroup = 1921;
        public static final int test_toolbar = 1922;
        public static final int test_toolbar_custom_background = 1923;
        public static final int test_toolbar_elevation = 1924;
        public static final int test_toolbar_surface = 1925;
        public static final int text_view_with_line_height_from_appearance = 1926;
        public static final int text_view_with_line_height_from_layout = 1927;
        public static final int text_view_with_line_height_from_style = 1928;
        public static final int text_view_with_theme_line_height = 1929;
        public static final int text_view_without_line_height = 1930;
        public static final int vnptid_account_activity = 1931;
        public static final int vnptid_account_fragment = 1932;
        public static final int vnptid_account_link_activity = 1933;
        public static final int vnptid_activity_authentication = 1934;
        public static final int vnptid_activity_biometric = 1935;
        public static final int vnptid_activity_infor_indentifi = 1936;
        public static final int vnptid_activity_infor_personal = 1937;
        public static final int vnptid_activity_login_web = 1938;
        public static final int vnptid_activity_manger_login = 1939;
        public static final int vnptid_activity_new_password = 1940;
        public static final int vnptid_activity_newphone = 1941;
        public static final int vnptid_activity_newuser = 1942;
        public static final int vnptid_alert_custom_reload_captcha = 1943;
        public static final int vnptid_dialog_add_authenticator = 1944;
        public static final int vnptid_dialog_defaut_custom = 1945;
        public static final int vnptid_dialog_select_gender = 1946;
        public static final int vnptid_dialog_select_province = 1947;
        public static final int vnptid_fragment_account_link_add = 1948;
        public static final int vnptid_fragment_account_link_list = 1949;
        public static final int vnptid_fragment_account_link_update = 1950;
        public static final int vnptid_fragment_authentication = 1951;
        public static final int vnptid_fragment_biometric = 1952;
        public static final int vnptid_fragment_infor_indentifi = 1953;
        public static final int vnptid_fragment_infor_personal = 1954;
        public static final int vnptid_fragment_loginweb = 1955;
        public static final int vnptid_fragment_manger_login = 1956;
        public static final int vnptid_fragment_newpassword = 1957;
        public static final int vnptid_fragment_newphone_input_otp = 1958;
        public static final int vnptid_fragment_newphone_input_phone = 1959;
        public static final int vnptid_fragment_newuser = 1960;
        public static final int vnptid_infor_indentifi_item = 1961;
        public static final int vnptid_item_account_link_update = 1962;
        public static final int vnptid_item_authentication = 1963;
        public static final int vnptid_item_authentication_header = 1964;
        public static final int vnptid_item_infor_account_view = 1965;
        public static final int vnptid_item_manager_login = 1966;
        public static final int vnptid_my_custom_snackbar = 1967;
        /**
         * This is the highest number used anywhere in the class. A field added after it should
         * take 1969 or above, so it does not collide with any value already copied into other
         * compiled classes.
         */
        public static final int vnptid_toolbar = 1968;
    }
}
