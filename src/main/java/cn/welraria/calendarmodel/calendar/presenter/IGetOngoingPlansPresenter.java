/*
 * Declares how a view loads, refreshes and pages ongoing plans using a GetPlansBody query.
 * Outcomes go to the one view callback that is registered.
 */
package cn.welraria.calendarmodel.calendar.presenter;

import cn.welraria.calendarmodel.calendar.model.GetPlansBody;
import cn.welraria.calendarmodel.calendar.viewCallback.IGetOngoingPlansViewCallback;

public interface IGetOngoingPlansPresenter {


    void getOngoingPlans(GetPlansBody body);

    void registerViewCallback(IGetOngoingPlansViewCallback callback);

    void unregisterViewCallback();

    void refreshMoreOngoingPlans(GetPlansBody body);

    void loadMoreOngoingPlans(GetPlansBody body);

}
