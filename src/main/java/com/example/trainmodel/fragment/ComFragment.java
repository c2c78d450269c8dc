/*
 * Shows a paged, vertical list of combination sports inside a pull-to-refresh layout and opens a
 * route when an item is tapped. Loading goes through ComPresenter: the fragment sets the
 * presenter's public page and dataSize fields and calls getComSport. The presenter then calls the
 * IComContract.View methods here to deliver items, show or dismiss the progress dialog and end the
 * refresh or load-more animation. The first load waits until the fragment is visible to the user,
 * so a page that is off screen fetches nothing at first.
 */
package com.example.trainmodel.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import cn.welraria.common.base.basemvp.BaseMvpFragment;
import cn.welraria.common.bean.sportItem.SportItemBean;
import cn.welraria.common.bean.sportItem.TotalSport;
import cn.welraria.common.dialog.SquareProgressDialog;

import com.alibaba.android.arouter.launcher.ARouter;
import com.example.trainmodel.R;
import com.example.trainmodel.adapter.NewComSportAdapter;
import com.example.trainmodel.contract.IComContract;
import com.example.trainmodel.model.ComModel;
import com.example.trainmodel.presenter.ComPresenter;
import com.example.trainmodel.util.SpaceItemDecoration;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.footer.LoadingView;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;

import java.util.ArrayList;
import java.util.List;

public class ComFragment extends BaseMvpFragment<ComPresenter> implements IComContract.View {
    private TabLayout tabLayout;
    public static final String TAG = "ComFragment";
    private View root;
    private ViewPager viewPager;
    private SquareProgressDialog dialog;
    private TwinklingRefreshLayout refreshDoing;
    private NewComSportAdapter newComSportAdapter;
    private RecyclerView rvCom;
    /**
     * The adapter is built on this same list object, so changing it and then calling
     * notifyDataSetChanged updates the rows; item clicks also read from it by position.
     */
    private List<SportItemBean> mlist = new ArrayList<>();
    /**
     * Lazy loading flag: true once init has built the view without loading, and cleared after a
     * visibility-triggered load so that load happens once.
     */
    private Boolean isViewPrepared = false;
    /**
     * True for pull-to-refresh and false for load-more; it picks which animation hideLayout and
     * onDialogDismiss end. On the first load it is still false, so finishLoadmore is used.
     */
    private Boolean isRefreshOrLoadMore = false;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This can run before onCreateView; the flag is false then, so nothing loads until init
        // has set it.
        if (getUserVisibleHint() && isViewPrepared) {
            mPresenter.getComSport();
            isViewPrepared = false;
        }
    }

    @Override
    protected ComPresenter createPresenter() {
        return new ComPresenter(this, new ComModel());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        root = inflater.inflate(R.layout.train_fragment_com, container, false);
        dialog = new SquareProgressDialog();
        dialog.isCancelable();
        init();
        initListener();
        return root;
    }

    private void init() {
        rvCom = root.findViewById(R.id.rv_com);
        refreshDoing = root.findViewById(R.id.refresh_layout);
        SinaRefreshView headerView = new SinaRefreshView(getActivity());
        headerView.setPullDownStr("下拉立即刷新");
        headerView.setReleaseRefreshStr("松开立即刷新");
        headerView.setRefreshingStr("正在刷新数据中");
        refreshDoing.setHeaderView(headerView);
        LoadingView loadingView = new LoadingView(getActivity());
        refreshDoing.setBottomView(loadingView);
        refreshDoing.setEnableLoadmore(true);//允许加载更多
        refreshDoing.setEnableRefresh(true);
        refreshDoing.setBottomHeight(20);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity(),
                RecyclerView.VERTICAL, false);
        rvCom.setLayoutManager(manager);
        // The spacing decoration is added only when none is present, so it is never added twice.
        if (rvCom.getItemDecorationCount() == 0) {
            rvCom.addItemDecoration(new SpaceItemDecoration(0, 0));
        }
        newComSportAdapter = new NewComSportAdapter(mlist, getActivity());
        rvCom.setAdapter(newComSportAdapter);
        // Loads now when the page is already visible (the pager's current page); otherwise
        // setUserVisibleHint loads once the flag is set.
        mPresenter.page = 1;
        // Resetting to page 1 makes getComSportSuccess clear the list before adding the first
        // results.
        mPresenter.dataSize = 0;
        if (getUserVisibleHint()) {
            mPresenter.getComSport();
        }
        // If the page was visible it has just loaded, so the flag stays false; if hidden, it
        // becomes true and the next visible hint loads once.
        isViewPrepared = !getUserVisibleHint();
    }

    private void initRefreshAndLoadMore() {//下拉刷新和上拉加载更多
        refreshDoing.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                //获取刷新数据
                mPresenter.page = 1;
                // A refresh restarts at page 1, so the results replace the list rather than being
                // added to it.
                mPresenter.dataSize = 0;
                isRefreshOrLoadMore = true;
                mPresenter.getComSport();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                //加载更多数据
                mPresenter.page = mPresenter.page + 1;

                isRefreshOrLoadMore = false;
                mPresenter.getComSport();
            }
        });
    }

    private void initListener() {
        initRefreshAndLoadMore();
        newComSportAdapter.setOnItemClickListener(new NewComSportAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The tapped item is sent as a JSON string extra to the route, so position must
                // still index the current list.
                ARouter.getInstance().build("/train/com")
                        .withString("componentsListJson", new Gson().toJson(mlist.get(position)))
                        .navigation();
            }
        });
    }

    /**
     * @describe：组合运动
     */
    @Override
    public void inflateComSport(List<TotalSport> totalSports) {
    //暂时废弃暂时废弃
    }
    @Override
    public void getComSportSuccess(List<SportItemBean> SportItems) {
        // Page 1 replaces the list and later pages append to it: with 10 items per page, dataSize
        // goes 10 then 20. On page 1 an empty result leaves the list empty.
        if (mPresenter.page == 1) {
            mlist.clear();
        }
        mlist.addAll(SportItems);
        mPresenter.dataSize = mlist.size();
        newComSportAdapter.notifyDataSetChanged();
    }

    /**
     * Ends whichever animation matches the last request type.
     */
    @Override
    public void hideLayout() {
        if (isRefreshOrLoadMore) {
            refreshDoing.finishRefreshing();
        } else {
            refreshDoing.finishLoadmore();
        }
    }

    @Override
    public void onDialogShow() {
        // No popup is shown while the host activity is finishing.
        if (dialog != null && !getActivity().isFinishing()) {
            dialog.popup(getActivity());
        }
    }

    @Override
    public void onDialogDismiss() {
        if (dialog != null && !getActivity().isFinishing()) {
            dialog.dismiss();
            // Besides hiding the dialog, this ends the refresh or load-more animation, so the list
            // does not stay in its loading state.
            if (isRefreshOrLoadMore) {
                refreshDoing.finishRefreshing();
            } else {
                refreshDoing.finishLoadmore();
            }
        }
    }
}
