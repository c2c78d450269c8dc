/*
 * Holds the record that binds one exerciser to one plan: the two ids, the planned start and end
 * dates as strings, the start expressed as a year plus a day-of-year, and a nested completion map.
 * The fields are only read and written through plain getters and setters, with no checks on values
 * or order of calls.
 */
package cn.welraria.common.bean.addPlan;

import java.util.Map;

public class BindPlan {
    /**
     * Unlike the other fields, no label says what this id refers to; like every field here it
     * stays null until its setter is called.
     */
    private String id;
    //学生id
    private String exerciserId;
    //计划id
    private String planId;
    //理论开始日期
    private String startDate;
    //理论结束日期
    private String endDate;
    //开始时所在年的第几天
    private Integer startDayOfYear;
    //开始日期所在的年
    private Integer startYear;
    /**
     * 绑定时初始当前Plan的完成情况统计矩阵数据
     * 当前日期所在实际第几周（第一维）、当前日期所在第几天（第二维）
     */
    private Map<Integer, Map<Integer, Object>> isFinishWeekPlanMap;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getExerciserId() {
        return exerciserId;
    }

    public void setExerciserId(String exerciserId) {
        this.exerciserId = exerciserId;
    }

    public String getPlanId() {
        return planId;
    }

    public void setPlanId(String planId) {
        this.planId = planId;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public Integer getStartDayOfYear() {
        return startDayOfYear;
    }

    public void setStartDayOfYear(Integer startDayOfYear) {
        this.startDayOfYear = startDayOfYear;
    }

    public Integer getStartYear() {
        return startYear;
    }

    public void setStartYear(Integer startYear) {
        this.startYear = startYear;
    }

    /**
     * Returns the stored map itself rather than a copy, so a caller that adds or removes week or
     * day entries changes this bean's state directly.
     */
    public Map<Integer, Map<Integer, Object>> getIsFinishWeekPlanMap() {
        return isFinishWeekPlanMap;
    }

    /**
     * Stores the caller's map reference as given; later changes the caller makes to that map show
     * through this bean, and null is accepted.
     */
    public void setIsFinishWeekPlanMap(Map<Integer, Map<Integer, Object>> isFinishWeekPlanMap) {
        this.isFinishWeekPlanMap = isFinishWeekPlanMap;
    }


}
