package cn.welraria.login.presenter;

import cn.welraria.login.viewCallback.IGetSchoolViewCallback;

/**
 * Lists schools for an area code from the map API; type relates to paging.
 */
public interface IGetSchoolByCodePresenter extends IBasePresenter<IGetSchoolViewCallback>{
    /**
     * 根据地图api接口获取学校列表
     *
     * @param type 翻页相关
     * @param areaCode 根据areaCode获取学校列表
     */
    void getSchoolByCode(int type, String areaCode);
}
