/*
 * Lets the user build an ordered exercise list by tapping sports in a two-column grid, keeps
 * running totals of items, minutes and kilocalories, and passes the list on as JSON or as an
 * activity result. onCreate wires the views, reads any preselected list from the intent and asks
 * the presenter for all sports. The full list comes back through inflateTotalSport, which fills
 * the grid and only then installs the add and remove listeners. selectedSportList, totalSportList
 * and the three total fields are state shared by the add, remove, load and popup handlers, which
 * rebuild counts and totals by rescanning the list. A bottom popup lets the list be rearranged by
 * drag, and its changes return through a listener that updates the grid counts, the totals and the
 * popup height.
 */
package cn.welraria.homemodel.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.welraria.homemodel.R;
import cn.welraria.common.SharedPreferences.SharedPreferencesBox;
import cn.welraria.common.SharedPreferences.SharedPreferencesDelegate;
import cn.welraria.common.base.basemvp.BaseMvpActivity;
import cn.welraria.common.bean.sportItem.ComponentsItem;
import cn.welraria.common.bean.sportItem.ProjectItem;
import cn.welraria.common.bean.sportItem.TotalSport;
import cn.welraria.common.dialog.SquareProgressDialog;
import cn.welraria.common.util.DoubleClickHelper;
import cn.welraria.common.util.StatusBarUtil;
import cn.welraria.common.util.ViewUtil;
import cn.welraria.common.widget.BaseBottomPopu;
import cn.welraria.homemodel.Model.SelfSelectModel;
import cn.welraria.homemodel.adapter.SelectedSportPopAdapter;
import cn.welraria.homemodel.adapter.TotalSportAdapter;
import cn.welraria.homemodel.callback.IHVeriCallback;
import cn.welraria.homemodel.contract.ISelfSelectContract;
import cn.welraria.homemodel.presenter.SelfSelectPresenter;
import cn.welraria.homemodel.util.ActivityUtils;
import cn.welraria.homemodel.util.SpaceItemDecoration;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.hjq.toast.ToastUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the MVP view for SelfSelectPresenter and as the click listener for the back button,
 * the next button and the totals bar.
 */
public class SelfSelectActivity extends BaseMvpActivity<SelfSelectPresenter> implements View.OnClickListener, ISelfSelectContract.View {

    public static final String TAG = "SelfSelectActivity";
    private TextView tvBack;
    private RelativeLayout rlTotalSport;
    private RecyclerView rvTotalSport;
    private Button btnNext;
    private TotalSportAdapter totalSportAdapter;
    private List<TotalSport> totalSportList;
    private String exerciserId;
    private NestedScrollView nestedScrollView;
    private LinearLayout llChooseDone, llClickToAdd;
    private TextView tvTotal;
    private RelativeLayout rlTotalDetail;
    private TextView tvTotalSport;
    private TextView tvSeeMore;
    /**
     * Cached totals for the current selection: item count, minutes summed from getFormatKeepTime,
     * and kilocalories. showBottomPop prints them in its header without recomputing, so each
     * change to selectedSportList must refresh them.
     */
    private int selectedItem = 0;
    /**
     * Ordered list of chosen exercises; the same sport may appear several times, and the popup
     * listeners may replace this reference with the adapter's list.
     */
    private List<ComponentsItem> selectedSportList;
    private int selectedTime = 0;
    private int selectedMet = 0;
    private SquareProgressDialog dialog;
    /**
     * Intent extra keys: a true fromCom makes the next button return the list as a result instead
     * of opening the next screen, and selectSportList carries a preselected Serializable list.
     */
    public static final String EXTRA_FROM_COM = "fromCom";
    private boolean isFromCom = false;
    public static final String EXTRA_SELECT_SPORT_LIST = "selectSportList";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        StatusBarUtil.setRootViewFitsSystemWindows(this, true);
        //设置状态栏透明
        StatusBarUtil.setTranslucentStatus(this,
            ContextCompat.getColor(this, cn.welraria.common.R.color.transparent));
        //设置状态栏使用深色文字图标风格
        StatusBarUtil.StatusBarLightMode(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_activity_self_select);
        // One progress dialog instance is reused by onDialogShow and onDialogDismiss.
        dialog = new SquareProgressDialog();
        dialog.isCancelable();
        // init must run first because initData starts the presenter, whose results go into the
        // adapter created in init; initListener then reads the list that initData has made
        // non-null.
        init();
        initData();
        initListener();
    }

    @Override
    protected SelfSelectPresenter createPresenter() {
        // Hands the presenter this view and a new SelfSelectModel.
        return new SelfSelectPresenter(this, new SelfSelectModel());
    }

    private void init() {
        tvBack = findViewById(R.id.tv_back);
        nestedScrollView = findViewById(R.id.scrollView);
        rlTotalSport = findViewById(R.id.total_sport_area);
        rvTotalSport = findViewById(R.id.rv_total_sport);
        llChooseDone = findViewById(R.id.ll_btn);
        tvTotal = findViewById(R.id.tv_selected_sport_total);
        rlTotalDetail = findViewById(R.id.rl_total_detail);
        tvSeeMore = findViewById(R.id.tv_see_more);
        btnNext = findViewById(R.id.btn_next);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL,
            false);
        // Two columns of sport cards.
        rvTotalSport.setLayoutManager(new GridLayoutManager(this, 2));

        // Adding the decoration only when none exists keeps the spacing from doubling if this
        // setup runs again on the same RecyclerView.
        if (rvTotalSport.getItemDecorationCount() == 0) {
            // 加入网格间距
            rvTotalSport.addItemDecoration(new SpaceItemDecoration(8, 15));
        }
        // A single grid adapter lives as long as the activity; inflateTotalSport later gives it
        // data and listeners.
        totalSportAdapter = new TotalSportAdapter();
        rvTotalSport.setAdapter(totalSportAdapter);
        // 滑动冲突解决
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            rvTotalSport.setNestedScrollingEnabled(false);
        }

        // 面板不获取焦点
        rlTotalSport.setFocusable(false);
    }

    private void initData() {
        Intent intent = getIntent();
        // isFromCom decides what the next button does in onClick.
        isFromCom = intent.getBooleanExtra(EXTRA_FROM_COM, false);
        exerciserId = SharedPreferencesBox.touch().take(SharedPreferencesDelegate.DataName.CURRENTEXERCISERID);

        // The extra is cast unchecked; a missing extra yields null, which becomes an empty list so
        // later size() calls need no null check.
        selectedSportList = (List<ComponentsItem>) intent.getSerializableExtra(EXTRA_SELECT_SPORT_LIST);
        if (selectedSportList == null) {
            selectedSportList = new ArrayList<>();
        }
        // Starts loading all sports; grid cards, their listeners and the first totals for a
        // preselected list appear only once inflateTotalSport runs.
        mPresenter.getTotalSport();
    }

    private void initListener() {
        tvBack.setOnClickListener(this);
        btnNext.setOnClickListener(this);
        rlTotalDetail.setOnClickListener(this);
        // Called once here so the bottom bar already matches the preselected list before any sport
        // data arrives.
        showSelectedSport();
    }

    public void showSelectedSport() {
        // Posting to the UI thread lets any thread call this; the bottom bar and total text are
        // hidden for an empty list and shown otherwise.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (selectedSportList == null || selectedSportList.size() == 0) {
                    llChooseDone.setVisibility(View.GONE);
                    tvTotal.setVisibility(View.GONE);
                } else {
                    llChooseDone.setVisibility(View.VISIBLE);
                    tvTotal.setVisibility(View.VISIBLE);
                }
            }
        });

    }

    /**
     * Dispatches by view id among the three views registered in initListener.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_back) {
            finish();
        } else if (id == R.id.btn_next) {
            // Only a non-empty list goes on; the debounce check comes after this test, so the
            // empty-list toast is not throttled.
            if (selectedSportList.size() != 0) {
                if (DoubleClickHelper.isFastDoubleClick("btn_next")) return;
                String componentsListJson = JSON.toJSONString(selectedSportList);
                if (isFromCom) {
                    // Returns the list as a Serializable extra with result code 104; the extra key
                    // has the same value as EXTRA_SELECT_SPORT_LIST.
                    setResult(104, new Intent().putExtra("selectedSportList", (Serializable) selectedSportList));
                    finish();
                } else {
                    // Otherwise opens the sport composition route with the list as JSON, passing
                    // request code 104 so a result can come back to this activity.
                    ARouter.getInstance().build("/home/sportCom")
                        .withString("componentsListJson", componentsListJson)
                        .navigation(this, 104);
                }
            } else {
                ToastUtils.show("您还未选择运动项目");
            }

        } else if (id == R.id.rl_total_detail) {
            // Each button debounces under its own key, so a fast tap on one does not block the
            // other.
            if (DoubleClickHelper.isFastDoubleClick("rl_total_detail")) return;
            showBottomPop();
        }
    }

    /**
     * 展示底部弹窗，进行拖动排序
     */
    public void showBottomPop() {
        // Builds a fresh popup view, adapter and touch helper on every call; nothing from an
        // earlier popup is reused.
        View selectedItemView = LayoutInflater.from(this).inflate(R.layout.home_selected_item_popup_windows_layout, null);
        ImageView ivPopBack = selectedItemView.findViewById(R.id.iv_back);
        TextView tvPopTitle = selectedItemView.findViewById(R.id.tv_title);
        Button btnPopOk = selectedItemView.findViewById(R.id.btn_pop_ok);
        TextView tvPopTotal = selectedItemView.findViewById(R.id.tv_selected_sport_total);
        RecyclerView recyclerView = selectedItemView.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL,
            false));
        ViewGroup.LayoutParams layoutParams = recyclerView.getLayoutParams();
        // Popup list height is 88dp per item, capped at five items: 3 items give 264dp, 7 items
        // give 440dp and the rest scroll, and an empty list gives 0.
        if (selectedSportList.size() > 5) {
            // 最多显示5项的高度
            layoutParams.height = ViewUtil.dip2px(SelfSelectActivity.this, 88 * 5);
        } else {
            layoutParams.height = ViewUtil.dip2px(SelfSelectActivity.this, 88 * selectedSportList.size());
        }
        recyclerView.setLayoutParams(layoutParams);
        SelectedSportPopAdapter selectedSportPopAdapter = new SelectedSportPopAdapter();
        // 设置返回图标
        Glide.with(SelfSelectActivity.this).load(ContextCompat.getDrawable(SelfSelectActivity.this, R.mipmap.ic_black_fork)).into(ivPopBack);
        // 设置title
        tvPopTitle.setText("调整顺序");
        tvPopTitle.setTextColor(Color.rgb(0x22, 0x22, 0x22));
        // 加粗
        tvPopTitle.getPaint().setFakeBoldText(true);
        tvPopTitle.setTextSize(20);
        // The header uses the cached totals as they stand, so they must already match
        // selectedSportList.
        tvPopTotal.setText("共" + selectedItem + "项，预计" + selectedTime + "分钟，消耗" + selectedMet + "千卡");
        // The adapter gets the activity's list; its callbacks later hand a list back, which
        // replaces selectedSportList.
        selectedSportPopAdapter.setData(selectedSportList);
        recyclerView.setAdapter(selectedSportPopAdapter);
        // IHVeriCallback performs drag moves on the adapter, and the adapter also receives its
        // item touch events.
        IHVeriCallback iHVeriCallback = new IHVeriCallback(selectedSportPopAdapter);
        iHVeriCallback.setOnItemTouchListener(selectedSportPopAdapter);
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(iHVeriCallback);
        // 将当前的recyclerview与itemTouchHelper绑定
        itemTouchHelper.attachToRecyclerView(recyclerView);
        selectedSportPopAdapter.notifyDataSetChanged();
        // When a drag starts from an item, the touch helper takes over that touch and the activity
        // adopts the adapter's current list.
        selectedSportPopAdapter.setOnStartDragListener(new SelectedSportPopAdapter.OnStartDragListener() {
            @Override
            public void onStartDrag(RecyclerView.ViewHolder viewHolder, List<ComponentsItem> list) {
                itemTouchHelper.startDrag(viewHolder);
                selectedSportList = list;
            }
        });
        // Between moveDown and moveUp, the confirm button and close icon stop accepting clicks;
        // moveUp makes both clickable again.
        selectedSportPopAdapter.setMoveDownListener(new SelectedSportPopAdapter.MoveDownListener() {
            @Override
            public void moveDown() {
                //不能点击
                btnPopOk.setClickable(false);
                ivPopBack.setClickable(false);
            }
        });
        selectedSportPopAdapter.setMoveUpListener(new SelectedSportPopAdapter.MoveUpListener() {
            @Override
            public void moveUp() {
                //能点击
                btnPopOk.setClickable(true);
                ivPopBack.setClickable(true);
            }
        });
        BaseBottomPopu selectedItemPop = new BaseBottomPopu(this, selectedItemView);
        selectedItemPop.show(SelfSelectActivity.this);

        // Receives the popup's changed list and brings the popup height, grid counts and both
        // total texts in line with it.
        selectedSportPopAdapter.setOnControlSaveBtnListener(new SelectedSportPopAdapter.OnControlSaveBtnListener() {
            @Override
            public void onControl(Boolean isSaveBtnOn, List<ComponentsItem> list) {
                selectedSportList = list;
                ViewGroup.LayoutParams layoutParams = recyclerView.getLayoutParams();
                if (selectedSportList.size() > 5) {
                    // 最多显示5项的高度
                    layoutParams.height = ViewUtil.dip2px(SelfSelectActivity.this, 88 * 5);
                } else {
                    layoutParams.height = ViewUtil.dip2px(SelfSelectActivity.this, 88 * selectedSportList.size());
                }
                recyclerView.setLayoutParams(layoutParams);
                // Counts how often each grid sport occurs in the list, in a fixed 1000-slot array
                // indexed like totalSportList.
                int[] component = new int[1000];

                // An emptied list zeroes every grid count and closes the popup; selectedItem still
                // becomes 0 further down.
                if (selectedSportList.size() == 0) {
                    for (int i = 0; i < totalSportList.size(); i++) {
                        totalSportAdapter.setCountTime(i, 0);
                        totalSportAdapter.notifyItemChanged(i);
                    }
                    selectedItemPop.dismiss();
                } else {
                    selectedTime = 0;
                    selectedMet = 0;
                    for (int i = 0; i < selectedSportList.size(); i++) {
                        //查找
                        for (int j = 0; j < totalSportList.size(); j++) {
                            if (selectedSportList.get(i).getProject().getId().equals(totalSportList.get(j).getId())) {
                                component[j]++;
                            }
                            // setCountTime runs for every grid position on each outer pass, not
                            // just on matches, so after the last pass each card shows its full
                            // count and cards for removed sports drop to 0. Example: list [A, B,
                            // A] leaves A's card at 2 and B's at 1.
                            totalSportAdapter.setCountTime(j, component[j]);
                            totalSportAdapter.notifyItemChanged(j);
                        }
                        // Minutes add up getFormatKeepTime of every item, whatever its count type.
                        selectedTime = selectedTime + selectedSportList.get(i).getFormatKeepTime();
                        ComponentsItem componentsItem = selectedSportList.get(i);
                        ProjectItem project = selectedSportList.get(i).getProject();
                        // COUNT items need count, actionKeepTime and met, and TIME items need
                        // keepTime and met, to add kilocalories; any other item adds 0. Example
                        // for COUNT with actionKeepTime 3, count 20, met 4: 3 x 20 x 4 / 60 = 4.
                        if (componentsItem.getCountType().equals("COUNT") && componentsItem.getCount() != null && project.getActionKeepTime() != null && project.getMet() != null) {
                            // 次数 x 动作配置时间 x 强度(MET) / 60 = 运动消耗热量(千卡)
                            selectedMet = (int) (selectedMet + project.getActionKeepTime() * componentsItem.getCount() * project.getMet() / 60);
                        } else if ((componentsItem.getCountType().equals("TIME") || componentsItem.getCountType().equals("COUNTANDTIME")) && componentsItem.getKeepTime() != null && project.getMet() != null) {
                            // 时长 x 强度(MET) / 60 = 运动消耗热量(千卡)
                            selectedMet = (int) (selectedMet + componentsItem.getKeepTime() * project.getMet() / 60);
                        } else {
                            selectedMet = selectedMet + 0;
                        }
                    }
                }
                // list is the same reference adopted into selectedSportList at the top of this
                // listener.
                selectedItem = list.size();
                tvPopTotal.setText("共" + selectedItem + "项，预计" + selectedTime + "分钟，消耗" + selectedMet + "千卡");
                tvTotal.setText("共" + selectedItem + "项，预计运动" + selectedTime + "分钟，消耗" + selectedMet + "千卡");
                // A full refresh follows the per-position notifies so every card redraws with its
                // final count.
                totalSportAdapter.notifyDataSetChanged();
                // 通知主界面更新
                showSelectedSport();
            }
        });
        // 关闭
        ivPopBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedItemPop.dismiss();
            }
        });

        // Sets the window background alpha back to 1 when the popup closes by any route: close
        // icon, confirm button or an emptied list.
        selectedItemPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                selectedItemPop.bgAlpha(1f, SelfSelectActivity.this);
            }
        });

        btnPopOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DoubleClickHelper.isFastDoubleClick("btn_pop_ok")) return;
                if (selectedSportList.size() != 0) {
                    String componentsListJson = JSON.toJSONString(selectedSportList);
                    // Unlike btn_next, this navigation passes no request code and does not look at
                    // isFromCom; the popup closes whether or not the list was empty.
                    ARouter.getInstance().build("/home/sportCom").withString("componentsListJson", componentsListJson).navigation();
                } else {
                    ToastUtils.show("您还未选择运动项目");
                }
                selectedItemPop.dismiss();
            }
        });
    }

    @Override
    public void inflateTotalSport(List<TotalSport> totalSportList) {
        // Keeps the given list by reference; the positions passed to setCountTime and the indices
        // of the count arrays refer to it.
        this.totalSportList = new ArrayList<>();
        this.totalSportList = totalSportList;
        totalSportAdapter.setData(totalSportList);
        // A list passed in through the intent gets its grid counts and totals here, once its items
        // can be matched by id against the loaded sports.
        if (selectedSportList.size() != 0) {
            int[] component = new int[1000];
            selectedTime = 0;
            selectedMet = 0;
            for (int i = 0; i < selectedSportList.size(); i++) {
                //查找
                for (int j = 0; j < totalSportList.size(); j++) {
                    // Matching is by project id against each grid sport's id; if two grid sports
                    // shared an id, both cards would be counted.
                    if (selectedSportList.get(i).getProject().getId().equals(totalSportList.get(j).getId())) {
                        component[j]++;
                        totalSportAdapter.setCountTime(j, component[j]);
                    }
                }
                selectedTime = selectedTime + selectedSportList.get(i).getFormatKeepTime();
                ComponentsItem componentsItem = selectedSportList.get(i);
                ProjectItem project = selectedSportList.get(i).getProject();
                // COUNTANDTIME items use the time formula. Example for TIME with keepTime 600 and
                // met 6: 600 x 6 / 60 = 60 is added. The (int) cast on the running sum drops each
                // item's fraction as it is added.
                if (componentsItem.getCountType().equals("COUNT") && componentsItem.getCount() != null && project.getActionKeepTime() != null && project.getMet() != null) {
                    // 次数 x 动作配置时间 x 强度(MET) / 60 = 运动消耗热量(千卡)
                    selectedMet = (int) (selectedMet + project.getActionKeepTime() * componentsItem.getCount() * project.getMet() / 60);
                } else if ((componentsItem.getCountType().equals("TIME") || componentsItem.getCountType().equals("COUNTANDTIME")) && componentsItem.getKeepTime() != null && project.getMet() != null) {
                    // 时长 x 强度(MET) / 60 = 运动消耗热量(千卡)
                    selectedMet = (int) (selectedMet + componentsItem.getKeepTime() * project.getMet() / 60);
                } else {
                    selectedMet = selectedMet + 0;
                }
            }
            selectedItem = selectedSportList.size();
            tvTotal.setText("共" + selectedItem + "项，预计运动" + selectedTime + "分钟，消耗" + selectedMet + "千卡");
            showSelectedSport();
        }

        // Both listeners are set here rather than in initListener, so they exist only once
        // totalSportList, which both of them scan, has been assigned.
        totalSportAdapter.setOnItemClickListener(new TotalSportAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, TotalSport totalSport) {
                // Marks the tapped card as selected and redraws only that card.
                totalSportAdapter.setSelectedPosition(position);
                totalSportAdapter.notifyItemChanged(position);
                // Copies the grid sport into a new ProjectItem and ComponentsItem carrying the
                // sport's own count type, keepTime and count; the trailing constructor arguments
                // are null.
                ProjectItem projectItem = new ProjectItem(totalSport.getId(), totalSport.getCode(), totalSport.getProfileUri(),
                    totalSport.getName(), totalSport.getImage(), totalSport.getVideo(), totalSport.getVideoSize(),
                    totalSport.getPrepareFrameImage(), totalSport.getBrief(), totalSport.getMet(), totalSport.getActionKeepTime(),
                    totalSport.getCountType(), totalSport.getBodyPart(), totalSport.getProjectLevel(),
                    totalSport.getProjectMethod(), null, null);
                ComponentsItem addSportItem = new ComponentsItem(totalSport.getName(), projectItem, totalSport.getCountType(), totalSport.getKeepTime(), totalSport.getCount(), null);
                // 加入选中的运动
                if (selectedSportList == null) {
                    selectedSportList = new ArrayList<>();
                }
                // Each tap appends another entry, so tapping the same sport twice gives two
                // entries and a grid count of 2.
                selectedSportList.add(addSportItem);
                int[] component = new int[1000];
                // Counts and totals are rebuilt from the whole list rather than adjusted by the
                // new item, so they also reflect any changes the popup made.
                selectedTime = 0;
                selectedMet = 0;
                for (int i = 0; i < selectedSportList.size(); i++) {
                    //查找
                    for (int j = 0; j < SelfSelectActivity.this.totalSportList.size(); j++) {
                        if (selectedSportList.get(i).getProject().getId().equals(SelfSelectActivity.this.totalSportList.get(j).getId())) {
                            component[j]++;
                            totalSportAdapter.setCountTime(j, component[j]);
                        }
                    }
                    selectedTime = selectedTime + selectedSportList.get(i).getFormatKeepTime();
                    ComponentsItem componentsItem = selectedSportList.get(i);
                    ProjectItem project = selectedSportList.get(i).getProject();
                    if (componentsItem.getCountType().equals("COUNT") && componentsItem.getCount() != null && project.getActionKeepTime() != null && project.getMet() != null) {
                        // 次数 x 动作配置时间 x 强度(MET) / 60 = 运动消耗热量(千卡)
                        selectedMet = (int) (selectedMet + project.getActionKeepTime() * componentsItem.getCount() * project.getMet() / 60);
                    } else if ((componentsItem.getCountType().equals("TIME") || componentsItem.getCountType().equals("COUNTANDTIME")) && componentsItem.getKeepTime() != null && project.getMet() != null) {
                        // 时长 x 强度(MET) / 60 = 运动消耗热量(千卡)
                        selectedMet = (int) (selectedMet + componentsItem.getKeepTime() * project.getMet() / 60);
                    } else {
                        selectedMet = selectedMet + 0;
                    }
                }
                selectedItem = selectedSportList.size();
                tvTotal.setText("共" + selectedItem + "项，预计运动" + selectedTime + "分钟，消耗" + selectedMet + "千卡");
                showSelectedSport();
            }
        });
        totalSportAdapter.setOnSubListener(new TotalSportAdapter.OnSubListener() {
            @Override
            public void onSub(int position, TotalSport totalSport) {
                // Scans from the end and stops at the first hit, so only the most recently added
                // entry that ComponentsItem.equals reports equal to a freshly built copy of this
                // sport is removed.
                for (int i = selectedSportList.size() - 1; i >= 0; i--) {
                    ProjectItem projectItem = new ProjectItem(totalSport.getId(), totalSport.getCode(), totalSport.getProfileUri(),
                        totalSport.getName(), totalSport.getImage(), totalSport.getVideo(), totalSport.getVideoSize(),
                        totalSport.getPrepareFrameImage(), totalSport.getBrief(), totalSport.getMet(), totalSport.getActionKeepTime(),
                        totalSport.getCountType(), totalSport.getBodyPart(), totalSport.getProjectLevel(),
                        totalSport.getProjectMethod(), null, null);
                    // The comparison item is built the same way onItemClick builds new entries, so
                    // whether an entry matches depends on how ComponentsItem.equals compares these
                    // fields.
                    ComponentsItem addSportItem = new ComponentsItem(totalSport.getName(), projectItem, totalSport.getCountType(),
                        totalSport.getKeepTime(), totalSport.getCount(), null);
                    //通过比较相同的内容删除掉
                    if (selectedSportList.get(i).equals(addSportItem)) {
                        selectedSportList.remove(i);
                        selectedItem = selectedSportList.size();
                        selectedTime = 0;
                        selectedMet = 0;
                        // Totals are recomputed from the remaining entries after the removal, so
                        // an empty list ends with 0 minutes and 0 kilocalories.
                        for (int j = 0; j < selectedSportList.size(); j++) {
                            selectedTime = selectedTime + selectedSportList.get(j).getFormatKeepTime();
                            ComponentsItem componentsItem = selectedSportList.get(j);
                            ProjectItem project = selectedSportList.get(j).getProject();
                            if (componentsItem.getCountType().equals("COUNT") && componentsItem.getCount() != null && project.getActionKeepTime() != null && project.getMet() != null) {
                                // 次数 x 动作配置时间 x 强度(MET) / 60 = 运动消耗热量(千卡)
                                selectedMet = (int) (selectedMet + project.getActionKeepTime() * componentsItem.getCount() * project.getMet() / 60);
                            } else if ((componentsItem.getCountType().equals("TIME") || componentsItem.getCountType().equals("COUNTANDTIME")) && componentsItem.getKeepTime() != null && project.getMet() != null) {
                                // 时长 x 强度(MET) / 60 = 运动消耗热量(千卡)
                                selectedMet = (int) (selectedMet + componentsItem.getKeepTime() * project.getMet() / 60);
                            } else {
                                selectedMet = selectedMet + 0;
                            }
                        }
                        tvTotal.setText("共" + selectedItem + "项，预计运动" + selectedTime + "分钟，消耗" + selectedMet + "千卡");
                        showSelectedSport();
                        // break ends the scan after one removal, so one tap removes one entry.
                        break;
                    }
                }
            }
        });
    }

    @Override
    public void onDialogShow() {
        // The progress dialog is shown or dismissed only while this activity is in the foreground;
        // a dismiss in the background waits for onResume.
        if (dialog != null && ActivityUtils.isForeground(this, SelfSelectActivity.class.getName())) {
            dialog.popup(SelfSelectActivity.this);
        }
    }

    @Override
    public void onDialogDismiss() {
        if (dialog != null && ActivityUtils.isForeground(this, SelfSelectActivity.class.getName())) {
            dialog.dismiss();
        } else if (dialog != null) {
            dialog.dismissOnResume(this);
        }

    }
}
