package cn.welraria.common.bean.addPlan;

import java.util.List;

/**
 * One part of a plan day: a name and its components.
 */
public class ExerciseParts {

    private String name;
    private List<ComponentsOfPlan> components;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<ComponentsOfPlan> getComponents() {
        return components;
    }

    public void setComponents(List<ComponentsOfPlan> components) {
        this.components = components;
    }
}
