/*
 * Pairs the currently selected identity id with the list of exerciser identities; nothing here
 * checks that the selected id appears in dataList.
 */
package cn.welraria.common.bean;

import java.util.List;

/**
 * 所有绑定学生的bean
 *
 */
public class ExerciserAllInfo {
    /** 当前选择身份id */
    private String userRelateExerciserId;
    /** 身份列表 */
    private List<ExerciserInfo> dataList;

    public String getUserRelateExerciserId() {
        return userRelateExerciserId;
    }

    public void setUserRelateExerciserId(String userRelateExerciserId) {
        this.userRelateExerciserId = userRelateExerciserId;
    }

    /**
     * Returns the stored list reference itself, so changes made through it show in this object;
     * null when never set.
     */
    public List<ExerciserInfo> getDataList() {
        return dataList;
    }

    public void setDataList(List<ExerciserInfo> dataList) {
        this.dataList = dataList;
    }
}
