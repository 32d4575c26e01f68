package com.briveren.egov.vnptid.sdk;

// Resource identifier constants for colors, booleans and attributes.
public final class R2 {
    /**
     * Every field in this file is a compile-time constant, so javac copies its value into each
     * class that reads it. A changed number reaches already compiled callers only after they are
     * recompiled as well. The same rule lets these fields serve as switch case labels and
     * annotation arguments.
     */
    public static final class attr {

        /**
         * Values run one per name without gaps, from 36 here to 281 on the last field, so this
         * class holds 281 - 36 + 1 = 246 constants.
         */
        public static final int actionBarDivider = 36;
        public static final int actionBarItemBackground = 37;
        public static final int actionBarPopupTheme = 38;
        public static final int actionBarSize = 39;

        public static final int actionBarSplitStyle = 40;

        public static final int actionBarStyle = 41;

        public static final int actionBarTabBarStyle = 42;

        public static final int actionBarTabStyle = 43;
        public static final int actionBarTabTextStyle = 44;
        public static final int actionBarTheme = 45;

        public static final int actionBarWidgetTheme = 46;

        public static final int actionButtonStyle = 47;

        public static final int actionDropDownStyle = 48;

        public static final int actionLayout = 49;

        public static final int actionMenuTextAppearance = 50;

        public static final int actionMenuTextColor = 51;

        public static final int actionModeBackground = 52;

        public static final int actionModeCloseButtonStyle = 53;

        public static final int actionModeCloseDrawable = 54;

        public static final int actionModeCopyDrawable = 55;

        public static final int actionModeCutDrawable = 56;

        public static final int actionModeFindDrawable = 57;

        public static final int actionModePasteDrawable = 58;

        public static final int actionModePopupWindowStyle = 59;

        public static final int actionModeSelectAllDrawable = 60;

        public static final int actionModeShareDrawable = 61;

        public static final int actionModeSplitBackground = 62;

        public static final int actionModeStyle = 63;

        public static final int actionModeWebSearchDrawable = 64;

        public static final int actionOverflowButtonStyle = 65;

        public static final int actionOverflowMenuStyle = 66;

        public static final int actionProviderClass = 67;

        public static final int actionTextColorAlpha = 68;

        public static final int actionViewClass = 69;

        public static final int activityChooserViewStyle = 70;

        public static final int alertDialogButtonGroupStyle = 71;

        public static final int alertDialogCenterButtons = 72;

        public static final int alertDialogStyle = 73;

        public static final int alertDialogTheme = 74;

        public static final int allowStacking = 75;

        public static final int alpha = 76;

        public static final int alphabeticModifiers = 77;

        public static final int animationMode = 78;

        public static final int appBarLayoutStyle = 79;
        public static final int arrowHeadLength = 80;
        public static final int arrowShaftLength = 81;

        public static final int autoCompleteTextViewStyle = 82;

        public static final int autoSizeMaxTextSize = 83;

        public static final int autoSizeMinTextSize = 84;
        public static final int autoSizePresetSizes = 85;
        public static final int autoSizeStepGranularity = 86;

        public static final int autoSizeTextType = 87;

        public static final int background = 88;
        public static final int backgroundColor = 89;

        public static final int backgroundInsetBottom = 90;
        public static final int backgroundInsetEnd = 91;
        public static final int backgroundInsetStart = 92;
        public static final int backgroundInsetTop = 93;
        public static final int backgroundOverlayColorAlpha = 94;
        public static final int backgroundSplit = 95;
        public static final int backgroundStacked = 96;
        public static final int backgroundTint = 97;
        public static final int backgroundTintMode = 98;

        public static final int badgeGravity = 99;

        public static final int badgeStyle = 100;
        public static final int badgeTextColor = 101;
        public static final int barLength = 102;
        public static final int barrierAllowsGoneWidgets = 103;

        public static final int barrierDirection = 104;

        public static final int behavior_autoHide = 105;

        public static final int behavior_autoShrink = 106;

        public static final int behavior_expandedOffset = 107;

        public static final int behavior_fitToContents = 108;

        public static final int behavior_halfExpandedRatio = 109;

        public static final int behavior_hideable = 110;

        public static final int behavior_overlapTop = 111;

        public static final int behavior_peekHeight = 112;

        public static final int behavior_saveFlags = 113;

        public static final int behavior_skipCollapsed = 114;

        public static final int borderWidth = 115;

        public static final int borderlessButtonStyle = 116;
        public static final int bottomAppBarStyle = 117;

        public static final int bottomNavigationStyle = 118;

        public static final int bottomSheetDialogTheme = 119;
        public static final int bottomSheetStyle = 120;
        public static final int boxBackgroundColor = 121;

        public static final int boxBackgroundMode = 122;
        public static final int boxCollapsedPaddingTop = 123;
        public static final int boxCornerRadiusBottomEnd = 124;
        public static final int boxCornerRadiusBottomStart = 125;
        public static final int boxCornerRadiusTopEnd = 126;
        public static final int boxCornerRadiusTopStart = 127;
        public static final int boxStrokeColor = 128;

        public static final int boxStrokeWidth = 129;

        public static final int boxStrokeWidthFocused = 130;

        public static final int buttonBarButtonStyle = 131;

        public static final int buttonBarNegativeButtonStyle = 132;

        public static final int buttonBarNeutralButtonStyle = 133;

        public static final int buttonBarPositiveButtonStyle = 134;

        public static final int buttonBarStyle = 135;

        public static final int buttonCompat = 136;

        public static final int buttonGravity = 137;

        public static final int buttonIconDimen = 138;

        public static final int buttonPanelSideLayout = 139;

        public static final int buttonStyle = 140;

        public static final int buttonStyleSmall = 141;

        public static final int buttonTint = 142;

        public static final int buttonTintMode = 143;

        public static final int cardBackgroundColor = 144;

        public static final int cardCornerRadius = 145;
        public static final int cardElevation = 146;
        public static final int cardForegroundColor = 147;
        public static final int cardMaxElevation = 148;
        public static final int cardPreventCornerOverlap = 149;
        public static final int cardUseCompatPadding = 150;
        public static final int cardViewStyle = 151;
        public static final int chainUseRtl = 152;

        public static final int checkboxStyle = 153;

        public static final int checkedButton = 154;

        public static final int checkedChip = 155;

        public static final int checkedIcon = 156;

        public static final int checkedIconEnabled = 157;

        public static final int checkedIconTint = 158;

        public static final int checkedIconVisible = 159;

        public static final int checkedTextViewStyle = 160;
        public static final int chipBackgroundColor = 161;
        public static final int chipCornerRadius = 162;
        public static final int chipEndPadding = 163;
        public static final int chipGroupStyle = 164;
        public static final int chipIcon = 165;
        public static final int chipIconEnabled = 166;
        public static final int chipIconSize = 167;
        public static final int chipIconTint = 168;
        public static final int chipIconVisible = 169;
        public static final int chipMinHeight = 170;
        public static final int chipMinTouchTargetSize = 171;
        public static final int chipSpacing = 172;
        public static final int chipSpacingHorizontal = 173;
        public static final int chipSpacingVertical = 174;
        public static final int chipStandaloneStyle = 175;
        public static final int chipStartPadding = 176;
        public static final int chipStrokeColor = 177;
        public static final int chipStrokeWidth = 178;
        public static final int chipStyle = 179;
        public static final int chipSurfaceColor = 180;
        public static final int civ_border_color = 181;
        public static final int civ_border_overlay = 182;
        public static final int civ_border_width = 183;
        public static final int civ_circle_background_color = 184;
        public static final int closeIcon = 185;
        public static final int closeIconEnabled = 186;
        public static final int closeIconEndPadding = 187;
        public static final int closeIconSize = 188;
        public static final int closeIconStartPadding = 189;
        public static final int closeIconTint = 190;
        public static final int closeIconVisible = 191;
        public static final int closeItemLayout = 192;
        public static final int collapseContentDescription = 193;
        public static final int collapseIcon = 194;
        public static final int collapsedTitleGravity = 195;
        public static final int collapsedTitleTextAppearance = 196;
        /**
         * This field shares its simple name with the nested class color further down. Code outside
         * attr has to write attr.color to reach this number, because a bare R2.color names the
         * class.
         */
        public static final int color = 197;
        public static final int colorAccent = 198;
        public static final int colorBackgroundFloating = 199;
        public static final int colorButtonNormal = 200;
        public static final int colorControlActivated = 201;
        public static final int colorControlHighlight = 202;
        public static final int colorControlNormal = 203;

        public static final int colorError = 204;
        public static final int colorOnBackground = 205;
        public static final int colorOnError = 206;
        public static final int colorOnPrimary = 207;
        public static final int colorOnPrimarySurface = 208;
        public static final int colorOnSecondary = 209;
        public static final int colorOnSurface = 210;
        public static final int colorPrimary = 211;
        public static final int colorPrimaryDark = 212;
        public static final int colorPrimarySurface = 213;
        public static final int colorPrimaryVariant = 214;
        public static final int colorSecondary = 215;
        public static final int colorSecondaryVariant = 216;
        public static final int colorSurface = 217;
        public static final int colorSwitchThumbNormal = 218;
        public static final int colors = 219;
        public static final int commitIcon = 220;
        /**
         * Names are ordered by plain character comparison, not by dictionary rules. That is why
         * constraintSet (221) precedes constraint_referenced_ids (222): 'S' sorts before '_'.
         */
        public static final int constraintSet = 221;
        public static final int constraint_referenced_ids = 222;
        public static final int content = 223;
        public static final int contentDescription = 224;
        public static final int contentInsetEnd = 225;
        public static final int contentInsetEndWithActions = 226;
        public static final int contentInsetLeft = 227;
        public static final int contentInsetRight = 228;
        public static final int contentInsetStart = 229;
        public static final int contentInsetStartWithNavigation = 230;

        public static final int contentPadding = 231;
        public static final int contentPaddingBottom = 232;
        public static final int contentPaddingLeft = 233;
        public static final int contentPaddingRight = 234;
        public static final int contentPaddingTop = 235;
        public static final int contentScrim = 236;
        public static final int controlBackground = 237;
        public static final int coordinatorLayoutStyle = 238;
        public static final int cornerFamily = 239;
        public static final int cornerFamilyBottomLeft = 240;
        public static final int cornerFamilyBottomRight = 241;
        public static final int cornerFamilyTopLeft = 242;
        public static final int cornerFamilyTopRight = 243;
        public static final int cornerRadius = 244;
        public static final int cornerSize = 245;
        public static final int cornerSizeBottomLeft = 246;
        public static final int cornerSizeBottomRight = 247;
        public static final int cornerSizeTopLeft = 248;
        public static final int cornerSizeTopRight = 249;
        public static final int counterEnabled = 250;
        public static final int counterMaxLength = 251;
        public static final int counterOverflowTextAppearance = 252;
        public static final int counterOverflowTextColor = 253;
        public static final int counterTextAppearance = 254;
        public static final int counterTextColor = 255;
        public static final int customNavigationLayout = 256;
        public static final int dayInvalidStyle = 257;
        public static final int daySelectedStyle = 258;
        public static final int dayStyle = 259;
        public static final int dayTodayStyle = 260;
        public static final int defColor = 261;

        public static final int defaultQueryHint = 262;

        public static final int dialogCornerRadius = 263;

        public static final int dialogPreferredPadding = 264;

        public static final int dialogTheme = 265;

        public static final int displayOptions = 266;

        public static final int divider = 267;

        public static final int dividerHorizontal = 268;

        public static final int dividerPadding = 269;

        public static final int dividerVertical = 270;

        public static final int drawableBottomCompat = 271;
        public static final int drawableEndCompat = 272;
        public static final int drawableLeftCompat = 273;
        public static final int drawableRightCompat = 274;
        public static final int drawableSize = 275;
        public static final int drawableStartCompat = 276;
        public static final int drawableTint = 277;
        public static final int drawableTintMode = 278;
        public static final int drawableTopCompat = 279;

        public static final int drawerArrowStyle = 280;

        /**
         * The last attr value is 281, and bool starts at 720, so the numbering does not continue
         * from this class into the next one.
         */
        public static final int dropDownListViewStyle = 281;
    }

    /**
     * This class holds four constants, 720 through 723. No value in it repeats a value in attr or
     * color, and new entries should keep every number in this file distinct.
     */
    public static final class bool {
        public static final int abc_action_bar_embed_tabs = 720;
        public static final int abc_allow_stacked_button_bar = 721;
        public static final int abc_config_actionMenuItemAllCaps = 722;

        public static final int mtrl_btn_textappearance_all_caps = 723;
    }

    /**
     * Numbering picks up at 724, one past the last bool value, and ends at 927, giving 927 - 724 +
     * 1 = 204 constants.
     */
    public static final class color {
        public static final int abc_background_cache_hint_selector_material_dark = 724;
        public static final int abc_background_cache_hint_selector_material_light = 725;

        public static final int abc_btn_colored_borderless_text_material = 726;
        public static final int abc_btn_colored_text_material = 727;
        public static final int abc_color_highlight_material = 728;
        public static final int abc_hint_foreground_material_dark = 729;
        public static final int abc_hint_foreground_material_light = 730;
        public static final int abc_input_method_navigation_guard = 731;
        public static final int abc_primary_text_disable_only_material_dark = 732;
        public static final int abc_primary_text_disable_only_material_light = 733;
        public static final int abc_primary_text_material_dark = 734;
        public static final int abc_primary_text_material_light = 735;
        public static final int abc_search_url_text = 736;
        /**
         * abc_search_url_text (736) comes before abc_search_url_text_normal (737) because a name
         * sorts ahead of any longer name it is a prefix of.
         */
        public static final int abc_search_url_text_normal = 737;
        public static final int abc_search_url_text_pressed = 738;

        public static final int abc_search_url_text_selected = 739;
        public static final int abc_secondary_text_material_dark = 740;
        public static final int abc_secondary_text_material_light = 741;

        public static final int abc_tint_btn_checkable = 742;
        public static final int abc_tint_default = 743;
        public static final int abc_tint_edittext = 744;
        public static final int abc_tint_seek_thumb = 745;
        public static final int abc_tint_spinner = 746;
        public static final int abc_tint_switch_track = 747;

        public static final int accent_material_dark = 748;

        public static final int accent_material_light = 749;
        public static final int background_floating_material_dark = 750;
        public static final int background_floating_material_light = 751;
        public static final int background_material_dark = 752;
        public static final int background_material_light = 753;
        public static final int biometric_error_color = 754;
        public static final int bright_foreground_disabled_material_dark = 755;
        public static final int bright_foreground_disabled_material_light = 756;
        public static final int bright_foreground_inverse_material_dark = 757;
        public static final int bright_foreground_inverse_material_light = 758;
        public static final int bright_foreground_material_dark = 759;
        public static final int bright_foreground_material_light = 760;
        public static final int button_material_dark = 761;
        public static final int button_material_light = 762;

        public static final int cardview_dark_background = 763;

        public static final int cardview_light_background = 764;

        public static final int cardview_shadow_end_color = 765;
        public static final int cardview_shadow_start_color = 766;

        public static final int checkbox_themeable_attribute_color = 767;
        public static final int design_bottom_navigation_shadow_color = 768;

        public static final int design_box_stroke_color = 769;

        public static final int design_dark_default_color_background = 770;
        public static final int design_dark_default_color_error = 771;
        public static final int design_dark_default_color_on_background = 772;
        public static final int design_dark_default_color_on_error = 773;
        public static final int design_dark_default_color_on_primary = 774;
        public static final int design_dark_default_color_on_secondary = 775;
        public static final int design_dark_default_color_on_surface = 776;
        public static final int design_dark_default_color_primary = 777;
        public static final int design_dark_default_color_primary_dark = 778;
        public static final int design_dark_default_color_primary_variant = 779;
        public static final int design_dark_default_color_secondary = 780;
        public static final int design_dark_default_color_secondary_variant = 781;
        public static final int design_dark_default_color_surface = 782;
        public static final int design_default_color_background = 783;
        public static final int design_default_color_error = 784;
        public static final int design_default_color_on_background = 785;
        public static final int design_default_color_on_error = 786;

        public static final int design_default_color_on_primary = 787;

        public static final int design_default_color_on_secondary = 788;

        public static final int design_default_color_on_surface = 789;

        public static final int design_default_color_primary = 790;

        public static final int design_default_color_primary_dark = 791;
        public static final int design_default_color_primary_variant = 792;

        public static final int design_default_color_secondary = 793;
        public static final int design_default_color_secondary_variant = 794;
        public static final int design_default_color_surface = 795;
        public static final int design_error = 796;
        public static final int design_fab_shadow_end_color = 797;
        public static final int design_fab_shadow_mid_color = 798;
        public static final int design_fab_shadow_start_color = 799;

        public static final int design_fab_stroke_end_inner_color = 800;
        public static final int design_fab_stroke_end_outer_color = 801;
        public static final int design_fab_stroke_top_inner_color = 802;
        public static final int design_fab_stroke_top_outer_color = 803;
        public static final int design_icon_tint = 804;
        public static final int design_snackbar_background_color = 805;
        public static final int dim_foreground_disabled_material_dark = 806;
        public static final int dim_foreground_disabled_material_light = 807;

        public static final int dim_foreground_material_dark = 808;
        public static final int dim_foreground_material_light = 809;
        public static final int error_color_material_dark = 810;
        public static final int error_color_material_light = 811;
        public static final int foreground_material_dark = 812;
        public static final int foreground_material_light = 813;

        public static final int highlighted_text_material_dark = 814;
        public static final int highlighted_text_material_light = 815;
        public static final int material_blue_grey_800 = 816;
        public static final int material_blue_grey_900 = 817;
        public static final int material_blue_grey_950 = 818;
        public static final int material_deep_teal_200 = 819;
        public static final int material_deep_teal_500 = 820;
        public static final int material_grey_100 = 821;
        public static final int material_grey_300 = 822;
        /**
         * Ordering follows the name as a string, not the number inside it. material_grey_50 (823)
         * sits after material_grey_300 (822) because '5' sorts after '3'.
         */
        public static final int material_grey_50 = 823;
        public static final int material_grey_600 = 824;
        public static final int material_grey_800 = 825;
        public static final int material_grey_850 = 826;
        public static final int material_grey_900 = 827;
        public static final int material_on_background_disabled = 828;
        public static final int material_on_background_emphasis_high_type = 829;
        public static final int material_on_background_emphasis_medium = 830;
        public static final int material_on_primary_disabled = 831;
        public static final int material_on_primary_emphasis_high_type = 832;
        public static final int material_on_primary_emphasis_medium = 833;
        public static final int material_on_surface_disabled = 834;
        public static final int material_on_surface_emphasis_high_type = 835;
        public static final int material_on_surface_emphasis_medium = 836;
        public static final int mtrl_bottom_nav_colored_item_tint = 837;
        public static final int mtrl_bottom_nav_colored_ripple_color = 838;
        public static final int mtrl_bottom_nav_item_tint = 839;
        public static final int mtrl_bottom_nav_ripple_color = 840;
        public static final int mtrl_btn_bg_color_selector = 841;
        public static final int mtrl_btn_ripple_color = 842;

        public static final int mtrl_btn_stroke_color_selector = 843;
        public static final int mtrl_btn_text_btn_bg_color_selector = 844;
        public static final int mtrl_btn_text_btn_ripple_color = 845;
        public static final int mtrl_btn_text_color_disabled = 846;
        public static final int mtrl_btn_text_color_selector = 847;
        public static final int mtrl_btn_transparent_bg_color = 848;
        public static final int mtrl_calendar_item_stroke_color = 849;
        public static final int mtrl_calendar_selected_range = 850;

        public static final int mtrl_card_view_foreground = 851;
        public static final int mtrl_card_view_ripple = 852;
        public static final int mtrl_chip_background_color = 853;
        public static final int mtrl_chip_close_icon_tint = 854;
        public static final int mtrl_chip_ripple_color = 855;
        public static final int mtrl_chip_surface_color = 856;
        public static final int mtrl_chip_text_color = 857;
        public static final int mtrl_choice_chip_background_color = 858;

        public static final int mtrl_choice_chip_ripple_color = 859;
        public static final int mtrl_choice_chip_text_color = 860;
        public static final int mtrl_error = 861;
        public static final int mtrl_extended_fab_bg_color_selector = 862;
        public static final int mtrl_extended_fab_ripple_color = 863;
        public static final int mtrl_extended_fab_text_color_selector = 864;
        public static final int mtrl_fab_ripple_color = 865;
        public static final int mtrl_filled_background_color = 866;
        public static final int mtrl_filled_icon_tint = 867;
        public static final int mtrl_filled_stroke_color = 868;
        public static final int mtrl_indicator_text_color = 869;

        public static final int mtrl_navigation_item_background_color = 870;

        public static final int mtrl_navigation_item_icon_tint = 871;
        public static final int mtrl_navigation_item_text_color = 872;
        public static final int mtrl_on_primary_text_btn_text_color_selector = 873;

        public static final int mtrl_outlined_icon_tint = 874;
        public static final int mtrl_outlined_stroke_color = 875;

        public static final int mtrl_popupmenu_overlay_color = 876;

        public static final int mtrl_scrim_color = 877;

        public static final int mtrl_tabs_colored_ripple_color = 878;
        public static final int mtrl_tabs_icon_color_selector = 879;

        public static final int mtrl_tabs_icon_color_selector_colored = 880;

        public static final int mtrl_tabs_legacy_text_color_selector = 881;
        public static final int mtrl_tabs_ripple_color = 882;
        public static final int mtrl_text_btn_text_color_selector = 883;
        public static final int mtrl_textinput_default_box_stroke_color = 884;
        public static final int mtrl_textinput_disabled_color = 885;
        public static final int mtrl_textinput_filled_box_default_background_color = 886;

        public static final int mtrl_textinput_focused_box_stroke_color = 887;
        public static final int mtrl_textinput_hovered_box_stroke_color = 888;
        public static final int notification_action_color_filter = 889;
        public static final int notification_icon_bg_color = 890;

        public static final int notification_material_background_media_default_color = 891;
        public static final int primary_dark_material_dark = 892;

        public static final int primary_dark_material_light = 893;
        public static final int primary_material_dark = 894;
        public static final int primary_material_light = 895;
        public static final int primary_text_default_material_dark = 896;
        public static final int primary_text_default_material_light = 897;
        public static final int primary_text_disabled_material_dark = 898;
        public static final int primary_text_disabled_material_light = 899;

        public static final int ripple_material_dark = 900;
        public static final int ripple_material_light = 901;
        public static final int secondary_text_default_material_dark = 902;
        public static final int secondary_text_default_material_light = 903;
        public static final int secondary_text_disabled_material_dark = 904;
        public static final int secondary_text_disabled_material_light = 905;
        public static final int switch_thumb_disabled_material_dark = 906;
        public static final int switch_thumb_disabled_material_light = 907;

        public static final int switch_thumb_material_dark = 908;
        public static final int switch_thumb_material_light = 909;
        public static final int switch_thumb_normal_material_dark = 910;
        public static final int switch_thumb_normal_material_light = 911;
        public static final int test_mtrl_calendar_day = 912;
        public static final int test_mtrl_calendar_day_selected = 913;
        public static final int tooltip_background_dark = 914;
        public static final int tooltip_background_light = 915;
        /**
         * The vnptid_ entries land at the end only through that same string ordering. Inserting a
         * name anywhere while keeping both the sort and the gap-free numbering shifts the value of
         * every later field. For example, one new name placed before this line would move
         * vnptid_track_progress_color_full from 927 to 928.
         */
        public static final int vnptid_background_Image_tint = 916;
        public static final int vnptid_colorAccent = 917;
        public static final int vnptid_colorPrimary = 918;
        public static final int vnptid_colorPrimaryDark = 919;
        public static final int vnptid_color_biometric_authen = 920;
        public static final int vnptid_color_blue = 921;
        public static final int vnptid_color_button_blue = 922;
        public static final int vnptid_color_loa_full = 923;
        public static final int vnptid_color_loa_normal = 924;
        public static final int vnptid_color_transparent = 925;
        public static final int vnptid_track_progress_color = 926;
        public static final int vnptid_track_progress_color_full = 927;
    }
}
