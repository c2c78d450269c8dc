package cn.welraria.calendarmodel.calendar.model;

/**
 * Request body of the ongoing and completed plan lists: whose plans, which page, how many a page.
 */
public class GetPlansBody {

    private String exerciserId;
    private Integer page;
    private Integer size;

    public GetPlansBody(String exerciserId, Integer page, Integer size) {
        this.exerciserId = exerciserId;
        this.page = page;
        this.size = size;
    }

    public void setPage(Integer page) {
        this.page = page;
    }
}
