/*
 * Declares the MVP contract for the combination-sport list: an empty Model and a View that its
 * presenter calls back to show or dismiss a progress dialog, end the list's loading animation and
 * deliver sport items.
 */
package com.example.trainmodel.contract;

import cn.welraria.common.base.basemvp.IModel;
import cn.welraria.common.base.basemvp.IView;
import cn.welraria.common.bean.sportItem.SportItemBean;
import cn.welraria.common.bean.sportItem.TotalSport;

import java.util.List;

public interface IComContract {
    interface Model extends IModel {
    }
    interface View extends IView {
        void hideLayout();
        void onDialogShow();
        void inflateComSport(List<TotalSport> totalSports );
        void onDialogDismiss();
        void getComSportSuccess(List<SportItemBean> SportItems);

    }
}
