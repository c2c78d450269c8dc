package cn.welraria.common.base.basemvp;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

/**
 * Fragment MVP 基类，负责在Fragment的生命周期中生成，销毁presenter
 *
 * @param <P> Presenter 的类型
 */
public abstract class BaseMvpFragment<P extends IPresenter> extends Fragment {

    /** Presenter 对象 */
    protected P mPresenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A presenter already in the field is kept; createPresenter is called only while the field
        // is null.
        if (mPresenter == null) {
            mPresenter = createPresenter();
        }
    }

    /**
     * The presenter's onDestroy runs before super.onDestroy, while the fragment is still in its
     * pre-destroy state.
     */
    @Override
    public void onDestroy() {
        mPresenter.onDestroy();
        super.onDestroy();
    }

    /**
     * 创建 Presenter 的对象
     *
     * @return presenter
     */
    protected abstract P createPresenter();
}
