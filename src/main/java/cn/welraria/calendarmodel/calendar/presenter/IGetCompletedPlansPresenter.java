/*
 * Declares how a view loads, refreshes and pages completed plans using a GetPlansBody query.
 * Outcomes go to the one view callback that is registered.
 */
package cn.welraria.calendarmodel.calendar.presenter;

import cn.welraria.calendarmodel.calendar.model.GetPlansBody;
import cn.welraria.calendarmodel.calendar.viewCallback.IGetCompletedPlansViewCallback;

public interface IGetCompletedPlansPresenter {

    void getCompletedPlans(GetPlansBody body);

    void registerViewCallback(IGetCompletedPlansViewCallback callback);

    void unregisterViewCallback();

    void refreshCompletedPlans(GetPlansBody body);

    void loadMoreCompletedPlans(GetPlansBody body);
}
