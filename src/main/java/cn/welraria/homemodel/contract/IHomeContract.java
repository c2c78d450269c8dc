/*
 * MVP contract for the home screen, split between visitors and signed-in users.
 * inflateVisitorHomeInfo and inflateUserHomeInfo take the same progress numbers and lists, and
 * only the user version adds today's plans; addExpertPlans appends more expert plans. The other
 * view callbacks toggle parts of the page and report sport-interrupt and teacher-reminder results.
 * The model returns raw ResponseBody streams, so the caller has to parse them.
 */
package cn.welraria.homemodel.contract;

import cn.welraria.common.base.basemvp.IModel;
import cn.welraria.common.base.basemvp.IView;
import cn.welraria.common.bean.ExerciserInfo;
import cn.welraria.common.bean.HomePlansOfExpert;
import cn.welraria.common.bean.HomePlansOfToday;
import cn.welraria.common.bean.sportItem.HotExerciseProjects;
import cn.welraria.common.bean.sportItem.SportItemBean;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.ResponseBody;

public interface IHomeContract {
    interface View extends IView {
        void inflateVisitorHomeInfo(int totalSchedule, int finishTime, List<HotExerciseProjects> hotProjects,
                                    List<SportItemBean> mRecoupItems, List<HomePlansOfExpert> expertPlans);
        void inflateRoleList(List<ExerciserInfo> exerciserInfos,String defaultChooseRole);

        void inflateUserHomeInfo(int totalSchedule, int finishTime, List<HomePlansOfToday> todayPlans, List<HotExerciseProjects> hotProjects,
                                 List<SportItemBean> mRecoupItems, List<HomePlansOfExpert> expertPlans);
        void addExpertPlans(List<HomePlansOfExpert> expertPlans);
        void onDialogShow();

        void onDialogDismiss();

        void onCheckSportInterrupt(Boolean sportInterrupt, String exerciseId);

        void onGetTeacherRemindersSuccess(Boolean persistent, String teacherName);

        void onCancelTeacherRemindersSuccess();

        void onShowTeacherManager(Boolean isTeacherManaged);

        void onShowSelectSport(Boolean isShowSelectSport);

        void hideBottomSelectBtn(Boolean hide);

        void onShowTodayPlan(Boolean isShowTodayPlan);
    }

    interface Model extends IModel {
        /**
         * getUserInfo takes the endpoint URL as well as the body, while getRelateExerciserList
         * takes only a body.
         */
        Observable<ResponseBody> getUserInfo(String url, String body);
        Observable<ResponseBody> getRelateExerciserList(String body);
    }
}
