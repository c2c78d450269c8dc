/*
 * Declares how a view fetches, refreshes, pages and deletes sport combinations. Every method
 * returns void, and outcomes reach the single view callback registered through
 * registerViewCallback until unregisterViewCallback clears it.
 */
package cn.welraria.calendarmodel.calendar.presenter;

import cn.welraria.calendarmodel.calendar.model.DeleteSportsCombinationBody;
import cn.welraria.calendarmodel.calendar.model.GetSportsCombinationBody;
import cn.welraria.calendarmodel.calendar.viewCallback.IGetAndDeleteSportCombinationViewCallback;

public interface IGetAndDeleteSportCombinationPresenter {


    void getSportCombination(GetSportsCombinationBody body);

    void deleteSportCombination(DeleteSportsCombinationBody body);

    void registerViewCallback(IGetAndDeleteSportCombinationViewCallback callback);

    void unregisterViewCallback();

    void refreshSportCombination(GetSportsCombinationBody body);

    void loadMoreSportCombination(GetSportsCombinationBody body);

}
