/*
 * Shows the details of one exercise plan. It reads the plan id, the record id and an optional date
 * range from the launching Intent, then asks the presenter for the plan content. The presenter
 * answers through inflateExpertPlan, which fills the header labels and counts training days. It
 * then gives every week day slots 0 to 6 and hands the weeks to a PreExpandAdapter whose groups
 * all stay expanded at a fixed height. App bar scrolling fades the toolbar in, and the presenter's
 * dialog callbacks show or dismiss a progress dialog.
 */
package cn.welraria.homemodel.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import cn.welraria.common.R;
import cn.welraria.common.base.basemvp.BaseMvpActivity;
import cn.welraria.common.bean.addPlan.ExercisePlan;
import cn.welraria.common.bean.addPlan.FinishDetail;
import cn.welraria.common.bean.addPlan.ViewPlanContent;
import cn.welraria.common.bean.addPlan.WeekPlan;
import cn.welraria.common.dialog.SquareProgressDialog;
import cn.welraria.common.util.StatusBarUtil;
import cn.welraria.homemodel.Model.MoreTrainDetailModel;
import cn.welraria.homemodel.adapter.PreExpandAdapter;
import cn.welraria.homemodel.contract.IMoreTrainDetailContract;
import cn.welraria.homemodel.presenter.MoreTrainDetailPresenter;
import cn.welraria.homemodel.util.ActivityUtils;
import cn.welraria.homemodel.widget.CustomExpandableListView;

import com.google.android.material.appbar.AppBarLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class MoreTrainDetailActivity extends BaseMvpActivity<MoreTrainDetailPresenter> implements View.OnClickListener,
        IMoreTrainDetailContract.View, AppBarLayout.OnOffsetChangedListener {

    private PreExpandAdapter preExpandAdapter;
    private AppBarLayout appBarLayout;
    private ImageView ivTitleBack, ivTopBack, ivTopBackground;
    private TextView tvTitleName, tvTitleTop, tvPlanLevel, tvPlanType,
            tvTotalTrainDay, tvTotalPlanDay, tvPlanTime, tvScaleName;
    private RelativeLayout rlPlanDetail, rlPlanCycle;
    private LinearLayout llScaleArea;
    private String planId, exerciserSelectedPlanRecordId;
    private CustomExpandableListView expandableListView;
    private Toolbar toolbar;
    /**
     * Sum of the scheduled days over all weeks, added to in inflateExpertPlan starting from this
     * 0.
     */
    private int trainDay = 0;
    private int planDay = 0;
    /**
     * These empty defaults are replaced in initData by getStringExtra, which yields null when the
     * extra is absent; inflateExpertPlan tests for null, not for empty.
     */
    private String startDateStr = "";
    private String endDateStr = "";
    private int startYear = 0;

    public static final String EXTRA_PLAN_ID_MORE = "planIdMore";
    public static final String EXTRA_RECORD_ID_MORE = "RecordIdMore";
    public static final String EXTRA_START_DATE_MORE = "startDateMore";
    public static final String EXTRA_END_DATE_MORE = "endDateMore";

    private SquareProgressDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Status bar styling is applied before super.onCreate and setContentView.
        StatusBarUtil.setRootViewFitsSystemWindows(this, true);
        StatusBarUtil.setTranslucentStatus(this, ContextCompat.getColor(
                this, R.color.transparent));
        StatusBarUtil.StatusBarLightMode(this);
        super.onCreate(savedInstanceState);
        setContentView(cn.welraria.homemodel.R.layout.home_activity_more_train_detail);
        dialog = new SquareProgressDialog();
        dialog.isCancelable();
        // init runs before initData so that the views exist by the time inflateExpertPlan fills
        // them in answer to the request that initData starts.
        init();
        initData();
        initListener();
    }

    private void init() {
        appBarLayout = findViewById(cn.welraria.homemodel.R.id.appBarLayout);
        toolbar = findViewById(cn.welraria.homemodel.R.id.toolbar);
        ivTopBack = findViewById(cn.welraria.homemodel.R.id.iv_top_back);
        ivTitleBack = findViewById(cn.welraria.homemodel.R.id.iv_title_back);
        tvTitleName = findViewById(cn.welraria.homemodel.R.id.tv_title_name);
        tvTitleTop = findViewById(cn.welraria.homemodel.R.id.tv_title_top);
        ivTopBackground = findViewById(cn.welraria.homemodel.R.id.iv_top_background);
        tvPlanLevel = findViewById(cn.welraria.homemodel.R.id.tv_label_level);
        tvPlanType = findViewById(cn.welraria.homemodel.R.id.tv_label_type);
        rlPlanDetail = findViewById(cn.welraria.homemodel.R.id.rl_plan_detail);
        rlPlanCycle = findViewById(cn.welraria.homemodel.R.id.rl_plan_cycle);
        tvTotalTrainDay = findViewById(cn.welraria.homemodel.R.id.tv_total_train_day);
        tvTotalPlanDay = findViewById(cn.welraria.homemodel.R.id.tv_total_plan_day);
        tvPlanTime = findViewById(cn.welraria.homemodel.R.id.tv_plan_time);
        llScaleArea = findViewById(cn.welraria.homemodel.R.id.ll_scale_area);
        tvScaleName = findViewById(cn.welraria.homemodel.R.id.tv_scale_name);
        expandableListView = findViewById(cn.welraria.homemodel.R.id.expandableListView);
        setSupportActionBar(toolbar);
    }

    @Override
    protected MoreTrainDetailPresenter createPresenter() {
        // The presenter gets this activity as its contract view and a new model to load data
        // through.
        return new MoreTrainDetailPresenter(this, new MoreTrainDetailModel());
    }

    private void initData() {
        Intent intent = getIntent();
        planId = intent.getStringExtra(EXTRA_PLAN_ID_MORE);
        exerciserSelectedPlanRecordId = intent.getStringExtra(EXTRA_RECORD_ID_MORE);
        startDateStr = intent.getStringExtra(EXTRA_START_DATE_MORE);
        endDateStr = intent.getStringExtra(EXTRA_END_DATE_MORE);
        // planId and the record id are passed as read and may be null if the Intent lacked them.
        mPresenter.getMoreDetail(planId, exerciserSelectedPlanRecordId);
    }

    private void initListener() {
        // This activity receives every app bar offset change in onOffsetChanged.
        appBarLayout.addOnOffsetChangedListener(this);
        ivTitleBack.setOnClickListener(this);
        ivTopBack.setOnClickListener(this);
        expandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(final ExpandableListView parent, final View v, final int groupPosition, final long id) {
                // Returning true consumes every group click, so groups can never be collapsed;
                // they stay as expanded by the expandGroup loop in inflateExpertPlan, which the
                // fixed height from setExpandableListViewHeightBasedOnChildren relies on.
                return true;
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Both the header's back icon and the toolbar's back icon just close the activity.
        int i = v.getId();
        if (i == cn.welraria.homemodel.R.id.iv_top_back) {
            finish();
        } else if (i == cn.welraria.homemodel.R.id.iv_title_back) {
            finish();
        }
    }

    /**
     * Fills the whole screen from the loaded plan content.
     */
    @Override
    public void inflateExpertPlan(ViewPlanContent content) {
        ExercisePlan exercisePlan = content.getExercisePlan();
        tvTitleTop.setText(exercisePlan.getTitle());
        tvTitleName.setText(exercisePlan.getTitle());
        // The scale row is shown only when scope tips exist; otherwise it is removed from layout
        // with GONE, not just hidden.
        if (exercisePlan.getScopeTips() != null) {
            llScaleArea.setVisibility(View.VISIBLE);
            tvScaleName.setText(exercisePlan.getScopeTips());
        } else {
            llScaleArea.setVisibility(View.GONE);
        }
        // With no day count from the server, planDay keeps its earlier value, which starts at 0.
        if (exercisePlan.getDays() != null) planDay = exercisePlan.getDays();
        // planId is replaced by the id in the loaded plan, so later reads see the server's value
        // rather than the Intent's.
        planId = exercisePlan.getId();
        // The date range is shown only when both extras were given, e.g. start "A" and end "B"
        // display as "A~B".
        if (startDateStr != null && endDateStr != null) {
            tvPlanTime.setVisibility(View.VISIBLE);
            tvPlanTime.setText(startDateStr + "~" + endDateStr);
        } else {
            tvPlanTime.setVisibility(View.GONE);
        }

        // Type and level codes map to fixed Chinese labels; an unknown code leaves the label with
        // whatever text the layout gave it.
        if (exercisePlan.getExerciseTypeOfPlan() != null) {
            if (exercisePlan.getExerciseTypeOfPlan().equals("AEROBIC_EXERCISE")) {
                tvPlanType.setText("有氧运动");
            } else if (exercisePlan.getExerciseTypeOfPlan().equals("COMPREHENSIVE")) {
                tvPlanType.setText("综合");
            } else if (exercisePlan.getExerciseTypeOfPlan().equals("RESISTANCE")) {
                tvPlanType.setText("抗阻");
            }
        }
        if (exercisePlan.getDifficultyLevel() != null) {
            if (exercisePlan.getDifficultyLevel().equals("EASY")) {
                tvPlanLevel.setText("入门");
            } else if (exercisePlan.getDifficultyLevel().equals("ADVANCED")) {
                tvPlanLevel.setText("进阶");
            } else if (exercisePlan.getDifficultyLevel().equals("STRENGTHEN")) {
                tvPlanLevel.setText("强化");
            } else if (exercisePlan.getDifficultyLevel().equals("MAINTAIN")) {
                tvPlanLevel.setText("维持");
            }
        }
        Map<Integer, WeekPlan> weekPlanMap = exercisePlan.getWeekPlanMap();
        //按周升序
        List<Integer> weekArrayList = new ArrayList<>();
        for (Map.Entry<Integer, WeekPlan> m : weekPlanMap.entrySet()) {
            weekArrayList.add(m.getKey());
        }
        Collections.sort(weekArrayList);
        // Training days are counted before the padding below, so only real day entries count, e.g.
        // weeks with 3 and 2 scheduled days give trainDay 5.
        for (int i = 0; i < exercisePlan.getWeekPlanMap().size(); i++) {
            trainDay += weekPlanMap.get(weekArrayList.get(i)).getDayPlanMap().size();
        }
        //每周未安排的天补为空
        for (int i = 0; i < weekArrayList.size(); i++) {

            List<Integer> dayArrayList = new ArrayList<>();
            // Day keys 0 to 6 cover one week; each missing key gets an explicit null entry. The
            // same key is set to null in that week's finish map when finish data exists, so both
            // maps line up day by day.
            for (int j = 0; j < 7; j++) {
                if (weekPlanMap.get(weekArrayList.get(i)).getDayPlanMap().get(j) == null) {
                    weekPlanMap.get(weekArrayList.get(i)).getDayPlanMap().put(j, null);
                    if (content.getFinishDetail() != null && content.getFinishDetail().getIsFinishWeekPlanMap() != null) {
                        content.getFinishDetail().getIsFinishWeekPlanMap().get(weekArrayList.get(i)).put(j, null);
                    }
                }
            }
        }

        // e.g. planDay 28 shows "28天" and trainDay 5 shows "5个训练日".
        tvTotalPlanDay.setText(planDay + "天");
        tvTotalTrainDay.setText(trainDay + "个训练日");

        // Completion state goes to the adapter only when the content carries finish details;
        // otherwise the adapter is built from the week plans alone.
        if (content.getFinishDetail() != null) {
            FinishDetail finishDetail = content.getFinishDetail();
            preExpandAdapter = new PreExpandAdapter(this, weekPlanMap, finishDetail.getIsFinishWeekPlanMap());
        } else {
            preExpandAdapter = new PreExpandAdapter(this, weekPlanMap);
        }
        preExpandAdapter.setFinishState(true);
        expandableListView.setAdapter(preExpandAdapter);
        // Every group is expanded so what is drawn matches the height computed below, which counts
        // every child of every group.
        for (int i = 0; i < preExpandAdapter.getGroupCount(); i++) {
            expandableListView.expandGroup(i);
        }
        expandableListView.setScrollbarFadingEnabled(false);
        expandableListView.setVerticalScrollBarEnabled(false);
        // The list does not scroll by itself; setExpandableListViewHeightBasedOnChildren gives it
        // a height that fits all rows.
        expandableListView.setNestedScrollingEnabled(false);
        setExpandableListViewHeightBasedOnChildren(expandableListView);
    }

    /**
     * 随AppBarLayout的滚动调整标题栏透明度和标题可见性
     */
    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // verticalOffset runs from 0 down to minus the total scroll range, so its absolute value
        // is how far the app bar has collapsed.
        int absOffset = Math.abs(verticalOffset);
        int height = appBarLayout.getTotalScrollRange();
        StatusBarUtil.getStatusBarHeight(this);
        if (absOffset <= 0) {
            toolbar.setAlpha(0);
            tvTitleName.setVisibility(View.INVISIBLE);
        } else if (absOffset <= height) {
            // Alpha grows linearly with collapse, e.g. a scroll range of 300 and an offset of -150
            // give alpha 0.5.
            toolbar.setAlpha((float) absOffset / height * 1.0f);
            tvTitleName.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 根据所有分组和子项的高度设置ExpandableListView的高度
     */
    public static void setExpandableListViewHeightBasedOnChildren(ExpandableListView lv) {
        // The cast throws ClassCastException if the adapter set on the list is not a
        // BaseExpandableListAdapter; with no adapter set, the height is left unchanged.
        BaseExpandableListAdapter listAdapter = (BaseExpandableListAdapter) lv.getExpandableListAdapter();
        if (listAdapter == null) {
            return;
        }
        int totalHeight = 0;
        int count = 0;
        int groupCount = listAdapter.getGroupCount();
        count += groupCount;
        for (int i = 0; i < groupCount; i++) {
            int childrenCount = listAdapter.getChildrenCount(i);
            // Passing null as convertView makes the adapter build a fresh view for each
            // measurement, and measure(0, 0) measures with UNSPECIFIED in both directions, so each
            // row reports its natural height.
            View childAt = listAdapter.getGroupView(i, false, null, lv);
            childAt.measure(0, 0);
            totalHeight += childAt.getMeasuredHeight();
            count += childrenCount;
            for (int j = 0; j < childrenCount; j++) {
                View listItem = listAdapter.getChildView(i, j, false, null, lv);
                listItem.measure(0, 0);
                totalHeight += listItem.getMeasuredHeight();
            }
        }
        ViewGroup.LayoutParams params = lv.getLayoutParams();

        // One divider sits between each pair of adjacent rows, e.g. 2 groups with 3 and 2 children
        // give count 7 and 6 dividers, adding 12 pixels at a divider height of 2.
        params.height = totalHeight + lv.getDividerHeight() * (count - 1);
        lv.setLayoutParams(params);
    }

    @Override
    public void onDialogShow() {
        // The progress dialog is shown or dismissed only while this activity is in the foreground;
        // a dismiss in the background waits for onResume.
        if (dialog != null && ActivityUtils.isForeground(this, MoreTrainDetailActivity.class.getName())) {
            dialog.popup(this);
        }
    }

    @Override
    public void onDialogDismiss() {
        // A dismiss requested while the activity is not in the foreground is handed to
        // dismissOnResume instead of being dropped.
        if (dialog != null && ActivityUtils.isForeground(this, MoreTrainDetailActivity.class.getName())) {
            dialog.dismiss();
        } else if (dialog != null) {
            dialog.dismissOnResume(this);
        }
    }

}
