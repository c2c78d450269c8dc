package cn.welraria.login.viewCallback;

import cn.welraria.login.model.ModMobileResult;

/**
 * 修改手机号页面接口
 */
public interface IModMobileNumberViewCallback {

    // 修改手机号成功
    void modMobileNumberSuccess(ModMobileResult modMobileResult);

    // 用户验证失败，跳转到登录重新登录
    void modMobileNumberError();

    // 手机号调用其他错误
    void modMobileNumberOtherError(String errorMsg);

}
