/*
 * Input for recording one exercise session: timing, plan and task identifiers, a quality score, a
 * calorie count, feedback, project names and nested section parameters. Every field is a nullable
 * wrapper or reference with a plain getter and setter, and nothing is validated or defaulted here.
 * targetDate has two getters, so callers may read it under either name.
 */
package cn.welraria.common.result.bean.param;

import java.util.List;

public class ExerciseRecordParam {

    private Long calorie;
    private String dayOfplanName;
    /**
     * startTime, endTime and targetDate are Long values; this class never checks that endTime is
     * not before startTime.
     */
    private Long endTime;
    /**
     * Held as an Integer here, while RecordSumary keeps exerciseTime as a Long.
     */
    private Integer exerciseTime;
    private String exerciseTypeEnum;
    private String exerciserSelectedPlanRecordId;
    private String feedBack;
    private String planId;
    private String planName;
    private List<String> projects;
    private Double qualityScore;
    /**
     * Nested per-section input, held as the caller's list reference; the setter stores it without
     * copying.
     */
    private List<SectionsParam> sections;
    private Long startTime;
    private Long targetDate;
    private String taskId;

    /**
     * The lowercase p makes the JavaBeans property name dayOfplanName, which differs from
     * dayOfPlanName in ResultFieldList.
     */
    public String getDayOfplanName() {
        return dayOfplanName;
    }

    public String getTaskId() {
        return taskId;
    }

    public Long getCalorie() {
        return calorie;
    }

    public void setCalorie(Long calorie) {
        this.calorie = calorie;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public Integer getExerciseTime() {
        return exerciseTime;
    }

    public void setExerciseTime(Integer exerciseTime) {
        this.exerciseTime = exerciseTime;
    }

    public void setDayOfplanName(String dayOfplanName) {
        this.dayOfplanName = dayOfplanName;
    }

    public String getFeedBack() {
        return feedBack;
    }

    public void setFeedBack(String feedBack) {
        this.feedBack = feedBack;
    }

    public Long getStartTime() {
        return startTime;
    }

    public void setStartTime(Long startTime) {
        this.startTime = startTime;
    }

    public Long getEndTime() {
        return endTime;
    }

    public void setEndTime(Long endTime) {
        this.endTime = endTime;
    }

    public String getExerciseTypeEnum() {
        return exerciseTypeEnum;
    }

    public void setExerciseTypeEnum(String exerciseTypeEnum) {
        this.exerciseTypeEnum = exerciseTypeEnum;
    }

    public Long getTargetDate() {
        return targetDate;
    }

    public void setTargetDate(Long targetDate) {
        this.targetDate = targetDate;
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

    public Double getQualityScore() {
        return qualityScore;
    }

    public void setQualityScore(Double qualityScore) {
        this.qualityScore = qualityScore;
    }

    /**
     * Returns the same targetDate field as getTargetDate and has no matching setter, so both names
     * always yield one value.
     */
    public Long getTargetDay() {
        return targetDate;
    }

    public String getPlanName() {
        return planName;
    }

    public void setPlanName(String planName) {
        this.planName = planName;
    }

    public List<String> getProjects() {
        return projects;
    }

    public void setProjects(List<String> projects) {
        this.projects = projects;
    }

    public List<SectionsParam> getSections() {
        return sections;
    }

    public void setSections(List<SectionsParam> sections) {
        this.sections = sections;
    }


}
