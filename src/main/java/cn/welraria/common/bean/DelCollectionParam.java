/*
 * Holds an exerciser id and a list of ids with no logic. setIds stores the given list reference as
 * it is, so a null or empty list is accepted unchanged.
 */
package cn.welraria.common.bean;

import java.util.List;

/**
 * Body of sports-core/exerciserMixProject/delete: saved combinations to remove.
 */
public class DelCollectionParam {

    private String exerciserId;
    private List<String> ids;

    public String getExerciserId() {
        return exerciserId;
    }

    public void setExerciserId(String exerciserId) {
        this.exerciserId = exerciserId;
    }

    public List<String> getIds() {
        return ids;
    }

    public void setIds(List<String> ids) {
        this.ids = ids;
    }
}
