package cn.welraria.common.bean.addPlan;

/**
 * Body of POST sports-core/plan/exerciser/bindPlan: the exerciser binds a plan for the days from
 * startDate to endDate (ms).
 */
public class BindPlanParams {

    private String exerciseId;
    private String planId;
    private long startDate;
    private long endDate;
    private int year;

    public void setExerciseId(String exerciseId) {
        this.exerciseId = exerciseId;
    }

    public void setPlanId(String planId) {
        this.planId = planId;
    }

    public void setStartDate(long startDate) {
        this.startDate = startDate;
    }

    public void setEndDate(long endDate) {
        this.endDate = endDate;
    }

    public void setYear(int year) {
        this.year = year;
    }
}
