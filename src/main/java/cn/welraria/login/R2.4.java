package cn.welraria.login;

/**
 * Holds int resource ids, grouped by kind in static nested classes, so they are read as
 * R2.attr.name without any instance. Every field is a static final int set from a literal, which
 * makes it a compile-time constant. javac copies the number into each class that reads it, so a
 * class compiled against an older value keeps that number until it is recompiled. Because they are
 * constant expressions, these fields can also be used as annotation arguments and switch case
 * labels. A non-final field or a value computed at run time could not be.
 */
public final class R2 {
    /**
     * Ids here run from 661 to 1036 with no gaps and no repeats. They rise with the ASCII order of
     * the names, where an uppercase letter sorts below '_' and '_' sorts below a lowercase letter.
     * Inserting a new name shifts the id of every name after it by one, and every class reading a
     * shifted id must then be recompiled.
     */
    public static final class attr {
        public static final int otherButtonTopBackground = 661;
        public static final int other_month_lunar_text_color = 662;
        public static final int other_month_text_color = 663;
        public static final int overlapAnchor = 664;
        public static final int overlayImage = 665;
        public static final int paddingBottomNoButtons = 666;
        public static final int paddingBottomSystemWindowInsets = 667;
        public static final int paddingEnd = 668;
        public static final int paddingLeftSystemWindowInsets = 669;
        public static final int paddingRightSystemWindowInsets = 670;
        public static final int paddingStart = 671;
        public static final int paddingTopNoTitle = 672;
        public static final int panelBackground = 673;
        public static final int panelMenuListTheme = 674;
        public static final int panelMenuListWidth = 675;
        public static final int passwordToggleContentDescription = 676;
        public static final int passwordToggleDrawable = 677;
        public static final int passwordToggleEnabled = 678;
        public static final int passwordToggleTint = 679;
        public static final int passwordToggleTintMode = 680;
        public static final int perValue = 681;
        public static final int placeholderImage = 682;
        public static final int placeholderImageScaleType = 683;
        public static final int placeholderText = 684;
        public static final int placeholderTextAppearance = 685;
        public static final int placeholderTextColor = 686;
        public static final int playCount = 687;
        public static final int popupMenuBackground = 688;
        public static final int popupMenuStyle = 689;
        public static final int popupTheme = 690;
        public static final int popupWindowStyle = 691;
        public static final int prefixText = 692;
        public static final int prefixTextAppearance = 693;
        public static final int prefixTextColor = 694;
        public static final int preserveIconSpacing = 695;
        public static final int pressedStateOverlayImage = 696;
        public static final int pressedTranslationZ = 697;
        public static final int progress = 698;
        public static final int progressBackground = 699;
        public static final int progressBarAutoRotateInterval = 700;
        public static final int progressBarColor = 701;
        public static final int progressBarImage = 702;
        public static final int progressBarImageScaleType = 703;
        public static final int progressBarPadding = 704;
        public static final int progressBarStyle = 705;
        public static final int progressTextColor = 706;
        public static final int progressTextSize = 707;
        /**
         * This comes after progressTextSize (707) because 'T' (0x54) is below '_' (0x5F), so it is
         * 708.
         */
        public static final int progress_border_color = 708;
        public static final int progress_border_enable = 709;
        public static final int progress_border_width = 710;
        public static final int progress_end_color = 711;
        public static final int progress_gradient_enable = 712;
        public static final int progress_radius = 713;
        public static final int progress_solid_color = 714;
        public static final int progress_start_color = 715;
        public static final int progress_view_border_color = 716;
        public static final int progress_view_border_enable = 717;
        public static final int progress_view_border_width = 718;
        public static final int progress_view_end_color = 719;
        public static final int progress_view_gradient_enable = 720;
        public static final int progress_view_radius = 721;
        public static final int progress_view_solid_color = 722;
        public static final int progress_view_start_color = 723;
        public static final int queryBackground = 724;
        public static final int queryHint = 725;
        public static final int radioButtonStyle = 726;
        public static final int radius = 727;
        public static final int rangeFillColor = 728;
        public static final int ratingBarStyle = 729;
        public static final int ratingBarStyleIndicator = 730;
        public static final int ratingBarStyleSmall = 731;
        public static final int rcv_bottomLeftRadiu = 732;
        public static final int rcv_bottomRightRadiu = 733;
        public static final int rcv_topLeftRadiu = 734;
        public static final int rcv_topRightRadiu = 735;
        public static final int recyclerViewStyle = 736;
        public static final int retryImage = 737;
        public static final int retryImageScaleType = 738;
        public static final int reverseLayout = 739;
        public static final int ringColor = 740;
        public static final int ringWidth = 741;
        public static final int rippleColor = 742;
        public static final int roundAsCircle = 743;
        public static final int roundBottomEnd = 744;
        public static final int roundBottomLeft = 745;
        public static final int roundBottomRight = 746;
        public static final int roundBottomStart = 747;
        public static final int roundTopEnd = 748;
        public static final int roundTopLeft = 749;
        public static final int roundTopRight = 750;
        public static final int roundTopStart = 751;
        public static final int roundWithOverlayColor = 752;
        /**
         * This follows roundWithOverlayColor (752) because 'W' is below 'e', so it is 753.
         */
        public static final int roundedCornerRadius = 753;
        public static final int roundingBorderColor = 754;
        public static final int roundingBorderPadding = 755;
        public static final int roundingBorderWidth = 756;
        public static final int sb_background = 757;
        public static final int sb_border_width = 758;
        public static final int sb_button_color = 759;
        public static final int sb_checked = 760;
        public static final int sb_checked_color = 761;
        public static final int sb_checkline_color = 762;
        public static final int sb_checkline_width = 763;
        public static final int sb_effect_duration = 764;
        public static final int sb_enable_effect = 765;
        public static final int sb_shadow_color = 766;
        public static final int sb_shadow_effect = 767;
        public static final int sb_shadow_offset = 768;
        public static final int sb_shadow_radius = 769;
        public static final int sb_show_indicator = 770;
        public static final int sb_uncheck_color = 771;
        public static final int sb_uncheckcircle_color = 772;
        public static final int sb_uncheckcircle_radius = 773;
        public static final int sb_uncheckcircle_width = 774;
        public static final int scheme_lunar_text_color = 775;
        public static final int scheme_month_text_color = 776;
        public static final int scheme_text = 777;
        public static final int scheme_text_color = 778;
        public static final int scheme_theme_color = 779;
        public static final int scrimAnimationDuration = 780;
        public static final int scrimBackground = 781;
        public static final int scrimVisibleHeightTrigger = 782;
        public static final int searchHintIcon = 783;
        public static final int searchIcon = 784;
        public static final int searchViewStyle = 785;
        public static final int seekBarStyle = 786;
        /**
         * This precedes selectableItemBackground (788) because '_' (0x5F) is below 'a' (0x61), so
         * it is 787.
         */
        public static final int select_mode = 787;
        public static final int selectableItemBackground = 788;
        public static final int selectableItemBackgroundBorderless = 789;
        public static final int selectedTextColor = 790;
        public static final int selectedTextSize = 791;
        /**
         * This follows selectedTextSize (791) because 'T' is below '_', so it is 792.
         */
        public static final int selected_lunar_text_color = 792;
        public static final int selected_text_color = 793;
        public static final int selected_theme_color = 794;
        public static final int selectionRequired = 795;
        public static final int selectorValue = 796;
        public static final int shapeAppearance = 797;
        public static final int shapeAppearanceLargeComponent = 798;
        public static final int shapeAppearanceMediumComponent = 799;
        /**
         * This line and the next are out of numeric order, with 801 before 800. The ids follow the
         * ASCII order of the names rather than the order of the lines: shapeAppearanceOverlay
         * sorts before shapeAppearanceSmallComponent, so it gets the lower id. Renumbering by line
         * position would swap the two.
         */
        public static final int shapeAppearanceSmallComponent = 801;
        public static final int shapeAppearanceOverlay = 800;
        public static final int showAsAction = 802;
        public static final int showDividers = 803;
        public static final int showMotionSpec = 804;
        public static final int showText = 805;
        public static final int showTitle = 806;
        public static final int shrinkMotionSpec = 807;
        public static final int singleChoiceItemLayout = 808;
        public static final int singleLine = 809;
        public static final int singleSelection = 810;
        public static final int sliderStyle = 811;
        public static final int snackbarButtonStyle = 812;
        public static final int snackbarStyle = 813;
        public static final int snackbarTextViewStyle = 814;
        public static final int spanCount = 815;
        public static final int spinBars = 816;
        public static final int spinnerDropDownItemStyle = 817;
        public static final int spinnerStyle = 818;
        public static final int splitTrack = 819;
        public static final int srcCompat = 820;
        public static final int stackFromEnd = 821;
        public static final int startIconCheckable = 822;
        public static final int startIconContentDescription = 823;
        public static final int startIconDrawable = 824;
        public static final int startIconTint = 825;
        public static final int startIconTintMode = 826;
        public static final int startYear = 827;
        /**
         * This follows startYear (827) because 'Y' (0x59) is below '_', so it is 828.
         */
        public static final int start_color = 828;
        public static final int start_contre_color = 829;
        public static final int start_end_color = 830;
        /**
         * "state" sorts after "start_" because 'r' is below 't' at the fourth letter, so this is
         * 831.
         */
        public static final int state_above_anchor = 831;
        public static final int state_collapsed = 832;
        public static final int state_collapsible = 833;
        public static final int state_dragged = 834;
        public static final int state_liftable = 835;
        public static final int state_lifted = 836;
        public static final int statusBarBackground = 837;
        public static final int statusBarForeground = 838;
        public static final int statusBarScrim = 839;
        public static final int strokeColor = 840;
        public static final int strokeWidth = 841;
        public static final int subMenuArrow = 842;
        public static final int submitBackground = 843;
        public static final int subtitle = 844;
        public static final int subtitleTextAppearance = 845;
        public static final int subtitleTextColor = 846;
        public static final int subtitleTextStyle = 847;
        public static final int suffixText = 848;
        public static final int suffixTextAppearance = 849;
        public static final int suffixTextColor = 850;
        public static final int suggestionRowLayout = 851;
        public static final int switchMinWidth = 852;
        public static final int switchPadding = 853;
        public static final int switchStyle = 854;
        public static final int switchTextAppearance = 855;
        public static final int tabBackground = 856;
        public static final int tabContentStart = 857;
        public static final int tabGravity = 858;
        public static final int tabIconTint = 859;
        public static final int tabIconTintMode = 860;
        public static final int tabIndicator = 861;
        public static final int tabIndicatorAnimationDuration = 862;
        public static final int tabIndicatorColor = 863;
        public static final int tabIndicatorFullWidth = 864;
        public static final int tabIndicatorGravity = 865;
        public static final int tabIndicatorHeight = 866;
        public static final int tabInlineLabel = 867;
        public static final int tabMaxWidth = 868;
        public static final int tabMinWidth = 869;
        public static final int tabMode = 870;
        public static final int tabPadding = 871;
        public static final int tabPaddingBottom = 872;
        public static final int tabPaddingEnd = 873;
        public static final int tabPaddingStart = 874;
        public static final int tabPaddingTop = 875;
        public static final int tabRippleColor = 876;
        public static final int tabSelectedTextColor = 877;
        public static final int tabStyle = 878;
        public static final int tabTextAppearance = 879;
        public static final int tabTextColor = 880;
        public static final int tabUnboundedRipple = 881;
        public static final int textAllCaps = 882;
        public static final int textAppearanceBody1 = 883;
        public static final int textAppearanceBody2 = 884;
        public static final int textAppearanceButton = 885;
        public static final int textAppearanceCaption = 886;
        public static final int textAppearanceHeadline1 = 887;
        public static final int textAppearanceHeadline2 = 888;
        public static final int textAppearanceHeadline3 = 889;
        public static final int textAppearanceHeadline4 = 890;
        public static final int textAppearanceHeadline5 = 891;
        public static final int textAppearanceHeadline6 = 892;
        public static final int textAppearanceLargePopupMenu = 893;
        public static final int textAppearanceLineHeightEnabled = 894;
        public static final int textAppearanceListItem = 895;
        public static final int textAppearanceListItemSecondary = 896;
        public static final int textAppearanceListItemSmall = 897;
        public static final int textAppearanceOverline = 898;
        public static final int textAppearancePopupMenuHeader = 899;
        public static final int textAppearanceSearchResultSubtitle = 900;
        public static final int textAppearanceSearchResultTitle = 901;
        public static final int textAppearanceSmallPopupMenu = 902;
        public static final int textAppearanceSubtitle1 = 903;
        public static final int textAppearanceSubtitle2 = 904;
        public static final int textColor = 905;
        public static final int textColorAlertDialogListItem = 906;
        public static final int textColorSearchUrl = 907;
        public static final int textEndPadding = 908;
        public static final int textGradual = 909;
        public static final int textInputLayoutFocusedRectEnabled = 910;
        public static final int textInputStyle = 911;
        public static final int textLocale = 912;
        public static final int textMarginTop = 913;
        public static final int textSize = 914;
        public static final int textStartPadding = 915;
        public static final int theme = 916;
        public static final int themeLineHeight = 917;
        public static final int thickness = 918;
        public static final int thumbColor = 919;
        public static final int thumbElevation = 920;
        public static final int thumbRadius = 921;
        public static final int thumbTextPadding = 922;
        public static final int thumbTint = 923;
        public static final int thumbTintMode = 924;
        public static final int tickColor = 925;
        public static final int tickColorActive = 926;
        public static final int tickColorInactive = 927;
        public static final int tickMark = 928;
        public static final int tickMarkTint = 929;
        public static final int tickMarkTintMode = 930;
        public static final int tint = 931;
        public static final int tintMode = 932;
        public static final int title = 933;
        public static final int titleButtonTextColor = 934;
        public static final int titleEnabled = 935;
        public static final int titleMargin = 936;
        public static final int titleMarginBottom = 937;
        public static final int titleMarginEnd = 938;
        public static final int titleMarginStart = 939;
        public static final int titleMarginTop = 940;
        public static final int titleMargins = 941;
        public static final int titleTextAppearance = 942;
        public static final int titleTextColor = 943;
        public static final int titleTextStyle = 944;
        public static final int toolbarId = 945;
        public static final int toolbarNavigationButtonStyle = 946;
        public static final int toolbarStyle = 947;
        public static final int tooltipForegroundColor = 948;
        public static final int tooltipFrameBackground = 949;
        public static final int tooltipStyle = 950;
        public static final int tooltipText = 951;
        public static final int tr_autoLoadMore = 952;
        public static final int tr_bottomView = 953;
        public static final int tr_bottom_height = 954;
        public static final int tr_enable_keepIView = 955;
        public static final int tr_enable_loadmore = 956;
        public static final int tr_enable_overscroll = 957;
        public static final int tr_enable_refresh = 958;
        public static final int tr_floatRefresh = 959;
        public static final int tr_head_height = 960;
        public static final int tr_headerView = 961;
        public static final int tr_max_bottom_height = 962;
        public static final int tr_max_head_height = 963;
        public static final int tr_overscroll_bottom_show = 964;
        public static final int tr_overscroll_height = 965;
        public static final int tr_overscroll_top_show = 966;
        public static final int tr_pureScrollMode_on = 967;
        public static final int tr_showLoadingWhenOverScroll = 968;
        public static final int tr_showRefreshingWhenOverScroll = 969;
        /**
         * This comes after the whole tr_ group because "tr_" sorts before "tra", so it is 970, one
         * past tr_showRefreshingWhenOverScroll.
         */
        public static final int track = 970;
        public static final int trackColor = 971;
        public static final int trackColorActive = 972;
        public static final int trackColorInactive = 973;
        public static final int trackHeight = 974;
        public static final int trackTint = 975;
        public static final int trackTintMode = 976;
        public static final int transitionShapeAppearance = 977;
        public static final int ttcIndex = 978;
        public static final int useCompatPadding = 979;
        public static final int useMaterialThemeColors = 980;
        /**
         * This follows useMaterialThemeColors (980) because 'M' is below '_', so it is 981.
         */
        public static final int use_type = 981;
        public static final int values = 982;
        public static final int verticalOffset = 983;
        public static final int viewAspectRatio = 984;
        public static final int viewInflaterClass = 985;
        public static final int voiceIcon = 986;
        public static final int week_background = 987;
        public static final int week_bar_height = 988;
        public static final int week_bar_view = 989;
        public static final int week_line_background = 990;
        public static final int week_line_margin = 991;
        public static final int week_start_with = 992;
        public static final int week_text_color = 993;
        public static final int week_text_size = 994;
        public static final int week_view = 995;
        public static final int week_view_scrollable = 996;
        public static final int wheelCurtain = 997;
        public static final int wheelCurtainBorder = 998;
        public static final int wheelCurtainBorderColor = 999;
        public static final int wheelCurtainColor = 1000;
        public static final int wheelCyclic = 1001;
        public static final int windowActionBar = 1002;
        public static final int windowActionBarOverlay = 1003;
        public static final int windowActionModeOverlay = 1004;
        public static final int windowFixedHeightMajor = 1005;
        public static final int windowFixedHeightMinor = 1006;
        public static final int windowFixedWidthMajor = 1007;
        public static final int windowFixedWidthMinor = 1008;
        public static final int windowMinWidthMajor = 1009;
        public static final int windowMinWidthMinor = 1010;
        public static final int windowNoTitle = 1011;
        public static final int yearSelectedStyle = 1012;
        public static final int yearStyle = 1013;
        public static final int yearTodayStyle = 1014;
        /**
         * This comes after yearSelectedStyle, yearStyle and yearTodayStyle because 'S' and 'T' are
         * below '_', so it is 1015.
         */
        public static final int year_view = 1015;
        public static final int year_view_background = 1016;
        public static final int year_view_current_day_text_color = 1017;
        public static final int year_view_day_text_color = 1018;
        public static final int year_view_day_text_size = 1019;
        public static final int year_view_month_height = 1020;
        public static final int year_view_month_padding_bottom = 1021;
        public static final int year_view_month_padding_left = 1022;
        public static final int year_view_month_padding_right = 1023;
        public static final int year_view_month_padding_top = 1024;
        public static final int year_view_month_text_color = 1025;
        public static final int year_view_month_text_size = 1026;
        public static final int year_view_padding = 1027;
        public static final int year_view_padding_left = 1028;
        public static final int year_view_padding_right = 1029;
        public static final int year_view_scheme_color = 1030;
        public static final int year_view_scrollable = 1031;
        public static final int year_view_select_text_color = 1032;
        public static final int year_view_week_height = 1033;
        public static final int year_view_week_text_color = 1034;
        public static final int year_view_week_text_size = 1035;
        public static final int zoomInSelectedItem = 1036;
    }
    /**
     * Array ids run from 54 to 66, directly after the last anim id (53), in ASCII name order. None
     * of them repeats an id from anim or attr. Adding an anim entry would push every id here up by
     * one if the run stays contiguous.
     */
    public static final class array {
        /**
         * The integer and string arrays of a pair sit next to each other because "integer" sorts
         * before "string", which gives 54 and 55.
         */
        public static final int branch_integer_array=54;
        public static final int branch_string_array=55;
        public static final int lunar_first_of_month=56;
        public static final int lunar_str=57;
        public static final int month_string_array=58;
        public static final int solar_festival=59;
        public static final int solar_term=60;
        public static final int special_festivals=61;
        public static final int tradition_festival=62;
        public static final int trunk_integer_array=63;
        public static final int trunk_string_array=64;
        public static final int week_string_array=65;
        public static final int year_view_week_string_array=66;
    }
    /**
     * Anim ids run from 1 to 53 with no gaps, in ASCII name order. This is the lowest range in the
     * file, so a change here moves the array ids that follow it.
     */
    public static final class anim {
        public static final int abc_fade_in=1;
        public static final int abc_fade_out=2;
        public static final int abc_grow_fade_in_from_bottom=3;
        public static final int abc_popup_enter=4;
        public static final int abc_popup_exit=5;
        public static final int abc_shrink_fade_out_from_bottom=6;
        public static final int abc_slide_in_bottom=7;
        public static final int abc_slide_in_top=8;
        public static final int abc_slide_out_bottom=9;
        public static final int abc_slide_out_top=10;
        public static final int abc_tooltip_enter=11;
        public static final int abc_tooltip_exit=12;
        /**
         * This comes straight after abc_tooltip_exit (12) because "ab" sorts before "an", so it is
         * 13.
         */
        public static final int animation_set=13;
        /**
         * The btn_ entries come in pairs whose names differ only at "checked"/"unchecked" or
         * "off"/"on". Each pair keeps those letter orders, so the "to_checked" entries are 14–16
         * and the "to_unchecked" entries are 17–19.
         */
        public static final int btn_checkbox_to_checked_box_inner_merged_animation=14;
        public static final int btn_checkbox_to_checked_box_outer_merged_animation=15;
        public static final int btn_checkbox_to_checked_icon_null_animation=16;
        public static final int btn_checkbox_to_unchecked_box_inner_merged_animation=17;
        public static final int btn_checkbox_to_unchecked_check_path_merged_animation=18;
        public static final int btn_checkbox_to_unchecked_icon_null_animation=19;
        public static final int btn_radio_to_off_mtrl_dot_group_animation=20;
        public static final int btn_radio_to_off_mtrl_ring_outer_animation=21;
        public static final int btn_radio_to_off_mtrl_ring_outer_path_animation=22;
        public static final int btn_radio_to_on_mtrl_dot_group_animation=23;
        public static final int btn_radio_to_on_mtrl_ring_outer_animation=24;
        public static final int btn_radio_to_on_mtrl_ring_outer_path_animation=25;
        /**
         * The dcloud_ entries sort before design_ because 'c' is below 'e', so they take 26–36 and
         * design_ takes 37–40.
         */
        public static final int dcloud_page_close_enter=26;
        public static final int dcloud_page_close_exit=27;
        public static final int dcloud_page_open_enter=28;
        public static final int dcloud_page_open_exit=29;
        public static final int dcloud_slide_in_from_right=30;
        public static final int dcloud_slide_in_from_top=31;
        public static final int dcloud_slide_out_to_right=32;
        public static final int dcloud_slide_out_to_top=33;
        public static final int dcloud_slide_right_in=34;
        public static final int dcloud_slide_right_out=35;
        public static final int dcloud_slide_static=36;
        public static final int design_bottom_sheet_slide_in=37;
        public static final int design_bottom_sheet_slide_out=38;
        public static final int design_snackbar_in=39;
        public static final int design_snackbar_out=40;
        public static final int image_dialog_enter=41;
        public static final int image_dialog_exit=42;
        public static final int image_fade_in=43;
        public static final int image_fade_out=44;
        public static final int menu_pop_up_window_enter=45;
        public static final int menu_pop_up_window_exit=46;
        public static final int mtrl_bottom_sheet_slide_in=47;
        public static final int mtrl_bottom_sheet_slide_out=48;
        public static final int mtrl_card_lowers_interpolator=49;
        public static final int pop_enter_anim=50;
        public static final int pop_exit_anim=51;
        public static final int push_bottom_in=52;
        public static final int push_bottom_out=53;
    }
}
