/*
 * Contract for creating a sport lover; it declares its own register methods, and unregister takes
 * no argument.
 */
package cn.welraria.login.presenter;

import cn.welraria.login.viewCallback.ICreateSportLoverViewCallback;

public interface ICreateSportLoverPresenter {
    /**
     * 注册 viewCallback
     */
    void registerViewCallback(ICreateSportLoverViewCallback viewCallback);

    /**
     * 取消注册 viewCallback
     */
    void unregisterViewCallback();

    /**
     * 创建运动爱好者
     */
    void createSportLover();

}
