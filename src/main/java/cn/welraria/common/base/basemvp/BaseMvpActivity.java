/*
 * Ties a presenter's lifetime to the activity: onCreate gets one from the subclass's
 * createPresenter, and onDestroy calls the presenter's onDestroy before dropping the reference.
 */
package cn.welraria.common.base.basemvp;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Activity MVP 基类，负责在Activity的生命周期中生成，销毁presenter
 *
 * @param <P> Presenter 的类型
 */
public abstract class BaseMvpActivity<P extends IPresenter> extends AppCompatActivity {

    /** presenter */
    protected P mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The null check keeps a presenter already assigned before this point instead of replacing
        // it.
        if (mPresenter == null) {
            mPresenter = createPresenter();
        }
    }

    @Override
    protected void onDestroy() {
        // Expects createPresenter to have returned a non-null presenter.
        mPresenter.onDestroy();
        mPresenter = null;
        super.onDestroy();
    }

    /**
     * 创建 Presenter 的对象
     *
     * @return presenter
     */
    protected abstract P createPresenter();
}
