/*
 * Contract for loading a school's grade list and a page of classes for one grade, reported to
 * IGetGradeViewCallback.
 */
package cn.welraria.login.presenter;

import cn.welraria.login.viewCallback.IGetGradeViewCallback;

public interface IGetGradePresenter extends IBasePresenter<IGetGradeViewCallback> {
    /**
     * 获取某个学校的年级列表
     */
    void getGradeList(String schoolCode);

    /**
     * 获取某个学校的 某个年级的班级
     */
    void getClassOfGrade(String schoolCode, Integer currentGradeId, Integer pageIndex, Integer pageSize);
}
