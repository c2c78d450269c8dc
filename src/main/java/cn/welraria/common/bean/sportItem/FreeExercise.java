/*
 * Groups SportItemBean entries into two lists, MIXIN and SINGLE, which are stored and returned by
 * reference; because of the upper-case names, the bean properties read as getMIXIN and getSINGLE.
 */
package cn.welraria.common.bean.sportItem;

import java.util.List;

public class FreeExercise {
    private List<SportItemBean> MIXIN;
    private List<SportItemBean> SINGLE;

    public List<SportItemBean> getMIXIN() {
        return MIXIN;
    }

    public void setMIXIN(List<SportItemBean> MIXIN) {
        this.MIXIN = MIXIN;
    }

    public List<SportItemBean> getSINGLE() {
        return SINGLE;
    }

    public void setSINGLE(List<SportItemBean> SINGLE) {
        this.SINGLE = SINGLE;
    }
}
