/*
 * A serializable data holder for one combination, so it can be put in a Bundle or Intent extra as
 * one value. Each field has a plain getter and setter with no checks, and every field, including
 * both lists, stays null until set. Serializing an instance with a non-empty components list works
 * only if the ComponentsItem elements are Serializable too.
 */
package cn.welraria.common.bean.sportItem;

import java.io.Serializable;
import java.util.List;

/**
 * One combination of projects: title, image, top project, tags and components.
 */
public class SportItemBean implements Serializable {

    private String id;
    private String title;
    private String subTitle;
    /**
     * Nothing keeps topProject and topProjectName consistent, because each setter updates only its
     * own field.
     */
    private String topProject;
    private String topProjectName;
    private String backImage;
    /**
     * SportItemTags is itself Serializable, so a list of tags can be serialized with this bean as
     * long as the list implementation can be serialized too.
     */
    private List<SportItemTags> tags;
    private List<ComponentsItem> components;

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

    public String getTopProjectName() {
        return topProjectName;
    }

    public void setTopProjectName(String topProjectName) {
        this.topProjectName = topProjectName;
    }

    public String getBackImage() {
        return backImage;
    }

    public void setBackImage(String backImage) {
        this.backImage = backImage;
    }

    public List<SportItemTags> getTags() {
        return tags;
    }

    public void setTags(List<SportItemTags> tags) {
        this.tags = tags;
    }

    public List<ComponentsItem> getComponents() {
        return components;
    }

    public void setComponents(List<ComponentsItem> components) {
        this.components = components;
    }
}
