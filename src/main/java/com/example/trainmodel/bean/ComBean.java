/*
 * Holds one read-only page of combinations: its number and size, the total across pages, and this
 * page's items. An absent int stays 0 and absent items stay null.
 */
package com.example.trainmodel.bean;

import cn.welraria.common.bean.sportItem.SportItemBean;

import java.util.List;

/**
 * One page of combinations: the "data" of sports-core/freeExercise/listExerciseMixProjects.
 */
public class ComBean {
    private int pageNum;
    private int pageSize;
    private int total;
    private List<SportItemBean> items;

    public int getPageNum() {
        return pageNum;
    }

    public int getPageSize() {
        return pageSize;
    }

    public int getTotal() {
        return total;
    }

    public List<SportItemBean> getItems() {
        return items;
    }
}
