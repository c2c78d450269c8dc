package cn.welraria.calendarmodel.calendar.model;

import java.util.List;

/**
 * Answer of sports-core/exerciserMixProject/delete: the ids that were deleted.
 */
public class DeleteSportsCombinationsResult {

    private List<String> data;

    public List<String> getData() {
        return data;
    }
}
