package cn.welraria.login;

/**
 * Every field below is a static final int set from a literal, so each is a compile-time constant.
 * It may appear in annotation values and switch case labels, and javac copies the number into
 * every class that reads it. A changed value reaches callers only after they are recompiled.
 */
public final class R2 {
  /**
   * The values run without a gap from 5313 to 5662, one per field and 350 fields in all, rising in
   * the order the fields appear. No two fields share a value; two equal constants could not both
   * be case labels in one switch.
   */
  public static final class styleable {
    /**
     * Names are sorted by character code, with uppercase before lowercase, and values follow that
     * order. Inserting a new name in its sorted place while keeping the run gapless shifts every
     * later value up by one. Callers compiled against the old numbers then read the wrong entries.
     */
    public static final int SearchView_searchIcon = 5313;

    public static final int SearchView_submitBackground = 5314;

    public static final int SearchView_suggestionRowLayout = 5315;

    public static final int SearchView_voiceIcon = 5316;

    /**
     * ShapeAppearance holds ten entries, 5317 through 5326. ShapeableImageView follows at 5327
     * because "ShapeA" sorts before "Shapea".
     */
    public static final int ShapeAppearance_cornerFamily = 5317;

    public static final int ShapeAppearance_cornerFamilyBottomLeft = 5318;

    public static final int ShapeAppearance_cornerFamilyBottomRight = 5319;

    public static final int ShapeAppearance_cornerFamilyTopLeft = 5320;

    public static final int ShapeAppearance_cornerFamilyTopRight = 5321;

    public static final int ShapeAppearance_cornerSize = 5322;

    public static final int ShapeAppearance_cornerSizeBottomLeft = 5323;

    public static final int ShapeAppearance_cornerSizeBottomRight = 5324;

    public static final int ShapeAppearance_cornerSizeTopLeft = 5325;

    public static final int ShapeAppearance_cornerSizeTopRight = 5326;

    public static final int ShapeableImageView_shapeAppearance = 5327;

    public static final int ShapeableImageView_shapeAppearanceOverlay = 5328;

    public static final int ShapeableImageView_strokeColor = 5329;

    public static final int ShapeableImageView_strokeWidth = 5330;

    /**
     * SimpleDraweeView spans 5331 to 5361, 31 entries.
     */
    public static final int SimpleDraweeView_actualImageResource = 5331;

    public static final int SimpleDraweeView_actualImageScaleType = 5332;

    public static final int SimpleDraweeView_actualImageUri = 5333;

    public static final int SimpleDraweeView_backgroundImage = 5334;

    public static final int SimpleDraweeView_fadeDuration = 5335;

    public static final int SimpleDraweeView_failureImage = 5336;

    public static final int SimpleDraweeView_failureImageScaleType = 5337;

    public static final int SimpleDraweeView_overlayImage = 5338;

    public static final int SimpleDraweeView_placeholderImage = 5339;

    public static final int SimpleDraweeView_placeholderImageScaleType = 5340;

    public static final int SimpleDraweeView_pressedStateOverlayImage = 5341;

    public static final int SimpleDraweeView_progressBarAutoRotateInterval = 5342;

    public static final int SimpleDraweeView_progressBarImage = 5343;

    public static final int SimpleDraweeView_progressBarImageScaleType = 5344;

    public static final int SimpleDraweeView_retryImage = 5345;

    public static final int SimpleDraweeView_retryImageScaleType = 5346;

    public static final int SimpleDraweeView_roundAsCircle = 5347;

    public static final int SimpleDraweeView_roundBottomEnd = 5348;

    public static final int SimpleDraweeView_roundBottomLeft = 5349;

    public static final int SimpleDraweeView_roundBottomRight = 5350;

    public static final int SimpleDraweeView_roundBottomStart = 5351;

    public static final int SimpleDraweeView_roundTopEnd = 5352;

    public static final int SimpleDraweeView_roundTopLeft = 5353;

    public static final int SimpleDraweeView_roundTopRight = 5354;

    public static final int SimpleDraweeView_roundTopStart = 5355;

    /**
     * roundWithOverlayColor (5356) precedes roundedCornerRadius (5357) because 'W' sorts before
     * 'e'. The order is by code point, not by word.
     */
    public static final int SimpleDraweeView_roundWithOverlayColor = 5356;

    public static final int SimpleDraweeView_roundedCornerRadius = 5357;

    public static final int SimpleDraweeView_roundingBorderColor = 5358;

    public static final int SimpleDraweeView_roundingBorderPadding = 5359;

    public static final int SimpleDraweeView_roundingBorderWidth = 5360;

    public static final int SimpleDraweeView_viewAspectRatio = 5361;

    /**
     * Slider spans 5362 to 5380, 19 entries. Its android_ names come first only because "an" sorts
     * before "ha", "la", "th" and "tr".
     */
    public static final int Slider_android_enabled = 5362;

    public static final int Slider_android_stepSize = 5363;

    public static final int Slider_android_value = 5364;

    public static final int Slider_android_valueFrom = 5365;

    public static final int Slider_android_valueTo = 5366;

    public static final int Slider_haloColor = 5367;

    public static final int Slider_haloRadius = 5368;

    public static final int Slider_labelBehavior = 5369;

    public static final int Slider_labelStyle = 5370;

    public static final int Slider_thumbColor = 5371;

    public static final int Slider_thumbElevation = 5372;

    public static final int Slider_thumbRadius = 5373;

    public static final int Slider_tickColor = 5374;

    public static final int Slider_tickColorActive = 5375;

    public static final int Slider_tickColorInactive = 5376;

    public static final int Slider_trackColor = 5377;

    public static final int Slider_trackColorActive = 5378;

    public static final int Slider_trackColorInactive = 5379;

    public static final int Slider_trackHeight = 5380;

    public static final int Snackbar_snackbarButtonStyle = 5381;

    public static final int Snackbar_snackbarStyle = 5382;

    public static final int Snackbar_snackbarTextViewStyle = 5383;

    /**
     * SnackbarLayout starts at 5384, right after Snackbar's three entries. actionTextColorAlpha
     * sorts ahead of android_maxWidth (5385) since "ac" comes before "an". The android_ names have
     * no fixed place within a group.
     */
    public static final int SnackbarLayout_actionTextColorAlpha = 5384;

    public static final int SnackbarLayout_android_maxWidth = 5385;

    public static final int SnackbarLayout_animationMode = 5386;

    public static final int SnackbarLayout_backgroundOverlayColorAlpha = 5387;

    public static final int SnackbarLayout_backgroundTint = 5388;

    public static final int SnackbarLayout_backgroundTintMode = 5389;

    public static final int SnackbarLayout_elevation = 5390;

    public static final int SnackbarLayout_maxActionInlineWidth = 5391;

    public static final int Spinner_android_dropDownWidth = 5392;

    public static final int Spinner_android_entries = 5393;

    public static final int Spinner_android_popupBackground = 5394;

    public static final int Spinner_android_prompt = 5395;

    public static final int Spinner_popupTheme = 5396;

    public static final int StateListDrawable_android_constantSize = 5397;

    public static final int StateListDrawable_android_dither = 5398;

    public static final int StateListDrawable_android_enterFadeDuration = 5399;

    public static final int StateListDrawable_android_exitFadeDuration = 5400;

    public static final int StateListDrawable_android_variablePadding = 5401;

    public static final int StateListDrawable_android_visible = 5402;

    public static final int StateListDrawableItem_android_drawable = 5403;

    /**
     * StatusBarHeightView has a single entry; one-entry groups such as this and
     * StateListDrawableItem still take one slot in the run.
     */
    public static final int StatusBarHeightView_use_type = 5404;

    /**
     * SwitchButton spans 5405 to 5422, 18 entries, all carrying the sb_ prefix.
     */
    public static final int SwitchButton_sb_background = 5405;

    public static final int SwitchButton_sb_border_width = 5406;

    public static final int SwitchButton_sb_button_color = 5407;

    public static final int SwitchButton_sb_checked = 5408;

    public static final int SwitchButton_sb_checked_color = 5409;

    public static final int SwitchButton_sb_checkline_color = 5410;

    public static final int SwitchButton_sb_checkline_width = 5411;

    public static final int SwitchButton_sb_effect_duration = 5412;

    public static final int SwitchButton_sb_enable_effect = 5413;

    public static final int SwitchButton_sb_shadow_color = 5414;

    public static final int SwitchButton_sb_shadow_effect = 5415;

    public static final int SwitchButton_sb_shadow_offset = 5416;

    public static final int SwitchButton_sb_shadow_radius = 5417;

    public static final int SwitchButton_sb_show_indicator = 5418;

    public static final int SwitchButton_sb_uncheck_color = 5419;

    public static final int SwitchButton_sb_uncheckcircle_color = 5420;

    public static final int SwitchButton_sb_uncheckcircle_radius = 5421;

    public static final int SwitchButton_sb_uncheckcircle_width = 5422;

    /**
     * SwitchCompat spans 5423 to 5436, 14 entries.
     */
    public static final int SwitchCompat_android_textOff = 5423;

    public static final int SwitchCompat_android_textOn = 5424;

    public static final int SwitchCompat_android_thumb = 5425;

    public static final int SwitchCompat_showText = 5426;

    public static final int SwitchCompat_splitTrack = 5427;

    public static final int SwitchCompat_switchMinWidth = 5428;

    public static final int SwitchCompat_switchPadding = 5429;

    public static final int SwitchCompat_switchTextAppearance = 5430;

    public static final int SwitchCompat_thumbTextPadding = 5431;

    public static final int SwitchCompat_thumbTint = 5432;

    public static final int SwitchCompat_thumbTintMode = 5433;

    public static final int SwitchCompat_track = 5434;

    public static final int SwitchCompat_trackTint = 5435;

    public static final int SwitchCompat_trackTintMode = 5436;

    public static final int SwitchMaterial_useMaterialThemeColors = 5437;

    public static final int TabItem_android_icon = 5438;

    public static final int TabItem_android_layout = 5439;

    public static final int TabItem_android_text = 5440;

    /**
     * TabLayout spans 5441 to 5465, 25 entries.
     */
    public static final int TabLayout_tabBackground = 5441;

    public static final int TabLayout_tabContentStart = 5442;

    public static final int TabLayout_tabGravity = 5443;

    public static final int TabLayout_tabIconTint = 5444;

    public static final int TabLayout_tabIconTintMode = 5445;

    public static final int TabLayout_tabIndicator = 5446;

    public static final int TabLayout_tabIndicatorAnimationDuration = 5447;

    public static final int TabLayout_tabIndicatorColor = 5448;

    public static final int TabLayout_tabIndicatorFullWidth = 5449;

    public static final int TabLayout_tabIndicatorGravity = 5450;

    public static final int TabLayout_tabIndicatorHeight = 5451;

    public static final int TabLayout_tabInlineLabel = 5452;

    public static final int TabLayout_tabMaxWidth = 5453;

    public static final int TabLayout_tabMinWidth = 5454;

    public static final int TabLayout_tabMode = 5455;

    public static final int TabLayout_tabPadding = 5456;

    public static final int TabLayout_tabPaddingBottom = 5457;

    public static final int TabLayout_tabPaddingEnd = 5458;

    public static final int TabLayout_tabPaddingStart = 5459;

    public static final int TabLayout_tabPaddingTop = 5460;

    public static final int TabLayout_tabRippleColor = 5461;

    public static final int TabLayout_tabSelectedTextColor = 5462;

    public static final int TabLayout_tabTextAppearance = 5463;

    public static final int TabLayout_tabTextColor = 5464;

    public static final int TabLayout_tabUnboundedRipple = 5465;

    /**
     * TextAppearance spans 5466 to 5481, 16 entries. TextAppearance_android_fontFamily (5466) and
     * TextAppearance_fontFamily (5478) are separate fields with separate values. Using one where
     * the other is meant compiles without complaint.
     */
    public static final int TextAppearance_android_fontFamily = 5466;

    public static final int TextAppearance_android_shadowColor = 5467;

    public static final int TextAppearance_android_shadowDx = 5468;

    public static final int TextAppearance_android_shadowDy = 5469;

    public static final int TextAppearance_android_shadowRadius = 5470;

    public static final int TextAppearance_android_textColor = 5471;

    public static final int TextAppearance_android_textColorHint = 5472;

    public static final int TextAppearance_android_textColorLink = 5473;

    public static final int TextAppearance_android_textFontWeight = 5474;

    public static final int TextAppearance_android_textSize = 5475;

    public static final int TextAppearance_android_textStyle = 5476;

    public static final int TextAppearance_android_typeface = 5477;

    public static final int TextAppearance_fontFamily = 5478;

    public static final int TextAppearance_fontVariationSettings = 5479;

    public static final int TextAppearance_textAllCaps = 5480;

    public static final int TextAppearance_textLocale = 5481;

    public static final int TextInputEditText_textInputLayoutFocusedRectEnabled = 5482;

    /**
     * TextInputLayout spans 5483 to 5544, 62 entries. android_enabled, android_hint and
     * android_textColorHint lead it because "an" sorts before "bo".
     */
    public static final int TextInputLayout_android_enabled = 5483;

    public static final int TextInputLayout_android_hint = 5484;

    public static final int TextInputLayout_android_textColorHint = 5485;

    public static final int TextInputLayout_boxBackgroundColor = 5486;

    public static final int TextInputLayout_boxBackgroundMode = 5487;

    public static final int TextInputLayout_boxCollapsedPaddingTop = 5488;

    public static final int TextInputLayout_boxCornerRadiusBottomEnd = 5489;

    public static final int TextInputLayout_boxCornerRadiusBottomStart = 5490;

    public static final int TextInputLayout_boxCornerRadiusTopEnd = 5491;

    public static final int TextInputLayout_boxCornerRadiusTopStart = 5492;

    public static final int TextInputLayout_boxStrokeColor = 5493;

    public static final int TextInputLayout_boxStrokeErrorColor = 5494;

    public static final int TextInputLayout_boxStrokeWidth = 5495;

    public static final int TextInputLayout_boxStrokeWidthFocused = 5496;

    public static final int TextInputLayout_counterEnabled = 5497;

    public static final int TextInputLayout_counterMaxLength = 5498;

    public static final int TextInputLayout_counterOverflowTextAppearance = 5499;

    public static final int TextInputLayout_counterOverflowTextColor = 5500;

    public static final int TextInputLayout_counterTextAppearance = 5501;

    public static final int TextInputLayout_counterTextColor = 5502;

    public static final int TextInputLayout_endIconCheckable = 5503;

    public static final int TextInputLayout_endIconContentDescription = 5504;

    public static final int TextInputLayout_endIconDrawable = 5505;

    public static final int TextInputLayout_endIconMode = 5506;

    public static final int TextInputLayout_endIconTint = 5507;

    public static final int TextInputLayout_endIconTintMode = 5508;

    public static final int TextInputLayout_errorContentDescription = 5509;

    public static final int TextInputLayout_errorEnabled = 5510;

    public static final int TextInputLayout_errorIconDrawable = 5511;

    public static final int TextInputLayout_errorIconTint = 5512;

    public static final int TextInputLayout_errorIconTintMode = 5513;

    public static final int TextInputLayout_errorTextAppearance = 5514;

    public static final int TextInputLayout_errorTextColor = 5515;

    public static final int TextInputLayout_helperText = 5516;

    public static final int TextInputLayout_helperTextEnabled = 5517;

    public static final int TextInputLayout_helperTextTextAppearance = 5518;

    public static final int TextInputLayout_helperTextTextColor = 5519;

    public static final int TextInputLayout_hintAnimationEnabled = 5520;

    public static final int TextInputLayout_hintEnabled = 5521;

    public static final int TextInputLayout_hintTextAppearance = 5522;

    public static final int TextInputLayout_hintTextColor = 5523;

    public static final int TextInputLayout_passwordToggleContentDescription = 5524;

    public static final int TextInputLayout_passwordToggleDrawable = 5525;

    public static final int TextInputLayout_passwordToggleEnabled = 5526;

    public static final int TextInputLayout_passwordToggleTint = 5527;

    public static final int TextInputLayout_passwordToggleTintMode = 5528;

    public static final int TextInputLayout_placeholderText = 5529;

    public static final int TextInputLayout_placeholderTextAppearance = 5530;

    public static final int TextInputLayout_placeholderTextColor = 5531;

    public static final int TextInputLayout_prefixText = 5532;

    public static final int TextInputLayout_prefixTextAppearance = 5533;

    public static final int TextInputLayout_prefixTextColor = 5534;

    public static final int TextInputLayout_shapeAppearance = 5535;

    public static final int TextInputLayout_shapeAppearanceOverlay = 5536;

    public static final int TextInputLayout_startIconCheckable = 5537;

    public static final int TextInputLayout_startIconContentDescription = 5538;

    public static final int TextInputLayout_startIconDrawable = 5539;

    public static final int TextInputLayout_startIconTint = 5540;

    public static final int TextInputLayout_startIconTintMode = 5541;

    public static final int TextInputLayout_suffixText = 5542;

    public static final int TextInputLayout_suffixTextAppearance = 5543;

    public static final int TextInputLayout_suffixTextColor = 5544;

    /**
     * Theme spans 5545 to 5652, 108 entries, about 31% of the 350.
     */
    public static final int Theme_actionBarDivider = 5545;

    public static final int Theme_actionBarItemBackground = 5546;

    public static final int Theme_actionBarPopupTheme = 5547;

    public static final int Theme_actionBarSize = 5548;

    public static final int Theme_actionBarSplitStyle = 5549;

    public static final int Theme_actionBarStyle = 5550;

    public static final int Theme_actionBarTabBarStyle = 5551;

    public static final int Theme_actionBarTabStyle = 5552;

    public static final int Theme_actionBarTabTextStyle = 5553;

    public static final int Theme_actionBarTheme = 5554;

    public static final int Theme_actionBarWidgetTheme = 5555;

    public static final int Theme_actionButtonStyle = 5556;

    public static final int Theme_actionDropDownStyle = 5557;

    public static final int Theme_actionMenuTextAppearance = 5558;

    public static final int Theme_actionMenuTextColor = 5559;

    public static final int Theme_actionModeBackground = 5560;

    public static final int Theme_actionModeCloseButtonStyle = 5561;

    public static final int Theme_actionModeCloseDrawable = 5562;

    public static final int Theme_actionModeCopyDrawable = 5563;

    public static final int Theme_actionModeCutDrawable = 5564;

    public static final int Theme_actionModeFindDrawable = 5565;

    public static final int Theme_actionModePasteDrawable = 5566;

    public static final int Theme_actionModePopupWindowStyle = 5567;

    public static final int Theme_actionModeSelectAllDrawable = 5568;

    public static final int Theme_actionModeShareDrawable = 5569;

    public static final int Theme_actionModeSplitBackground = 5570;

    public static final int Theme_actionModeStyle = 5571;

    public static final int Theme_actionModeWebSearchDrawable = 5572;

    public static final int Theme_actionOverflowButtonStyle = 5573;

    public static final int Theme_actionOverflowMenuStyle = 5574;

    public static final int Theme_activityChooserViewStyle = 5575;

    public static final int Theme_alertDialogButtonGroupStyle = 5576;

    public static final int Theme_alertDialogCenterButtons = 5577;

    public static final int Theme_alertDialogStyle = 5578;

    public static final int Theme_alertDialogTheme = 5579;

    /**
     * Theme_android_windowAnimationStyle and Theme_android_windowIsFloating sit between
     * alertDialogTheme and autoCompleteTextViewStyle because "al" < "an" < "au".
     */
    public static final int Theme_android_windowAnimationStyle = 5580;

    public static final int Theme_android_windowIsFloating = 5581;

    public static final int Theme_autoCompleteTextViewStyle = 5582;

    public static final int Theme_borderlessButtonStyle = 5583;

    public static final int Theme_buttonBarButtonStyle = 5584;

    public static final int Theme_buttonBarNegativeButtonStyle = 5585;

    public static final int Theme_buttonBarNeutralButtonStyle = 5586;

    public static final int Theme_buttonBarPositiveButtonStyle = 5587;

    public static final int Theme_buttonBarStyle = 5588;

    public static final int Theme_buttonStyle = 5589;

    public static final int Theme_buttonStyleSmall = 5590;

    public static final int Theme_checkboxStyle = 5591;

    public static final int Theme_checkedTextViewStyle = 5592;

    public static final int Theme_colorAccent = 5593;

    public static final int Theme_colorButtonNormal = 5594;

    public static final int Theme_colorControlActivated = 5595;

    public static final int Theme_colorControlHighlight = 5596;

    public static final int Theme_colorControlNormal = 5597;

    public static final int Theme_colorPrimary = 5598;

    public static final int Theme_colorPrimaryDark = 5599;

    public static final int Theme_colorSwitchThumbNormal = 5600;

    public static final int Theme_controlBackground = 5601;

    public static final int Theme_dialogPreferredPadding = 5602;

    public static final int Theme_dialogTheme = 5603;

    public static final int Theme_dividerHorizontal = 5604;

    public static final int Theme_dividerVertical = 5605;

    public static final int Theme_dropDownListViewStyle = 5606;

    public static final int Theme_dropdownListPreferredItemHeight = 5607;

    public static final int Theme_editTextBackground = 5608;

    public static final int Theme_editTextColor = 5609;

    public static final int Theme_editTextStyle = 5610;

    public static final int Theme_homeAsUpIndicator = 5611;

    public static final int Theme_listChoiceBackgroundIndicator = 5612;

    public static final int Theme_listDividerAlertDialog = 5613;

    public static final int Theme_listPopupWindowStyle = 5614;

    public static final int Theme_listPreferredItemHeight = 5615;

    public static final int Theme_listPreferredItemHeightLarge = 5616;

    public static final int Theme_listPreferredItemHeightSmall = 5617;

    public static final int Theme_listPreferredItemPaddingLeft = 5618;

    public static final int Theme_listPreferredItemPaddingRight = 5619;

    public static final int Theme_panelBackground = 5620;

    public static final int Theme_panelMenuListTheme = 5621;

    public static final int Theme_panelMenuListWidth = 5622;

    public static final int Theme_popupMenuStyle = 5623;

    public static final int Theme_popupWindowStyle = 5624;

    public static final int Theme_radioButtonStyle = 5625;

    public static final int Theme_ratingBarStyle = 5626;

    public static final int Theme_searchViewStyle = 5627;

    public static final int Theme_selectableItemBackground = 5628;

    public static final int Theme_selectableItemBackgroundBorderless = 5629;

    public static final int Theme_spinnerDropDownItemStyle = 5630;

    public static final int Theme_spinnerStyle = 5631;

    public static final int Theme_switchStyle = 5632;

    public static final int Theme_textAppearanceLargePopupMenu = 5633;

    public static final int Theme_textAppearanceListItem = 5634;

    public static final int Theme_textAppearanceListItemSmall = 5635;

    public static final int Theme_textAppearanceSearchResultSubtitle = 5636;

    public static final int Theme_textAppearanceSearchResultTitle = 5637;

    public static final int Theme_textAppearanceSmallPopupMenu = 5638;

    public static final int Theme_textColorAlertDialogListItem = 5639;

    public static final int Theme_textColorSearchUrl = 5640;

    public static final int Theme_toolbarNavigationButtonStyle = 5641;

    public static final int Theme_toolbarStyle = 5642;

    public static final int Theme_windowActionBar = 5643;

    public static final int Theme_windowActionBarOverlay = 5644;

    public static final int Theme_windowActionModeOverlay = 5645;

    public static final int Theme_windowFixedHeightMajor = 5646;

    public static final int Theme_windowFixedHeightMinor = 5647;

    public static final int Theme_windowFixedWidthMajor = 5648;

    public static final int Theme_windowFixedWidthMinor = 5649;

    public static final int Theme_windowMinWidthMajor = 5650;

    public static final int Theme_windowMinWidthMinor = 5651;

    public static final int Theme_windowNoTitle = 5652;

    /**
     * ThemeEnforcement follows Theme, starting at 5653, because the shorter prefix sorts first.
     */
    public static final int ThemeEnforcement_android_textAppearance = 5653;

    public static final int ThemeEnforcement_enforceMaterialTheme = 5654;

    public static final int ThemeEnforcement_enforceTextAppearance = 5655;

    /**
     * Toolbar begins at 5656. contentInsetEndWithActions, at 5662, holds the highest value in this
     * class.
     */
    public static final int Toolbar_android_gravity = 5656;

    public static final int Toolbar_android_minHeight = 5657;

    public static final int Toolbar_buttonGravity = 5658;

    public static final int Toolbar_collapseContentDescription = 5659;

    public static final int Toolbar_collapseIcon = 5660;

    public static final int Toolbar_contentInsetEnd = 5661;

    public static final int Toolbar_contentInsetEndWithActions = 5662;
  }
}
