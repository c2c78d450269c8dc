package cn.welraria.login.viewCallback;

import cn.welraria.login.model.GetSchoolResult;

/**
 * 补充学生信息页面接口
 */
public interface IGetSchoolViewCallback {

    // 加载数据错误 根据code
    void getSchoolByCodeError(String errorMsg);

    // 加载成功 根据code
    void getSchoolByCodeSuccess(GetSchoolResult getSchoolResult);

    // 加载 根据code
    void getSchoolByCodeLoading();

    // 加载数据为空 根据code
    void getSchoolByCodeEmpty();

    // 加载数据错误 根据schoolName
    void getSchoolBySearchError(String errorMsg);

    // 加载成功 根据schoolName
    void getSchoolBySearchSuccess(GetSchoolResult getSchoolResult);

    // 加载 根据schoolName
    void getSchoolBySearchLoading();

    // 加载数据为空 根据schoolName
    void getSchoolBySearchEmpty();
}
