/*
 * Provides a base Fragment that stacks four views, for success, loading, empty and error, inside
 * one FrameLayout and shows only the one matching the current State. onCreateView fixes the order
 * of setup: inflate the root, find the container, add the state views, then call the subclass
 * hooks initView, initListener, initPresenter and loadData. Subclasses supply the success layout
 * id and switch views by calling setUpState.
 */
package cn.welraria.calendarmodel.calendar.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import cn.welraria.calendarmodel.R;

public abstract class MySportBaseFragment extends Fragment {
    /**
     * NONE is only the initial value of currentState; loadStateView switches to SUCCESS before any
     * subclass hook runs.
     */
    public enum State {
        NONE,// 0 什么状态
        LOADING, // 1 加载状态
        SUCCESS, // 2 数据加载成功
        ERROR,  // 3 数据加载失败
        EMPTY //4 数据为空
    }
    private View mSuccessView;

    private View mLoadingView;

    private FrameLayout baseContainer;

    private View mErrorView;

    private View mEmptyView;

    private FrameLayout mBaseContainer;

    private State currentState = State.NONE;


    @Override
    public View onCreateView(LayoutInflater inflater,  ViewGroup container,  Bundle savedInstanceState) {
        // 先加载根视图，然后往根视图里添加其他视图
        View rootView = loadRootView(inflater,container);

        // Must be found before loadStateView, which adds every state view to this container; any
        // root layout from loadRootView must contain base_data_container.
        mBaseContainer = rootView.findViewById(R.id.base_data_container);
        // 加载各种不同状态的view
        loadStateView(inflater, container);
        // The subclass hooks run after the state views exist, so they may call setUpState;
        // loadData comes last, after the listeners and presenter are set up.
        initView(rootView);
        initListener();
        initPresenter();
        loadData();
        return rootView;
    }

    protected View loadRootView(LayoutInflater inflater, ViewGroup container) {
        return  inflater.inflate(R.layout.fragment_base_my_sport, container, false);
    }

    /**
     * 加载不同状态视图
     */
    private void loadStateView(LayoutInflater inflater, ViewGroup container) {
        // All four views are added to the FrameLayout and overlap; visibility alone decides which
        // one shows.
        mSuccessView = loadSuccessView(inflater, container);
        mBaseContainer.addView(mSuccessView);



        mLoadingView = loadLoadingView(inflater, container);
        mBaseContainer.addView(mLoadingView);

        mEmptyView = loadEmptyView(inflater, container);
        mBaseContainer.addView(mEmptyView);

        mErrorView = loadErrorView(inflater, container);
        mBaseContainer.addView(mErrorView);
        // 默认状态为加载成功
        setUpState(State.SUCCESS);
    }

    /**
     * Only valid after onCreateView has built the views, since all four are dereferenced. Each
     * view is shown when its State matches and set to GONE otherwise, so NONE hides all four.
     */
    public void setUpState(State state) {
        currentState = state;
        mSuccessView.setVisibility(currentState == State.SUCCESS ? View.VISIBLE : View.GONE);
        mLoadingView.setVisibility(currentState == State.LOADING ? View.VISIBLE : View.GONE);
        mErrorView.setVisibility(currentState == State.ERROR ? View.VISIBLE : View.GONE);
        mEmptyView.setVisibility(currentState == State.EMPTY ? View.VISIBLE : View.GONE);
    }

    protected View loadSuccessView(LayoutInflater inflater, ViewGroup container) {
        int successViewId = getSuccessViewId();
        return inflater.inflate(successViewId, container, false);
    }

    protected View loadLoadingView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_data_loading_view, container, false);
    }

    protected View loadEmptyView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_data_empty_view, container, false);
    }

    protected View loadErrorView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_data_error_view, container, false);
    }

    /**
     * Layout resource inflated as the success view, without attaching it to the parent.
     */
    protected abstract int getSuccessViewId();

    protected abstract void initView(View rootView);

    protected abstract void initListener();

    protected abstract void initPresenter();

    protected abstract void loadData();

}
