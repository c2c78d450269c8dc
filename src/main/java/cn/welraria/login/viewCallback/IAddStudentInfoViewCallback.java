/*
 * Declares the callbacks for the add-student-info screen. It inherits the loading-state hooks from
 * IBaseViewCallback and adds success, empty and error outcomes for adding a student and for two
 * student role queries.
 */
package cn.welraria.login.viewCallback;

import android.content.Intent;

import cn.welraria.login.model.AddStudentInfoResult;
import cn.welraria.login.model.CheckStudentInfoResult;

/**
 * 补充学生信息页面接口
 */
public interface IAddStudentInfoViewCallback extends IBaseViewCallback {
    /**
     * Reports a failed role query on the verification path, with the error text.
     */
    void getHasRelateRoleToVerifyError(String errorMsg);

    /**
     * Reports that the role query on the verification path found nothing, separate from
     * getHasRelateRoleEmpty.
     */
    void getHasRelateRoleToVerifyEmpty();

    // 加载刷新页面
    void upDataUi(Intent intent);

    // 进行手机验证
    void verifyMobile(String callingMobile);

    // 该手机号已被添加过
    void hasBeAddedByOther();

    // 已填加相同的学生
    void hasAddedSameStudent(String errorMsg);

    // 加载错误
    void addStudentInfoError(String errorMsg);
    // 加载成功
    void addStudentInfoSuccess(AddStudentInfoResult addStudentInfoResult);

    // 查询学生关联身份，查询成功
    void getHasRelateRoleToVerifySuccess(CheckStudentInfoResult checkStudentInfoResult);

    // 查询学生关联身份，查询结果为空
    void getHasRelateRoleEmpty();

    // 查询学生关联身份，查询错误
    void getHasRelateRoleError(String errorMsg);

    // 查询学生关联身份，查询成功
    void getHasRelateRoleSuccess(CheckStudentInfoResult getHasRelateRoleResult);

}
