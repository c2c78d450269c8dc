package cn.welraria.common.base.basemvp;

/**
 * Presenter 基类，持有 View 与 Model
 *
 * @param <V> View 的类型
 * @param <M> Model 的类型
 */
public class BaseMvpPresenter<V extends IView, M extends IModel> implements IPresenter {

    protected V mView;
    protected M mModel;

    public BaseMvpPresenter(V view, M model) {
        this.mView = view;
        this.mModel = model;
    }

    @Override
    public void onDestroy() {
    }
}
