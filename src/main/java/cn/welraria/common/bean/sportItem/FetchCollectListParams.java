/*
 * A plain request body holding the exerciser id plus page and size for paging. All three fields
 * are boxed types with no defaults, so any field not set stays null, and nothing here checks page
 * or size ranges.
 */
package cn.welraria.common.bean.sportItem;

/**
 * Body of sports-core/exerciserMixProject/list: one page of an exerciser's saved combinations.
 */
public class FetchCollectListParams {

    private String exerciserId;
    private Integer page;
    private Integer size;

    public String getExerciserId() {
        return exerciserId;
    }

    public void setExerciserId(String exerciserId) {
        this.exerciserId = exerciserId;
    }

    public Integer getPage() {
        return page;
    }

    public void setPage(Integer page) {
        this.page = page;
    }

    public Integer getSize() {
        return size;
    }

    public void setSize(Integer size) {
        this.size = size;
    }
}
