package cn.welraria.calendarmodel.calendar.model;

import java.util.List;

/**
 * Request body of sports-core/exerciserMixProject/delete: whose combinations and which ids.
 */
public class DeleteSportsCombinationBody {

    private String exerciserId;
    private List<String> ids;

    public void setExerciserId(String exerciserId) {
        this.exerciserId = exerciserId;
    }

    public void setIds(List<String> ids) {
        this.ids = ids;
    }
}
