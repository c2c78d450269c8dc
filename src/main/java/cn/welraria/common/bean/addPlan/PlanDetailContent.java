/*
 * Holds a plan's fields, with accessors only. No method derives or checks any value, so the dates
 * and day counts are whatever was last set.
 */
package cn.welraria.common.bean.addPlan;

/**
 * A plan as bound by an exerciser: ids, title, kind, dates and progress.
 */
public class PlanDetailContent {

    private String planId;
    /**
     * taskId is a separate String beside planId. The class holds both without linking them.
     */
    private String taskId;
    private String planTitle;
    private String image;
    private String exercisePlanType;
    private String difficultyLevel;
    private String exerciseTypeOfPlan;
    /**
     * startDate and endDate are primitive longs, so an unset date reads 0 rather than null.
     * Nothing checks that endDate is not before startDate.
     */
    private long startDate;
    private long endDate;
    /**
     * planCompletedDay and planTotalDay are stored separately and never compared here, so any
     * progress share must be computed by the caller. For example, 3 of 10 days gives 3 * 100 / 10
     * = 30 percent. If planTotalDay is left at 0, that integer division throws
     * ArithmeticException.
     */
    private int planTotalDay;
    private int planCompletedDay;

    public String getPlanId() {
        return planId;
    }

    public void setPlanId(String planId) {
        this.planId = planId;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public String getPlanTitle() {
        return planTitle;
    }

    public void setPlanTitle(String planTitle) {
        this.planTitle = planTitle;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getExercisePlanType() {
        return exercisePlanType;
    }

    public void setExercisePlanType(String exercisePlanType) {
        this.exercisePlanType = exercisePlanType;
    }

    public String getDifficultyLevel() {
        return difficultyLevel;
    }

    public void setDifficultyLevel(String difficultyLevel) {
        this.difficultyLevel = difficultyLevel;
    }

    public String getExerciseTypeOfPlan() {
        return exerciseTypeOfPlan;
    }

    public void setExerciseTypeOfPlan(String exerciseTypeOfPlan) {
        this.exerciseTypeOfPlan = exerciseTypeOfPlan;
    }

    public long getStartDate() {
        return startDate;
    }

    public void setStartDate(long startDate) {
        this.startDate = startDate;
    }

    public long getEndDate() {
        return endDate;
    }

    public void setEndDate(long endDate) {
        this.endDate = endDate;
    }

    public int getPlanTotalDay() {
        return planTotalDay;
    }

    public void setPlanTotalDay(int planTotalDay) {
        this.planTotalDay = planTotalDay;
    }

    public int getPlanCompletedDay() {
        return planCompletedDay;
    }

    public void setPlanCompletedDay(int planCompletedDay) {
        this.planCompletedDay = planCompletedDay;
    }
}
