package cn.welraria.calendarmodel.calendar.model;

/**
 * Request body of sports-core/exerciserMixProject/list: whose combinations, which page, how many a
 * page.
 */
public class GetSportsCombinationBody {

    private String exerciserId;
    private Integer page;
    private Integer size;

    public void setExerciserId(String exerciserId) {
        this.exerciserId = exerciserId;
    }

    public void setPage(Integer page) {
        this.page = page;
    }

    public void setSize(Integer size) {
        this.size = size;
    }
}
