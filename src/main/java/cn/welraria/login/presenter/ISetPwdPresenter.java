/*
 * Contract for submitting a SetPwdBody, with results reported to an ISetPwdViewCallback.
 */
package cn.welraria.login.presenter;

import cn.welraria.login.model.SetPwdBody;
import cn.welraria.login.viewCallback.ISetPwdViewCallback;

public interface ISetPwdPresenter extends IBasePresenter<ISetPwdViewCallback> {
    /**
     * 设置初始姓名和密码
     * @param setPwdBody
     */
    void setPwd(SetPwdBody setPwdBody);
}
