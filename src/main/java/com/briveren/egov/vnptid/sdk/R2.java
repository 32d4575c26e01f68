/*
 * Declares integer constants and nothing else, grouped into static nested classes that each own
 * one range of values, from anim at 1 up to styleable at 2858 and above. Every field is public
 * static final int with a literal initializer, so each is a compile-time constant: javac copies
 * the number into any class that names it. That lets the fields serve as annotation element values
 * and switch case labels, but a changed number takes effect only where the referring code is
 * recompiled. No class here has methods or mutable state, so no call order applies. The rule the
 * values keep is that the nested classes' ranges never overlap, so each number in R2 belongs to
 * one name.
 */
package com.briveren.egov.vnptid.sdk;

/**
 * R2 declares no fields of its own, so every lookup goes one level down, as
 * R2.layout.vnptid_toolbar or R2.attr.color. That works without an R2 instance because each nested
 * class is static. Being final, neither R2 nor any nested class can be extended, so no subclass
 * can hide a constant behind a field of the same name with another number. Naming one of these
 * constants in other code does not trigger initialization of the nested class that declares it,
 * because the value was copied in at compile time.
 */
public final class R2 {
    /**
     * Values in styleable are the highest in R2 even though the class is declared first; the order
     * of nested class declarations has no effect on any number. Each name joins a prefix and an
     * attribute name with an underscore, and entries sharing a prefix sit together on consecutive
     * values. A prefix's range can therefore be read off its first and last entries. From 2858 to
     * 3187 the values rise by one per declaration with no break.
     */
    public static final class styleable {
        /**
         * The ActionBar_ run opens the class at 2858 and ends with ActionBar_titleTextStyle at
         * 2886, 29 consecutive values. The next prefix, ActionBarLayout_, picks up at 2887 with no
         * gap, the pattern every run in this class follows up to 3187.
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
        /**
         * ActionBar_elevation at 2870 is one of several constants whose names end in elevation.
         * The others are AppBarLayout_elevation at 2920, BottomAppBar_elevation at 3098,
         * BottomNavigationView_elevation at 3106 and attr.elevation at 286. Each is a bare int, so
         * the compiler accepts any one of them where another is meant; the prefix and the nested
         * class are the only things that tell them apart.
         */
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
         * ActionBarLayout_ and ActionMenuItemView_ hold one entry each, at 2887 and 2888. A
         * single-entry prefix still takes its own slot in the sequence. A second ActionBarLayout_
         * entry put here in spelling order would shift every later value in the class by one,
         * unless it took a number that no constant in R2 uses.
         */
        public static final int ActionBarLayout_android_layout_gravity = 2887;
        public static final int ActionMenuItemView_android_minWidth = 2888;
        /**
         * ActionMode_ spans 2889 to 2894 and repeats attribute names from the ActionBar_ run:
         * background is 2858 there and 2889 here, height 2871 against 2892. The same suffix under
         * two prefixes names two different numbers throughout this class.
         */
        public static final int ActionMode_background = 2889;
        public static final int ActionMode_backgroundSplit = 2890;
        public static final int ActionMode_closeItemLayout = 2891;
        public static final int ActionMode_height = 2892;
        public static final int ActionMode_subtitleTextStyle = 2893;
        public static final int ActionMode_titleTextStyle = 2894;
        /**
         * ActivityChooserView_ covers 2895 and 2896. Its attribute names reappear in attr as
         * expandActivityOverflowButtonDrawable at 305 and initialActivityCount at 375, and nothing
         * in R2 ties those numbers to the ones here.
         */
        public static final int ActivityChooserView_expandActivityOverflowButtonDrawable = 2895;
        public static final int ActivityChooserView_initialActivityCount = 2896;
        /**
         * AlertDialog_ runs from 2897 to 2904, eight values in spelling order of the part after
         * the underscore. android_layout comes ahead of buttonIconDimen because a precedes b.
         */
        public static final int AlertDialog_android_layout = 2897;
        public static final int AlertDialog_buttonIconDimen = 2898;
        public static final int AlertDialog_buttonPanelSideLayout = 2899;
        public static final int AlertDialog_listItemLayout = 2900;
        public static final int AlertDialog_listLayout = 2901;
        public static final int AlertDialog_multiChoiceItemLayout = 2902;
        public static final int AlertDialog_showTitle = 2903;
        public static final int AlertDialog_singleChoiceItemLayout = 2904;
        /**
         * Three AnimatedStateListDrawable prefixes follow one another: Compat_ at 2905 to 2910,
         * Item_ at 2911 and 2912, and Transition_ at 2913 to 2916. Item_ and Transition_ both end
         * an entry in android_drawable, at 2911 and 2913, so the suffix alone does not pick out
         * one constant.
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
        /**
         * AppBarLayout_ covers 2917 to 2924, then AppBarLayoutStates_ takes 2925 to 2928 and
         * AppBarLayout_Layout_ takes 2929 and 2930. A text search for the prefix AppBarLayout_
         * finds the first and third runs but not the middle one, because that prefix has no
         * underscore straight after AppBarLayout.
         */
        public static final int AppBarLayout_android_background = 2917;
        public static final int AppBarLayout_android_keyboardNavigationCluster = 2918;
        public static final int AppBarLayout_android_touchscreenBlocksFocus = 2919;
        public static final int AppBarLayout_elevation = 2920;
        public static final int AppBarLayout_expanded = 2921;
        public static final int AppBarLayout_liftOnScroll = 2922;
        public static final int AppBarLayout_liftOnScrollTargetViewId = 2923;
        public static final int AppBarLayout_statusBarForeground = 2924;
        /**
         * The four AppBarLayoutStates_ entries end in state_collapsed, state_collapsible,
         * state_liftable and state_lifted. attr declares the same four names at 593, 594, 596 and
         * 597, with state_dragged at 595 falling between them there, though it has no entry here.
         */
        public static final int AppBarLayoutStates_state_collapsed = 2925;
        public static final int AppBarLayoutStates_state_collapsible = 2926;
        public static final int AppBarLayoutStates_state_liftable = 2927;
        public static final int AppBarLayoutStates_state_lifted = 2928;
        public static final int AppBarLayout_Layout_layout_scrollFlags = 2929;
        public static final int AppBarLayout_Layout_layout_scrollInterpolator = 2930;
        /**
         * AppCompatImageView_ spans 2931 to 2934 and AppCompatSeekBar_ 2935 to 2938. srcCompat
         * here is 2932 while attr.srcCompat is 585, and tint here is 2933 against attr.tint at
         * 680.
         */
        public static final int AppCompatImageView_android_src = 2931;
        public static final int AppCompatImageView_srcCompat = 2932;
        public static final int AppCompatImageView_tint = 2933;
        public static final int AppCompatImageView_tintMode = 2934;
        public static final int AppCompatSeekBar_android_thumb = 2935;
        public static final int AppCompatSeekBar_tickMark = 2936;
        public static final int AppCompatSeekBar_tickMarkTint = 2937;
        public static final int AppCompatSeekBar_tickMarkTintMode = 2938;
        /**
         * AppCompatTextHelper_ holds 2939 to 2945 and AppCompatTextView_ holds 2946 to 2966. The
         * first ends and the second begins with android_textAppearance, at 2945 and 2946. These
         * two neighbouring constants differ in name only by Helper against View.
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
        /**
         * The six drawable…Compat entries are mixed with drawableTint and drawableTintMode between
         * 2952 and 2959, all in spelling order. drawableTopCompat therefore lands last at 2959,
         * after the two tint entries at 2957 and 2958, because Tint sorts ahead of Top.
         */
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
         * AppCompatTheme_ is the longest run in the class, 125 values from 2967 to 3091. Its
         * attribute names also exist in attr, but the gap between the two numbers is not fixed.
         * actionDropDownStyle is 48 in attr and 2979 here, a gap of 2931, while
         * actionMenuTextAppearance is 50 and 2980, a gap of 2930. The gap shrinks because
         * attr.actionLayout at 49 has no AppCompatTheme_ twin. A value here cannot be derived from
         * its attr twin by adding an offset.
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
         * Entries with android_ after the prefix, such as android_windowAnimationStyle at 3002 and
         * android_windowIsFloating at 3003, are sorted in with the rest by spelling. They sit
         * between alertDialogTheme and autoCompleteTextViewStyle rather than in a block of their
         * own.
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
        /**
         * The color entries from 3015 to 3024 share names with attr values from 198 to 218, but
         * attr also holds colorOnPrimary, colorPrimaryVariant, colorSecondary and other names that
         * this run lacks. colorSwitchThumbNormal is 3024 here, nine after colorAccent at 3015. In
         * attr it is 218, twenty after colorAccent at 198.
         */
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
        /**
         * AppCompatTheme_viewInflaterClass at 3081 is followed by ten window entries, ending with
         * windowNoTitle at 3091, the last AppCompatTheme_ value. attr lists the same ten names
         * from 707 to 716. viewInflaterClass is 705 there, a gap of 2376, while windowActionBar is
         * 707 against 3082, a gap of 2375, because attr.voiceIcon at 706 sits between them.
         */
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
         * Badge_ takes 3092 to 3096, straight after windowNoTitle at 3091. Badge_backgroundColor
         * and Badge_maxCharacterCount share their suffixes with attr.backgroundColor at 89 and
         * attr.maxCharacterCount at 511, separate numbers with no link recorded in R2.
         */
        public static final int Badge_backgroundColor = 3092;
        public static final int Badge_badgeGravity = 3093;
        public static final int Badge_badgeTextColor = 3094;
        public static final int Badge_maxCharacterCount = 3095;
        public static final int Badge_number = 3096;
        /**
         * BottomAppBar_ covers 3097 to 3104 and BottomNavigationView_ covers 3105 to 3116. Both
         * begin with backgroundTint and elevation: 3097 and 3098 for the first, 3105 and 3106 for
         * the second. Each shared suffix therefore differs by eight between the two prefixes.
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
        /**
         * BottomNavigationView_menu at 3116 closes its run. attr.menu is 514, so reading a menu
         * attribute by the wrong class yields a number roughly 2600 away with no compile error.
         */
        public static final int BottomNavigationView_menu = 3116;
        /**
         * BottomSheetBehavior_Layout_ fills 3117 to 3127, eleven values. Its seven behavior_
         * entries, 3119 to 3125, pair with attr names from behavior_expandedOffset at 107 to
         * behavior_skipCollapsed at 114. attr also has behavior_overlapTop at 111, so the gap is
         * 3012 up to hideable (110 against 3122) and 3011 from peekHeight on (112 against 3123).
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
        /**
         * ButtonBarLayout_allowStacking at 3128 is a single-entry prefix; attr.allowStacking is
         * 75.
         */
        public static final int ButtonBarLayout_allowStacking = 3128;
        /**
         * CardView_ spans 3129 to 3141, thirteen values, with its two android_ entries first
         * because a precedes c. Its contentPadding group, 3137 to 3141, pairs with
         * attr.contentPadding at 231 through attr.contentPaddingTop at 235 at a fixed gap of 2906:
         * 231 plus 2906 gives 3137.
         */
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
         * Chip_ is the second-longest run, 40 values from 3142 to 3181, followed at once by
         * ChipGroup_ at 3182. Six android_ entries lead it at 3142 to 3147, and the rest follow by
         * spelling. checkedIcon at 3148 comes before chipBackgroundColor at 3151 because checked
         * sorts ahead of chip.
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
        /**
         * The chip entries here, chipBackgroundColor at 3151 to chipSurfaceColor at 3164, match
         * attr names from 161 to 180 by name only. attr also holds chipGroupStyle, chipSpacing and
         * other names between them. chipIcon is 3154 here and 165 there, a gap of 2989, while
         * chipSurfaceColor is 3164 and 180, a gap of 2984.
         */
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
        /**
         * The seven close entries run from 3165 to 3171 and pair with attr.closeIcon at 185
         * through attr.closeIconVisible at 191 at a fixed gap of 2980. For example, closeIconSize
         * at 188 plus 2980 gives 3168.
         */
        public static final int Chip_closeIcon = 3165;
        public static final int Chip_closeIconEnabled = 3166;
        public static final int Chip_closeIconEndPadding = 3167;
        public static final int Chip_closeIconSize = 3168;
        public static final int Chip_closeIconStartPadding = 3169;
        public static final int Chip_closeIconTint = 3170;
        public static final int Chip_closeIconVisible = 3171;
        /**
         * Chip_ensureMinTouchTargetSize at 3172 and Chip_chipMinTouchTargetSize at 3160 are
         * distinct constants twelve apart. In attr the same two names are 298 and 171.
         */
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
         * ChipGroup_ spans 3182 to 3187, the end of the unbroken sequence that began at 2858. Its
         * checkedChip, chipSpacing and singleSelection entries match by name the attr values 155,
         * 172 and 576.
         */
        public static final int ChipGroup_checkedChip = 3182;
        public static final int ChipGroup_chipSpacing = 3183;
        public static final int ChipGroup_chipSpacingHorizontal = 3184;
        public static final int ChipGroup_chipSpacingVertical = 3185;
        public static final int ChipGroup_singleLine = 3186;
        public static final int ChipGroup_singleSelection = 3187;
        /**
         * The two CollapsingToolbarLayout_Layout_ entries take 3204 and 3205, the largest numbers
         * in R2, so a constant placed above them would start at 3206 to keep every value distinct.
         * Their names match attr.layout_collapseMode at 411 and
         * attr.layout_collapseParallaxMultiplier at 412.
         */
        public static final int CollapsingToolbarLayout_Layout_layout_collapseMode = 3204;
        public static final int CollapsingToolbarLayout_Layout_layout_collapseParallaxMultiplier = 3205;
    }

    /**
     * anim values begin at 1 and rise by one per declaration to 31 with no break, so the last
     * value equals the number of entries. No value anywhere in R2 is zero or negative, so 0 never
     * equals any constant here.
     */
    public static final class anim {
        /**
         * The abc_ entries take 1 to 12, the btn_ entries 13 to 24, then design_ 25 to 28 and
         * mtrl_ 29 to 31. Within each prefix the order is by spelling, which is why
         * abc_tooltip_exit at 12 is the last abc_ value.
         */
        public static final int abc_fade_in = 1;
        public static final int abc_fade_out = 2;
        public static final int abc_grow_fade_in_from_bottom = 3;
        public static final int abc_popup_enter = 4;
        public static final int abc_popup_exit = 5;
        public static final int abc_shrink_fade_out_from_bottom = 6;
        public static final int abc_slide_in_bottom = 7;
        public static final int abc_slide_in_top = 8;
        public static final int abc_slide_out_bottom = 9;
        public static final int abc_slide_out_top = 10;
        public static final int abc_tooltip_enter = 11;
        public static final int abc_tooltip_exit = 12;
        /**
         * Of the twelve btn_ entries, the checkbox ones take 13 to 18 and the radio ones 19 to 24.
         * A new btn_checkbox entry placed in spelling order would push every later anim value up
         * by one, making mtrl_card_lowers_interpolator 32 and so equal to array's first value.
         */
        public static final int btn_checkbox_to_checked_box_inner_merged_animation = 13;
        public static final int btn_checkbox_to_checked_box_outer_merged_animation = 14;
        public static final int btn_checkbox_to_checked_icon_null_animation = 15;
        public static final int btn_checkbox_to_unchecked_box_inner_merged_animation = 16;
        public static final int btn_checkbox_to_unchecked_check_path_merged_animation = 17;
        public static final int btn_checkbox_to_unchecked_icon_null_animation = 18;
        public static final int btn_radio_to_off_mtrl_dot_group_animation = 19;
        public static final int btn_radio_to_off_mtrl_ring_outer_animation = 20;
        public static final int btn_radio_to_off_mtrl_ring_outer_path_animation = 21;
        public static final int btn_radio_to_on_mtrl_dot_group_animation = 22;
        public static final int btn_radio_to_on_mtrl_ring_outer_animation = 23;
        public static final int btn_radio_to_on_mtrl_ring_outer_path_animation = 24;
        /**
         * design_bottom_sheet_slide_in at 25 and mtrl_bottom_sheet_slide_in at 29 differ only in
         * prefix. The same holds for slide_out at 26 and 30, a fixed gap of four.
         */
        public static final int design_bottom_sheet_slide_in = 25;
        public static final int design_bottom_sheet_slide_out = 26;
        public static final int design_snackbar_in = 27;
        public static final int design_snackbar_out = 28;
        public static final int mtrl_bottom_sheet_slide_in = 29;
        public static final int mtrl_bottom_sheet_slide_out = 30;
        public static final int mtrl_card_lowers_interpolator = 31;
    }
    /**
     * array holds four values, 32 to 35, directly after anim's 31 and right before attr's 36. No
     * spare number lies on either side, so growing this class means renumbering attr or taking a
     * value outside every range used in R2.
     */
    public static final class array {
        public static final int crypto_fingerprint_fallback_prefixes = 32;
        public static final int crypto_fingerprint_fallback_vendors = 33;
        public static final int hide_fingerprint_instantly_prefixes = 34;
        /**
         * vnptid_items_gender at 35 is the only array entry with the vnptid_ prefix. color and
         * layout use that prefix for their closing runs, 916 to 927 and 1931 to 1968.
         */
        public static final int vnptid_items_gender = 35;
    }

    /**
     * attr is the largest class, holding every value from 36 to 719, but its declarations do not
     * run in value order. The first run climbs from 36 to 281, the second from 525 to 719, and the
     * third, declared last, fills 282 to 524. Sorted by value, the runs read as one list in
     * spelling order: dropDownListViewStyle at 281 is followed by dropdownListPreferredItemHeight
     * at 282, and paddingBottomNoButtons at 524 by paddingEnd at 525.
     */
    public static final class attr {

        /**
         * The blank lines scattered through this first run carry no meaning. Values keep rising by
         * one across each of them, for example from actionBarSize at 39 to actionBarSplitStyle at
         * 40 and from actionTextColorAlpha at 68 to actionViewClass at 69.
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

        /**
         * attr.alpha at 76 is followed by alphabeticModifiers at 77, while numericModifiers is 522
         * in the third run. Names that differ only in their first word can therefore land hundreds
         * of values apart.
         */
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

        /**
         * The background entries run from 88 to 98. attr.background at 88 and styleable's
         * ActionBar_background at 2858 carry the same attribute name but are separate constants.
         * So are backgroundTint at 97 and BottomAppBar_backgroundTint at 3097; nothing in R2 ties
         * either pair together.
         */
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

        /**
         * The ten behavior_ entries take 105 to 114 in spelling order. behavior_overlapTop at 111
         * falls between hideable and peekHeight and has no BottomSheetBehavior_Layout_ twin in
         * styleable. That is what moves the styleable gap by one from peekHeight on.
         */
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
        /**
         * The box entries take 121 to 130: boxBackgroundColor, boxBackgroundMode,
         * boxCollapsedPaddingTop, four boxCornerRadius names and three boxStroke names. No
         * styleable entry in R2 carries any of these names.
         */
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

        /**
         * cardBackgroundColor at 144 through cardViewStyle at 151 differ from their CardView_
         * twins by no single offset, because attr adds cardForegroundColor at 147 and
         * cardViewStyle at 151. cardCornerRadius is 145 against 3132, a gap of 2987, while
         * cardMaxElevation is 148 against 3134, a gap of 2986.
         */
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
        /**
         * The four civ_ entries, 181 to 184, come after chipSurfaceColor at 180 because civ sorts
         * after chip, and before closeIcon at 185.
         */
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
         * attr.color at 197 is a field, while R2.color is a nested class. Java keeps them apart
         * because the field lives inside attr and the class inside R2. R2.attr.color and
         * R2.color.vnptid_color_blue both compile and name unrelated numbers, 197 and 921.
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
        /**
         * attr.colors at 219 follows colorSwitchThumbNormal at 218 because in a case-sensitive
         * comparison the capital S precedes lowercase s. The same rule puts constraintSet at 221
         * ahead of constraint_referenced_ids at 222, since S also precedes the underscore.
         */
        public static final int colors = 219;
        public static final int commitIcon = 220;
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
        /**
         * The corner entries take 239 to 249: cornerFamily and cornerSize each come with four
         * per-corner variants. cornerRadius at 244 falls between the two families by spelling.
         */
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
        /**
         * The six counter entries run from 250 to 255. customNavigationLayout at 256 follows
         * because cu sorts after co, and it pairs by name with ActionBar_customNavigationLayout at
         * 2867.
         */
        public static final int counterEnabled = 250;
        public static final int counterMaxLength = 251;
        public static final int counterOverflowTextAppearance = 252;
        public static final int counterOverflowTextColor = 253;
        public static final int counterTextAppearance = 254;
        public static final int counterTextColor = 255;
        public static final int customNavigationLayout = 256;
        /**
         * dayInvalidStyle to dayTodayStyle take 257 to 260, while the matching year entries close
         * the second run at 717 to 719. The two groups sit 457 values apart purely through
         * spelling order.
         */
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
         * dropDownListViewStyle at 281 closes the first run. The next number, 282, belongs to
         * dropdownListPreferredItemHeight, declared far below after yearTodayStyle. Anyone
         * scanning this class from the top for the number after 281 must look past the whole
         * second run.
         */
        public static final int dropDownListViewStyle = 281;

        /**
         * The second run begins at 525 and climbs without a break to 719. Its last entry,
         * yearTodayStyle, holds the highest attr value, and bool resumes at 720 right after it.
         */
        public static final int paddingEnd = 525;
        public static final int paddingStart = 526;
        public static final int paddingTopNoTitle = 527;
        public static final int panelBackground = 528;
        public static final int panelMenuListTheme = 529;
        public static final int panelMenuListWidth = 530;
        public static final int passwordToggleContentDescription = 531;
        public static final int passwordToggleDrawable = 532;
        public static final int passwordToggleEnabled = 533;
        public static final int passwordToggleTint = 534;
        public static final int passwordToggleTintMode = 535;
        public static final int popupMenuBackground = 536;
        public static final int popupMenuStyle = 537;
        public static final int popupTheme = 538;
        public static final int popupWindowStyle = 539;
        public static final int preserveIconSpacing = 540;
        public static final int pressedTranslationZ = 541;
        public static final int progressBarPadding = 542;
        public static final int progressBarStyle = 543;
        public static final int queryBackground = 544;
        public static final int queryHint = 545;
        public static final int radioButtonStyle = 546;
        public static final int rangeFillColor = 547;
        public static final int ratingBarStyle = 548;
        public static final int ratingBarStyleIndicator = 549;
        public static final int ratingBarStyleSmall = 550;
        public static final int recyclerViewStyle = 551;
        public static final int reverseLayout = 552;
        public static final int rippleColor = 553;
        public static final int scrimAnimationDuration = 554;
        public static final int scrimBackground = 555;
        public static final int scrimVisibleHeightTrigger = 556;
        public static final int searchHintIcon = 557;
        public static final int searchIcon = 558;
        public static final int searchViewStyle = 559;
        public static final int seekBarStyle = 560;
        public static final int selectableItemBackground = 561;
        public static final int selectableItemBackgroundBorderless = 562;
        public static final int shapeAppearance = 563;
        public static final int shapeAppearanceLargeComponent = 564;
        public static final int shapeAppearanceMediumComponent = 565;
        public static final int shapeAppearanceOverlay = 566;
        public static final int shapeAppearanceSmallComponent = 567;
        public static final int showAsAction = 568;
        public static final int showDividers = 569;
        public static final int showMotionSpec = 570;
        public static final int showText = 571;
        public static final int showTitle = 572;
        public static final int shrinkMotionSpec = 573;
        public static final int singleChoiceItemLayout = 574;
        public static final int singleLine = 575;
        public static final int singleSelection = 576;
        public static final int snackbarButtonStyle = 577;
        public static final int snackbarStyle = 578;
        public static final int spanCount = 579;
        public static final int spilt = 580;
        public static final int spinBars = 581;
        public static final int spinnerDropDownItemStyle = 582;
        public static final int spinnerStyle = 583;
        public static final int splitTrack = 584;
        public static final int srcCompat = 585;
        public static final int stackFromEnd = 586;
        public static final int startIconCheckable = 587;
        public static final int startIconContentDescription = 588;
        public static final int startIconDrawable = 589;
        public static final int startIconTint = 590;
        public static final int startIconTintMode = 591;
        /**
         * The six state_ entries take 592 to 597. state_above_anchor leads at 592 because a
         * precedes c, and state_dragged at 595 is the only one between collapsible and liftable.
         */
        public static final int state_above_anchor = 592;
        public static final int state_collapsed = 593;
        public static final int state_collapsible = 594;
        public static final int state_dragged = 595;
        public static final int state_liftable = 596;
        public static final int state_lifted = 597;
        public static final int statusBarBackground = 598;
        public static final int statusBarForeground = 599;
        public static final int statusBarScrim = 600;
        public static final int strokeColor = 601;
        public static final int strokeWidth = 602;
        public static final int subMenuArrow = 603;
        public static final int submitBackground = 604;
        public static final int subtitle = 605;
        public static final int subtitleTextAppearance = 606;
        public static final int subtitleTextColor = 607;
        public static final int subtitleTextStyle = 608;
        public static final int suggestionRowLayout = 609;
        public static final int switchMinWidth = 610;
        public static final int switchPadding = 611;
        public static final int switchStyle = 612;
        public static final int switchTextAppearance = 613;
        public static final int tabBackground = 614;
        public static final int tabContentStart = 615;
        public static final int tabGravity = 616;
        public static final int tabIconTint = 617;
        public static final int tabIconTintMode = 618;
        public static final int tabIndicator = 619;
        public static final int tabIndicatorAnimationDuration = 620;
        public static final int tabIndicatorColor = 621;
        public static final int tabIndicatorFullWidth = 622;
        public static final int tabIndicatorGravity = 623;
        public static final int tabIndicatorHeight = 624;
        public static final int tabInlineLabel = 625;
        public static final int tabMaxWidth = 626;
        public static final int tabMinWidth = 627;
        public static final int tabMode = 628;
        public static final int tabPadding = 629;
        public static final int tabPaddingBottom = 630;
        public static final int tabPaddingEnd = 631;
        public static final int tabPaddingStart = 632;
        public static final int tabPaddingTop = 633;
        public static final int tabRippleColor = 634;
        public static final int tabSelectedTextColor = 635;
        public static final int tabStyle = 636;
        public static final int tabTextAppearance = 637;
        public static final int tabTextColor = 638;
        public static final int tabUnboundedRipple = 639;
        /**
         * attr.text at 640 and attr.texts at 670 are thirty apart because every textAppearance,
         * textColor and text…Padding name sorts between them. textStartPadding at 669 comes just
         * before texts, since capital S precedes lowercase s.
         */
        public static final int text = 640;
        public static final int textAllCaps = 641;
        /**
         * The textAppearance entries run from 642 to 663, twenty-two values. Their AppCompatTheme_
         * twins in styleable cover only some of these names, for example
         * textAppearanceLargePopupMenu at 3067 against 652 here, so neither list can be rebuilt
         * from the other.
         */
        public static final int textAppearanceBody1 = 642;
        public static final int textAppearanceBody2 = 643;
        public static final int textAppearanceButton = 644;
        public static final int textAppearanceCaption = 645;
        public static final int textAppearanceHeadline1 = 646;
        public static final int textAppearanceHeadline2 = 647;
        public static final int textAppearanceHeadline3 = 648;
        public static final int textAppearanceHeadline4 = 649;
        public static final int textAppearanceHeadline5 = 650;
        public static final int textAppearanceHeadline6 = 651;
        public static final int textAppearanceLargePopupMenu = 652;
        public static final int textAppearanceLineHeightEnabled = 653;
        public static final int textAppearanceListItem = 654;
        public static final int textAppearanceListItemSecondary = 655;
        public static final int textAppearanceListItemSmall = 656;
        public static final int textAppearanceOverline = 657;
        public static final int textAppearancePopupMenuHeader = 658;
        public static final int textAppearanceSearchResultSubtitle = 659;
        public static final int textAppearanceSearchResultTitle = 660;
        public static final int textAppearanceSmallPopupMenu = 661;
        public static final int textAppearanceSubtitle1 = 662;
        public static final int textAppearanceSubtitle2 = 663;
        public static final int textColorAlertDialogListItem = 664;
        public static final int textColorSearchUrl = 665;
        public static final int textEndPadding = 666;
        public static final int textInputStyle = 667;
        public static final int textLocale = 668;
        public static final int textStartPadding = 669;
        public static final int texts = 670;
        public static final int theme = 671;
        public static final int themeLineHeight = 672;
        public static final int thickness = 673;
        public static final int thumbTextPadding = 674;
        public static final int thumbTint = 675;
        public static final int thumbTintMode = 676;
        public static final int tickMark = 677;
        public static final int tickMarkTint = 678;
        public static final int tickMarkTintMode = 679;
        public static final int tint = 680;
        public static final int tintMode = 681;
        /**
         * The title entries take 682 to 692, from title through titleMargin…, titleMargins,
         * titleTextAppearance and titleTextColor to titleTextStyle. Only title and titleTextStyle
         * have ActionBar_ twins, at 2885 and 2886.
         */
        public static final int title = 682;
        public static final int titleEnabled = 683;
        public static final int titleMargin = 684;
        public static final int titleMarginBottom = 685;
        public static final int titleMarginEnd = 686;
        public static final int titleMarginStart = 687;
        public static final int titleMarginTop = 688;
        public static final int titleMargins = 689;
        public static final int titleTextAppearance = 690;
        public static final int titleTextColor = 691;
        public static final int titleTextStyle = 692;
        public static final int toolbarId = 693;
        public static final int toolbarNavigationButtonStyle = 694;
        public static final int toolbarStyle = 695;
        public static final int tooltipForegroundColor = 696;
        public static final int tooltipFrameBackground = 697;
        public static final int tooltipText = 698;
        public static final int track = 699;
        public static final int trackTint = 700;
        public static final int trackTintMode = 701;
        public static final int ttcIndex = 702;
        public static final int useCompatPadding = 703;
        public static final int useMaterialThemeColors = 704;
        public static final int viewInflaterClass = 705;
        public static final int voiceIcon = 706;
        public static final int windowActionBar = 707;
        public static final int windowActionBarOverlay = 708;
        public static final int windowActionModeOverlay = 709;
        public static final int windowFixedHeightMajor = 710;
        public static final int windowFixedHeightMinor = 711;
        public static final int windowFixedWidthMajor = 712;
        public static final int windowFixedWidthMinor = 713;
        public static final int windowMinWidthMajor = 714;
        public static final int windowMinWidthMinor = 715;
        public static final int windowNoTitle = 716;
        public static final int yearSelectedStyle = 717;
        public static final int yearStyle = 718;
        public static final int yearTodayStyle = 719;
        /**
         * The third run starts at 282 and closes at paddingBottomNoButtons with 524, filling the
         * whole stretch the first two runs skip. A name that sorts between dropdown… and padding…
         * gets its number inside this block, not next to its neighbours by spelling in the other
         * runs.
         */
        public static final int dropdownListPreferredItemHeight = 282;
        public static final int editTextBackground = 283;
        public static final int editTextColor = 284;
        public static final int editTextStyle = 285;
        /**
         * attr.elevation at 286 is followed by elevationOverlayColor at 287 and
         * elevationOverlayEnabled at 288. It is one of five constants in R2 whose name ends in
         * elevation, each with its own number.
         */
        public static final int elevation = 286;
        public static final int elevationOverlayColor = 287;
        public static final int elevationOverlayEnabled = 288;
        public static final int emptyVisibility = 289;
        public static final int endIconCheckable = 290;
        public static final int endIconContentDescription = 291;
        public static final int endIconDrawable = 292;
        public static final int endIconMode = 293;
        public static final int endIconTint = 294;
        public static final int endIconTintMode = 295;
        public static final int enforceMaterialTheme = 296;
        public static final int enforceTextAppearance = 297;
        public static final int ensureMinTouchTargetSize = 298;
        public static final int errorEnabled = 299;
        public static final int errorIconDrawable = 300;
        public static final int errorIconTint = 301;
        public static final int errorIconTintMode = 302;
        public static final int errorTextAppearance = 303;
        public static final int errorTextColor = 304;
        public static final int expandActivityOverflowButtonDrawable = 305;
        public static final int expanded = 306;
        public static final int expandedTitleGravity = 307;
        public static final int expandedTitleMargin = 308;
        public static final int expandedTitleMarginBottom = 309;
        public static final int expandedTitleMarginEnd = 310;
        public static final int expandedTitleMarginStart = 311;
        public static final int expandedTitleMarginTop = 312;
        public static final int expandedTitleTextAppearance = 313;
        public static final int extendMotionSpec = 314;
        public static final int extendedFloatingActionButtonStyle = 315;
        public static final int fabAlignmentMode = 316;
        public static final int fabAnimationMode = 317;
        public static final int fabCradleMargin = 318;
        public static final int fabCradleRoundedCornerRadius = 319;
        public static final int fabCradleVerticalOffset = 320;
        public static final int fabCustomSize = 321;
        public static final int fabSize = 322;
        public static final int fastScrollEnabled = 323;
        public static final int fastScrollHorizontalThumbDrawable = 324;
        public static final int fastScrollHorizontalTrackDrawable = 325;
        public static final int fastScrollVerticalThumbDrawable = 326;
        public static final int fastScrollVerticalTrackDrawable = 327;
        public static final int firstBaselineToTopHeight = 328;
        public static final int floatingActionButtonStyle = 329;
        public static final int font = 330;
        public static final int fontFamily = 331;
        /**
         * The six fontProvider entries take 332 to 337, between fontFamily at 331 and fontStyle at
         * 338, matching the spelling order of the word after font.
         */
        public static final int fontProviderAuthority = 332;
        public static final int fontProviderCerts = 333;
        public static final int fontProviderFetchStrategy = 334;
        public static final int fontProviderFetchTimeout = 335;
        public static final int fontProviderPackage = 336;
        public static final int fontProviderQuery = 337;
        public static final int fontStyle = 338;
        public static final int fontVariationSettings = 339;
        public static final int fontWeight = 340;
        public static final int foregroundInsidePadding = 341;
        public static final int gapBetweenBars = 342;
        public static final int goIcon = 343;
        public static final int headerLayout = 344;
        public static final int height = 345;
        public static final int helperText = 346;
        public static final int helperTextEnabled = 347;
        public static final int helperTextTextAppearance = 348;
        public static final int helperTextTextColor = 349;
        public static final int hideMotionSpec = 350;
        public static final int hideOnContentScroll = 351;
        public static final int hideOnScroll = 352;
        public static final int hintAnimationEnabled = 353;
        public static final int hintEnabled = 354;
        public static final int hintTextAppearance = 355;
        public static final int hintTextColor = 356;
        public static final int homeAsUpIndicator = 357;
        public static final int homeLayout = 358;
        public static final int hoveredFocusedTranslationZ = 359;
        public static final int icon = 360;
        public static final int iconEndPadding = 361;
        public static final int iconGravity = 362;
        public static final int iconPadding = 363;
        public static final int iconSize = 364;
        public static final int iconStartPadding = 365;
        public static final int iconTint = 366;
        public static final int iconTintMode = 367;
        public static final int iconifiedByDefault = 368;
        /**
         * image at 369 comes first because a shorter name sorts before its extensions.
         * imageButtonStyle at 370 precedes image_height at 371 because capital B comes before the
         * underscore, and the underscore comes before every lowercase letter. image_show at 372
         * and image_weidth at 373 follow in spelling order.
         */
        public static final int image = 369;
        public static final int imageButtonStyle = 370;
        public static final int image_height = 371;
        public static final int image_show = 372;
        public static final int image_weidth = 373;
        public static final int indeterminateProgressStyle = 374;
        public static final int initialActivityCount = 375;
        public static final int insetForeground = 376;
        public static final int isLightTheme = 377;
        public static final int isMaterialTheme = 378;
        public static final int itemBackground = 379;
        public static final int itemFillColor = 380;
        public static final int itemHorizontalPadding = 381;
        public static final int itemHorizontalTranslationEnabled = 382;
        public static final int itemIconPadding = 383;
        public static final int itemIconSize = 384;
        public static final int itemIconTint = 385;
        public static final int itemMaxLines = 386;
        public static final int itemPadding = 387;
        public static final int itemRippleColor = 388;
        public static final int itemShapeAppearance = 389;
        public static final int itemShapeAppearanceOverlay = 390;
        public static final int itemShapeFillColor = 391;
        public static final int itemShapeInsetBottom = 392;
        public static final int itemShapeInsetEnd = 393;
        public static final int itemShapeInsetStart = 394;
        public static final int itemShapeInsetTop = 395;
        public static final int itemSpacing = 396;
        public static final int itemStrokeColor = 397;
        public static final int itemStrokeWidth = 398;
        public static final int itemTextAppearance = 399;
        public static final int itemTextAppearanceActive = 400;
        public static final int itemTextAppearanceInactive = 401;
        public static final int itemTextColor = 402;
        public static final int keylines = 403;
        public static final int labelVisibilityMode = 404;
        public static final int lastBaselineToBottomHeight = 405;
        /**
         * layout at 406 and layoutManager at 407 come before every layout_ name, which take 408 to
         * 467, sixty values. The names beginning layout_constrain take 413 to 453, the largest
         * block of shared prefix in attr.
         */
        public static final int layout = 406;
        public static final int layoutManager = 407;
        public static final int layout_anchor = 408;
        public static final int layout_anchorGravity = 409;
        public static final int layout_behavior = 410;
        public static final int layout_collapseMode = 411;
        public static final int layout_collapseParallaxMultiplier = 412;
        public static final int layout_constrainedHeight = 413;
        public static final int layout_constrainedWidth = 414;
        public static final int layout_constraintBaseline_creator = 415;
        public static final int layout_constraintBaseline_toBaselineOf = 416;
        public static final int layout_constraintBottom_creator = 417;
        public static final int layout_constraintBottom_toBottomOf = 418;
        public static final int layout_constraintBottom_toTopOf = 419;
        public static final int layout_constraintCircle = 420;
        public static final int layout_constraintCircleAngle = 421;
        public static final int layout_constraintCircleRadius = 422;
        public static final int layout_constraintDimensionRatio = 423;
        public static final int layout_constraintEnd_toEndOf = 424;
        public static final int layout_constraintEnd_toStartOf = 425;
        public static final int layout_constraintGuide_begin = 426;
        public static final int layout_constraintGuide_end = 427;
        public static final int layout_constraintGuide_percent = 428;
        public static final int layout_constraintHeight_default = 429;
        public static final int layout_constraintHeight_max = 430;
        public static final int layout_constraintHeight_min = 431;
        public static final int layout_constraintHeight_percent = 432;
        public static final int layout_constraintHorizontal_bias = 433;
        public static final int layout_constraintHorizontal_chainStyle = 434;
        public static final int layout_constraintHorizontal_weight = 435;
        public static final int layout_constraintLeft_creator = 436;
        public static final int layout_constraintLeft_toLeftOf = 437;
        public static final int layout_constraintLeft_toRightOf = 438;
        public static final int layout_constraintRight_creator = 439;
        public static final int layout_constraintRight_toLeftOf = 440;
        public static final int layout_constraintRight_toRightOf = 441;
        public static final int layout_constraintStart_toEndOf = 442;
        public static final int layout_constraintStart_toStartOf = 443;
        public static final int layout_constraintTop_creator = 444;
        public static final int layout_constraintTop_toBottomOf = 445;
        public static final int layout_constraintTop_toTopOf = 446;
        public static final int layout_constraintVertical_bias = 447;
        public static final int layout_constraintVertical_chainStyle = 448;
        public static final int layout_constraintVertical_weight = 449;
        public static final int layout_constraintWidth_default = 450;
        public static final int layout_constraintWidth_max = 451;
        public static final int layout_constraintWidth_min = 452;
        public static final int layout_constraintWidth_percent = 453;
        public static final int layout_dodgeInsetEdges = 454;
        public static final int layout_editor_absoluteX = 455;
        public static final int layout_editor_absoluteY = 456;
        public static final int layout_goneMarginBottom = 457;
        public static final int layout_goneMarginEnd = 458;
        public static final int layout_goneMarginLeft = 459;
        public static final int layout_goneMarginRight = 460;
        public static final int layout_goneMarginStart = 461;
        public static final int layout_goneMarginTop = 462;
        public static final int layout_insetEdge = 463;
        public static final int layout_keyline = 464;
        public static final int layout_optimizationLevel = 465;
        /**
         * layout_scrollFlags at 466 and layout_scrollInterpolator at 467 pair with
         * AppBarLayout_Layout_ entries at 2929 and 2930 in styleable, a fixed gap of 2463 for
         * both.
         */
        public static final int layout_scrollFlags = 466;
        public static final int layout_scrollInterpolator = 467;
        public static final int liftOnScroll = 468;
        public static final int liftOnScrollTargetViewId = 469;
        public static final int lineHeight = 470;
        public static final int lineSpacing = 471;
        public static final int listChoiceBackgroundIndicator = 472;
        public static final int listChoiceIndicatorMultipleAnimated = 473;
        public static final int listChoiceIndicatorSingleAnimated = 474;
        public static final int listDividerAlertDialog = 475;
        public static final int listItemLayout = 476;
        public static final int listLayout = 477;
        public static final int listMenuViewStyle = 478;
        public static final int listPopupWindowStyle = 479;
        public static final int listPreferredItemHeight = 480;
        public static final int listPreferredItemHeightLarge = 481;
        public static final int listPreferredItemHeightSmall = 482;
        public static final int listPreferredItemPaddingEnd = 483;
        public static final int listPreferredItemPaddingLeft = 484;
        public static final int listPreferredItemPaddingRight = 485;
        public static final int listPreferredItemPaddingStart = 486;
        public static final int logo = 487;
        public static final int logoDescription = 488;
        /**
         * The materialAlertDialog entries take 489 to 493, the materialButton ones 494 to 496 and
         * the materialCalendar ones 497 to 506. These names have no twins among the styleable
         * constants in R2.
         */
        public static final int materialAlertDialogBodyTextStyle = 489;
        public static final int materialAlertDialogTheme = 490;
        public static final int materialAlertDialogTitleIconStyle = 491;
        public static final int materialAlertDialogTitlePanelStyle = 492;
        public static final int materialAlertDialogTitleTextStyle = 493;
        public static final int materialButtonOutlinedStyle = 494;
        public static final int materialButtonStyle = 495;
        public static final int materialButtonToggleGroupStyle = 496;
        public static final int materialCalendarDay = 497;
        public static final int materialCalendarFullscreenTheme = 498;
        public static final int materialCalendarHeaderConfirmButton = 499;
        public static final int materialCalendarHeaderDivider = 500;
        public static final int materialCalendarHeaderLayout = 501;
        public static final int materialCalendarHeaderSelection = 502;
        public static final int materialCalendarHeaderTitle = 503;
        public static final int materialCalendarHeaderToggleButton = 504;
        public static final int materialCalendarStyle = 505;
        public static final int materialCalendarTheme = 506;
        public static final int materialCardViewStyle = 507;
        public static final int materialThemeOverlay = 508;
        public static final int maxActionInlineWidth = 509;
        public static final int maxButtonHeight = 510;
        public static final int maxCharacterCount = 511;
        public static final int maxImageSize = 512;
        public static final int measureWithLargestChild = 513;
        /**
         * attr.menu at 514 and styleable's BottomNavigationView_menu at 3116 share a name but not
         * a number.
         */
        public static final int menu = 514;
        public static final int minTouchTargetSize = 515;
        public static final int multiChoiceItemLayout = 516;
        public static final int navigationContentDescription = 517;
        public static final int navigationIcon = 518;
        public static final int navigationMode = 519;
        public static final int navigationViewStyle = 520;
        public static final int number = 521;
        public static final int numericModifiers = 522;
        public static final int overlapAnchor = 523;
        /**
         * paddingBottomNoButtons at 524 is the last declaration in attr but not its highest value.
         * paddingEnd at 525, declared far above it, comes next in value.
         */
        public static final int paddingBottomNoButtons = 524;
    }

    /**
     * bool holds 720 to 723. The blank line before mtrl_btn_textappearance_all_caps does not break
     * the count, so that entry takes 723 right after abc_config_actionMenuItemAllCaps at 722, and
     * color picks up at 724.
     */
    public static final class bool {
        public static final int abc_action_bar_embed_tabs = 720;
        public static final int abc_allow_stacked_button_bar = 721;
        public static final int abc_config_actionMenuItemAllCaps = 722;

        public static final int mtrl_btn_textappearance_all_caps = 723;
    }

    /**
     * color takes every value from 724 to 927, 204 constants, rising by one across each blank
     * line. The id class starts at 1700, so no constant in R2 takes any value from 928 to 1699. A
     * new color could take a number there without renumbering the classes above.
     */
    public static final class color {
        public static final int abc_background_cache_hint_selector_material_dark = 724;
        public static final int abc_background_cache_hint_selector_material_light = 725;

        /**
         * The abc_ colors run from 724 to 747. The six abc_tint_ entries close them at 742 to 747,
         * after which the unprefixed names begin with accent_material_dark at 748.
         */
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

        /**
         * The unprefixed entries come in dark and light pairs on consecutive values, dark first
         * because d precedes l. accent_material_dark is 748 and accent_material_light 749;
         * background_floating_material_dark is 750 and its light twin 751.
         */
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
        /**
         * The design_ colors span 768 to 805. Inside them, design_dark_default_color_ takes 770 to
         * 782 and design_default_color_ takes 783 to 795, thirteen each with the same suffixes in
         * the same order. Each suffix differs by thirteen between the two: primary is 777 in the
         * dark group and 790 in the other.
         */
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
        /**
         * The material_ colors take 816 to 836. material_grey_50 at 823 follows material_grey_300
         * at 822 and precedes material_grey_600 at 824 because the suffixes compare as text, digit
         * by digit, not as numbers.
         */
        public static final int material_blue_grey_800 = 816;
        public static final int material_blue_grey_900 = 817;
        public static final int material_blue_grey_950 = 818;
        public static final int material_deep_teal_200 = 819;
        public static final int material_deep_teal_500 = 820;
        public static final int material_grey_100 = 821;
        public static final int material_grey_300 = 822;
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
        /**
         * The mtrl_ colors run from 837 to 888, fifty-two values, from
         * mtrl_bottom_nav_colored_item_tint to mtrl_textinput_hovered_box_stroke_color.
         */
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
        /**
         * primary_dark_material_dark at 892 opens the primary entries, which run to
         * primary_text_disabled_material_light at 899. The pairs keep the dark-then-light order
         * seen earlier.
         */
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
        /**
         * test_mtrl_calendar_day and test_mtrl_calendar_day_selected take 912 and 913. The layout
         * class holds its own test_ run, at 1919 to 1925.
         */
        public static final int test_mtrl_calendar_day = 912;
        public static final int test_mtrl_calendar_day_selected = 913;
        public static final int tooltip_background_dark = 914;
        public static final int tooltip_background_light = 915;
        /**
         * The twelve vnptid_ colors, 916 to 927, close the class. vnptid_background_Image_tint
         * comes first because b sorts before c, whatever the case of the letters after it.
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

    /**
     * View ids read by the ButterKnife bindings. The names are in alphabetical order and the values
     * rise by one from 1700, in the gap between color and integer, so no value repeats another group's.
     */
    public static final class id {
        /**
         * The five btn_ ids take 1700 to 1704, so the first id value and the first btn_ value
         * coincide.
         */
        public static final int btn_change_accout = 1700;
        public static final int btn_change_phone = 1701;
        public static final int btn_negativeupdate_account_update = 1702;
        public static final int btn_positive_accout_update = 1703;
        public static final int btn_send_otp = 1704;
        /**
         * et_otp at 1705, input_captcha at 1706 and input_new_phone at 1707 sit between the btn_
         * and iv_ runs, following the spelling order of their first letters.
         */
        public static final int et_otp = 1705;
        public static final int input_captcha = 1706;
        public static final int input_new_phone = 1707;
        /**
         * The seven iv_ ids take 1708 to 1714. iv_edit at 1712 precedes iv_edit_header at 1713
         * because the shorter name sorts first.
         */
        public static final int iv_add_account_link = 1708;
        public static final int iv_avata_header = 1709;
        public static final int iv_captcha = 1710;
        public static final int iv_con_authen = 1711;
        public static final int iv_edit = 1712;
        public static final int iv_edit_header = 1713;
        public static final int iv_reload_captcha = 1714;
        /**
         * The ten ll_ ids take 1715 to 1724. The four ll_backgroud_ entries, 1716 to 1719, are
         * ordered by the word after that prefix.
         */
        public static final int ll_accout_authen = 1715;
        public static final int ll_backgroud_authentication = 1716;
        public static final int ll_backgroud_input_otp = 1717;
        public static final int ll_backgroud_new_phone = 1718;
        public static final int ll_backgroud_new_username = 1719;
        public static final int ll_biometric_authen = 1720;
        public static final int ll_loa = 1721;
        public static final int ll_progressbar = 1722;
        public static final int ll_setting_biometric = 1723;
        public static final int ll_touch_id = 1724;
        /**
         * newUserNameValue at 1725, oldUserNameValue at 1726 and passTextValue at 1727 fall
         * between ll_touch_id and recycler_account_link because n, o and p come between l and r.
         */
        public static final int newUserNameValue = 1725;
        public static final int oldUserNameValue = 1726;
        public static final int passTextValue = 1727;
        /**
         * The three recycler_ ids take 1728 to 1730. recycler_account_link precedes
         * recycler_account_link_update because the shorter name sorts first.
         */
        public static final int recycler_account_link = 1728;
        public static final int recycler_account_link_update = 1729;
        public static final int recycler_authent = 1730;
        public static final int switch_touch = 1731;
        /**
         * tv_authent to tv_resend_opt take 1732 to 1735, and txt_header_authent follows at 1736
         * because v precedes x.
         */
        public static final int tv_authent = 1732;
        public static final int tv_content = 1733;
        public static final int tv_phone_new = 1734;
        public static final int tv_resend_opt = 1735;
        public static final int txt_header_authent = 1736;
        /**
         * The four view_loa ids end the class. Each value is 1736 plus its trailing digit:
         * view_loa1 is 1737 and view_loa4 is 1740.
         */
        public static final int view_loa1 = 1737;
        public static final int view_loa2 = 1738;
        public static final int view_loa3 = 1739;
        public static final int view_loa4 = 1740;
    }


    /**
     * integer takes 1805 to 1825, twenty-one values. layout starts at 1826, so this class cannot
     * gain an entry in spelling order without shifting layout. No constant in R2 takes a value
     * from 1741 to 1804.
     */
    public static final class integer {
        public static final int abc_config_activityDefaultDur = 1805;
        public static final int abc_config_activityShortDur = 1806;
        public static final int app_bar_elevation_anim_duration = 1807;
        public static final int bottom_sheet_slide_duration = 1808;
        public static final int cancel_button_image_alpha = 1809;
        public static final int config_tooltipAnimTime = 1810;
        public static final int design_snackbar_text_max_lines = 1811;
        public static final int design_tab_indicator_anim_duration_ms = 1812;
        /**
         * hide_password_duration at 1813 and show_password_duration at 1824 are eleven apart, set
         * only by where h and s fall in the spelling order.
         */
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
         * status_bar_notification_info_maxnum at 1825 is the last integer value, and layout's
         * first value follows directly.
         */
        public static final int status_bar_notification_info_maxnum = 1825;
    }

    /**
     * layout takes 1826 to 1968, 143 values. No constant in R2 takes any value from 1969 to 2857;
     * styleable begins above that at 2858.
     */
    public static final class layout {
        /**
         * The abc_ layouts take 1826 to 1853, twenty-eight values. custom_dialog at 1854 sits
         * alone between them and the design_ run.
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
        /**
         * The design_ layouts take 1855 to 1869, fifteen values.
         * device_credential_handler_activity at 1870 and fingerprint_dialog_layout at 1871 follow
         * before mtrl_ begins.
         */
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
        /**
         * The mtrl_ layouts take 1872 to 1899, twenty-eight values. The mtrl_picker_ entries, 1890
         * to 1899, close them.
         */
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
        /**
         * The notification_ layouts take 1900 to 1914, fifteen values. select_dialog_ follows at
         * 1915 to 1917, then support_simple_spinner_dropdown_item at 1918.
         */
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
        /**
         * The seven test_ layouts take 1919 to 1925 and the five text_view_ layouts 1926 to 1930;
         * test_ sorts first because s precedes x.
         */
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
        /**
         * The vnptid_ layouts, 1931 to 1968, are thirty-eight values. Nine of them begin
         * vnptid_activity_ (1934 to 1942) and thirteen begin vnptid_fragment_ (1948 to 1960).
         * vnptid_activity_authentication at 1934 and vnptid_fragment_authentication at 1951 are
         * seventeen apart, as are the two biometric layouts at 1935 and 1952.
         */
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
         * vnptid_toolbar at 1968 is the highest value outside styleable and the last constant in
         * R2 by declaration order.
         */
        public static final int vnptid_toolbar = 1968;
    }
}
