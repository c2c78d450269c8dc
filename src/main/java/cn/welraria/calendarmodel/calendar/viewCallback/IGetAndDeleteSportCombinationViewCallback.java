/*
 * Declares the screen's callbacks as four operations (first load, refresh, load-more and delete),
 * each with five outcomes: loading, success carrying the result, error, empty, and an other-error
 * carrying a message string.
 */
package cn.welraria.calendarmodel.calendar.viewCallback;

import cn.welraria.calendarmodel.calendar.model.DeleteSportsCombinationsResult;
import cn.welraria.calendarmodel.calendar.model.GetSportsCombinationResult;

/**
 * What the combinations screen hears from GetAndDeleteSportCombinationPresenterImpl: the list
 * (first load, refresh, load-more) and the delete.
 */
public interface IGetAndDeleteSportCombinationViewCallback {

    void getSportCombinationLoading();

    void getSportCombinationSuccess(GetSportsCombinationResult result);

    void getSportCombinationError();

    void getSportCombinationEmpty();

    void getSportCombinationOtherError(String errorMsg);

    /**
     * Refresh has the same five outcomes and the same result type as the first load, under
     * separate names.
     */
    void refreshSportCombinationLoading();

    void refreshSportCombinationSuccess(GetSportsCombinationResult result);

    void refreshSportCombinationError();

    void refreshSportCombinationEmpty();

    void refreshSportCombinationOtherError(String errorMsg);

    void loadMoreSportCombinationLoading();

    void loadMoreSportCombinationSuccess(GetSportsCombinationResult result);

    void loadMoreSportCombinationError();

    void loadMoreSportCombinationEmpty();

    void loadMoreSportCombinationOtherError(String errorMsg);

    /**
     * Delete success carries a DeleteSportsCombinationsResult instead of the list result.
     */
    void deleteSportsCombinationLoading();

    void deleteSportsCombinationSuccess(DeleteSportsCombinationsResult result);

    void deleteSportsCombinationError();

    void deleteSportsCombinationEmpty();

    void deleteSportsCombinationOtherError(String errorMsg);

}
