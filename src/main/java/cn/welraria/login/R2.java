/*
 * Holds named int constants in six nested classes (styleable, style, attr, array, anim and id),
 * with no methods or mutable state, so no call order applies. Each is a static final int set from
 * a literal, which makes it a compile-time constant. Java copies the number into every class that
 * reads it, so an edited value reaches those classes only after they are recompiled, and the
 * constants can serve as annotation arguments or case labels. The classes use the separate ranges
 * anim 1–53, array 54–66, attr 661–1036, id 2001–2014, style 3576–3783 and styleable 4659–5740.
 * Within a class, values follow name order, compared by character code.
 */
package cn.welraria.login;

/**
 * Generated resource-ID holder. Holds the styleable index constants from CalendarView through
 * CountDownView.
 */
public final class R2 {
  /**
   * Values here form two consecutive runs: 4659–4975 (317 constants) and 5313–5740 (428
   * constants), 745 in all. The step between them is 5313 − 4975 = 338, and no constant in this
   * file takes a value inside that gap. Names are ordered by their group part first and their
   * attribute part second. So ChipGroup_checkedChip (4779) follows Chip_textStartPadding (4778),
   * even though a whole-name comparison would put 'G' (0x47) before '_' (0x5F).
   */
  public static final class styleable {
    /**
     * The CalendarView block spans 4659–4724, which is 4724 − 4659 + 1 = 66 constants. Its
     * attribute parts also appear in attr under different numbers. For example,
     * other_month_lunar_text_color is 662 in attr but CalendarView_other_month_lunar_text_color is
     * 4683 here, so the two classes' constants cannot stand in for each other.
     */
    public static final int CalendarView_calendar_height = 4659;
    public static final int CalendarView_calendar_match_parent = 4660;
    /**
     * A name that is a prefix of another sorts first, so calendar_padding (4661) comes before
     * calendar_padding_left (4662) and calendar_padding_right (4663). Between those two, 'l' sorts
     * before 'r'.
     */
    public static final int CalendarView_calendar_padding = 4661;
    public static final int CalendarView_calendar_padding_left = 4662;
    public static final int CalendarView_calendar_padding_right = 4663;
    /**
     * The lunar variants come before the plain ones: current_day_lunar_text_color (4664) precedes
     * current_day_text_color (4665) because 'l' (0x6C) is below 't' (0x74). The same holds for
     * current_month_* at 4666 and 4667.
     */
    public static final int CalendarView_current_day_lunar_text_color = 4664;
    public static final int CalendarView_current_day_text_color = 4665;
    public static final int CalendarView_current_month_lunar_text_color = 4666;
    public static final int CalendarView_current_month_text_color = 4667;
    public static final int CalendarView_day_text_size = 4668;
    public static final int CalendarView_lunar_text_size = 4669;
    /**
     * Three max_ names come in character order: multi_select (4670), select_range (4671), then
     * year (4672), since 'm' < 's' < 'y'. max_year is followed by its longer forms max_year_day
     * (4673) and max_year_month (4674).
     */
    public static final int CalendarView_max_multi_select_size = 4670;
    public static final int CalendarView_max_select_range = 4671;
    public static final int CalendarView_max_year = 4672;
    public static final int CalendarView_max_year_day = 4673;
    public static final int CalendarView_max_year_month = 4674;
    /**
     * min_select_range (4675) comes after every max_ name because "mi" sorts above "ma". The
     * min_year trio then repeats the max_year pattern at 4676–4678.
     */
    public static final int CalendarView_min_select_range = 4675;
    public static final int CalendarView_min_year = 4676;
    public static final int CalendarView_min_year_day = 4677;
    public static final int CalendarView_min_year_month = 4678;
    /**
     * month_view (4679) precedes month_view_auto_select_day, month_view_scrollable and
     * month_view_show_mode (4680–4682). Among those three, 'a' < 's', and "scr" sorts below "sho".
     */
    public static final int CalendarView_month_view = 4679;
    public static final int CalendarView_month_view_auto_select_day = 4680;
    public static final int CalendarView_month_view_scrollable = 4681;
    public static final int CalendarView_month_view_show_mode = 4682;
    public static final int CalendarView_other_month_lunar_text_color = 4683;
    public static final int CalendarView_other_month_text_color = 4684;
    /**
     * scheme_text (4687) sits directly before scheme_text_color (4688) under the prefix rule. Both
     * come after scheme_month_text_color (4686) because 'm' < 't'.
     */
    public static final int CalendarView_scheme_lunar_text_color = 4685;
    public static final int CalendarView_scheme_month_text_color = 4686;
    public static final int CalendarView_scheme_text = 4687;
    public static final int CalendarView_scheme_text_color = 4688;
    public static final int CalendarView_scheme_theme_color = 4689;
    /**
     * select_mode (4690) precedes selected_lunar_text_color (4691) because '_' (0x5F) is below 'e'
     * (0x65). Any name with an underscore at the point where another name continues with a
     * lowercase letter sorts first.
     */
    public static final int CalendarView_select_mode = 4690;
    public static final int CalendarView_selected_lunar_text_color = 4691;
    public static final int CalendarView_selected_text_color = 4692;
    public static final int CalendarView_selected_theme_color = 4693;
    /**
     * The ten week_ entries run 4694–4703. The attr class has week_background through
     * week_view_scrollable at 987–996, also ten. Each pair differs by 4707, so a value taken from
     * one class names a different constant in the other.
     */
    public static final int CalendarView_week_background = 4694;
    public static final int CalendarView_week_bar_height = 4695;
    public static final int CalendarView_week_bar_view = 4696;
    public static final int CalendarView_week_line_background = 4697;
    public static final int CalendarView_week_line_margin = 4698;
    public static final int CalendarView_week_start_with = 4699;
    public static final int CalendarView_week_text_color = 4700;
    public static final int CalendarView_week_text_size = 4701;
    public static final int CalendarView_week_view = 4702;
    public static final int CalendarView_week_view_scrollable = 4703;
    /**
     * The 21 year_view entries run 4704–4724, closing the CalendarView block. The attr class holds
     * the same 21 suffixes at 1015–1035, again as distinct numbers.
     */
    public static final int CalendarView_year_view = 4704;
    public static final int CalendarView_year_view_background = 4705;
    public static final int CalendarView_year_view_current_day_text_color = 4706;
    public static final int CalendarView_year_view_day_text_color = 4707;
    public static final int CalendarView_year_view_day_text_size = 4708;
    public static final int CalendarView_year_view_month_height = 4709;
    public static final int CalendarView_year_view_month_padding_bottom = 4710;
    public static final int CalendarView_year_view_month_padding_left = 4711;
    public static final int CalendarView_year_view_month_padding_right = 4712;
    public static final int CalendarView_year_view_month_padding_top = 4713;
    public static final int CalendarView_year_view_month_text_color = 4714;
    public static final int CalendarView_year_view_month_text_size = 4715;
    public static final int CalendarView_year_view_padding = 4716;
    public static final int CalendarView_year_view_padding_left = 4717;
    public static final int CalendarView_year_view_padding_right = 4718;
    public static final int CalendarView_year_view_scheme_color = 4719;
    public static final int CalendarView_year_view_scrollable = 4720;
    public static final int CalendarView_year_view_select_text_color = 4721;
    public static final int CalendarView_year_view_week_height = 4722;
    public static final int CalendarView_year_view_week_text_color = 4723;
    public static final int CalendarView_year_view_week_text_size = 4724;
    /**
     * The CardView block spans 4725–4737, 13 constants. The android_ entries open it because 'a'
     * sorts before 'c', and android_minHeight (4725) precedes android_minWidth (4726) because 'H'
     * < 'W'.
     */
    public static final int CardView_android_minHeight = 4725;
    public static final int CardView_android_minWidth = 4726;
    public static final int CardView_cardBackgroundColor = 4727;
    public static final int CardView_cardCornerRadius = 4728;
    public static final int CardView_cardElevation = 4729;
    public static final int CardView_cardMaxElevation = 4730;
    public static final int CardView_cardPreventCornerOverlap = 4731;
    public static final int CardView_cardUseCompatPadding = 4732;
    /**
     * contentPadding (4733) precedes its four sides, Bottom, Left, Right and Top (4734–4737),
     * which follow the order B < L < R < T.
     */
    public static final int CardView_contentPadding = 4733;
    public static final int CardView_contentPaddingBottom = 4734;
    public static final int CardView_contentPaddingLeft = 4735;
    public static final int CardView_contentPaddingRight = 4736;
    public static final int CardView_contentPaddingTop = 4737;
    /**
     * The Chip block spans 4738–4778, 41 constants. The six android_ entries take 4738–4743 ahead
     * of checkedIcon (4744), since "an" sorts below "ch".
     */
    public static final int Chip_android_checkable = 4738;
    public static final int Chip_android_ellipsize = 4739;
    public static final int Chip_android_maxWidth = 4740;
    public static final int Chip_android_text = 4741;
    public static final int Chip_android_textAppearance = 4742;
    public static final int Chip_android_textColor = 4743;
    /**
     * checkedIcon (4744) comes before checkedIconEnabled, checkedIconTint and checkedIconVisible
     * (4745–4747) under the prefix rule, with E < T < V. The same pattern repeats for chipIcon at
     * 4751–4755 and closeIcon at 4762–4768.
     */
    public static final int Chip_checkedIcon = 4744;
    public static final int Chip_checkedIconEnabled = 4745;
    public static final int Chip_checkedIconTint = 4746;
    public static final int Chip_checkedIconVisible = 4747;
    /**
     * chipBackgroundColor (4748) follows checkedIconVisible (4747) because "chi" sorts above
     * "che".
     */
    public static final int Chip_chipBackgroundColor = 4748;
    public static final int Chip_chipCornerRadius = 4749;
    public static final int Chip_chipEndPadding = 4750;
    public static final int Chip_chipIcon = 4751;
    public static final int Chip_chipIconEnabled = 4752;
    public static final int Chip_chipIconSize = 4753;
    public static final int Chip_chipIconTint = 4754;
    public static final int Chip_chipIconVisible = 4755;
    public static final int Chip_chipMinHeight = 4756;
    public static final int Chip_chipMinTouchTargetSize = 4757;
    public static final int Chip_chipStartPadding = 4758;
    public static final int Chip_chipStrokeColor = 4759;
    public static final int Chip_chipStrokeWidth = 4760;
    public static final int Chip_chipSurfaceColor = 4761;
    public static final int Chip_closeIcon = 4762;
    public static final int Chip_closeIconEnabled = 4763;
    public static final int Chip_closeIconEndPadding = 4764;
    public static final int Chip_closeIconSize = 4765;
    public static final int Chip_closeIconStartPadding = 4766;
    public static final int Chip_closeIconTint = 4767;
    public static final int Chip_closeIconVisible = 4768;
    /**
     * ensureMinTouchTargetSize (4769) is the only 'e' name in the block. It falls between
     * closeIconVisible (4768) and hideMotionSpec (4770).
     */
    public static final int Chip_ensureMinTouchTargetSize = 4769;
    public static final int Chip_hideMotionSpec = 4770;
    public static final int Chip_iconEndPadding = 4771;
    public static final int Chip_iconStartPadding = 4772;
    public static final int Chip_rippleColor = 4773;
    /**
     * shapeAppearance (4774) and shapeAppearanceOverlay (4775) recur under ShapeableImageView
     * (5327–5328), TextInputLayout (5535–5536) and attr (797, 800). That makes four different
     * numbers for the same suffix.
     */
    public static final int Chip_shapeAppearance = 4774;
    public static final int Chip_shapeAppearanceOverlay = 4775;
    public static final int Chip_showMotionSpec = 4776;
    public static final int Chip_textEndPadding = 4777;
    public static final int Chip_textStartPadding = 4778;
    /**
     * The ChipGroup block spans 4779–4785, 7 constants. It follows every Chip_ entry because
     * groups are compared by group name alone, and "Chip" is a prefix of "ChipGroup".
     */
    public static final int ChipGroup_checkedChip = 4779;
    public static final int ChipGroup_chipSpacing = 4780;
    public static final int ChipGroup_chipSpacingHorizontal = 4781;
    public static final int ChipGroup_chipSpacingVertical = 4782;
    public static final int ChipGroup_selectionRequired = 4783;
    public static final int ChipGroup_singleLine = 4784;
    public static final int ChipGroup_singleSelection = 4785;
    /**
     * The CircleUserImageView block spans 4786–4789, 4 constants. The three civ_border_ names come
     * before civ_fill_color because 'b' < 'f'.
     */
    public static final int CircleUserImageView_civ_border_color = 4786;
    public static final int CircleUserImageView_civ_border_overlay = 4787;
    public static final int CircleUserImageView_civ_border_width = 4788;
    public static final int CircleUserImageView_civ_fill_color = 4789;
    /**
     * The CityPickerView block spans 4790–4797, 8 constants. The text_ names come before title_
     * because 'e' < 'i', and wheel_ names close the block.
     */
    public static final int CityPickerView_citypicker_text_cancel_color = 4790;
    public static final int CityPickerView_citypicker_text_confirm_color = 4791;
    public static final int CityPickerView_citypicker_title_action_size = 4792;
    public static final int CityPickerView_citypicker_title_background = 4793;
    public static final int CityPickerView_citypicker_title_text_size = 4794;
    public static final int CityPickerView_citypicker_wheel_color = 4795;
    public static final int CityPickerView_citypicker_wheel_text_color = 4796;
    public static final int CityPickerView_citypicker_wheel_text_size = 4797;
    /**
     * The CollapsingToolbarLayout block spans 4798–4814, 17 constants. expandedTitleMargin (4802)
     * precedes its Bottom, End, Start and Top forms (4803–4806).
     */
    public static final int CollapsingToolbarLayout_collapsedTitleGravity = 4798;
    public static final int CollapsingToolbarLayout_collapsedTitleTextAppearance = 4799;
    public static final int CollapsingToolbarLayout_contentScrim = 4800;
    public static final int CollapsingToolbarLayout_expandedTitleGravity = 4801;
    public static final int CollapsingToolbarLayout_expandedTitleMargin = 4802;
    public static final int CollapsingToolbarLayout_expandedTitleMarginBottom = 4803;
    public static final int CollapsingToolbarLayout_expandedTitleMarginEnd = 4804;
    public static final int CollapsingToolbarLayout_expandedTitleMarginStart = 4805;
    public static final int CollapsingToolbarLayout_expandedTitleMarginTop = 4806;
    public static final int CollapsingToolbarLayout_expandedTitleTextAppearance = 4807;
    public static final int CollapsingToolbarLayout_maxLines = 4808;
    public static final int CollapsingToolbarLayout_scrimAnimationDuration = 4809;
    public static final int CollapsingToolbarLayout_scrimVisibleHeightTrigger = 4810;
    public static final int CollapsingToolbarLayout_statusBarScrim = 4811;
    public static final int CollapsingToolbarLayout_title = 4812;
    public static final int CollapsingToolbarLayout_titleEnabled = 4813;
    public static final int CollapsingToolbarLayout_toolbarId = 4814;
    /**
     * CollapsingToolbarLayout_Layout takes 4815–4816, after toolbarId (4814). A whole-name
     * comparison would have put 'L' (0x4C) before 't' (0x74), so this shows again that group names
     * are compared on their own.
     */
    public static final int CollapsingToolbarLayout_Layout_layout_collapseMode = 4815;
    public static final int CollapsingToolbarLayout_Layout_layout_collapseParallaxMultiplier = 4816;
    /**
     * The ColorStateListItem block spans 4817–4819. alpha (4817) precedes android_alpha (4818)
     * because "al" sorts below "an".
     */
    public static final int ColorStateListItem_alpha = 4817;
    public static final int ColorStateListItem_android_alpha = 4818;
    public static final int ColorStateListItem_android_color = 4819;
    /**
     * The CompoundButton block spans 4820–4823, 4 constants. buttonTint (4822) precedes
     * buttonTintMode (4823) under the prefix rule.
     */
    public static final int CompoundButton_android_button = 4820;
    public static final int CompoundButton_buttonCompat = 4821;
    public static final int CompoundButton_buttonTint = 4822;
    public static final int CompoundButton_buttonTintMode = 4823;
    /**
     * The ConstraintLayout_Layout block spans 4824–4883, which is 4883 − 4824 + 1 = 60 constants.
     * It opens with five android_ entries at 4824–4828.
     */
    public static final int ConstraintLayout_Layout_android_maxHeight = 4824;
    public static final int ConstraintLayout_Layout_android_maxWidth = 4825;
    public static final int ConstraintLayout_Layout_android_minHeight = 4826;
    public static final int ConstraintLayout_Layout_android_minWidth = 4827;
    public static final int ConstraintLayout_Layout_android_orientation = 4828;
    public static final int ConstraintLayout_Layout_barrierAllowsGoneWidgets = 4829;
    public static final int ConstraintLayout_Layout_barrierDirection = 4830;
    public static final int ConstraintLayout_Layout_chainUseRtl = 4831;
    /**
     * constraintSet (4832) precedes constraint_referenced_ids (4833) because 'S' (0x53) is below
     * '_' (0x5F).
     */
    public static final int ConstraintLayout_Layout_constraintSet = 4832;
    public static final int ConstraintLayout_Layout_constraint_referenced_ids = 4833;
    /**
     * layout_constrainedHeight (4834) and layout_constrainedWidth (4835) come before every
     * layout_constraint name because "constraine" sorts below "constraint" ('e' < 't').
     */
    public static final int ConstraintLayout_Layout_layout_constrainedHeight = 4834;
    public static final int ConstraintLayout_Layout_layout_constrainedWidth = 4835;
    public static final int ConstraintLayout_Layout_layout_constraintBaseline_creator = 4836;
    public static final int ConstraintLayout_Layout_layout_constraintBaseline_toBaselineOf = 4837;
    public static final int ConstraintLayout_Layout_layout_constraintBottom_creator = 4838;
    public static final int ConstraintLayout_Layout_layout_constraintBottom_toBottomOf = 4839;
    public static final int ConstraintLayout_Layout_layout_constraintBottom_toTopOf = 4840;
    /**
     * layout_constraintCircle (4841) precedes CircleAngle (4842) and CircleRadius (4843) under the
     * prefix rule.
     */
    public static final int ConstraintLayout_Layout_layout_constraintCircle = 4841;
    public static final int ConstraintLayout_Layout_layout_constraintCircleAngle = 4842;
    public static final int ConstraintLayout_Layout_layout_constraintCircleRadius = 4843;
    public static final int ConstraintLayout_Layout_layout_constraintDimensionRatio = 4844;
    public static final int ConstraintLayout_Layout_layout_constraintEnd_toEndOf = 4845;
    public static final int ConstraintLayout_Layout_layout_constraintEnd_toStartOf = 4846;
    /**
     * The three Guide entries run begin, end, percent (4847–4849) in character order.
     */
    public static final int ConstraintLayout_Layout_layout_constraintGuide_begin = 4847;
    public static final int ConstraintLayout_Layout_layout_constraintGuide_end = 4848;
    public static final int ConstraintLayout_Layout_layout_constraintGuide_percent = 4849;
    public static final int ConstraintLayout_Layout_layout_constraintHeight_default = 4850;
    public static final int ConstraintLayout_Layout_layout_constraintHeight_max = 4851;
    public static final int ConstraintLayout_Layout_layout_constraintHeight_min = 4852;
    public static final int ConstraintLayout_Layout_layout_constraintHeight_percent = 4853;
    public static final int ConstraintLayout_Layout_layout_constraintHorizontal_bias = 4854;
    public static final int ConstraintLayout_Layout_layout_constraintHorizontal_chainStyle = 4855;
    public static final int ConstraintLayout_Layout_layout_constraintHorizontal_weight = 4856;
    public static final int ConstraintLayout_Layout_layout_constraintLeft_creator = 4857;
    public static final int ConstraintLayout_Layout_layout_constraintLeft_toLeftOf = 4858;
    public static final int ConstraintLayout_Layout_layout_constraintLeft_toRightOf = 4859;
    public static final int ConstraintLayout_Layout_layout_constraintRight_creator = 4860;
    public static final int ConstraintLayout_Layout_layout_constraintRight_toLeftOf = 4861;
    public static final int ConstraintLayout_Layout_layout_constraintRight_toRightOf = 4862;
    public static final int ConstraintLayout_Layout_layout_constraintStart_toEndOf = 4863;
    public static final int ConstraintLayout_Layout_layout_constraintStart_toStartOf = 4864;
    public static final int ConstraintLayout_Layout_layout_constraintTop_creator = 4865;
    public static final int ConstraintLayout_Layout_layout_constraintTop_toBottomOf = 4866;
    public static final int ConstraintLayout_Layout_layout_constraintTop_toTopOf = 4867;
    public static final int ConstraintLayout_Layout_layout_constraintVertical_bias = 4868;
    public static final int ConstraintLayout_Layout_layout_constraintVertical_chainStyle = 4869;
    public static final int ConstraintLayout_Layout_layout_constraintVertical_weight = 4870;
    public static final int ConstraintLayout_Layout_layout_constraintWidth_default = 4871;
    public static final int ConstraintLayout_Layout_layout_constraintWidth_max = 4872;
    public static final int ConstraintLayout_Layout_layout_constraintWidth_min = 4873;
    public static final int ConstraintLayout_Layout_layout_constraintWidth_percent = 4874;
    /**
     * layout_editor_absoluteX (4875) follows all the layout_constraint names because 'c' < 'e'
     * after "layout_".
     */
    public static final int ConstraintLayout_Layout_layout_editor_absoluteX = 4875;
    public static final int ConstraintLayout_Layout_layout_editor_absoluteY = 4876;
    /**
     * The six goneMargin sides run Bottom, End, Left, Right, Start, Top (4877–4882). The same
     * suffixes in ConstraintSet sit at 4960–4965, so the two groups never share numbers.
     */
    public static final int ConstraintLayout_Layout_layout_goneMarginBottom = 4877;
    public static final int ConstraintLayout_Layout_layout_goneMarginEnd = 4878;
    public static final int ConstraintLayout_Layout_layout_goneMarginLeft = 4879;
    public static final int ConstraintLayout_Layout_layout_goneMarginRight = 4880;
    public static final int ConstraintLayout_Layout_layout_goneMarginStart = 4881;
    public static final int ConstraintLayout_Layout_layout_goneMarginTop = 4882;
    /**
     * optimizationLevel (4883) is the last entry of ConstraintLayout_Layout.
     */
    public static final int ConstraintLayout_Layout_layout_optimizationLevel = 4883;
    /**
     * ConstraintLayout_placeholder takes 4884–4885 after the whole ConstraintLayout_Layout group
     * because 'L' (0x4C) sorts below 'p' (0x70).
     */
    public static final int ConstraintLayout_placeholder_content = 4884;
    public static final int ConstraintLayout_placeholder_emptyVisibility = 4885;
    /**
     * The ConstraintSet block spans 4886–4965, 80 constants. Its 27 android_ entries fill
     * 4886–4912 before barrierAllowsGoneWidgets (4913).
     */
    public static final int ConstraintSet_android_alpha = 4886;
    public static final int ConstraintSet_android_elevation = 4887;
    public static final int ConstraintSet_android_id = 4888;
    public static final int ConstraintSet_android_layout_height = 4889;
    public static final int ConstraintSet_android_layout_marginBottom = 4890;
    public static final int ConstraintSet_android_layout_marginEnd = 4891;
    public static final int ConstraintSet_android_layout_marginLeft = 4892;
    public static final int ConstraintSet_android_layout_marginRight = 4893;
    public static final int ConstraintSet_android_layout_marginStart = 4894;
    public static final int ConstraintSet_android_layout_marginTop = 4895;
    public static final int ConstraintSet_android_layout_width = 4896;
    public static final int ConstraintSet_android_maxHeight = 4897;
    public static final int ConstraintSet_android_maxWidth = 4898;
    public static final int ConstraintSet_android_minHeight = 4899;
    public static final int ConstraintSet_android_minWidth = 4900;
    public static final int ConstraintSet_android_orientation = 4901;
    public static final int ConstraintSet_android_rotation = 4902;
    public static final int ConstraintSet_android_rotationX = 4903;
    public static final int ConstraintSet_android_rotationY = 4904;
    public static final int ConstraintSet_android_scaleX = 4905;
    public static final int ConstraintSet_android_scaleY = 4906;
    public static final int ConstraintSet_android_transformPivotX = 4907;
    public static final int ConstraintSet_android_transformPivotY = 4908;
    public static final int ConstraintSet_android_translationX = 4909;
    public static final int ConstraintSet_android_translationY = 4910;
    public static final int ConstraintSet_android_translationZ = 4911;
    public static final int ConstraintSet_android_visibility = 4912;
    /**
     * From here the ConstraintSet attribute parts mirror those of ConstraintLayout_Layout without
     * the extra "Layout_" segment, but with their own numbers. For example, barrierDirection is
     * 4830 there and 4914 here.
     */
    public static final int ConstraintSet_barrierAllowsGoneWidgets = 4913;
    public static final int ConstraintSet_barrierDirection = 4914;
    public static final int ConstraintSet_chainUseRtl = 4915;
    public static final int ConstraintSet_constraint_referenced_ids = 4916;
    public static final int ConstraintSet_layout_constrainedHeight = 4917;
    public static final int ConstraintSet_layout_constrainedWidth = 4918;
    public static final int ConstraintSet_layout_constraintBaseline_creator = 4919;
    public static final int ConstraintSet_layout_constraintBaseline_toBaselineOf = 4920;
    public static final int ConstraintSet_layout_constraintBottom_creator = 4921;
    public static final int ConstraintSet_layout_constraintBottom_toBottomOf = 4922;
    public static final int ConstraintSet_layout_constraintBottom_toTopOf = 4923;
    public static final int ConstraintSet_layout_constraintCircle = 4924;
    public static final int ConstraintSet_layout_constraintCircleAngle = 4925;
    public static final int ConstraintSet_layout_constraintCircleRadius = 4926;
    public static final int ConstraintSet_layout_constraintDimensionRatio = 4927;
    public static final int ConstraintSet_layout_constraintEnd_toEndOf = 4928;
    public static final int ConstraintSet_layout_constraintEnd_toStartOf = 4929;
    public static final int ConstraintSet_layout_constraintGuide_begin = 4930;
    public static final int ConstraintSet_layout_constraintGuide_end = 4931;
    public static final int ConstraintSet_layout_constraintGuide_percent = 4932;
    public static final int ConstraintSet_layout_constraintHeight_default = 4933;
    public static final int ConstraintSet_layout_constraintHeight_max = 4934;
    public static final int ConstraintSet_layout_constraintHeight_min = 4935;
    public static final int ConstraintSet_layout_constraintHeight_percent = 4936;
    public static final int ConstraintSet_layout_constraintHorizontal_bias = 4937;
    public static final int ConstraintSet_layout_constraintHorizontal_chainStyle = 4938;
    public static final int ConstraintSet_layout_constraintHorizontal_weight = 4939;
    public static final int ConstraintSet_layout_constraintLeft_creator = 4940;
    public static final int ConstraintSet_layout_constraintLeft_toLeftOf = 4941;
    public static final int ConstraintSet_layout_constraintLeft_toRightOf = 4942;
    public static final int ConstraintSet_layout_constraintRight_creator = 4943;
    public static final int ConstraintSet_layout_constraintRight_toLeftOf = 4944;
    public static final int ConstraintSet_layout_constraintRight_toRightOf = 4945;
    public static final int ConstraintSet_layout_constraintStart_toEndOf = 4946;
    public static final int ConstraintSet_layout_constraintStart_toStartOf = 4947;
    public static final int ConstraintSet_layout_constraintTop_creator = 4948;
    public static final int ConstraintSet_layout_constraintTop_toBottomOf = 4949;
    public static final int ConstraintSet_layout_constraintTop_toTopOf = 4950;
    public static final int ConstraintSet_layout_constraintVertical_bias = 4951;
    public static final int ConstraintSet_layout_constraintVertical_chainStyle = 4952;
    public static final int ConstraintSet_layout_constraintVertical_weight = 4953;
    public static final int ConstraintSet_layout_constraintWidth_default = 4954;
    public static final int ConstraintSet_layout_constraintWidth_max = 4955;
    public static final int ConstraintSet_layout_constraintWidth_min = 4956;
    public static final int ConstraintSet_layout_constraintWidth_percent = 4957;
    public static final int ConstraintSet_layout_editor_absoluteX = 4958;
    public static final int ConstraintSet_layout_editor_absoluteY = 4959;
    public static final int ConstraintSet_layout_goneMarginBottom = 4960;
    public static final int ConstraintSet_layout_goneMarginEnd = 4961;
    public static final int ConstraintSet_layout_goneMarginLeft = 4962;
    public static final int ConstraintSet_layout_goneMarginRight = 4963;
    public static final int ConstraintSet_layout_goneMarginStart = 4964;
    public static final int ConstraintSet_layout_goneMarginTop = 4965;
    /**
     * The CoordinatorLayout block takes 4966–4967, ahead of CoordinatorLayout_Layout, because the
     * shorter group name sorts first.
     */
    public static final int CoordinatorLayout_keylines = 4966;
    public static final int CoordinatorLayout_statusBarBackground = 4967;
    /**
     * The CoordinatorLayout_Layout block spans 4968–4974, 7 constants. layout_anchor (4969)
     * precedes layout_anchorGravity (4970) under the prefix rule.
     */
    public static final int CoordinatorLayout_Layout_android_layout_gravity = 4968;
    public static final int CoordinatorLayout_Layout_layout_anchor = 4969;
    public static final int CoordinatorLayout_Layout_layout_anchorGravity = 4970;
    public static final int CoordinatorLayout_Layout_layout_behavior = 4971;
    public static final int CoordinatorLayout_Layout_layout_dodgeInsetEdges = 4972;
    public static final int CoordinatorLayout_Layout_layout_insetEdge = 4973;
    public static final int CoordinatorLayout_Layout_layout_keyline = 4974;
    /**
     * CountDownView_bgColor is the last constant of this run and the only CountDownView entry, at
     * 4975. It is 316 above CalendarView_calendar_height at 4659, which gives 317 constants in
     * total.
     */
    public static final int CountDownView_bgColor = 4975;
    /**
     * SearchView_searchIcon opens the second run at 5313. The SearchView names shown take
     * 5313–5316.
     */
    public static final int SearchView_searchIcon = 5313;

    public static final int SearchView_submitBackground = 5314;

    public static final int SearchView_suggestionRowLayout = 5315;

    public static final int SearchView_voiceIcon = 5316;

    /**
     * The ShapeAppearance block spans 5317–5326, 10 constants. cornerFamily and cornerSize each
     * precede their four corner forms BottomLeft, BottomRight, TopLeft and TopRight.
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

    /**
     * The ShapeableImageView block spans 5327–5330 and follows ShapeAppearance because uppercase
     * 'A' (0x41) is below lowercase 'a' (0x61).
     */
    public static final int ShapeableImageView_shapeAppearance = 5327;

    public static final int ShapeableImageView_shapeAppearanceOverlay = 5328;

    public static final int ShapeableImageView_strokeColor = 5329;

    public static final int ShapeableImageView_strokeWidth = 5330;

    /**
     * The SimpleDraweeView block spans 5331–5361, 31 constants. actualImageResource,
     * actualImageScaleType and actualImageUri take 5331–5333 in R < S < U order.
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

    /**
     * The round names run roundAsCircle (5347) through roundTopStart (5355), then
     * roundWithOverlayColor (5356), then roundedCornerRadius (5357). That order holds because
     * uppercase 'W' is below lowercase 'e'.
     */
    public static final int SimpleDraweeView_roundAsCircle = 5347;

    public static final int SimpleDraweeView_roundBottomEnd = 5348;

    public static final int SimpleDraweeView_roundBottomLeft = 5349;

    public static final int SimpleDraweeView_roundBottomRight = 5350;

    public static final int SimpleDraweeView_roundBottomStart = 5351;

    public static final int SimpleDraweeView_roundTopEnd = 5352;

    public static final int SimpleDraweeView_roundTopLeft = 5353;

    public static final int SimpleDraweeView_roundTopRight = 5354;

    public static final int SimpleDraweeView_roundTopStart = 5355;

    public static final int SimpleDraweeView_roundWithOverlayColor = 5356;

    public static final int SimpleDraweeView_roundedCornerRadius = 5357;

    /**
     * The rounding names (5358–5360) follow roundedCornerRadius because "roundi" sorts above
     * "rounde".
     */
    public static final int SimpleDraweeView_roundingBorderColor = 5358;

    public static final int SimpleDraweeView_roundingBorderPadding = 5359;

    public static final int SimpleDraweeView_roundingBorderWidth = 5360;

    public static final int SimpleDraweeView_viewAspectRatio = 5361;

    /**
     * The Slider block spans 5362–5380, 19 constants. android_value (5364) precedes
     * android_valueFrom (5365) and android_valueTo (5366), with F < T.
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

    /**
     * tickColor, tickColorActive and tickColorInactive (5374–5376) repeat the pattern that
     * trackColor uses at 5377–5379: base name first, then A < I.
     */
    public static final int Slider_tickColor = 5374;

    public static final int Slider_tickColorActive = 5375;

    public static final int Slider_tickColorInactive = 5376;

    public static final int Slider_trackColor = 5377;

    public static final int Slider_trackColorActive = 5378;

    public static final int Slider_trackColorInactive = 5379;

    public static final int Slider_trackHeight = 5380;

    /**
     * The Snackbar block takes 5381–5383 and precedes SnackbarLayout because the shorter group
     * name sorts first.
     */
    public static final int Snackbar_snackbarButtonStyle = 5381;

    public static final int Snackbar_snackbarStyle = 5382;

    public static final int Snackbar_snackbarTextViewStyle = 5383;

    /**
     * The SnackbarLayout block spans 5384–5391, 8 constants.
     */
    public static final int SnackbarLayout_actionTextColorAlpha = 5384;

    public static final int SnackbarLayout_android_maxWidth = 5385;

    public static final int SnackbarLayout_animationMode = 5386;

    public static final int SnackbarLayout_backgroundOverlayColorAlpha = 5387;

    public static final int SnackbarLayout_backgroundTint = 5388;

    public static final int SnackbarLayout_backgroundTintMode = 5389;

    public static final int SnackbarLayout_elevation = 5390;

    public static final int SnackbarLayout_maxActionInlineWidth = 5391;

    /**
     * The Spinner block spans 5392–5396, with four android_ entries before popupTheme.
     */
    public static final int Spinner_android_dropDownWidth = 5392;

    public static final int Spinner_android_entries = 5393;

    public static final int Spinner_android_popupBackground = 5394;

    public static final int Spinner_android_prompt = 5395;

    public static final int Spinner_popupTheme = 5396;

    /**
     * The StateListDrawable block spans 5397–5402, 6 constants. StateListDrawableItem follows at
     * 5403.
     */
    public static final int StateListDrawable_android_constantSize = 5397;

    public static final int StateListDrawable_android_dither = 5398;

    public static final int StateListDrawable_android_enterFadeDuration = 5399;

    public static final int StateListDrawable_android_exitFadeDuration = 5400;

    public static final int StateListDrawable_android_variablePadding = 5401;

    public static final int StateListDrawable_android_visible = 5402;

    public static final int StateListDrawableItem_android_drawable = 5403;

    /**
     * StatusBarHeightView_use_type (5404) follows StateListDrawableItem because "State" sorts
     * below "Statu" ('e' < 'u').
     */
    public static final int StatusBarHeightView_use_type = 5404;

    /**
     * The SwitchButton block spans 5405–5422, 18 constants. The attr class lists the same 18 sb_
     * suffixes in the same order at 757–774, so each pair differs by 5405 − 757 = 4648, and
     * neither number can replace the other.
     */
    public static final int SwitchButton_sb_background = 5405;

    public static final int SwitchButton_sb_border_width = 5406;

    public static final int SwitchButton_sb_button_color = 5407;

    /**
     * sb_checked (5408) precedes sb_checked_color (5409), and both precede sb_checkline_color
     * (5410) because 'e' < 'l'.
     */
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

    /**
     * sb_uncheck_color (5419) precedes sb_uncheckcircle_color (5420) because '_' (0x5F) is below
     * 'c' (0x63).
     */
    public static final int SwitchButton_sb_uncheck_color = 5419;

    public static final int SwitchButton_sb_uncheckcircle_color = 5420;

    public static final int SwitchButton_sb_uncheckcircle_radius = 5421;

    public static final int SwitchButton_sb_uncheckcircle_width = 5422;

    /**
     * The SwitchCompat block spans 5423–5436, 14 constants. thumbTint and thumbTintMode come in
     * prefix order, as do trackTint and trackTintMode.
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

    /**
     * SwitchMaterial_useMaterialThemeColors (5437) is the single entry of its group.
     */
    public static final int SwitchMaterial_useMaterialThemeColors = 5437;

    /**
     * The TabItem block spans 5438–5440. TabLayout follows it because 'I' sorts below 'L'.
     */
    public static final int TabItem_android_icon = 5438;

    public static final int TabItem_android_layout = 5439;

    public static final int TabItem_android_text = 5440;

    /**
     * The TabLayout block spans 5441–5465, 25 constants. tabIndicator (5446) precedes its five
     * longer forms at 5447–5451.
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

    /**
     * tabPadding (5456) precedes its Bottom, End, Start and Top forms (5457–5460).
     */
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
     * The TextAppearance block spans 5466–5481, 16 constants. TextAppearance_android_fontFamily
     * (5466) and TextAppearance_fontFamily (5478) are separate constants.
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

    /**
     * TextInputEditText (5482) precedes TextInputLayout because 'E' < 'L'.
     */
    public static final int TextInputEditText_textInputLayoutFocusedRectEnabled = 5482;

    /**
     * The TextInputLayout block spans 5483–5544, which is 5544 − 5483 + 1 = 62 constants, the
     * largest group in the second run after Theme.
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

    /**
     * boxStrokeColor (5493), boxStrokeErrorColor (5494), boxStrokeWidth (5495) and
     * boxStrokeWidthFocused (5496) follow C < E < W, then the prefix rule.
     */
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

    /**
     * endIcon has six entries (5503–5508), including endIconMode. startIcon has five (5537–5541)
     * and no Mode entry.
     */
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

    /**
     * The five passwordToggle entries take 5524–5528, with Tint before TintMode.
     */
    public static final int TextInputLayout_passwordToggleContentDescription = 5524;

    public static final int TextInputLayout_passwordToggleDrawable = 5525;

    public static final int TextInputLayout_passwordToggleEnabled = 5526;

    public static final int TextInputLayout_passwordToggleTint = 5527;

    public static final int TextInputLayout_passwordToggleTintMode = 5528;

    public static final int TextInputLayout_placeholderText = 5529;

    public static final int TextInputLayout_placeholderTextAppearance = 5530;

    public static final int TextInputLayout_placeholderTextColor = 5531;

    /**
     * prefixText (5532) precedes prefixTextAppearance and prefixTextColor, and suffixText repeats
     * that shape at 5542–5544.
     */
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
     * The Theme block spans 5545–5652, 108 constants, the largest group in this class.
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
     * Here the android_ entries sit mid-block rather than first. android_windowAnimationStyle
     * (5580) follows alertDialogTheme (5579) because "al" < "an", and it precedes
     * autoCompleteTextViewStyle (5582) because 'n' < 'u'.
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

    /**
     * listPreferredItemHeight (5615) precedes its Large (5616) and Small (5617) forms, with 'L' <
     * 'S'.
     */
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

    /**
     * The ten window entries take 5643–5652. The attr class holds the same suffixes at 1002–1011,
     * so each pair differs by 4641.
     */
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
     * ThemeEnforcement takes 5653–5655 after all of Theme, even though whole names would place 'E'
     * (0x45) before '_' (0x5F).
     */
    public static final int ThemeEnforcement_android_textAppearance = 5653;

    public static final int ThemeEnforcement_enforceMaterialTheme = 5654;

    public static final int ThemeEnforcement_enforceTextAppearance = 5655;

    /**
     * The Toolbar block spans 5656–5685, 30 constants. contentInsetEnd (5661) precedes
     * contentInsetEndWithActions (5662) under the prefix rule.
     */
    public static final int Toolbar_android_gravity = 5656;

    public static final int Toolbar_android_minHeight = 5657;

    public static final int Toolbar_buttonGravity = 5658;

    public static final int Toolbar_collapseContentDescription = 5659;

    public static final int Toolbar_collapseIcon = 5660;

    public static final int Toolbar_contentInsetEnd = 5661;

    public static final int Toolbar_contentInsetEndWithActions = 5662;
        /**
         * contentInsetLeft, Right, Start and StartWithNavigation continue the run at 5663–5666.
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
        /**
         * title (5677) and titleMargin (5678) precede the four margin sides (5679–5682).
         * titleMargins (5683) comes after them because uppercase 'T' (0x54) is below 's' (0x73).
         */
        public static final int Toolbar_title = 5677;
        public static final int Toolbar_titleMargin = 5678;
        public static final int Toolbar_titleMarginBottom = 5679;
        public static final int Toolbar_titleMarginEnd = 5680;
        public static final int Toolbar_titleMarginStart = 5681;
        public static final int Toolbar_titleMarginTop = 5682;
        public static final int Toolbar_titleMargins = 5683;
        public static final int Toolbar_titleTextAppearance = 5684;
        public static final int Toolbar_titleTextColor = 5685;
        /**
         * The Tooltip block spans 5686–5692, 7 constants. It follows Toolbar because "Toolb" sorts
         * below "Toolt".
         */
        public static final int Tooltip_android_layout_margin = 5686;
        public static final int Tooltip_android_minHeight = 5687;
        public static final int Tooltip_android_minWidth = 5688;
        public static final int Tooltip_android_padding = 5689;
        public static final int Tooltip_android_text = 5690;
        public static final int Tooltip_android_textAppearance = 5691;
        public static final int Tooltip_backgroundTint = 5692;
        /**
         * The TwinklingRefreshLayout block spans 5693–5710, 18 constants. The attr class lists the
         * same tr_ suffixes at 952–969, so each pair differs by 4741.
         */
        public static final int TwinklingRefreshLayout_tr_autoLoadMore = 5693;
        public static final int TwinklingRefreshLayout_tr_bottomView = 5694;
        public static final int TwinklingRefreshLayout_tr_bottom_height = 5695;
        public static final int TwinklingRefreshLayout_tr_enable_keepIView = 5696;
        public static final int TwinklingRefreshLayout_tr_enable_loadmore = 5697;
        public static final int TwinklingRefreshLayout_tr_enable_overscroll = 5698;
        public static final int TwinklingRefreshLayout_tr_enable_refresh = 5699;
        /**
         * tr_floatRefresh (5700) precedes tr_head_height (5701). tr_headerView (5702) comes after
         * tr_head_height because '_' is below 'e'.
         */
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
         * The VerticalProgressView block spans 5711–5718, 8 constants. The attr class holds the
         * matching progress_view_ suffixes at 716–723.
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
         * The View block spans 5719–5723. View_android_theme (5720) and View_theme (5723) are
         * different constants.
         */
        public static final int View_android_focusable = 5719;
        public static final int View_android_theme = 5720;
        public static final int View_paddingEnd = 5721;
        public static final int View_paddingStart = 5722;
        public static final int View_theme = 5723;
        /**
         * The ViewBackgroundHelper block spans 5724–5726. ViewPager2 (5727) and ViewStubCompat
         * (5728–5730) follow in B < P < S order.
         */
        public static final int ViewBackgroundHelper_android_background = 5724;
        public static final int ViewBackgroundHelper_backgroundTint = 5725;
        public static final int ViewBackgroundHelper_backgroundTintMode = 5726;
        public static final int ViewPager2_android_orientation = 5727;
        public static final int ViewStubCompat_android_id = 5728;
        public static final int ViewStubCompat_android_inflatedId = 5729;
        public static final int ViewStubCompat_android_layout = 5730;
        /**
         * The YearPicker block takes 5731–5732, with endYear before startYear. The attr class has
         * startYear at 827.
         */
        public static final int YearPicker_endYear = 5731;
        public static final int YearPicker_startYear = 5732;
        /**
         * verticalProgress comes last, at 5733–5740, because a lowercase 'v' sorts above every
         * uppercase group name. The ordering is therefore case-sensitive. 5740 is the largest
         * value in the file.
         */
        public static final int verticalProgress_progress_border_color = 5733;
        public static final int verticalProgress_progress_border_enable = 5734;
        public static final int verticalProgress_progress_border_width = 5735;
        public static final int verticalProgress_progress_end_color = 5736;
        public static final int verticalProgress_progress_gradient_enable = 5737;
        public static final int verticalProgress_progress_radius = 5738;
        public static final int verticalProgress_progress_solid_color = 5739;
        /**
         * verticalProgress_progress_start_color (5740) closes the class. The same eight suffixes
         * appear in attr at 708–715.
         */
        public static final int verticalProgress_progress_start_color = 5740;
  }

    /**
     * The style class spans 3576–3783, which is 3783 − 3576 + 1 = 208 constants. Names here use
     * underscores between segments, and ordering compares whole names by character code.
     */
    public static final class style {
        /**
         * ActionSheetStyleIOS6 (3576) and ActionSheetStyleIOS7 (3577) order by the final digit.
         */
        public static final int ActionSheetStyleIOS6 = 3576;
        public static final int ActionSheetStyleIOS7 = 3577;
        public static final int AlertDialog_AppCompat = 3578;
        public static final int AlertDialog_AppCompat_Light = 3579;
        /**
         * AndroidThemeColorAccentYellow (3580) follows AlertDialog_AppCompat_Light (3579) because
         * "Al" < "An".
         */
        public static final int AndroidThemeColorAccentYellow = 3580;
        /**
         * AnimBottom (3581) precedes Animation_AppCompat_Dialog (3582) because uppercase 'B'
         * (0x42) is below lowercase 'a' (0x61).
         */
        public static final int AnimBottom = 3581;
        public static final int Animation_AppCompat_Dialog = 3582;
        public static final int Animation_AppCompat_DropDownUp = 3583;
        public static final int Animation_AppCompat_Tooltip = 3584;
        public static final int Animation_Design_BottomSheetDialog = 3585;
        public static final int Animation_MaterialComponents_BottomSheetDialog = 3586;
        /**
         * AppTheme (3587) is the only entry between the Animation_ names and the Base_ block.
         */
        public static final int AppTheme = 3587;
        public static final int Base_AlertDialog_AppCompat = 3588;
        public static final int Base_AlertDialog_AppCompat_Light = 3589;
        public static final int Base_Animation_AppCompat_Dialog = 3590;
        public static final int Base_Animation_AppCompat_DropDownUp = 3591;
        public static final int Base_Animation_AppCompat_Tooltip = 3592;
        public static final int Base_CardView = 3593;
        /**
         * Base_DialogWindowTitleBackground_AppCompat (3594) precedes
         * Base_DialogWindowTitle_AppCompat (3595) because 'B' (0x42) is below '_' (0x5F).
         */
        public static final int Base_DialogWindowTitleBackground_AppCompat = 3594;
        public static final int Base_DialogWindowTitle_AppCompat = 3595;
        public static final int Base_MaterialAlertDialog_MaterialComponents_Title_Icon = 3596;
        public static final int Base_MaterialAlertDialog_MaterialComponents_Title_Panel = 3597;
        public static final int Base_MaterialAlertDialog_MaterialComponents_Title_Text = 3598;
        /**
         * Base_TextAppearance_AppCompat (3599) opens a run of AppCompat text appearances that
         * lasts to 3643. Body1 precedes Body2, and Display1 through Display4 follow the digits.
         */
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
        /**
         * Large_Inverse (3611) precedes Light_Widget_PopupMenu_Large (3612) because "La" < "Li".
         */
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
        /**
         * The MaterialComponents text appearances (3644–3647) follow the AppCompat ones because
         * 'A' < 'M'. The Widget ones come next, at 3648–3650.
         */
        public static final int Base_TextAppearance_MaterialComponents_Badge = 3644;
        public static final int Base_TextAppearance_MaterialComponents_Button = 3645;
        public static final int Base_TextAppearance_MaterialComponents_Headline6 = 3646;
        public static final int Base_TextAppearance_MaterialComponents_Subtitle2 = 3647;
        public static final int Base_TextAppearance_Widget_AppCompat_ExpandedMenu_Item = 3648;
        public static final int Base_TextAppearance_Widget_AppCompat_Toolbar_Subtitle = 3649;
        public static final int Base_TextAppearance_Widget_AppCompat_Toolbar_Title = 3650;
        /**
         * Base_ThemeOverlay_AppCompat (3651) and its relatives take 3651–3662, all before
         * Base_Theme_AppCompat (3663), because 'O' (0x4F) is below '_' (0x5F).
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
        /**
         * Base_Theme_AppCompat_DialogWhenLarge (3666) precedes Base_Theme_AppCompat_Dialog_Alert
         * (3667) because 'W' (0x57) is below '_'.
         */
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
        /**
         * The Base_Theme_MaterialComponents names take 3677–3695, 19 constants, after the 14
         * AppCompat themes at 3663–3676.
         */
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
         * The versioned Base_V names compare digit by digit rather than as numbers. V11, V12 and
         * V14 come first (3696–3712), then V21 through V28 (3713–3730).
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
        /**
         * Base_V7_ThemeOverlay_AppCompat_Dialog (3731) follows Base_V28_Theme_AppCompat_Light
         * (3730), since the character '7' is above '2' even though 7 is below 28.
         */
        public static final int Base_V7_ThemeOverlay_AppCompat_Dialog = 3731;
        public static final int Base_V7_Theme_AppCompat = 3732;
        public static final int Base_V7_Theme_AppCompat_Dialog = 3733;
        public static final int Base_V7_Theme_AppCompat_Light = 3734;
        public static final int Base_V7_Theme_AppCompat_Light_Dialog = 3735;
        public static final int Base_V7_Widget_AppCompat_AutoCompleteTextView = 3736;
        public static final int Base_V7_Widget_AppCompat_EditText = 3737;
        public static final int Base_V7_Widget_AppCompat_Toolbar = 3738;
        /**
         * The Base_Widget names start at 3739, after every Base_V name, because 'V' < 'W'.
         */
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
        /**
         * Base_Widget_AppCompat_ButtonBar (3751) and ButtonBar_AlertDialog (3752) precede
         * Button_Borderless (3753) because 'B' (0x42) is below '_' (0x5F).
         */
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
        /**
         * The Light_ widget styles take 3766–3773 between ImageButton and ListMenuView, since
         * "Lig" sorts below "Lis".
         */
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
         * Base_Widget_AppCompat_ProgressBar_Horizontal (3783) is the largest style value.
         */
        public static final int Base_Widget_AppCompat_ProgressBar_Horizontal = 3783;
    }
    /**
     * The attr class spans 661–1036, which is 1036 − 661 + 1 = 376 constants. Many names here
     * reappear as suffixes in styleable, always with different numbers.
     */
    public static final class attr {
        /**
         * otherButtonTopBackground (661) precedes other_month_lunar_text_color (662) because 'B'
         * (0x42) is below '_' (0x5F).
         */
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
        /**
         * perValue (681) sits between the password names and the placeholder names, since "pe"
         * sorts above "pa" and below "pl".
         */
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
        /**
         * progress (698) and its camel-case forms run through progressTextSize (707). The
         * progress_ names follow at 708 because 'T' (0x54) is below '_' (0x5F).
         */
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
        public static final int progress_border_color = 708;
        public static final int progress_border_enable = 709;
        public static final int progress_border_width = 710;
        public static final int progress_end_color = 711;
        public static final int progress_gradient_enable = 712;
        public static final int progress_radius = 713;
        public static final int progress_solid_color = 714;
        public static final int progress_start_color = 715;
        /**
         * progress_view_ names (716–723) follow progress_start_color (715) because "progress_v"
         * sorts above "progress_s".
         */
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
        /**
         * The four rcv_ names take 732–735, between ratingBarStyleSmall and recyclerViewStyle,
         * since "ra" < "rc" < "re".
         */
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
        public static final int roundedCornerRadius = 753;
        public static final int roundingBorderColor = 754;
        public static final int roundingBorderPadding = 755;
        public static final int roundingBorderWidth = 756;
        /**
         * The sb_ names run 757–774, 18 constants, matching the SwitchButton suffixes at
         * 5405–5422.
         */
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
        /**
         * scheme_ names take 775–779, after sb_ because "sb" sorts below "sc".
         */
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
         * select_mode (787) precedes selectableItemBackground (788) because '_' (0x5F) is below
         * 'a' (0x61).
         */
        public static final int select_mode = 787;
        public static final int selectableItemBackground = 788;
        public static final int selectableItemBackgroundBorderless = 789;
        public static final int selectedTextColor = 790;
        public static final int selectedTextSize = 791;
        public static final int selected_lunar_text_color = 792;
        public static final int selected_text_color = 793;
        public static final int selected_theme_color = 794;
        public static final int selectionRequired = 795;
        public static final int selectorValue = 796;
        /**
         * shapeAppearance (797) precedes its Large and Medium component forms (798, 799).
         */
        public static final int shapeAppearance = 797;
        public static final int shapeAppearanceLargeComponent = 798;
        public static final int shapeAppearanceMediumComponent = 799;
        /**
         * shapeAppearanceSmallComponent is declared before shapeAppearanceOverlay, but its value
         * 801 still follows Overlay's 800, matching name order ('O' < 'S'). In Java, where a
         * constant is declared does not affect its value.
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
        /**
         * startYear (827) precedes start_color (828) because 'Y' (0x59) is below '_'. start_color,
         * start_contre_color and start_end_color follow at 828–830.
         */
        public static final int startYear = 827;
        public static final int start_color = 828;
        public static final int start_contre_color = 829;
        public static final int start_end_color = 830;
        /**
         * The six state_ names take 831–836, after start_end_color because "star" sorts below
         * "stat".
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
        /**
         * textAllCaps (882) precedes textAppearanceBody1 (883) because "textAl" sorts below
         * "textAp".
         */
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
        /**
         * theme (916) follows textStartPadding (915), since "te" sorts below "th".
         */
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
        /**
         * The 18 tr_ names take 952–969. track (970) follows because '_' (0x5F) is below 'a'.
         */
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
         * use_type (981) follows useMaterialThemeColors (980) because 'M' (0x4D) is below '_'.
         */
        public static final int use_type = 981;
        public static final int values = 982;
        public static final int verticalOffset = 983;
        public static final int viewAspectRatio = 984;
        public static final int viewInflaterClass = 985;
        public static final int voiceIcon = 986;
        /**
         * The week_ names take 987–996. wheelCurtain (997) follows because "wee" sorts below
         * "whe".
         */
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
        /**
         * The ten window names take 1002–1011.
         */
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
        /**
         * yearSelectedStyle, yearStyle and yearTodayStyle (1012–1014) precede year_view (1015)
         * because 'T' is below '_'.
         */
        public static final int yearSelectedStyle = 1012;
        public static final int yearStyle = 1013;
        public static final int yearTodayStyle = 1014;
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
        /**
         * zoomInSelectedItem (1036) is the largest attr value.
         */
        public static final int zoomInSelectedItem = 1036;
    }
    /**
     * The array class spans 54–66, 13 constants. It starts one above anim's last value of 53, so
     * together the two classes cover 1–66 without a gap.
     */
    public static final class array {
        /**
         * branch_integer_array (54) precedes branch_string_array (55) because 'i' < 's'. The
         * trunk_ pair repeats this at 63–64.
         */
        public static final int branch_integer_array=54;
        public static final int branch_string_array=55;
        public static final int lunar_first_of_month=56;
        public static final int lunar_str=57;
        public static final int month_string_array=58;
        /**
         * solar_festival (59), solar_term (60) and special_festivals (61) follow the order
         * "solar_f" < "solar_t" < "sp".
         */
        public static final int solar_festival=59;
        public static final int solar_term=60;
        public static final int special_festivals=61;
        public static final int tradition_festival=62;
        public static final int trunk_integer_array=63;
        public static final int trunk_string_array=64;
        public static final int week_string_array=65;
        /**
         * year_view_week_string_array (66) is the last and largest array value.
         */
        public static final int year_view_week_string_array=66;
    }
    /**
     * The anim class spans 1–53, the smallest values in the file.
     */
    public static final class anim {
        /**
         * The abc_ names take 1–12, 12 constants. abc_fade_in precedes abc_fade_out because 'i' <
         * 'o'.
         */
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
        public static final int animation_set=13;
        /**
         * The six btn_checkbox_ names take 14–19, and the six btn_radio_ names take 20–25.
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
         * The dcloud_ names take 26–36, 11 constants, in character order.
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
        /**
         * The design_ names take 37–40, with the bottom-sheet pair before the snackbar pair.
         */
        public static final int design_bottom_sheet_slide_in=37;
        public static final int design_bottom_sheet_slide_out=38;
        public static final int design_snackbar_in=39;
        public static final int design_snackbar_out=40;
        /**
         * The image_ names take 41–44, and menu_pop_up_window_ follows at 45–46.
         */
        public static final int image_dialog_enter=41;
        public static final int image_dialog_exit=42;
        public static final int image_fade_in=43;
        public static final int image_fade_out=44;
        public static final int menu_pop_up_window_enter=45;
        public static final int menu_pop_up_window_exit=46;
        /**
         * The mtrl_ names take 47–49.
         */
        public static final int mtrl_bottom_sheet_slide_in=47;
        public static final int mtrl_bottom_sheet_slide_out=48;
        public static final int mtrl_card_lowers_interpolator=49;
        public static final int pop_enter_anim=50;
        public static final int pop_exit_anim=51;
        /**
         * push_bottom_in (52) precedes push_bottom_out (53), which closes anim.
         */
        public static final int push_bottom_in=52;
        public static final int push_bottom_out=53;
    }
    /**
     * View ids named by the @BindView(R2.id...) fields. They are only keys in those annotations:
     * the _ViewBinding classes look the views up through R.id, so these numbers need only be
     * distinct constants. They sit in the free range between attr and style.
     */
    public static final class id {
        /**
         * The 14 names take 2001–2014 in character order, starting 965 above attr's last value
         * (1036) and ending 1562 below style's first (3576). If two of them shared a value and
         * both served as case labels in one switch, that switch would not compile.
         */
        public static final int btn_request_add_phone=2001;
        public static final int edt_phone_number_add=2002;
        /**
         * iv_select_class_cancel (2003) precedes iv_select_grade_cancel (2004) because 'c' < 'g'.
         * iv_title_back_add_phone (2005) follows because "se" < "ti".
         */
        public static final int iv_select_class_cancel=2003;
        public static final int iv_select_grade_cancel=2004;
        public static final int iv_title_back_add_phone=2005;
        public static final int ll_school_item=2006;
        public static final int rv_classes_select=2007;
        /**
         * tv_class_item (2008) precedes tv_school_name (2009), which precedes the tv_selected_
         * names, because "tv_c" < "tv_sc" < "tv_se".
         */
        public static final int tv_class_item=2008;
        public static final int tv_school_name=2009;
        public static final int tv_selected_class=2010;
        /**
         * tv_selected_grade (2011) precedes tv_selected_grade_name (2012), and tv_selected_school
         * (2013) precedes tv_selected_school_name (2014), under the prefix rule.
         */
        public static final int tv_selected_grade=2011;
        public static final int tv_selected_grade_name=2012;
        public static final int tv_selected_school=2013;
        public static final int tv_selected_school_name=2014;
    }
}
