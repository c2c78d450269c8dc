/*
 * Stand-in for the calendar view library com.haibin.calendarview, which is not served: a week-day
 * bar over a month page or a week page, drawn by the app's own MonthView / WeekView subclasses
 * named in the layout (app:month_view, app:week_view; app:calendar_show_mode, app:calendar_height,
 * declared in res/values/calendarview_attrs.xml). It keeps the selected day and the scheme marks,
 * asks the intercept listener before a tap selects a day, keeps taps inside the range, and pages
 * a month or a week on a horizontal fling.
 */
package com.haibin.calendarview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

/**
 * At most one month page and one week page are kept, each made by reflection from a class name in
 * the layout attributes. Switching between them and paging happen at once, with no sliding pager
 * and no year view; the library uses view pagers for its pages and also offers a year view.
 * Attribute ids are looked up by name at run time, so a missing declaration leaves that attribute
 * unread instead of failing.
 */
public class CalendarView extends LinearLayout {

    public interface OnCalendarSelectListener {
        void onCalendarOutOfRange(Calendar calendar);

        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    public interface OnCalendarInterceptListener {
        boolean onCalendarIntercept(Calendar calendar);

        void onCalendarInterceptClick(Calendar calendar, boolean isClick);
    }

    public interface OnYearChangeListener {
        void onYearChange(int year);
    }

    private static final int MODE_BOTH = 0;
    private static final int MODE_ONLY_WEEK = 1;
    private static final int MODE_ONLY_MONTH = 2;

    int mItemHeight;
    /** The month the month page shows. */
    int mMonthYear;
    int mMonth;
    /** A day of the week the week page shows. */
    Calendar mWeekAnchor;
    Calendar mSelected;
    private final Calendar mToday;
    private Calendar mMin;
    private Calendar mMax;
    private final Map<String, Calendar> mSchemes = new HashMap<>();
    private BaseView mMonthView;
    private BaseView mWeekView;
    private boolean mShowingMonth;
    private OnCalendarSelectListener mSelectListener;
    private OnCalendarInterceptListener mInterceptListener;
    private OnYearChangeListener mYearListener;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mToday = Calendar.of(java.util.Calendar.getInstance());
        mSelected = copy(mToday);
        mWeekAnchor = copy(mToday);
        mMonthYear = mToday.getYear();
        mMonth = mToday.getMonth();
        mItemHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 52, getResources().getDisplayMetrics());
        int mode = MODE_BOTH;
        String monthClass = null;
        String weekClass = null;
        if (attrs != null) {
            monthClass = stringAttr(context, attrs, "month_view");
            weekClass = stringAttr(context, attrs, "week_view");
            TypedArray a = styled(context, attrs, "calendar_height");
            if (a != null) {
                mItemHeight = a.getDimensionPixelSize(0, mItemHeight);
                a.recycle();
            }
            a = styled(context, attrs, "calendar_show_mode");
            if (a != null) {
                mode = a.getInt(0, MODE_BOTH);
                a.recycle();
            }
        }
        addWeekBar(context);
        if (mode != MODE_ONLY_WEEK && monthClass != null) {
            mMonthView = create(context, monthClass);
        }
        if (mode != MODE_ONLY_MONTH && weekClass != null) {
            mWeekView = create(context, weekClass);
        }
        if (mMonthView != null) {
            addView(mMonthView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        if (mWeekView != null) {
            addView(mWeekView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        show(mMonthView != null);
    }

    private static TypedArray styled(Context context, AttributeSet attrs, String name) {
        int id = context.getResources().getIdentifier(name, "attr", context.getPackageName());
        return id == 0 ? null : context.obtainStyledAttributes(attrs, new int[]{id});
    }

    private static String stringAttr(Context context, AttributeSet attrs, String name) {
        TypedArray a = styled(context, attrs, name);
        if (a == null) {
            return null;
        }
        String value = a.getString(0);
        a.recycle();
        return value;
    }

    private BaseView create(Context context, String className) {
        try {
            BaseView view = (BaseView) Class.forName(className).getConstructor(Context.class).newInstance(context);
            view.mParent = this;
            return view;
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("calendar page class " + className, e);
        }
    }

    private void addWeekBar(Context context) {
        LinearLayout bar = new LinearLayout(context);
        // The week bar always starts on Sunday with these fixed names, and week paging also counts
        // from Sunday. The library lets the layout choose the first day of the week.
        String[] names = {"日", "一", "二", "三", "四", "五", "六"};
        for (String name : names) {
            TextView tv = new TextView(context);
            tv.setText(name);
            tv.setGravity(Gravity.CENTER);
            tv.setTextColor(0xFF999999);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            bar.addView(tv, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /** Shows the month page (true) or the week page (false), where the layout has that page. */
    void show(boolean month) {
        if (month && mMonthView == null || !month && mWeekView == null) {
            return;
        }
        if (month && !mShowingMonth) {
            mMonthYear = mWeekAnchor.getYear();
            mMonth = mWeekAnchor.getMonth();
        } else if (!month && mShowingMonth) {
            mWeekAnchor = mSelected.getYear() == mMonthYear && mSelected.getMonth() == mMonth ? copy(mSelected) : day(mMonthYear, mMonth, 1);
        }
        mShowingMonth = month;
        if (mMonthView != null) {
            mMonthView.setVisibility(month ? VISIBLE : GONE);
        }
        if (mWeekView != null) {
            mWeekView.setVisibility(month ? GONE : VISIBLE);
        }
        redraw();
    }

    private static Calendar copy(Calendar c) {
        return day(c.getYear(), c.getMonth(), c.getDay());
    }

    private static Calendar day(int year, int month, int day) {
        Calendar c = new Calendar();
        c.setYear(year);
        c.setMonth(month);
        c.setDay(day);
        return c;
    }

    private void redraw() {
        if (mMonthView != null) {
            mMonthView.invalidate();
        }
        if (mWeekView != null) {
            mWeekView.invalidate();
        }
    }

    /** Copies the scheme of the day onto the cell; true when the day has one. */
    boolean applyScheme(Calendar cell) {
        Calendar scheme = mSchemes.get(cell.toString());
        if (scheme == null) {
            cell.setScheme(null);
            return false;
        }
        cell.setScheme(scheme.getScheme());
        cell.setSchemeColor(scheme.getSchemeColor());
        return true;
    }

    private boolean inRange(Calendar c) {
        return (mMin == null || c.compareDay(mMin) >= 0) && (mMax == null || c.compareDay(mMax) <= 0);
    }

    /** A tap on a day of a page. */
    void onCellClick(Calendar calendar) {
        if (!inRange(calendar)) {
            if (mSelectListener != null) {
                mSelectListener.onCalendarOutOfRange(calendar);
            }
            return;
        }
        if (mInterceptListener != null && mInterceptListener.onCalendarIntercept(calendar)) {
            mInterceptListener.onCalendarInterceptClick(calendar, true);
            return;
        }
        select(calendar, true);
    }

    private void select(Calendar calendar, boolean isClick) {
        mSelected = calendar;
        mWeekAnchor = copy(calendar);
        int year = mShowingMonth ? mMonthYear : mWeekAnchor.getYear();
        mMonthYear = calendar.getYear();
        mMonth = calendar.getMonth();
        redraw();
        if (mYearListener != null && year != calendar.getYear()) {
            mYearListener.onYearChange(calendar.getYear());
        }
        if (mSelectListener != null) {
            mSelectListener.onCalendarSelect(calendar, isClick);
        }
    }

    /** Moves the shown page by one month or one week, not past the range. */
    void page(int step) {
        int oldYear;
        int newYear;
        // Both branches replace the shown page at once and give no selection callback. Only a year
        // change is reported.
        if (mShowingMonth) {
            java.util.Calendar c = day(mMonthYear, mMonth, 1).toJava();
            c.add(java.util.Calendar.MONTH, step);
            Calendar first = Calendar.of(c);
            c.add(java.util.Calendar.MONTH, 1);
            c.add(java.util.Calendar.DAY_OF_MONTH, -1);
            if (mMin != null && Calendar.of(c).compareDay(mMin) < 0 || mMax != null && first.compareDay(mMax) > 0) {
                return;
            }
            oldYear = mMonthYear;
            mMonthYear = first.getYear();
            mMonth = first.getMonth();
            newYear = mMonthYear;
        } else {
            java.util.Calendar c = mWeekAnchor.toJava();
            c.add(java.util.Calendar.DAY_OF_MONTH, 7 * step - (c.get(java.util.Calendar.DAY_OF_WEEK) - java.util.Calendar.SUNDAY));
            Calendar sunday = Calendar.of(c);
            c.add(java.util.Calendar.DAY_OF_MONTH, 6);
            if (mMin != null && Calendar.of(c).compareDay(mMin) < 0 || mMax != null && sunday.compareDay(mMax) > 0) {
                return;
            }
            oldYear = mWeekAnchor.getYear();
            mWeekAnchor = step > 0 ? sunday : Calendar.of(c);
            newYear = mWeekAnchor.getYear();
        }
        redraw();
        if (mYearListener != null && oldYear != newYear) {
            mYearListener.onYearChange(newYear);
        }
    }

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        mSelectListener = listener;
    }

    public void setOnCalendarInterceptListener(OnCalendarInterceptListener listener) {
        mInterceptListener = listener;
        redraw();
    }

    public void setOnYearChangeListener(OnYearChangeListener listener) {
        mYearListener = listener;
    }

    /** Selects the day and shows its page, as a selection not made by a tap. */
    public void scrollToCalendar(int year, int month, int day) {
        Calendar calendar = day(year, month, day);
        if (!inRange(calendar)) {
            return;
        }
        if (mInterceptListener != null && mInterceptListener.onCalendarIntercept(calendar)) {
            mInterceptListener.onCalendarInterceptClick(calendar, false);
            return;
        }
        select(calendar, false);
    }

    /** Selects today and shows its page. */
    public void scrollToCurrent() {
        scrollToCalendar(mToday.getYear(), mToday.getMonth(), mToday.getDay());
    }

    public Calendar getSelectedCalendar() {
        applyScheme(mSelected);
        return mSelected;
    }

    /** One day at a time is selected, and it stays when pages move: the only mode this view has. */
    public void setSelectSingleMode() {
    }

    /** Replaces all scheme marks; keys are Calendar.toString() of the marked days. */
    public void setSchemeDate(Map<String, Calendar> schemes) {
        mSchemes.clear();
        if (schemes != null) {
            mSchemes.putAll(schemes);
        }
        redraw();
    }

    /** Text colours of today, days of the shown month and other months; the lunar ones are not drawn. */
    public void setTextColor(int curDayTextColor, int curMonthTextColor, int otherMonthTextColor, int curMonthLunarTextColor, int otherMonthLunarTextColor) {
        for (BaseView view : new BaseView[]{mMonthView, mWeekView}) {
            if (view != null) {
                view.mCurDayTextPaint.setColor(curDayTextColor);
                view.mCurMonthTextPaint.setColor(curMonthTextColor);
                view.mOtherMonthTextPaint.setColor(otherMonthTextColor);
            }
        }
        redraw();
    }

    /** Days outside min..max can't be selected (a tap reports onCalendarOutOfRange). */
    public void setRange(int minYear, int minMonth, int minDay, int maxYear, int maxMonth, int maxDay) {
        mMin = day(minYear, minMonth, minDay);
        mMax = day(maxYear, maxMonth, maxDay);
        redraw();
    }

    public int getCurYear() {
        return mToday.getYear();
    }

    public int getCurMonth() {
        return mToday.getMonth();
    }

    public int getCurDay() {
        return mToday.getDay();
    }
}
