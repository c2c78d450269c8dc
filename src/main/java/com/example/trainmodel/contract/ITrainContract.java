/*
 * Declares the MVP contract for the train screen: an empty Model and a View that shows or
 * dismisses a dialog and receives sport lists.
 */
package com.example.trainmodel.contract;

import cn.welraria.common.base.basemvp.IModel;
import cn.welraria.common.base.basemvp.IView;
import cn.welraria.common.bean.sportItem.TotalSport;

import java.util.List;

public interface ITrainContract {
    interface Model extends IModel {
    }
    interface View extends IView {
        void onDialogShow();
        void inflateSoloSport(List<TotalSport> totalSports );
        void onDialogDismiss();
    }
}
