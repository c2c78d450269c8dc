/*
 * Holds five String fields and has only the default constructor. Every field starts null, and each
 * accessor reads or writes one field.
 */
package cn.welraria.common.bean;

/**
 * One expert plan on the home page.
 */
public class HomePlansOfExpert {

    private String id;
    private String title;
    /**
     * difficultyLevel and exerciseTypeOfPlan are free Strings. No set of allowed values is checked
     * here, so any text or null is stored.
     */
    private String difficultyLevel;
    private String exerciseTypeOfPlan;
    private String backgroundImage;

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

    public String getBackgroundImage() {
        return backgroundImage;
    }

    public void setBackgroundImage(String backgroundImage) {
        this.backgroundImage = backgroundImage;
    }
}
