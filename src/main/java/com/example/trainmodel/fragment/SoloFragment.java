/*
 * Shows a row of sport tags above a two-column grid of sport items, with pull-to-refresh and
 * load-more, and opens an item's detail route when one is tapped. onCreateView builds the tag list
 * with a "热门" placeholder first, then asks the presenter for tags (getSoloSport) and items
 * (getSingleSport), but only if the fragment is already visible. Otherwise setUserVisibleHint does
 * this the first time the fragment becomes visible. Paging state lives in the presenter fields
 * page, total, dataSize and type, which refresh and tag clicks reset before a new request.
 * getBottomSuccess appends each delivered batch to sportList, the list the grid adapter was built
 * on.
 */
package com.example.trainmodel.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.welraria.common.base.basemvp.BaseMvpFragment;
import cn.welraria.common.bean.sportItem.HotExerciseProjects;
import cn.welraria.common.bean.sportItem.SportItemBean;
import cn.welraria.common.dialog.SquareProgressDialog;
import cn.welraria.common.util.ViewUtil;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.example.trainmodel.R;
import com.example.trainmodel.adapter.NewSelfSelectSportAdapter;
import com.example.trainmodel.adapter.SoloTagAdapter;
import com.example.trainmodel.bean.TopTagBean;
import com.example.trainmodel.contract.ISoloContract;
import com.example.trainmodel.model.SoloModel;
import com.example.trainmodel.presenter.SoloPresenter;
import com.example.trainmodel.util.SpaceItemDecoration;
import com.example.trainmodel.util.SpaceItemDecorationNew;
import com.google.gson.Gson;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.footer.LoadingView;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 *	自由搭配模块
 */
public class SoloFragment extends BaseMvpFragment<SoloPresenter> implements ISoloContract.View, NewSelfSelectSportAdapter.OnItemClickListener {
    public static final String TAG = "SoloFragment";
    private View root;
    private RecyclerView rvTag, rvSolo;
    private SoloTagAdapter soloTagAdapter;
    private NewSelfSelectSportAdapter newSoloSportAdapter;
    private SquareProgressDialog dialog;
    /**
     * Cleared and appended in place; the grid adapter was constructed with this list and is
     * notified after each change.
     */
    private List<HotExerciseProjects> sportList = new ArrayList<>();
    private TwinklingRefreshLayout twinkRefresh;
    private List<TopTagBean.DataBean> topTagBeans;
    /**
     * Set true only by initData when the view was built while hidden, so setUserVisibleHint can
     * load once after the views exist; it is cleared after that load.
     */
    private Boolean isViewPrepared = false;
    private Integer tagPosiition = -1;
    /**
     * True after a pull-to-refresh and false after a load-more; getBottomSuccess uses it to stop
     * the matching animation.
     */
    private Boolean isRefreshOrLoadMore = false;

    @Override
    protected SoloPresenter createPresenter() {
        return new SoloPresenter(this,new SoloModel());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        root = inflater.inflate(R.layout.train_fragment_solo,container,false);
        dialog = new SquareProgressDialog();
        dialog.isCancelable();
        init();
        initData();
        initListener();
        return root;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        //判断标签是否显示，和数据适配器内的数据大小来判断是否去请求标签
        if (getUserVisibleHint()&&isViewPrepared){
            // A list of size 1 holds only the "热门" placeholder, meaning no tags have arrived yet,
            // so it is rebuilt and tags are requested again; a loaded tag row is kept.
            if (topTagBeans==null || topTagBeans.size()<=1){
                topTagBeans=new ArrayList<>();
                topTagBeans.add(new TopTagBean.DataBean("red","热门"));
                soloTagAdapter.setData(topTagBeans);
                mPresenter.getSoloSport();
            }
            // Items are requested on every such first show, even when the tags were already
            // present.
            mPresenter.getSingleSport();
            // Clearing the flag makes later visibility changes skip this block.
            isViewPrepared=false;
        }
    }

    /**
     * 初始化刷新和加载更多的方法
     * */
    private void initRefreshAndLoadMore() {
        twinkRefresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // Marks the request as a refresh so getBottomSuccess calls finishRefreshing.
                isRefreshOrLoadMore = true;
                mPresenter.page=1; //恢复到起始页
                sportList.clear();// 刷新的时候清除列表数据
                newSoloSportAdapter.notifyDataSetChanged();
                mPresenter.dataSize=0;// 恢复默认的数据大小
                // total goes back to 1 along with page and dataSize, the same reset a tag click
                // performs, so the request starts from a fresh first page.
                mPresenter.total = 1;
                mPresenter.getSingleSport();
            }
            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // Page fields are left as they are, so the next batch is appended after the items
                // already shown.
                isRefreshOrLoadMore = false;
                // The presenter has already moved page on when the last request started.
                mPresenter.getSingleSport();
            }
        });
    }

    /**
     * 初始化
     * */
    private void init() {
        rvTag = root.findViewById(R.id.rv_tag);
        rvSolo = root.findViewById(R.id.rv_solo);
        twinkRefresh = root.findViewById(R.id.refresh_layout);
        //刷新头部
        SinaRefreshView headerView = new SinaRefreshView(getActivity());
        twinkRefresh.setHeaderView(headerView);
        //加载更多的样式
        LoadingView footerView = new LoadingView(getActivity());
        twinkRefresh.setBottomView(footerView);
        twinkRefresh.setEnableLoadmore(true);
        twinkRefresh.setEnableRefresh(true);
        twinkRefresh.setBottomHeight(20);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(),RecyclerView.HORIZONTAL,false);
        rvTag.setLayoutManager(layoutManager);
        // The count check keeps a second spacing decoration from stacking on the same
        // RecyclerView.
        if(rvTag.getItemDecorationCount()==0){
            // Converts 20dp and 16dp to pixels for this screen; requireNonNull throws if the
            // fragment has no activity.
            int mSpace = ViewUtil.dip2px(Objects.requireNonNull(getActivity()), 20f);
            int bottom = ViewUtil.dip2px(Objects.requireNonNull(getActivity()), 16f);
            rvTag.addItemDecoration(new SpaceItemDecorationNew(bottom,0, mSpace));
        }
        soloTagAdapter = new SoloTagAdapter();
        rvTag.setAdapter(soloTagAdapter);

        LinearLayoutManager layoutManager2 = new LinearLayoutManager(getActivity(),RecyclerView.HORIZONTAL,false);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        // Items are laid out two per row.
        rvSolo.setLayoutManager(gridLayoutManager);
        if(rvSolo.getItemDecorationCount()==0){
            rvSolo.addItemDecoration(new SpaceItemDecoration(8, 15));
        }
        newSoloSportAdapter = new NewSelfSelectSportAdapter(getActivity(), sportList);
        // Item taps on the grid come back to onItemView.
        newSoloSportAdapter.setOnItemClickListener(this);
        rvSolo.setAdapter(newSoloSportAdapter);
    }

    /**
     * 初始化数据适配器
     */
    private void initData() {
        // When the fragment is already visible at view creation, tags and items load now; the
        // placeholder is added first so fetched tags follow it.
        if (getUserVisibleHint()){
            topTagBeans=new ArrayList<>();
            topTagBeans.add(new TopTagBean.DataBean("red","热门"));
            soloTagAdapter.setData(topTagBeans);
            mPresenter.getSoloSport();
            mPresenter.getSingleSport();
        }
        // The flag stays true only when the fragment is hidden, so that setUserVisibleHint loads
        // later instead.
        isViewPrepared=!getUserVisibleHint();
    }

    private void initListener() {
        initRefreshAndLoadMore();
        soloTagAdapter.setOnItemClickListener(new SoloTagAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(String type) {
                // A tag tap switches the presenter's type and resets page to 1, total to 1 and
                // dataSize to 0, then empties the grid before requesting the new type's first
                // batch. The refresh flag is not touched, so the finish call in getBottomSuccess
                // follows the last gesture.
                soloTagAdapter.notifyDataSetChanged();
                mPresenter.type = type;
                mPresenter.page = 1;
                mPresenter.total = 1;
                mPresenter.dataSize = 0;
                sportList.clear();
                newSoloSportAdapter.notifyDataSetChanged();
                mPresenter.getSingleSport();
            }
        });
    }


    /**
     * 填充顶部标签
     * @param list 标签列表数据
     */
    @Override
    public void inflateSoloSport(List<TopTagBean.DataBean> list) {
        // Tags are appended after the "热门" placeholder, so it stays first. If the list has not
        // been built yet, or the request failed (null), they are dropped.
        if (topTagBeans!=null && list!=null){
            topTagBeans.addAll(list);
            soloTagAdapter.setData(topTagBeans);
        }
    }

    @Override
    public void onDialogShow() {
        // Popup and dismiss are skipped once the activity is finishing.
        if (null != dialog && !getActivity().isFinishing()) {
            dialog.popup(getActivity());
        }
    }

    @Override
    public void onDialogDismiss() {
        if (null != dialog && !getActivity().isFinishing()) {
            dialog.dismiss();
        }
    }

    /**
     * 获取到热门项目数据
     * @param list 热门项目列表数据
     */
    @Override
    public void getBottomSuccess(List<HotExerciseProjects> list) {
        // The animation is stopped even when list is null; a null list leaves the items and
        // dataSize unchanged. Example: with 10 items shown, a batch of 10 sets dataSize to 20.
        if (isRefreshOrLoadMore){
            twinkRefresh.finishRefreshing();
        }else {
            twinkRefresh.finishLoadmore();
        }
        if (list != null) {
            sportList.addAll(list);
            mPresenter.dataSize = sportList.size();
            newSoloSportAdapter.notifyDataSetChanged();
        }
    }


    /**
     * 跳转到单个自由搭配
     * @param bean projectItemBean
     */
    @Override
    public void onItemView(SportItemBean bean) {
        // The tapped item is serialized with Gson and passed as the string extra
        // "singleSportItemJson" to the "/home/singleSport" route, so the receiver must parse the
        // same JSON shape.
        Postcard build = ARouter.getInstance().build("/home/singleSport");
        Gson gson = new Gson();
        String singleSportItemJson = gson.toJson(bean);
        build.withString("singleSportItemJson", singleSportItemJson).navigation();
    }

}
