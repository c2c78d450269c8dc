package cn.welraria.login.viewCallback;

import cn.welraria.login.model.AddStudentInfoResult;
import cn.welraria.login.model.CheckPhoneNumberResult;

/**
 * 补充学生信息判断手机号页面接口
 */
public interface ICheckPhoneNumberViewCallback extends IBaseViewCallback {

    // 查询手机号结果错误
    void getCheckResultError(String errorMsg);
    // 查询手机号结果成功
    void getCheckResultSuccess(CheckPhoneNumberResult checkPhoneNumberResult);

    // 添加学生信息成功
    void addStudentInfoSuccess(AddStudentInfoResult addStudentInfoResult);
    // 添加学生信息错误
    void addStudentInfoError(String errorMsg);
}
