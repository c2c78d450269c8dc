/*
 * Holds a plan's descriptive fields and a map of WeekPlan values keyed by Integer, with no logic.
 * setWeekPlanMap keeps the map reference it receives.
 */
package cn.welraria.common.bean.addPlan;

import java.util.Map;

/**
 * An expert plan: what it is and its weeks by index.
 */
public class ExercisePlan {

    private String id;
    private String title;
    private String scopeTips;
    /**
     * days is a boxed Integer and is never compared with the number of entries in weekPlanMap.
     * Nothing in this class keeps the two consistent.
     */
    private Integer days;
    private String exerciseTypeOfPlan;
    private String difficultyLevel;
    private String backgroundImage;
    /**
     * The keys are boxed Integers, so lookups need an Integer or an autoboxed int. A key missing
     * from the map makes get return null rather than raise an error; for example, asking for 3
     * when only 1 and 2 are present yields null.
     */
    private Map<Integer, WeekPlan> weekPlanMap;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getScopeTips() {
        return scopeTips;
    }

    public void setScopeTips(String scopeTips) {
        this.scopeTips = scopeTips;
    }

    public Integer getDays() {
        return days;
    }

    public void setDays(Integer days) {
        this.days = days;
    }

    public String getExerciseTypeOfPlan() {
        return exerciseTypeOfPlan;
    }

    public void setExerciseTypeOfPlan(String exerciseTypeOfPlan) {
        this.exerciseTypeOfPlan = exerciseTypeOfPlan;
    }

    public String getDifficultyLevel() {
        return difficultyLevel;
    }

    public void setDifficultyLevel(String difficultyLevel) {
        this.difficultyLevel = difficultyLevel;
    }

    public String getBackgroundImage() {
        return backgroundImage;
    }

    public void setBackgroundImage(String backgroundImage) {
        this.backgroundImage = backgroundImage;
    }

    public Map<Integer, WeekPlan> getWeekPlanMap() {
        return weekPlanMap;
    }

    public void setWeekPlanMap(Map<Integer, WeekPlan> weekPlanMap) {
        this.weekPlanMap = weekPlanMap;
    }
}
