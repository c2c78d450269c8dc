/*
 * Contract for requesting a mobile verification code by type and phone number.
 */
package cn.welraria.login.presenter;

import cn.welraria.login.viewCallback.IGetCodeViewCallback;

public interface IGetCodePresenter extends IBasePresenter<IGetCodeViewCallback> {
    /**
     * 根据手机号获取验证码
     *
     * @param phone 手机号
     */
    void getMobileCode(int type, String phone);
}
