/*
 * Contract for the related-exerciser query, with callback registration inherited from
 * IBasePresenter.
 */
package cn.welraria.login.presenter;

import cn.welraria.login.viewCallback.IGetHasRelateExerciserViewCallback;

public interface IGetHasRelateExerciserPresenter extends IBasePresenter<IGetHasRelateExerciserViewCallback> {
    /**
     * 登录后获取是否绑定 运动爱好者
     */
    void getHasRelateExerciser();
}
