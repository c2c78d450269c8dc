/*
 * Data holder for personal exercise statistics. It holds Integer totals for days, time and
 * calorie, one ExerciseStar, and lists of StrongestSingle and MostFrequentlySingles entries. No
 * getter here replaces null with a default, so any field left unset comes back as null.
 */
package cn.welraria.usermodel.bean.statistics;

import java.util.List;

public class PersonalStatistic {
    private Integer days;

    private Integer exerciseTime;

    private Integer calorie;

    /**
     * May be null. ExerciseStar's own getQualityScore defaults to 0, but this reference has no
     * default.
     */
    private ExerciseStar exerciseStar;

    /**
     * The lists are stored and returned by reference, so changes made through a getter's result
     * also change this object.
     */
    private List<StrongestSingle> strongestSingle;

    private List<MostFrequentlySingles> mostFrequentlySingles;

    public Integer getDays() {
        return days;
    }

    public void setDays(Integer days) {
        this.days = days;
    }

    public Integer getExerciseTime() {
        return exerciseTime;
    }

    public void setExerciseTime(Integer exerciseTime) {
        this.exerciseTime = exerciseTime;
    }

    public Integer getCalorie() {
        return calorie;
    }

    public void setCalorie(Integer calorie) {
        this.calorie = calorie;
    }

    public ExerciseStar getExerciseStar() {
        return exerciseStar;
    }

    public void setExerciseStar(ExerciseStar exerciseStar) {
        this.exerciseStar = exerciseStar;
    }

    public List<StrongestSingle> getStrongestSingle() {
        return strongestSingle;
    }

    public void setStrongestSingle(List<StrongestSingle> strongestSingle) {
        this.strongestSingle = strongestSingle;
    }

    public List<MostFrequentlySingles> getMostFrequentlySingles() {
        return mostFrequentlySingles;
    }

    public void setMostFrequentlySingles(List<MostFrequentlySingles> mostFrequentlySingles) {
        this.mostFrequentlySingles = mostFrequentlySingles;
    }
}
