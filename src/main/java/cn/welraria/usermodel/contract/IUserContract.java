/*
 * MVP contract for the user module. The model supplies the exerciser list as an Observable of
 * Response<ExerciserAllInfo>. The view receives that list, day and time totals, a flag for showing
 * student management, and progress dialog toggles.
 */
package cn.welraria.usermodel.contract;

import cn.welraria.common.base.Response;
import cn.welraria.common.base.basemvp.IModel;
import cn.welraria.common.base.basemvp.IView;
import cn.welraria.common.bean.ExerciserAllInfo;
import cn.welraria.common.bean.ExerciserInfo;

import io.reactivex.Observable;

import java.util.List;

/**
 * 用户模块契约类
 */
public interface IUserContract {
    /**
     * onDayAndTime takes keepTimes as an Integer, while ExerciseDaysAndTimes stores it as a
     * Double. A caller passing that bean's values needs a conversion.
     */
    interface View extends IView {
        /**
         * 设置页面是否显示学生管理
         *
         * @param isShow
         */
        void showTeacherManager(Boolean isShow);


        /**
         * 显示ContentLoadingProgressBar
         */
        void onShowDialog();

        /**
         * 隐藏ContentLoadingProgressBar
         */
        void onDismissDialog();

        /**
         * 当前学生总累计天数和跳绳累计时长
         *
         * @param dayCount
         * @param keepTimes
         */
        void onDayAndTime(Integer dayCount, Integer keepTimes, Long date);

        /**
         * 学生信息列表
         *
         * @param infos
         */
        void onUserInfoList(List<ExerciserInfo> infos);
    }

    interface Model extends IModel {
        /**
         * 学生信息列表
         *
         * @return
         */
        Observable<Response<ExerciserAllInfo>> obtainUserList();


    }
}
