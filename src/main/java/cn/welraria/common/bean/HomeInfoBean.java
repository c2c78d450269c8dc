/*
 * Collects the figures and lists returned together in one bean: calorie and exercise-time counts,
 * today's and expert plan lists, popular complex and single projects, a plan flag and a reminder
 * record. Every field is nullable and set through setters. Only getCalorie substitutes a default,
 * returning 0 for null, while every other getter returns the stored value as is, null included.
 */
package cn.welraria.common.bean;

import cn.welraria.common.bean.sportItem.HotExerciseProjects;
import cn.welraria.common.bean.sportItem.SportItemBean;

import java.util.List;

public class HomeInfoBean {
    /** 卡路里 */
    private Integer calorie;

    /** 锻炼时间 day */
    private Integer exerciseTimeOfDay;

    /**
     * Boxed Integer with no unit stated; unlike calorie, its getter returns null when unset.
     */
    private Integer exerciseTimeOfWeek;

    /** 运动计划 */
    private List<HomePlansOfToday> plansOfToday;
    /** 处方计划 */
    private List<HomePlansOfExpert> plansOfExpert;
    /** 热门综合项目 */
    private List<SportItemBean> hotComplexProjects;
    /** 热门单个运动项目 */
    private List<HotExerciseProjects> hotExerciseProjects;
    /** 是否在计划中 */
    private Boolean inAnyPlan;
    /** 课堂提醒 */
    private RamindRecord ramindRecord;

    public Integer getExerciseTimeOfDay() {
        return exerciseTimeOfDay;
    }

    public void setExerciseTimeOfDay(Integer exerciseTimeOfDay) {
        this.exerciseTimeOfDay = exerciseTimeOfDay;
    }

    public Integer getExerciseTimeOfWeek() {
        return exerciseTimeOfWeek;
    }

    public void setExerciseTimeOfWeek(Integer exerciseTimeOfWeek) {
        this.exerciseTimeOfWeek = exerciseTimeOfWeek;
    }

    /**
     * Maps null to 0, so callers can unbox or add the value without a null check; setCalorie(null)
     * still stores null, and only the read is defaulted.
     */
    public Integer getCalorie() {
        return calorie == null ? 0 : calorie;
    }

    public void setCalorie(Integer calorie) {
        this.calorie = calorie;
    }

    /**
     * Returns the stored list reference, or null when it was never set; no empty-list default is
     * supplied.
     */
    public List<HomePlansOfToday> getPlansOfToday() {
        return plansOfToday;
    }

    public void setPlansOfToday(List<HomePlansOfToday> plansOfToday) {
        this.plansOfToday = plansOfToday;
    }

    public List<HomePlansOfExpert> getPlansOfExpert() {
        return plansOfExpert;
    }

    public void setPlansOfExpert(List<HomePlansOfExpert> plansOfExpert) {
        this.plansOfExpert = plansOfExpert;
    }

    public List<SportItemBean> getHotComplexProjects() {
        return hotComplexProjects;
    }

    public void setHotComplexProjects(List<SportItemBean> hotComplexProjects) {
        this.hotComplexProjects = hotComplexProjects;
    }

    public List<HotExerciseProjects> getHotExerciseProjects() {
        return hotExerciseProjects;
    }

    /**
     * Returns the Boolean wrapper as stored, so unboxing a null result into a boolean throws
     * NullPointerException.
     */
    public Boolean getInAnyPlan() {
        return inAnyPlan;
    }

    public void setInAnyPlan(Boolean inAnyPlan) {
        this.inAnyPlan = inAnyPlan;
    }

    /**
     * Null when no reminder record was set.
     */
    public RamindRecord getRamindRecord() {
        return ramindRecord;
    }

    public void setRamindRecord(RamindRecord ramindRecord) {
        this.ramindRecord = ramindRecord;
    }

    public void setHotExerciseProjects(List<HotExerciseProjects> hotExerciseProjects) {
        this.hotExerciseProjects = hotExerciseProjects;
    }
}
