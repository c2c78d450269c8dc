package cn.welraria.login.viewCallback;

import cn.welraria.login.model.VerifyMobileHasRegisterResult;

/**
 * 补充学生信息页面接口
 */
public interface IVerifyMobileHasRegisterViewCallback {
    // 加载
    void verifyMobileHasRegisterLoading();
    // 成功
    void verifyMobileHasRegisterSuccess(VerifyMobileHasRegisterResult verifyMobileHasRegisterResult);
    // 结果为空
    void verifyMobileHasRegisterEmpty();

    // 加载错误
    void verifyMobileHasRegisterError();
    // 结果其他错误
    void verifyMobileHasRegisterOtherError(String errorMsg);
}
