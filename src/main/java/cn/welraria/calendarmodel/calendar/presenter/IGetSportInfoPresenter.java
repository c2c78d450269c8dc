/*
 * Declares a request for sport info by date and time range, with results going to one registered
 * view callback.
 */
package cn.welraria.calendarmodel.calendar.presenter;

import cn.welraria.calendarmodel.calendar.viewCallback.IGetSportInfoViewCallback;

public interface IGetSportInfoPresenter {
    void getSportInfo(String date, String startTime, String endTime);

    void registerViewCallback(IGetSportInfoViewCallback callback);

    void unregisterViewCallback();
}
