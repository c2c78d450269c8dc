/*
 * MVP contract for the settings screen. Its view shows and hides a dialog and receives the result
 * of an update check, and its model interface declares no methods.
 */
package cn.welraria.usermodel.contract;

import cn.welraria.common.base.basemvp.IModel;
import cn.welraria.common.base.basemvp.IView;

/**
 * 设置界面接口
 */
public interface ISettingContract {

    interface View extends IView {

        void showDialog();

        void hiddenDialog();

        // 需要更新
        void needUpData(String versionName, String versionDescription, String downurl, Boolean isForce);

        // 不需要更新
        void notNeedUpData();
    }

    interface Mode extends IModel {

    }
}
