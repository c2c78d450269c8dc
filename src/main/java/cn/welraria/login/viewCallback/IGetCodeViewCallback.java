package cn.welraria.login.viewCallback;

import cn.welraria.login.model.GetCodeResult;

/**
 * 验证码界面接口
 */
public interface IGetCodeViewCallback extends IBaseViewCallback {

    // 加载成功
    void onGetCodeSuccess(GetCodeResult getCodeResult);
    // 请求太过频繁，显示返回的状态码提示信息
    void onTooFastRequest(String msg);
    // 请求超过上限，显示返回的状态码提示信息
    void onTooMuchTimes(String msg);
}
