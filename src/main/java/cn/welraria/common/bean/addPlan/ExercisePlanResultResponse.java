/*
 * Groups what a plan-result query returns: the query type, one day's result, a chart date range,
 * that day's plan detail and a map of missed dates. Each part is set independently, so any of them
 * may be null in a given response.
 */
package cn.welraria.common.bean.addPlan;

import java.util.Map;

public class ExercisePlanResultResponse {
    //0当日运动查询1前一天运动查询
    private Integer type;
    /**
     * Holds at most one day's result, so a query covering several days cannot carry more than one
     * result here.
     */
    private DayOfExercisePlanResult dayOfExercisePlanResult;
    /**
     * 日期范围
     * 图表查询根据日期范围展示
     */
    private Integer dateScope;
    /**
     * Reuses DayPlan, so the day's name, suggested start time and exercise parts come back with
     * the result.
     */
    private DayPlan planDetailOfDay;
    /**
     * Keyed by a Long date with a String value, the same shape as the map in SupplementaryParams,
     * so the same map can be moved between the two.
     */
    private Map<Long, String> truancyDates;

    public Integer getType() {
        return type;
    }

    /**
     * Per the field comment, 0 means the current day and 1 the previous day, but any Integer,
     * including null, is accepted here.
     */
    public void setType(Integer type) {
        this.type = type;
    }

    public DayOfExercisePlanResult getDayOfExercisePlanResult() {
        return dayOfExercisePlanResult;
    }

    public void setDayOfExercisePlanResult(DayOfExercisePlanResult dayOfExercisePlanResult) {
        this.dayOfExercisePlanResult = dayOfExercisePlanResult;
    }

    public Integer getDateScope() {
        return dateScope;
    }

    public void setDateScope(Integer dateScope) {
        this.dateScope = dateScope;
    }

    public DayPlan getPlanDetailOfDay() {
        return planDetailOfDay;
    }

    public void setPlanDetailOfDay(DayPlan planDetailOfDay) {
        this.planDetailOfDay = planDetailOfDay;
    }

    public Map<Long, String> getTruancyDates() {
        return truancyDates;
    }

    public void setTruancyDates(Map<Long, String> truancyDates) {
        this.truancyDates = truancyDates;
    }
}
