package cn.welraria.common.base.basemvp;

/**
 * Presenter 接口，定义生命周期销毁 Presenter 等操作
 */
public interface IPresenter {

    /**
     * 销毁 presenter
     */
    void onDestroy();
}
