/*
 * Generic contract for attaching and detaching one view callback of type T.
 */
package cn.welraria.login.presenter;

public interface IBasePresenter<T> {
    /**
     * 注册 viewCallback
     */
    void registerViewCallback(T viewCallback);

    /**
     * 取消注册 viewCallback
     */
    void unregisterViewCallback(T viewCallback);
}
