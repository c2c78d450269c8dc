/*
 * Data holder for a summary over a time span: start and end times plus calorie and exercise-time
 * totals, all Long. The calorie and exercise-time getters return 0 for null, while the start and
 * end times pass null through.
 */
package cn.welraria.usermodel.bean.statistics;

public class PersonalStatisticAbstract {
    private Long startTime;
    private Long endTime;
    private Long calorie;
    private Long exerciseTime;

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

    public Long getCalorie() {
        // Example: new PersonalStatisticAbstract(s, e, null, 120L).getCalorie() returns 0, and
        // getExerciseTime() returns 120.
        if (calorie == null) {
            return Long.valueOf(0);
        }
        return calorie;
    }

    public void setCalorie(Long calorie) {
        this.calorie = calorie;
    }

    public Long getExerciseTime() {
        if (exerciseTime == null) {
            return Long.valueOf(0);
        }
        return exerciseTime;
    }

    public void setExerciseTime(Long exerciseTime) {
        this.exerciseTime = exerciseTime;
    }

    /**
     * Assigns all four fields as given. Nulls are kept and are only masked by the two defaulting
     * getters.
     */
    public PersonalStatisticAbstract(Long startTime, Long endTime, Long calorie, Long exerciseTime) {
        this.startTime = startTime;
        this.endTime = endTime;
        this.calorie = calorie;
        this.exerciseTime = exerciseTime;
    }

    /**
     * Leaves every field null.
     */
    public PersonalStatisticAbstract() {
    }
}
