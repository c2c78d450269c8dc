package cn.welraria.login.presenter;

import cn.welraria.login.model.AddStudentInfoBody;
import cn.welraria.login.viewCallback.IAddStudentInfoViewCallback;

/**
 * Completes student info. The two lookups check for an existing student link: one at the final
 * binding step, one at phone verification.
 */
public interface IAddStudentInfoPresenter extends IBasePresenter<IAddStudentInfoViewCallback> {
    /**
     * 完善学生信息
     * @param addStudentInfoBody
     */
    void addStudentInfo(AddStudentInfoBody addStudentInfoBody);

    /**
     * 完善学生信息时查询是否已关联 学生角色
     * @param addStudentInfoBody 查询用
     * 最后一步绑定关联时用 已存在学生，是否继续添加
     * true 时 addStudentInfoBody 包含要传递的参数
     */
    void getHasRelateRole(AddStudentInfoBody addStudentInfoBody);
    /**
     * 第一步 手机验证时，验证手机号是否已关联
     */
    void getHasRelateRoleToVerify(AddStudentInfoBody addStudentInfoBody);
}
