/*
 * Declares three operations on ongoing plans (first load, refresh and load-more), each with five
 * outcomes: loading, success with a GetOngoingPlansResult, error, empty, and other-error carrying
 * a message.
 */
package cn.welraria.calendarmodel.calendar.viewCallback;

import cn.welraria.calendarmodel.calendar.model.GetOngoingPlansResult;

/**
 * What the plans screen hears from GetOngoingPlansPresenterImpl: first load, refresh and load-more
 * each have their own states.
 */
public interface IGetOngoingPlansViewCallback {

    void getOngoingPlansLoading();

    void getOngoingPlansSuccess(GetOngoingPlansResult result);

    void getOngoingPlansError();

    void getOngoingPlansEmpty();

    void getOngoingPlansOtherError(String errorMsg);

    void refreshOngoingPlansLoading();

    void refreshOngoingPlansSuccess(GetOngoingPlansResult result);

    void refreshOngoingPlansError();

    void refreshOngoingPlansEmpty();

    void refreshOngoingPlansOtherError(String errorMsg);

    /**
     * Load-more success carries the same GetOngoingPlansResult type as the other two operations.
     */
    void loadMoreOngoingPlansLoading();

    void loadMoreOngoingPlansSuccess(GetOngoingPlansResult result);

    void loadMoreOngoingPlansError();

    void loadMoreOngoingPlansEmpty();

    void loadMoreOngoingPlansOtherError(String errorMsg);

}
