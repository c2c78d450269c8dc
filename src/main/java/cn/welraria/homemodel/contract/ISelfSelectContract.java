/*
 * MVP contract for picking sports from the full list: the view receives all TotalSport items and
 * shows or hides a dialog.
 */
package cn.welraria.homemodel.contract;

import cn.welraria.common.base.basemvp.IModel;
import cn.welraria.common.base.basemvp.IView;
import cn.welraria.common.bean.sportItem.TotalSport;

import java.util.List;

public interface ISelfSelectContract {
    interface Model extends IModel {
    }

    interface View extends IView {
        void inflateTotalSport(List<TotalSport> totalSportList);
        void onDialogShow();
        void onDialogDismiss();
    }
}
