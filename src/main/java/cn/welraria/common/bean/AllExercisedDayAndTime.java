/*
 * Holds cumulative exercise totals (day count, duration and calorie) as boxed values, so a field
 * that was never set reads back as null, not zero.
 */
package cn.welraria.common.bean;

/**
 * 累计锻炼天数和时长bean
 *
 */
public class AllExercisedDayAndTime {
    /** 累计锻炼天数 */
    private Integer dayCount;
    /** 累计锻炼时长 */
    private Double keepTimes;

    /**
     * Boxed Long with no unit stated here; getCalorie returns null when it is unset.
     */
    private Long calorie;

    public Integer getDayCount() {
        return dayCount;
    }

    public void setDayCount(Integer dayCount) {
        this.dayCount = dayCount;
    }

    public Double getKeepTimes() {
        return keepTimes;
    }

    public Long getCalorie() {
        return calorie;
    }

    public void setCalorie(Long calorie) {
        this.calorie = calorie;
    }

    public void setKeepTimes(Double keepTimes) {
        this.keepTimes = keepTimes;
    }
}
