package cn.welraria.login;

/**
 * Generated resource-ID holder. Holds the styleable index constants from CalendarView through
 * CountDownView.
 */
public final class R2 {
  /**
   * Every value in this class is a compile-time constant, so javac copies the number into each
   * class that refers to it rather than reading this field at run time. If a number here changes,
   * any referring class that is not recompiled keeps the old value. Because they are constant
   * expressions, these names can also be used as switch case labels and annotation arguments.
   */
  public static final class styleable {
    /**
     * All the constants in this class form one unbroken sequence. Each value is exactly one more
     * than the one above it, starting at 4659 here and ending at 4975 on CountDownView_bgColor. No
     * two constants share a value, so a switch over them cannot have duplicate labels. Adding an
     * entry in the middle while keeping the sequence unbroken means renumbering every constant
     * after it. The CalendarView group runs from 4659 to 4724, which is 66 entries.
     */
    public static final int CalendarView_calendar_height = 4659;
    public static final int CalendarView_calendar_match_parent = 4660;
    public static final int CalendarView_calendar_padding = 4661;
    public static final int CalendarView_calendar_padding_left = 4662;
    public static final int CalendarView_calendar_padding_right = 4663;
    public static final int CalendarView_current_day_lunar_text_color = 4664;
    public static final int CalendarView_current_day_text_color = 4665;
    public static final int CalendarView_current_month_lunar_text_color = 4666;
    public static final int CalendarView_current_month_text_color = 4667;
    public static final int CalendarView_day_text_size = 4668;
    public static final int CalendarView_lunar_text_size = 4669;
    public static final int CalendarView_max_multi_select_size = 4670;
    public static final int CalendarView_max_select_range = 4671;
    public static final int CalendarView_max_year = 4672;
    public static final int CalendarView_max_year_day = 4673;
    public static final int CalendarView_max_year_month = 4674;
    public static final int CalendarView_min_select_range = 4675;
    public static final int CalendarView_min_year = 4676;
    public static final int CalendarView_min_year_day = 4677;
    public static final int CalendarView_min_year_month = 4678;
    public static final int CalendarView_month_view = 4679;
    public static final int CalendarView_month_view_auto_select_day = 4680;
    public static final int CalendarView_month_view_scrollable = 4681;
    public static final int CalendarView_month_view_show_mode = 4682;
    public static final int CalendarView_other_month_lunar_text_color = 4683;
    public static final int CalendarView_other_month_text_color = 4684;
    public static final int CalendarView_scheme_lunar_text_color = 4685;
    public static final int CalendarView_scheme_month_text_color = 4686;
    public static final int CalendarView_scheme_text = 4687;
    public static final int CalendarView_scheme_text_color = 4688;
    public static final int CalendarView_scheme_theme_color = 4689;
    public static final int CalendarView_select_mode = 4690;
    public static final int CalendarView_selected_lunar_text_color = 4691;
    public static final int CalendarView_selected_text_color = 4692;
    public static final int CalendarView_selected_theme_color = 4693;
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
     * CardView runs from 4725 to 4737, which is 13 entries. The android_ prefix marks attributes
     * from the platform's android namespace, and those names sort ahead of the app-level ones.
     */
    public static final int CardView_android_minHeight = 4725;
    public static final int CardView_android_minWidth = 4726;
    public static final int CardView_cardBackgroundColor = 4727;
    public static final int CardView_cardCornerRadius = 4728;
    public static final int CardView_cardElevation = 4729;
    public static final int CardView_cardMaxElevation = 4730;
    public static final int CardView_cardPreventCornerOverlap = 4731;
    public static final int CardView_cardUseCompatPadding = 4732;
    public static final int CardView_contentPadding = 4733;
    public static final int CardView_contentPaddingBottom = 4734;
    public static final int CardView_contentPaddingLeft = 4735;
    public static final int CardView_contentPaddingRight = 4736;
    public static final int CardView_contentPaddingTop = 4737;
    /**
     * Chip runs from 4738 to 4778, which is 41 entries. Within the group, names are alphabetical,
     * so the six android_ entries come before checkedIcon.
     */
    public static final int Chip_android_checkable = 4738;
    public static final int Chip_android_ellipsize = 4739;
    public static final int Chip_android_maxWidth = 4740;
    public static final int Chip_android_text = 4741;
    public static final int Chip_android_textAppearance = 4742;
    public static final int Chip_android_textColor = 4743;
    public static final int Chip_checkedIcon = 4744;
    public static final int Chip_checkedIconEnabled = 4745;
    public static final int Chip_checkedIconTint = 4746;
    public static final int Chip_checkedIconVisible = 4747;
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
    public static final int Chip_ensureMinTouchTargetSize = 4769;
    public static final int Chip_hideMotionSpec = 4770;
    public static final int Chip_iconEndPadding = 4771;
    public static final int Chip_iconStartPadding = 4772;
    public static final int Chip_rippleColor = 4773;
    public static final int Chip_shapeAppearance = 4774;
    public static final int Chip_shapeAppearanceOverlay = 4775;
    public static final int Chip_showMotionSpec = 4776;
    public static final int Chip_textEndPadding = 4777;
    public static final int Chip_textStartPadding = 4778;
    /**
     * ChipGroup sorts after every Chip_ entry because the whole prefix is compared. It runs from
     * 4779 to 4785, which is seven entries.
     */
    public static final int ChipGroup_checkedChip = 4779;
    public static final int ChipGroup_chipSpacing = 4780;
    public static final int ChipGroup_chipSpacingHorizontal = 4781;
    public static final int ChipGroup_chipSpacingVertical = 4782;
    public static final int ChipGroup_selectionRequired = 4783;
    public static final int ChipGroup_singleLine = 4784;
    public static final int ChipGroup_singleSelection = 4785;
    /**
     * CircleUserImageView has four entries, 4786 to 4789. They keep the civ_ prefix exactly as it
     * appears in the attribute names.
     */
    public static final int CircleUserImageView_civ_border_color = 4786;
    public static final int CircleUserImageView_civ_border_overlay = 4787;
    public static final int CircleUserImageView_civ_border_width = 4788;
    public static final int CircleUserImageView_civ_fill_color = 4789;
    /**
     * CityPickerView runs from 4790 to 4797, which is eight entries.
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
     * The plain CollapsingToolbarLayout group runs from 4798 to 4814, which is 17 entries.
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
     * Entries are ordered by the full prefix, so this _Layout group sorts after every plain
     * CollapsingToolbarLayout entry. It holds only the two values 4815 and 4816.
     */
    public static final int CollapsingToolbarLayout_Layout_layout_collapseMode = 4815;
    public static final int CollapsingToolbarLayout_Layout_layout_collapseParallaxMultiplier = 4816;
    /**
     * ColorStateListItem has three entries, 4817 to 4819. alpha and android_alpha are separate
     * constants with separate values, so code reading one does not see the other.
     */
    public static final int ColorStateListItem_alpha = 4817;
    public static final int ColorStateListItem_android_alpha = 4818;
    public static final int ColorStateListItem_android_color = 4819;
    /**
     * CompoundButton runs from 4820 to 4823, which is four entries.
     */
    public static final int CompoundButton_android_button = 4820;
    public static final int CompoundButton_buttonCompat = 4821;
    public static final int CompoundButton_buttonTint = 4822;
    public static final int CompoundButton_buttonTintMode = 4823;
    /**
     * ConstraintLayout_Layout runs from 4824 to 4883, which is 60 entries. Its android_ entries
     * come first only because names are in alphabetical order within each group, not because they
     * are grouped by namespace.
     */
    public static final int ConstraintLayout_Layout_android_maxHeight = 4824;
    public static final int ConstraintLayout_Layout_android_maxWidth = 4825;
    public static final int ConstraintLayout_Layout_android_minHeight = 4826;
    public static final int ConstraintLayout_Layout_android_minWidth = 4827;
    public static final int ConstraintLayout_Layout_android_orientation = 4828;
    public static final int ConstraintLayout_Layout_barrierAllowsGoneWidgets = 4829;
    public static final int ConstraintLayout_Layout_barrierDirection = 4830;
    /**
     * The same attribute name under a different prefix gets its own value.
     * ConstraintSet_chainUseRtl is 4915 while this one is 4831, so the two constants are not
     * interchangeable even though the attribute names match.
     */
    public static final int ConstraintLayout_Layout_chainUseRtl = 4831;
    public static final int ConstraintLayout_Layout_constraintSet = 4832;
    public static final int ConstraintLayout_Layout_constraint_referenced_ids = 4833;
    public static final int ConstraintLayout_Layout_layout_constrainedHeight = 4834;
    public static final int ConstraintLayout_Layout_layout_constrainedWidth = 4835;
    public static final int ConstraintLayout_Layout_layout_constraintBaseline_creator = 4836;
    public static final int ConstraintLayout_Layout_layout_constraintBaseline_toBaselineOf = 4837;
    public static final int ConstraintLayout_Layout_layout_constraintBottom_creator = 4838;
    public static final int ConstraintLayout_Layout_layout_constraintBottom_toBottomOf = 4839;
    public static final int ConstraintLayout_Layout_layout_constraintBottom_toTopOf = 4840;
    public static final int ConstraintLayout_Layout_layout_constraintCircle = 4841;
    public static final int ConstraintLayout_Layout_layout_constraintCircleAngle = 4842;
    public static final int ConstraintLayout_Layout_layout_constraintCircleRadius = 4843;
    public static final int ConstraintLayout_Layout_layout_constraintDimensionRatio = 4844;
    public static final int ConstraintLayout_Layout_layout_constraintEnd_toEndOf = 4845;
    public static final int ConstraintLayout_Layout_layout_constraintEnd_toStartOf = 4846;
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
    public static final int ConstraintLayout_Layout_layout_editor_absoluteX = 4875;
    public static final int ConstraintLayout_Layout_layout_editor_absoluteY = 4876;
    public static final int ConstraintLayout_Layout_layout_goneMarginBottom = 4877;
    public static final int ConstraintLayout_Layout_layout_goneMarginEnd = 4878;
    public static final int ConstraintLayout_Layout_layout_goneMarginLeft = 4879;
    public static final int ConstraintLayout_Layout_layout_goneMarginRight = 4880;
    public static final int ConstraintLayout_Layout_layout_goneMarginStart = 4881;
    public static final int ConstraintLayout_Layout_layout_goneMarginTop = 4882;
    public static final int ConstraintLayout_Layout_layout_optimizationLevel = 4883;
    /**
     * The placeholder entries share the ConstraintLayout_ start with the group above but have
     * their own prefix. They take the next two values, 4884 and 4885, directly after
     * layout_optimizationLevel at 4883.
     */
    public static final int ConstraintLayout_placeholder_content = 4884;
    public static final int ConstraintLayout_placeholder_emptyVisibility = 4885;
    /**
     * ConstraintSet runs from 4886 to 4965, which is 80 entries and the largest group in the
     * class. Many of its names repeat the ConstraintLayout_Layout names without the Layout_ part,
     * but every value here differs from its namesake there. For example,
     * ConstraintSet_android_maxHeight is 4897 while ConstraintLayout_Layout_android_maxHeight is
     * 4824.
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
     * In this group the entries without the android_ prefix start at 4913, right after
     * android_visibility at 4912.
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
     * CoordinatorLayout has only two plain entries here, keylines and statusBarBackground, before
     * its _Layout group starts.
     */
    public static final int CoordinatorLayout_keylines = 4966;
    public static final int CoordinatorLayout_statusBarBackground = 4967;
    /**
     * CoordinatorLayout_Layout follows the two plain CoordinatorLayout entries, 4966 and 4967. It
     * runs from 4968 to 4974, which is seven entries.
     */
    public static final int CoordinatorLayout_Layout_android_layout_gravity = 4968;
    public static final int CoordinatorLayout_Layout_layout_anchor = 4969;
    public static final int CoordinatorLayout_Layout_layout_anchorGravity = 4970;
    public static final int CoordinatorLayout_Layout_layout_behavior = 4971;
    public static final int CoordinatorLayout_Layout_layout_dodgeInsetEdges = 4972;
    public static final int CoordinatorLayout_Layout_layout_insetEdge = 4973;
    public static final int CoordinatorLayout_Layout_layout_keyline = 4974;
    /**
     * CountDownView_bgColor is the last constant in the class and the only CountDownView entry, at
     * 4975. It is 316 above CalendarView_calendar_height at 4659, which gives 317 constants in
     * total.
     */
    public static final int CountDownView_bgColor = 4975;
  }
}
