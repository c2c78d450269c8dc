package cn.welraria.login;

/**
 * Every field here is a static final int set to a literal, so it is a compile-time constant. Java
 * copies the value into each class that reads it when that class is compiled. After a number
 * changes, every class that uses it must be recompiled, or it keeps the old value. Being
 * compile-time constants, these fields can also be used as case labels in a switch and as
 * annotation arguments; plain static fields could not.
 */
public final class R2 {

    /**
     * The numbers in this group are dense and rise by exactly one per entry, from 3576 to 3783,
     * which gives 3783 - 3576 + 1 = 208 entries. Inserting a name in the middle shifts every value
     * after it. Each later constant then changes, and so does every class that has the old value
     * compiled in.
     */
    public static final class style {
        /**
         * This is the lowest value in the style group. The group's range, 3576 to 3783, does not
         * overlap the styleable range of 5663 to 5740. No constant shown here shares its value
         * with another, so a value maps back to exactly one name.
         */
        public static final int ActionSheetStyleIOS6 = 3576;
        public static final int ActionSheetStyleIOS7 = 3577;
        public static final int AlertDialog_AppCompat = 3578;
        public static final int AlertDialog_AppCompat_Light = 3579;
        public static final int AndroidThemeColorAccentYellow = 3580;
        public static final int AnimBottom = 3581;
        public static final int Animation_AppCompat_Dialog = 3582;
        public static final int Animation_AppCompat_DropDownUp = 3583;
        public static final int Animation_AppCompat_Tooltip = 3584;
        public static final int Animation_Design_BottomSheetDialog = 3585;
        public static final int Animation_MaterialComponents_BottomSheetDialog = 3586;
        /**
         * This name is kept exactly as spelled. It sits in character order between the Animation
         * entries and the Base entries, like every other style name.
         */
        public static final int AppTheme = 3587;
        public static final int Base_AlertDialog_AppCompat = 3588;
        public static final int Base_AlertDialog_AppCompat_Light = 3589;
        public static final int Base_Animation_AppCompat_Dialog = 3590;
        public static final int Base_Animation_AppCompat_DropDownUp = 3591;
        public static final int Base_Animation_AppCompat_Tooltip = 3592;
        public static final int Base_CardView = 3593;
        /**
         * Names are ordered character by character. An uppercase letter sorts before the
         * underscore, so DialogWindowTitleBackground comes before DialogWindowTitle_. The same
         * rule puts Base_ThemeOverlay ahead of Base_Theme_. Any new name must follow the same rule
         * to keep the sequence intact.
         */
        public static final int Base_DialogWindowTitleBackground_AppCompat = 3594;
        public static final int Base_DialogWindowTitle_AppCompat = 3595;
        public static final int Base_MaterialAlertDialog_MaterialComponents_Title_Icon = 3596;
        public static final int Base_MaterialAlertDialog_MaterialComponents_Title_Panel = 3597;
        public static final int Base_MaterialAlertDialog_MaterialComponents_Title_Text = 3598;
        public static final int Base_TextAppearance_AppCompat = 3599;
        public static final int Base_TextAppearance_AppCompat_Body1 = 3600;
        public static final int Base_TextAppearance_AppCompat_Body2 = 3601;
        public static final int Base_TextAppearance_AppCompat_Button = 3602;
        public static final int Base_TextAppearance_AppCompat_Caption = 3603;
        public static final int Base_TextAppearance_AppCompat_Display1 = 3604;
        public static final int Base_TextAppearance_AppCompat_Display2 = 3605;
        public static final int Base_TextAppearance_AppCompat_Display3 = 3606;
        public static final int Base_TextAppearance_AppCompat_Display4 = 3607;
        public static final int Base_TextAppearance_AppCompat_Headline = 3608;
        public static final int Base_TextAppearance_AppCompat_Inverse = 3609;
        public static final int Base_TextAppearance_AppCompat_Large = 3610;
        public static final int Base_TextAppearance_AppCompat_Large_Inverse = 3611;
        public static final int Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Large = 3612;
        public static final int Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Small = 3613;
        public static final int Base_TextAppearance_AppCompat_Medium = 3614;
        public static final int Base_TextAppearance_AppCompat_Medium_Inverse = 3615;
        public static final int Base_TextAppearance_AppCompat_Menu = 3616;
        public static final int Base_TextAppearance_AppCompat_SearchResult = 3617;
        public static final int Base_TextAppearance_AppCompat_SearchResult_Subtitle = 3618;
        public static final int Base_TextAppearance_AppCompat_SearchResult_Title = 3619;
        public static final int Base_TextAppearance_AppCompat_Small = 3620;
        public static final int Base_TextAppearance_AppCompat_Small_Inverse = 3621;
        public static final int Base_TextAppearance_AppCompat_Subhead = 3622;
        public static final int Base_TextAppearance_AppCompat_Subhead_Inverse = 3623;
        public static final int Base_TextAppearance_AppCompat_Title = 3624;
        public static final int Base_TextAppearance_AppCompat_Title_Inverse = 3625;
        public static final int Base_TextAppearance_AppCompat_Tooltip = 3626;
        public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Menu = 3627;
        public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle = 3628;
        public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse = 3629;
        public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Title = 3630;
        public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse = 3631;
        public static final int Base_TextAppearance_AppCompat_Widget_ActionMode_Subtitle = 3632;
        public static final int Base_TextAppearance_AppCompat_Widget_ActionMode_Title = 3633;
        public static final int Base_TextAppearance_AppCompat_Widget_Button = 3634;
        public static final int Base_TextAppearance_AppCompat_Widget_Button_Borderless_Colored = 3635;
        public static final int Base_TextAppearance_AppCompat_Widget_Button_Colored = 3636;
        public static final int Base_TextAppearance_AppCompat_Widget_Button_Inverse = 3637;
        public static final int Base_TextAppearance_AppCompat_Widget_DropDownItem = 3638;
        public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Header = 3639;
        public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Large = 3640;
        public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Small = 3641;
        public static final int Base_TextAppearance_AppCompat_Widget_Switch = 3642;
        public static final int Base_TextAppearance_AppCompat_Widget_TextView_SpinnerItem = 3643;
        public static final int Base_TextAppearance_MaterialComponents_Badge = 3644;
        public static final int Base_TextAppearance_MaterialComponents_Button = 3645;
        public static final int Base_TextAppearance_MaterialComponents_Headline6 = 3646;
        public static final int Base_TextAppearance_MaterialComponents_Subtitle2 = 3647;
        public static final int Base_TextAppearance_Widget_AppCompat_ExpandedMenu_Item = 3648;
        public static final int Base_TextAppearance_Widget_AppCompat_Toolbar_Subtitle = 3649;
        public static final int Base_TextAppearance_Widget_AppCompat_Toolbar_Title = 3650;
        /**
         * All ThemeOverlay entries, 3651 to 3662, come before all Base_Theme_ entries, which start
         * at 3663, because 'O' sorts before '_'. Only the names decide this order. It says nothing
         * about which theme builds on which.
         */
        public static final int Base_ThemeOverlay_AppCompat = 3651;
        public static final int Base_ThemeOverlay_AppCompat_ActionBar = 3652;
        public static final int Base_ThemeOverlay_AppCompat_Dark = 3653;
        public static final int Base_ThemeOverlay_AppCompat_Dark_ActionBar = 3654;
        public static final int Base_ThemeOverlay_AppCompat_Dialog = 3655;
        public static final int Base_ThemeOverlay_AppCompat_Dialog_Alert = 3656;
        public static final int Base_ThemeOverlay_AppCompat_Light = 3657;
        public static final int Base_ThemeOverlay_MaterialComponents_Dialog = 3658;
        public static final int Base_ThemeOverlay_MaterialComponents_Dialog_Alert = 3659;
        public static final int Base_ThemeOverlay_MaterialComponents_Dialog_Alert_Framework = 3660;
        public static final int Base_ThemeOverlay_MaterialComponents_Light_Dialog_Alert_Framework = 3661;
        public static final int Base_ThemeOverlay_MaterialComponents_MaterialAlertDialog = 3662;
        public static final int Base_Theme_AppCompat = 3663;
        public static final int Base_Theme_AppCompat_CompactMenu = 3664;
        public static final int Base_Theme_AppCompat_Dialog = 3665;
        public static final int Base_Theme_AppCompat_DialogWhenLarge = 3666;
        public static final int Base_Theme_AppCompat_Dialog_Alert = 3667;
        public static final int Base_Theme_AppCompat_Dialog_FixedSize = 3668;
        public static final int Base_Theme_AppCompat_Dialog_MinWidth = 3669;
        public static final int Base_Theme_AppCompat_Light = 3670;
        public static final int Base_Theme_AppCompat_Light_DarkActionBar = 3671;
        public static final int Base_Theme_AppCompat_Light_Dialog = 3672;
        public static final int Base_Theme_AppCompat_Light_DialogWhenLarge = 3673;
        public static final int Base_Theme_AppCompat_Light_Dialog_Alert = 3674;
        public static final int Base_Theme_AppCompat_Light_Dialog_FixedSize = 3675;
        public static final int Base_Theme_AppCompat_Light_Dialog_MinWidth = 3676;
        public static final int Base_Theme_MaterialComponents = 3677;
        public static final int Base_Theme_MaterialComponents_Bridge = 3678;
        public static final int Base_Theme_MaterialComponents_CompactMenu = 3679;
        public static final int Base_Theme_MaterialComponents_Dialog = 3680;
        public static final int Base_Theme_MaterialComponents_DialogWhenLarge = 3681;
        public static final int Base_Theme_MaterialComponents_Dialog_Alert = 3682;
        public static final int Base_Theme_MaterialComponents_Dialog_Bridge = 3683;
        public static final int Base_Theme_MaterialComponents_Dialog_FixedSize = 3684;
        public static final int Base_Theme_MaterialComponents_Dialog_MinWidth = 3685;
        public static final int Base_Theme_MaterialComponents_Light = 3686;
        public static final int Base_Theme_MaterialComponents_Light_Bridge = 3687;
        public static final int Base_Theme_MaterialComponents_Light_DarkActionBar = 3688;
        public static final int Base_Theme_MaterialComponents_Light_DarkActionBar_Bridge = 3689;
        public static final int Base_Theme_MaterialComponents_Light_Dialog = 3690;
        public static final int Base_Theme_MaterialComponents_Light_DialogWhenLarge = 3691;
        public static final int Base_Theme_MaterialComponents_Light_Dialog_Alert = 3692;
        public static final int Base_Theme_MaterialComponents_Light_Dialog_Bridge = 3693;
        public static final int Base_Theme_MaterialComponents_Light_Dialog_FixedSize = 3694;
        public static final int Base_Theme_MaterialComponents_Light_Dialog_MinWidth = 3695;
        /**
         * The V-number entries are ordered as text, not as numbers. That is why V11, V12, V14, V21
         * and so on through V28 come before V7, which starts at 3731. Do not rearrange them by
         * numeric value, or the one-step sequence breaks.
         */
        public static final int Base_V11_ThemeOverlay_AppCompat_Dialog = 3696;
        public static final int Base_V11_Theme_AppCompat_Dialog = 3697;
        public static final int Base_V11_Theme_AppCompat_Light_Dialog = 3698;
        public static final int Base_V12_Widget_AppCompat_AutoCompleteTextView = 3699;
        public static final int Base_V12_Widget_AppCompat_EditText = 3700;
        public static final int Base_V14_ThemeOverlay_MaterialComponents_Dialog = 3701;
        public static final int Base_V14_ThemeOverlay_MaterialComponents_Dialog_Alert = 3702;
        public static final int Base_V14_ThemeOverlay_MaterialComponents_MaterialAlertDialog = 3703;
        public static final int Base_V14_Theme_MaterialComponents = 3704;
        public static final int Base_V14_Theme_MaterialComponents_Bridge = 3705;
        public static final int Base_V14_Theme_MaterialComponents_Dialog = 3706;
        public static final int Base_V14_Theme_MaterialComponents_Dialog_Bridge = 3707;
        public static final int Base_V14_Theme_MaterialComponents_Light = 3708;
        public static final int Base_V14_Theme_MaterialComponents_Light_Bridge = 3709;
        public static final int Base_V14_Theme_MaterialComponents_Light_DarkActionBar_Bridge = 3710;
        public static final int Base_V14_Theme_MaterialComponents_Light_Dialog = 3711;
        public static final int Base_V14_Theme_MaterialComponents_Light_Dialog_Bridge = 3712;
        public static final int Base_V21_ThemeOverlay_AppCompat_Dialog = 3713;
        public static final int Base_V21_Theme_AppCompat = 3714;
        public static final int Base_V21_Theme_AppCompat_Dialog = 3715;
        public static final int Base_V21_Theme_AppCompat_Light = 3716;
        public static final int Base_V21_Theme_AppCompat_Light_Dialog = 3717;
        public static final int Base_V21_Theme_MaterialComponents = 3718;
        public static final int Base_V21_Theme_MaterialComponents_Dialog = 3719;
        public static final int Base_V21_Theme_MaterialComponents_Light = 3720;
        public static final int Base_V21_Theme_MaterialComponents_Light_Dialog = 3721;
        public static final int Base_V22_Theme_AppCompat = 3722;
        public static final int Base_V22_Theme_AppCompat_Light = 3723;
        public static final int Base_V23_Theme_AppCompat = 3724;
        public static final int Base_V23_Theme_AppCompat_Light = 3725;
        public static final int Base_V26_Theme_AppCompat = 3726;
        public static final int Base_V26_Theme_AppCompat_Light = 3727;
        public static final int Base_V26_Widget_AppCompat_Toolbar = 3728;
        public static final int Base_V28_Theme_AppCompat = 3729;
        public static final int Base_V28_Theme_AppCompat_Light = 3730;
        public static final int Base_V7_ThemeOverlay_AppCompat_Dialog = 3731;
        public static final int Base_V7_Theme_AppCompat = 3732;
        public static final int Base_V7_Theme_AppCompat_Dialog = 3733;
        public static final int Base_V7_Theme_AppCompat_Light = 3734;
        public static final int Base_V7_Theme_AppCompat_Light_Dialog = 3735;
        public static final int Base_V7_Widget_AppCompat_AutoCompleteTextView = 3736;
        public static final int Base_V7_Widget_AppCompat_EditText = 3737;
        public static final int Base_V7_Widget_AppCompat_Toolbar = 3738;
        public static final int Base_Widget_AppCompat_ActionBar = 3739;
        public static final int Base_Widget_AppCompat_ActionBar_Solid = 3740;
        public static final int Base_Widget_AppCompat_ActionBar_TabBar = 3741;
        public static final int Base_Widget_AppCompat_ActionBar_TabText = 3742;
        public static final int Base_Widget_AppCompat_ActionBar_TabView = 3743;
        public static final int Base_Widget_AppCompat_ActionButton = 3744;
        public static final int Base_Widget_AppCompat_ActionButton_CloseMode = 3745;
        public static final int Base_Widget_AppCompat_ActionButton_Overflow = 3746;
        public static final int Base_Widget_AppCompat_ActionMode = 3747;
        public static final int Base_Widget_AppCompat_ActivityChooserView = 3748;
        public static final int Base_Widget_AppCompat_AutoCompleteTextView = 3749;
        public static final int Base_Widget_AppCompat_Button = 3750;
        public static final int Base_Widget_AppCompat_ButtonBar = 3751;
        public static final int Base_Widget_AppCompat_ButtonBar_AlertDialog = 3752;
        public static final int Base_Widget_AppCompat_Button_Borderless = 3753;
        public static final int Base_Widget_AppCompat_Button_Borderless_Colored = 3754;
        public static final int Base_Widget_AppCompat_Button_ButtonBar_AlertDialog = 3755;
        public static final int Base_Widget_AppCompat_Button_Colored = 3756;
        public static final int Base_Widget_AppCompat_Button_Small = 3757;
        public static final int Base_Widget_AppCompat_CompoundButton_CheckBox = 3758;
        public static final int Base_Widget_AppCompat_CompoundButton_RadioButton = 3759;
        public static final int Base_Widget_AppCompat_CompoundButton_Switch = 3760;
        public static final int Base_Widget_AppCompat_DrawerArrowToggle = 3761;
        public static final int Base_Widget_AppCompat_DrawerArrowToggle_Common = 3762;
        public static final int Base_Widget_AppCompat_DropDownItem_Spinner = 3763;
        public static final int Base_Widget_AppCompat_EditText = 3764;
        public static final int Base_Widget_AppCompat_ImageButton = 3765;
        public static final int Base_Widget_AppCompat_Light_ActionBar = 3766;
        public static final int Base_Widget_AppCompat_Light_ActionBar_Solid = 3767;
        public static final int Base_Widget_AppCompat_Light_ActionBar_TabBar = 3768;
        public static final int Base_Widget_AppCompat_Light_ActionBar_TabText = 3769;
        public static final int Base_Widget_AppCompat_Light_ActionBar_TabText_Inverse = 3770;
        public static final int Base_Widget_AppCompat_Light_ActionBar_TabView = 3771;
        public static final int Base_Widget_AppCompat_Light_PopupMenu = 3772;
        public static final int Base_Widget_AppCompat_Light_PopupMenu_Overflow = 3773;
        public static final int Base_Widget_AppCompat_ListMenuView = 3774;
        public static final int Base_Widget_AppCompat_ListPopupWindow = 3775;
        public static final int Base_Widget_AppCompat_ListView = 3776;
        public static final int Base_Widget_AppCompat_ListView_DropDown = 3777;
        public static final int Base_Widget_AppCompat_ListView_Menu = 3778;
        public static final int Base_Widget_AppCompat_PopupMenu = 3779;
        public static final int Base_Widget_AppCompat_PopupMenu_Overflow = 3780;
        public static final int Base_Widget_AppCompat_PopupWindow = 3781;
        public static final int Base_Widget_AppCompat_ProgressBar = 3782;
        /**
         * This is the last style value, 3783. The next free number after this group would be 3784,
         * but this class does not reserve it.
         */
        public static final int Base_Widget_AppCompat_ProgressBar_Horizontal = 3783;
    }

    /**
     * These constants are grouped by the name before the first underscore, then by attribute
     * within each group. The values run without gaps from 5663 to 5740, which is 78 entries. This
     * is not pure character order: the View_ entries come before ViewBackgroundHelper, even though
     * '_' sorts after 'B'.
     */
    public static final class styleable {
        /**
         * The Toolbar group ends at 5685. These values count across the whole class and do not
         * restart at zero for each group, so they cannot stand for positions inside a single
         * group.
         */
        public static final int Toolbar_contentInsetLeft = 5663;
        public static final int Toolbar_contentInsetRight = 5664;
        public static final int Toolbar_contentInsetStart = 5665;
        public static final int Toolbar_contentInsetStartWithNavigation = 5666;
        public static final int Toolbar_logo = 5667;
        public static final int Toolbar_logoDescription = 5668;
        public static final int Toolbar_maxButtonHeight = 5669;
        public static final int Toolbar_menu = 5670;
        public static final int Toolbar_navigationContentDescription = 5671;
        public static final int Toolbar_navigationIcon = 5672;
        public static final int Toolbar_popupTheme = 5673;
        public static final int Toolbar_subtitle = 5674;
        public static final int Toolbar_subtitleTextAppearance = 5675;
        public static final int Toolbar_subtitleTextColor = 5676;
        public static final int Toolbar_title = 5677;
        public static final int Toolbar_titleMargin = 5678;
        public static final int Toolbar_titleMarginBottom = 5679;
        public static final int Toolbar_titleMarginEnd = 5680;
        public static final int Toolbar_titleMarginStart = 5681;
        public static final int Toolbar_titleMarginTop = 5682;
        /**
         * titleMargins comes after titleMarginTop because lowercase 's' sorts after uppercase 'T'.
         * It is a separate constant from the four per-side margins above it, not one of them.
         */
        public static final int Toolbar_titleMargins = 5683;
        public static final int Toolbar_titleTextAppearance = 5684;
        public static final int Toolbar_titleTextColor = 5685;
        public static final int Tooltip_android_layout_margin = 5686;
        public static final int Tooltip_android_minHeight = 5687;
        public static final int Tooltip_android_minWidth = 5688;
        public static final int Tooltip_android_padding = 5689;
        public static final int Tooltip_android_text = 5690;
        public static final int Tooltip_android_textAppearance = 5691;
        /**
         * Tooltip_backgroundTint (5692) and ViewBackgroundHelper_backgroundTint (5725) end in the
         * same attribute name but are different constants. The group prefix is part of the key, so
         * one cannot stand in for the other.
         */
        public static final int Tooltip_backgroundTint = 5692;
        public static final int TwinklingRefreshLayout_tr_autoLoadMore = 5693;
        public static final int TwinklingRefreshLayout_tr_bottomView = 5694;
        public static final int TwinklingRefreshLayout_tr_bottom_height = 5695;
        public static final int TwinklingRefreshLayout_tr_enable_keepIView = 5696;
        public static final int TwinklingRefreshLayout_tr_enable_loadmore = 5697;
        public static final int TwinklingRefreshLayout_tr_enable_overscroll = 5698;
        public static final int TwinklingRefreshLayout_tr_enable_refresh = 5699;
        public static final int TwinklingRefreshLayout_tr_floatRefresh = 5700;
        public static final int TwinklingRefreshLayout_tr_head_height = 5701;
        public static final int TwinklingRefreshLayout_tr_headerView = 5702;
        public static final int TwinklingRefreshLayout_tr_max_bottom_height = 5703;
        public static final int TwinklingRefreshLayout_tr_max_head_height = 5704;
        public static final int TwinklingRefreshLayout_tr_overscroll_bottom_show = 5705;
        public static final int TwinklingRefreshLayout_tr_overscroll_height = 5706;
        public static final int TwinklingRefreshLayout_tr_overscroll_top_show = 5707;
        public static final int TwinklingRefreshLayout_tr_pureScrollMode_on = 5708;
        public static final int TwinklingRefreshLayout_tr_showLoadingWhenOverScroll = 5709;
        public static final int TwinklingRefreshLayout_tr_showRefreshingWhenOverScroll = 5710;
        /**
         * This group, 5711 to 5718, has the same eight attribute suffixes as the verticalProgress
         * group, 5733 to 5740. The two differ only in their prefix. They are separate constants
         * with separate values and must not be merged.
         */
        public static final int VerticalProgressView_progress_view_border_color = 5711;
        public static final int VerticalProgressView_progress_view_border_enable = 5712;
        public static final int VerticalProgressView_progress_view_border_width = 5713;
        public static final int VerticalProgressView_progress_view_end_color = 5714;
        public static final int VerticalProgressView_progress_view_gradient_enable = 5715;
        public static final int VerticalProgressView_progress_view_radius = 5716;
        public static final int VerticalProgressView_progress_view_solid_color = 5717;
        public static final int VerticalProgressView_progress_view_start_color = 5718;
        /**
         * The android_ entries come before the plain ones within this group, because uppercase 'V'
         * and '_' order the names this way. View_android_theme (5720) and View_theme (5723) are
         * two distinct entries.
         */
        public static final int View_android_focusable = 5719;
        public static final int View_android_theme = 5720;
        public static final int View_paddingEnd = 5721;
        public static final int View_paddingStart = 5722;
        public static final int View_theme = 5723;
        public static final int ViewBackgroundHelper_android_background = 5724;
        public static final int ViewBackgroundHelper_backgroundTint = 5725;
        public static final int ViewBackgroundHelper_backgroundTintMode = 5726;
        public static final int ViewPager2_android_orientation = 5727;
        public static final int ViewStubCompat_android_id = 5728;
        public static final int ViewStubCompat_android_inflatedId = 5729;
        public static final int ViewStubCompat_android_layout = 5730;
        /**
         * These two YearPicker constants are adjacent but unrelated numbers. endYear is one below
         * startYear only because "end" sorts before "start", not because of any link between them.
         */
        public static final int YearPicker_endYear = 5731;
        public static final int YearPicker_startYear = 5732;
        /**
         * Names starting with a lowercase letter come after every uppercase-initial group. That is
         * why this group sits at the very end, after YearPicker.
         */
        public static final int verticalProgress_progress_border_color = 5733;
        public static final int verticalProgress_progress_border_enable = 5734;
        public static final int verticalProgress_progress_border_width = 5735;
        public static final int verticalProgress_progress_end_color = 5736;
        public static final int verticalProgress_progress_gradient_enable = 5737;
        public static final int verticalProgress_progress_radius = 5738;
        public static final int verticalProgress_progress_solid_color = 5739;
        /**
         * This is the last styleable value, 5740, which closes the dense run that starts at 5663.
         */
        public static final int verticalProgress_progress_start_color = 5740;
    }
}
