/*
 * Data holder for a total day count and a keep-time value, with plain getters and setters.
 */
package cn.welraria.usermodel.bean;

public class ExerciseDaysAndTimes {
    private Integer dayCount;
    /**
     * This is a Double, unlike the Integer dayCount, so it may hold a fractional value.
     */
    private Double keepTimes;

    public Integer getDayCount() {
        return dayCount;
    }

    public void setDayCount(Integer dayCount) {
        this.dayCount = dayCount;
    }

    public Double getKeepTimes() {
        return keepTimes;
    }

    public void setKeepTimes(Double keepTimes) {
        this.keepTimes = keepTimes;
    }
}
