package cn.welraria.common.bean;

import java.util.List;

/**
 * One page of expert plans for the home page, with the total count.
 */
public class AdditionalPlansOfExpert {

    private Integer total;
    private List<HomePlansOfExpert> items;

    public Integer getTotal() {
        return total;
    }

    public void setTotal(Integer total) {
        this.total = total;
    }

    public List<HomePlansOfExpert> getItems() {
        return items;
    }

    public void setItems(List<HomePlansOfExpert> items) {
        this.items = items;
    }
}
