/*
 * Declares three operations on completed plans (first load, refresh and load-more), each with
 * loading, success with a GetCompletedPlansResult, error, empty, and other-error with a message.
 */
package cn.welraria.calendarmodel.calendar.viewCallback;

import cn.welraria.calendarmodel.calendar.model.GetCompletedPlansResult;

/**
 * What the plans screen hears from GetCompletedPlansPresenterImpl: first load, refresh and load-
 * more each have their own states.
 */
public interface IGetCompletedPlansViewCallback {

    void getCompletedPlansLoading();

    void getCompletedPlansSuccess(GetCompletedPlansResult result);

    void getCompletedPlansError();

    void getCompletedPlansEmpty();

    void getCompletedPlansOtherError(String errorMsg);

    /**
     * Refresh outcomes use the same result type as the first load, under their own names.
     */
    void refreshCompletedPlansLoading();

    void refreshCompletedPlansSuccess(GetCompletedPlansResult result);

    void refreshCompletedPlansError();

    void refreshCompletedPlansEmpty();

    void refreshCompletedPlansOtherError(String errorMsg);

    void loadMoreCompletedPlansLoading();

    void loadMoreCompletedPlansSuccess(GetCompletedPlansResult result);

    void loadMoreCompletedPlansError();

    void loadMoreCompletedPlansEmpty();

    void loadMoreCompletedPlansOtherError(String errorMsg);

}
