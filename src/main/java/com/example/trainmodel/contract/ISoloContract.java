/*
 * Declares the MVP contract for solo sports: an empty Model and a View that receives top tag data
 * and hot exercise projects and shows or dismisses a progress dialog.
 */
package com.example.trainmodel.contract;

import cn.welraria.common.base.basemvp.IModel;
import cn.welraria.common.base.basemvp.IView;
import cn.welraria.common.bean.sportItem.HotExerciseProjects;

import com.example.trainmodel.bean.TopTagBean;

import java.util.List;

public interface ISoloContract {
    interface Model extends IModel {
    }
    interface View extends IView {
        void onDialogShow();
        void inflateSoloSport(List<TopTagBean.DataBean> dataBeans );
        void onDialogDismiss();
        void getBottomSuccess(List<HotExerciseProjects> hotExerciseProjects);


    }
}
