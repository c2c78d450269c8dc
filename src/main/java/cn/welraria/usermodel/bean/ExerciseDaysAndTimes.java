package cn.welraria.usermodel.bean;

import android.content.Intent;

/**
 * Holds the total day count and the accumulated keep time.
 */
public class ExerciseDaysAndTimes {
    private Intent dayCount;
    /**
     * Boxed, so it stays null when no value was set.
     */
    private Double keepTimes;

    public Intent getDayCount() {
        return dayCount;
    }

    public void setDayCount(Intent dayCount) {
        this.dayCount = dayCount;
    }

    public Double getKeepTimes() {
        return keepTimes;
    }

    public void setKeepTimes(Double keepTimes) {
        this.keepTimes = keepTimes;
    }
}
