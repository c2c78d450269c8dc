/*
 * Describes a single day of a plan: its name, a suggested start time kept as a free-form string,
 * and the list of exercise parts for that day.
 */
package cn.welraria.common.bean.addPlan;

import java.util.List;

public class DayPlan {
   private  String name;
  private   String suggestStartTime;
   private  List<ExerciseParts> exerciseParts;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSuggestStartTime() {
        return suggestStartTime;
    }

    public void setSuggestStartTime(String suggestStartTime) {
        this.suggestStartTime = suggestStartTime;
    }

    /**
     * Returns the list reference held by the bean, not a copy; it is null until setExerciseParts
     * is called.
     */
    public List<ExerciseParts> getExerciseParts() {
        return exerciseParts;
    }

    public void setExerciseParts(List<ExerciseParts> exerciseParts) {
        this.exerciseParts = exerciseParts;
    }
}
