/*
 * Presenter base that gathers subscriptions into one CompositeDisposable and disposes them all
 * when the presenter is destroyed.
 */
package cn.welraria.common.base;

import cn.welraria.common.base.basemvp.BaseMvpPresenter;
import cn.welraria.common.base.basemvp.IModel;
import cn.welraria.common.base.basemvp.IView;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public abstract class RxPresenter<V extends IView, M extends IModel> extends BaseMvpPresenter<V, M> {

    private CompositeDisposable mCompositeDisposable;

    public RxPresenter(V view, M model) {
        super(view, model);
        mCompositeDisposable = new CompositeDisposable();
    }

    @Override
    public void onDestroy() {
        // clear disposes every collected subscription but leaves the container usable. It runs
        // before the parent teardown.
        mCompositeDisposable.clear();
        super.onDestroy();
    }

    protected void collect(Disposable disposable) {
        // Null disposables are ignored.
        if (disposable == null) {
            return;
        }
        mCompositeDisposable.add(disposable);
    }

}
