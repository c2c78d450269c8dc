/*
 * Carries the result of one day of a plan for one exerciser: the exercise record id, when the
 * exercise took place, the plan's target date for that day, a display name for the day and a
 * quality score. The two dates are Long values whose unit is not fixed by this class.
 */
package cn.welraria.common.bean.addPlan;

public class DayOfExercisePlanResult {
    //学生运动计划记录ID
    private String exerciseRecordId;

    //学生运动时间
    private Long exerciseDate;
    //运动计划目标日期
    private Long targetDate;
    //计划当天日期
    private String dayOfPlanName;

    /**
     * Boxed Double, so a day with no score can be left as null and stays different from a score of
     * 0.0.
     */
    private Double qualityScore;
    public String getExerciseRecordId() {
        return exerciseRecordId;
    }

    public void setExerciseRecordId(String exerciseRecordId) {
        this.exerciseRecordId = exerciseRecordId;
    }

    public Long getExerciseDate() {
        return exerciseDate;
    }

    public void setExerciseDate(Long exerciseDate) {
        this.exerciseDate = exerciseDate;
    }

    /**
     * The target date and the actual exercise date are separate fields, so a caller can compare
     * them to tell whether the exercise happened on the planned day.
     */
    public Long getTargetDate() {
        return targetDate;
    }

    public void setTargetDate(Long targetDate) {
        this.targetDate = targetDate;
    }

    public String getDayOfPlanName() {
        return dayOfPlanName;
    }

    public void setDayOfPlanName(String dayOfPlanName) {
        this.dayOfPlanName = dayOfPlanName;
    }

    public Double getQualityScore() {
        return qualityScore;
    }

    public void setQualityScore(Double qualityScore) {
        this.qualityScore = qualityScore;
    }
}
