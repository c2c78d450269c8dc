/*
 * Shows the user's training plans in two switchable tabs: an ongoing list and a completed list
 * grouped by year, each fed by its own presenter that reports back through this fragment's
 * callbacks. initView builds the views and the pull-to-refresh layouts, initPresenter registers
 * the fragment with both presenters, and loadData sends the first request for each list. Every
 * callback updates an empty flag and a network-error flag for its tab, then re-applies whichever
 * tab isDoing selects through switchToDoing or switchToDone. Those two methods read the flags to
 * choose between the list, the shared empty page and the shared error page. Page counters go up
 * before each load-more request and go back down, never below 1, when a load-more fails or brings
 * nothing.
 */
package cn.welraria.calendarmodel.calendar.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.welraria.calendarmodel.R;
import cn.welraria.calendarmodel.calendar.adapter.RvPlanDoingAdapter;
import cn.welraria.calendarmodel.calendar.adapter.RvPlanDoneAdapter;
import cn.welraria.calendarmodel.calendar.groupRV.GroupItemDecoration;
import cn.welraria.calendarmodel.calendar.groupRV.GroupRecyclerView;
import cn.welraria.calendarmodel.calendar.model.GetCompletedPlansResult;
import cn.welraria.calendarmodel.calendar.model.GetOngoingPlansResult;
import cn.welraria.calendarmodel.calendar.model.GetPlansBody;
import cn.welraria.calendarmodel.calendar.presenter.Impl.GetCompletedPlansPresenterImpl;
import cn.welraria.calendarmodel.calendar.presenter.Impl.GetOngoingPlansPresenterImpl;
import cn.welraria.calendarmodel.calendar.utils.LogUtils;
import cn.welraria.calendarmodel.calendar.utils.ToastUtils;
import cn.welraria.calendarmodel.calendar.viewCallback.IGetCompletedPlansViewCallback;
import cn.welraria.calendarmodel.calendar.viewCallback.IGetOngoingPlansViewCallback;
import cn.welraria.common.SharedPreferences.SharedPreferencesBox;
import cn.welraria.common.SharedPreferences.SharedPreferencesDelegate;
import cn.welraria.common.dialog.SquareProgressDialog;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.footer.LoadingView;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements both presenters' view callbacks and the ongoing adapter's click listener, so each
 * presenter result and each row tap arrives as a method call on this fragment.
 */
public class MyPlanFragment extends MySportBaseFragment implements IGetOngoingPlansViewCallback, IGetCompletedPlansViewCallback, RvPlanDoingAdapter.onItemClickListener {

    private LinearLayout llDoing;
    private LinearLayout llDone;
    private TextView tvPlanDoing;
    private TextView tvPlanDone;
    private ImageView ivDoing;
    private ImageView ivDone;
    private RecyclerView rvPlanDoing;
    private RvPlanDoingAdapter rvPlanDoingAdapter;
    /**
     * True while the ongoing tab is selected. It starts true, so the ongoing tab is shown first.
     * Every data callback reads it to re-render the visible tab, not the tab whose data just
     * arrived.
     */
    private boolean isDoing = true;
    private GroupRecyclerView rvPlanDone;
    private RvPlanDoneAdapter rvPlanDoneAdapter;
    private GetOngoingPlansPresenterImpl getOngoingPlansPresenter;
    private GetCompletedPlansPresenterImpl getCompletedPlansPresenter;
    /**
     * The empty page and the error page below are shared by both tabs. Only the per-tab flags at
     * the end of this field list decide which of them the current tab shows.
     */
    private RelativeLayout rlEmpty;
    private RelativeLayout rlNetError;
    private TwinklingRefreshLayout refreshDoing;
    private TwinklingRefreshLayout refreshDone;
    private Button btnReload;
    private GetPlansBody getOnGoingPlansBody;
    private GetPlansBody getCompletePlansBody;
    /**
     * Null until loadData first runs. The refresh and load-more handlers return early while it is
     * null.
     */
    private Integer goingPage;
    private Integer completePage;
    /**
     * Shown by the initial-load "loading" callback of either presenter and closed by the final
     * callback of either one.
     */
    private SquareProgressDialog loadingDialog;
    /**
     * Each tab keeps its own empty and error pair. Switching tabs can then show the right shared
     * page without another request.
     */
    private boolean isDoingEmpty = false;
    private boolean isDoingNetError = false;
    private boolean isDoneEmpty = false;
    private boolean isDoneNetError = false;

    @Override
    protected int getSuccessViewId() {
        return R.layout.fragment_my_plan;
    }

    @Override
    protected void initView(View view) {

        // Created before anything else here. Loading callbacks that arrive before initView find it
        // null and skip the popup.
        loadingDialog = SquareProgressDialog.newInstance();

        llDoing = view.findViewById(R.id.ll_plan_doing);
        llDone = view.findViewById(R.id.ll_plan_done);
        ivDoing = view.findViewById(R.id.iv_plan_doing);
        ivDone = view.findViewById(R.id.iv_plan_done);
        tvPlanDoing = view.findViewById(R.id.tv_plan_doing);
        tvPlanDone = view.findViewById(R.id.tv_plan_done);

        rvPlanDoing = view.findViewById(R.id.rv_plan_doing);
        rvPlanDoing.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvPlanDoingAdapter = new RvPlanDoingAdapter();
        rvPlanDoingAdapter.setOnItemClickListener(this);
        rvPlanDoing.setAdapter(rvPlanDoingAdapter);

        rvPlanDone = view.findViewById(R.id.rv_plan_done);
        rvPlanDone.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvPlanDone.addItemDecoration(new GroupItemDecoration());
        rvPlanDoneAdapter = new RvPlanDoneAdapter(getActivity());
        rvPlanDone.setAdapter(rvPlanDoneAdapter);

        rlEmpty = view.findViewById(R.id.rl_my_plan_empty);
        rlEmpty.setVisibility(View.GONE);

        rlNetError = view.findViewById(R.id.rl_network_error_my_plan);
        rlNetError.setVisibility(View.GONE);
        btnReload = view.findViewById(R.id.btn_reload_my_plan);
        // The reload button runs the whole initial load again. It builds new request bodies but
        // keeps the current page counters.
        btnReload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadData();
            }
        });

        refreshDoing = view.findViewById(R.id.refresh_doing);
        SinaRefreshView headerView = new SinaRefreshView(getActivity());
        headerView.setPullDownStr("下拉立即刷新");
        headerView.setReleaseRefreshStr("松开立即刷新");
        headerView.setRefreshingStr("正在刷新数据中");
        LoadingView bottomView = new LoadingView(getActivity());
        refreshDoing.setHeaderView(headerView);
        refreshDoing.setBottomView(bottomView);
        // Pull-down refresh and pull-up load-more are both on for the ongoing tab.
        refreshDoing.setEnableLoadmore(true);
        refreshDoing.setEnableRefresh(true);

        refreshDone = view.findViewById(R.id.refresh_done);
        SinaRefreshView headerView1 = new SinaRefreshView(getActivity());
        headerView1.setPullDownStr("下拉立即刷新");
        headerView1.setReleaseRefreshStr("松开立即刷新");
        headerView1.setRefreshingStr("正在刷新数据中");
        LoadingView bottomView1 = new LoadingView(getActivity());
        refreshDone.setHeaderView(headerView1);
        refreshDone.setBottomView(bottomView1);
        // Both gestures are off for the completed tab, so the listeners set on refreshDone in
        // initRefreshAndLoadMore do not fire while these flags stay false.
        refreshDone.setEnableLoadmore(false);
        refreshDone.setEnableRefresh(false);

        initRefreshAndLoadMore();

    }

    /**
     * Wires the pull-down and pull-up handlers for both tabs. Each handler returns early until
     * loadData has created the matching request body and page counter.
     */
    private void initRefreshAndLoadMore() {

        refreshDoing.setOnRefreshListener(new RefreshListenerAdapter() {

            //刷新
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                //下拉刷新
                if (getOnGoingPlansBody == null)
                    return;
                if (goingPage == null)
                    return;
                // The request body object is reused across calls, so the page has to be written
                // into it before every request. Refresh always asks for page 1, and the counter is
                // reset once that page replaces the list.
                getOnGoingPlansBody.setPage(1);
                if (getOngoingPlansPresenter != null) {
                    getOngoingPlansPresenter.refreshMoreOngoingPlans(getOnGoingPlansBody);
                }
            }

            //加载更多
            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                //上拉加载更多
                if (getOnGoingPlansBody == null)
                    return;
                if (goingPage == null)
                    return;
                // The counter moves forward before the request is sent. Example: after loadData,
                // goingPage is 1; a pull-up makes it 2 and asks for page 2. If page 2 has no
                // items, loadMoreOngoingPlansSuccess sets it back to 1, so the next pull-up asks
                // for page 2 again.
                goingPage++;
                getOnGoingPlansBody.setPage(goingPage);
                if (getOngoingPlansPresenter != null) {
                    getOngoingPlansPresenter.loadMoreOngoingPlans(getOnGoingPlansBody);
                }
            }

        });

        refreshDone.setOnRefreshListener(new RefreshListenerAdapter() {

            //刷新
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                //下拉刷新
                if (getCompletePlansBody == null)
                    return;
                if (completePage == null)
                    return;
                // Here the counter goes back to 1 before the request. In the ongoing tab the reset
                // waits for the refresh to succeed.
                completePage = 1;
                getCompletePlansBody.setPage(completePage);
                getCompletedPlansPresenter.refreshCompletedPlans(getCompletePlansBody);
            }

            //加载更多
            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                //上拉加载更多
                if (getCompletePlansBody == null)
                    return;
                if (completePage == null)
                    return;
                // Same forward-then-roll-back scheme as the ongoing tab. The load-more callbacks
                // for completed plans undo this step on failure or on an empty result.
                completePage++;
                getCompletePlansBody.setPage(completePage);
                getCompletedPlansPresenter.loadMoreCompletedPlans(getCompletePlansBody);
            }

        });

    }

    /**
     * Attaches the tab header clicks. Tapping the tab that is already active returns at once, so
     * the view state is not rebuilt needlessly.
     */
    @Override
    protected void initListener() {

        llDoing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isDoing) {
                    return;
                }

                switchToDoing();

            }
        });

        llDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!isDoing) {
                    return;
                }

                switchToDone();

            }
        });

    }

    /**
     * First paints the ongoing header as active and shows its list, then lets the flags override
     * that. The network error page beats the empty page, and the list stays visible only when
     * neither flag is set.
     */
    private void switchToDoing() {

        ivDoing.setImageResource(R.mipmap.icon_doing_orange);
        ivDone.setImageResource(R.mipmap.icon_done_gray);

        // Opaque ARGB colours. The same active and inactive pair is swapped in switchToDone.
        tvPlanDoing.setTextColor(0xffff8640);
        tvPlanDone.setTextColor(0xff999999);

        rvPlanDoing.setVisibility(View.VISIBLE);
        refreshDoing.setVisibility(View.VISIBLE);

        rvPlanDone.setVisibility(View.GONE);
        refreshDone.setVisibility(View.GONE);

        // Set before the flag checks so that later callbacks re-render this tab.
        isDoing = true;

        // The error flag is checked first, so it wins even if the empty flag is also set.
        if (isDoingNetError) {
            //显示网络错误页
            rlNetError.setVisibility(View.VISIBLE);
            rlEmpty.setVisibility(View.GONE);
            rvPlanDoing.setVisibility(View.GONE);
            refreshDoing.setVisibility(View.GONE);
        } else {
            //隐藏网络错误页
            if (isDoingEmpty) {
                //显示空页面
                rlEmpty.setVisibility(View.VISIBLE);
                rlNetError.setVisibility(View.GONE);
                rvPlanDoing.setVisibility(View.GONE);
                refreshDoing.setVisibility(View.GONE);
            } else {
                //隐藏空页面
                rvPlanDoing.setVisibility(View.VISIBLE);
                refreshDoing.setVisibility(View.VISIBLE);
                rlNetError.setVisibility(View.GONE);
                rlEmpty.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Mirror of switchToDoing for the completed tab, with the same order: header, default
     * visibility, then the error flag, then the empty flag.
     */
    private void switchToDone() {

        ivDoing.setImageResource(R.mipmap.icon_doing_gray);
        ivDone.setImageResource(R.mipmap.icon_done_orange);

        tvPlanDoing.setTextColor(0xff999999);
        tvPlanDone.setTextColor(0xffff8640);

        rvPlanDoing.setVisibility(View.GONE);
        refreshDoing.setVisibility(View.GONE);

        rvPlanDone.setVisibility(View.VISIBLE);
        refreshDone.setVisibility(View.VISIBLE);

        isDoing = false;

        // getCompletedPlansError and getCompletedPlansOtherError set this flag without clearing
        // isDoneEmpty. Because this check comes first, the error page still wins.
        if (isDoneNetError) {
            //显示网络错误页
            rlNetError.setVisibility(View.VISIBLE);
            rlEmpty.setVisibility(View.GONE);
            rvPlanDone.setVisibility(View.GONE);
            refreshDone.setVisibility(View.GONE);
        } else {
            //隐藏网络错误页
            if (isDoneEmpty) {
                //显示空页面
                rlEmpty.setVisibility(View.VISIBLE);
                rvPlanDone.setVisibility(View.GONE);
                refreshDone.setVisibility(View.GONE);
                rlNetError.setVisibility(View.GONE);
            } else {
                //隐藏空页面
                rvPlanDone.setVisibility(View.VISIBLE);
                refreshDone.setVisibility(View.VISIBLE);
                rlEmpty.setVisibility(View.GONE);
                rlNetError.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Creates both presenters and registers this fragment as their callback. loadData and the
     * completed-tab handlers call the presenters without a null check, so this must run before
     * them.
     */
    @Override
    protected void initPresenter() {

        getOngoingPlansPresenter = new GetOngoingPlansPresenterImpl();
        getOngoingPlansPresenter.registerViewCallback(this);

        getCompletedPlansPresenter = new GetCompletedPlansPresenterImpl();
        getCompletedPlansPresenter.registerViewCallback(this);

    }

    /**
     * Reads the current exerciser id from shared preferences and builds fresh request bodies with
     * a page size of 10 for both lists. The completed body starts at completePage, which is 1 on
     * the first load.
     */
    @Override
    protected void loadData() {

        String currentExerciserId = SharedPreferencesBox.touch().take(SharedPreferencesDelegate.DataName.CURRENTEXERCISERID);
        LogUtils.d(getActivity(), "训练者id--->" + currentExerciserId);
        // The ongoing list always loads from page 1, and its counter is reset once that page
        // replaces the list.
        if (goingPage == null) {
            goingPage = 1;
        }
        getOnGoingPlansBody = new GetPlansBody(currentExerciserId, 1, 10);
        if (completePage == null) {
            completePage = 1;
        }
        getCompletePlansBody = new GetPlansBody(currentExerciserId, completePage, 10);
        String tokent = SharedPreferencesBox.touch().take(SharedPreferencesDelegate.DataName.TOKENT);
        // Both requests go out one after the other. Each presenter then reports through its own
        // group of callbacks below.
        getOngoingPlansPresenter.getOngoingPlans(getOnGoingPlansBody);
        getCompletedPlansPresenter.getCompletedPlans(getCompletePlansBody);

    }

    /**
     * A non-empty item list replaces the adapter data, resets goingPage to 1 and clears the empty
     * flag. An empty list only sets the empty flag. When data is null both flags stay as they
     * were, and the method still re-renders and closes the dialog.
     */
    @Override
    public void getOngoingPlansSuccess(GetOngoingPlansResult getOngoingPlansResult) {
        GetOngoingPlansResult.DataBean data = getOngoingPlansResult.getData();
        if (data != null) {
            List<GetOngoingPlansResult.DataBean.ItemsBean> items = data.getItems();
            if (items.size() != 0) {
                rvPlanDoingAdapter.setData(items);
                goingPage = 1;
                rlEmpty.setVisibility(View.GONE);
                rlNetError.setVisibility(View.GONE);
                isDoingEmpty = false;
            } else {
                //显示空页面
                isDoingEmpty = true;
            }
            isDoingNetError = false;
        }

        // Re-renders whichever tab is active. If the completed tab is showing, the ongoing flags
        // are simply stored until the user switches back.
        if (isDoing) {
            switchToDoing();
        } else {
            switchToDone();
        }

        if (loadingDialog != null) {
            loadingDialog.close();
        }

    }

    /**
     * The presenter's message is shown as a toast. Clearing the empty flag together with setting
     * the error flag makes the tab show only the error page.
     */
    @Override
    public void getOngoingPlansOtherError(String msg) {
        //显示网络错误页
        isDoingNetError = true;
        isDoingEmpty = false;

        if (isDoing) {
            switchToDoing();
        } else {
            switchToDone();
        }

        if (loadingDialog != null) {
            loadingDialog.close();
        }
        ToastUtils.showToast(msg);
    }

    /**
     * Pops the dialog over the current activity. The success, error and empty callbacks for this
     * request close it again.
     */
    @Override
    public void getOngoingPlansLoading() {
        if (loadingDialog != null) {
            loadingDialog.popup(getActivity());
        }
    }

    @Override
    public void getOngoingPlansError() {
        //显示网络错误页
        isDoingNetError = true;
        isDoingEmpty = false;

        if (isDoing) {
            switchToDoing();
        } else {
            switchToDone();
        }

        if (loadingDialog != null) {
            loadingDialog.close();
        }

        ToastUtils.showToast("发生了一点错误,请稍后再试！");
    }

    /**
     * The presenter reported no plans at all: the tab shows the empty page and any earlier error
     * state is cleared.
     */
    @Override
    public void getOngoingPlansEmpty() {
        //显示空页面
        isDoingEmpty = true;
        isDoingNetError = false;

        if (isDoing) {
            switchToDoing();
        } else {
            switchToDone();
        }

        if (loadingDialog != null) {
            loadingDialog.close();
        }

    }

    /**
     * Same flow as the initial success, except that the items go through refreshData. The method
     * also ends the header animation with finishRefreshing and shows a success toast.
     */
    @Override
    public void refreshOngoingPlansSuccess(GetOngoingPlansResult getOngoingPlansResult) {
        GetOngoingPlansResult.DataBean data = getOngoingPlansResult.getData();
        if (data != null) {
            List<GetOngoingPlansResult.DataBean.ItemsBean> items = data.getItems();
            if (items.size() != 0) {
                rvPlanDoingAdapter.refreshData(items);
                goingPage = 1;
                rlEmpty.setVisibility(View.GONE);
                rlNetError.setVisibility(View.GONE);
                isDoingEmpty = false;
            } else {
                isDoingEmpty = true;
            }
            isDoingNetError = false;
        }

        if (isDoing) {
            switchToDoing();
        } else {
            switchToDone();
        }

        if (refreshDoing != null) {
            refreshDoing.finishRefreshing();
        }

        ToastUtils.showToast("刷新成功！");
    }

    /**
     * The refresh header already shows progress, so the separate loading callbacks for refresh and
     * load-more do nothing.
     */
    @Override
    public void refreshOngoingPlansLoading() {
    }

    /**
     * A failed refresh leaves the list and both flags unchanged. It only stops the header
     * animation and shows a toast.
     */
    @Override
    public void refreshOngoingPlansOtherError(String msg) {
        if (refreshDoing != null) {
            refreshDoing.finishRefreshing();
        }
        ToastUtils.showToast("刷新失败，" + msg);
    }

    @Override
    public void refreshOngoingPlansError() {
        if (refreshDoing != null) {
            refreshDoing.finishRefreshing();
        }
        ToastUtils.showToast("刷新失败，请稍后再试");
    }

    /**
     * The refresh request came back empty: the header animation stops and the current list is kept
     * as it is.
     */
    @Override
    public void refreshOngoingPlansEmpty() {
        if (refreshDoing != null) {
            refreshDoing.finishRefreshing();
        }
        ToastUtils.showToast("没有更多了哦！");
    }

    /**
     * Appends a page through loadMoreData and leaves goingPage at the page just loaded. A page
     * with zero items rolls the counter back instead. finishLoadmore then releases the footer.
     */
    @Override
    public void loadMoreOngoingPlansSuccess(GetOngoingPlansResult getOngoingPlansResult) {
        GetOngoingPlansResult.DataBean data = getOngoingPlansResult.getData();
        if (data != null) {
            List<GetOngoingPlansResult.DataBean.ItemsBean> items = data.getItems();
            if (items.size() != 0) {
                rvPlanDoingAdapter.loadMoreData(items);
                rlEmpty.setVisibility(View.GONE);
                rlNetError.setVisibility(View.GONE);
                isDoingEmpty = false;
            } else {
                // The counter never drops below 1. Example: goingPage 2 with no items becomes 1;
                // goingPage 1 stays 1.
                if (goingPage != null && goingPage > 1) {
                    goingPage--;
                }
            }
            isDoingNetError = false;
        }

        if (isDoing) {
            switchToDoing();
        } else {
            switchToDone();
        }

        if (refreshDoing != null) {
            refreshDoing.finishLoadmore();
        }
        ToastUtils.showToast("加载更多成功！");
    }

    @Override
    public void loadMoreOngoingPlansLoading() {
    }

    /**
     * The footer is released and the toast shown first, then the counter is rolled back unless it
     * is null or 1. Example: a failed request for page 3 leaves goingPage at 2, so the next
     * pull-up retries page 3.
     */
    @Override
    public void loadMoreOngoingPlansOtherError(String msg) {
        if (refreshDoing != null) {
            refreshDoing.finishLoadmore();
        }
        ToastUtils.showToast("加载更多失败，" + msg);
        if (goingPage == null)
            return;
        if (goingPage == 1)
            return;
        goingPage--;
    }

    @Override
    public void loadMoreOngoingPlansError() {
        if (refreshDoing != null) {
            refreshDoing.finishLoadmore();
        }
        ToastUtils.showToast("加载更多失败，请稍后再试！");
        if (goingPage == null)
            return;
        if (goingPage == 1)
            return;
        goingPage--;
    }

    /**
     * Same roll-back as on failure, so a later pull-up asks for the same page again.
     */
    @Override
    public void loadMoreOngoingPlansEmpty() {
        if (refreshDoing != null) {
            refreshDoing.finishLoadmore();
        }
        ToastUtils.showToast("没有更多了哦！");
        if (goingPage == null)
            return;
        if (goingPage == 1)
            return;
        goingPage--;
    }

    /**
     * Returns the distinct strings in the order they first appear. Example: a, a, b, a gives a, b.
     * The raw list is cast unchecked, so any element that is not a String throws
     * ClassCastException inside the loop, and a null list throws NullPointerException. The
     * contains check scans newList each time, so the cost grows with the square of the size.
     */
    public static List<String> onlyList(List list) {

        List<String> newList = new ArrayList<>();
        for (String cd : (List<String>) list) {
            if (!newList.contains(cd)) {
                newList.add(cd);
            }
        }
        return newList;

    }

    /**
     * Turns each item's finishedDate into a year string and uses the distinct years as group
     * headers, with the full item list as children. When data is null the completed tab is marked
     * empty, unlike the ongoing tab, where null data leaves the flags alone.
     */
    @Override
    public void getCompletedPlansSuccess(GetCompletedPlansResult GetCompletedPlansResult) {
        List<String> timeList = new ArrayList<>();

        if (GetCompletedPlansResult.getData() != null) {
            List<GetCompletedPlansResult.DataBean.ItemsBean> items = GetCompletedPlansResult.getData().getItems();
            for (GetCompletedPlansResult.DataBean.ItemsBean itemsBean : items) {
                // Long.valueOf turns finishedDate into a number, and DateFormat.format treats a
                // Number as milliseconds since the epoch. The year comes from the device's default
                // time zone, so an item close to a year boundary is grouped by local time.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy");
                String d = sdf.format(Long.valueOf(itemsBean.getFinishedDate()));
                timeList.add(d);
            }

            // Headers keep the order of first appearance, so they follow the order in which the
            // server listed the items.
            List<String> grouplist = onlyList(timeList);
            rvPlanDoneAdapter.setChildData(items);
            rvPlanDoneAdapter.setGroupData(grouplist);
            rvPlanDone.notifyDataSetChanged();
            isDoneNetError = false;
            isDoneEmpty = false;
        } else {
            isDoneEmpty = true;
            isDoneNetError = false;
        }

        // Re-renders the active tab. Completed-tab state is stored even while the ongoing tab is
        // showing.
        if (!isDoing) {
            switchToDone();
        } else {
            switchToDoing();
        }

        if (loadingDialog != null) {
            loadingDialog.close();
        }

    }

    /**
     * Sets only the error flag. switchToDone checks that flag first, so the error page appears
     * even if isDoneEmpty is still true from an earlier response.
     */
    @Override
    public void getCompletedPlansError() {
        isDoneNetError = true;
        if (!isDoing) {
            switchToDone();
        } else {
            switchToDoing();
        }

        if (loadingDialog != null) {
            loadingDialog.close();
        }
        ToastUtils.showToast("发生了一点错误,请稍后再试！");
    }

    @Override
    public void getCompletedPlansOtherError(String msg) {
        isDoneNetError = true;
        if (!isDoing) {
            switchToDone();
        } else {
            switchToDoing();
        }

        if (loadingDialog != null) {
            loadingDialog.close();
        }
        ToastUtils.showToast(msg);
    }

    /**
     * No completed plans: the tab is marked empty and any earlier error state is cleared.
     */
    @Override
    public void getCompletedPlansEmpty() {
        isDoneEmpty = true;
        isDoneNetError = false;
        if (!isDoing) {
            switchToDone();
        } else {
            switchToDoing();
        }

        if (loadingDialog != null) {
            loadingDialog.close();
        }

    }

    @Override
    public void getCompletedPlansLoading() {
        if (loadingDialog != null) {
            loadingDialog.popup(getActivity());
        }
    }

    /**
     * Rebuilds the year groups and children just as the initial success does, replacing the
     * adapter data through its set methods. It sets the flags, but it neither re-renders the tab
     * nor touches refreshDone.
     */
    @Override
    public void refreshCompletedPlansSuccess(GetCompletedPlansResult GetCompletedPlansResult) {
        List<String> timeList = new ArrayList<>();
        if (GetCompletedPlansResult.getData() != null) {
            List<GetCompletedPlansResult.DataBean.ItemsBean> items = GetCompletedPlansResult.getData().getItems();
            for (GetCompletedPlansResult.DataBean.ItemsBean itemsBean : items) {

                SimpleDateFormat sdf = new SimpleDateFormat("yyyy");
                String d = sdf.format(Long.valueOf(itemsBean.getFinishedDate()));
                timeList.add(d);
            }

            List<String> grouplist = onlyList(timeList);
            rvPlanDoneAdapter.setChildData(items);
            rvPlanDoneAdapter.setGroupData(grouplist);
            rvPlanDone.notifyDataSetChanged();
            isDoneNetError = false;
            isDoneEmpty = false;
        } else {
            isDoneEmpty = true;
            isDoneNetError = false;
        }

    }

    /**
     * Refresh failures and empty results for the completed tab stop the header animation and show
     * a toast, leaving the data and flags unchanged.
     */
    @Override
    public void refreshCompletedPlansError() {
        if (refreshDone != null) {
            refreshDone.finishRefreshing();
        }
        ToastUtils.showToast("刷新失败，请稍后再试！");
    }

    @Override
    public void refreshCompletedPlansLoading() {
    }

    @Override
    public void refreshCompletedPlansOtherError(String msg) {

        if (refreshDone != null) {
            refreshDone.finishRefreshing();
        }

        ToastUtils.showToast("刷新失败，" + msg);
    }

    @Override
    public void refreshCompletedPlansEmpty() {

        if (refreshDone != null) {
            refreshDone.finishRefreshing();
        }

        ToastUtils.showToast("没有更多了哦！");
    }

    /**
     * Appends this page's items and this page's year list. The years are made distinct only within
     * this page; any merging with headers from earlier pages is left to loadMoreGroupData.
     */
    @Override
    public void loadMoreCompletedPlansSuccess(GetCompletedPlansResult GetCompletedPlansResult) {
        List<String> timeList = new ArrayList<>();
        if (GetCompletedPlansResult.getData() != null) {
            List<GetCompletedPlansResult.DataBean.ItemsBean> items = GetCompletedPlansResult.getData().getItems();
            for (GetCompletedPlansResult.DataBean.ItemsBean itemsBean : items) {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy");
                String d = sdf.format(Long.valueOf(itemsBean.getFinishedDate()));
                timeList.add(d);
            }

            List<String> grouplist = onlyList(timeList);
            rvPlanDoneAdapter.loadMoreChildData(items);
            rvPlanDoneAdapter.loadMoreGroupData(grouplist);
            rvPlanDone.notifyDataSetChanged();
            isDoneNetError = false;
            isDoneEmpty = false;
        } else {
            isDoneEmpty = true;
            isDoneNetError = false;
        }

    }

    /**
     * Releases the footer, then rolls completePage back unless it is 1. When it is 1 the method
     * returns before the toast, so no message appears. A null counter skips the roll-back but
     * still shows the toast.
     */
    @Override
    public void loadMoreCompletedPlansError() {
        if (refreshDone != null) {
            refreshDone.finishLoadmore();
        }
        if (completePage != null) {
            if (completePage == 1) {
                return;
            }
            completePage--;
        }
        ToastUtils.showToast("加载更多失败，请稍后再试！");
    }

    @Override
    public void loadMoreCompletedPlansOtherError(String msg) {

        if (refreshDone != null) {
            refreshDone.finishLoadmore();
        }

        if (completePage != null) {
            if (completePage == 1) {
                return;
            }
            completePage--;
        }
        ToastUtils.showToast("加载更多失败，" + msg);
    }

    /**
     * Same roll-back rule as the two failure callbacks, so an empty page does not move the counter
     * forward for good.
     */
    @Override
    public void loadMoreCompletedPlansEmpty() {

        if (refreshDone != null) {
            refreshDone.finishLoadmore();
        }
        if (completePage != null) {
            if (completePage == 1) {
                return;
            }
            completePage--;
        }
        ToastUtils.showToast("没有更多了哦！");
    }

    @Override
    public void loadMoreCompletedPlansLoading() {
    }

    /**
     * Opens the plan detail route through ARouter with the tapped plan's id, plus a boolean extra
     * marking that the screen was entered from here.
     */
    @Override
    public void itemClick(String trainplanId) {
        LogUtils.d(this, "计划id---->" + trainplanId);
        ARouter.getInstance()
                .build("/home/trainDetail")
                .withString("trainPlanId", trainplanId)
                .withBoolean("isMyPlanInto", true)
                .navigation();
    }

    /**
     * Detaches this fragment from both presenters after the base class's teardown. The null checks
     * cover a fragment destroyed before initPresenter ran.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (getOngoingPlansPresenter != null) {
            getOngoingPlansPresenter.unregisterViewCallback();
        }
        if (getCompletedPlansPresenter != null) {
            getCompletedPlansPresenter.unregisterViewCallback();
        }
    }
}
