package cn.welraria.login.viewCallback;

import cn.welraria.login.model.GetHasRelateExerciserResult;

/**
 * 补充学生信息页面接口
 */
public interface IGetHasRelateExerciserViewCallback {

    // 获取跟用户关联的学生信息，查询错误
    void getHasRelateExerciserError();

    // 获取跟用户关联的学生信息，其他错误，以及返回的错误信息
    void getHasRelateExerciserOtherError(String errorMsg);

    // 获取跟用户关联的学生信息成功，同时返回查询结果
    void getHasRelateExerciserSuccess(GetHasRelateExerciserResult getHasRelateExerciserResult);
}
