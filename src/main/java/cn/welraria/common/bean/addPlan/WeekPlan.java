package cn.welraria.common.bean.addPlan;

import java.util.Map;

/**
 * One week of a plan: its days by index (0..6).
 */
public class WeekPlan {

    private Map<Integer, DayPlan> dayPlanMap;

    public Map<Integer, DayPlan> getDayPlanMap() {
        return dayPlanMap;
    }

    public void setDayPlanMap(Map<Integer, DayPlan> dayPlanMap) {
        this.dayPlanMap = dayPlanMap;
    }
}
