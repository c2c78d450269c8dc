package com.example.trainmodel.bean;

import cn.welraria.common.bean.sportItem.HotExerciseProjects;

import java.util.List;

/**
 * One page of single exercises: the "data" of sports-core/freeExercise/listExerciseProjectWithPage.
 */
public class HotExerciseProjectsBean {
    private Integer total;
    private List<HotExerciseProjects> item;

    public Integer getTotal() {
        return total;
    }

    public List<HotExerciseProjects> getItem() {
        return item;
    }
}
