/*
 * Contract for checking whether a mobile number is registered; it declares its own register and a
 * no-argument unregister instead of extending IBasePresenter.
 */
package cn.welraria.login.presenter;

import cn.welraria.login.viewCallback.IVerifyMobileHasRegisterViewCallback;

public interface IVerifyMobileHasRegisterPresenter {
    /**
     * 注册 viewCallback
     */
    void registerViewCallback(IVerifyMobileHasRegisterViewCallback viewCallback);

    /**
     * 取消注册 viewCallback
     */
    void unregisterViewCallback();

    /**
     * 验证手机号是否已注册
     */
    void verifyMobileHasRegister(String mobile);
}
