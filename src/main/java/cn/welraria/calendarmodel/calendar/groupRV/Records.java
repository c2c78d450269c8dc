/*
 * Holds five strings for one completed-plan row, each with a setter and getter that store and
 * return the value unchanged. Nothing here parses, checks or formats the text, so a field that is
 * never set stays null and callers must supply the text already in the form it should appear.
 */
package cn.welraria.calendarmodel.calendar.groupRV;

/**
 * One completed plan as the year groups show it, every value already formatted as text.
 */
public class Records {

    private String month;
    private String doneTime;
    private String planName;
    private String totalDays;
    private String totalHours;

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public String getDoneTime() {
        return doneTime;
    }

    public void setDoneTime(String doneTime) {
        this.doneTime = doneTime;
    }

    public String getPlanName() {
        return planName;
    }

    public void setPlanName(String planName) {
        this.planName = planName;
    }

    public String getTotalDays() {
        return totalDays;
    }

    public void setTotalDays(String totalDays) {
        this.totalDays = totalDays;
    }

    public String getTotalHours() {
        return totalHours;
    }

    public void setTotalHours(String totalHours) {
        this.totalHours = totalHours;
    }
}
