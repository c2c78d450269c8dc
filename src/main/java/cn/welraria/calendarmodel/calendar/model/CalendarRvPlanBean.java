/*
 * Mutable holder for one plan entry in a calendar list. It holds a type code, three time values,
 * the plan and selected-record identifiers, a title, subtitle and image, and total and completed
 * day counts. Each field is set and read only through its own setter and getter, and toString
 * renders them for logging.
 */
package cn.welraria.calendarmodel.calendar.model;

public class CalendarRvPlanBean {
    /**
     * Every field is a boxed type, so an unset value is null rather than 0, and unboxing it into
     * an int or long throws NullPointerException.
     */
    private Integer type;
    private Long startTime;
    /**
     * The field and both its accessors are spelled endTme, so any mapper that works from field or
     * property names sees that spelling.
     */
    private Long endTme;
    private Long restTime;
    private String planId;
    private String exerciserSelectedPlanRecordId;
    private String planTitle;
    private String planSubTitle;
    private String image;
    private Integer planTotalDay;
    /**
     * Nothing here ties this to planTotalDay, so a completed count above the total is stored as
     * given.
     */
    private Integer planCompletedDay;


    @Override
    public String toString() {
        // Lists every field except type and quotes string values, so a null string prints as
        // 'null' inside quotes.
        return "CalendarRvPlanBean{" +
                "startTime=" + startTime +
                ", endTme=" + endTme +
                ", restTime=" + restTime +
                ", planId='" + planId + '\'' +
                ", exerciserSelectedPlanRecordId='" + exerciserSelectedPlanRecordId + '\'' +
                ", planTitle='" + planTitle + '\'' +
                ", planSubTitle='" + planSubTitle + '\'' +
                ", image='" + image + '\'' +
                ", planTotalDay=" + planTotalDay +
                ", planCompletedDay=" + planCompletedDay +
                '}';
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public Long getStartTime() {
        return startTime;
    }

    public void setStartTime(Long startTime) {
        this.startTime = startTime;
    }

    public Long getEndTme() {
        return endTme;
    }

    public void setEndTme(Long endTme) {
        this.endTme = endTme;
    }

    public Long getRestTime() {
        return restTime;
    }

    public void setRestTime(Long restTime) {
        this.restTime = restTime;
    }

    public String getPlanId() {
        return planId;
    }

    public void setPlanId(String planId) {
        this.planId = planId;
    }

    public String getExerciserSelectedPlanRecordId() {
        return exerciserSelectedPlanRecordId;
    }

    public void setExerciserSelectedPlanRecordId(String exerciserSelectedPlanRecordId) {
        this.exerciserSelectedPlanRecordId = exerciserSelectedPlanRecordId;
    }

    public String getPlanTitle() {
        return planTitle;
    }

    public void setPlanTitle(String planTitle) {
        this.planTitle = planTitle;
    }

    public String getPlanSubTitle() {
        return planSubTitle;
    }

    public void setPlanSubTitle(String planSubTitle) {
        this.planSubTitle = planSubTitle;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public Integer getPlanTotalDay() {
        return planTotalDay;
    }

    public void setPlanTotalDay(Integer planTotalDay) {
        this.planTotalDay = planTotalDay;
    }

    public Integer getPlanCompletedDay() {
        return planCompletedDay;
    }

    public void setPlanCompletedDay(Integer planCompletedDay) {
        this.planCompletedDay = planCompletedDay;
    }

}
