/*
 * MVP contract for the user info screen. The model fetches an exerciser's info and saves edits
 * from ReviseUserInfoParams, both as raw ResponseBody observables, and reports the user role as a
 * Boolean. The view toggles a progress dialog, shows toasts and jumps to another page.
 */
package cn.welraria.usermodel.contract;

import android.app.Activity;

import cn.welraria.common.base.basemvp.IModel;
import cn.welraria.common.base.basemvp.IView;
import cn.welraria.usermodel.bean.params.ReviseUserInfoParams;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

/**
 * 用户信息界面接口
 */
public interface IUserInfoContract {

    /**
     * getActivity makes every implementer supply an Android Activity.
     */
    interface View extends IView {

        /**
         * 跳转
         */
        void onJumpAcitivity();

        /**
         * 显示ContentLoadingProgressBar
         */
        void onShowDialog();

        /**
         * 隐藏ContentLoadingProgressBar
         */
        void onDialogADismiss();

        /**
         * 吐丝
         *
         * @param message
         */
        void showToast(String message);

        /**
         * Activity
         *
         * @return
         */
        Activity getActivity();
    }

    /**
     * Responses are unparsed ResponseBody objects, so callers must decode the body themselves.
     */
    interface Model extends IModel {

        /**
         * 获取个人信息
         */
        Observable<ResponseBody> getExerciserInfo(String exerciserId);

        /**
         * 保存修改
         */
        Observable<ResponseBody> saveExerciserInfo(ReviseUserInfoParams reviseUserInfoParams);

        /**
         * Returns a Boolean object rather than a primitive, so the result can be null.
         */
        Boolean obtionUserRole();


    }
}
