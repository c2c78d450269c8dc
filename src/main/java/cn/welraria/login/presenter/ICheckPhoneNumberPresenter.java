/*
 * Contract for checking whether a phone number is registered and for continuing to add student
 * info, with callback registration inherited from IBasePresenter.
 */
package cn.welraria.login.presenter;

import cn.welraria.login.model.AddStudentInfoBody;
import cn.welraria.login.model.CheckPhoneNumberBody;
import cn.welraria.login.viewCallback.ICheckPhoneNumberViewCallback;

public interface ICheckPhoneNumberPresenter extends IBasePresenter<ICheckPhoneNumberViewCallback> {
    /**
     * 检查电话号码是否已经被注册：
     */
    void checkPhoneNumber(CheckPhoneNumberBody checkPhoneNumberBody);
    /**
     *
     * 是否继续添加
     */
    void addStudentInfo(AddStudentInfoBody addStudentInfoBody);
}
