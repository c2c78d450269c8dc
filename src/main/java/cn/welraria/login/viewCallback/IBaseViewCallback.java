/*
 * Declares the error, empty and loading page states that extending interfaces inherit.
 */
package cn.welraria.login.viewCallback;

/**
 * 页面加载状态的基础回调接口
 */
public interface IBaseViewCallback {

    // 加载错误
    void onError();

    // 加载空
    void onEmpty();

    /**
     * Signals that a request is in progress.
     */
    void onLoading();

}
