/*
 * Shows a calendar of the exerciser's sport days and, under it, the sport records of the selected
 * day. On creation, and whenever the fragment becomes visible again, it reads the exerciser ID
 * from shared preferences. It then asks the summary presenter for three things: the first sport
 * date, which bounds the selectable range; the year's sport days, drawn as marks; and the day's
 * records. Selecting a date recomputes the year and day-of-year and requests that day again.
 * Tapping a record asks the sport-info presenter for details and routes to a result screen with
 * them as JSON. Both presenters answer through this fragment's callback methods, which switch
 * between the list, empty and network-error panels and open or close one shared loading dialog.
 */
package cn.welraria.calendarmodel.calendar.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import cn.welraria.calendarmodel.R;
import cn.welraria.calendarmodel.calendar.activity.MySportActivity;
import cn.welraria.calendarmodel.calendar.activity.SportsCombinationActivity;
import cn.welraria.calendarmodel.calendar.manyViewHolderRecycleView.ManyHolderRvAdapter;
import cn.welraria.calendarmodel.calendar.manyViewHolderRecycleView.NewSportHistoryAdapter;
import cn.welraria.calendarmodel.calendar.model.GetCalendarSummaryOfOneDayResult;
import cn.welraria.calendarmodel.calendar.model.GetCalendarSummaryResult;
import cn.welraria.calendarmodel.calendar.model.GetSportInfoResult;
import cn.welraria.calendarmodel.calendar.presenter.Impl.GetCalendarSummaryPresenterImpl;
import cn.welraria.calendarmodel.calendar.presenter.Impl.GetSportInfoPresenterImpl;
import cn.welraria.calendarmodel.calendar.utils.FullyLinearLayoutManager;
import cn.welraria.calendarmodel.calendar.utils.GetDayOfYearUtil;
import cn.welraria.calendarmodel.calendar.utils.LogUtils;
import cn.welraria.calendarmodel.calendar.utils.ToastUtils;
import cn.welraria.calendarmodel.calendar.viewCallback.IGetCalendarSummaryViewCallback;
import cn.welraria.calendarmodel.calendar.viewCallback.IGetSportInfoViewCallback;
import cn.welraria.common.SharedPreferences.SharedPreferencesBox;
import cn.welraria.common.SharedPreferences.SharedPreferencesDelegate;
import cn.welraria.common.dialog.SquareProgressDialog;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as its own calendar listener, as the view callback of both presenters and as the adapter's
 * tap callback, so every response lands on the fields declared below.
 */
public class SportCalendarFragment extends Fragment implements CalendarView.OnYearChangeListener, CalendarView.OnCalendarSelectListener, IGetCalendarSummaryViewCallback, IGetSportInfoViewCallback, NewSportHistoryAdapter.DetailsCallBack {
    private static final String TAG = "SportCalendarFragment";
    private TextView tvYearAndMonth;
    private CalendarView calendarView;
    private CalendarLayout calendarLayout;
    private TextView tvToToday;
    private TextView tvTips;
    private RecyclerView rvSportRecords;
    private TextView tvMySport;
    private View fragmentCalendar;
    private GetCalendarSummaryPresenterImpl mGetCalendarSummaryPresenter;

    /**
     * Holds the filtered records of the selected day. It is cleared and refilled on each non-empty
     * result, and this same instance is handed to the adapter through setData.
     */
    private List<GetCalendarSummaryOfOneDayResult.DataBean.SportsRecordsBean> dataList = new ArrayList<>();
    private ManyHolderRvAdapter planAndRecordsAdapter;
    private NewSportHistoryAdapter newPlanAndRecordsAdapter;
    /**
     * Both are -1 until the first load. Afterwards they hold the year and day-of-year of the last
     * day requested, which the reload button sends again.
     */
    private Integer mYear = -1;
    private Integer mDayOfYear = -1;
    private ImageView ivBack;
    private RelativeLayout rlEmpty;
    private RelativeLayout rlNetError;
    private Button btnReload;
    /**
     * Passed to the adapter's constructor as its first list; nothing in this class adds to it.
     */
    public List<GetCalendarSummaryOfOneDayResult.DataBean.SportsRecordsBean> sportsRecords = new ArrayList<>();
    private ImageView ivSwitch;
    private SquareProgressDialog loadingDialog;
    /**
     * Today's date, read from the calendar view when the view is built; it is used as the end of
     * the range given to setRange.
     */
    private int curYear;
    private int curMonth;
    private int curDay;
    /**
     * The selected date, starting at today. getDetailsData turns it into the timestamp of a detail
     * request.
     */
    private int selectYear;
    private int selectDay;
    private int selectMonth;
    private GetSportInfoPresenterImpl getSportInfoPresenter;
    private String curDateStr;
    /**
     * Set in onAttach from the arguments, or to the current time when the argument is absent or 0.
     */
    public volatile Long fragmentTarget;

    // 当前用户 ID
    private String currentExerciserId;


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only the transition to visible reloads: the ID is read again and today's data is
        // requested with it.
        if (!hidden) {
            initID();
            loadTodayData();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreate runs before onCreateView, so the ID is already set when initPresenter calls
        // loadTodayData.
        initID();
        // One dialog instance serves both presenters; their loading callbacks open it and their
        // end callbacks close it.
        loadingDialog = SquareProgressDialog.newInstance();
    }

    private void initID() {
        currentExerciserId = SharedPreferencesBox.touch().take(SharedPreferencesDelegate.DataName.CURRENTEXERCISERID);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        fragmentCalendar = inflater.inflate(R.layout.fragment_sport_calendar, container, false);
        // initView must come before initPresenter, because loadTodayData reads calendarView and
        // the callbacks touch the views found here.
        initView(fragmentCalendar);
        initPresenter();
        return fragmentCalendar;
    }

    private void initView(View view) {
        ivBack = view.findViewById(R.id.iv_back);
        tvYearAndMonth = view.findViewById(R.id.tv_year_and_month);
        calendarView = view.findViewById(R.id.calendar_view);
        calendarLayout = view.findViewById(R.id.calendar_layout);
        ivSwitch = view.findViewById(R.id.iv_switch);
        ivSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Collapses the expanded calendar or expands the collapsed one, with 10 as the
                // animation argument, and swaps the arrow icon to match the new state.
                if (calendarLayout.isExpand()) {
                    ivSwitch.setImageResource(R.mipmap.icon_arrow_down);
                    calendarLayout.shrink(10);
                } else {
                    ivSwitch.setImageResource(R.mipmap.icon_pack_up);
                    calendarLayout.expand(10);
                }
            }
        });
        calendarView.setOnYearChangeListener(this);
        calendarView.setOnCalendarSelectListener(this);
        //开启单选模式
        calendarView.setSelectSingleMode();
        // Read once here; onCalendarSelect later updates only the select fields and curYear.
        curYear = calendarView.getCurYear();
        curMonth = calendarView.getCurMonth();
        curDay = calendarView.getCurDay();
        selectYear = calendarView.getCurYear();
        selectDay = calendarView.getCurDay();
        selectMonth = calendarView.getCurMonth();
        tvYearAndMonth.setText(curYear + "年" + curMonth + "月");
        tvToToday = view.findViewById(R.id.tv_to_today);
        tvToToday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Scrolling to today selects the current month, where onCalendarSelect would hide
                // the button as well.
                calendarView.scrollToCurrent();
                tvToToday.setVisibility(View.GONE);
            }
        });
        tvTips = view.findViewById(R.id.tv_tips);
        rvSportRecords = view.findViewById(R.id.rv_sport_records);
        FullyLinearLayoutManager manager = new FullyLinearLayoutManager(getActivity());
        rvSportRecords.setLayoutManager(manager);
        // The adapter starts with the empty list sportsRecords. Later data arrives through setData with
        // dataList.
        newPlanAndRecordsAdapter = new NewSportHistoryAdapter(getContext(), sportsRecords);
        // Taps on a record come back through getDetailsData.
        newPlanAndRecordsAdapter.setDetailsCallBack(this);
        rvSportRecords.setAdapter(newPlanAndRecordsAdapter);
        tvMySport = view.findViewById(R.id.tv_my_sport);
        tvMySport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), MySportActivity.class));
            }
        });
        rlEmpty = view.findViewById(R.id.rl_my_plan_empty);
        // Both panels start hidden; the day-result callbacks decide which one shows.
        rlEmpty.setVisibility(View.GONE);
        rlNetError = view.findViewById(R.id.rl_network_error);
        rlNetError.setVisibility(View.GONE);
        btnReload = view.findViewById(R.id.btn_reload_calendar);
        btnReload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mGetCalendarSummaryPresenter != null) {
                    // Repeats the last day request using mYear and mDayOfYear, the values kept by
                    // loadTodayData or onCalendarSelect.
                    mGetCalendarSummaryPresenter.getCalendarSummaryOfOneDay(currentExerciserId, mYear, mDayOfYear);
                }
            }
        });
        //返回
        ivBack.setOnClickListener(v -> {
            // The back icon closes the host activity through its companion helper.
            SportsCombinationActivity.Companion.finishActivity();
        });
    }

    private void initPresenter() {
        mGetCalendarSummaryPresenter = new GetCalendarSummaryPresenterImpl();
        // The callback is registered before loadTodayData fires requests, so the responses have a
        // view to reach. The sport-info presenter is needed only later, on taps.
        mGetCalendarSummaryPresenter.registerViewCallback(this);
        loadTodayData();
        getSportInfoPresenter = new GetSportInfoPresenterImpl();
        getSportInfoPresenter.registerViewCallback(this);
    }


    /**
     * 加载今日运动数据
     */
    private void loadTodayData() {
        // Without an exerciser ID no request is sent, and the calendar keeps its marks and range
        // unchanged.
        if (currentExerciserId != null) {

            if (mGetCalendarSummaryPresenter != null) {
                String token = SharedPreferencesBox.touch().take(SharedPreferencesDelegate.DataName.TOKENT);
                // mYear and mDayOfYear are set to today here, so the reload button targets today
                // after this load.
                mYear = calendarView.getCurYear();
                // The start date answers through getStarDate, the year summary through
                // GetCalendarSummarySuccess, and the day request through the
                // GetCalendarSummaryOfOneDay callbacks.
                mGetCalendarSummaryPresenter.getStarDate(currentExerciserId);
                mDayOfYear = GetDayOfYearUtil.getDayOfYear(calendarView.getCurYear(), calendarView.getCurMonth(), calendarView.getCurDay());
                mGetCalendarSummaryPresenter.getCalendarSummary(currentExerciserId);
                mGetCalendarSummaryPresenter.getCalendarSummaryOfOneDay(currentExerciserId, mYear, mDayOfYear);
            }
        }
    }

    /**
     * Parses a year-month-day string in the default time zone and returns its midnight in epoch
     * milliseconds. Lenient parsing accepts unpadded parts, so a month 3 and day 5 built as
     * "Y-3-5" still parse. If parsing throws, date keeps the current time from new Date(), so the
     * current time is returned; 0 comes back only when parse yields null.
     */
    private long getDateOfCalendar(String str) {
        Date date = new Date();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        try {
            date = simpleDateFormat.parse(str);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (date != null) {
            return date.getTime();
        } else {
            return 0;
        }
    }

    /**
     * Builds a marked day for the calendar; the color is applied when a day is marked on its own.
     */
    private Calendar getSchemeCalendar(int year, int month, int day, int color, String text) {
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        calendar.setSchemeColor(color);//如果单独标记颜色、则会使用这个颜色
        calendar.setScheme(text);
        return calendar;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onYearChange(int year) {
    }

    @Override
    public void onCalendarOutOfRange(Calendar calendar) {

    }


    @Override
    public void onCalendarSelect(Calendar calendar, boolean isClick) {
        // Header text is the year, 年, the month, then 月, for the selected day.
        tvYearAndMonth.setText(calendar.getYear() + "年" + calendar.getMonth() + "月");
        // curYear stays at today's year, so the end of the range set in getStarDate stays at today.
        curYear = calendarView.getCurYear();
        selectYear = calendar.getYear();
        selectDay = calendar.getDay();
        selectMonth = calendar.getMonth();
        // The "to today" button shows only when the selected month differs from the current month
        // of the current year.
        if (calendarView.getCurYear() == calendar.getYear() && calendarView.getCurMonth() == calendar.getMonth()) {
            tvToToday.setVisibility(View.GONE);
        } else {
            tvToToday.setVisibility(View.VISIBLE);
        }
        mYear = calendar.getYear();
        // The day-of-year computed here, together with mYear, forms the request and is kept for
        // the reload button.
        mDayOfYear = GetDayOfYearUtil.getDayOfYear(calendar.getYear(), calendar.getMonth(), calendar.getDay());
        if (mGetCalendarSummaryPresenter != null) {
            LogUtils.d(this, currentExerciserId);
            LogUtils.d(this, mYear + "");
            LogUtils.d(this, mDayOfYear + "");
            mGetCalendarSummaryPresenter.getCalendarSummaryOfOneDay(currentExerciserId, mYear, mDayOfYear);
        }
    }

    /**
     * 设置日历标记
     */
    private void setCalendarScheme(List<Integer> years, int selectYear) {
        Map<String, Calendar> map = new HashMap<>();
        for (Integer day : years) {
            // The helper is called twice per day, once to read the month and once to read the day.
            Integer month = (Integer) GetDayOfYearUtil.getMonthAndDayOfDays(day, selectYear).get("month");
            Integer days = (Integer) GetDayOfYearUtil.getMonthAndDayOfDays(day, selectYear).get("day");
            Log.d(TAG, "onCreate: 年月日----->" + month + "月" + days + "日");
            map.put(getSchemeCalendar(selectYear, month, days, 0xFFFFFFFF, "运动日").toString(),
                    getSchemeCalendar(selectYear, month, days, 0xFFFFFFFF, "运动日"));
        }
        //设置字体颜色
        calendarView.setTextColor(0xFFE1E1E1, 0xFFE1E1E1, 0xFFE1E1E1, 0xFFE1E1E1, 0xFFE1E1E1);
        calendarView.setSchemeDate(map);
    }

    /**
     * Shows only the empty panel: the list, the tips and the error panel are hidden.
     */
    private void hideSportsRecords() {
        rvSportRecords.setVisibility(View.GONE);
        rvSportRecords.setVisibility(View.GONE);
        tvTips.setVisibility(View.GONE);
        rlEmpty.setVisibility(View.VISIBLE);
        rlNetError.setVisibility(View.GONE);
    }


    @Override
    public void GetCalendarSummaryLoading() {

    }

    @Override
    public void GetCalendarSummarySuccess(GetCalendarSummaryResult getCalendarSummaryResult) {
        // When data is null the existing marks are left in place. Marks use the year sent in the
        // response, not the selected year.
        if (getCalendarSummaryResult.getData() != null) {
            List<Integer> daysList = getCalendarSummaryResult.getData().getSportsDaysOfYear();
            int year = getCalendarSummaryResult.getData().getYear();
            setCalendarScheme(daysList, year);
        }
    }

    @Override
    public void GetCalendarSummaryError() {
        ToastUtils.showToast("加载今日运动数据失败，请稍后再试~");
    }

    @Override
    public void GetCalendarSummaryEmpty() {
        ToastUtils.showToast("今日没有运动哦~");
    }

    @Override
    public void GetCalendarSummaryOtherError(String errorMsg) {
        ToastUtils.showToast(errorMsg);
    }

    @Override
    public void getStarDate(Long time) {
        // The start time is read in the default time zone.
        java.util.Calendar calendar = java.util.Calendar.getInstance();
        calendar.setTimeInMillis(time);
        Integer years = calendar.get(java.util.Calendar.YEAR);
        Integer months = calendar.get(java.util.Calendar.MONTH) + 1;//月份从0开始，要+1
        Integer days = calendar.get(java.util.Calendar.DATE);
        // Selection is limited to the span from the first sport date to curYear/curMonth/curDay.
        // onCalendarSelect keeps curYear at today's year, so the end of the range stays at today.
        calendarView.setRange(years, months, days, curYear, curMonth, curDay);
    }

    @Override
    public void GetCalendarSummaryOfOneDayLoading() {
        // Opened for each day request. Every end callback of the day request closes it again.
        if (loadingDialog != null) {
            loadingDialog.popup(getActivity());
        }
    }

    @Override
    public void GetCalendarSummaryOfOneDaySuccess(GetCalendarSummaryOfOneDayResult getCalendarSummaryOfOneDayResult) {
        if (getCalendarSummaryOfOneDayResult.getData() != null) {
            List<GetCalendarSummaryOfOneDayResult.DataBean.SportsRecordsBean> recordsBeanList = new ArrayList<>();
            // Keeps a record only if its sport type is non-null. A type-1 record is kept only when
            // it carries plan info; any other type is kept as is. For example, a type-1 record
            // without plan info is dropped, while a type-2 record stays.
            if (getCalendarSummaryOfOneDayResult.getData().getSportsRecords() != null && getCalendarSummaryOfOneDayResult.getData().getSportsRecords().size() > 0) {
                for (GetCalendarSummaryOfOneDayResult.DataBean.SportsRecordsBean recordsBean : getCalendarSummaryOfOneDayResult.getData().getSportsRecords()) {
                    if (recordsBean.getSportType() != null && (recordsBean.getSportType() != 1 || recordsBean.getPlanInfo() != null)) {
                        recordsBeanList.add(recordsBean);
                    }
                }
            }
            if (recordsBeanList.size() != 0) {
                // Clearing first keeps records of the previously selected day from staying in the
                // list handed to the adapter.
                dataList.clear();
                dataList.addAll(recordsBeanList);
                if (dataList.size() != 0) {
                    newPlanAndRecordsAdapter.setData(dataList);
                    rvSportRecords.setVisibility(View.VISIBLE);
                    rlEmpty.setVisibility(View.GONE);
                    rlNetError.setVisibility(View.GONE);
                    tvTips.setVisibility(View.VISIBLE);
                } else {
                    rvSportRecords.setVisibility(View.GONE);
                }
                if (dataList.size() == 0) {
                    hideSportsRecords();
                }
            } else {
                // Reached when every returned record was filtered out, so the empty panel shows
                // even though the server sent records.
                hideSportsRecords();
            }
        } else {
            hideSportsRecords();
        }
        // The dialog is closed on every branch of this method.
        if (loadingDialog != null) {
            loadingDialog.close();
        }
    }

    @Override
    public void GetCalendarSummaryOfOneDayError() {
        // The error panel holds the reload button, which repeats the last day request.
        rlNetError.setVisibility(View.VISIBLE);
        rlEmpty.setVisibility(View.GONE);
        rvSportRecords.setVisibility(View.GONE);
        rvSportRecords.setVisibility(View.GONE);
        tvTips.setVisibility(View.GONE);
        if (loadingDialog != null) {
            loadingDialog.close();
        }
        ToastUtils.showToast("加载今日运动数据失败，请稍后再试~");
    }

    @Override
    public void GetCalendarSummaryOfOneDayEmpty() {
        hideSportsRecords();
        if (loadingDialog != null) {
            loadingDialog.close();
        }
        ToastUtils.showToast("今日没有运动哦~");
    }

    @Override
    public void GetCalendarSummaryOfOneDayOtherError(String errorMsg) {
        // Only the dialog is closed and the message shown; the panels keep whatever state they
        // had.
        if (loadingDialog != null) {
            loadingDialog.close();
        }
        ToastUtils.showToast(errorMsg);
    }


    @Override
    public void getDetailsData(String name, long time, int position) {
        String token = SharedPreferencesBox.touch().take(SharedPreferencesDelegate.DataName.TOKENT);
        if (getSportInfoPresenter != null) {
            // The request timestamp does not come from the time argument. It is the selected date
            // formatted as year-month-day and parsed back to midnight milliseconds by
            // getDateOfCalendar.
            String str = String.valueOf(time);
            int len = str.length();
            long lo;
            lo = getDateOfCalendar(selectYear + "-" + selectMonth + "-" + selectDay);
            getSportInfoPresenter.getSportInfo(currentExerciserId, name, String.valueOf(lo));

        }
    }

    @Override
    public void getSportInfoSuccess(GetSportInfoResult getSportInfoResult) {
        // The whole result is serialized with fastjson and passed as the string extra
        // "resultSportJson" to the "/common/resultActivity" route; the dialog is closed after
        // navigation starts.
        String jsonInfo = JSON.toJSONString(getSportInfoResult);
        Log.d(TAG, "getSportInfoSuccess:获取到的运动结果页" + jsonInfo);
        ARouter.getInstance()
                .build("/common/resultActivity")
                .withString("resultSportJson", jsonInfo)
                .navigation();
        if (loadingDialog != null) {
            loadingDialog.close();
        }
    }

    @Override
    public void getSportInfoError() {
        // Closes the dialog, then shows a generic failure toast.
        if (loadingDialog != null) {
            loadingDialog.close();
        }
        ToastUtils.showToast("遇到一点问题，请稍后再试吧！");
    }

    @Override
    public void getSportInfoEmpty() {
        // An empty result only closes the dialog, with no message and no navigation.
        if (loadingDialog != null) {
            loadingDialog.close();
        }
    }

    @Override
    public void getSportInfoLoading() {
        // Opened for a detail request; each of the other sport-info callbacks closes it.
        if (loadingDialog != null) {
            loadingDialog.popup(getActivity());
        }
    }

    @Override
    public void getSportInfoOtherError(String errorMsg) {
        // Closes the dialog and shows the server's own message.
        if (loadingDialog != null) {
            loadingDialog.close();
        }
        ToastUtils.showToast(errorMsg);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        //取消钩子
        if (mGetCalendarSummaryPresenter != null) {
            mGetCalendarSummaryPresenter.unregisterViewCallback();
        }
        if (getSportInfoPresenter != null) {
            getSportInfoPresenter.unregisterViewCallback();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // getLong returns 0 when the key is absent, which the next check turns into the
            // current time.
            fragmentTarget = arguments.getLong("fragmentTarget");
        }
        if (fragmentTarget == null || fragmentTarget == 0) {
            fragmentTarget = System.currentTimeMillis();
        }
    }

    /**
     * The value is kept in the arguments bundle so onAttach can read it. putLong takes a primitive
     * long, so passing null throws a NullPointerException when it is unboxed.
     */
    public static Fragment newInstance(Long fragmentTarget) {
        Fragment f = new SportCalendarFragment();//创建 Fragment 的对象
        Bundle args = new Bundle();//创建args对象
        args.putLong("fragmentTarget", fragmentTarget);//设置参数
        f.setArguments(args);//设置参数
        return f;
    }
}
