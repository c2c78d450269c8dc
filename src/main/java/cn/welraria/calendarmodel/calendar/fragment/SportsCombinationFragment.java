/*
 * Shows the current exerciser's saved sport combinations as a paged, pull-to-refresh list with a
 * multi-select delete mode, and starts a combination when the adapter asks. loadData,
 * pull-to-refresh and load-more each send the presenter a GetSportsCombinationBody of ten items
 * for the exerciser id. The presenter answers through the success, loading, error, other-error and
 * empty callbacks below. Those callbacks switch between the list, empty and network-error layouts
 * and keep itemList in step with the adapter. Edit mode is toggled by EventBus messages, and the
 * adapter reports checked items and counts back through its listener interfaces.
 */
package cn.welraria.calendarmodel.calendar.fragment;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.welraria.calendarmodel.R;
import cn.welraria.calendarmodel.calendar.adapter.RvSportCombinationAdapter;
import cn.welraria.calendarmodel.calendar.model.DeleteSportsCombinationBody;
import cn.welraria.calendarmodel.calendar.model.DeleteSportsCombinationsResult;
import cn.welraria.calendarmodel.calendar.model.EventBean;
import cn.welraria.calendarmodel.calendar.model.GetSportsCombinationBody;
import cn.welraria.calendarmodel.calendar.model.GetSportsCombinationResult;
import cn.welraria.calendarmodel.calendar.model.SportCombinationListBean;
import cn.welraria.calendarmodel.calendar.presenter.Impl.GetAndDeleteSportCombinationPresenterImpl;
import cn.welraria.calendarmodel.calendar.utils.ToastUtils;
import cn.welraria.calendarmodel.calendar.viewCallback.IGetAndDeleteSportCombinationViewCallback;
import cn.welraria.common.SharedPreferences.SharedPreferencesBox;
import cn.welraria.common.SharedPreferences.SharedPreferencesDelegate;
import cn.welraria.common.dialog.SquareProgressDialog;
import cn.welraria.common.util.L;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as its own adapter listener and presenter view callback, so every list, checkbox and
 * network result comes back into this one class on the paths set up in initView and initPresenter.
 */
public class SportsCombinationFragment extends MySportBaseFragment
        implements RvSportCombinationAdapter.onCheckedListener, IGetAndDeleteSportCombinationViewCallback,
        RvSportCombinationAdapter.onStartSportListener {

    private final String TAG = "SportsCombinationFragment";
    private SquareProgressDialog loadingDialog;
    private RecyclerView rvSportCombination;
    private RvSportCombinationAdapter rvAdapter;
    private RelativeLayout rlEditor;
    private CheckBox checkAll;
    private TextView tvDeleteCommit;
    private TextView tvCheckedCount;
    /**
     * Holds the adapter's latest checked items; it is only replaced by a non-null list, so a null
     * report keeps the previous selection.
     */
    private List<SportCombinationListBean> deleteList;
    private TwinklingRefreshLayout refreshSportCombination;
    /**
     * Read from shared preferences in loadData; refresh, load-more and delete reuse whatever value
     * the last loadData stored.
     */
    private String exerciseId;
    private GetAndDeleteSportCombinationPresenterImpl getAndDeleteSportCombinationPresenter;
    private RelativeLayout rlEmpty;
    /**
     * This stays null until loadData or a refreshed first page sets page 1. Load-more only
     * advances once a page exists.
     */
    private Integer currentPage;
    /**
     * Starts at -1 so that before the adapter reports any count, edit mode can still be opened;
     * only an exact 0 blocks it.
     */
    private int totalCount = -1;
    /**
     * Raw server items kept in the same order as the adapter rows, because startSport indexes this
     * list with an adapter position; every change to the adapter's rows is mirrored here.
     */
    private List<GetSportsCombinationResult.DataBean.ItemsBean> itemList = new ArrayList<>();
    private RelativeLayout rlNetError;
    private Button btnReload;

    @Override
    protected int getSuccessViewId() {
        return R.layout.fragment_sport_combination;
    }

    /**
     * Binds views, wires the refresh, select-all, delete and reload handlers, and registers for
     * EventBus; it does no network work itself.
     */
    @Override
    protected void initView(View view) {

        loadingDialog = SquareProgressDialog.newInstance();

        rvSportCombination = view.findViewById(R.id.rv_sport_combination);

        rvSportCombination.setLayoutManager(new LinearLayoutManager(getActivity()));

        rvAdapter = new RvSportCombinationAdapter();

        rvAdapter.setStartSportListener(this);

        rvSportCombination.setAdapter(rvAdapter);

        refreshSportCombination = view.findViewById(R.id.refresh_sport_combination);

        refreshSportCombination.setEnableRefresh(true);

        refreshSportCombination.setEnableLoadmore(true);

        // Both handlers call the presenter, so they rely on initPresenter having created it before
        // the user can pull.
        refreshSportCombination.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                GetSportsCombinationBody body = new GetSportsCombinationBody();
                body.setExerciserId(exerciseId);
                // Refresh always asks for page 1, and the counter is reset once that page
                // replaces the list.
                body.setPage(1);
                body.setSize(10);
                getAndDeleteSportCombinationPresenter.refreshSportCombination(body);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                GetSportsCombinationBody body = new GetSportsCombinationBody();
                body.setExerciserId(exerciseId);
                // Load-more is ignored until a first page exists. For example, after page 1 loads,
                // currentPage is 1; pulling up raises it to 2 and requests page 2 of size 10. If
                // that request fails, the error callbacks lower it back to 1.
                if (currentPage != null) {
                    currentPage++;
                    body.setPage(currentPage);
                    body.setSize(10);
                    getAndDeleteSportCombinationPresenter.loadMoreSportCombination(body);
                }

            }
        });

        rlEditor = view.findViewById(R.id.rl_editor);

        rlEditor.setVisibility(View.GONE);

        // Subscribes controlEdit; the matching unregister is in onDestroy.
        EventBus.getDefault().register(this);

        checkAll = view.findViewById(R.id.check_selected_all);

        // Checking the box selects every row and unchecking clears them all; the adapter then
        // reports the new count through onCheckedCountChange.
        checkAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    rvAdapter.checkAll();
                } else {
                    rvAdapter.cancelAll();
                }
            }
        });

        tvDeleteCommit = view.findViewById(R.id.tv_delete);

        // Delete starts in the same inactive colour that onCheckedCountChange uses when the count
        // is zero.
        tvDeleteCommit.setTextColor(0xFFCCCCCC);

        tvDeleteCommit.setClickable(false);

        tvDeleteCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Nothing is sent when no rows are checked. Items without an id are skipped, so
                // the request may hold fewer ids than checked rows.
                if (deleteList != null && deleteList.size() != 0) {

                    DeleteSportsCombinationBody body = new DeleteSportsCombinationBody();
                    body.setExerciserId(exerciseId);
                    List<String> items = new ArrayList<>();
                    Iterator<SportCombinationListBean> iterator = deleteList.iterator();
                    while (iterator.hasNext()) {
                        SportCombinationListBean next = iterator.next();
                        String id = next.getId();
                        if (id != null) {
                            items.add(id);
                        }
                    }
                    body.setIds(items);
                    String token = SharedPreferencesBox.touch().take(SharedPreferencesDelegate.DataName.TOKENT);
                    getAndDeleteSportCombinationPresenter.deleteSportCombination(body);
                }
            }
        });

        tvCheckedCount = view.findViewById(R.id.tv_selected_count);

        tvCheckedCount.setText("已选中0项");

        // Registers this fragment for checked-count and checked-list reports, which feed
        // tvCheckedCount, the delete button and deleteList.
        rvAdapter.setonCheckedCountChangeListener(this);


        rlEmpty = view.findViewById(R.id.rl_sport_combination_empty);

        rlEmpty.setVisibility(View.GONE);

        rlNetError = view.findViewById(R.id.rl_network_error_sport_combination);

        rlNetError.setVisibility(View.GONE);

         btnReload = view.findViewById(R.id.btn_reload_sport_combination);

        // Retrying from the network-error layout reruns the full first-page load, including
        // reading the exerciser id again.
        btnReload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData();
            }
        });

    }

    @Override
    protected void initPresenter() {
        getAndDeleteSportCombinationPresenter = new GetAndDeleteSportCombinationPresenterImpl();
        getAndDeleteSportCombinationPresenter.registerViewCallback(this);
    }

    @Override
    protected void initListener() {

    }

    /**
     * Refreshes exerciseId before building the request, so switching exercisers in shared
     * preferences takes effect here.
     */
    @Override
    protected void loadData() {
        exerciseId = SharedPreferencesBox.touch().take(SharedPreferencesDelegate.DataName.CURRENTEXERCISERID);
        GetSportsCombinationBody body = new GetSportsCombinationBody();
        body.setExerciserId(exerciseId);
        // The list always loads from page 1, and its counter is reset once that page replaces the
        // list.
        if (currentPage == null) {
            currentPage = 1;
        }
        body.setPage(1);
        body.setSize(10);
        getAndDeleteSportCombinationPresenter.getSportCombination(body);
    }

    /**
     * Runs on the main thread because it changes view visibility. "开始编辑" opens the editor unless
     * the adapter has reported zero items. "取消编辑" hides it, clears every selection and unchecks
     * select-all; setChecked(false) only triggers the checkbox listener again if it was checked.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void controlEdit(EventBean event) {
        if (event.getMsg().equals("开始编辑") && totalCount != 0) {
            rlEditor.setVisibility(View.VISIBLE);
        } else if (event.getMsg().equals("取消编辑")) {
            rlEditor.setVisibility(View.GONE);
            rvAdapter.cancelAll();
            checkAll.setChecked(false);
        }
    }

    /**
     * Keeps the delete button's colour and clickability tied to whether anything is checked, and
     * writes the count into the label.
     */
    @Override
    public void onCheckedCountChange(int currentTotalCount) {
        tvCheckedCount.setText("已选中" + currentTotalCount + "项");
        if (currentTotalCount > 0) {
            tvDeleteCommit.setTextColor(0xFFF66267);
            tvDeleteCommit.setClickable(true);
        } else {
            tvDeleteCommit.setTextColor(0xFFCCCCCC);
            tvDeleteCommit.setClickable(false);
        }
    }

    /**
     * The adapter reports its row count here. When that count reaches zero, for example after the
     * last rows are deleted, the editor and list are hidden, the empty layout is shown and the
     * change broadcast is sent.
     */
    @Override
    public void returnCurrentTotalCount(int currentTotalCount) {
        totalCount = currentTotalCount;
        if (currentTotalCount == 0) {
            Log.d(TAG, "returnCurrentTotalCount: 已经清零");
            rlEditor.setVisibility(View.GONE);
            rvSportCombination.setVisibility(View.GONE);
            refreshSportCombination.setVisibility(View.GONE);
            rlEmpty.setVisibility(View.VISIBLE);
            rlNetError.setVisibility(View.GONE);
            Intent intent = new Intent("sample.broadcast.action");
            intent.putExtra("signal", "change");
            getActivity().sendBroadcast(intent);
        }

    }

    @Override
    public void returnCurrentTotalCheckedList(List<SportCombinationListBean> currentTotalCheckedList) {
        if (currentTotalCheckedList != null) {
            deleteList = currentTotalCheckedList;
        }
    }

    /**
     * Handles the first-page load: closes the dialog and replaces itemList with this page. It then
     * turns each item into an unchecked row and hands the rows to the adapter, resetting
     * currentPage to 1 and showing the list. A page with no items shows the empty layout and sends
     * the change broadcast instead.
     */
    @Override
    public void getSportCombinationSuccess(GetSportsCombinationResult result) {

        if (loadingDialog != null) {
            loadingDialog.close();
        }

        List<GetSportsCombinationResult.DataBean.ItemsBean> items = result.getData().getItems();
        itemList.clear();
        itemList.addAll(items);
        List<SportCombinationListBean> sportCombinationListBeans = new ArrayList<>();
        if (itemList == null || itemList.size() == 0) {
            Intent intent = new Intent("sample.broadcast.action");
            intent.putExtra("signal", "change");
            getActivity().sendBroadcast(intent);
            rvSportCombination.setVisibility(View.GONE);
            refreshSportCombination.setVisibility(View.GONE);
            rlEmpty.setVisibility(View.VISIBLE);
            rlNetError.setVisibility(View.GONE);
        } else {
            for (GetSportsCombinationResult.DataBean.ItemsBean itemsBean : itemList) {
                String id = itemsBean.getId();
                String backImage = itemsBean.getBackImage();
                String title = itemsBean.getTitle();
                int count = itemsBean.getSelfExerciseCount();

                // Each row is built with both flags false, carrying the image, title, exercise
                // count and id of its item.
                SportCombinationListBean sportCombinationListBean = new SportCombinationListBean(false, false, backImage, title, count, id);

                sportCombinationListBeans.add(sportCombinationListBean);
            }

            if (sportCombinationListBeans.size() != 0) {
                rvAdapter.setData(sportCombinationListBeans);
                currentPage = 1;
                rvSportCombination.setVisibility(View.VISIBLE);
                refreshSportCombination.setVisibility(View.VISIBLE);
                rlEmpty.setVisibility(View.GONE);
                rlNetError.setVisibility(View.GONE);
            } else {
                Intent intent = new Intent("sample.broadcast.action");
                intent.putExtra("signal", "change");
                getActivity().sendBroadcast(intent);
                rvSportCombination.setVisibility(View.GONE);
                refreshSportCombination.setVisibility(View.GONE);
                rlEmpty.setVisibility(View.VISIBLE);
                rlNetError.setVisibility(View.GONE);

            }
        }
    }

    @Override
    public void getSportCombinationLoading() {
        if (loadingDialog != null) {
            loadingDialog.popup(getActivity());
        }
    }

    /**
     * Both error callbacks show the network-error layout, whose reload button calls loadData
     * again, and send the same change broadcast as the empty case.
     */
    @Override
    public void getSportCombinationError() {
        if (loadingDialog != null) {
            loadingDialog.close();
        }
        ToastUtils.showToast("发生了一些错误，请稍后再试！");
        Intent intent = new Intent("sample.broadcast.action");
        intent.putExtra("signal", "change");
        getActivity().sendBroadcast(intent);
        rlNetError.setVisibility(View.VISIBLE);
        rvSportCombination.setVisibility(View.GONE);
        refreshSportCombination.setVisibility(View.GONE);
        rlEmpty.setVisibility(View.GONE);

    }

    @Override
    public void getSportCombinationOtherError(String msg) {
        if (loadingDialog != null) {
            loadingDialog.close();
        }
        ToastUtils.showToast(msg);
        Intent intent = new Intent("sample.broadcast.action");
        intent.putExtra("signal", "change");
        getActivity().sendBroadcast(intent);
        rlNetError.setVisibility(View.VISIBLE);
        rvSportCombination.setVisibility(View.GONE);
        refreshSportCombination.setVisibility(View.GONE);
        rlEmpty.setVisibility(View.GONE);

    }

    @Override
    public void getSportCombinationEmpty() {
        if (loadingDialog != null) {
            loadingDialog.close();
        }
        Intent intent = new Intent("sample.broadcast.action");
        intent.putExtra("signal", "change");
        getActivity().sendBroadcast(intent);
        rvSportCombination.setVisibility(View.GONE);
        refreshSportCombination.setVisibility(View.GONE);
        rlEmpty.setVisibility(View.VISIBLE);
        rlNetError.setVisibility(View.GONE);
    }

    /**
     * On success, the returned ids are removed both from the adapter and from itemList so that
     * positions used by startSport stay aligned. If the result carries no data, the adapter is
     * told the delete failed.
     */
    @Override
    public void deleteSportsCombinationSuccess(DeleteSportsCombinationsResult result) {

        if (loadingDialog != null) {
            loadingDialog.close();
        }
        if (result.getData() != null) {

            List<String> ids = result.getData();
            rvAdapter.deleteSelectedSuccess(ids);

            for (String id: ids) {

                // The item is removed through the list rather than the iterator. The break leaves
                // the loop before the iterator advances again, which avoids a
                // ConcurrentModificationException, and only the first item with a given id is
                // removed.
                Iterator<GetSportsCombinationResult.DataBean.ItemsBean> iterator = itemList.iterator();
                while (iterator.hasNext()){
                    GetSportsCombinationResult.DataBean.ItemsBean next = iterator.next();
                    if (next.getId().equals(id)){
                        itemList.remove(next);
                        break;
                    }
                }
            }

            ToastUtils.showToast("删除成功！");
        } else {
            rvAdapter.deleteSelectedError();
            ToastUtils.showToast("删除失败！");
        }
    }

    /**
     * Shares the single loadingDialog with the list load, so whichever callback finishes first
     * closes it.
     */
    @Override
    public void deleteSportsCombinationLoading() {
        if (loadingDialog != null) {
            loadingDialog.popup(getActivity());
        }
    }

    @Override
    public void deleteSportsCombinationError() {

        if (loadingDialog != null) {
            loadingDialog.close();
        }
        ToastUtils.showToast("删除失败！");

    }

    @Override
    public void deleteSportsCombinationOtherError(String msg) {
        if (loadingDialog != null) {
            loadingDialog.close();
        }
        ToastUtils.showToast(msg);

    }

    @Override
    public void deleteSportsCombinationEmpty() {

        if (loadingDialog != null) {
            loadingDialog.close();
        }
        ToastUtils.showToast("删除失败！");

    }

    /**
     * Repeats the first-page mapping but works inside the visible refresh layout, so a non-empty
     * page does not touch visibility. The refresh spinner is always stopped and a success toast
     * shown, even when the page was empty.
     */
    @Override
    public void refreshSportCombinationSuccess(GetSportsCombinationResult result) {
        List<GetSportsCombinationResult.DataBean.ItemsBean> items = result.getData().getItems();
        itemList.clear();
        itemList.addAll(items);
        List<SportCombinationListBean> sportCombinationListBeans = new ArrayList<>();
        if (itemList == null || itemList.size() == 0) {
            Intent intent = new Intent("sample.broadcast.action");
            intent.putExtra("signal", "change");
            getActivity().sendBroadcast(intent);
            rvSportCombination.setVisibility(View.GONE);
            refreshSportCombination.setVisibility(View.GONE);
            rlEmpty.setVisibility(View.VISIBLE);
            rlNetError.setVisibility(View.GONE);
        } else {
            for (GetSportsCombinationResult.DataBean.ItemsBean itemsBean : itemList) {
                String id = itemsBean.getId();
                String backImage = itemsBean.getBackImage();
                String title = itemsBean.getTitle();
                int count = itemsBean.getSelfExerciseCount();

                SportCombinationListBean sportCombinationListBean = new SportCombinationListBean(false, false, backImage, title, count, id);

                sportCombinationListBeans.add(sportCombinationListBean);
            }

            if (sportCombinationListBeans.size() != 0) {
                rvAdapter.setData(sportCombinationListBeans);
                currentPage = 1;
            } else {
                Intent intent = new Intent("sample.broadcast.action");
                intent.putExtra("signal", "change");
                getActivity().sendBroadcast(intent);
                rvSportCombination.setVisibility(View.GONE);
                refreshSportCombination.setVisibility(View.GONE);
                rlEmpty.setVisibility(View.VISIBLE);
                rlNetError.setVisibility(View.GONE);

            }
        }

        if (refreshSportCombination != null) {
            refreshSportCombination.finishRefreshing();
        }
        ToastUtils.showToast("刷新成功！");

    }

    @Override
    public void refreshSportCombinationLoading() {

    }

    /**
     * Refresh failures only stop the spinner and show a toast; the current list, itemList and
     * currentPage are kept.
     */
    @Override
    public void refreshSportCombinationError() {
        if (refreshSportCombination != null) {
            refreshSportCombination.finishRefreshing();
        }
        ToastUtils.showToast("刷新失败，请稍后再试！");
    }

    @Override
    public void refreshSportCombinationOtherError(String msg) {
        if (refreshSportCombination != null) {
            refreshSportCombination.finishRefreshing();
        }
        ToastUtils.showToast("刷新失败，" + msg);
    }

    @Override
    public void refreshSportCombinationEmpty() {
        if (refreshSportCombination != null) {
            refreshSportCombination.finishRefreshing();
        }
        ToastUtils.showToast("没有更多了！");
    }

    /**
     * Appends the new page to both itemList and the adapter in the same order. currentPage was
     * already advanced in onLoadMore and is left at that value. An empty page adds nothing, but
     * the load-more indicator is still finished.
     */
    @Override
    public void loadMoreSportCombinationSuccess(GetSportsCombinationResult result) {
        List<GetSportsCombinationResult.DataBean.ItemsBean> items = result.getData().getItems();
        itemList.addAll(items);
        List<SportCombinationListBean> sportCombinationListBeans = new ArrayList<>();
        if (items == null || items.size() == 0) {

        } else {
            for (GetSportsCombinationResult.DataBean.ItemsBean itemsBean : items) {
                String id = itemsBean.getId();
                String backImage = itemsBean.getBackImage();
                String title = itemsBean.getTitle();
                int count = itemsBean.getSelfExerciseCount();

                SportCombinationListBean sportCombinationListBean = new SportCombinationListBean(false, false, backImage, title, count, id);

                sportCombinationListBeans.add(sportCombinationListBean);
            }

            if (sportCombinationListBeans.size() != 0) {
                rvAdapter.loadMoreData(sportCombinationListBeans);
            }
        }
        if (refreshSportCombination != null) {
            refreshSportCombination.finishLoadmore();
        }
        ToastUtils.showToast("加载成功！");
    }

    @Override
    public void loadMoreSportCombinationLoading() {

    }

    /**
     * Undoes the increment made in onLoadMore so the next pull asks for the same page again; the
     * guard keeps the counter from going below 1.
     */
    @Override
    public void loadMoreSportCombinationError() {
        if (refreshSportCombination != null) {
            refreshSportCombination.finishLoadmore();
        }

        if (currentPage != null && currentPage > 1) {
            currentPage--;
        }
        ToastUtils.showToast("加载失败，请稍后再试！");
    }

    @Override
    public void loadMoreSportCombinationOtherError(String msg) {
        if (refreshSportCombination != null) {
            refreshSportCombination.finishLoadmore();
        }
        if (currentPage != null && currentPage > 1) {
            currentPage--;
        }
        ToastUtils.showToast("加载失败，" + msg);
    }

    /**
     * The counter is not rolled back here, so a later pull-up requests the page after the one that
     * came back empty.
     */
    @Override
    public void loadMoreSportCombinationEmpty() {
        if (refreshSportCombination != null) {
            refreshSportCombination.finishLoadmore();
        }

        ToastUtils.showToast("没有更多啦！");
    }

    /**
     * Takes the components of the item at the adapter position, serialises them to JSON with Gson,
     * and opens the "/home/sportCom" route with that JSON and isFromSelfSelect set to false. This
     * only works while itemList matches the adapter rows one for one.
     */
    @Override
    public void startSport(int position) {
        List<GetSportsCombinationResult.DataBean.ItemsBean.ComponentsItem> components = itemList.get(position).getComponents();

        Gson gson = new Gson();
        String newJason = gson.toJson(components);

        L.e(this, "转换后的json" + newJason);
        ARouter.getInstance()
                .build("/home/sportCom")
                .withString("componentsListJson", newJason)
                .withBoolean("isFromSelfSelect", false)
                .navigation();
    }

    /**
     * Unregisters from EventBus and detaches this fragment from the presenter before the base
     * class is destroyed, so later results and events are not delivered to a destroyed fragment.
     */
    @Override
    public void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

        if (getAndDeleteSportCombinationPresenter != null) {
            getAndDeleteSportCombinationPresenter.unregisterViewCallback();
        }
        super.onDestroy();
    }
}
