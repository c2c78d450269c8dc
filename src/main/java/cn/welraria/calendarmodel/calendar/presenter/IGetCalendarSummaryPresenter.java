/*
 * Declares how a view requests a date's calendar summary, a single day's summary and a star date.
 * Results come back through one registered view callback, not as return values.
 */
package cn.welraria.calendarmodel.calendar.presenter;

import cn.welraria.calendarmodel.calendar.viewCallback.IGetCalendarSummaryViewCallback;

public interface IGetCalendarSummaryPresenter {


    void getCalendarSummary(String date);


    void getCalendarSummaryOfOneDay(String date, Integer needTaskDetail, Integer needTaskStatistics);

    void getStarDate(String date);

    void registerViewCallback(IGetCalendarSummaryViewCallback getCalendarSummaryViewCallback);

    void unregisterViewCallback();
}
