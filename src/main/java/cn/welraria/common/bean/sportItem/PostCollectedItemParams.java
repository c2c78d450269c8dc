package cn.welraria.common.bean.sportItem;

import java.util.List;

/**
 * Body of sports-core/exerciserMixProject/add: a combination to save for an exerciser. Its
 * components are ComponentsItem, given whole or as the short ComponentsBean the detail screens
 * build.
 */
public class PostCollectedItemParams {

    private String exerciserId;
    private List<? extends ComponentsItem> components;

    public String getExerciserId() {
        return exerciserId;
    }

    public void setExerciserId(String exerciserId) {
        this.exerciserId = exerciserId;
    }

    public List<? extends ComponentsItem> getComponents() {
        return components;
    }

    public void setComponents(List<? extends ComponentsItem> components) {
        this.components = components;
    }

    /**
     * One component with only what saving needs: name, project, count type, keep time, rest time
     * and count.
     */
    public static class ComponentsBean extends ComponentsItem {

        public ComponentsBean(String name, ProjectBean project, String countType, Integer keepTime, Integer restTime, Integer count) {
            setName(name);
            setProject(project);
            setCountType(countType);
            setKeepTime(keepTime);
            setRestTime(restTime);
            setCount(count);
        }

        /**
         * The project of a component: id, code, name and image.
         */
        public static class ProjectBean extends ProjectItem {

            public ProjectBean(String id, String code, String name, String image) {
                setId(id);
                setCode(code);
                setName(name);
                setImage(image);
            }
        }
    }
}
