package cn.welraria.login.viewCallback;

import cn.welraria.login.model.SetPwdResult;

/**
 * 设置密码页面接口
 */
public interface ISetPwdViewCallback extends IBaseViewCallback {

    // 设置密码成功
    void setPwdSuccess(SetPwdResult setPwdResult);

}
