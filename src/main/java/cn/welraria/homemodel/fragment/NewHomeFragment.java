/*
 * Runs the home screen. It loads a visitor home when logged out. When logged in, it loads the
 * exerciser list and then the selected exerciser's home data, both through HomePresenter. The
 * presenter answers through the view callbacks below, which fill the sport totals, today's plans,
 * the solo and combined sport lists, the teacher reminder and a paged expert-plan list. The
 * selected exerciser is shared through the SharedPreferencesBox keys CURRENTEXERCISER and
 * CURRENTEXERCISERID. init, initData and initListener must run in that order, because loading data
 * uses the views and adapters that init sets up. After login, a stored interrupted workout for the
 * current exerciser that is under 30 minutes old is offered for resuming in a dialog.
 */
package cn.welraria.homemodel.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import cn.welraria.common.DB.NewMovement.SportInterruotDbUtil;
import cn.welraria.common.DB.NewMovement.SportInterruptDB;
import cn.welraria.common.SharedPreferences.SharedPreferencesBox;
import cn.welraria.common.base.AppLoginState;
import cn.welraria.common.base.basemvp.BaseMvpFragment;
import cn.welraria.common.bean.ExerciserInfo;
import cn.welraria.common.bean.HomePlansOfExpert;
import cn.welraria.common.bean.HomePlansOfToday;
import cn.welraria.common.bean.sportItem.HotExerciseProjects;
import cn.welraria.common.bean.sportItem.SportItemBean;
import cn.welraria.common.dialog.SportInterruptDialog;
import cn.welraria.common.dialog.SquareProgressDialog;
import cn.welraria.common.modelUtil.ActivityRequestCode;
import cn.welraria.common.util.DoubleClickHelper;
import cn.welraria.common.util.L;
import cn.welraria.common.util.StatusBarUtil;
import cn.welraria.homemodel.Model.HomeModel;
import cn.welraria.homemodel.R;
import cn.welraria.homemodel.activity.AddPlanActivity;
import cn.welraria.homemodel.activity.SelfSelectActivity;
import cn.welraria.homemodel.activity.TrainDetailActivity;
import cn.welraria.homemodel.adapter.ExerciserAdapter;
import cn.welraria.homemodel.adapter.ExpertPlanOfHomeAdapter;
import cn.welraria.homemodel.adapter.HomeComSportAdapter;
import cn.welraria.homemodel.adapter.NewHomeSoloAdapter;
import cn.welraria.homemodel.adapter.TodayPlanOfHomeAdapter;
import cn.welraria.homemodel.contract.IHomeContract;
import cn.welraria.homemodel.presenter.HomePresenter;
import cn.welraria.homemodel.util.ProjectTypeUtil;
import cn.welraria.homemodel.util.SpaceItemDecoration;
import cn.welraria.homemodel.widget.CircleImageView;
import cn.welraria.homemodel.widget.MyDialog;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.footer.LoadingView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import static cn.welraria.common.SharedPreferences.SharedPreferencesDelegate.DataName.CURRENTEXERCISER;
import static cn.welraria.common.SharedPreferences.SharedPreferencesDelegate.DataName.CURRENTEXERCISERID;
import static cn.welraria.common.SharedPreferences.SharedPreferencesDelegate.DataName.LOGIN;
import static cn.welraria.common.SharedPreferences.SharedPreferencesDelegate.DataName.SAVE_AI_PLAN_SPORT_DATA_JSON;
import static cn.welraria.common.SharedPreferences.SharedPreferencesDelegate.DataName.SHOW_INTERRUP_DIALOG;
import static cn.welraria.common.SharedPreferences.SharedPreferencesDelegate.DataName.VISITORNAME;

/**
 * Acts as the presenter's view, as the click handler for the header and list buttons, and as the
 * app bar listener that fades the toolbar in while the page collapses.
 */
public class NewHomeFragment extends BaseMvpFragment<HomePresenter> implements IHomeContract.View, View.OnClickListener, AppBarLayout.OnOffsetChangedListener {
    public static final String TAG = "NewHomeFragment";
    private View root;
    private TwinklingRefreshLayout refresh_layout;

    private LinearLayout ll_btn_self_select;
    private AppBarLayout appBarLayout;
    private Toolbar toolbar;
    private CircleImageView ivTitleHead;
    private TextView tvTitleName;
    /**
     * Backs the role adapter. inflateRoleList replaces it with the presenter's list and may append
     * an add-child entry to that same list.
     */
    private List<ExerciserInfo> roleList = new ArrayList<>();
    private RecyclerView rvRole;
    private int selectedPosition = -1;
    private Button btnLoginAndRegister;
    private ImageView ivTriangle;
    private LinearLayout rlSportTip;
    private RelativeLayout rlExpertArea;
    private LinearLayout rlTodayPlan;
    private RecyclerView rvTodayPlan;
    private RelativeLayout rlRestArea;
    private TextView tvSportTime;
    private TextView tvSportCalories;
    private Button btnSelfSelect;
    private LinearLayout llHomeLayout;
    private TodayPlanOfHomeAdapter todayPlanOfHomeAdapter;
    private RelativeLayout rlRemind;
    private TextView tvTeacherName, tvRemindTxt;

    private RecyclerView rvSolo;
    private RecyclerView rvCom;
    private TextView tvSoloViewAll;
    private TextView tvComViewAll;
    private ImageView ivCancel;

    private final int horiItemSpace = 10;

    private RecyclerView rvFreeItemCombination;

    private RecyclerView rvExpertPlan;
    private ExerciserAdapter roleAdapter;
    private NewHomeSoloAdapter newHomeSoloAdapter;
    private HomeComSportAdapter homeComAdapter;
    private boolean hasRole = true;

    /**
     * Stores the last sport time received, as passed in, before any division for display.
     */
    private int todaySportTime = 0;
    /**
     * Holds today's plans with unfinished ones first. Click handlers index into this list, so it
     * must match the adapter's order.
     */
    private List<HomePlansOfToday> todayPlanList = new ArrayList<>();
    /**
     * Kept so the solo click handler resolves a position against the list currently shown.
     */
    private List<HotExerciseProjects> singleList = new ArrayList<>();
    /**
     * Kept so the combined click handler serializes the item at the clicked position.
     */
    private List<SportItemBean> mixinList = new ArrayList<>();
    /**
     * Is the same list instance the expert adapter shows, so addExpertPlans can append to it and
     * notify the adapter.
     */
    private List<HomePlansOfExpert> expertPlanList = new ArrayList<>();
    private ExpertPlanOfHomeAdapter expertPlanOfHomeAdapter;
    private NestedScrollView nestedScrollView;
    /**
     * Id of the selected exerciser. It is empty until inflateRoleList sets it from the stored
     * exerciser or from the id the server sends.
     */
    private String positionId = "";
    /**
     * Used only when there are five or more exercisers: the first four plus a view-more entry.
     */
    private List<ExerciserInfo> roleListBig;
    /**
     * True when every exerciser in the last list has type STUDENT. In that case no add-child entry
     * is appended and tapping the last tile opens nothing.
     */
    private boolean isAllStudent = true;
    /**
     * Set after onHiddenChanged reruns the setup, so that the next onResume skips it once instead
     * of running it twice.
     */
    private boolean isHideInit = false;
    /**
     * Progress dialog shown while switching exerciser. onDialogDismiss sets it back to null, so
     * the next switch builds a new one.
     */
    private SquareProgressDialog dialog;
    /**
     * Becomes true after the first onCreateView. Later onCreateView calls skip the setup, and
     * onHiddenChanged only reruns the setup once this is true.
     */
    Boolean isCreate = false;
    /**
     * Created lazily on the first interrupt check that reaches the database.
     */
    volatile SportInterruotDbUtil dbHelp;
    SportInterruptDialog dialogInterrupt;

    /**
     * The interrupted record currently being offered. While it is non-null, onCheckSportInterrupt
     * returns at once.
     */
    SportInterruptDB sportInterruptDB;
    volatile SharedPreferencesBox sp = SharedPreferencesBox.touch();

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reruns the full setup each time the fragment is shown again after creation, so the
        // content reflects a login or exerciser change made elsewhere.
        if (!hidden && isCreate) {
            init();
            initData();
            initListener();
            isHideInit = true;
        }
    }


    @Override
    public void onDialogShow() {

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        root = inflater.inflate(R.layout.home_fragment_new, container, false);
        // The setup runs here only for the first view. After that, onResume and onHiddenChanged
        // drive it.
        if (!isCreate) {
            init();
            initData();
            initListener();
        }
        isCreate = true;
        return root;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        L.e("当前状态" + isVisibleToUser);

    }

    @Override
    protected HomePresenter createPresenter() {
        return new HomePresenter(this, new HomeModel());
    }

    /**
     * Binds views and configures layout managers. It can run many times on the same views, through
     * onResume and onHiddenChanged.
     */
    private void init() {
        // The refresh layout is used only for load-more paging of expert plans. Pull-to-refresh is
        // off and the header is shrunk to 1 px.
        refresh_layout = root.findViewById(R.id.refresh_layout);
        LoadingView loadingView = new LoadingView(getActivity());
        refresh_layout.setBottomView(loadingView);
        refresh_layout.setEnableLoadmore(true);
        refresh_layout.setEnableRefresh(false);
        refresh_layout.setBottomHeight(20);
        refresh_layout.setMaxHeadHeight(1);
        refresh_layout.setHeaderHeight(1);
        ll_btn_self_select = root.findViewById(R.id.ll_btn_self_select);

        appBarLayout = root.findViewById(R.id.appBarLayout);
        toolbar = root.findViewById(R.id.toolbar);
        nestedScrollView = root.findViewById(R.id.nestedscrollview);


        ivTitleHead = root.findViewById(R.id.iv_title_head);
        tvTitleName = root.findViewById(R.id.tv_title_name);
        rlTodayPlan = root.findViewById(R.id.today_plan_area);
        rlSportTip = root.findViewById(R.id.sport_tip);
        tvSportCalories = root.findViewById(R.id.tv_sport_calories);
        rvRole = root.findViewById(R.id.role_list);
        btnLoginAndRegister = root.findViewById(R.id.btn_login_and_register);
        ivTriangle = root.findViewById(R.id.iv_triangle);
        tvSportTime = root.findViewById(R.id.tv_sport_time);
        rvTodayPlan = root.findViewById(R.id.rv_today_plan);
        rlRestArea = root.findViewById(R.id.rl_rest_area);
        rvFreeItemCombination = root.findViewById(R.id.free_item_combination);
        rlExpertArea = root.findViewById(R.id.rl_expert_area);
        rvExpertPlan = root.findViewById(R.id.rv_expert_plan);
        btnSelfSelect = root.findViewById(R.id.btn_self_select);
        llHomeLayout = root.findViewById(R.id.ll_home_layout);

        rlRemind = root.findViewById(R.id.rl_teacher_remind_layout);
        tvTeacherName = root.findViewById(R.id.tv_teacher_name);
        tvRemindTxt = root.findViewById(R.id.tv_teacher_tip);
        ivCancel = root.findViewById(R.id.iv_cancel);
        // Shows zero minutes and zero kilocalories until the presenter sends real totals. The
        // units are in smaller dark text.
        tvSportTime.setText(Html.fromHtml("0<font color='#222222'><small><small>分</small></small></font>"));
        tvSportCalories.setText(Html.fromHtml("0<font color='#222222'><small><small>千卡</small></small></font>"));

        rvSolo = root.findViewById(R.id.rv_solo);
        rvCom = root.findViewById(R.id.rv_com);
        tvSoloViewAll = root.findViewById(R.id.tv_solo_view_all);
        tvComViewAll = root.findViewById(R.id.tv_com_view_all);

        // Solo
        rvSolo.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        // The guard stops each repeat of init from stacking another spacing decoration. The same
        // check is used for every list below.
        if (rvSolo.getItemDecorationCount() == 0) {
            rvSolo.addItemDecoration(new SpaceItemDecoration(8, 15));
        }
        // Com
        LinearLayoutManager linearLayoutComManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        rvCom.setLayoutManager(linearLayoutComManager);


        ((AppCompatActivity) requireActivity()).setSupportActionBar(toolbar);

        // Five spans fit the largest role list the adapter receives: four exercisers plus an
        // add-child or view-more entry.
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(5, StaggeredGridLayoutManager.VERTICAL);
        rvRole.setLayoutManager(staggeredGridLayoutManager);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        rvTodayPlan.setLayoutManager(linearLayoutManager);
        if (rvTodayPlan.getItemDecorationCount() == 0) {
            rvTodayPlan.addItemDecoration(new SpaceItemDecoration(0, 18));
        }

        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        rvFreeItemCombination.setLayoutManager(linearLayoutManager2);
        if (rvFreeItemCombination.getItemDecorationCount() == 0) {
            rvFreeItemCombination.addItemDecoration(new SpaceItemDecoration(18, 18));
        }

        LinearLayoutManager linearLayoutManager3 = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        rvExpertPlan.setLayoutManager(linearLayoutManager3);
        if (rvExpertPlan.getItemDecorationCount() == 0) {
            rvExpertPlan.addItemDecoration(new SpaceItemDecoration(0, 18));
        }
        // Opens the statistics screen on fragment 0 only for a logged-in user. For a visitor the
        // tap does nothing.
        rlSportTip.setOnClickListener(view1 -> {
            Boolean isLogin = SharedPreferencesBox.touch().take(LOGIN) == AppLoginState.LOGIN_SUCCESS;
            if (isLogin) {
                ARouter.getInstance().build("/user/statistics").withInt("fragmentId", 0).navigation(getActivity());
            }
        });


    }

    private void initData() {
        // Chooses between visitor mode and exerciser mode from the stored login state.
        boolean isLogin = SharedPreferencesBox.touch().take(LOGIN) == AppLoginState.LOGIN_SUCCESS;
        if (roleList != null) {
            // Cleared so repeated runs do not stack visitor entries in the list.
            roleList.clear();
        }

        // A fresh adapter is bound on every run, so the click listener set below belongs to this
        // run only.
        roleAdapter = new ExerciserAdapter(roleList, getContext());
        rvRole.setAdapter(roleAdapter);
        if (!isLogin) {
            // An empty exerciser id tells the presenter it is serving a visitor.
            mPresenter.exerciserId = "";
            // The visitor name is made once and persisted: the fixed prefix plus an int from 0 to
            // 99. For example, Math.random() of 0.427 times 100 is 42.7, which casts to 42.
            if (SharedPreferencesBox.touch().take(VISITORNAME) == null) {
                int s = (int) (Math.random() * 100);
                SharedPreferencesBox.touch().put(VISITORNAME, "游客" + s);
            }
            String visitorName = SharedPreferencesBox.touch().take(VISITORNAME);
            if (roleList.size() == 0) {
                ExerciserInfo addRole = new ExerciserInfo(visitorName);
                roleList.add(addRole);
                roleAdapter.onUpdateList(roleList);
                rvRole.setAdapter(roleAdapter);
            }

            btnLoginAndRegister.setVisibility(View.VISIBLE);
            rlTodayPlan.setVisibility(View.GONE);

            // Index 0 is the single visitor entry added above, which also titles the header.
            tvTitleName.setText(roleList.get(0).getName());
            ivTitleHead.setImageResource(R.drawable.pic_head_blue);
            // The reply arrives in inflateVisitorHomeInfo.
            mPresenter.getVisitorHomeInfo();
            // A visitor has only one tile, so a tap just selects it and toasts its name.
            roleAdapter.setOnItemClickListener(new ExerciserAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position, ExerciserInfo exerciser) {
                    roleAdapter.setSelectedPosition(position);
                    ToastUtils.show(visitorName);
                }
            });
        } else {
            btnLoginAndRegister.setVisibility(View.GONE);
            // The reply arrives in inflateRoleList, which then requests the selected exerciser's
            // home data.
            mPresenter.getRelateExerciserList();
        }
    }

    private void initListener() {
        // Cleared here so that a setup run from onResume never leaves the skip flag set.
        isHideInit = false;
        ivCancel.setOnClickListener(this);
        appBarLayout.addOnOffsetChangedListener(this);
        btnLoginAndRegister.setOnClickListener(this);
        btnSelfSelect.setOnClickListener(this);
        tvSoloViewAll.setOnClickListener(this);
        tvComViewAll.setOnClickListener(this);
        // Load-more asks the presenter for the next expert-plan page. addExpertPlans receives the
        // page and ends the loading state.
        refresh_layout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                mPresenter.page++;
                mPresenter.RequestYkOrExerciser();
            }

            @Override
            public void onPullUpReleasing(TwinklingRefreshLayout refreshLayout, float fraction) {
                refresh_layout.onRefreshCanceled();
            }
        });
    }


    /**
     * 设置角色列表
     */
    @Override
    public void inflateRoleList(List<ExerciserInfo> exerciserInfos, String id) {
        // The exerciser stored from an earlier selection takes priority over the id the server
        // suggests.
        ExerciserInfo secondExerciser = SharedPreferencesBox.touch().take(CURRENTEXERCISER);

        if (secondExerciser != null) {
            // The interrupt check runs only when an exerciser was already stored, and is told the
            // user is logged in.
            onCheckSportInterrupt(true, secondExerciser.getId());
        }

        // With no stored exerciser, the given id is adopted and only the id is persisted; the
        // CURRENTEXERCISER object stays unset.
        if (secondExerciser == null) {
            positionId = id;
            SharedPreferencesBox.touch().put(CURRENTEXERCISERID, id);
        } else
            positionId = secondExerciser.getId();

        roleListBig = new ArrayList<>();
        // roleList now refers to the presenter's list, so the add-child entry below is appended to
        // that list.
        roleList = exerciserInfos;
        // isAllStudent is reset for each list and turns false as soon as any exerciser is not
        // STUDENT.
        isAllStudent = true;
        for (int i = 0; i < exerciserInfos.size(); i++) {
            if (!exerciserInfos.get(i).getExerciserType().equals("STUDENT"))
                isAllStudent = false;
        }
        // With fewer than five exercisers, all are shown, plus an add-child entry unless all are
        // STUDENT. For example, three exercisers with one non-student give four tiles.
        if (exerciserInfos.size() < 5) {
            if (!isAllStudent) {
                ExerciserInfo addRole = new ExerciserInfo("添加孩子");
                roleList.add(addRole);

            }
            Log.d(TAG, "roleList.size(): " + roleList.size());
            roleAdapter.onUpdateList(roleList);
        } else {
            // With five or more, the selected exerciser is moved to the front by adjacent swaps,
            // which keeps the others in order. For example, [a,b,c,d,e] with d selected becomes
            // [d,a,b,c,e].
            for (int i = 0; i < roleList.size(); i++) {
                if (roleList.get(i).getId().equals(positionId)) {
                    for (int j = i; j > 0; j--) {
                        Collections.swap(roleList, j, j - 1);
                    }
                }
            }

            // Indexes 0 to 3 are always present in this branch, because the list has at least five
            // entries.
            for (int i = 0; i < 4; i++) {
                roleListBig.add(roleList.get(i));
            }
            ExerciserInfo addroleListBig = new ExerciserInfo("查看更多");
            roleListBig.add(addroleListBig);
            roleAdapter.onUpdateList(roleListBig);
        }
        // Searches the full roleList, where the selected exerciser is now first in the large case.
        // Only a match selects a tile and requests home data, so an unknown positionId loads
        // nothing.
        for (int i = 0; i < roleList.size(); i++) {
            if (positionId.equals(roleList.get(i).getId())) {
                roleAdapter.setSelectedPosition(i);
                if (roleList.size() != 1) {
                    // The add-child tile is shown only when the top exerciser is not a STUDENT.
                    roleAdapter.toTop(i);
                }
                if (roleAdapter.getTopExerciser().getExerciserType().equals("STUDENT")) {

                    roleAdapter.showAddStudent(false);
                } else {
                    roleAdapter.showAddStudent(true);
                }
                //请求数据
                mPresenter.getExerciserHomeInfo(positionId);
            }
        }

        roleAdapter.setOnItemClickListener(new ExerciserAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, ExerciserInfo exerciser) {
                // The first and last tiles are special. The first is the selected exerciser
                // already at the top; the last may be an add-child or view-more entry.
                if (position == roleAdapter.getItemCount() - 1 || position == 0) {
                    // Unless the list is short and ends with the add-child entry, the last tile
                    // opens the exerciser switch screen with HOME_SWITCH, and the first tile does
                    // nothing.
                    if (!(roleList.size() < 6 && roleList.get(roleList.size() - 1).getName().equals("添加孩子"))) {
                        if (position != 0)
                            ARouter.getInstance().build("/user/switch").withBoolean("isHome", true).withInt("switchCode", ActivityRequestCode.HOME_SWITCH).navigation(getActivity(), ActivityRequestCode.HOME_SWITCH);
                        return;
                    }
                    if (!isAllStudent) {
                        // Only the add-child entry has no id, so this opens the relation screen
                        // with request code 111 just for that tile.
                        if (roleList.get(position).getId() == null)
                            ARouter.getInstance().build("/login/relation").navigation(getActivity(), 111);
                    }
                    Log.d(TAG, String.valueOf(roleAdapter.getItemCount()));
                } else {
                    // Clearing SHOW_INTERRUP_DIALOG lets the interrupt check run again. Storing
                    // the exerciser and its id makes the choice survive reloads and visible to
                    // other screens.
                    SharedPreferencesBox.touch().put(SHOW_INTERRUP_DIALOG, false);
                    SharedPreferencesBox.touch().put(CURRENTEXERCISER, exerciser);
                    SharedPreferencesBox.touch().put(CURRENTEXERCISERID, exerciser.getId());
                    Log.d(TAG, "id--: " + SharedPreferencesBox.touch().take(CURRENTEXERCISERID));
                    roleAdapter.setSelectedPosition(position);
                    // Moves the tapped exerciser to the top, matching the reordering that
                    // inflateRoleList applies when it loads.
                    roleAdapter.toTop(position);
                    rvRole.requestLayout();
                    roleAdapter.notifyDataSetChanged();

                    if (roleAdapter.getTopExerciser().getExerciserType().equals("STUDENT")) {
                        roleAdapter.showAddStudent(false);
                    } else {
                        roleAdapter.showAddStudent(true);
                    }
                    positionId = exerciser.getId();
                    tvTitleName.setText(exerciser.getName());
                    String url = exerciser.getAvatar();
                    Glide.with(getActivity())
                            .load(url)
                            .into(ivTitleHead);
                    // The progress dialog stays up until onDialogDismiss closes it.
                    switchUserShowDialog();
                    mPresenter.getExerciserHomeInfo(positionId);
                }
            }
        });

        // The header reflects the stored exerciser. On a first login with only the id stored, the
        // header keeps its previous content.
        ExerciserInfo firstExerciser = SharedPreferencesBox.touch().take(CURRENTEXERCISER);
        if (firstExerciser != null) {
            tvTitleName.setText(firstExerciser.getName());
            String url = firstExerciser.getAvatar();
            Glide.with(this)
                    .load(url)
                    .into(ivTitleHead);
        }

    }

    /**
     * @param todaySportTime       服务器返回的所有运动记录时间总和
     * @param totalCalories        服务器返回的每次运动的总卡路里
     * @param homePlansOfToday     服务器返回的今日计划
     * @param exerciseProjects     自选单项
     * @param componentsProjects   自选混合
     * @param homePlansOfExpertBox 专家计划
     */
    @Override
    public void inflateUserHomeInfo(int todaySportTime, int totalCalories, List<HomePlansOfToday> homePlansOfToday, List<HotExerciseProjects> exerciseProjects, List<SportItemBean> componentsProjects, List<HomePlansOfExpert> homePlansOfExpertBox) {
        this.todaySportTime = todaySportTime;
        // The value is integer-divided by 60 before the minutes label. For example, 150 shows as 2
        // and 59 shows as 0.
        String tdTime = todaySportTime / 60 + "<font color='#222222'><small><small>分</small></small></font>";
        tvSportTime.setText(Html.fromHtml(tdTime));

        String tdCal = totalCalories + "<font color='#222222'><small><small>千卡</small></small></font>";
        tvSportCalories.setText(Html.fromHtml(tdCal));

        // An empty or null plan list shows the rest area instead. Null is replaced with an empty
        // list so the loop below stays valid.
        if (homePlansOfToday == null || homePlansOfToday.size() == 0) {
            rvTodayPlan.setVisibility(View.GONE);
            rlRestArea.setVisibility(View.VISIBLE);
            homePlansOfToday = new ArrayList<>();
        } else {
            rlRestArea.setVisibility(View.GONE);
            rvTodayPlan.setVisibility(View.VISIBLE);
        }

        // Plans with status 1 or 3 are moved after the others, and each group keeps its order. For
        // example, statuses [1,0,3,2] become [0,2,1,3].
        List<HomePlansOfToday> finshed = new ArrayList<>();
        // The field list is reused, so it is cleared before refilling, and the adapter created
        // next points at it.
        todayPlanList.clear();
        for (int i = 0; i < homePlansOfToday.size(); i++) {
            if (homePlansOfToday.get(i).getStatus() == 1 || homePlansOfToday.get(i).getStatus() == 3) {
                finshed.add(homePlansOfToday.get(i));
            } else {
                todayPlanList.add(homePlansOfToday.get(i));
            }
        }
        todayPlanList.addAll(finshed);

        todayPlanOfHomeAdapter = new TodayPlanOfHomeAdapter(todayPlanList, getContext());
        rvTodayPlan.setAdapter(todayPlanOfHomeAdapter);

        //自选单项
        singleList = exerciseProjects;
        //自选混合
        mixinList = componentsProjects;


        // New adapters are created on each reply, and their listeners read singleList and
        // mixinList, which were just assigned.
        newHomeSoloAdapter = new NewHomeSoloAdapter(exerciseProjects, getContext());
        rvSolo.setAdapter(newHomeSoloAdapter);
        newHomeSoloAdapter.setOnItemClickListener(new NewHomeSoloAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Converts the clicked solo project into a SportItemBean through ProjectTypeUtil
                // and passes it to the single-sport route as Gson JSON.
                SportItemBean sportItemBean = ProjectTypeUtil.getSportItem(singleList.get(position));
                ARouter.getInstance().build("/home/singleSport").withString("singleSportItemJson", new Gson().toJson(sportItemBean)).navigation();
            }
        });
        homeComAdapter = new HomeComSportAdapter(componentsProjects, getContext());
        rvCom.setAdapter(homeComAdapter);
        homeComAdapter.setOnItemClickListener(new HomeComSportAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The combined item is passed whole as Gson JSON to the combined-training route.
                ARouter.getInstance().build("/train/com").withString("componentsListJson", new Gson().toJson(mixinList.get(position))).navigation();
            }
        });

        // Only null hides the expert area. An empty list keeps it visible with no rows.
        if (homePlansOfExpertBox == null) {
            rlExpertArea.setVisibility(View.GONE);
            homePlansOfExpertBox = new ArrayList<>();
        } else {
            rlExpertArea.setVisibility(View.VISIBLE);
        }
        // Resets paging for a fresh first page: page 1, total unknown as -1, and listSize taken
        // from the list below.
        mPresenter.page = 1;
        mPresenter.total = -1;
        // Aliases the list the presenter sent, so later pages appended in addExpertPlans extend
        // the list the adapter displays.
        expertPlanList = homePlansOfExpertBox;
        mPresenter.listSize = expertPlanList.size();
        // With expert plans present, the self-select button is hidden and load-more is enabled.
        // With none, the button shows and paging stops.
        onShowSelectSport(expertPlanList.size() == 0 ? false : true);

        mPresenter.listSize = expertPlanList.size();
        expertPlanOfHomeAdapter = new ExpertPlanOfHomeAdapter(expertPlanList, getContext());
        rvExpertPlan.setAdapter(expertPlanOfHomeAdapter);


        todayPlanOfHomeAdapter.setOnItemClickListener(new TodayPlanOfHomeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent(getContext(), TrainDetailActivity.class);
                // Opens the plan detail screen for the clicked plan's selected record id, taken
                // from the reordered list.
                intent.putExtra("trainPlanId", todayPlanList.get(position).getSelectedRecordId());
                startActivity(intent);
            }
        });
        expertPlanOfHomeAdapter.setOnItemClickListener(new ExpertPlanOfHomeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Passes the expert plan id under PlanIdFromHome so AddPlanActivity can open that
                // plan.
                Intent intent = new Intent(getActivity(), AddPlanActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("PlanIdFromHome", expertPlanList.get(position).getId());
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
    }


    @Override
    public void inflateVisitorHomeInfo(int todaySportTime, int totalCalories, List<HotExerciseProjects> exerciseProjects, List<SportItemBean> componentsProjects, List<HomePlansOfExpert> homePlansOfExpertBox) {
        this.todaySportTime = todaySportTime;
        // The time value is shown as given, with no division, before the minutes label.
        String tdTime = todaySportTime + "<font color='#222222'><small><small>分</small></small></font>";
        tvSportTime.setText(Html.fromHtml(tdTime));

        String tdCal = totalCalories + "<font color='#222222'><small><small>千卡</small></small></font>";
        tvSportCalories.setText(Html.fromHtml(tdCal));

        //自选单项
        singleList = exerciseProjects;
        //自选混合
        mixinList = componentsProjects;

        newHomeSoloAdapter = new NewHomeSoloAdapter(exerciseProjects, getContext());
        rvSolo.setAdapter(newHomeSoloAdapter);
        newHomeSoloAdapter.setOnItemClickListener(new NewHomeSoloAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                SportItemBean sportItemBean = ProjectTypeUtil.getSportItem(singleList.get(position));
                ARouter.getInstance().build("/home/singleSport").withString("singleSportItemJson", new Gson().toJson(sportItemBean)).navigation();
            }
        });
        homeComAdapter = new HomeComSportAdapter(componentsProjects, getContext());
        rvCom.setAdapter(homeComAdapter);
        homeComAdapter.setOnItemClickListener(new HomeComSportAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                ARouter.getInstance().build("/train/com").withString("componentsListJson", new Gson().toJson(mixinList.get(position))).navigation();
            }
        });

        // The load-more flag set here is overridden by onShowSelectSport below from the list size.
        // So a non-null but empty list still ends with load-more off.
        if (homePlansOfExpertBox == null) {
            rlExpertArea.setVisibility(View.GONE);
            refresh_layout.setEnableLoadmore(false);
            homePlansOfExpertBox = new ArrayList<>();
        } else {
            rlExpertArea.setVisibility(View.VISIBLE);
            refresh_layout.setEnableLoadmore(true);
        }
        mPresenter.page = 1;
        mPresenter.total = -1;
        expertPlanList = homePlansOfExpertBox;
        mPresenter.listSize = expertPlanList.size();
        onShowSelectSport(expertPlanList.size() == 0 ? false : true);

        expertPlanOfHomeAdapter = new ExpertPlanOfHomeAdapter(expertPlanList, getContext());
        rvExpertPlan.setAdapter(expertPlanOfHomeAdapter);

        expertPlanOfHomeAdapter.setOnItemClickListener(new ExpertPlanOfHomeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent(getActivity(), AddPlanActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("PlanIdFromHome", expertPlanList.get(position).getId());
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onShowSelectSport(Boolean show) {
        // show is true when expert plans exist. The self-select button then hides, and it appears
        // only when there are none.
        ll_btn_self_select.setVisibility(show ? View.GONE : View.VISIBLE);
        // The layout is re-requested when the button appears, so the containing layout makes room
        // for it.
        if (!show)
            llHomeLayout.requestLayout();

        refresh_layout.setEnableLoadmore(show);
    }

    @Override
    public void onShowTeacherManager(Boolean show) {

    }

    /**
     * Builds the progress dialog lazily and shows it unless the host activity is finishing.
     * onDialogDismiss releases it after each switch.
     */
    public void switchUserShowDialog() {
        if (dialog == null) {
            dialog = new SquareProgressDialog();
            dialog.isCancelable();
        }

        if (dialog != null && !getActivity().isFinishing()) {
            dialog.popup(getActivity());
        }
    }

    @Override
    public void onDialogDismiss() {
        // Dismissing also sets dialog to null, so a later switchUserShowDialog creates a fresh
        // instance.
        if (dialog != null && !getActivity().isFinishing()) {
            dialog.dismiss();
            dialog = null;
        }
    }

    public void checkSportInterrupt() {

    }

    @Override
    public void hideBottomSelectBtn(Boolean show) {
        // Here the flag means "show the button". addExpertPlans passes true when a page comes back
        // null, which brings the self-select button back.
        ll_btn_self_select.setVisibility(show ? View.VISIBLE : View.GONE);
        llHomeLayout.requestLayout();

    }

    @Override
    public void onCancelTeacherRemindersSuccess() {
        // After the server confirms the cancel, the reminder banner is removed and the layout
        // re-measured.
        rlRemind.setVisibility(View.GONE);
        llHomeLayout.requestLayout();
    }

    @Override
    public void onGetTeacherRemindersSuccess(Boolean isRemind, String remindWhat) {
        // The banner's visibility follows isRemind. Its name line is set to the given text
        // followed by a fixed suffix.
        rlRemind.setVisibility(isRemind ? View.VISIBLE : View.GONE);
        if (isRemind) {
            tvTeacherName.setText(remindWhat + "提醒你");
            llHomeLayout.requestLayout();
        }
    }

    @Override
    public void onShowTodayPlan(Boolean isRemind) {
        rlTodayPlan.setVisibility(isRemind ? View.VISIBLE : View.GONE);
        if (rlTodayPlan.getVisibility() == View.GONE && isRemind)
            llHomeLayout.requestLayout();

    }

    @Override
    public void addExpertPlans(List<HomePlansOfExpert> homePlansOfExperts) {
        // The loading footer is finished first, so it stops even when the page is null.
        refresh_layout.finishLoadmore();
        if (homePlansOfExperts != null) {
            // Appends to the list the adapter already holds, and updates listSize so the presenter
            // can judge further paging.
            expertPlanList.addAll(homePlansOfExperts);
            mPresenter.listSize = expertPlanList.size();
            expertPlanOfHomeAdapter.notifyDataSetChanged();
        }
        hideBottomSelectBtn(homePlansOfExperts == null);
    }

    @Override
    public void onClick(View view) {
        // Only the login and self-select buttons are guarded against fast double taps.
        int viewId = view.getId();
        if (viewId == R.id.btn_login_and_register) {
            if (DoubleClickHelper.isFastDoubleClick("btn_login_and_register")) {
                return;
            }
            // Opens login with request code 101 and isHome set.
            ARouter.getInstance().build("/login/loginActivity").withBoolean("isHome", true).navigation(getActivity(), 101);
        } else if (viewId == R.id.btn_self_select) {
            if (DoubleClickHelper.isFastDoubleClick("btn_self_select")) {
                return;
            }
            startActivity(new Intent(getActivity(), SelfSelectActivity.class));
        } else if (viewId == R.id.tv_solo_view_all) {
            // Both view-all links open main activity fragment 1. Sport_single is 0 for the solo
            // list and 1 for the combined list.
            ARouter.getInstance().build("/app/mainActivity").withInt("mAppActivityFragmentId", 1).withInt("Sport_single", 0).navigation();
        } else if (viewId == R.id.tv_com_view_all) {
            ARouter.getInstance().build("/app/mainActivity").withInt("mAppActivityFragmentId", 1).withInt("Sport_single", 1).navigation();
        } else if (viewId == R.id.iv_cancel) {
            // Cancels reminders for the exerciser id that was last stored. A success hides the
            // banner through onCancelTeacherRemindersSuccess.
            String id = SharedPreferencesBox.touch().take(CURRENTEXERCISERID);
            mPresenter.onCancelTeacherReminders(id);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Setup reruns on resume only while the fragment is visible. It is skipped once if
        // onHiddenChanged has just run it.
        if (this.isVisible()) {
            if (isHideInit) {
                isHideInit = false;
                return;
            }
            init();
            initData();
            initListener();
            isHideInit = false;
        }
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int i) {

        // AppBarLayout gives 0 when fully expanded and a negative number while collapsing. The
        // absolute value is the collapsed distance.
        int i1 = Math.abs(i);
        int range = appBarLayout.getTotalScrollRange();
        int statusBarHeight = StatusBarUtil.getStatusBarHeight(getActivity());
        // Fully expanded: the toolbar is invisible and the status bar uses light icons.
        if (i1 <= 0) {
            StatusBarUtil.setStatusBarDarkTheme(getActivity(), false);
            toolbar.setAlpha(0f);
        } else {
            // Alpha reaches 1 at 40 percent of the scroll range. For example, with a range of 250
            // the divisor is 100, so an offset of 50 gives 0.5 and an offset of 100 gives 1.0.
            float alpha = i1 / (range / 2.5f);
            toolbar.setAlpha(alpha * 1.0f);
            Log.d(TAG, "onOffsetChanged: " + alpha);
            // The header avatar grows with alpha, and its scale is capped at 1 once alpha passes
            // 1.
            ivTitleHead.setScaleX((alpha > 1) ? 1 : alpha);
            ivTitleHead.setScaleY((alpha > 1) ? 1 : alpha);
            // Status bar icons switch to dark once alpha passes 0.3. For example, with a range of
            // 250 that happens beyond an offset of 30.
            if (alpha > 0.3)
                StatusBarUtil.setStatusBarDarkTheme(getActivity(), true);
        }
    }

    private float getAbsoluteValue(float n) {
        return n < 0 ? -n : n;
    }

    private void showTipDialog() {
        MyDialog dialog = new MyDialog(getActivity(), "登录后才能使用该功能哦", "取消", "去登陆");
        dialog.setLeftButtonColor(getResources().getColor(R.color.common_black2));
        dialog.setRightButtonColor(getResources().getColor(R.color.orange));
        dialog.setMyDialogClickListener(new MyDialog.MyDialogClickListener() {
            @Override
            public void onLeftButtonClick() {
                dialog.dismiss();
            }

            @Override
            public void onRightButtonClick() {
                ARouter.getInstance().build("/login/loginActivity").withBoolean("isHome", true).navigation();
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    public void onCheckSportInterrupt(Boolean isLogin, String exId) {
        // Only one interrupted record is offered at a time. While one is held, later calls do
        // nothing.
        if (sportInterruptDB != null) {
            return;
        }
        // The flag is set once a record is offered and cleared when an exerciser tile is tapped,
        // which limits the dialog to once per selection.
        Boolean aBoolean = sp.take(SHOW_INTERRUP_DIALOG);

        if (aBoolean) {
            return;
        }

        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Saved AI plan sport data is cleared before any other check, even for a visitor.
                sp.put(SAVE_AI_PLAN_SPORT_DATA_JSON, "");
                if (!isLogin) {
                    return;

                }
                if (sp == null) {
                    sp = SharedPreferencesBox.touch();
                }

                if (dbHelp == null) {
                    dbHelp = new SportInterruotDbUtil(getActivity());
                }

                // Only the last record in the database list is considered.
                List<SportInterruptDB> sportInterruptList = dbHelp.getSportInterruptList();
                if (sportInterruptList == null || sportInterruptList.size() == 0) {
                    return;
                } else {
                    sportInterruptDB = sportInterruptList.get(sportInterruptList.size() - 1);
                    // A record belonging to another exerciser is dropped from the field without
                    // being deleted, so it can still be offered when that exerciser is selected.
                    if (!exId.equals(sportInterruptDB.getExId())) {
                        sportInterruptDB = null;
                        return;
                    }
                    // Marking the flag now stops repeat dialogs while this record is being
                    // handled.
                    sp.put(SHOW_INTERRUP_DIALOG, true);
                    Calendar calendarTagTime = Calendar.getInstance();
                    calendarTagTime.setTimeInMillis(sportInterruptDB.getTagTime());
                    Integer yearTag = calendarTagTime.get(Calendar.YEAR);
                    Integer monthTag = calendarTagTime.get(Calendar.MONTH) + 1;
                    Integer dayTag = calendarTagTime.get(Calendar.DAY_OF_MONTH);

                    Calendar calendarNow = Calendar.getInstance();
                    calendarNow.setTimeInMillis(System.currentTimeMillis());
                    Integer yearNow = calendarNow.get(Calendar.YEAR);
                    Integer monthNow = calendarNow.get(Calendar.MONTH) + 1;
                    Integer dayNow = calendarNow.get(Calendar.DAY_OF_MONTH);


                    // The record is offered only if its month and day match today's and it is
                    // under 30 minutes (1,800,000 ms) old. Otherwise it is deleted in the else
                    // branch.
                    if ((yearTag == yearTag && monthNow == monthTag && dayTag == dayNow) && (System.currentTimeMillis() - sportInterruptDB.getTagTime() < 30 * 60 * 1000)) {
                        dialogInterrupt = SportInterruptDialog.newInstance(getActivity());
                        Long nowTime = System.currentTimeMillis();
                        // Time left before the record expires. For example, a record made 12 min
                        // 30 s ago leaves 1,050,000 ms, which gives hour 0, minute 17 and second
                        // 30.
                        Long remainTime = sportInterruptDB.getTagTime() + 30 * 60 * 1000 - nowTime;
                        Long hour = remainTime / (60 * 60 * 1000);
                        Long minute = (remainTime - hour * 60 * 60 * 1000) / (60 * 1000);
                        Long second = (remainTime - -hour * 60 * 60 * 1000 - minute * 60 * 1000) / (1000);
                        // A remainder under one minute is rounded up so the title never shows zero
                        // minutes. For example, 40 s left shows 1.
                        if (minute == 0 && second > 0)
                            minute = Long.valueOf(1);

                        dialogInterrupt.title("存在中断的运动记录, 是否继续运动\n " + minute + "分钟后将清除该记录");
                        // The bottom button drops the interrupted session: it clears the saved
                        // data, deletes the record by its tag time, and opens the plan detail for
                        // the record's plan record id.
                        dialogInterrupt.bottomNotTextButton(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (dialogInterrupt != null) {
                                    dialogInterrupt.dismiss();
                                    dialogInterrupt = null;
                                }
                                sp.put(SAVE_AI_PLAN_SPORT_DATA_JSON, "");
                                dbHelp.delSportId(sportInterruptDB.getTagTime());
                                Intent intent = new Intent(getContext(), TrainDetailActivity.class);
                                intent.putExtra("trainPlanId", sportInterruptDB.getExerciserSelectedPlanRecordId());
                                startActivity(intent);
                            }
                        });
                        // The top button resumes: it restores the saved sport data JSON and opens
                        // the AI movement screen with the stored move info and plan items. The
                        // record is kept in the database.
                        dialogInterrupt.topNotTextButton(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (dialogInterrupt != null) {
                                    dialogInterrupt.dismiss();
                                    dialogInterrupt = null;
                                }
                                sp.put(SAVE_AI_PLAN_SPORT_DATA_JSON, sportInterruptDB.getSportDataJson());
                                ARouter.getInstance().build("/ai/newMovement").withString("movementInfo", sportInterruptDB.getMoveInfoJson()).withSerializable("movementInfoList", sportInterruptDB.getPlanSportItemJson()).navigation();
                                // Clearing the field lets a later interrupt check run again.
                                sportInterruptDB = null;
                            }
                        });
                        // The close icon only dismisses the dialog. The record stays in the
                        // database and in the field.
                        dialogInterrupt.topImageView(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (dialogInterrupt != null) {
                                    dialogInterrupt.dismiss();
                                    dialogInterrupt = null;
                                }
                            }
                        });
                        dialogInterrupt.show();


                        Display d = getActivity().getWindowManager().getDefaultDisplay(); //为获取屏幕宽、高
                        WindowManager.LayoutParams p = dialogInterrupt.getWindow().getAttributes();  //获取对话框当前的参数值
                        p.height = (int) (d.getHeight() * 0.4);   //高度设置为屏幕的0.4
                        p.width = (int) (d.getWidth() * 0.9);    //宽度设置为屏幕的0.9
                        dialogInterrupt.getWindow().setAttributes(p);     //设置生效
                    } else {
                        // Records from another day or older than 30 minutes are deleted and the
                        // field cleared.
                        dbHelp.delSportId(sportInterruptDB.getTagTime());
                        sportInterruptDB = null;
                    }
                }
            }
        });

    }


}
