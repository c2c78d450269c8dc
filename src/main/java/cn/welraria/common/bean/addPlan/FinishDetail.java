package cn.welraria.common.bean.addPlan;

import java.util.Map;

/**
 * Which days of a bound plan are finished: week index to day index to status.
 */
public class FinishDetail {

    private Map<Integer, Map<Integer, DayPlanFinishStatus>> isFinishWeekPlanMap;

    public Map<Integer, Map<Integer, DayPlanFinishStatus>> getIsFinishWeekPlanMap() {
        return isFinishWeekPlanMap;
    }

    public void setIsFinishWeekPlanMap(Map<Integer, Map<Integer, DayPlanFinishStatus>> isFinishWeekPlanMap) {
        this.isFinishWeekPlanMap = isFinishWeekPlanMap;
    }
}
