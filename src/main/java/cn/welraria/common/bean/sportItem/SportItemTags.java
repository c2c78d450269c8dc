/*
 * A serializable holder for one tag's title, so tags can sit in SportItemBean's tags list when
 * that bean is serialized.
 */
package cn.welraria.common.bean.sportItem;

import java.io.Serializable;

/**
 * One tag of a combination.
 */
public class SportItemTags implements Serializable {

    private String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
