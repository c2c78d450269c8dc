/*
 * Pairs an ExercisePlan with its FinishDetail so both can be handed around as a single value.
 */
package cn.welraria.common.bean.addPlan;

public class ViewPlanContent {
    /**
     * Set independently, so either part may be null.
     */
    private ExercisePlan exercisePlan;
    private FinishDetail finishDetail;

    public ExercisePlan getExercisePlan() {
        return exercisePlan;
    }

    public void setExercisePlan(ExercisePlan exercisePlan) {
        this.exercisePlan = exercisePlan;
    }

    public FinishDetail getFinishDetail() {
        return finishDetail;
    }

    public void setFinishDetail(FinishDetail finishDetail) {
        this.finishDetail = finishDetail;
    }
}
