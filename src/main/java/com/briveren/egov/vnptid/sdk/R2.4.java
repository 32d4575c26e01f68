package com.briveren.egov.vnptid.sdk;

/**
 * Every field here is a static final int set from a literal, so Java treats it as a compile-time
 * constant. That lets it appear in annotation arguments and switch case labels. It also means the
 * value is copied into each class that reads it, so changing a number only takes effect after
 * those classes are recompiled.
 */
public final class R2 {
    /**
     * Values here follow the case-sensitive character order of the names, where uppercase letters
     * sort before underscore and underscore sorts before lowercase. For example, layout is 406,
     * layoutManager is 407 and layout_anchor is 408. Adding a name in the middle under this scheme
     * would move every later value up by one.
     */
    public static final class attr {
        /**
         * This class is declared from 525 upward first and then from 282 to 524. Java does not
         * care about declaration order for constants, so only the assigned numbers matter, not
         * where a field sits in the file.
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
        /**
         * This name is used as it stands. It sits between spanCount at 579 and spinBars at 581,
         * which matches the character order.
         */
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
         * A name that is a prefix of another sorts first. text is 640 and textAllCaps is 641.
         */
        public static final int text = 640;
        public static final int textAllCaps = 641;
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
        /**
         * texts comes after textStartPadding at 669 because lowercase s sorts after uppercase S.
         */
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
        /**
         * This entry continues the same character order as its neighbours.
         */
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
         * The numbering restarts lower here. This entry and the ones below run from 282 to 524,
         * and paddingEnd above continues at 525. Together they give 438 consecutive values, from
         * 282 to 719 inclusive, with no repeats.
         */
        public static final int dropdownListPreferredItemHeight = 282;
        public static final int editTextBackground = 283;
        public static final int editTextColor = 284;
        public static final int editTextStyle = 285;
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
        public static final int image = 369;
        public static final int imageButtonStyle = 370;
        /**
         * image_height is 371 and follows imageButtonStyle at 370, because uppercase B sorts
         * before underscore.
         */
        public static final int image_height = 371;
        public static final int image_show = 372;
        /**
         * This name is used as it stands. Its value, 373, places it after image_show at 372.
         */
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
        public static final int layout = 406;
        public static final int layoutManager = 407;
        public static final int layout_anchor = 408;
        public static final int layout_anchorGravity = 409;
        public static final int layout_behavior = 410;
        public static final int layout_collapseMode = 411;
        public static final int layout_collapseParallaxMultiplier = 412;
        public static final int layout_constrainedHeight = 413;
        public static final int layout_constrainedWidth = 414;
        /**
         * The names containing underscores inside this layout_constraint block still sort by
         * character code. For example, Baseline_creator is 415 and Baseline_toBaselineOf is 416.
         */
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
         * This is the highest value in the second run. paddingEnd continues directly at 525, so
         * the two runs meet with no gap or overlap.
         */
        public static final int paddingBottomNoButtons = 524;
    }
    /**
     * These values start at 1 and run consecutively to 31, in the same character order used in
     * attr. None of them collide with array or attr values, so one int maps to at most one entry
     * across these classes.
     */
    public static final class anim {
        /**
         * Values start at 1, not 0.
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
        public static final int design_bottom_sheet_slide_in = 25;
        public static final int design_bottom_sheet_slide_out = 26;
        public static final int design_snackbar_in = 27;
        public static final int design_snackbar_out = 28;
        public static final int mtrl_bottom_sheet_slide_in = 29;
        public static final int mtrl_bottom_sheet_slide_out = 30;
        /**
         * The last animation value is 31, and array continues at 32.
         */
        public static final int mtrl_card_lowers_interpolator = 31;
    }
    /**
     * These continue the count right after anim: 31 + 1 = 32 for the first entry, up to 35 for the
     * fourth. If anim gains an entry under this scheme, every value here moves up by one.
     */
    public static final class array {
        /**
         * crypto_ sorts before hide_ and vnptid_, so this entry takes the first array value.
         */
        public static final int crypto_fingerprint_fallback_prefixes = 32;
        public static final int crypto_fingerprint_fallback_vendors = 33;
        public static final int hide_fingerprint_instantly_prefixes = 34;
        /**
         * This is the last array value, 35. It is distinct from every attr and anim value shown,
         * so a single switch over these constants compiles without duplicate case labels.
         */
        public static final int vnptid_items_gender = 35;
    }
}
