/*
 * Records whether the named exercise was completed for one target day.
 */
package cn.welraria.common.bean.addPlan;

public class DayPlanFinishStatus {
    private String exerciseName;
    private Long targetDay;
    /**
     * Boxed Boolean, so it has three states: true, false, or null when completion was never set.
     */
    private Boolean finish;

    public String getExerciseName() {
        return exerciseName;
    }

    public void setExerciseName(String exerciseName) {
        this.exerciseName = exerciseName;
    }

    /**
     * The target day is a Long, so it uses the same numeric form as the other date fields in this
     * package rather than a date string.
     */
    public Long getTargetDay() {
        return targetDay;
    }

    public void setTargetDay(Long targetDay) {
        this.targetDay = targetDay;
    }

    public Boolean getFinish() {
        return finish;
    }

    public void setFinish(Boolean finish) {
        this.finish = finish;
    }
}
