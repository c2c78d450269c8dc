package cn.welraria.login.viewCallback;

import cn.welraria.login.model.LoginByPwdResult;

/**
 * 密码登录页面接口
 */
public interface ILoginByPwdViewCallback extends IBaseViewCallback {

    // 密码登录成功
    void loginByPwdSuccess(LoginByPwdResult loginByPwdResult, String mobileNumber, String pwd);
    // 密码错误
    void loginByPwdErrorPwd(String msg);

    // 密码登录次数过多，不准登录
    void loginByPwdLocked(String msg);

    // 该用户没有登录权限，不存在 or 被删除或 or 停用
    void loginByPwdNoUser(String msg);

    // 登录错误
    void loginByPwdOtherError(String msg);
}
