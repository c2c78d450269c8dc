/*
 * Shows a scrolling calendar, month by month, in a seven-column grid and lets the user pick a run
 * of consecutive days. init builds a fresh CalendarAdapter and fills its data list through
 * inflateDays. For each month, inflateDays emits a full-width header item, blank cells that place
 * day 1 under its weekday, one bean per day and trailing blanks that close the last row.
 * inflateDays also marks today as the start, picks the day totalDay - 1 days later as the end and
 * reports that range. Later taps go through onClick, which moves the range and reports it again.
 * The startDate and endDate fields hold the current range ends and are shared by inflateDays,
 * onClick, setState and clearState.
 */
package cn.welraria.homemodel.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.welraria.common.bean.CalenderListDateBean;
import cn.welraria.homemodel.R;

import com.hjq.toast.ToastUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class CalendarList extends FrameLayout {

    private RecyclerView recyclerView;
    private CalendarAdapter adapter;

    /**
     * Gives the yyyy.MM.dd display strings passed to OnDateSelected, while simpleDateFormatLine
     * gives the dash form that is formatted and parsed back to drop the time of day.
     */
    private SimpleDateFormat simpleDateFormatDot = new SimpleDateFormat("yyyy.MM.dd");

    /**
     * Future days less than this many days from the start stay tappable. It is set to 14 in init,
     * so with today as the start, today and the next 13 days can be tapped.
     */
    private int limitDays;

    /**
     * Length of the range in days, counting both ends. The end cell sits totalDay - 1 real days
     * after the start, so 7 gives the start day plus six more.
     */
    private int totalDay;
    /**
     * The two range ends. onClick swaps them, and setState and clearState find them in
     * adapter.data to restyle the days between.
     */
    private CalenderListDateBean startDate;
    private CalenderListDateBean endDate;
    private CalenderListDateBean initEndDate;
    private OnDateSelected onDateSelected;
    private String startDateStrFormat;
    private String endDateStrFormat;
    private String initEndDateStr;
    /**
     * Today as yyyy-MM-dd text and as a Date at midnight. inflateDays compares each day with both
     * to tell past days, today and later days apart.
     */
    private String currentDateStr;
    private Date currentDate;
    private SimpleDateFormat simpleDateFormatLine = new SimpleDateFormat("yyyy-MM-dd");

    /**
     * Each constructor ends in init, which at that point runs with totalDay 0 and no listener, so
     * no end day is picked and nothing is reported.
     */
    public CalendarList(Context context) {
        super(context);
        init(context);
    }

    public CalendarList(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CalendarList(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Builds the view and the day list from scratch, and setTotalWeek calls it again. Each call
     * makes a new CalendarAdapter, so beans from an earlier call are not carried into the new
     * list.
     */
    private void init(Context context) {
        // Inflated without attaching so the root can be added here; recyclerView is then looked up
        // among this view's children.
        View view = LayoutInflater.from(context).inflate(R.layout.home_item_calendar_list, this, false);
        addView(view);
        recyclerView = findViewById(R.id.recyclerView);
        //开放天数，即可以选几天的课程
        limitDays = 14;

        adapter = new CalendarAdapter();
        GridLayoutManager g = new GridLayoutManager(context, 7);
        // Month headers take all 7 columns, so each month starts on a new row. Every other item,
        // placeholders included, takes one column, which keeps day 1 under its weekday.
        g.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (CalenderListDateBean.item_type_month == adapter.data.get(position).getItemType()) {
                    return 7;
                } else {
                    return 1;
                }
            }
        });

// Today's date is formatted and parsed back so currentDate lands on midnight. inflateDays reads
// both currentDate and currentDateStr, so this has to run before the list is filled below.
Calendar calendar_now = Calendar.getInstance();
SimpleDateFormat format_now = new SimpleDateFormat("yyyy-MM-dd");
currentDate = new Date();
currentDateStr = format_now.format(calendar_now.getTime());
        try {
currentDate = format_now.parse(currentDateStr);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        recyclerView.setLayoutManager(g);
        recyclerView.setAdapter(adapter);
        // Filling the list sets startDate to today's bean and, when a later shown day sits
        // totalDay - 1 days away, sets endDate too, and may already fire the listener from inside
        // inflateDays.
        adapter.data.addAll(inflateDays());
        // Reports the built range once more. Both ends are re-parsed from their dash text so they
        // carry no time of day, and the year is taken from the start date.
        if (onDateSelected != null) {
            try {
                onDateSelected.selected(simpleDateFormatLine.parse(simpleDateFormatLine.
                                format(startDate.getDate())),
                        simpleDateFormatLine.parse(simpleDateFormatLine.format(endDate.getDate()))
                        , simpleDateFormatDot.format(startDate.getDate()),
                        simpleDateFormatDot.format(endDate.getDate())
                        , getYear(simpleDateFormatLine.format(startDate.getDate())));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        // The adapter position indexes straight into adapter.data, which is what onClick reads.
        adapter.setOnRecyclerviewItemClick(new CalendarAdapter.OnRecyclerviewItemClick() {
            @Override
            public void onItemClick(View view, int postion) {
                onClick(postion, adapter.data.get(postion));
            }
        });
    }

    /**
     * Stores the range length and the listener, then rebuilds the whole calendar so the first
     * range uses them. The value is used as a day count: 14 ends the first range 13 days after
     * today.
     */
    public void setTotalWeek(int totalWeek, OnDateSelected onDateSelected) {
        this.totalDay = totalWeek;
        this.onDateSelected = onDateSelected;
        init(getContext());
    }

    public void initCycleDate() {
    }

    /**
     * Moves the range so it starts on the tapped day and ends totalDay - 1 real days later,
     * counting across month boundaries, then reports it. Headers and cells without a day number
     * return at once. Taps on the current start, or on a day that cannot be selected, only redraw.
     */
    private void onClick(int postion, CalenderListDateBean bean) {
        if (bean.getItemType() == CalenderListDateBean.item_type_month) {
            return;
        }
        if (TextUtils.isEmpty(bean.getDay())) {
            return;
        }
        simpleDateFormatLine.format(bean.getDate());
        //如果点击的不是同一个bean且能选择
        if (bean.canSelect && startDate != bean) {
            //如果在指定月份范围(最后一个是29或30或31)
            if ((postion + totalDay - 1) <= adapter.getItemCount() - 1) {
                // placeholder counts skipped blank items and slideIndex counts real days; together
                // they give the distance from the tapped cell to the end cell.
                int placeholder = 0;
                int index = postion;
                int slideIndex = 0;
                // This walk counts real days (slideIndex) and blank items (placeholder) from the
                // clicked cell onward, and the clicked cell counts as the first day. It stops once
                // totalDay - 1 days have been counted, and steps over the header and blanks that
                // come next, up to the end of the list.
                while (index < adapter.data.size()) {
                    if (adapter.data.get(index).isBlank) {
                        placeholder++;
                    } else {
                        slideIndex++;
                    }
                    if (slideIndex == totalDay - 1) {
                        // Example with totalDay 3 and a tap on the second-to-last day of a month:
                        // slideIndex reaches 2 on the last day. The next cell is a trailing blank
                        // or the next header, so placeholder grows until the sum reaches the next
                        // month's day 1, which becomes the end.
                        while (postion + placeholder + slideIndex < adapter.data.size()
                                && adapter.data.get(postion + placeholder + slideIndex).isBlank) {
                            placeholder++;
                        }
                        break;
                    }
                    index++;
                }

                // Index of the end cell. With no blanks in the way it is postion + totalDay - 1.
                int thisPostion = postion + placeholder + slideIndex;

                // This is reached when the walk ran off the list before reaching the last day,
                // meaning the range would run past the last shown month.
                if (thisPostion > adapter.data.size() - 1) {
                    ToastUtils.show("超出指定月份！");
                    return;
                }

                // clearState must run while startDate and endDate still point at the old ends,
                // because it finds the old range through them. The two old end cells are then
                // reset here, because clearState only touches the cells between them.
                clearState();
                startDate.setItemState(CalenderListDateBean.ITEM_STATE_NORMAL);
                endDate.setItemState(CalenderListDateBean.ITEM_STATE_NORMAL);

                    // Only the tapped start has to be selectable. The end may be a day beyond the
                    // tappable window.
                    startDate = bean;
                    startDate.setItemState(CalenderListDateBean.ITEM_STATE_BEGIN_DATE);
                    endDate = adapter.data.get(thisPostion);
                    endDate.setItemState(CalenderListDateBean.ITEM_STATE_END_DATE);
                    setState();
                // Same report as in init, now for the new range.
                if (onDateSelected != null) {
                    try {
                        onDateSelected.selected(simpleDateFormatLine.parse(simpleDateFormatLine.
                                        format(startDate.getDate())),
                                simpleDateFormatLine.parse(simpleDateFormatLine.format(endDate.getDate()))
                                , simpleDateFormatDot.format(startDate.getDate()),
                                simpleDateFormatDot.format(endDate.getDate())
                                , getYear(simpleDateFormatLine.format(startDate.getDate())));
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
            } else {
                // Reached when the tapped index plus totalDay - 1 already passes the last index,
                // before any blanks are counted.
                ToastUtils.show("超出指定月份!");
            }
        }
        // Runs for every tap that gets past the two early returns, even when the range did not
        // move.
        adapter.notifyDataSetChanged();
    }

    /**
     * Marks every cell strictly between the two ends as selected, except cells with an empty day
     * number. Does nothing until both ends exist.
     */
    private void setState() {
        if (endDate == null || startDate == null) {
            return;
        }
        int start = adapter.data.indexOf(startDate) + 1;
        int end = adapter.data.indexOf(endDate);
        for (int i = start; i < end; i++) {
            CalenderListDateBean date = adapter.data.get(i);
            if (TextUtils.isEmpty(date.getDay())) {
                continue;
            }
            date.setItemState(CalenderListDateBean.ITEM_STATE_SELECTED);
        }
    }

    /**
     * Resets every item strictly between the two ends to normal, blanks included. The end cells
     * themselves are left to the caller.
     */
    private void clearState() {
        if (endDate == null || startDate == null) {
            return;
        }
        int start = adapter.data.indexOf(startDate) + 1;
        int end = adapter.data.indexOf(endDate);
        for (int i = start; i < end; i++) {
            CalenderListDateBean date = adapter.data.get(i);
            date.setItemState(CalenderListDateBean.ITEM_STATE_NORMAL);
        }
    }

    /**
     * 填充 日期
     */

    private List<CalenderListDateBean> inflateDays() {
        // Builds the items month by month, from the current month through the month of the date
        // totalDay / 28 + 1 months ahead, and sets the first range along the way. Any exception
        // ends the build, and the items made so far are returned.
        List<CalenderListDateBean> result = new ArrayList<>();

        try {
            Calendar ca = Calendar.getInstance();
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            SimpleDateFormat sdfm = new SimpleDateFormat("yyyy-MM");
            Date today = new Date();
            ca.setTime(today);
            //按每月28天估算需要展示的月数
            int month = totalDay / 28 + 1;
            // Example: totalDay 14 gives 14 / 28 + 1 = 1, so lastDate is one month from today and
            // two months are shown. totalDay 30 gives 2, so three months are shown.
            ca.add(Calendar.MONTH, month);
            // Dropping the time of day makes lastDate a midnight that can be compared with the
            // month starts below.
            Date lastDate = sdf.parse(sdf.format(new Date(ca.getTimeInMillis())));

            // ca restarts at today's midnight and moves to day 1. Each outer pass handles one
            // month and then moves ca on by a month.
            ca.setTime(sdf.parse(sdf.format(today)));
        ca.set(Calendar.DAY_OF_MONTH, 1);
            Calendar calendar = Calendar.getInstance();
            //判断时间是否<=最后一个日期的time
            while (ca.getTimeInMillis() <= lastDate.getTime()) {
                // The month header is marked blank so the range walk in onClick steps over it.
                CalenderListDateBean monthBean = new CalenderListDateBean();
                monthBean.setDate(ca.getTime());
                monthBean.isBlank = true;
                monthBean.setMonthStr(sdfm.format(monthBean.getDate()));
            monthBean.setItemType(CalenderListDateBean.item_type_month);
                result.add(monthBean);

            //先让calender设置成sdf对应的时间
            calendar.setTime(ca.getTime());
            // calendar walks the days of the month. time1 is the month's last day, found by going
            // to day 1 of the next month and back one day; calendar then returns to day 1.
            calendar.set(Calendar.DAY_OF_MONTH, 1);

            ca.getTime();
            //取当月最后一天
            calendar.add(Calendar.MONTH, +1);
            calendar.add(Calendar.DAY_OF_MONTH, -1);
            Date time1 = calendar.getTime();
            calendar.set(Calendar.DAY_OF_MONTH, 1);
                while (calendar.getTimeInMillis() <= time1.getTime()) {
                    // On day 1, blank cells fill the columns before it in a Sunday-first row: a
                    // month starting on Wednesday gets 3 blanks, and one starting on Sunday gets
                    // none.
                    if (calendar.get(Calendar.DAY_OF_MONTH) == 1) {
                        switch (calendar.get(Calendar.DAY_OF_WEEK)) {
                        case Calendar.MONDAY:
                            addDatePlaceholder(result, 1, monthBean.getMonthStr());
                            break;
                        case Calendar.TUESDAY:
                            addDatePlaceholder(result, 2, monthBean.getMonthStr());
                            break;
                        case Calendar.WEDNESDAY:
                            addDatePlaceholder(result, 3, monthBean.getMonthStr());
                            break;
                        case Calendar.THURSDAY:
                            addDatePlaceholder(result, 4, monthBean.getMonthStr());
                            break;
                        case Calendar.FRIDAY:
                            addDatePlaceholder(result, 5, monthBean.getMonthStr());
                            break;
                        case Calendar.SATURDAY:
                            addDatePlaceholder(result, 6, monthBean.getMonthStr());
                            break;
                        default:

                            break;
                    }

                }
// One bean per real day, holding its date, day number and month label.
CalenderListDateBean bean = new CalenderListDateBean();
bean.isBlank = false;
                bean.setDate(calendar.getTime());
                bean.setDay(calendar.get(Calendar.DAY_OF_MONTH) + "");
                bean.setMonthStr(monthBean.getMonthStr());
                //获取当前bean的时间格式
                String nowTime = sdf.format(calendar.getTime());
                getWeekday(nowTime);
                //如果日期早于今天，并且不是今天
                if (calendar.getTime().before(this.currentDate) && !currentDateStr.equals(nowTime)) {
                    // Past days are drawn plain and can never be tapped to start a range.
                    bean.setItemTime(CalenderListDateBean.ITEM_TIME_PASS);
                    bean.setItemState(CalenderListDateBean.ITEM_STATE_NORMAL);
                    bean.canSelect = false;
                } else {
                    if (currentDateStr.equals(nowTime)) {
                        bean.setItemTime(CalenderListDateBean.ITEM_TIME_TODAY);
                        //设置选中床为起始时间
                        bean.setItemState(CalenderListDateBean.ITEM_STATE_BEGIN_DATE);
                        bean.canSelect = true;
                        // Today's bean becomes the start. The later-day branch below runs only
                        // once startDate has a date, so it relies on this.
                        startDate = bean;
                        startDateStrFormat = simpleDateFormatLine.format(bean.getDate());
                    } else {
                        // Days after today are judged by their distance from the start.
                        if (startDate != null && startDate.getDate() != null) {
                            bean.setItemTime(CalenderListDateBean.ITEM_TIME_FUTURE);
                            // Days less than limitDays away can be tapped. With limitDays 14 and
                            // today as the start, that is the next 13 days.
                            if (getDaySubByDate(startDate.getDate(), calendar.getTime()) < limitDays) {
                                // Until an end exists, days are marked selected; once endDate is
                                // set, later days are drawn normal. So the first highlight runs
                                // from today up to the end cell.
                                if (endDate == null) {
                                    bean.setItemState(CalenderListDateBean.ITEM_STATE_SELECTED);
                                } else {
                                    bean.setItemState(CalenderListDateBean.ITEM_STATE_NORMAL);
                                }
                                bean.canSelect = true;
                                //是否超过总课程周内
                                if (getDaySubByDate(startDate.getDate(), calendar.getTime()) == totalDay - 1) {
                                    bean.setItemState(CalenderListDateBean.ITEM_STATE_END_DATE);
                                    initEndDate = bean;
                                    initEndDateStr = simpleDateFormatLine.format(startDate.getDate());
                                    endDate = bean;
                                    endDateStrFormat = simpleDateFormatLine.format(startDate.getDate());
                                    if (onDateSelected != null) {
                                        try {
                                            onDateSelected.selected(simpleDateFormatLine.parse(simpleDateFormatLine.
                                                            format(startDate.getDate())),
                                                    simpleDateFormatLine.parse(simpleDateFormatLine.format(endDate.getDate())),
                                                    simpleDateFormatDot.format(startDate.getDate()),
                                                    simpleDateFormatDot.format(endDate.getDate())
                                                    , getYear(simpleDateFormatLine.format(startDate.getDate())));
                                        } catch (ParseException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                            } else {
                                // The same selected-or-normal split and end check apply past the
                                // tappable window. A first range longer than limitDays still ends
                                // on the right day, though those days cannot be tapped.
                                if (endDate == null) {
                                    bean.setItemState(CalenderListDateBean.ITEM_STATE_SELECTED);
                                } else {
                                    bean.setItemState(CalenderListDateBean.ITEM_STATE_NORMAL);
                                }
                                //超出周内无法选
                                bean.canSelect = false;
                                if (getDaySubByDate(startDate.getDate(), calendar.getTime()) == totalDay - 1) {
                                    bean.setItemState(CalenderListDateBean.ITEM_STATE_END_DATE);
                                    initEndDate = bean;
                                    initEndDateStr = simpleDateFormatLine.format(startDate.getDate());
                                    endDate = bean;
                                    endDateStrFormat = simpleDateFormatLine.format(startDate.getDate());
                                    if (onDateSelected != null) {
                                        try {
                                            onDateSelected.selected(simpleDateFormatLine.parse(simpleDateFormatLine.
                                                            format(startDate.getDate())),
                                                    simpleDateFormatLine.parse(simpleDateFormatLine.format(endDate.getDate())),
                                                    simpleDateFormatDot.format(startDate.getDate()),
                                                    simpleDateFormatDot.format(endDate.getDate())
                                                    , getYear(simpleDateFormatLine.format(startDate.getDate())));
                                        } catch (ParseException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                result.add(bean);
                if (calendar.getTimeInMillis() == time1.getTime()) { //当月最后一天，补齐该行剩余的占位
                    // The last day gets blanks for the columns after it, so every month ends on a
                    // full row: a month ending on Sunday gets 6, and one ending on Saturday gets
                    // none.
                    switch (calendar.get(Calendar.DAY_OF_WEEK)) {
                        case Calendar.SUNDAY:
                            addDatePlaceholder(result, 6, monthBean.getMonthStr());
                            break;
                        case Calendar.MONDAY:
                            addDatePlaceholder(result, 5, monthBean.getMonthStr());
                            break;
                        case Calendar.TUESDAY:
                            addDatePlaceholder(result, 4, monthBean.getMonthStr());
                            break;
                        case Calendar.WEDNESDAY:
                            addDatePlaceholder(result, 3, monthBean.getMonthStr());
                            break;
                        case Calendar.THURSDAY:
                            addDatePlaceholder(result, 2, monthBean.getMonthStr());
                            break;
                        case Calendar.FRIDAY:
                            addDatePlaceholder(result, 1, monthBean.getMonthStr());
                            break;
                        default:

                            break;
                    }
                }
                // Adding one day at a time lets Calendar roll over month ends. The loop stops once
                // the day passes time1.
                calendar.add(Calendar.DAY_OF_MONTH, 1);
            }
            // ca stays on day 1, so the outer test compares month starts with lastDate.
            ca.add(Calendar.MONTH, +1);
        }

        } catch (Exception e) {
        }
        return result;

    }

    /**
     * Appends i blank cells labelled with the month. No day number or date is set on them, so
     * onClick ignores taps on them and setState skips them.
     */
    private void addDatePlaceholder(List<CalenderListDateBean> result, int i, String monthStr) {
        for (int index = 0; index < i; index++) {
            CalenderListDateBean bean = new CalenderListDateBean();
            bean.setMonthStr(monthStr);
            bean.isBlank = true;
            result.add(bean);
        }
    }

    /**
     * Turns a Calendar.DAY_OF_WEEK number given as text, 1 for Sunday up to 7 for Saturday, into
     * its Chinese weekday character. Any other text comes back unchanged.
     */
    private String getWeekStr(String w) {
        if ("1".equals(w)) {
            w = "日";
        } else if ("2".equals(w)) {
            w = "一";
        } else if ("3".equals(w)) {
            w = "二";
        } else if ("4".equals(w)) {
            w = "三";
        } else if ("5".equals(w)) {
            w = "四";
        } else if ("6".equals(w)) {
            w = "五";
        } else if ("7".equals(w)) {
            w = "六";
        }
        return w;
    }

    /**
     * Whole days come from the millisecond gap rounded to days, so a daylight-saving hour does not
     * drop a day; e.g. two midnights 14 days apart give 14. The result is negative when endDate is
     * earlier.
     */
    private long getDaySubByDate(Date startDate, Date endDate) {
        return Math.round((endDate.getTime() - startDate.getTime()) / (1000.0 * 60 * 60 * 24));
    }


    /**
     * Parses a yyyy-MM-dd string and formats it with pattern E, the short weekday name in the
     * default locale.
     */
    public static String getWeekday(String date) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat simpleDateformat = new SimpleDateFormat("E");
        Date datet = null;
        try {
            datet = sdf.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        String string = simpleDateformat.format(datet);
        return string;
    }

    /**
     * Returns the calendar year of a yyyy-MM-dd string, or 0 when the text does not parse.
     */
    public static int getYear(String date) {
        Calendar c = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date datet = null;
        int year = 0;
        try {
            datet = sdf.parse(date);
            c.setTime(datet);
            year = c.get(Calendar.YEAR);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return year;
    }

    /**
     * Returns the zero-based Calendar.MONTH, so a string in the third month gives 2. Returns 0
     * when parsing fails.
     */
    public static int getMonth(String date) {
        Calendar c = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date datet = null;
        int month = 0;
        try {
            datet = sdf.parse(date);
            c.setTime(datet);
            month = c.get(Calendar.MONTH);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return month;
    }

    /**
     * Returns the day of the year, not of the month: the first of February gives 32. Returns 0
     * when parsing fails.
     */
    public static int getDay(String date) {
        Calendar c = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date datet = null;
        int day = 0;
        try {
            datet = sdf.parse(date);
            c.setTime(datet);
            day = c.get(Calendar.DAY_OF_YEAR);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return day;
    }

    /**
     * Reads a compact yyyyMMdd string by fixed character positions; for example, characters 4 and
     * 5 being 03 sets the month index to 2. Hour, minute and second keep the current time, so the
     * result is not a midnight. Text shorter than 8 characters, or with non-numeric parts, throws.
     */
    public static long time(String strDate) {

        int year = Integer.parseInt(strDate.substring(0, 4));
        int month = Integer.parseInt(strDate.substring(4, 6));
        int day = Integer.parseInt(strDate.substring(6, 8));
        // 初始化Calendar类
        Calendar cal = Calendar.getInstance();
        // 设置Calendar的具体时间，年月日
        cal.set(Calendar.YEAR, year);
        cal.set(Calendar.MONTH, month - 1);  // Calendar的月份从0开始，因此先减一
        cal.set(Calendar.DAY_OF_MONTH, day);
        // 返回long型数据
        return cal.getTimeInMillis();
    }

    /**
     * Receives each range as both ends as dates without time of day, the same ends as yyyy.MM.dd
     * text, and the start date's year.
     */
    public interface OnDateSelected {
        void selected(Date startDate, Date endDate, String startDateStr, String endDateStr, int year);
    }

    /**
     * Only replaces the listener without rebuilding. The range made during init reaches this
     * listener only on the next tap that moves it.
     */
    public void setOnDateSelected(OnDateSelected onDateSelected) {
        this.onDateSelected = onDateSelected;
    }

    /**
     * Holds the item list that CalendarList fills and edits directly through the package-visible
     * data field. After each edit the owner calls notifyDataSetChanged.
     */
    public static class CalendarAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        ArrayList<CalenderListDateBean> data = new ArrayList<>();
        private OnRecyclerviewItemClick onRecyclerviewItemClick;

        public OnRecyclerviewItemClick getOnRecyclerviewItemClick() {
            return onRecyclerviewItemClick;
        }

        public void setOnRecyclerviewItemClick(OnRecyclerviewItemClick onRecyclerviewItemClick) {
            this.onRecyclerviewItemClick = onRecyclerviewItemClick;
        }

        /**
         * The bean's own item type chooses between a month header holder and a day cell holder.
         */
        @Override
        public int getItemViewType(int position) {
            return data.get(position).getItemType();
        }

        @Override
        public int getItemCount() {
            return data.size();
        }

        /**
         * Taps are forwarded with getLayoutPosition read at click time, so a recycled holder
         * reports its current position.
         */
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == CalenderListDateBean.item_type_day) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_item_calender_list_day, parent, false);
                final DayViewHolder dayViewHolder = new DayViewHolder(view);
                dayViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onRecyclerviewItemClick != null) {
                            onRecyclerviewItemClick.onItemClick(v, dayViewHolder.getLayoutPosition());
                        }
                    }
                });
                return dayViewHolder;
            } else if (viewType == CalenderListDateBean.item_type_month) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_item_calender_list_month, parent, false);
                final MonthViewHolder monthViewHolder = new MonthViewHolder(view);
                monthViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onRecyclerviewItemClick != null) {
                            onRecyclerviewItemClick.onItemClick(v, monthViewHolder.getLayoutPosition());
                        }
                    }
                });
                return monthViewHolder;
            }
            return null;
        }

        /**
         * Day cells start with the label hidden and are then styled by item time and state. The
         * blank check runs last, so blank cells stay white whatever state clearState gave them.
         */
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof MonthViewHolder) {
                ((MonthViewHolder) holder).tv_month.setText(data.get(position).getMonthStr());
            } else {

                ((DayViewHolder) holder).tv_day.setText(data.get(position).getDay());
                ((DayViewHolder) holder).tv_check_in_check_out.setVisibility(View.GONE);
                CalenderListDateBean bean = data.get(position);

                // Case 1 draws the start style with label 开始 for a begin state, or label 今天 for a
                // normal state. Case 3 styles start, end, inner and normal cells, greying the
                // number when the day cannot be tapped. Case 2 draws a plain grey day.
                switch (bean.getItemTime()) {
                    case 1:
                        if (bean.getItemState() == CalenderListDateBean.ITEM_STATE_BEGIN_DATE) {
                            ((DayViewHolder) holder).itemView.setBackgroundResource(R.drawable.bg_calender_left_radius_8dp);
                            ((DayViewHolder) holder).rl_can_select.setBackgroundResource(R.drawable.bg_calender_radius_8dp_selected);
                            ((DayViewHolder) holder).tv_day.setTextColor(0xFFFFFFFF);
                            ((DayViewHolder) holder).tv_check_in_check_out.setText("开始");
                            ((DayViewHolder) holder).tv_check_in_check_out.setVisibility(VISIBLE);
                            ((DayViewHolder) holder).tv_check_in_check_out.setTextColor(0xFFFFFFFF);
                        } else if (bean.getItemState() == CalenderListDateBean.ITEM_STATE_NORMAL) {
                            ((DayViewHolder) holder).itemView.setBackgroundResource(R.drawable.bg_white);
                            ((DayViewHolder) holder).rl_can_select.setBackgroundResource(R.drawable.bg_white);
                            ((DayViewHolder) holder).tv_day.setTextColor(0xFFFF8640);
                            ((DayViewHolder) holder).tv_check_in_check_out.setTextColor(0xFF000000);
                            ((DayViewHolder) holder).tv_check_in_check_out.setText("今天");
                            ((DayViewHolder) holder).tv_check_in_check_out.setVisibility(VISIBLE);
                        }
                        break;
                    case 3:
                        if (bean.canSelect) {
                            ((DayViewHolder) holder).tv_day.setTextColor(0xFF000000);
                            ((DayViewHolder) holder).tv_check_in_check_out.setVisibility(INVISIBLE);
                            if (bean.getItemState() == CalenderListDateBean.ITEM_STATE_BEGIN_DATE) {   //开始
                                ((DayViewHolder) holder).itemView.setBackgroundResource(R.drawable.bg_calender_left_radius_8dp);
                                ((DayViewHolder) holder).rl_can_select.setBackgroundResource(R.drawable.bg_calender_radius_8dp_selected);
                                ((DayViewHolder) holder).tv_day.setTextColor(0xFFFFFFFF);
                                ((DayViewHolder) holder).tv_check_in_check_out.setText("开始");
                                ((DayViewHolder) holder).tv_check_in_check_out.setVisibility(VISIBLE);
                                ((DayViewHolder) holder).tv_check_in_check_out.setTextColor(0xFFFFFFFF);
                            } else if (bean.getItemState() == CalenderListDateBean.ITEM_STATE_END_DATE) {  //结束
                                ((DayViewHolder) holder).itemView.setBackgroundResource(R.drawable.bg_calender_right_radius_8dp);
                                ((DayViewHolder) holder).rl_can_select.setBackgroundResource(R.drawable.bg_calender_radius_8dp_selected);
                                ((DayViewHolder) holder).tv_day.setTextColor(0xFFFFFFFF);
                                ((DayViewHolder) holder).tv_check_in_check_out.setText("结束");
                                ((DayViewHolder) holder).tv_check_in_check_out.setVisibility(VISIBLE);
                                ((DayViewHolder) holder).tv_check_in_check_out.setTextColor(0xFFFFFFFF);
                            } else if (bean.getItemState() == CalenderListDateBean.ITEM_STATE_NORMAL) {
                                ((DayViewHolder) holder).itemView.setBackgroundResource(R.drawable.bg_white);
                                ((DayViewHolder) holder).rl_can_select.setBackgroundResource(R.drawable.bg_white);
                            } else if (bean.getItemState() == CalenderListDateBean.ITEM_STATE_SELECTED) {
                                ((DayViewHolder) holder).itemView.setBackgroundResource(R.drawable.bg_calender_radius_8dp_inner);
                                ((DayViewHolder) holder).rl_can_select.setBackgroundResource(R.drawable.bg_calender_radius_8dp_inner);
                            }
                        } else {
                            ((DayViewHolder) holder).tv_day.setTextColor(0xFF000000);
                            ((DayViewHolder) holder).tv_check_in_check_out.setVisibility(INVISIBLE);
                            if (bean.getItemState() == CalenderListDateBean.ITEM_STATE_END_DATE) {   //结束
                                ((DayViewHolder) holder).itemView.setBackgroundResource(R.drawable.bg_calender_right_radius_8dp);
                                ((DayViewHolder) holder).rl_can_select.setBackgroundResource(R.drawable.bg_calender_radius_8dp_selected);
                                ((DayViewHolder) holder).tv_day.setTextColor(0xFFFFFFFF);
                                ((DayViewHolder) holder).tv_check_in_check_out.setText("结束");
                                ((DayViewHolder) holder).tv_check_in_check_out.setVisibility(VISIBLE);
                                ((DayViewHolder) holder).tv_check_in_check_out.setTextColor(0xFFFFFFFF);
                            } else if (bean.getItemState() == CalenderListDateBean.ITEM_STATE_NORMAL) {
                                ((DayViewHolder) holder).itemView.setBackgroundResource(R.drawable.bg_white);
                                ((DayViewHolder) holder).rl_can_select.setBackgroundResource(R.drawable.bg_white);
                                ((DayViewHolder) holder).tv_day.setTextColor(0xFF999999);
                            } else if (bean.getItemState() == CalenderListDateBean.ITEM_STATE_SELECTED) {
                                ((DayViewHolder) holder).itemView.setBackgroundResource(R.drawable.bg_calender_radius_8dp_inner);
                                ((DayViewHolder) holder).rl_can_select.setBackgroundResource(R.drawable.bg_calender_radius_8dp_inner);
                                ((DayViewHolder) holder).tv_day.setTextColor(0xFF999999);
                            }
                        }
                        break;
                    case 2:
                        ((DayViewHolder) holder).itemView.setBackgroundResource(R.drawable.bg_white);
                        ((DayViewHolder) holder).rl_can_select.setBackgroundResource(R.drawable.bg_white);
                        ((DayViewHolder) holder).tv_day.setTextColor(0xFF999999);
                        ((DayViewHolder) holder).tv_check_in_check_out.setVisibility(INVISIBLE);
                        break;
                }
                if (bean.isBlank) {
                    ((DayViewHolder) holder).itemView.setBackgroundResource(R.drawable.bg_white);
                    ((DayViewHolder) holder).rl_can_select.setBackgroundResource(R.drawable.bg_white);
                }
            }
        }

        public interface OnRecyclerviewItemClick {
            void onItemClick(View view, int position);
        }

        /**
         * Day cell views: the number, the label that shows start, end or today, and the inner box
         * whose background shows the range.
         */
        public class DayViewHolder extends RecyclerView.ViewHolder {
            public TextView tv_day;
            public TextView tv_check_in_check_out;
            public RelativeLayout rl_can_select;

            public DayViewHolder(View itemView) {
                super(itemView);
                tv_day = itemView.findViewById(R.id.tv_day);
                tv_check_in_check_out = itemView.findViewById(R.id.tv_check_in_check_out);
                rl_can_select = itemView.findViewById(R.id.rl_can_select);
            }
        }

        /**
         * Month header view holding the month label text.
         */
        public class MonthViewHolder extends RecyclerView.ViewHolder {
            public TextView tv_month;

            public MonthViewHolder(View itemView) {
                super(itemView);
                tv_month = itemView.findViewById(R.id.tv_month);
            }
        }
    }
}
