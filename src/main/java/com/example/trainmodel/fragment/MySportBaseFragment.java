package com.example.trainmodel.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import cn.welraria.common.base.basemvp.BaseMvpFragment;

import com.example.trainmodel.R;

/**
 * Stacks four state views in one container and shows exactly one at a time through setUpState.
 */
public abstract class MySportBaseFragment extends BaseMvpFragment {

    public enum State {NONE, LOADING, SUCCESS, ERROR, EMPTY}

    private FrameLayout mBaseContainer;

    // 状态UI
    private View mLoadingView;
    private View mSuccessView;
    private View mErrorView;
    private View mEmptyView;
    /**
     * NONE holds only until loadStateView sets the first real state.
     */
    private State currentState = State.NONE;

    private FrameLayout baseContainer;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Any root layout, including an override of loadRootView, must contain
        // base_data_container, or the addView calls fail on null.
        View fragmentRootView = loadRootView(inflater, container);
        mBaseContainer = fragmentRootView.findViewById(R.id.base_data_container);
        //加载状态View
        loadStateView(inflater, container);

        initView(fragmentRootView);
        initListener();
        // The presenter is created before loadData so the data request has a presenter to use.
        initPresenter();
        loadData();
        return fragmentRootView;
    }

    /**
     * 提供base_fragment根布局，子类可以重写用不同的根布局
     *
     * @param inflater  inflater
     * @param container container
     * @return root view of base_fragment layout
     */
    protected View loadRootView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.train_fragment_base_my_sport, container, false);
    }

    /**
     * 加载各种状态的View
     *
     * @param inflater  inflater
     * @param container container
     */
    private void loadStateView(LayoutInflater inflater, ViewGroup container) {
        //加载请求成功View xml
        mSuccessView = loadSuccessView(inflater, container);
        // In a FrameLayout later children draw on top. Visibility alone decides which view shows,
        // so the add order doesn't matter.
        mBaseContainer.addView(mSuccessView);

        //加载Loading View xml
        mLoadingView = loadLoadingView(inflater, container);
        mBaseContainer.addView(mLoadingView);

        //加载Empty View xml
        mEmptyView = loadEmptyView(inflater, container);
        mBaseContainer.addView(mEmptyView);

        //加载Error View xml
        mErrorView = loadErrorView(inflater, container);
        mBaseContainer.addView(mErrorView);
        //设置状态
        setUpState(State.SUCCESS);
    }

    /**
     * 设置页面状态
     *
     * @param state 状态
     */
    public void setUpState(State state) {
        // Valid only after loadStateView. Before that the four views are null and this throws.
        currentState = state;
        mSuccessView.setVisibility(currentState == State.SUCCESS ? View.VISIBLE : View.GONE);
        mLoadingView.setVisibility(currentState == State.LOADING ? View.VISIBLE : View.GONE);
        mErrorView.setVisibility(currentState == State.ERROR ? View.VISIBLE : View.GONE);
        mEmptyView.setVisibility(currentState == State.EMPTY ? View.VISIBLE : View.GONE);
    }

    /**
     * 实际业务实现的SuccessView
     *
     * @param inflater  inflater
     * @param container container
     * @return 请求成功的SuccessView
     */
    protected View loadSuccessView(LayoutInflater inflater, ViewGroup container) {
        // Inflated without attaching, because loadStateView adds it to the container itself.
        return inflater.inflate(getSuccessViewId(), container, false);
    }

    /**
     * @param inflater  inflater
     * @param container container
     * @return root view of loading layout
     */
    protected View loadLoadingView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.train_fragment_data_loading_view, container, false);
    }

    /**
     * @param inflater  inflater
     * @param container container
     * @return root view of empty layout
     */
    protected View loadEmptyView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.train_fragment_data_empty_view, container, false);
    }

    /**
     * @param inflater  inflater
     * @param container container
     * @return root view of error layout
     */
    protected View loadErrorView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.train_fragment_data_error_view, container, false);
    }

    /**
     * 获取success_layout布局id
     *
     * @return success_layout布局id
     */
    protected abstract int getSuccessViewId();

    /**
     * 实例化View
     *
     * @param rootView 根布局
     */
    protected abstract void initView(View rootView);

    /**
     * 初始化监听器
     */
    protected abstract void initListener();

    /**
     * 初始化功能相关
     */
    protected abstract void initPresenter();

    /**
     * 请求数据
     */
    protected abstract void loadData();
}
