/*
 * MVP contract for a single-sport selection page: the view only reports an exercise state flag and
 * shows or hides a dialog, and the model is empty.
 */
package cn.welraria.homemodel.contract;

import cn.welraria.common.base.basemvp.IModel;
import cn.welraria.common.base.basemvp.IView;

public interface ISelectSportSoloContract {
    interface Model extends IModel {
    }

    interface View extends IView {
        void checkExerciseState(Boolean aBoolean);
        void onDialogShow();
        void onDialogDismiss();
    }
}
