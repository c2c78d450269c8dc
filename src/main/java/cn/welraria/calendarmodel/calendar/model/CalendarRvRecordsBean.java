/*
 * Read-only holder for one sport record: id, title, image, start and end times, score and rating.
 * There are no setters, so the fields are filled only by reflection, as a JSON library does, and
 * otherwise stay null.
 */
package cn.welraria.calendarmodel.calendar.model;

/**
 * One sport record row of RvSportRecordsAdapter.
 */
public class CalendarRvRecordsBean {

    private String id;
    private String title;
    private String image;
    private Long startTime;
    /**
     * Boxed like the other numbers, so a missing value is null, not zero.
     */
    private Long endTme;
    private Double score;
    private String rating;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }

    public Long getStartTime() {
        return startTime;
    }

    public Long getEndTme() {
        return endTme;
    }

    public Double getScore() {
        return score;
    }

    public String getRating() {
        return rating;
    }
}
