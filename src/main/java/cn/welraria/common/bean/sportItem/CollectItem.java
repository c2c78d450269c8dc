/*
 * Holds one collected exercise plan as a plain mutable bean: identifying strings, display text and
 * image, a top project id and name, a count, and an ordered list of ComponentsItem steps. It has
 * no logic and no equals or hashCode, so two instances compare by identity. Every field starts as
 * null until a setter runs.
 */
package cn.welraria.common.bean.sportItem;

import java.util.List;

public class CollectItem {
    private String id;
    private String exerciserId;
    private String title;
    private String subTitle;
    private String topProject;
    private String backImage;
    private String topProjectName;
    /**
     * Boxed Integer, so a missing value reads back as null, and unboxing it without a check throws
     * NullPointerException.
     */
    private Integer selfExerciseCount;

    /**
     * The list is stored and returned as the same reference with no copy, so changes a caller
     * makes to it after setComponents or getComponents show up here.
     */
    private List<ComponentsItem> components;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getExerciserId() {
        return exerciserId;
    }

    public void setExerciserId(String exerciserId) {
        this.exerciserId = exerciserId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getTopProject() {
        return topProject;
    }

    public void setTopProject(String topProject) {
        this.topProject = topProject;
    }

    public String getBackImage() {
        return backImage;
    }

    public void setBackImage(String backImage) {
        this.backImage = backImage;
    }

    public String getTopProjectName() {
        return topProjectName;
    }

    public void setTopProjectName(String topProjectName) {
        this.topProjectName = topProjectName;
    }

    public Integer getSelfExerciseCount() {
        return selfExerciseCount;
    }

    public void setSelfExerciseCount(Integer selfExerciseCount) {
        this.selfExerciseCount = selfExerciseCount;
    }

    public List<ComponentsItem> getComponents() {
        return components;
    }

    public void setComponents(List<ComponentsItem> components) {
        this.components = components;
    }
}
