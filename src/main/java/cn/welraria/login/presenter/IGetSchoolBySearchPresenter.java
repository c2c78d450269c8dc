/*
 * Contract for keyword school search; it shares IGetSchoolViewCallback with the area-code school
 * loader.
 */
package cn.welraria.login.presenter;

import cn.welraria.login.viewCallback.IGetSchoolViewCallback;

public interface IGetSchoolBySearchPresenter extends IBasePresenter<IGetSchoolViewCallback>{
    /**
     * 根据输入的关键字搜索学校
     */
    void getSchoolBySearch(String key, String areaCode);
}
