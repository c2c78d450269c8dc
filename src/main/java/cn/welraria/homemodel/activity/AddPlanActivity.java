/*
 * Shows one expert training plan and lets a logged-in user bind it to a chosen date range. On
 * creation it reads the plan id from the launching Intent and the current exerciser id from
 * SharedPreferencesBox, then asks the presenter for the plan. The presenter answers through
 * inflateExpertPlan, which fills the header, counts training days and builds a fully expanded,
 * fixed-height week list. The add button opens a calendar popup whose selection is kept in the
 * date fields and posted through postBindPlan, and bindSuccess then opens TrainDetailActivity.
 * Scrolling the app bar fades the toolbar in.
 */
package cn.welraria.homemodel.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import cn.welraria.common.R;
import cn.welraria.common.SharedPreferences.SharedPreferencesBox;
import cn.welraria.common.SharedPreferences.SharedPreferencesDelegate;
import cn.welraria.common.base.AppLoginState;
import cn.welraria.common.base.basemvp.BaseMvpActivity;
import cn.welraria.common.bean.addPlan.ExercisePlan;
import cn.welraria.common.bean.addPlan.ViewPlanContent;
import cn.welraria.common.bean.addPlan.WeekPlan;
import cn.welraria.common.dialog.SquareProgressDialog;
import cn.welraria.common.util.DoubleClickHelper;
import cn.welraria.common.util.StatusBarUtil;
import cn.welraria.common.widget.BaseBottomPopu;
import cn.welraria.homemodel.Model.AddPlanModel;
import cn.welraria.homemodel.adapter.PreExpandAdapter;
import cn.welraria.homemodel.contract.IAddPlanContract;
import cn.welraria.homemodel.presenter.AddPlanPresenter;
import cn.welraria.homemodel.util.ActivityUtils;
import cn.welraria.homemodel.widget.CalendarList;
import cn.welraria.homemodel.widget.CustomExpandableListView;
import cn.welraria.homemodel.widget.MyDialog;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.google.android.material.appbar.AppBarLayout;
import com.hjq.toast.ToastUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Implements the contract View for presenter callbacks, OnClickListener for its own buttons and
 * OnOffsetChangedListener for the collapsing header.
 */
public class AddPlanActivity extends BaseMvpActivity<AddPlanPresenter> implements View.OnClickListener, IAddPlanContract.View, AppBarLayout.OnOffsetChangedListener {
    public static final String TAG = "AddPlanActivity";

    private TextView tvTitleName, tvTitleTop, tvPlanLevel, tvPlanType, tvTotalTrainDay, tvTotalPlanDay;
    private Toolbar toolbar;
    private ImageView ivTitleBack, ivTopBack, ivTopBackground, ivSeeMore;
    /**
     * Total day-plan entries over all weeks, summed in inflateExpertPlan before empty weekdays are
     * padded in.
     */
    private int trainDay = 0;
    /**
     * Plan length in days from the server; 0 blocks opening the calendar, and the value is handed
     * to CalendarList.setTotalWeek as the range length.
     */
    private int planDay = 0;
    private AppBarLayout appBarLayout;
    private RelativeLayout rlSeeMoreTips, rlPlanDetail, rlPlanCycle;
    private Button btnAddPlan;

    private String exerciserId;
    /**
     * Plan id received from the launching screen, used only to request the plan.
     */
    private String planIdFromHome;
    /**
     * Id taken from the loaded plan itself; used for binding and for the more-details screen.
     */
    private String planId;
    private CustomExpandableListView expandableListView;
    private PreExpandAdapter preExpandAdapter;
    /**
     * Selected range, overwritten by the calendar callback; if the user never picks dates, both
     * stay at the activity's creation time and startYear stays 0, and those are the values
     * postBindPlan sends.
     */
    private Date startDate = new Date();
    private Date endDate = new Date();
    private int startYear = 0;
    private SquareProgressDialog dialog;

    public static final String EXTRA_PLAN_ID_FROM_HOME = "PlanIdFromHome";
    /**
     * Handler bound to the thread that creates the activity; it casts Message.obj to Bitmap, so
     * any message sent here must carry one.
     */
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            ivTopBackground.setImageBitmap((Bitmap) msg.obj);
        }
    };

    @Override
    protected AddPlanPresenter createPresenter() {
        return new AddPlanPresenter(this, new AddPlanModel());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Status-bar flags are set before super.onCreate and setContentView, so before any content
        // view is attached.
        StatusBarUtil.setRootViewFitsSystemWindows(this, true);
        StatusBarUtil.setTranslucentStatus(this, ContextCompat.getColor(this, R.color.transparent));
        StatusBarUtil.StatusBarLightMode(this);
        super.onCreate(savedInstanceState);
        setContentView(cn.welraria.homemodel.R.layout.home_activity_add_plan);
        dialog = new SquareProgressDialog();
        dialog.isCancelable();
        // init must run before initListener, which registers listeners on the views it finds;
        // initData only starts the plan request, whose result comes back through
        // inflateExpertPlan.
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
        tvPlanLevel = findViewById(cn.welraria.homemodel.R.id.tv_label_level);
        tvPlanType = findViewById(cn.welraria.homemodel.R.id.tv_label_type);
        ivTopBackground = findViewById(cn.welraria.homemodel.R.id.iv_top_background);
        btnAddPlan = findViewById(cn.welraria.homemodel.R.id.btn_add_plan);
        rlSeeMoreTips = findViewById(cn.welraria.homemodel.R.id.rl_see_more_tips);
        ivSeeMore = findViewById(cn.welraria.homemodel.R.id.iv_see_more_tips);
        rlPlanDetail = findViewById(cn.welraria.homemodel.R.id.rl_plan_detail);
        rlPlanCycle = findViewById(cn.welraria.homemodel.R.id.rl_plan_cycle);
        tvTotalTrainDay = findViewById(cn.welraria.homemodel.R.id.tv_total_train_day);
        tvTotalPlanDay = findViewById(cn.welraria.homemodel.R.id.tv_total_plan_day);
        expandableListView = findViewById(cn.welraria.homemodel.R.id.expandableListView);
        // The found Toolbar becomes the action bar; onOffsetChanged later fades it by alpha.
        setSupportActionBar(toolbar);
    }

    private void initData() {
        planIdFromHome = getIntent().getStringExtra(EXTRA_PLAN_ID_FROM_HOME);
        exerciserId = SharedPreferencesBox.touch().take(SharedPreferencesDelegate.DataName.CURRENTEXERCISERID);
        // A missing extra gives a null planIdFromHome, which is passed on unchanged to the
        // presenter.
        mPresenter.getExpertPlan(planIdFromHome);
    }

    private void initListener() {
        appBarLayout.addOnOffsetChangedListener(this);
        ivTitleBack.setOnClickListener(this);
        ivTopBack.setOnClickListener(this);
        rlSeeMoreTips.setOnClickListener(this);
        btnAddPlan.setOnClickListener(this);
        // Returning true consumes group taps, so the groups expanded in inflateExpertPlan cannot
        // be collapsed by the user and the fixed height stays valid.
        expandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView viewGroup, View view, int i, long l) {
                return true;
            }
        });
        expandableListView.setClickable(false);
    }

    @Override
    public void inflateExpertPlan(ViewPlanContent expertPlan) {

        // Called by the presenter with the fetched plan; it expects the exercise plan, difficulty
        // level, plan type and week map to be non-null.
        ExercisePlan exercisePlan = expertPlan.getExercisePlan();
        expertPlan.getFinishDetail();
        String backgroundImage = exercisePlan.getBackgroundImage();
        // Glide loads the background URL asynchronously into the header image.
        Glide.with(this)
                .load(backgroundImage)
                .into(ivTopBackground);
        tvTitleTop.setText(exercisePlan.getTitle());
        tvTitleName.setText(exercisePlan.getTitle());
        // A null day count leaves planDay at its current value, 0 on the first load.
        if (exercisePlan.getDays() != null) {
            planDay = exercisePlan.getDays();
        }
        planId = exercisePlan.getId();
        // Difficulty codes map to Chinese labels; a code not listed leaves the label as it was.
        if (exercisePlan.getDifficultyLevel().equals("EASY")) {
            tvPlanLevel.setText("入门");
        } else if (exercisePlan.getDifficultyLevel().equals("ADVANCED")) {
            tvPlanLevel.setText("进阶");
        } else if (exercisePlan.getDifficultyLevel().equals("STRENGTHEN")) {
            tvPlanLevel.setText("强化");
        } else if (exercisePlan.getDifficultyLevel().equals("MAINTAIN")) {
            tvPlanLevel.setText("维持");
        }
        // Plan type codes map the same way; unknown codes set nothing.
        if (exercisePlan.getExerciseTypeOfPlan().equals("AEROBIC_EXERCISE")) {
            tvPlanType.setText("有氧运动");
        } else if (exercisePlan.getExerciseTypeOfPlan().equals("COMPREHENSIVE")) {
            tvPlanType.setText("综合");
        } else if (exercisePlan.getExerciseTypeOfPlan().equals("RESISTANCE")) {
            tvPlanType.setText("抗阻");
        }
        // Week keys are copied and sorted ascending so weeks are visited in numeric order, e.g.
        // keys {3, 1, 2} become [1, 2, 3].
        Map<Integer, WeekPlan> weekPlanMap = exercisePlan.getWeekPlanMap();
        List<Integer> list = new ArrayList<>();
        for (Map.Entry<Integer, WeekPlan> entry : weekPlanMap.entrySet()) {
            list.add(entry.getKey());
        }
        Collections.sort(list);
        // Days are counted before padding, because padding adds null-valued keys 0 to 6 and would
        // raise each map's size to at least seven; e.g. week 1 with 3 day plans and week 2 with 2
        // adds 5 to trainDay.
        for (int i = 0; i < exercisePlan.getWeekPlanMap().size(); i++) {
            trainDay += Objects.requireNonNull(weekPlanMap.get(list.get(i))).getDayPlanMap().size();
        }
        // Fill missing weekdays with empty entries so every week shows seven days
        for (int i = 0; i < list.size(); i++) {
            for (int j = 0; j < 7; j++) {
                // get returns null both for a missing key and for a key already holding null, so
                // in the second case the put changes nothing.
                if (weekPlanMap.get(list.get(i)).getDayPlanMap().get(j) == null) {
                    weekPlanMap.get(list.get(i)).getDayPlanMap().put(j, null);
                }
            }
        }
        tvTotalPlanDay.setText(planDay + "天");
        tvTotalTrainDay.setText(trainDay + "个训练日");
        // The padded map goes to the adapter, and setFinishState(false) is set before the adapter
        // is attached to the list.
        preExpandAdapter = new PreExpandAdapter(this, weekPlanMap);
        preExpandAdapter.setFinishState(false);
        expandableListView.setAdapter(preExpandAdapter);
        // Every group is expanded before the height is computed; the height helper measures all
        // children whatever their expansion state, so the two agree only because all groups are
        // open.
        for (int i = 0; i < preExpandAdapter.getGroupCount(); i++) {
            expandableListView.expandGroup(i);
        }

        //设置滚动条
        expandableListView.setScrollbarFadingEnabled(false);
        expandableListView.setVerticalScrollBarEnabled(false);
        // With nested scrolling off and the height set to the full content height, the list shows
        // every row and leaves scrolling to the enclosing layout.
        expandableListView.setNestedScrollingEnabled(false);
        expandableListView.setGroupIndicator(null);
        setExpandableListViewHeightBasedOnChildren(expandableListView);
    }


    @Override
    public void bindSuccess(String planId, String startTime) {
        Intent intent = new Intent(this, TrainDetailActivity.class);
        intent.putExtra("trainPlanId", planId);
        startActivity(intent);
    }

    /**
     * Builds a new date popup on each call; the chosen dates are written to the activity fields,
     * not kept by the popup.
     */
    public void showBottomPop() {
        View inflaterView = LayoutInflater.from(this).inflate(cn.welraria.homemodel.R.layout.home_calender_popup_windows_layout, null);
        ImageView ivBack = inflaterView.findViewById(cn.welraria.homemodel.R.id.iv_back);
        TextView tvTitle = inflaterView.findViewById(cn.welraria.homemodel.R.id.tv_title);
        Button addPlanButton = inflaterView.findViewById(cn.welraria.homemodel.R.id.btn_pop_add_plan);
        TextView tvPlanCycle = inflaterView.findViewById(cn.welraria.homemodel.R.id.tv_plan_cycle);
        Glide.with(this).load(ContextCompat.getDrawable(this, cn.welraria.homemodel.R.mipmap.ic_black_fork)).into(ivBack);
        tvTitle.setText("选择开始结束时间");
        tvTitle.setTextColor(-14540254);
        tvTitle.getPaint().setFakeBoldText(true);
        tvTitle.setTextSize(20);
        CalendarList calendarList = inflaterView.findViewById(cn.welraria.homemodel.R.id.calendarList);
        // CalendarList gets planDay as the range length and reports each selection through this
        // callback, which stores the dates and year and shows the range followed by the day count,
        // e.g. "…，共28天" for a 28-day plan.
        calendarList.setTotalWeek(planDay, new CalendarList.OnDateSelected() {
            @Override
            public void selected(Date startDate, Date endDate, String startTime, String endTime, int startYear) {
                AddPlanActivity.this.startDate = startDate;
                AddPlanActivity.this.endDate = endDate;
                AddPlanActivity.this.startYear = startYear;
                tvPlanCycle.setText(startTime + "~" + endTime + "，共" + planDay + "天");
            }
        });
        BaseBottomPopu calenderPop = new BaseBottomPopu(this, inflaterView);
        calenderPop.show(this);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                calenderPop.dismiss();
            }
        });
        addPlanButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The guard key differs from the main button's, so the two buttons are throttled
                // separately.
                if (DoubleClickHelper.isFastDoubleClick("btn_pop_add_plan")) {
                    return;
                }
                // Dates are sent as epoch milliseconds, and the popup closes right after posting
                // without waiting for the result.
                mPresenter.postBindPlan(exerciserId, planId, startDate.getTime(), endDate.getTime(), startYear);
                calenderPop.dismiss();
            }
        });
        calenderPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Runs on every dismissal path, including the back icon and the add button, and
                // resets the background alpha to 1f.
                calenderPop.bgAlpha(1f, AddPlanActivity.this);
            }
        });
    }

    //动画
    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // verticalOffset is 0 when the bar is fully expanded and negative while collapsing, so its
        // absolute value is the scrolled distance.
        int scrollRangHeight = Math.abs(verticalOffset);
        int totalScrollRange = appBarLayout.getTotalScrollRange();
        StatusBarUtil.getStatusBarHeight(this);
        // Only 0 reaches this branch, since the absolute value is never negative; the fully
        // expanded header gets a transparent toolbar, white back arrow and hidden title.
        if (scrollRangHeight <= 0) {
            StatusBarUtil.setStatusBarDarkTheme(this, false);
            toolbar.setAlpha(0f);
            ivTitleBack.setBackgroundResource(cn.welraria.homemodel.R.mipmap.ic_arrow_left_white);
            tvTitleName.setVisibility(View.INVISIBLE);
        } else {
            // Alpha reaches 1 after one sixth of the scroll range: with totalScrollRange 600 the
            // divisor is 100 (integer division), so an offset of 30 gives 0.3, 100 gives 1.0, and
            // larger offsets give values above 1.
            float alpha = (float) scrollRangHeight / (totalScrollRange / 6);
            toolbar.setAlpha(1 * alpha);
            tvTitleName.setVisibility(View.VISIBLE);
            ivTitleBack.setBackgroundResource(cn.welraria.homemodel.R.mipmap.ic_arrow_left_black);
            // The dark status-bar theme turns on above 0.3 and is turned off again only when the
            // header returns to fully expanded.
            if (alpha > 0.3) {
                StatusBarUtil.setStatusBarDarkTheme(this, true);
            }
        }

    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == cn.welraria.homemodel.R.id.iv_title_back) {
            finish();
        } else if (id == cn.welraria.homemodel.R.id.iv_top_back) {
            finish();
        } else if (id == cn.welraria.homemodel.R.id.btn_add_plan) {
            if (DoubleClickHelper.isFastDoubleClick("btn_add_plan")) {
                return;
            }
            // Login state is read from SharedPreferencesBox and compared with
            // AppLoginState.LOGIN_SUCCESS; any other stored value counts as logged out.
            boolean isLogin = SharedPreferencesBox.touch().take(SharedPreferencesDelegate.DataName.LOGIN) == AppLoginState.LOGIN_SUCCESS ? true : false;
            if (isLogin) {
                // A plan with 0 days, including one whose day count came back null, cannot be
                // scheduled, so a toast replaces the calendar.
                if (planDay != 0) {
                    showBottomPop();
                } else {
                    ToastUtils.show("无法添加天数为0天的计划");
                }
            } else {
                showTipDialog();
            }
        } else if (id == cn.welraria.homemodel.R.id.rl_see_more_tips) {
            Intent intent = new Intent(this, MoreTrainDetailActivity.class);
            // RecordIdMore is sent empty, so only the plan id identifies what the next screen
            // shows.
            intent.putExtra("planIdMore", planId);
            intent.putExtra("RecordIdMore", "");
            startActivity(intent);
        }

    }

    /**
     * This local MyDialog shadows the progress-dialog field; both buttons dismiss it, and the
     * right one does so after routing to the login screen with isHome set.
     */
    private void showTipDialog() {
        MyDialog dialog = new MyDialog(this, "登录后才能使用该功能哦", "取消", "去登陆");
        MyDialog.MyDialogClickListener myDialogClickListener = new MyDialog.MyDialogClickListener() {
            @Override
            public void onLeftButtonClick() {
                dialog.dismiss();
            }

            @Override
            public void onRightButtonClick() {
                ARouter.getInstance().build("/login/loginActivity")
                        .withBoolean("isHome", true)
                        .navigation();
                dialog.dismiss();
            }
        };
        dialog.setLeftButtonColor(getResources().getColor(cn.welraria.homemodel.R.color.common_black2));
        dialog.setRightButtonColor(getResources().getColor(cn.welraria.homemodel.R.color.orange));
        dialog.setMyDialogClickListener(myDialogClickListener);
        dialog.show();
    }

    /**
     * Sets the list's height to the summed measured height of every group and child row plus
     * dividers, so the list never needs to scroll on its own.
     */
    public static void setExpandableListViewHeightBasedOnChildren(ExpandableListView expandableListView) {
        BaseExpandableListAdapter listAdapter = (BaseExpandableListAdapter) expandableListView.getExpandableListAdapter();
        // With no adapter there is nothing to measure, and the layout height is left unchanged.
        if (listAdapter == null) {
            return;
        }
        int totalHeight = 0;
        int groupLength = listAdapter.getGroupCount();
        // itemCount starts at the group count and gains each group's children, giving the row
        // count for dividers; e.g. 2 groups of 7 children make 16 rows and 15 dividers.
        int itemCount = groupLength;
        for (int i = 0; i < groupLength; i++) {
            int childrenCount = listAdapter.getChildrenCount(i);
            // Rows are created fresh with no convertView, so measuring does not touch the rows the
            // list displays.
            View groupItem = listAdapter.getGroupView(i, false, null, expandableListView);
            // measure(0, 0) passes UNSPECIFIED specs, so each row reports its natural height
            // without being constrained by the list width.
            groupItem.measure(0, 0);//计算子View的宽高
            totalHeight += groupItem.getMeasuredHeight();//统计所有子View的总宽高
            itemCount += childrenCount;
            for (int j = 0; j < childrenCount; j++) {
                View listItem = listAdapter.getChildView(i, j, false, null, expandableListView);
                //计算子View的宽高
                listItem.measure(0, 0);
                //统计所有子View的总高度
                totalHeight += listItem.getMeasuredHeight();
            }
        }
        //刷新listview和设置item的显示差距
        totalHeight += ((expandableListView.getDividerHeight()) * (itemCount - 1));
        // Needs existing LayoutParams, which means the list must already sit in a parent layout.
        ViewGroup.LayoutParams params = expandableListView.getLayoutParams();
        params.height = totalHeight;
        expandableListView.setLayoutParams(params);
    }


    @Override
    public void onDialogShow() {
        // The progress dialog is shown only while this activity is in the foreground; a request
        // made in the background is dropped, not deferred.
        if (dialog != null) {
            if (ActivityUtils.isForeground(this, AddPlanActivity.class.getName())) {
                dialog.popup(this);
            }
        }
    }

    @Override
    public void onDialogDismiss() {
        if (dialog != null) {
            // Dismissal has the same foreground check as showing; otherwise it waits for onResume.
            if (ActivityUtils.isForeground(this, AddPlanActivity.class.getName())) {
                dialog.dismiss();
            } else {
                dialog.dismissOnResume(this);
            }
        }
    }

}
