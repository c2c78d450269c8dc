package cn.welraria.login.viewCallback;

import cn.welraria.login.model.LoginByCodeResult;

/**
 * 验证码登录页面接口
 */
public interface ILoginByCodeViewCallback extends IBaseViewCallback {
    // 验证码登录成功
    void loginByCodeSuccess(LoginByCodeResult loginByCodeResult, String mobileNumber);
    // 手机号验证码错误
    void loginByCodeErrorCode(String msg);
    // 验证码登录次数过多，不准登录
    void loginByCodeLimited(String msg);
}
