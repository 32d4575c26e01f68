package com.briveren.egov.vnptid.sdk;

/**
 * Every field below is a static final int set from a literal, so each is a compile-time constant.
 * Java copies its value into every class that reads it, so a changed number only reaches callers
 * once they are recompiled.
 */
public final class R2 {
    /**
     * Each name is a styleable group, an underscore, and an attribute of that group. Every name
     * maps to its own int, and the ints rise by one per entry in the order the names are listed.
     */
    public static final class styleable {
        /**
         * The ActionBar group runs from 2858 to 2886, which is 29 entries. 2858 is the lowest
         * value in this table.
         */
        public static final int ActionBar_background = 2858;
        public static final int ActionBar_backgroundSplit = 2859;
        public static final int ActionBar_backgroundStacked = 2860;
        public static final int ActionBar_contentInsetEnd = 2861;
        public static final int ActionBar_contentInsetEndWithActions = 2862;
        public static final int ActionBar_contentInsetLeft = 2863;
        public static final int ActionBar_contentInsetRight = 2864;
        public static final int ActionBar_contentInsetStart = 2865;
        public static final int ActionBar_contentInsetStartWithNavigation = 2866;
        public static final int ActionBar_customNavigationLayout = 2867;
        public static final int ActionBar_displayOptions = 2868;
        public static final int ActionBar_divider = 2869;
        public static final int ActionBar_elevation = 2870;
        public static final int ActionBar_height = 2871;
        public static final int ActionBar_hideOnContentScroll = 2872;
        public static final int ActionBar_homeAsUpIndicator = 2873;
        public static final int ActionBar_homeLayout = 2874;
        public static final int ActionBar_icon = 2875;
        public static final int ActionBar_indeterminateProgressStyle = 2876;
        public static final int ActionBar_itemPadding = 2877;
        public static final int ActionBar_logo = 2878;
        public static final int ActionBar_navigationMode = 2879;
        public static final int ActionBar_popupTheme = 2880;
        public static final int ActionBar_progressBarPadding = 2881;
        public static final int ActionBar_progressBarStyle = 2882;
        public static final int ActionBar_subtitle = 2883;
        public static final int ActionBar_subtitleTextStyle = 2884;
        public static final int ActionBar_title = 2885;
        public static final int ActionBar_titleTextStyle = 2886;
        /**
         * This group sorts after every ActionBar_ entry, although 'L' comes before '_' in
         * character order. Entries are ordered group by group and then by attribute, not by plain
         * string comparison of the full name.
         */
        public static final int ActionBarLayout_android_layout_gravity = 2887;
        public static final int ActionMenuItemView_android_minWidth = 2888;
        /**
         * ActionMode_background is 2889, not the 2858 of ActionBar_background. The same attribute
         * under two groups gets two values, so one cannot stand in for the other.
         */
        public static final int ActionMode_background = 2889;
        public static final int ActionMode_backgroundSplit = 2890;
        public static final int ActionMode_closeItemLayout = 2891;
        public static final int ActionMode_height = 2892;
        public static final int ActionMode_subtitleTextStyle = 2893;
        public static final int ActionMode_titleTextStyle = 2894;
        public static final int ActivityChooserView_expandActivityOverflowButtonDrawable = 2895;
        public static final int ActivityChooserView_initialActivityCount = 2896;
        public static final int AlertDialog_android_layout = 2897;
        public static final int AlertDialog_buttonIconDimen = 2898;
        public static final int AlertDialog_buttonPanelSideLayout = 2899;
        public static final int AlertDialog_listItemLayout = 2900;
        public static final int AlertDialog_listLayout = 2901;
        public static final int AlertDialog_multiChoiceItemLayout = 2902;
        public static final int AlertDialog_showTitle = 2903;
        public static final int AlertDialog_singleChoiceItemLayout = 2904;
        /**
         * Names with an android_ part after the group name still follow the same numbering. They
         * sort among the other attributes by that part, as here and at
         * AppCompatTheme_android_windowAnimationStyle.
         */
        public static final int AnimatedStateListDrawableCompat_android_constantSize = 2905;
        public static final int AnimatedStateListDrawableCompat_android_dither = 2906;
        public static final int AnimatedStateListDrawableCompat_android_enterFadeDuration = 2907;
        public static final int AnimatedStateListDrawableCompat_android_exitFadeDuration = 2908;
        public static final int AnimatedStateListDrawableCompat_android_variablePadding = 2909;
        public static final int AnimatedStateListDrawableCompat_android_visible = 2910;
        public static final int AnimatedStateListDrawableItem_android_drawable = 2911;
        public static final int AnimatedStateListDrawableItem_android_id = 2912;
        public static final int AnimatedStateListDrawableTransition_android_drawable = 2913;
        public static final int AnimatedStateListDrawableTransition_android_fromId = 2914;
        public static final int AnimatedStateListDrawableTransition_android_reversible = 2915;
        public static final int AnimatedStateListDrawableTransition_android_toId = 2916;
        public static final int AppBarLayout_android_background = 2917;
        public static final int AppBarLayout_android_keyboardNavigationCluster = 2918;
        public static final int AppBarLayout_android_touchscreenBlocksFocus = 2919;
        public static final int AppBarLayout_elevation = 2920;
        public static final int AppBarLayout_expanded = 2921;
        public static final int AppBarLayout_liftOnScroll = 2922;
        public static final int AppBarLayout_liftOnScrollTargetViewId = 2923;
        public static final int AppBarLayout_statusBarForeground = 2924;
        /**
         * AppBarLayoutStates comes between the AppBarLayout group (2917 to 2924) and
         * AppBarLayout_Layout (2929 to 2930). Each group's block is contiguous, and the blocks
         * follow group-name order.
         */
        public static final int AppBarLayoutStates_state_collapsed = 2925;
        public static final int AppBarLayoutStates_state_collapsible = 2926;
        public static final int AppBarLayoutStates_state_liftable = 2927;
        public static final int AppBarLayoutStates_state_lifted = 2928;
        public static final int AppBarLayout_Layout_layout_scrollFlags = 2929;
        public static final int AppBarLayout_Layout_layout_scrollInterpolator = 2930;
        public static final int AppCompatImageView_android_src = 2931;
        public static final int AppCompatImageView_srcCompat = 2932;
        public static final int AppCompatImageView_tint = 2933;
        public static final int AppCompatImageView_tintMode = 2934;
        public static final int AppCompatSeekBar_android_thumb = 2935;
        public static final int AppCompatSeekBar_tickMark = 2936;
        public static final int AppCompatSeekBar_tickMarkTint = 2937;
        public static final int AppCompatSeekBar_tickMarkTintMode = 2938;
        /**
         * AppCompatTextHelper runs from 2939 to 2945, and AppCompatTextView starts at 2946. The
         * two textAppearance entries are therefore 2945 and 2946, one value apart but belonging to
         * different groups.
         */
        public static final int AppCompatTextHelper_android_drawableBottom = 2939;
        public static final int AppCompatTextHelper_android_drawableEnd = 2940;
        public static final int AppCompatTextHelper_android_drawableLeft = 2941;
        public static final int AppCompatTextHelper_android_drawableRight = 2942;
        public static final int AppCompatTextHelper_android_drawableStart = 2943;
        public static final int AppCompatTextHelper_android_drawableTop = 2944;
        public static final int AppCompatTextHelper_android_textAppearance = 2945;
        public static final int AppCompatTextView_android_textAppearance = 2946;
        public static final int AppCompatTextView_autoSizeMaxTextSize = 2947;
        public static final int AppCompatTextView_autoSizeMinTextSize = 2948;
        public static final int AppCompatTextView_autoSizePresetSizes = 2949;
        public static final int AppCompatTextView_autoSizeStepGranularity = 2950;
        public static final int AppCompatTextView_autoSizeTextType = 2951;
        public static final int AppCompatTextView_drawableBottomCompat = 2952;
        public static final int AppCompatTextView_drawableEndCompat = 2953;
        public static final int AppCompatTextView_drawableLeftCompat = 2954;
        public static final int AppCompatTextView_drawableRightCompat = 2955;
        public static final int AppCompatTextView_drawableStartCompat = 2956;
        public static final int AppCompatTextView_drawableTint = 2957;
        public static final int AppCompatTextView_drawableTintMode = 2958;
        public static final int AppCompatTextView_drawableTopCompat = 2959;
        public static final int AppCompatTextView_firstBaselineToTopHeight = 2960;
        public static final int AppCompatTextView_fontFamily = 2961;
        public static final int AppCompatTextView_fontVariationSettings = 2962;
        public static final int AppCompatTextView_lastBaselineToBottomHeight = 2963;
        public static final int AppCompatTextView_lineHeight = 2964;
        public static final int AppCompatTextView_textAllCaps = 2965;
        public static final int AppCompatTextView_textLocale = 2966;
        /**
         * AppCompatTheme is the largest group, running from 2967 to 3091. That is 3091 - 2967 + 1
         * = 125 entries.
         */
        public static final int AppCompatTheme_actionBarDivider = 2967;
        public static final int AppCompatTheme_actionBarItemBackground = 2968;
        public static final int AppCompatTheme_actionBarPopupTheme = 2969;
        public static final int AppCompatTheme_actionBarSize = 2970;
        public static final int AppCompatTheme_actionBarSplitStyle = 2971;
        public static final int AppCompatTheme_actionBarStyle = 2972;
        public static final int AppCompatTheme_actionBarTabBarStyle = 2973;
        public static final int AppCompatTheme_actionBarTabStyle = 2974;
        public static final int AppCompatTheme_actionBarTabTextStyle = 2975;
        public static final int AppCompatTheme_actionBarTheme = 2976;
        public static final int AppCompatTheme_actionBarWidgetTheme = 2977;
        public static final int AppCompatTheme_actionButtonStyle = 2978;
        public static final int AppCompatTheme_actionDropDownStyle = 2979;
        public static final int AppCompatTheme_actionMenuTextAppearance = 2980;
        public static final int AppCompatTheme_actionMenuTextColor = 2981;
        public static final int AppCompatTheme_actionModeBackground = 2982;
        public static final int AppCompatTheme_actionModeCloseButtonStyle = 2983;
        public static final int AppCompatTheme_actionModeCloseDrawable = 2984;
        public static final int AppCompatTheme_actionModeCopyDrawable = 2985;
        public static final int AppCompatTheme_actionModeCutDrawable = 2986;
        public static final int AppCompatTheme_actionModeFindDrawable = 2987;
        public static final int AppCompatTheme_actionModePasteDrawable = 2988;
        public static final int AppCompatTheme_actionModePopupWindowStyle = 2989;
        public static final int AppCompatTheme_actionModeSelectAllDrawable = 2990;
        public static final int AppCompatTheme_actionModeShareDrawable = 2991;
        public static final int AppCompatTheme_actionModeSplitBackground = 2992;
        public static final int AppCompatTheme_actionModeStyle = 2993;
        public static final int AppCompatTheme_actionModeWebSearchDrawable = 2994;
        public static final int AppCompatTheme_actionOverflowButtonStyle = 2995;
        public static final int AppCompatTheme_actionOverflowMenuStyle = 2996;
        public static final int AppCompatTheme_activityChooserViewStyle = 2997;
        public static final int AppCompatTheme_alertDialogButtonGroupStyle = 2998;
        public static final int AppCompatTheme_alertDialogCenterButtons = 2999;
        public static final int AppCompatTheme_alertDialogStyle = 3000;
        public static final int AppCompatTheme_alertDialogTheme = 3001;
        /**
         * The attributes within a group are in alphabetical order. alertDialogTheme (3001) comes
         * before android_windowAnimationStyle (3002) because 'l' sorts before 'n'.
         */
        public static final int AppCompatTheme_android_windowAnimationStyle = 3002;
        public static final int AppCompatTheme_android_windowIsFloating = 3003;
        public static final int AppCompatTheme_autoCompleteTextViewStyle = 3004;
        public static final int AppCompatTheme_borderlessButtonStyle = 3005;
        public static final int AppCompatTheme_buttonBarButtonStyle = 3006;
        public static final int AppCompatTheme_buttonBarNegativeButtonStyle = 3007;
        public static final int AppCompatTheme_buttonBarNeutralButtonStyle = 3008;
        public static final int AppCompatTheme_buttonBarPositiveButtonStyle = 3009;
        public static final int AppCompatTheme_buttonBarStyle = 3010;
        public static final int AppCompatTheme_buttonStyle = 3011;
        public static final int AppCompatTheme_buttonStyleSmall = 3012;
        public static final int AppCompatTheme_checkboxStyle = 3013;
        public static final int AppCompatTheme_checkedTextViewStyle = 3014;
        public static final int AppCompatTheme_colorAccent = 3015;
        public static final int AppCompatTheme_colorBackgroundFloating = 3016;
        public static final int AppCompatTheme_colorButtonNormal = 3017;
        public static final int AppCompatTheme_colorControlActivated = 3018;
        public static final int AppCompatTheme_colorControlHighlight = 3019;
        public static final int AppCompatTheme_colorControlNormal = 3020;
        public static final int AppCompatTheme_colorError = 3021;
        public static final int AppCompatTheme_colorPrimary = 3022;
        public static final int AppCompatTheme_colorPrimaryDark = 3023;
        public static final int AppCompatTheme_colorSwitchThumbNormal = 3024;
        public static final int AppCompatTheme_controlBackground = 3025;
        public static final int AppCompatTheme_dialogCornerRadius = 3026;
        public static final int AppCompatTheme_dialogPreferredPadding = 3027;
        public static final int AppCompatTheme_dialogTheme = 3028;
        public static final int AppCompatTheme_dividerHorizontal = 3029;
        public static final int AppCompatTheme_dividerVertical = 3030;
        public static final int AppCompatTheme_dropDownListViewStyle = 3031;
        public static final int AppCompatTheme_dropdownListPreferredItemHeight = 3032;
        public static final int AppCompatTheme_editTextBackground = 3033;
        public static final int AppCompatTheme_editTextColor = 3034;
        public static final int AppCompatTheme_editTextStyle = 3035;
        public static final int AppCompatTheme_homeAsUpIndicator = 3036;
        public static final int AppCompatTheme_imageButtonStyle = 3037;
        public static final int AppCompatTheme_listChoiceBackgroundIndicator = 3038;
        public static final int AppCompatTheme_listChoiceIndicatorMultipleAnimated = 3039;
        public static final int AppCompatTheme_listChoiceIndicatorSingleAnimated = 3040;
        public static final int AppCompatTheme_listDividerAlertDialog = 3041;
        public static final int AppCompatTheme_listMenuViewStyle = 3042;
        public static final int AppCompatTheme_listPopupWindowStyle = 3043;
        public static final int AppCompatTheme_listPreferredItemHeight = 3044;
        public static final int AppCompatTheme_listPreferredItemHeightLarge = 3045;
        public static final int AppCompatTheme_listPreferredItemHeightSmall = 3046;
        public static final int AppCompatTheme_listPreferredItemPaddingEnd = 3047;
        public static final int AppCompatTheme_listPreferredItemPaddingLeft = 3048;
        public static final int AppCompatTheme_listPreferredItemPaddingRight = 3049;
        public static final int AppCompatTheme_listPreferredItemPaddingStart = 3050;
        public static final int AppCompatTheme_panelBackground = 3051;
        public static final int AppCompatTheme_panelMenuListTheme = 3052;
        public static final int AppCompatTheme_panelMenuListWidth = 3053;
        public static final int AppCompatTheme_popupMenuStyle = 3054;
        public static final int AppCompatTheme_popupWindowStyle = 3055;
        public static final int AppCompatTheme_radioButtonStyle = 3056;
        public static final int AppCompatTheme_ratingBarStyle = 3057;
        public static final int AppCompatTheme_ratingBarStyleIndicator = 3058;
        public static final int AppCompatTheme_ratingBarStyleSmall = 3059;
        public static final int AppCompatTheme_searchViewStyle = 3060;
        public static final int AppCompatTheme_seekBarStyle = 3061;
        public static final int AppCompatTheme_selectableItemBackground = 3062;
        public static final int AppCompatTheme_selectableItemBackgroundBorderless = 3063;
        public static final int AppCompatTheme_spinnerDropDownItemStyle = 3064;
        public static final int AppCompatTheme_spinnerStyle = 3065;
        public static final int AppCompatTheme_switchStyle = 3066;
        public static final int AppCompatTheme_textAppearanceLargePopupMenu = 3067;
        public static final int AppCompatTheme_textAppearanceListItem = 3068;
        public static final int AppCompatTheme_textAppearanceListItemSecondary = 3069;
        public static final int AppCompatTheme_textAppearanceListItemSmall = 3070;
        public static final int AppCompatTheme_textAppearancePopupMenuHeader = 3071;
        public static final int AppCompatTheme_textAppearanceSearchResultSubtitle = 3072;
        public static final int AppCompatTheme_textAppearanceSearchResultTitle = 3073;
        public static final int AppCompatTheme_textAppearanceSmallPopupMenu = 3074;
        public static final int AppCompatTheme_textColorAlertDialogListItem = 3075;
        public static final int AppCompatTheme_textColorSearchUrl = 3076;
        public static final int AppCompatTheme_toolbarNavigationButtonStyle = 3077;
        public static final int AppCompatTheme_toolbarStyle = 3078;
        public static final int AppCompatTheme_tooltipForegroundColor = 3079;
        public static final int AppCompatTheme_tooltipFrameBackground = 3080;
        public static final int AppCompatTheme_viewInflaterClass = 3081;
        public static final int AppCompatTheme_windowActionBar = 3082;
        public static final int AppCompatTheme_windowActionBarOverlay = 3083;
        public static final int AppCompatTheme_windowActionModeOverlay = 3084;
        public static final int AppCompatTheme_windowFixedHeightMajor = 3085;
        public static final int AppCompatTheme_windowFixedHeightMinor = 3086;
        public static final int AppCompatTheme_windowFixedWidthMajor = 3087;
        public static final int AppCompatTheme_windowFixedWidthMinor = 3088;
        public static final int AppCompatTheme_windowMinWidthMajor = 3089;
        public static final int AppCompatTheme_windowMinWidthMinor = 3090;
        public static final int AppCompatTheme_windowNoTitle = 3091;
        /**
         * Badge runs from 3092 to 3096, directly after AppCompatTheme_windowNoTitle at 3091, with
         * no gap between the groups.
         */
        public static final int Badge_backgroundColor = 3092;
        public static final int Badge_badgeGravity = 3093;
        public static final int Badge_badgeTextColor = 3094;
        public static final int Badge_maxCharacterCount = 3095;
        public static final int Badge_number = 3096;
        /**
         * BottomAppBar (3097 to 3104) and BottomNavigationView (3105 to 3116) both have
         * backgroundTint and elevation. They use different values, 3097 and 3105 for
         * backgroundTint and 3098 and 3106 for elevation.
         */
        public static final int BottomAppBar_backgroundTint = 3097;
        public static final int BottomAppBar_elevation = 3098;
        public static final int BottomAppBar_fabAlignmentMode = 3099;
        public static final int BottomAppBar_fabAnimationMode = 3100;
        public static final int BottomAppBar_fabCradleMargin = 3101;
        public static final int BottomAppBar_fabCradleRoundedCornerRadius = 3102;
        public static final int BottomAppBar_fabCradleVerticalOffset = 3103;
        public static final int BottomAppBar_hideOnScroll = 3104;
        public static final int BottomNavigationView_backgroundTint = 3105;
        public static final int BottomNavigationView_elevation = 3106;
        public static final int BottomNavigationView_itemBackground = 3107;
        public static final int BottomNavigationView_itemHorizontalTranslationEnabled = 3108;
        public static final int BottomNavigationView_itemIconSize = 3109;
        public static final int BottomNavigationView_itemIconTint = 3110;
        public static final int BottomNavigationView_itemRippleColor = 3111;
        public static final int BottomNavigationView_itemTextAppearanceActive = 3112;
        public static final int BottomNavigationView_itemTextAppearanceInactive = 3113;
        public static final int BottomNavigationView_itemTextColor = 3114;
        public static final int BottomNavigationView_labelVisibilityMode = 3115;
        public static final int BottomNavigationView_menu = 3116;
        /**
         * Here the group name itself contains an underscore: BottomSheetBehavior_Layout. The
         * attribute part that follows may contain further underscores, as in behavior_peekHeight.
         * Splitting a name at its first underscore does not recover the group.
         */
        public static final int BottomSheetBehavior_Layout_android_elevation = 3117;
        public static final int BottomSheetBehavior_Layout_backgroundTint = 3118;
        public static final int BottomSheetBehavior_Layout_behavior_expandedOffset = 3119;
        public static final int BottomSheetBehavior_Layout_behavior_fitToContents = 3120;
        public static final int BottomSheetBehavior_Layout_behavior_halfExpandedRatio = 3121;
        public static final int BottomSheetBehavior_Layout_behavior_hideable = 3122;
        public static final int BottomSheetBehavior_Layout_behavior_peekHeight = 3123;
        public static final int BottomSheetBehavior_Layout_behavior_saveFlags = 3124;
        public static final int BottomSheetBehavior_Layout_behavior_skipCollapsed = 3125;
        public static final int BottomSheetBehavior_Layout_shapeAppearance = 3126;
        public static final int BottomSheetBehavior_Layout_shapeAppearanceOverlay = 3127;
        public static final int ButtonBarLayout_allowStacking = 3128;
        public static final int CardView_android_minHeight = 3129;
        public static final int CardView_android_minWidth = 3130;
        public static final int CardView_cardBackgroundColor = 3131;
        public static final int CardView_cardCornerRadius = 3132;
        public static final int CardView_cardElevation = 3133;
        public static final int CardView_cardMaxElevation = 3134;
        public static final int CardView_cardPreventCornerOverlap = 3135;
        public static final int CardView_cardUseCompatPadding = 3136;
        public static final int CardView_contentPadding = 3137;
        public static final int CardView_contentPaddingBottom = 3138;
        public static final int CardView_contentPaddingLeft = 3139;
        public static final int CardView_contentPaddingRight = 3140;
        public static final int CardView_contentPaddingTop = 3141;
        /**
         * Chip runs from 3142 to 3181, which is 40 entries. Its six android_ attributes come
         * first, ahead of checkedIcon.
         */
        public static final int Chip_android_checkable = 3142;
        public static final int Chip_android_ellipsize = 3143;
        public static final int Chip_android_maxWidth = 3144;
        public static final int Chip_android_text = 3145;
        public static final int Chip_android_textAppearance = 3146;
        public static final int Chip_android_textColor = 3147;
        public static final int Chip_checkedIcon = 3148;
        public static final int Chip_checkedIconEnabled = 3149;
        public static final int Chip_checkedIconVisible = 3150;
        public static final int Chip_chipBackgroundColor = 3151;
        public static final int Chip_chipCornerRadius = 3152;
        public static final int Chip_chipEndPadding = 3153;
        public static final int Chip_chipIcon = 3154;
        public static final int Chip_chipIconEnabled = 3155;
        public static final int Chip_chipIconSize = 3156;
        public static final int Chip_chipIconTint = 3157;
        public static final int Chip_chipIconVisible = 3158;
        public static final int Chip_chipMinHeight = 3159;
        public static final int Chip_chipMinTouchTargetSize = 3160;
        public static final int Chip_chipStartPadding = 3161;
        public static final int Chip_chipStrokeColor = 3162;
        public static final int Chip_chipStrokeWidth = 3163;
        public static final int Chip_chipSurfaceColor = 3164;
        public static final int Chip_closeIcon = 3165;
        public static final int Chip_closeIconEnabled = 3166;
        public static final int Chip_closeIconEndPadding = 3167;
        public static final int Chip_closeIconSize = 3168;
        public static final int Chip_closeIconStartPadding = 3169;
        public static final int Chip_closeIconTint = 3170;
        public static final int Chip_closeIconVisible = 3171;
        public static final int Chip_ensureMinTouchTargetSize = 3172;
        public static final int Chip_hideMotionSpec = 3173;
        public static final int Chip_iconEndPadding = 3174;
        public static final int Chip_iconStartPadding = 3175;
        public static final int Chip_rippleColor = 3176;
        public static final int Chip_shapeAppearance = 3177;
        public static final int Chip_shapeAppearanceOverlay = 3178;
        public static final int Chip_showMotionSpec = 3179;
        public static final int Chip_textEndPadding = 3180;
        public static final int Chip_textStartPadding = 3181;
        /**
         * ChipGroup runs from 3182 to 3187, which is six entries, and continues straight on from
         * Chip_textStartPadding at 3181.
         */
        public static final int ChipGroup_checkedChip = 3182;
        public static final int ChipGroup_chipSpacing = 3183;
        public static final int ChipGroup_chipSpacingHorizontal = 3184;
        public static final int ChipGroup_chipSpacingVertical = 3185;
        public static final int ChipGroup_singleLine = 3186;
        public static final int ChipGroup_singleSelection = 3187;
        /**
         * The numbering jumps from 3187 to 3204 here, skipping 16 values. No value in this table
         * may be computed by adding an offset to another entry's value; each one has to be read
         * from its own field.
         */
        public static final int CollapsingToolbarLayout_Layout_layout_collapseMode = 3204;
        /**
         * collapseParallaxMultiplier is 3205, one above collapseMode at 3204. Within a group, each
         * entry is still exactly one above the entry before it.
         */
        public static final int CollapsingToolbarLayout_Layout_layout_collapseParallaxMultiplier = 3205;
    }
}
