/*
 * Contract for verification-code login and for changing the mobile number, each with its own view
 * callback. The login callback is registered through IBasePresenter, the number-change one through
 * registerModMobileCallback and unregisterModMobileCallback.
 */
package cn.welraria.login.presenter;

import cn.welraria.login.viewCallback.ILoginByCodeViewCallback;
import cn.welraria.login.viewCallback.IModMobileNumberViewCallback;

public interface ILoginByCodePresenter extends IBasePresenter<ILoginByCodeViewCallback> {
    /**
     * 登录
     */
    void loginByCode(String verifyCode, String phone, int type);

    /**
     * 修改手机号
     */
    void modMobileNumber(String verifyCode, String phone, int type);
    /**
     * 注册修改手机号的viewCallback
     */
    void registerModMobileCallback(IModMobileNumberViewCallback viewCallback);
    /**
     * 取消注册修改手机号的viewCallback
     */
    void unregisterModMobileCallback();
}
