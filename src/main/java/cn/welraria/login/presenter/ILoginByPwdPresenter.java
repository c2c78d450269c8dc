package cn.welraria.login.presenter;

import cn.welraria.login.viewCallback.ILoginByPwdViewCallback;

/**
 * Password login. All six values are sent as given, and loginType must be filled in full.
 */
public interface ILoginByPwdPresenter extends IBasePresenter<ILoginByPwdViewCallback>{
    /**
     * 登录
     * loginType 登录方式 java中必须完整填写
     * userName 用户名
     * pwd 密码
     * deviceId 设备ID
     * appVersion App版本
     * channel 渠道
     */
    void loginByPwd(String loginType, String userName, String pwd, String deviceId, String appVersion, String channel);
}
