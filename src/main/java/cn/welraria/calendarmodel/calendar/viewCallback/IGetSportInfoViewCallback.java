package cn.welraria.calendarmodel.calendar.viewCallback;

import cn.welraria.calendarmodel.calendar.model.GetSportInfoResult;

/**
 * What the calendar screen hears from GetSportInfoPresenterImpl about one record's result.
 */
public interface IGetSportInfoViewCallback {

    void getSportInfoLoading();

    void getSportInfoSuccess(GetSportInfoResult result);

    void getSportInfoError();

    void getSportInfoEmpty();

    void getSportInfoOtherError(String errorMsg);

}
