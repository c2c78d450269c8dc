/*
 * Contract for loading one page of classes for a school and grade, reported to
 * IGetClassViewCallback.
 */
package cn.welraria.login.presenter;

import cn.welraria.login.viewCallback.IGetClassViewCallback;

public interface IGetClassPresenter extends IBasePresenter<IGetClassViewCallback> {
    /**
     * 获取某个学校的 某个年级的班级列表
     */
    void getClassOfGrade(String schoolCode, Integer currentGradeId, Integer pageIndex, Integer pageSize);
}
