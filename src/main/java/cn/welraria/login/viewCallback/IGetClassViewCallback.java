package cn.welraria.login.viewCallback;

import cn.welraria.login.model.GetClassResult;

/**
 * 补充学生信息页面接口
 */
public interface IGetClassViewCallback extends IBaseViewCallback {
    // 加载错误
    void onError(String errorMsg);
    // 加载成功
    void getClassSuccess(GetClassResult getClassResult);
}
