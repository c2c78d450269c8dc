/*
 * Shows one exercise plan's detail screen: a header with title, difficulty, type and cycle
 * progress, a calendar that marks every day of the plan cycle, and a panel for the selected day.
 * The panel shows the day's exercises, its score card, a rest notice or make-up cards, depending
 * on the server's answer for that date. Each onResume looks up the views, asks the presenter for
 * the finish footprint and the page content, and wires listeners. inflatePageContent picks a date
 * and requests its detail; getExerciseDetailOfPlan then routes the reply to the past, today or
 * future handler, which sets the panel through setTypeView and asks for the exercises' audio. The
 * start button goes through an interrupted-session check, an instructions popup, a permission
 * check and checkExerciseState before opening the movement screen with selectedList, dayOfPlanName
 * and uploadTargetDayLong, which the day handlers leave behind.
 */
package cn.welraria.homemodel.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.welraria.common.DB.NewMovement.ActionAudioDB;
import cn.welraria.common.DB.NewMovement.ActionAudioDBUtil;
import cn.welraria.common.DB.NewMovement.MovementInfo;
import cn.welraria.common.DB.NewMovement.SportInterruotDbUtil;
import cn.welraria.common.DB.NewMovement.SportInterruptDB;
import cn.welraria.common.SharedPreferences.SharedPreferencesBox;
import cn.welraria.common.SharedPreferences.SharedPreferencesDelegate;
import cn.welraria.common.base.basemvp.BaseMvpActivity;
import cn.welraria.common.bean.AudioContent;
import cn.welraria.common.bean.PlanAudio;
import cn.welraria.common.bean.addPlan.ComponentsOfPlan;
import cn.welraria.common.bean.addPlan.DayOfExercisePlanResult;
import cn.welraria.common.bean.addPlan.DayPlan;
import cn.welraria.common.bean.addPlan.DayPlanFinishStatus;
import cn.welraria.common.bean.addPlan.ExercisePlanResultResponse;
import cn.welraria.common.bean.addPlan.FinishDetail;
import cn.welraria.common.bean.addPlan.PlanDetailContent;
import cn.welraria.common.bean.sportItem.ComponentsItem;
import cn.welraria.common.bean.sportItem.ProjectItem;
import cn.welraria.common.dialog.SportInterruptDialog;
import cn.welraria.common.dialog.SquareProgressDialog;
import cn.welraria.common.util.DoubleClickHelper;
import cn.welraria.common.util.StatusBarUtil;
import cn.welraria.common.widget.BaseBottomPopu;
import cn.welraria.homemodel.Model.TrainDetailModel;
import cn.welraria.homemodel.R;
import cn.welraria.homemodel.adapter.PlanDetailSportItemAdapter;
import cn.welraria.homemodel.adapter.SupplementaryCardAdapter;
import cn.welraria.homemodel.contract.ITrainDetailContract;
import cn.welraria.homemodel.presenter.TrainDetailPresenter;
import cn.welraria.homemodel.util.ActivityUtils;
import cn.welraria.homemodel.util.BitmapUtil;
import cn.welraria.homemodel.util.DownloadUtil;
import cn.welraria.homemodel.util.SpaceItemDecoration;
import cn.welraria.homemodel.util.TimeUtils;
import cn.welraria.homemodel.widget.BarPercentView;
import cn.welraria.homemodel.widget.CustomExpandableListView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.Gson;
import com.haibin.calendarview.CalendarView;
import com.hjq.toast.ToastUtils;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Acts as the MVP view for the plan detail presenter, as the click handler for its own buttons,
 * and as the listener that fades the toolbar while the app bar collapses.
 */
public class TrainDetailActivity extends BaseMvpActivity<TrainDetailPresenter> implements View.OnClickListener, ITrainDetailContract.View, AppBarLayout.OnOffsetChangedListener {

    /**
     * Log tag, used only when the incoming record id is logged.
     */
    public static final String TAG = "TrainDetailActivity";
    /**
     * Intent extra key under which the caller passes the exerciser's selected plan record id.
     */
    public static final String EXTRA_TRAIN_PLAN_ID = "trainPlanId";

    /**
     * The record id read from the intent; it is passed to every presenter query about this plan,
     * including each calendar-day lookup.
     */
    private String exerciserSelectedPlanRecordId;
    /**
     * Current exerciser id taken from shared preferences; the "view detail" click sends it with
     * recordId to fetch a day's result.
     */
    private String exerciserId;
    /**
     * Plan id from the page content; it is forwarded to the "more detail" screen and packed into
     * the movement info when training starts.
     */
    private String planId;
    /**
     * Task id from the page content; checkExerciseState passes mode 1 to MovementInfo when it is
     * null and mode 2 otherwise.
     */
    private String taskId;
    private String planName;
    /**
     * Name of the day plan that the start button will train, set only when today's pending workout
     * or a make-up day is shown.
     */
    private String dayOfPlanName;
    private CustomExpandableListView expandableListView;
    private TextView tvPlanCycle;
    private ImageView ivRank;
    private TextView tvPlanType;
    private TextView tvSelectedDay;
    private ImageView ivSeeMoreDetail;
    private RelativeLayout rlSeeMoreDetail;
    private ImageView ivDayFinishState;
    private RecyclerView rvSupplementary;
    private PlanDetailSportItemAdapter planDetailSportItemAdapter;
    private BarPercentView progressBar;
    private TextView tvPercent;
    private Button btnStartTrain;
    private LinearLayout llBtn;
    private TextView tvDayFinishState;
    private RelativeLayout rlResultArea;
    private ImageView ivTopBackground;
    private TextView tvTotalScore;
    private TextView tvCongratulate;
    private RelativeLayout rlDetailTipsArea;
    private TextView tvSelectedDayBrief;
    private Toolbar toolbar;
    private TextView tvTitleName;
    private TextView tvViewDetail;
    private ImageView ivRest;
    private RelativeLayout rlPlanCycle;
    private CalendarView calendarView;
    private ImageView ivTopBack;
    private ImageView ivTitleBack;
    private AppBarLayout appBarLayout;
    private TextView tvPlanLevel;
    /**
     * Number of days the plan expects to be trained, taken from the server; it is the denominator
     * of the progress bar.
     */
    private int totalDay = 0;
    /**
     * Inclusive length of the calendar span from start to end date; it bounds the loop that marks
     * plan days on the calendar.
     */
    private int totalPlanDay = 0;
    /**
     * Days already trained, shown as the numerator of the progress text.
     */
    private int planCompletedDay = 0;
    private TextView tvTitleTop;
    /**
     * Target day sent with a training start: null for today's own workout, or the selected
     * calendar day's millis when a missed day is made up.
     */
    private Long uploadTargetDayLong;
    /**
     * Raw target-day timestamps gathered from the finish footprint, in ascending week order.
     */
    private List<Long> targetDayLongList = new ArrayList<>();
    /**
     * The target days as Date values; the calendar intercept reads them to decide whether dates
     * after the plan end may be selected.
     */
    private List<Date> targetDayList = new ArrayList<>();
    /**
     * Shared day-only pattern: formatting a Date and parsing it back drops the time of day, which
     * is how today's date is reduced to midnight.
     */
    private static SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd");
    private String startDateStr;
    private String endDateStr;
    private Date startDate = new Date();
    private Date endDate = new Date();
    private String currentDateStr;
    /**
     * Today at midnight, set in initData; compared with the plan's start and end to choose the
     * first date and to allow selecting today after the plan end.
     */
    private Date currentDate = new Date();
    /**
     * Last date the calendar reported, written by both the select listener and the intercept
     * listener.
     */
    private Date selectDate = new Date();
    /**
     * Exercise date of the last completed day shown; the "view detail" click sends it with
     * recordId.
     */
    private Date resultDate = new Date();
    /**
     * Exercise record id of the last completed or made-up day shown; used by the "view detail"
     * click.
     */
    private String recordId;
    /**
     * Response type for today, stored only when a today reply arrives and 0 until then; the
     * past-day handler reads it to decide whether a missed day can be made up now.
     */
    private int todayType = 0;
    /**
     * Exercises of the day that will be trained, rebuilt whenever today's pending workout or a
     * make-up day is shown; serialised to JSON when the movement screen is opened.
     */
    private List<ComponentsItem> selectedList = new ArrayList<>();
    private String movementTitle;
    private String movementId;
    /**
     * True until the first page-content reply has chosen the initial calendar date; later replies
     * re-query the date already selected.
     */
    private boolean firstInflate = true;

    /**
     * Handler created on the main thread, so handleMessage runs there; it receives the cropped
     * header bitmap made on the worker thread in inflatePageContent.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // msg.obj carries the Bitmap produced by BitmapUtil.cutBitmap.
            ivTopBackground.setImageBitmap((Bitmap) msg.obj);
        }
    };

    @Override
    protected TrainDetailPresenter createPresenter() {
        // The presenter gets this activity as its view and a fresh model for data access.
        return new TrainDetailPresenter(this, new TrainDetailModel());
    }

    @SuppressLint("SimpleDateFormat")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The status bar is made transparent with light-mode icons before super.onCreate and
        // setContentView run.
        StatusBarUtil.setRootViewFitsSystemWindows(this, true);
        StatusBarUtil.setTranslucentStatus(this, ContextCompat.getColor(this, cn.welraria.common.R.color.transparent));
        StatusBarUtil.StatusBarLightMode(this);
        super.onCreate(savedInstanceState);
        // onCreate only sets the layout and builds helpers; view lookup, data loading and
        // listeners happen in onResume, so they repeat each time the screen returns to the
        // foreground.
        setContentView(R.layout.home_activity_train_detail);
        // Progress dialog shown and hidden through onDialogShow and onDialogDismiss.
        dialog = new SquareProgressDialog();
        dialog.isCancelable();
        // Audio database helper used by getAudio to skip clips already stored and by downFile to
        // store new ones.
        actionAudioDBUtil = new ActionAudioDBUtil(TrainDetailActivity.this);
    }

    /**
     * Finds every view the screen uses and sets up the supplementary card list; runs on every
     * onResume.
     */
    private void init() {
        appBarLayout = findViewById(R.id.appBarLayout);
        toolbar = findViewById(R.id.toolbar);
        ivTopBack = findViewById(R.id.iv_top_back);
        ivTitleBack = findViewById(R.id.iv_title_back);
        tvTitleName = findViewById(R.id.tv_title_name);
        tvTitleTop = findViewById(R.id.tv_title_top);
        ivTopBackground = findViewById(R.id.iv_top_background);
        tvPlanLevel = findViewById(R.id.tv_label_level);
        tvPlanType = findViewById(R.id.tv_label_type);
        rlSeeMoreDetail = findViewById(R.id.rl_see_more_tips);
        ivSeeMoreDetail = findViewById(R.id.iv_see_more_tips);
        llBtn = findViewById(R.id.ll_btn);
        btnStartTrain = findViewById(R.id.btn_start_train);
        rlPlanCycle = findViewById(R.id.rl_plan_cycle);
        tvPlanCycle = findViewById(R.id.tv_plan_cycle);
        tvPercent = findViewById(R.id.tv_percent);
        tvSelectedDay = findViewById(R.id.tv_selected_day);
        tvSelectedDayBrief = findViewById(R.id.tv_selected_day_brief);
        calendarView = findViewById(R.id.calender_view);
        rlDetailTipsArea = findViewById(R.id.rl_detail_tips_area);
        ivDayFinishState = findViewById(R.id.iv_day_finish_state);
        tvDayFinishState = findViewById(R.id.tv_day_finish_state);
        rlResultArea = findViewById(R.id.rl_finish_card);
        tvTotalScore = findViewById(R.id.tv_total_score);
        tvCongratulate = findViewById(R.id.tv_congratulate);
        tvViewDetail = findViewById(R.id.tv_view_detail);
        ivRank = findViewById(R.id.iv_rank);
        rvSupplementary = findViewById(R.id.rv_supplementary);
        // Vertical list for the missed-day and made-up cards.
        LinearLayoutManager layoutManager = new LinearLayoutManager(TrainDetailActivity.this, LinearLayoutManager.VERTICAL, false);
        rvSupplementary.setLayoutManager(layoutManager);
        // init runs on every resume, so the spacing decoration is added only while none is
        // attached; otherwise the gaps would grow with each return to the screen.
        if (rvSupplementary.getItemDecorationCount() == 0) {
            rvSupplementary.addItemDecoration(new SpaceItemDecoration(0, 30));
        }
        // Day exercise list; its groups are expanded in code and group clicks are swallowed in
        // initListener.
        expandableListView = findViewById(R.id.expandableListView);
        ivRest = findViewById(R.id.iv_today_rest);
        progressBar = findViewById(R.id.cycle_progress_bar);
        // The toolbar becomes the action bar, and onOffsetChanged fades it in as the header
        // collapses.
        setSupportActionBar(toolbar);
    }

    /**
     * Reads the launch parameters and today's date, then starts the two presenter loads that fill
     * the page.
     */
    private void initData() {
        Intent intent = getIntent();
        exerciserSelectedPlanRecordId = intent.getStringExtra(EXTRA_TRAIN_PLAN_ID);
        Log.d(TAG, "exerciserSelectedPlanRecordId: " + exerciserSelectedPlanRecordId);
        // Decides what back navigation does: finish this screen, or route to the main activity.
        isMyPlanInto = intent.getBooleanExtra("isMyPlanInto", false);
        //缓存数据
        SharedPreferencesBox sp = SharedPreferencesBox.touch();
        exerciserId = sp.take(SharedPreferencesDelegate.DataName.CURRENTEXERCISERID);
        //获取当前日期
        Calendar calendar = Calendar.getInstance();
        // Formatting and parsing back through the day pattern moves today's time to midnight, e.g.
        // a reading at 14:35 becomes 00:00 of the same day, so day comparisons with the plan dates
        // ignore the clock time.
        Date date = calendar.getTime();
        currentDateStr = sdf.format(date);
        try {
            currentDate = sdf.parse(currentDateStr);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // The footprint reply fills targetDayList, which the calendar intercept set up by the
        // page-content reply reads when the user taps a date after the plan end.
        mPresenter.getPlanFinishDetail(exerciserSelectedPlanRecordId);
        // The page-content reply arrives in inflatePageContent, which then requests the detail for
        // one calendar day.
        mPresenter.inflatePageContent(exerciserSelectedPlanRecordId);
    }

    /**
     * Registers the click, calendar and app-bar listeners; called on each resume after init.
     */
    private void initListener() {
        appBarLayout.addOnOffsetChangedListener(this);
        ivTitleBack.setOnClickListener(this);
        ivTopBack.setOnClickListener(this);
        rlSeeMoreDetail.setOnClickListener(this);
        btnStartTrain.setOnClickListener(this);
        tvViewDetail.setOnClickListener(this);
        // Selection listener: every reported date is stored in selectDate, but only user clicks
        // trigger a day request, because code that scrolls the calendar already asks for that day
        // itself.
        calendarView.setOnCalendarSelectListener(new CalendarView.OnCalendarSelectListener() {
            @Override
            public void onCalendarOutOfRange(com.haibin.calendarview.Calendar calendar) {

            }

            @Override
            public void onCalendarSelect(com.haibin.calendarview.Calendar calendar, boolean isClick) {
                try {
                    // The selected calendar cell is converted back to a Date through the day
                    // pattern.
                    selectDate = TimeUtils.longToDate(calendar.getTimeInMillis(), "yyyy.MM.dd");
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                if (isClick) {
                    // The reply comes back through getExerciseDetailOfPlan.
                    mPresenter.getCalenderDay(selectDate.getTime(), exerciserSelectedPlanRecordId);
                }
            }
        });
        //拦截分组点击，分组始终保持展开
        expandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                return true;
            }
        });
    }

    /**
     * 获取训练足迹信息
     *
     * @param finishDetail 结果
     */
    @SuppressLint("SimpleDateFormat")
    @Override
    public void getFinishDetail(FinishDetail finishDetail) {
        // Collects the target day of every recorded day in the footprint, walking weeks in
        // ascending key order, and converts them into targetDayList for the calendar intercept.
        Map<Integer, Map<Integer, DayPlanFinishStatus>> allFinishMap = finishDetail.getIsFinishWeekPlanMap();
        // Week keys are gathered first so they can be sorted; the map's own iteration order is not
        // relied on.
        List weekList = new ArrayList();
        List List = new ArrayList();
        //获取每周的key值
        for (Map.Entry<Integer, Map<Integer, DayPlanFinishStatus>> entry : allFinishMap.entrySet()) {
            int weekKey = entry.getKey();
            weekList.add(weekKey);
        }
        Collections.sort(weekList);
        // The week keys are sorted ascending, and every week contributes target days.
        for (int i = 0; i < weekList.size(); i++) {
            // Looks up each week's day map in sorted key order, e.g. keys {3, 1, 2} are visited as
            // 1, 2, 3.
            List.add(allFinishMap.get(weekList.get(i)));
        }

        //获取每周的每日对象map
        for (int i = 0; i < List.size(); i++) {
            // Within a week, days follow the day map's own iteration order.
            Map<Integer, DayPlanFinishStatus> dayPlanFinishStatusMap = (Map<Integer, DayPlanFinishStatus>) List.get(i);
            for (Map.Entry<Integer, DayPlanFinishStatus> entry : dayPlanFinishStatusMap.entrySet()) {
                int dayKey = entry.getKey();
                // Same value as entry.getValue(); a null status is skipped, so a day without a
                // status adds no target day.
                DayPlanFinishStatus dayPlanFinishStatus = dayPlanFinishStatusMap.get(dayKey);
                if (dayPlanFinishStatus != null) {
                    // Appended, not replaced: the list keeps what earlier footprint replies added.
                    targetDayLongList.add(dayPlanFinishStatus.getTargetDay());
                }
            }
        }
        // With no target days nothing is converted and targetDayList is left as it is.
        if (targetDayLongList == null || targetDayLongList.size() == 0) {

        } else {
            for (int i = 0; i < targetDayLongList.size(); i++) {
                // A null timestamp is skipped rather than converted.
                if (targetDayLongList.get(i) == null) {

                } else {
                    try {
                        // A parse failure only prints the stack trace and that day is left out.
                        targetDayList.add(TimeUtils.longToDate(targetDayLongList.get(i), "yyyy.MM.dd"));
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * 填充计划详情页面内容
     *
     * @param dailyPlan 数据
     */
    @Override
    public void inflatePageContent(PlanDetailContent dailyPlan) {
        // Fills the header, progress and calendar from the plan content, then asks for the detail
        // of one calendar day.
        planId = dailyPlan.getPlanId();
        taskId = dailyPlan.getTaskId();
        planName = dailyPlan.getPlanTitle();
        final String imagePath = dailyPlan.getImage();
        // Expert plans load their header image as a bitmap and crop it; the network and bitmap
        // work runs on a new thread and the result is posted to mHandler, because views may only
        // be changed on the main thread.
        if (dailyPlan.getExercisePlanType() != null && dailyPlan.getExercisePlanType().equals("EXPERT")) {
            //开启子线程对目标Bitmap进行处理
            new Thread(new Runnable() {
                @Override
                public void run() {
                    Bitmap myBitmap = BitmapUtil.getBitMBitmap(imagePath);
                    final Bitmap bitmap = BitmapUtil.cutBitmap(myBitmap);
                    Message message = Message.obtain();
                    message.obj = bitmap;
                    mHandler.sendMessage(message);
                }
            }).start();
        } else {
            // Other plan types load the image straight into the header view with Glide, which
            // handles the threading itself.
            Glide.with(this).load(imagePath).into(ivTopBackground);
        }
        tvTitleTop.setText(dailyPlan.getPlanTitle());
        // The title appears both in the expanded header and in the collapsed toolbar; the
        // difficulty chain below sets a label only for its four known codes and leaves the text
        // unchanged for any other.
        tvTitleName.setText(dailyPlan.getPlanTitle());
        //难度级别
        if (dailyPlan.getDifficultyLevel().equals("EASY")) {
            tvPlanLevel.setText("入门");
        } else if (dailyPlan.getDifficultyLevel().equals("ADVANCED")) {
            tvPlanLevel.setText("进阶");
        } else if (dailyPlan.getDifficultyLevel().equals("STRENGTHEN")) {
            tvPlanLevel.setText("强化");
        } else if (dailyPlan.getDifficultyLevel().equals("MAINTAIN")) {
            tvPlanLevel.setText("维持");
        }
        // Only the aerobic type sets a label; other types keep the layout's text.
        if (dailyPlan.getExerciseTypeOfPlan() != null && dailyPlan.getExerciseTypeOfPlan().equals("AEROBIC_EXERCISE")) {
            tvPlanType.setText("有氧运动");
        }
        //初始化日历
        long startDateLong = dailyPlan.getStartDate();
        // Start and end arrive as epoch millis and are converted through the day pattern so they
        // compare with currentDate by day.
        long endDateLong = dailyPlan.getEndDate();
        try {
            startDate = TimeUtils.longToDate(startDateLong, "yyyy.MM.dd");
            endDate = TimeUtils.longToDate(endDateLong, "yyyy.MM.dd");
        } catch (ParseException e) {
            e.printStackTrace();
        }
        //计算时间跨度
        totalPlanDay = (int) TimeUtils.getDaySubByDate(startDate, endDate) + 1;
        // totalPlanDay, computed just above, counts both ends of the cycle: a day difference of 6
        // gives 7 calendar days to mark.
        totalDay = dailyPlan.getPlanTotalDay();//应该完成几天
        planCompletedDay = dailyPlan.getPlanCompletedDay();//已经完成了几天
        // Both cycle ends are kept as day strings; they feed the cycle label, the day list for
        // calendar marking and the "more detail" screen.
        startDateStr = sdf.format(startDate.getTime());
        endDateStr = sdf.format(endDate.getTime());
        tvPlanCycle.setText("计划周期：" + startDateStr + "~" + endDateStr);
        // Integer percentage: 3 of 8 days gives 300 / 8 = 37. A total of zero shows "0/0" and sets
        // 1 instead of dividing by zero.
        if (totalDay != 0) {
            tvPercent.setText(planCompletedDay + "/" + totalDay);
            progressBar.setPercentage(planCompletedDay * 100 / totalDay);
        } else {
            tvPercent.setText("0/0");
            progressBar.setPercentage(1);
        }
        // Initial date choice: today when it is inside the cycle or after it ends, the plan's
        // first day when the plan has not started yet.
        if (firstInflate) {  //第一次进入页面
            if (currentDate.before(startDate) || currentDate.after(endDate)) {
                //今天不在计划周期内
                if (currentDate.after(endDate)) {//今天在计划结束之后，仍定位到今天
                    // The calendar is scrolled programmatically, so the select listener reports
                    // isClick false and the day request is made here.
                    calendarView.scrollToCalendar(TimeUtils.getYear(currentDate), TimeUtils.getMon(currentDate), TimeUtils.getDay(currentDate));
                    mPresenter.getCalenderDay(currentDate.getTime(), exerciserSelectedPlanRecordId);
                    firstInflate = false;
                } else {//今天在计划开始之前，定位到计划第一天
                    calendarView.scrollToCalendar(TimeUtils.getYear(startDate), TimeUtils.getMon(startDate), TimeUtils.getDay(startDate));
                    mPresenter.getCalenderDay(startDate.getTime(), exerciserSelectedPlanRecordId);
                    firstInflate = false;
                }
            } else {//今天在计划周期内
                calendarView.scrollToCalendar(TimeUtils.getYear(currentDate), TimeUtils.getMon(currentDate), TimeUtils.getDay(currentDate));
                mPresenter.getCalenderDay(currentDate.getTime(), exerciserSelectedPlanRecordId);
                firstInflate = false;
            }
        } else {
            // On later replies, for example after returning from training, the date the user had
            // selected is re-queried, so the panel refreshes without moving the calendar.
            com.haibin.calendarview.Calendar selectCalendar = calendarView.getSelectedCalendar();
            mPresenter.getCalenderDay(selectCalendar.getTimeInMillis(), exerciserSelectedPlanRecordId);
        }
        // Only one date can be selected at a time.
        calendarView.setSelectSingleMode();

        // Every day of the cycle gets a scheme entry with label "计划日" and color -1; the library
        // keys the map by the calendar's string form.
        Map<String, com.haibin.calendarview.Calendar> calendarMap = new HashMap<>();//计划目标日期
        // The day list is expected to hold at least totalPlanDay entries, since the loop below
        // indexes it up to that count.
        List<String> innerDateStrList = TimeUtils.getInnerDatesStr(startDateStr, endDateStr);
        for (int i = 0; i < totalPlanDay; i++) {
            String dateStr = innerDateStrList.get(i);
            try {
                // Each day string is parsed back into year, month and day for the library's
                // calendar object.
                Date date = TimeUtils.stringToDate(dateStr, "yyyy.MM.dd");
                int year = TimeUtils.getYear(date);
                int month = TimeUtils.getMon(date);
                int day = TimeUtils.getDay(date);
                com.haibin.calendarview.Calendar schemeCalendar = getSchemeCalendar(year, month, day, -1, "计划日");
                calendarMap.put(schemeCalendar.toString(), schemeCalendar);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        // Replaces any scheme marks previously set on the calendar.
        calendarView.setSchemeDate(calendarMap);
        // Decides which dates may be selected: returning true blocks the tap and
        // onCalendarInterceptClick shows a toast instead.
        calendarView.setOnCalendarInterceptListener(new CalendarView.OnCalendarInterceptListener() {
            @Override
            public boolean onCalendarIntercept(com.haibin.calendarview.Calendar calendar) {  //判断日历日期是否可点击
                try {
                    selectDate = TimeUtils.longToDate(calendar.getTimeInMillis(), "yyyy.MM.dd");
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // Dates before the plan start are always blocked.
                if (selectDate.before(startDate) && selectDate != startDate) {//计划开始之前
                    return true;
                } else if (selectDate.after(endDate) && selectDate != endDate) {//计划结束之后
                    // A date after the plan end stays selectable when it equals today's date as
                    // held in currentDate.
                    if (selectDate.compareTo(currentDate) == 0) {//选中今天时不拦截
                        return false;
                    } else {
                        // If any target day falls after the plan end, every date after the end
                        // becomes selectable, not just that target day.
                        if (targetDayList != null && targetDayList.size() != 0) {
                            for (int i = 0; i < targetDayList.size(); i++) {//存在晚于计划结束的补练日时不拦截
                                if (targetDayList.get(i).after(endDate) && targetDayList.get(i) != endDate) {
                                    return false;
                                }
                            }
                        }
                        // After the plan end, with no later target day and not today, the tap is
                        // blocked.
                        return true;
                    }
                } else {
                    // Dates from the start to the end of the plan are always selectable.
                    return false;//在计划的起止时间内
                }
            }

            // Runs for blocked dates; it records the date and only shows a toast, leaving the
            // selection unchanged.
            @Override
            public void onCalendarInterceptClick(com.haibin.calendarview.Calendar calendar, boolean isClick) {
                try {
                    selectDate = TimeUtils.longToDate(calendar.getTimeInMillis(), "yyyy.MM.dd");
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                ToastUtils.show("不是当天或者不在计划阶段不可选！");
            }
        });
    }

    /**
     * 选中日期在今天之后
     */
    @SuppressLint("SetTextI18n")
    public void todaySeeFuture(DayPlan planOfDay) {
        // Builds the panel for a future date: a null day plan means a rest day; otherwise the
        // exercises are listed with the start button disabled.
        if (planOfDay == null) {
            // Mode 3 shows the rest image and hides the list and button.
            setTypeView(3);
            tvDayFinishState.setText(R.string.no_sport_to_rest);
            tvSelectedDayBrief.setText(R.string.rest_day);
            ivDayFinishState.setBackgroundResource(R.mipmap.ic_plan_detail_sport_finish);
        } else {
            // Project codes are collected across all exercise parts, de-duplicated in first-seen
            // order and joined with commas: codes A, B, A become "A,B".
            List<String> projectCodeList = new ArrayList<>();
            List<String> newList = new ArrayList<>();
            if (planOfDay != null) {
                StringBuilder projectCodeStr = new StringBuilder();
                for (int i = 0; i < planOfDay.getExerciseParts().size(); i++) {
                    for (int j = 0; j < planOfDay.getExerciseParts().get(i).getComponents().size(); j++) {
                        ComponentsOfPlan componentsOfPlan = (ComponentsOfPlan) planOfDay.getExerciseParts().get(i).getComponents().get(j);
                        projectCodeList.add(componentsOfPlan.getProjectCode());
                    }
                }
                for (String p : projectCodeList) {
                    if (!newList.contains(p)) {
                        newList.add(p);
                    }
                }
                for (String p : newList) {
                    projectCodeStr.append(p);
                    projectCodeStr.append(",");
                }
                String projectCode = projectCodeStr.toString();
                // Drops the trailing comma left by the join loop.
                String upProjectCode = projectCode.substring(0, projectCode.length() - 1);
                // Audio for these projects is fetched ahead of time; the reply is handled in
                // getAudio.
                mPresenter.getAudio(upProjectCode);
            }
            // Mode 1 shows the exercise list and the button; the lines below then dim the button
            // to 60% opacity and make it unclickable, since future days cannot be trained yet.
            setTypeView(1);
            btnStartTrain.setAlpha(0.6f);
            btnStartTrain.setText("未开始");
            btnStartTrain.setClickable(false);
            tvSelectedDayBrief.setText(planOfDay.getName());
            // Each call builds a new adapter from the day's parts, replacing whatever list was
            // shown before.
            planDetailSportItemAdapter = new PlanDetailSportItemAdapter(TrainDetailActivity.this, planOfDay.getExerciseParts());
            expandableListView.setAdapter(planDetailSportItemAdapter);
            // Every group is expanded, which matches the group-click listener that keeps them
            // open.
            for (int i = 0; i < planDetailSportItemAdapter.getGroupCount(); i++) {
                expandableListView.expandGroup(i);
            }
            // The list lives inside a scrolling parent, so its own scrolling is turned off and its
            // height is set to the full content height below.
            expandableListView.setScrollbarFadingEnabled(false);
            expandableListView.setVerticalScrollBarEnabled(false);
            expandableListView.setNestedScrollingEnabled(false);
            setExpandableListViewHeightBasedOnChildren(expandableListView);
        }

    }

    /**
     * 返回选中的当天详细状态
     *
     * @param exercisePlanResultResponse 接口
     */
    @SuppressLint("SetTextI18n")
    public void todaySeeToday(ExercisePlanResultResponse exercisePlanResultResponse) {
        // Handles a reply for today; its type decides between pending training (1), done (2), rest
        // (3), missed days that can be made up (4) and a make-up already done today (5).
        DayPlan planOfDay = exercisePlanResultResponse.getPlanDetailOfDay();
        DayOfExercisePlanResult dayOfPlanResult = exercisePlanResultResponse.getDayOfExercisePlanResult();
        // Missed dates mapped to their day-plan names; only the make-up cards in case 4 use them.
        Map<Long, String> truancyList = exercisePlanResultResponse.getTruancyDates();

        List<String> projectCodeList = new ArrayList<>();
        List<String> newList = new ArrayList<>();
        // Same project-code collection as in todaySeeFuture: distinct codes joined by commas, sent
        // for audio prefetch.
        if (planOfDay != null) {
            StringBuilder projectCodeStr = new StringBuilder();
            for (int i = 0; i < planOfDay.getExerciseParts().size(); i++) {
                for (int j = 0; j < planOfDay.getExerciseParts().get(i).getComponents().size(); j++) {
                    ComponentsOfPlan componentsOfPlan = planOfDay.getExerciseParts().get(i).getComponents().get(j);
                    projectCodeList.add(componentsOfPlan.getProjectCode());
                }
            }
            for (String p : projectCodeList) {
                if (!newList.contains(p)) {
                    newList.add(p);
                }
            }
            for (String p : newList) {
                projectCodeStr.append(p);
                projectCodeStr.append(",");
            }
            String projectCode = projectCodeStr.toString();
            String upProjectCode = projectCode.substring(0, projectCode.length() - 1);
            mPresenter.getAudio(upProjectCode);
        }
        // For today the response type doubles as the setTypeView mode, so both numbering schemes
        // must stay in step.
        setTypeView(exercisePlanResultResponse.getType());
        switch (exercisePlanResultResponse.getType()) {
            case 1://今日待训练
                // The start button is fully opaque and clickable only for today's pending workout.
                btnStartTrain.setAlpha(1.0f);
                btnStartTrain.setText(R.string.start_to_sport);
                btnStartTrain.setClickable(true);
                // A pending type without a day plan leaves the panel as setTypeView made it, and
                // selectedList keeps its previous content.
                if (planOfDay == null) {

                } else {
                    dayOfPlanName = planOfDay.getName();
                    // selectedList is rebuilt so the movement screen receives exactly the
                    // exercises of this day, in part order and then component order.
                    selectedList.clear();
                    for (int i = 0; i < planOfDay.getExerciseParts().size(); i++) {
                        for (int j = 0; j < planOfDay.getExerciseParts().get(i).getComponents().size(); j++) {
                            ComponentsOfPlan info = planOfDay.getExerciseParts().get(i).getComponents().get(j);
                            // Each plan component becomes a ProjectItem carrying only the fields
                            // listed; the other slots are passed as null.
                            ProjectItem projectItem = new ProjectItem(null,
                                    info.getProject(),
                                    info.getProfileUri(),
                                    info.getProjectName(),
                                    info.getImage(),
                                    info.getProjectVideo(),
                                    info.getVideoSize(),
                                    info.getPrepareFrameImage(),
                                    null,
                                    info.getMet(),
                                    info.getActionKeepTime(),
                                    info.getCountType(),
                                    null, null, null, null, null);
                            // The ComponentsItem pairs that ProjectItem with the component's count
                            // type, time and count limits and rest time.
                            ComponentsItem componentsItem = new ComponentsItem(info.getName(), projectItem,
                                    info.getCountType(),
                                    info.getMinKeepTime(),
                                    info.getKeepTime(),
                                    info.getMaxKeepTime(),
                                    info.getRestTime(),
                                    info.getMinCount(),
                                    info.getCount(),
                                    info.getMaxCount());
                            selectedList.add(componentsItem);
                        }
                    }
                    tvSelectedDayBrief.setText(planOfDay.getName());
                    PlanDetailSportItemAdapter sportItemAdapter = new PlanDetailSportItemAdapter(TrainDetailActivity.this, planOfDay.getExerciseParts());
                    // The exercise list is rebuilt and expanded in the same way as in
                    // todaySeeFuture.
                    expandableListView.setAdapter(sportItemAdapter);
                    for (int i = 0; i < sportItemAdapter.getGroupCount(); i++) {
                        expandableListView.expandGroup(i);
                    }
                    expandableListView.setScrollbarFadingEnabled(false);
                    expandableListView.setVerticalScrollBarEnabled(false);
                    expandableListView.setNestedScrollingEnabled(false);
                    setExpandableListViewHeightBasedOnChildren(expandableListView);

                    calendarView.getSelectedCalendar();
                    // Null marks this as today's regular workout rather than a make-up of an
                    // earlier day.
                    uploadTargetDayLong = null;
                }
                break;
            case 2://训练计划今日完成
                // recordId and resultDate are kept so the "view detail" click can fetch this
                // result.
                recordId = dayOfPlanResult.getExerciseRecordId();
                try {
                    // If the exercise date is null, resultDate keeps its previous value.
                    if (dayOfPlanResult.getExerciseDate() != null) {
                        Long dateStr = dayOfPlanResult.getExerciseDate();
                        resultDate = TimeUtils.longToDate(dateStr, "yyyy.MM.dd");
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                tvSelectedDayBrief.setText(dayOfPlanResult.getDayOfPlanName());
                tvDayFinishState.setText(R.string.detail_sport_finish);
                ivDayFinishState.setBackgroundResource(R.mipmap.ic_plan_detail_green_check);
                tvTotalScore.setText(String.valueOf(dayOfPlanResult.getQualityScore()));
                // Score bands use the tens digit: 0 to 69 gives C, 70s B, 80s A, 90 to 109 S; e.g.
                // 85 / 10.0 = 8.5, cast to 8, gives the A card. A score outside those bands leaves
                // the card styling from the previous display.
                switch ((int) (dayOfPlanResult.getQualityScore() / 10.0)) {
                    case 0:
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                    case 5:
                    case 6:
                        rlResultArea.setBackgroundResource(R.drawable.bg_finish_card_c);
                        tvCongratulate.setText(R.string.rank_c);
                        tvViewDetail.setBackgroundResource(R.drawable.bg_btn_radius_16dp_easy_blue);
                        ivRank.setBackgroundResource(R.mipmap.ic_detail_rank_c);
                        break;
                    case 7:
                        rlResultArea.setBackgroundResource(R.drawable.bg_finish_card_b);
                        tvCongratulate.setText(R.string.rank_b);
                        tvViewDetail.setBackgroundResource(R.drawable.bg_btn_radius_16dp_deep_blue);
                        ivRank.setBackgroundResource(R.mipmap.ic_detail_rank_b);
                        break;
                    case 8:
                        rlResultArea.setBackgroundResource(R.drawable.bg_finish_card_a);
                        tvCongratulate.setText(R.string.rank_a);
                        tvViewDetail.setBackgroundResource(R.drawable.bg_btn_radius_16dp_orange);
                        ivRank.setBackgroundResource(R.mipmap.ic_detail_rank_a);
                        break;
                    case 9:
                    case 10:
                        rlResultArea.setBackgroundResource(R.drawable.bg_finish_card_s);
                        tvCongratulate.setText(R.string.rank_s);
                        tvViewDetail.setBackgroundResource(R.drawable.bg_btn_radius_16dp_yellow);
                        ivRank.setBackgroundResource(R.mipmap.ic_detail_rank_s);
                        break;
                }
                break;
            case 3://今日休息
                tvSelectedDayBrief.setText(R.string.rest_day);
                tvDayFinishState.setText(R.string.detail_sport_can_rest);
                ivDayFinishState.setBackgroundResource(R.mipmap.ic_plan_detail_sport_finish);
                break;
            // Today may be used to make up missed days: one card per missed date is listed.
            case 4://可完成补练
                tvSelectedDayBrief.setText(R.string.rest_day);
                tvDayFinishState.setText(R.string.detail_sport_can_supplementary);
                ivDayFinishState.setBackgroundResource(R.mipmap.ic_plan_detail_sport_finish);
                SupplementaryCardAdapter supplementaryCardAdapter = new SupplementaryCardAdapter(TrainDetailActivity.this, truancyList);
                // The adapter is told these dates are not yet made up.
                supplementaryCardAdapter.isFinishSupplementary(false);
                supplementaryCardAdapter.setOnItemClickListener(new SupplementaryCardAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position, long timeInMillis) {
                        // Tapping a card scrolls the calendar to that missed date and requests it;
                        // the reply goes to todaySeePass, where the stored todayType of 4 enables
                        // the start button for the make-up.
                        Date date = null;
                        try {
                            date = TimeUtils.longToDate(timeInMillis, "yyyy.MM.dd");
                            calendarView.scrollToCalendar(TimeUtils.getYear(date), TimeUtils.getMon(date), TimeUtils.getDay(date));
                            mPresenter.getCalenderDay(timeInMillis, exerciserSelectedPlanRecordId);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }
                });
                // setTypeView(4) has already shown this list and hidden the exercise list and
                // button.
                rvSupplementary.setAdapter(supplementaryCardAdapter);
                break;
            // Today was already used for a make-up: a single card shows the target day that was
            // trained.
            case 5://已经完成补练

                Date date = new Date();
                // If the target date is null, no card adapter is set and the status text keeps the
                // value setTypeView gave it.
                if (dayOfPlanResult.getTargetDate() != null) {
                    Long targetTime = dayOfPlanResult.getTargetDate();
                    // A one-entry map with the target day and its day-plan name, the same shape
                    // the card adapter takes for missed dates.
                    Map<Long, String> targetSet = new HashMap<>();
                    targetSet.put(targetTime, dayOfPlanResult.getDayOfPlanName());
                    try {
                        date = TimeUtils.longToDate(targetTime, "yyyy.MM.dd");
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    // Status text reads "today made up the exercise of M月D日" using the target
                    // day's month and day.
                    tvDayFinishState.setText("今日已补练" + TimeUtils.getMon(date) + "月" + TimeUtils.getDay(date) + "日的运动");
                    // Marked as finished, and tapping the card opens that target day in the
                    // calendar.
                    SupplementaryCardAdapter finishSupplementaryAdapter = new SupplementaryCardAdapter(TrainDetailActivity.this, targetSet);
                    finishSupplementaryAdapter.isFinishSupplementary(true);
                    finishSupplementaryAdapter.setOnItemClickListener(new SupplementaryCardAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(int position, long timeInMillis) {
                            Date date = null;
                            try {
                                date = TimeUtils.longToDate(timeInMillis, "yyyy.MM.dd");
                                calendarView.scrollToCalendar(TimeUtils.getYear(date), TimeUtils.getMon(date), TimeUtils.getDay(date));
                                mPresenter.getCalenderDay(timeInMillis, exerciserSelectedPlanRecordId);
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                        }
                    });
                    rvSupplementary.setAdapter(finishSupplementaryAdapter);
                }
                tvSelectedDayBrief.setText(R.string.rest_day);
                ivDayFinishState.setBackgroundResource(R.mipmap.ic_plan_detail_sport_finish);
                break;
        }
    }

    /**
     * 返回选中的过去某天详细状态
     *
     * @param exercisePlanResultResponse 接口
     */
    @SuppressLint("SetTextI18n")
    public void todaySeePass(ExercisePlanResultResponse exercisePlanResultResponse) {
        // Handles a reply for a past date; its types differ from today's: 1 trained, 2 made up
        // later, 3 missed training day, 4 rest day, 5 that day was itself used for a make-up.
        DayPlan planOfDay = exercisePlanResultResponse.getPlanDetailOfDay();
        DayOfExercisePlanResult dayOfPlanResult = exercisePlanResultResponse.getDayOfExercisePlanResult();
        exercisePlanResultResponse.getTruancyDates();

        // For past days the type is mapped to a setTypeView mode explicitly, not passed straight
        // through as for today.
        int type = exercisePlanResultResponse.getType();
        List<String> projectCodeList = new ArrayList<>();
        List<String> newList = new ArrayList<>();
        if (planOfDay != null) {
            StringBuilder projectCodeStr = new StringBuilder();
            for (int i = 0; i < planOfDay.getExerciseParts().size(); i++) {
                for (int j = 0; j < planOfDay.getExerciseParts().get(i).getComponents().size(); j++) {
                    ComponentsOfPlan componentsOfPlan = planOfDay.getExerciseParts().get(i).getComponents().get(j);
                    projectCodeList.add(componentsOfPlan.getProjectCode());
                }
            }
            for (String p : projectCodeList) {
                if (!newList.contains(p)) {
                    newList.add(p);
                }
            }
            for (String p : newList) {
                projectCodeStr.append(p);
                projectCodeStr.append(",");
            }
            String projectCode = projectCodeStr.toString();
            String upProjectCode = projectCode.substring(0, projectCode.length() - 1);
            mPresenter.getAudio(upProjectCode);
        }
        switch (type) {
            // A trained day shows the score card (mode 2) and stores recordId and resultDate for
            // the "view detail" click.
            case 1://已完成训练
                setTypeView(2);
                recordId = dayOfPlanResult.getExerciseRecordId();
                try {
                    if (dayOfPlanResult.getExerciseDate() != null) {
                        Long dateStr = dayOfPlanResult.getExerciseDate();
                        resultDate = TimeUtils.longToDate(dateStr, "yyyy.MM.dd");
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                tvSelectedDayBrief.setText(dayOfPlanResult.getDayOfPlanName());
                tvDayFinishState.setText(R.string.detail_sport_finish);
                ivDayFinishState.setBackgroundResource(R.mipmap.ic_plan_detail_green_check);
                tvTotalScore.setText(String.valueOf(dayOfPlanResult.getQualityScore()));
                // Same score bands as for today: the tens digit picks C (0 to 6), B (7), A (8) or
                // S (9 and 10).
                switch ((int) (dayOfPlanResult.getQualityScore() / 10.0)) {
                    case 0:
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                    case 5:
                    case 6:
                        rlResultArea.setBackgroundResource(R.drawable.bg_finish_card_c);
                        tvCongratulate.setText(R.string.rank_c);
                        tvViewDetail.setBackgroundResource(R.drawable.bg_btn_radius_16dp_easy_blue);
                        ivRank.setBackgroundResource(R.mipmap.ic_detail_rank_c);
                        break;
                    case 7:
                        rlResultArea.setBackgroundResource(R.drawable.bg_finish_card_b);
                        tvCongratulate.setText(R.string.rank_b);
                        tvViewDetail.setBackgroundResource(R.drawable.bg_btn_radius_16dp_deep_blue);
                        ivRank.setBackgroundResource(R.mipmap.ic_detail_rank_b);
                        break;
                    case 8:
                        rlResultArea.setBackgroundResource(R.drawable.bg_finish_card_a);
                        tvCongratulate.setText(R.string.rank_a);
                        tvViewDetail.setBackgroundResource(R.drawable.bg_btn_radius_16dp_orange);
                        ivRank.setBackgroundResource(R.mipmap.ic_detail_rank_a);
                        break;
                    case 9:
                    case 10:
                        rlResultArea.setBackgroundResource(R.drawable.bg_finish_card_s);
                        tvCongratulate.setText(R.string.rank_s);
                        tvViewDetail.setBackgroundResource(R.drawable.bg_btn_radius_16dp_yellow);
                        ivRank.setBackgroundResource(R.mipmap.ic_detail_rank_s);
                        break;
                }
                break;
            // A missed day that was made up later also shows the score card; the status text names
            // the date the make-up was done.
            case 2://已补练
                setTypeView(2);
                recordId = dayOfPlanResult.getExerciseRecordId();
                // The exercise date is unboxed to a primitive long here, unlike the null-checked
                // case above.
                long dateStr = dayOfPlanResult.getExerciseDate();
                Date date = new Date();
                try {
                    date = TimeUtils.longToDate(dateStr, "yyyy.MM.dd");
                    resultDate = TimeUtils.longToDate(dateStr, "yyyy.MM.dd");
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                tvSelectedDayBrief.setText(dayOfPlanResult.getDayOfPlanName());
                // Status text reads "made up on M月D日" with the exercise date's month and day.
                tvDayFinishState.setText(TimeUtils.getMon(date) + "月" + TimeUtils.getDay(date) + "日已补练");
                ivDayFinishState.setBackgroundResource(R.mipmap.ic_plan_detail_green_check);
                tvTotalScore.setText(String.valueOf(dayOfPlanResult.getQualityScore()));
                switch ((int) (dayOfPlanResult.getQualityScore() / 10.0)) {
                    case 0:
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                    case 5:
                    case 6:
                        rlResultArea.setBackgroundResource(R.drawable.bg_finish_card_c);
                        tvCongratulate.setText(R.string.rank_c);
                        tvViewDetail.setBackgroundResource(R.drawable.bg_btn_radius_16dp_easy_blue);
                        ivRank.setBackgroundResource(R.mipmap.ic_detail_rank_c);
                        break;
                    case 7:
                        rlResultArea.setBackgroundResource(R.drawable.bg_finish_card_b);
                        tvCongratulate.setText(R.string.rank_b);
                        tvViewDetail.setBackgroundResource(R.drawable.bg_btn_radius_16dp_deep_blue);
                        ivRank.setBackgroundResource(R.mipmap.ic_detail_rank_b);
                        break;
                    case 8:
                        rlResultArea.setBackgroundResource(R.drawable.bg_finish_card_a);
                        tvCongratulate.setText(R.string.rank_a);
                        tvViewDetail.setBackgroundResource(R.drawable.bg_btn_radius_16dp_orange);
                        ivRank.setBackgroundResource(R.mipmap.ic_detail_rank_a);
                        break;
                    case 9:
                    case 10:
                        rlResultArea.setBackgroundResource(R.drawable.bg_finish_card_s);
                        tvCongratulate.setText(R.string.rank_s);
                        tvViewDetail.setBackgroundResource(R.drawable.bg_btn_radius_16dp_yellow);
                        ivRank.setBackgroundResource(R.mipmap.ic_detail_rank_s);
                        break;
                }
                break;

            // A missed training day shows its exercises; whether it can be trained now depends on
            // todayType, the type of the last reply for today.
            case 3:
                setTypeView(1);
                // Mode 1 hides the tips area, so it is shown again to display the make-up status
                // line.
                rlDetailTipsArea.setVisibility(View.VISIBLE);
                tvSelectedDayBrief.setText(planOfDay.getName());
                ivDayFinishState.setBackgroundResource(R.mipmap.ic_plan_detail_sport_finish);
                PlanDetailSportItemAdapter planDetailSportItemAdapter = new PlanDetailSportItemAdapter(TrainDetailActivity.this, planOfDay.getExerciseParts());
                expandableListView.setAdapter(planDetailSportItemAdapter);
                for (int i = 0; i < planDetailSportItemAdapter.getGroupCount(); i++) {
                    expandableListView.expandGroup(i);
                }
                expandableListView.setScrollbarFadingEnabled(false);
                expandableListView.setVerticalScrollBarEnabled(false);
                expandableListView.setNestedScrollingEnabled(false);
                setExpandableListViewHeightBasedOnChildren(expandableListView);
                // If today has its own workout, pending (1) or done (2), the missed day cannot be
                // made up and the button is dimmed and disabled.
                if (todayType == 1 || todayType == 2) {
                    tvDayFinishState.setText(R.string.delay_rest_day_can_supplementary);
                    btnStartTrain.setAlpha(0.6f);
                    btnStartTrain.setText(R.string.rest_day_can_supplementary);
                    btnStartTrain.setClickable(false);
                } else if (todayType == 4) {//这是可以去补练
                    tvDayFinishState.setText(R.string.today_can_supplementary);
                    dayOfPlanName = planOfDay.getName();
                    // selectedList is rebuilt from this missed day in the same part and component
                    // order as for today's workout.
                    selectedList.clear();
                    for (int i = 0; i < planOfDay.getExerciseParts().size(); i++) {
                        for (int j = 0; j < planOfDay.getExerciseParts().get(i).getComponents().size(); j++) {
                            ComponentsOfPlan info = planOfDay.getExerciseParts().get(i).getComponents().get(j);
                            ProjectItem projectItem = new ProjectItem(null,
                                    info.getProject(),
                                    info.getProfileUri(),
                                    info.getProjectName(),
                                    info.getImage(),
                                    info.getProjectVideo(),
                                    info.getVideoSize(),
                                    info.getPrepareFrameImage(),
                                    null,
                                    info.getMet(),
                                    info.getActionKeepTime(),
                                    info.getCountType(),
                                    null, null, null, null, null);
                            ComponentsItem componentsItem = new ComponentsItem(info.getName(), projectItem,
                                    info.getCountType(),
                                    info.getMinKeepTime(),
                                    info.getKeepTime(),
                                    info.getMaxKeepTime(),
                                    info.getRestTime(),
                                    info.getMinCount(),
                                    info.getCount(),
                                    info.getMaxCount());
                            selectedList.add(componentsItem);
                        }
                    }
                    com.haibin.calendarview.Calendar calendar = calendarView.getSelectedCalendar();
                    Long exerciseStartTime = calendar.getTimeInMillis();
                    // The selected calendar cell's millis become uploadTargetDayLong, so the
                    // movement screen records this session against the missed day.
                    uploadTargetDayLong = exerciseStartTime;
                    btnStartTrain.setAlpha(1.0f);
                    btnStartTrain.setText(R.string.start_to_sport);
                    btnStartTrain.setClickable(true);
                } else if (todayType == 5) {//已经补够了
                    tvDayFinishState.setText(R.string.supplementary_one_enough);
                    btnStartTrain.setAlpha(0.6f);
                    btnStartTrain.setText(R.string.rest_day_can_supplementary);
                    btnStartTrain.setClickable(false);
                }
                break;
            // A past rest day shows the rest image and text.
            case 4://休息日
                setTypeView(3);
                tvSelectedDayBrief.setText(R.string.rest_day);
                tvDayFinishState.setText(R.string.no_sport_to_rest);
                ivDayFinishState.setBackgroundResource(R.mipmap.ic_plan_detail_sport_finish);
                break;
            // That past day was spent on a make-up: a finished card names the target day that was
            // trained.
            case 5://已经完成补练
                setTypeView(5);
                Date date2 = new Date();
                Long target = null;
                // The target date is read only when a result exists; otherwise the map below gets
                // a null key.
                if (dayOfPlanResult != null) {
                    target = dayOfPlanResult.getTargetDate();
                }
                // One-entry map of target day to day-plan name, the shape the card adapter takes.
                Map<Long, String> targetSet = new HashMap<>();
                targetSet.put(target, dayOfPlanResult.getDayOfPlanName());
                try {
                    date2 = TimeUtils.longToDate(target, "yyyy.MM.dd");
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // Status text reads "today made up the exercise of M月D日" for the target day.
                tvDayFinishState.setText("今日已补练" + TimeUtils.getMon(date2) + "月" + TimeUtils.getDay(date2) + "日的运动");
                tvSelectedDayBrief.setText(R.string.rest_day);
                SupplementaryCardAdapter finishSupplementaryAdapter = new SupplementaryCardAdapter(TrainDetailActivity.this, targetSet);
                finishSupplementaryAdapter.isFinishSupplementary(true);
                finishSupplementaryAdapter.setOnItemClickListener(new SupplementaryCardAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position, long timeInMillis) {
                        Date date = null;
                        try {
                            date = TimeUtils.longToDate(timeInMillis, "yyyy.MM.dd");
                            calendarView.scrollToCalendar(TimeUtils.getYear(date), TimeUtils.getMon(date), TimeUtils.getDay(date));
                            mPresenter.getCalenderDay(timeInMillis, exerciserSelectedPlanRecordId);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }
                });
                ivDayFinishState.setBackgroundResource(R.mipmap.ic_plan_detail_sport_finish);
                rvSupplementary.setAdapter(finishSupplementaryAdapter);
                break;
        }
    }

    /**
     * Routes a calendar-day reply by its date scope: -1 past, 0 today, 1 future; any other scope
     * changes nothing.
     */
    @Override
    public void getExerciseDetailOfPlan(ExercisePlanResultResponse exercisePlanResultResponse) {
        int dateScope = exercisePlanResultResponse.getDateScope();
        switch (dateScope) {
            case -1://过去
                todaySeePass(exercisePlanResultResponse);
                break;
            case 0://今日
                // todayType is stored before the panel is built, and only from today's reply, so
                // later taps on past days can consult it.
                todayType = exercisePlanResultResponse.getType();
                todaySeeToday(exercisePlanResultResponse);
                break;
            case 1://将来
                // Future dates only need the day plan; result data is ignored.
                todaySeeFuture(exercisePlanResultResponse.getPlanDetailOfDay());
                break;
        }
    }

    /**
     * Instructions popup from showBottomPop; checkExerciseState closes it once the presenter
     * answers.
     */
    private volatile BaseBottomPopu attentionPop;
    /**
     * Preferences handle shared by the interrupted-session check and its dialog buttons.
     */
    volatile SharedPreferencesBox sp = SharedPreferencesBox.touch();

    /**
     * Interrupted-session database helper, created lazily in onCheckSportInterrupt.
     */
    volatile SportInterruotDbUtil dbHelp;
    /**
     * Resume dialog for an interrupted session; each of its buttons dismisses it and sets the
     * field to null.
     */
    SportInterruptDialog dialogInterrupt;
    /**
     * Newest interrupted-session record, read again by the resume dialog's buttons when they are
     * clicked.
     */
    SportInterruptDB sportInterruptDB;
    /**
     * Exerciser id of the last popup, kept so the permission result can continue the start flow
     * with it.
     */
    private String bottomPopId;


    /**
     * Presenter's answer to whether training may start: true opens the movement screen with the
     * prepared plan data, false shows a toast that another session is running.
     */
    @Override
    public void checkExerciseState(Boolean state) {
        // The popup is dismissed only while the activity is not finishing.
        if (attentionPop != null) {
            if (!isFinishing())
                attentionPop.dismiss();
        }
        if (state) {
            MovementInfo movementInfo = new MovementInfo();
            // The movement info is built from the fields set by the day handlers: mode 1 or 2 by
            // taskId, the target day (null for today's workout), record, plan, task, plan and day
            // names.
            String uploadInfo = movementInfo.Movementdata(null, null, null, taskId == null ? 1 : 2, uploadTargetDayLong, false,
                    exerciserSelectedPlanRecordId, planId, taskId, planName, dayOfPlanName);
            // selectedList is sent as a JSON string under the movementInfoList key.
            ARouter.getInstance().build("/ai/newMovement")
                    .withString("movementInfo", uploadInfo)
                    .withSerializable("movementInfoList", new Gson().toJson(selectedList))
                    .navigation();
        } else {
            ToastUtils.show(R.string.other_is_running);
        }
    }

    /**
     * Shows the bottom popup with setup and safety instructions; its confirm button leads to the
     * permission check and then to the presenter's state check.
     */
    public void showBottomPop(String exId) {
        // Kept for onRequestPermissionsResult, which continues with this id once permissions are
        // granted.
        bottomPopId = exId;
        View view = LayoutInflater.from(this).inflate(R.layout.home_sport_indroduction_popup_layout, null);
        ImageView ivBack = view.findViewById(R.id.iv_back);
        TextView tvTitle = view.findViewById(R.id.tv_title);
        Button btnSureStart = view.findViewById(R.id.btn_sure_start);
        TextView tvSportReadyTip = view.findViewById(R.id.tv_sport_ready_tip);
        TextView tvSportAttentionTip = view.findViewById(R.id.tv_sport_attention_tip);
        Glide.with(this).load(ContextCompat.getDrawable(this, R.mipmap.ic_black_fork)).into(ivBack);
        tvTitle.setText("运动说明");
        tvTitle.setTextColor(0xFF222222);
        tvTitle.getPaint().setFakeBoldText(true);
        tvTitle.setTextSize(20);
        String readyTipStr = "1. 将手机靠墙或用支架固定住\n2. 距离手机1~2米直至全身进入人像框内\n3. 识别成功，开始锻炼";
        tvSportReadyTip.setText(readyTipStr);
        String attentionStr = "1. 避免在饭前饭后2小时内进行运动\n2. 在开阔场地运动，避免误伤自己或他人\n3. 运动内若感身体不适，请立即停止运动并告知监护人";
        tvSportAttentionTip.setText(attentionStr);
        // Each call builds a new popup and stores it in attentionPop, replacing the reference to
        // any earlier one.
        attentionPop = new BaseBottomPopu(this, view);
        attentionPop.show(TrainDetailActivity.this);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                attentionPop.dismiss();
            }
        });
        btnSureStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rapid repeated taps are ignored so the check is not sent twice.
                if (DoubleClickHelper.isFastDoubleClick("btn_sure_start")) return;
                // Phone state, external storage write and camera must all be granted before
                // training starts.
                String[] permissions = {Manifest.permission.READ_PHONE_STATE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA};
                if (EasyPermissions.hasPermissions(TrainDetailActivity.this, permissions)) {
                    mPresenter.checkExerciseState(exId);
                } else {
                    // Request code 0 is matched in onRequestPermissionsResult, which resumes the
                    // flow only when every permission is granted.
                    ActivityCompat.requestPermissions(TrainDetailActivity.this, permissions, 0);
                }
            }
        });
        // Closing the popup resets the screen dimming to full opacity through bgAlpha(1.0f).
        attentionPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            public void onDismiss() {
                attentionPop.bgAlpha(1.0f, TrainDetailActivity.this);
            }
        });
    }

    /**
     * From the launching intent: true means back returns to the caller by finishing; false means
     * back routes to the main activity's first tab.
     */
    private boolean isMyPlanInto;

    @Override
    public void onBackPressed() {
        // The routing branch opens the main activity without finishing this one.
        if (isMyPlanInto) {
            finish();
        } else {
            ARouter.getInstance().build("/app/mainActivity").withInt("mAppActivityFragmentId", 0).navigation();
        }
    }

    /**
     * Both back icons behave like the system back button; the other targets start training, open
     * the day result, or open the more-detail screen.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_title_back) {
            if (isMyPlanInto) {
                finish();
            } else {
                ARouter.getInstance().build("/app/mainActivity").withInt("mAppActivityFragmentId", 0).navigation();
            }
        } else if (id == R.id.iv_top_back) {
            if (isMyPlanInto) {
                finish();
            } else {
                ARouter.getInstance().build("/app/mainActivity").withInt("mAppActivityFragmentId", 0).navigation();
            }
        } else if (id == R.id.btn_start_train) {
            // Double taps are filtered, then the interrupted-session check runs; it reads the
            // exerciser id from preferences itself.
            if (DoubleClickHelper.isFastDoubleClick("btn_start_train")) return;
            onCheckSportInterrupt("");
        } else if (id == R.id.tv_view_detail) {
            if (DoubleClickHelper.isFastDoubleClick("tv_view_detail")) return;
            // Uses the record id and exercise date saved by the last completed or made-up day
            // shown.
            mPresenter.getCalenderResult(exerciserId, recordId, resultDate.getTime());
        } else if (id == R.id.rl_see_more_tips) {
            // The more-detail screen receives the plan id, both cycle ends as day strings and the
            // record id.
            Intent intent = new Intent(this, MoreTrainDetailActivity.class);
            intent.putExtra("planIdMore", planId);
            intent.putExtra("startDateMore", startDateStr);
            intent.putExtra("endDateMore", endDateStr);
            intent.putExtra("RecordIdMore", exerciserSelectedPlanRecordId);
            startActivity(intent);
        }
    }

    /**
     * Sets the day heading from the selected calendar cell and switches the panel between five
     * layouts: 1 exercise list with button, 2 score card, 3 rest, 4 make-up card list, 5 finished
     * make-up card.
     */
    private void setTypeView(int type) {
        // The heading always reads the calendar's current selection, so callers must run after the
        // date has been selected.
        tvSelectedDay.setText(calendarView.getSelectedCalendar().getMonth() + "月" + calendarView.getSelectedCalendar().getDay() + "日");
        switch (type) {
            case 1:
                expandableListView.setVisibility(View.VISIBLE);
                rlDetailTipsArea.setVisibility(View.GONE);
                rvSupplementary.setVisibility(View.GONE);
                rlResultArea.setVisibility(View.GONE);
                ivRest.setVisibility(View.GONE);
                btnStartTrain.setVisibility(View.VISIBLE);
                llBtn.setVisibility(View.VISIBLE);
                break;
            // Mode 2 also resets the status icon and text; the handlers then overwrite them for
            // completed or made-up days.
            case 2:
                rlResultArea.setVisibility(View.VISIBLE);
                rlDetailTipsArea.setVisibility(View.VISIBLE);
                expandableListView.setVisibility(View.GONE);
                rvSupplementary.setVisibility(View.GONE);
                ivRest.setVisibility(View.GONE);
                btnStartTrain.setVisibility(View.GONE);
                llBtn.setVisibility(View.GONE);
                ivDayFinishState.setBackgroundResource(R.mipmap.ic_plan_detail_sport_finish);
                tvDayFinishState.setText(R.string.detail_sport_finish);
                break;
            case 3:
                ivRest.setVisibility(View.VISIBLE);
                rlDetailTipsArea.setVisibility(View.VISIBLE);
                rlResultArea.setVisibility(View.GONE);
                expandableListView.setVisibility(View.GONE);
                rvSupplementary.setVisibility(View.GONE);
                btnStartTrain.setVisibility(View.GONE);
                llBtn.setVisibility(View.GONE);
                tvDayFinishState.setText(R.string.detail_sport_can_rest);
                break;
            case 4:
                rvSupplementary.setVisibility(View.VISIBLE);
                rlDetailTipsArea.setVisibility(View.VISIBLE);
                ivRest.setVisibility(View.GONE);
                rlResultArea.setVisibility(View.GONE);
                expandableListView.setVisibility(View.GONE);
                btnStartTrain.setVisibility(View.GONE);
                llBtn.setVisibility(View.GONE);
                ivDayFinishState.setBackgroundResource(R.mipmap.ic_plan_detail_sport_finish);
                tvDayFinishState.setText(R.string.detail_sport_can_supplementary);
                break;
            // Mode 5 leaves the status text alone; callers set it with the trained target day.
            case 5:
                rvSupplementary.setVisibility(View.VISIBLE);
                rlDetailTipsArea.setVisibility(View.VISIBLE);
                ivRest.setVisibility(View.GONE);
                rlResultArea.setVisibility(View.GONE);
                expandableListView.setVisibility(View.GONE);
                btnStartTrain.setVisibility(View.GONE);
                llBtn.setVisibility(View.GONE);
                ivDayFinishState.setBackgroundResource(R.mipmap.ic_plan_detail_sport_finish);
                break;
        }
    }

    /**
     * Fades the toolbar in as the app bar collapses and swaps the back arrow and status bar style.
     */
    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // The library reports the offset as zero or negative while collapsing, so its absolute
        // value is the scrolled distance.
        int offy = Math.abs(verticalOffset);
        float alpha;
        int totalScrollRange = appBarLayout.getTotalScrollRange();
        StatusBarUtil.getStatusBarHeight(this);
        // Fully expanded: transparent toolbar, white arrow, hidden title and the non-dark status
        // bar style.
        if (offy <= 0) {
            StatusBarUtil.setStatusBarDarkTheme(this, false);
            toolbar.setAlpha(0);
            ivTitleBack.setBackgroundResource(R.mipmap.ic_arrow_left_white);
            tvTitleName.setVisibility(View.INVISIBLE);
        } else {
            // Opacity reaches 1 after one sixth of the scroll range: with a range of 600 the
            // divisor is 100, so an offset of 30 gives 0.3. The range is divided as an integer
            // before the float division.
            alpha = ((float) offy) / ((float) (totalScrollRange / 6));
            toolbar.setAlpha(1 * alpha);
            tvTitleName.setVisibility(View.VISIBLE);
            ivTitleBack.setBackgroundResource(R.mipmap.ic_arrow_left_black);
            // The dark status bar style is switched on past 0.3 and is switched off again only at
            // the fully expanded position.
            if (alpha > 0.3) {
                StatusBarUtil.setStatusBarDarkTheme(this, true);
            }
        }
    }

    /**
     * Sets an expandable list's height to its full content height so it can sit inside a scrolling
     * parent without scrolling by itself.
     */
    public static void setExpandableListViewHeightBasedOnChildren(ExpandableListView expandableListView) {

        // The adapter must be a BaseExpandableListAdapter for the cast to succeed; a list without
        // an adapter is left unchanged.
        BaseExpandableListAdapter adapter = (BaseExpandableListAdapter) expandableListView.getExpandableListAdapter();
        if (adapter == null) {
            return;
        }
        int totalHeight = 0;
        // count starts at the number of groups and gains each group's children, giving the total
        // number of rows.
        int count = adapter.getGroupCount();
        for (int i = 0; i < adapter.getGroupCount(); i++) {
            int childCount = adapter.getChildrenCount(i);
            View groupItem = adapter.getGroupView(i, false, null, expandableListView);
            // Measuring with 0, 0 passes unspecified size specs, so each row reports its natural
            // height.
            groupItem.measure(0, 0);
            totalHeight += groupItem.getMeasuredHeight();

            // Every child is counted whether or not its group is expanded, which matches lists
            // whose groups are all expanded.
            count += childCount;
            for (int j = 0; j < childCount; j++) {
                View listItem = adapter.getChildView(i, j, false, null, expandableListView);
                listItem.measure(0, 0);
                totalHeight += listItem.getMeasuredHeight();
            }
        }
        ViewGroup.LayoutParams params = expandableListView.getLayoutParams();
        // One divider sits between each pair of rows: 2 groups with 3 and 2 children make 7 rows
        // and 6 dividers.
        params.height = totalHeight + expandableListView.getDividerHeight() * (count - 1);
        expandableListView.setLayoutParams(params);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results are forwarded to EasyPermissions before this screen's own handling.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
        // Code 0 comes from the confirm button in showBottomPop.
        if (requestCode == 0) {
            // An empty result array, as when the request is interrupted, neither continues nor
            // shows a toast.
            if (grantResults.length > 0) {
                // Any single denial shows the toast and stops; only when all are granted does the
                // start flow continue.
                for (int i : grantResults) {
                    if (i != PackageManager.PERMISSION_GRANTED) {
                        ToastUtils.show("必须同意所有权限才能开始运动");
                        return;
                    }
                }
                // Continues with the exerciser id saved by showBottomPop.
                mPresenter.checkExerciseState(bottomPopId);
            }
        }
    }

    /**
     * Builds a calendar-library date carrying a scheme color and label, used to mark each plan
     * day.
     */
    private com.haibin.calendarview.Calendar getSchemeCalendar(int year, int month, int day, int color, String text) {
        com.haibin.calendarview.Calendar calendar = new com.haibin.calendarview.Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        calendar.setSchemeColor(color);//如果单独标记颜色、则会使用这个颜色
        calendar.setScheme(text);
        return calendar;
    }

    private ActionAudioDBUtil actionAudioDBUtil;

    /**
     * The whole page is set up again on each resume, so coming back from training reloads the plan
     * and the selected day.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Views must be found before initData's presenter calls and initListener's listener wiring
        // use them.
        init();
        initData();
        initListener();
    }

    private SquareProgressDialog dialog;

    /**
     * The progress dialog is only popped up while this activity is in the foreground.
     */
    @Override
    public void onDialogShow() {
        if (dialog != null && ActivityUtils.isForeground(this, TrainDetailActivity.class.getName())) {
            dialog.popup(this);
        }
    }

    @Override
    public void onDialogDismiss() {
        // Skipped while the activity is finishing.
        if (dialog != null && !isFinishing()) {
            dialog.dismiss();
        }
    }

    /**
     * Before training, checks the newest interrupted session: it offers to resume it when it
     * belongs to the current exerciser, was made today and is under 30 minutes old; otherwise it
     * deletes any stale record and shows the instructions popup.
     */
    @Override
    public void onCheckSportInterrupt(String ex_id) {
        // The exerciser id comes from preferences; when it is null or empty nothing happens.
        String exId = sp.take(SharedPreferencesDelegate.DataName.CURRENTEXERCISERID);
        if (exId != null && !exId.equals("")) {
            // The database work and the dialogs are run through runOnUiThread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (sp == null) sp = SharedPreferencesBox.touch();
                    // The database helper is created on first use and then reused.
                    if (dbHelp == null) dbHelp = new SportInterruotDbUtil(TrainDetailActivity.this);
                    // With no stored interruptions the instructions popup is shown directly.
                    List<SportInterruptDB> sportInterruptDBS = dbHelp.getSportInterruptList();
                    if (sportInterruptDBS == null || sportInterruptDBS.size() == 0) {
                        showBottomPop(exId);
                    } else {
                        // Only the last record in the list is considered.
                        sportInterruptDB = sportInterruptDBS.get(sportInterruptDBS.size() - 1);
                        // A record from another exerciser is left in place and the popup is shown.
                        if (!exId.equals(sportInterruptDB.getExId())) {
                            showBottomPop(exId);
                        } else {//id相同的时候
                            // Record time and now are compared by calendar year, month and day in
                            // the default time zone.
                            Calendar interruptCalendar = Calendar.getInstance();
                            interruptCalendar.setTimeInMillis((Long) sportInterruptDB.getTagTime());
                            Integer tempYear = interruptCalendar.get(Calendar.YEAR);
                            Integer tempMonth = interruptCalendar.get(Calendar.MONTH) + 1;
                            Integer tempDay = interruptCalendar.get(Calendar.DAY_OF_MONTH);
                            Calendar nowCalendar = Calendar.getInstance();
                            nowCalendar.setTimeInMillis(System.currentTimeMillis());
                            Integer nowYear = nowCalendar.get(Calendar.YEAR);
                            Integer nowMonth = nowCalendar.get(Calendar.MONTH) + 1;
                            Integer nowDay = nowCalendar.get(Calendar.DAY_OF_MONTH);
                            if (tempYear.equals(nowYear) && nowMonth.equals(tempMonth) && nowDay.equals(tempDay)) {//同一天中断的记录
                                // The record stays resumable for 30 minutes: 30 × 60 × 1000 =
                                // 1,800,000 ms after its tag time.
                                if ((System.currentTimeMillis() - sportInterruptDB.getTagTime()) < 30 * 60 * 1000) {//30分钟内
                                    dialogInterrupt = SportInterruptDialog.newInstance(TrainDetailActivity.this);
                                    // Remaining lifetime in ms; e.g. 12.5 minutes left is 750,000
                                    // ms, giving remHour 0 and remMinute 12.
                                    Long timeRemainder = ((Long) (sportInterruptDB.getTagTime() + 30 * 60 * 1000) - System.currentTimeMillis());
                                    Long remHour = timeRemainder / 1000 / 60 / 60;
                                    Long remMinute = (timeRemainder - remHour * 60 * 60 * 1000) / 1000 / 60;
                                    Long remSecond = (timeRemainder - -remHour * 60 * 60 * 1000 - remMinute * 60 * 1000) / 1000;
                                    Long remSecondCount;
                                    // Under one full minute the dialog says 1 minute instead of 0.
                                    if (remMinute == 0 && remSecond > 0) {
                                        remSecondCount = 1L;
                                    } else {
                                        remSecondCount = remMinute;
                                    }
                                    // The title says a record was interrupted and will be cleared
                                    // after the given number of minutes.
                                    dialogInterrupt.title("存在中断的运动记录, 是否继续运动\n " + remSecondCount + "分钟后将清除该记录");
                                    // This button empties the saved sport progress in preferences
                                    // before reopening the movement screen with the interrupted
                                    // session's info and item list.
                                    dialogInterrupt.bottomNotTextButton(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            if (dialogInterrupt != null) {
                                                dialogInterrupt.dismiss();
                                                dialogInterrupt = null;
                                            }
                                            sp.put(SharedPreferencesDelegate.DataName.SAVE_AI_PLAN_SPORT_DATA_JSON, "");
                                            ARouter.getInstance().build("/ai/newMovement")
                                                    .withString("movementInfo", sportInterruptDB.getMoveInfoJson())
                                                    .withSerializable("movementInfoList", sportInterruptDB.getPlanSportItemJson())
                                                    .navigation();
                                            sportInterruptDB = null;
                                        }
                                    });
                                    // This button writes the record's saved sport data back to
                                    // preferences before reopening the movement screen with the
                                    // same info and item list.
                                    dialogInterrupt.topNotTextButton(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            sp.put(SharedPreferencesDelegate.DataName.SAVE_AI_PLAN_SPORT_DATA_JSON, sportInterruptDB.getSportDataJson());
                                            if (dialogInterrupt != null) {
                                                dialogInterrupt.dismiss();
                                                dialogInterrupt = null;
                                            }
                                            ARouter.getInstance().build("/ai/newMovement")
                                                    .withString("movementInfo", sportInterruptDB.getMoveInfoJson())
                                                    .withSerializable("movementInfoList", sportInterruptDB.getPlanSportItemJson())
                                                    .navigation();
                                        }
                                    });
                                    // The image button only closes the dialog and keeps the
                                    // record.
                                    dialogInterrupt.topImageView(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            if (dialogInterrupt != null) {
                                                dialogInterrupt.dismiss();
                                                dialogInterrupt = null;
                                            }
                                        }
                                    });
                                    // Window attributes are changed after show, and the dialog is
                                    // sized to 90% of the display width and 40% of its height.
                                    dialogInterrupt.show();
                                    //为获取屏幕宽、高
                                    Display d = TrainDetailActivity.this.getWindowManager().getDefaultDisplay();
                                    android.view.WindowManager.LayoutParams p = dialogInterrupt.getWindow().getAttributes();  //获取对话框当前的参数值
                                    p.height = (int) (d.getHeight() * 0.4);   //高度设置为屏幕的0.4
                                    p.width = (int) (d.getWidth() * 0.9);    //宽度设置为屏幕的0.9
                                    dialogInterrupt.getWindow().setAttributes(p);     //设置生效
                                } else {//超时了
                                    // A record older than 30 minutes is deleted by its tag time
                                    // before the popup is shown.
                                    dbHelp.delSportId((Long) sportInterruptDB.getTagTime());
                                    showBottomPop(exId);
                                }
                            } else {//超时了
                                // A record from an earlier day is deleted the same way.
                                dbHelp.delSportId((Long) sportInterruptDB.getTagTime());
                                showBottomPop(exId);
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * Downloads and registers every audio clip of the day's projects that the local database does
     * not hold yet.
     */
    @Override
    public void getAudio(List<PlanAudio> planAudioList) {
        // Five audio categories are handled the same way; each category name becomes both the
        // storage folder and the type fields of the database row.
        for (PlanAudio planAudio : planAudioList) {
            if (planAudio.getProjectAudio() != null) {
                if (planAudio.getProjectAudio().getActionAudios() != null) {
                    for (AudioContent audioContent : planAudio.getProjectAudio().getActionAudios()) {
                        String actionName = planAudio.getProjectName();
                        String projectCode = planAudio.getProjectCode();
                        String audioCode = audioContent.getId();
                        String audioName = audioContent.getName();
                        String audioUrl = audioContent.getUrl();
                        Long audioSize = audioContent.getSize();
                        Integer audioSort = audioContent.getSort();
                        // Clips are looked up by their id; one already in the database is skipped.
                        if (actionAudioDBUtil.getActionAudioDB(audioCode) == null) {//在数据库里面不存在的时候添加
                            // The row is built now with the current time in millis and category
                            // labels, but it is stored only after a successful download.
                            ActionAudioDB actionAudioDB = new ActionAudioDB(new Date().getTime(), actionName, projectCode, "actionAudios", "actionAudios", audioCode, audioName, audioUrl, audioSize, audioSort);
                            // Each new clip downloads on its own thread; a failed download leaves
                            // no row, so the clip is tried again the next time its audio list
                            // arrives.
                            new Thread() {
                                @Override
                                public void run() {
                                    downFile(audioContent.getUrl(), "actionAudios", audioContent.getId(), actionAudioDB);
                                }
                            }.start();
                        }
                    }
                }

                // Demonstration clips follow the same rule.
                if (planAudio.getProjectAudio().getDemonstrationAudios() != null) {
                    for (AudioContent audioContent : planAudio.getProjectAudio().getDemonstrationAudios()) {
                        String actionName = planAudio.getProjectName();
                        String projectCode = planAudio.getProjectCode();
                        String audioCode = audioContent.getId();
                        String audioName = audioContent.getName();
                        String audioUrl = audioContent.getUrl();
                        Long audioSize = audioContent.getSize();
                        Integer audioSort = audioContent.getSort();
                        if (actionAudioDBUtil.getActionAudioDB(audioCode) == null) {//在数据库里面不存在的时候添加
                            ActionAudioDB actionAudioDB = new ActionAudioDB(new Date().getTime(), actionName, projectCode, "demonstrationAudios", "demonstrationAudios", audioCode, audioName, audioUrl, audioSize, audioSort);
                            new Thread() {
                                @Override
                                public void run() {
                                    downFile(audioContent.getUrl(), "demonstrationAudios", audioContent.getId(), actionAudioDB);
                                }
                            }.start();
                        }
                    }
                }
                // Start-action clips follow the same rule.
                if (planAudio.getProjectAudio().getStartActionAudios() != null) {
                    for (AudioContent audioContent : planAudio.getProjectAudio().getStartActionAudios()) {
                        String actionName = planAudio.getProjectName();
                        String projectCode = planAudio.getProjectCode();
                        String audioCode = audioContent.getId();
                        String audioName = audioContent.getName();
                        String audioUrl = audioContent.getUrl();
                        Long audioSize = audioContent.getSize();
                        Integer audioSort = audioContent.getSort();
                        if (actionAudioDBUtil.getActionAudioDB(audioCode) == null) {//在数据库里面不存在的时候添加
                            ActionAudioDB actionAudioDB = new ActionAudioDB(new Date().getTime(), actionName, projectCode, "startActionAudios", "startActionAudios", audioCode, audioName, audioUrl, audioSize, audioSort);
                            new Thread() {
                                @Override
                                public void run() {
                                    downFile(audioContent.getUrl(), "startActionAudios", audioContent.getId(), actionAudioDB);
                                }
                            }.start();
                        }
                    }
                }
                // Action-essentials clips follow the same rule.
                if (planAudio.getProjectAudio().getActionEssentialsAudios() != null) {
                    for (AudioContent audioContent : planAudio.getProjectAudio().getActionEssentialsAudios()) {
                        String actionName = planAudio.getProjectName();
                        String projectCode = planAudio.getProjectCode();
                        String audioCode = audioContent.getId();
                        String audioName = audioContent.getName();
                        String audioUrl = audioContent.getUrl();
                        Long audioSize = audioContent.getSize();
                        Integer audioSort = audioContent.getSort();
                        if (actionAudioDBUtil.getActionAudioDB(audioCode) == null) {//在数据库里面不存在的时候添加
                            ActionAudioDB actionAudioDB = new ActionAudioDB(new Date().getTime(), actionName, projectCode, "actionEssentialsAudios", "actionEssentialsAudios", audioCode, audioName, audioUrl, audioSize, audioSort);
                            new Thread() {
                                @Override
                                public void run() {
                                    downFile(audioContent.getUrl(), "actionEssentialsAudios", audioContent.getId(), actionAudioDB);
                                }
                            }.start();
                        }
                    }
                }
                // Action-standard clips follow the same rule.
                if (planAudio.getProjectAudio().getActionStandardAudios() != null) {
                    for (AudioContent audioContent : planAudio.getProjectAudio().getActionStandardAudios()) {
                        String actionName = planAudio.getProjectName();
                        String projectCode = planAudio.getProjectCode();
                        String audioCode = audioContent.getId();
                        String audioName = audioContent.getName();
                        String audioUrl = audioContent.getUrl();
                        Long audioSize = audioContent.getSize();
                        Integer audioSort = audioContent.getSort();
                        if (actionAudioDBUtil.getActionAudioDB(audioCode) == null) {//在数据库里面不存在的时候添加
                            ActionAudioDB actionAudioDB = new ActionAudioDB(new Date().getTime(), actionName, projectCode, "actionStandardAudios", "actionStandardAudios", audioCode, audioName, audioUrl, audioSize, audioSort);
                            new Thread() {
                                @Override
                                public void run() {
                                    downFile(audioContent.getUrl(), "actionStandardAudios", audioContent.getId(), actionAudioDB);
                                }
                            }.start();
                        }
                    }
                }
            }
        }
    }

    /**
     * Saves one clip to the external storage folder named by its category, as the audio id with
     * .mp3, and records it in the database on success.
     */
    private void downFile(String url, String urlName, String audioId, ActionAudioDB actionAudioDB) {
        DownloadUtil.get().download(url, Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + urlName, audioId + ".mp3", new DownloadUtil.OnDownloadListener() {
            @Override
            public void onDownloadSuccess(File file) {
                // The stored path is rebuilt from the same folder and file name passed to the
                // download call.
                actionAudioDB.setFileUrl(Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + urlName + "/" + audioId + ".mp3");
                // The row is created only here, so the database lists only clips that finished
                // downloading.
                actionAudioDBUtil.createDb(actionAudioDB);
            }

            // Progress and failures are ignored; nothing is shown to the user.
            @Override
            public void onDownloading(int progress) {

            }

            @Override
            public void onDownloadFailed(Exception e) {

            }
        });
    }

    /**
     * Removes duplicates while keeping first-seen order, e.g. [a, b, a, c] becomes [a, b, c]; each
     * contains call scans the growing list.
     */
    public static String[] ifRepeat2(List<String> data) {
        List<String> list = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) { // 先遍历所有元素
            if (!list.contains(data.get(i))) { // 在list中查找有没有这个元素，没有的话放入list中
                list.add(data.get(i));
            }
        }
        // An empty input gives an empty array.
        return list.toArray(new String[0]);
    }
}
