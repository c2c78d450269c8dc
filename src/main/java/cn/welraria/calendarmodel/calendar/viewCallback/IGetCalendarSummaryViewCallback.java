package cn.welraria.calendarmodel.calendar.viewCallback;

import cn.welraria.calendarmodel.calendar.model.GetCalendarSummaryOfOneDayResult;
import cn.welraria.calendarmodel.calendar.model.GetCalendarSummaryResult;

/**
 * What the calendar screen hears from GetCalendarSummaryPresenterImpl: the marked days of the
 * year, the day's records and the first sport date.
 */
public interface IGetCalendarSummaryViewCallback {

    void GetCalendarSummaryLoading();

    void GetCalendarSummarySuccess(GetCalendarSummaryResult result);

    void GetCalendarSummaryError();

    void GetCalendarSummaryEmpty();

    void GetCalendarSummaryOtherError(String errorMsg);

    void GetCalendarSummaryOfOneDayLoading();

    void GetCalendarSummaryOfOneDaySuccess(GetCalendarSummaryOfOneDayResult result);

    void GetCalendarSummaryOfOneDayError();

    void GetCalendarSummaryOfOneDayEmpty();

    void GetCalendarSummaryOfOneDayOtherError(String errorMsg);

    /**
     * The first sport date, in epoch milliseconds.
     */
    void getStarDate(Long time);
}
