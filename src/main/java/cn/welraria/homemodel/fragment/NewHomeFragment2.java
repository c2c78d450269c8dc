/*
 * Runs the home screen: it checks the saved login state, asks HomePresenter for authorization data
 * and the exerciser list, then fills the header, the today-plan card and the sport totals from the
 * View callbacks. Setup goes through init, initData and initListener in that order, because the
 * later steps use the views init finds; onCreateView, onHiddenChanged and onResume each repeat
 * that chain under their own flags. inflateRoleList picks the current exerciser, shows the
 * student-only areas, requests home statistics and answers events from the embedded DCUniMPSDK
 * mini-program. It also starts onCheckSportInterrupt, which reads the last interrupted workout
 * from a local database and offers to continue or discard it within 30 minutes. State shared
 * across these paths lives in fields such as plansOfToday and sportInterruptDB and in
 * SharedPreferencesBox entries.
 */
package cn.welraria.homemodel.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.text.Html;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;

import cn.welraria.common.DB.NewMovement.SportInterruotDbUtil;
import cn.welraria.common.DB.NewMovement.SportInterruptDB;
import cn.welraria.common.SharedPreferences.SharedPreferencesBox;
import cn.welraria.common.SharedPreferences.SharedPreferencesDelegate;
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
import cn.welraria.homemodel.activity.TrainDetailActivity;
import cn.welraria.homemodel.contract.IHomeContract;
import cn.welraria.homemodel.presenter.HomePresenter;
import cn.welraria.homemodel.util.DownloadUtil;
import cn.welraria.homemodel.util.NumberUtil;
import cn.welraria.homemodel.util.StringUtils;
import cn.welraria.homemodel.widget.MyDialog;
import cn.welraria.homemodel.widget.RoundImageView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.google.android.material.appbar.AppBarLayout;
import com.hjq.toast.ToastUtils;

import io.dcloud.feature.sdk.DCUniMPJSCallback;
import io.dcloud.feature.sdk.DCUniMPSDK;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Objects;

/**
 * 首页
 *
 */
public class NewHomeFragment2 extends BaseMvpFragment<HomePresenter> implements IHomeContract.View,
    View.OnClickListener, AppBarLayout.OnOffsetChangedListener {

    /**
     * Inflated layout; every findViewById in init runs against it, so init can only run after
     * onCreateView has set it.
     */
    private View root;


    private LinearLayout llTodaySport;

    private RoundImageView ivBgTodayPlan;

    private ImageView ivPlanIsDone;

    private TextView tvStuName;

    private TextView tvStuSchool;

    private TextView tvStuClass;

    private TextView tvStartSport;

    private TextView tvWeekDay;

    private TextView tvSportDayType;

    private TextView tvSportTime;

    private TextView tvSportCalories;

    private TextView tvSportsStatistics;

    private int todaySportTime = 0;

    private RelativeLayout rlWeekIsSport;

    private Toolbar toolbar;

    private NestedScrollView nestedScrollView;

    private RelativeLayout rlTestRecord;

    private RelativeLayout rlConnect;

    private RelativeLayout rlClassManagement;

    private RelativeLayout rlPlanCalendar;

    private AppBarLayout appBarLayout;

    /**
     * First entry of the latest today-plan list, or null when there is none; onClick on the plan
     * area reads it to choose between opening TrainDetailActivity and showing a toast.
     */
    private HomePlansOfToday plansOfToday;

    /**
     * Id of the exerciser being shown: the cached exerciser's id, or defCode when nothing is
     * cached; it is passed to getExerciserHomeInfo.
     */
    private String positionId="";

    private List<HomePlansOfToday> todayPlanList = new ArrayList<>();

    public static final String TAG = "NewHomeFragment2";

    /**
     * Set just before onHiddenChanged reruns setup and cleared again by initListener at the end of
     * that chain, so when onResume tests it the flag is false unless the chain stopped part way.
     */
    private boolean isHideInit =false;

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reruns the full setup each time the fragment is shown again, but only once onCreateView
        // has inflated root, since before that the views do not exist.
        if (!hidden && isCreate){
            isHideInit=true;
            init();
            initData();
            initListener();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        root = inflater.inflate(R.layout.home_fragment_new2, container, false);
        // Asks for dark status bar content to match the light header; onOffsetChanged asks again
        // once the toolbar fades in.
        StatusBarUtil.setStatusBarDarkTheme(getActivity(),true);
        // isCreate starts false, so the setup chain runs here on the first inflation only; the
        // flag is set afterwards so onHiddenChanged knows root exists.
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
        // The presenter gets this fragment as its view together with a new HomeModel, so its
        // results are shown through the IHomeContract.View methods below.
        return new HomePresenter(this, new HomeModel());
    }

    private void init() {
        nestedScrollView = root.findViewById(R.id.nestedscrollview);
        toolbar = root.findViewById(R.id.toolbar);
        appBarLayout = root.findViewById(R.id.appBarLayout);
        ivBgTodayPlan = root.findViewById(R.id.iv_bg_today_plan);
        ivPlanIsDone = root.findViewById(R.id.iv_plan_finish);
        llTodaySport = root.findViewById(R.id.ll_today_plan_area);
        rlWeekIsSport = root.findViewById(R.id.rl_week_is_sport);
        rlTestRecord = root.findViewById(R.id.rl_test_record);
        rlConnect = root.findViewById(R.id.rl_connect);
        rlClassManagement = root.findViewById(R.id.rl_class_management);
        rlPlanCalendar = root.findViewById(R.id.rl_plan_calendar);
        tvStuName = root.findViewById(R.id.tv_name);
        tvStuSchool = root.findViewById(R.id.tv_school);
        tvStuClass = root.findViewById(R.id.tv_class);
        tvWeekDay = root.findViewById(R.id.tv_plan_week);
        tvSportDayType = root.findViewById(R.id.tv_plan_day_type);
        tvStartSport = root.findViewById(R.id.tv_start_to_sport);
        tvSportTime = root.findViewById(R.id.tv_total_time);
        tvSportCalories = root.findViewById(R.id.tv_total_calorie);
        tvSportsStatistics = root.findViewById(R.id.tv_sports_statistics);

        // Shows 0 in both totals until inflateUserHomeInfo supplies values; the trailing font and
        // small tags wrap no text, so only the number is visible and it keeps the view's own
        // colour.
        tvSportTime.setText(Html.fromHtml(0 + "<font color='#222222'><small><small></small></small></font>"));
        tvSportCalories.setText(Html.fromHtml(0 + "<font color='#222222'><small><small></small></small></font>"));
    }

    //获取网络数据
    private void initData() {
        // Logged in only when the stored LOGIN value equals AppLoginState.LOGIN_SUCCESS; any other
        // stored value counts as logged out.
        Boolean aBoolean = SharedPreferencesBox.touch().take(SharedPreferencesDelegate.DataName.LOGIN) == AppLoginState.LOGIN_SUCCESS? true:false;
        if (aBoolean) {
            // Both requests go out together; the per-exerciser statistics are asked for later,
            // from inflateRoleList, because they need an exerciser id.
            mPresenter.getAuthInfo();
            mPresenter.getRelateExerciserList();
        } else {
            // Logged-out users are routed to the login screen with LOGIN_CODE both as an extra and
            // as the request code of the navigation, so the result can be matched.
            ARouter.getInstance().build("/login/loginActivity").withInt("loginCode", ActivityRequestCode.LOGIN_CODE).navigation(getActivity(),ActivityRequestCode.LOGIN_CODE);
        }
    }

    //设置监听
    private void initListener() {
        isHideInit =false;
        // The fragment itself handles offsets and clicks; only these four views get a click
        // listener here, matching the ids onClick checks, so rlConnect and rlPlanCalendar get
        // none.
        appBarLayout.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) this);
        rlTestRecord.setOnClickListener((View.OnClickListener) this);
        llTodaySport.setOnClickListener((View.OnClickListener) this);
        rlWeekIsSport.setOnClickListener((View.OnClickListener) this);
        rlClassManagement.setOnClickListener((View.OnClickListener) this);
    }

    //角色列表及获取学生， 老师，等数据
    @Override
    public void inflateRoleList(List<ExerciserInfo> organizationName, String defCode) {
        //当前用户信息
        ExerciserInfo userinfo = SharedPreferencesBox.touch().take(SharedPreferencesDelegate.DataName.CURRENTEXERCISER);
        // The interrupted-workout check runs only for an exerciser already saved in preferences;
        // the defCode fallback below skips it.
        if (userinfo != null){
            onCheckSportInterrupt(true,userinfo.getId());
        }
        if (userinfo == null) {
            // With no cached exerciser, defCode becomes the current id and is saved; the list is
            // then scanned for that id, and if several entries match the last one wins because the
            // loop does not break.
            positionId = defCode;
            SharedPreferencesBox.touch().put(SharedPreferencesDelegate.DataName.CURRENTEXERCISERID, defCode);
            if (organizationName != null) {
                for (ExerciserInfo info : organizationName) {
                    if (info != null && Objects.equals(defCode, info.getId())) {
                        userinfo = info;
                    }
                }
            }
            if (userinfo == null) {
                // No match means nothing is updated: the header keeps its old text and the
                // mini-program event callback is not registered.
                return;
            }
        } else {
            positionId = userinfo.getId();
        }
        // Kept from the chosen exerciser for the rest of this fragment.
        citizenId = userinfo.getCitizenId();
        studentNumber = userinfo.getStudentNumber();
        tvStuName.setText("你好，" + userinfo.getName());
        //按 ExerciserType 的类型区分显示
        if (userinfo.getExerciserType().equals("STUDENT")) {
            //显示学生相关的布局
            tvStuSchool.setVisibility(View.VISIBLE);
            tvStuClass.setVisibility(View.VISIBLE);
            llTodaySport.setVisibility(View.VISIBLE);
            rlWeekIsSport.setVisibility(View.VISIBLE);
            rlConnect.setVisibility(View.VISIBLE);

            tvStuSchool.setText(userinfo.getOrganizationName());
            // The grade text is built before the class branch and is empty when getExtractData()
            // is null.
            String gradeNumber = userinfo.getExtractData() == null ? "" : StringUtils.getGradeNameOfNumber(userinfo.getExtractData().getGradeNumber());
            // The class label has three cases: no domain name gives "未在班内"; a name containing
            // "未在班内" gives the extract year plus "级", or "未在班内" without extract data; any other
            // name is cut between "级" and "班".
            if (userinfo.getOrganizationDomainName() == null) {
                tvStuClass.setText("未在班内");
            } else if (userinfo.getOrganizationDomainName().contains("未在班内")) {
                if (userinfo.getExtractData() != null) {
                    tvStuClass.setText(userinfo.getExtractData().getYear() + "级");
                } else {
                    tvStuClass.setText("未在班内");
                }
            } else {
                // The text StringUtils.subString returns must be a plain integer, or
                // Integer.parseInt throws NumberFormatException; it is then rendered by
                // NumberUtil.execute and prefixed with the grade text.
                String split = StringUtils.subString(userinfo.getOrganizationDomainName(), "级", "班");
                tvStuClass.setText(gradeNumber + NumberUtil.execute(Integer.parseInt(split)) + "班");
            }
            // Home statistics are requested only for students; teachers and other types just get
            // the student areas hidden.
            mPresenter.getExerciserHomeInfo(positionId);

        } else if (userinfo.getExerciserType().equals("TEACHER")) {
            tvStuSchool.setVisibility(View.GONE);
            tvStuClass.setVisibility(View.GONE);
            llTodaySport.setVisibility(View.GONE);
            rlWeekIsSport.setVisibility(View.GONE);
            rlConnect.setVisibility(View.GONE);
        } else {
            tvStuSchool.setVisibility(View.GONE);
            tvStuClass.setVisibility(View.GONE);
            llTodaySport.setVisibility(View.GONE);
            rlWeekIsSport.setVisibility(View.GONE);
            rlConnect.setVisibility(View.GONE);
        }
        //处理小程序发来的事件
        DCUniMPSDK.getInstance().setOnUniMPEventCallBack(new DCUniMPSDK.IOnUniMPEventCallBack() {
            @Override
            public void onUniMPEventReceive(String optionType, Object data, DCUniMPJSCallback callBack) {
                // Events from the mini-program: "back" closes it, "getUserInfo" replies with login
                // data and "getBaseUrl" replies with the fixed string "product"; any other type
                // gets no reply.
                if (optionType.equals("back")) {
                    DCUniMPSDK.getInstance().closeCurrentApp();
                } else if (optionType.equals("getUserInfo")) {
                    if (callBack != null) {
                        // Values are read when the event arrives, not taken from userinfo above,
                        // so they follow whichever exerciser is cached at that moment.
                        String token = SharedPreferencesBox.touch().take(SharedPreferencesDelegate.DataName.TOKENT);
                        String refreshToken = SharedPreferencesBox.touch().take(SharedPreferencesDelegate.DataName.REFRESHTOKEN);
                        ExerciserInfo exerciserInfo = SharedPreferencesBox.touch().take(SharedPreferencesDelegate.DataName.CURRENTEXERCISER);
                        JSONObject json = new JSONObject();
                        json.put("id", exerciserInfo.getId());
                        json.put("token", token);
                        json.put("refreshToken", refreshToken);
                        json.put("expired", "");
                        json.put("mobile", "");
                        json.put("userName", exerciserInfo.getName());
                        // Missing gender is sent as 1 and missing citizenId or studentNumber as
                        // empty strings; expired, mobile, accountStatus and type are always sent
                        // empty.
                        json.put("gender", exerciserInfo.getGender() == null ? 1 : exerciserInfo.getGender());
                        json.put("accountStatus", "");
                        json.put("type", "");
                        json.put("citizenId", exerciserInfo.getCitizenId() == null ? "" : exerciserInfo.getCitizenId());
                        json.put("studentNumber", exerciserInfo.getStudentNumber() != null ? exerciserInfo.getStudentNumber() : "");
                        callBack.invoke(json);
                    }

                } else if (optionType.equals("getBaseUrl")) {

                    callBack.invoke("product");
                }
            }
        });


    }

    private String citizenId;
    private String studentNumber;

    //填充首页数据
    @Override
    public void inflateUserHomeInfo(int totalSportTime, int totalCalories, List<HomePlansOfToday> todayPlans, List<HotExerciseProjects> hotExerciseProjects, List<SportItemBean> allProjects, List<HomePlansOfExpert> plansOfExpert) {
        // Cleared first so that, when todayPlans is empty, a tap on the plan area shows the
        // no-plan toast instead of opening an old plan.
        this.plansOfToday = null;
        //加载首页今日计划图片

        Glide.with(this).load(R.drawable.home_bg_defalt_today_plan).into(ivBgTodayPlan);// 将图片加载到imageview
        // Only the first plan is used; a null first entry counts as no plan at all.
        if (todayPlans == null || todayPlans.isEmpty() || todayPlans.get(0) == null) {//无数据时，全部隐藏
            rlPlanCalendar.setVisibility(View.GONE);
            ivPlanIsDone.setVisibility(View.GONE);
            tvStartSport.setVisibility(View.GONE);
            Glide.with(this).load(R.drawable.home_bg_defalt_today_plan).into(ivBgTodayPlan);// 将图片加载到imageview
        } else {//有今日计划
            rlPlanCalendar.setVisibility(View.VISIBLE);
            ivPlanIsDone.setVisibility(View.VISIBLE);
            tvStartSport.setVisibility(View.VISIBLE);
            this.plansOfToday = todayPlans.get(0);
            if (this.plansOfToday.getCurrentDayIndex() != null) {
                // A null currentDayIndex leaves the previous weekday text in place.
                tvWeekDay.setText(StringUtils.numberToWeek(this.plansOfToday.getCurrentDayIndex()));
            }
           if (this.plansOfToday.isDone()){
               ivPlanIsDone.setVisibility(View.VISIBLE);
           }else {
               ivPlanIsDone.setVisibility(View.GONE);
           }
            // A null rest flag still reads as a rest day in the label; the start button is settled
            // afterwards by the done-or-rest check, which overrides this branch, e.g. a sport day
            // that is done still hides it.
            if (this.plansOfToday.getRestDayFlag() != null) {
                tvSportDayType.setText(this.plansOfToday.getRestDayFlag()?"休息日":"运动日");
                if (this.plansOfToday.getRestDayFlag()) {
                    //是休息日，隐藏开始运动
                    tvStartSport.setVisibility(View.GONE);
                } else {
                    tvStartSport.setVisibility(View.VISIBLE);
                }
            }else
            {
                tvSportDayType.setText("休息日");
            }
            // A done plan hides the start button too; on a rest day it stays hidden.
            if (this.plansOfToday.isDone() || Boolean.TRUE.equals(this.plansOfToday.getRestDayFlag())) {
                tvStartSport.setVisibility(View.GONE);
            } else {
                tvStartSport.setVisibility(View.VISIBLE);
            }
            String backgroundImage = this.plansOfToday.getBackgroundImage();
            if (backgroundImage != null) {
                // requireNonNull makes this throw if the fragment is no longer attached to an
                // activity.
                Glide.with(Objects.requireNonNull(getActivity())).load(backgroundImage).into(ivBgTodayPlan);
            }
        }
        // totalSportTime is divided by 60 with integer division, so 125 shows as 2; calories are
        // shown unchanged.
        tvSportTime.setText(Html.fromHtml((totalSportTime/60) + "<font color='#222222'><small><small></small></small></font>"));
        tvSportCalories.setText(Html.fromHtml((totalCalories) + "<font color='#222222'><small><small></small></small></font>"));
    }
    @Override
    public void inflateVisitorHomeInfo(int totalSportTime, int totalCalories, List<HotExerciseProjects> hotExerciseProjects, List<SportItemBean> allProjects, List<HomePlansOfExpert> plansOfExpert) {

    }



    @Override
    public void addExpertPlans(List<HomePlansOfExpert> homePlansOfExperts) {

    }

    @Override
    public void onShowSelectSport(Boolean isShowSelect) {
    }

    /**
     * Created lazily by switchUserShowDialog and dropped on dismiss, so each switch builds a fresh
     * dialog.
     */
    private SquareProgressDialog dialog;
    //切换各种角色的时候，显示浮层加载，，
    public void switchUserShowDialog() {
        if (dialog == null) {
            dialog = new SquareProgressDialog();
            dialog.isCancelable();
        }
        // getActivity must be non-null here; nothing is shown while the activity is finishing.
        if (dialog != null && !getActivity().isFinishing()) {
            dialog.popup(getActivity());
        }
    }
    //进度条消失
    @Override
    public void onDialogDismiss() {
        // While the activity is finishing the reference is kept and not dismissed.
        if (dialog != null && !getActivity().isFinishing()) {
            dialog.dismiss();
            dialog = null;
        }
    }

    @Override
    public void onDialogShow() {

    }

    @Override
    public void onShowTodayPlan(Boolean isShowTodayPlan) {
    }

    @Override
    public void hideBottomSelectBtn(Boolean flag) {
    }

    @Override
    public void onGetTeacherRemindersSuccess(Boolean isHaverReminder, String id) {
    }

    @Override
    public void onCancelTeacherRemindersSuccess() {
    }
    //是否显示班级管理
    @Override
    public void onShowTeacherManager(Boolean flag) {
        if (flag) {
            rlClassManagement.setVisibility(View.VISIBLE);
        } else {
            rlClassManagement.setVisibility(View.GONE);
        }
        rlClassManagement.requestLayout();
    }

    @Override
    public void onClick(View view) {
        // Each branch first asks DoubleClickHelper with its own key, so a fast repeat tap on one
        // area is ignored while other areas still respond.
        int id = view.getId();
        if (id == R.id.ll_today_plan_area) {
            if (DoubleClickHelper.isFastDoubleClick("ll_today_plan_area")) {
                return;
            }
            if (plansOfToday != null) {
                Intent intent = new Intent(getContext(), TrainDetailActivity.class);
                // The plan's selected record id is what TrainDetailActivity receives as
                // trainPlanId.
                intent.putExtra("trainPlanId",plansOfToday.getSelectedRecordId());
                startActivity(intent);
            } else {
                ToastUtils.show("没有计划绑定");
            }
        } else if (id == R.id.rl_week_is_sport) {
            if (DoubleClickHelper.isFastDoubleClick("rl_week_is_sport")) {
                return;
            }
            //打开统计
            Boolean aBoolean = SharedPreferencesBox.touch().take(SharedPreferencesDelegate.DataName.LOGIN) ==
                    AppLoginState.LOGIN_SUCCESS ? true : false;
            // When logged out the tap does nothing; statistics opens with fragmentId 1.
            if (aBoolean) {
                ARouter.getInstance().build("/user/statistics").withInt("fragmentId", 1)
                        .navigation(getActivity());
            }
        } else if (id == R.id.rl_test_record) {
            if (DoubleClickHelper.isFastDoubleClick("rl_test_record")) {
                return;
            }
            //小程序登录
            ExerciserInfo userinfo = SharedPreferencesBox.touch().take(SharedPreferencesDelegate.DataName.CURRENTEXERCISER);
            try {
                // With no cached exerciser, or one with neither citizenId nor studentNumber, the
                // mini-program opens at the student lookup page, otherwise at its test index; an
                // exception from startApp is printed and the tap ends there.
                if (userinfo == null || (userinfo.getCitizenId() == null && userinfo.getStudentNumber() == null)) {
                    //体质测试
                    DCUniMPSDK.getInstance().startApp(getActivity(),
                            "__UNI__20597FA",
                            "pages/physicalTest/pages/studentInfoSearch");
                } else {
                    DCUniMPSDK.getInstance().startApp(getActivity(),
                            "__UNI__20597FA",
                            "pages/physicalTest/index");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (id == R.id.rl_class_management) {
            if (DoubleClickHelper.isFastDoubleClick("rl_class_management")) {
                return;
            }
            //班级管理
            try {
                // Opens the same mini-program as the test record area, at its class management
                // page.
                DCUniMPSDK.getInstance().startApp(getActivity(),
                        "__UNI__20597FA",
                        "pages/classManagement/index");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        //最大滑动距离
        final int maxOffset = appBarLayout.getTotalScrollRange();
        //当前滑动位置
        int currentOffset = Math.abs(verticalOffset);
        StatusBarUtil.getStatusBarHeight(getActivity());
        // verticalOffset is 0 when the bar is fully expanded and negative while collapsing, so its
        // absolute value drives the toolbar alpha.
        if (currentOffset <= 0) {
            //初始状态
            toolbar.setAlpha(0);
        } else {
            // The ratio reaches 1 at 40% of the scroll range; for example a range of 250 gives a
            // divisor of 100, so an offset of 30 gives alpha 0.3 and 31 first passes 0.3 and
            // re-applies the dark status bar.
            float ratio=currentOffset / (maxOffset / 2.5f);
            toolbar.setAlpha(1 * ratio);
            Log.d(TAG, "onOffsetChanged: "+ratio);
            if (ratio>0.3){
                StatusBarUtil.setStatusBarDarkTheme(getActivity(),true);
            }
        }
    }

    /**
     * Login prompt: the left button only closes it, the right one opens the login screen with
     * isHome true and then closes it.
     */
    private void showTipDialog() {
        //提示登录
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
                //跳到登录
                ARouter.getInstance()
                        .build("/login/loginActivity")
                        .withBoolean("isHome", true)
                        .navigation();
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    //生命周期更新数据
    @Override
    public void onResume() {
        super.onResume();
        // Only a visible fragment reloads; because initListener clears isHideInit, each resume of
        // a visible fragment reruns the full setup and fetches the data again.
        if (isVisible()) {
            if (!isHideInit) {
                init();
                initData();
                initListener();
                isHideInit = false;
            }
        }
    }

    //运动中断
     volatile SportInterruotDbUtil dbHelp;
     /**
      * The open interrupt dialog; each button handler dismisses it and sets this field to null.
      */
     SportInterruptDialog dialogInterrupt;
     /**
      * Record picked by the last interrupt check.
      */
     SportInterruptDB sportInterruptDB;
     volatile SharedPreferencesBox sp = SharedPreferencesBox.touch();

    public void checkSportInterrupt() {

    }
    /**
     * Becomes true after the first onCreateView and is not reset anywhere in this class.
     */
    Boolean isCreate = false;
    //检测运动中断
    @Override
    public void onCheckSportInterrupt(Boolean isLogin,String id) {
        // Once a record has been picked in this instance, later checks do nothing. A record of
        // another exerciser, or an expired one, is dropped again at once; otherwise only "continue"
        // clears it.
        if (sportInterruptDB != null) {
            return;
        }
        // SHOW_INTERRUP_DIALOG is set to true once a matching record is found, and nothing in this
        // class sets it back, so from then on every check stops here.
        Boolean txt = sp.take(SharedPreferencesDelegate.DataName.SHOW_INTERRUP_DIALOG);
        if (txt) {
            return;
        }
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Runs for every check that gets this far, logged in or not: the saved AI plan
                // data is emptied before anything else.
                sp.put(SharedPreferencesDelegate.DataName.SAVE_AI_PLAN_SPORT_DATA_JSON, "");
                if (!isLogin) {
                    return;
                }
                if (sp == null) {
                    sp = SharedPreferencesBox.touch();
                }
                // The database helper is created here on first use, on the UI thread.
                if (dbHelp == null) {
                    dbHelp = new SportInterruotDbUtil(getActivity());
                }
                List<SportInterruptDB> sportInterruptList = dbHelp.getSportInterruptList();
                if (sportInterruptList != null) {
                    if (sportInterruptList.size() == 0) {
                        //没有数据，没有暂停的运动数据
                    } else {
                        //有暂停的运动数据
                        sportInterruptDB = sportInterruptList.get(sportInterruptList.size() - 1);
                        // Only the last record is considered; an id mismatch drops it without
                        // setting the flag, so a later check for the right exerciser can still
                        // pick it.
                        if (!id.equals(sportInterruptDB.getExId())) {
                            sportInterruptDB = null;
                            return;
                        }
                        // The flag is set before the time check, so an expired record, deleted in
                        // the else branch, also blocks later checks.
                        sp.put(SharedPreferencesDelegate.DataName.SHOW_INTERRUP_DIALOG, true);
                        Calendar cal = Calendar.getInstance();
                        cal.setTimeInMillis(sportInterruptDB.getTagTime());
                        Integer year = cal.get(Calendar.YEAR);
                        Integer month = cal.get(Calendar.MONTH) + 1;
                        Integer day = cal.get(Calendar.DAY_OF_MONTH);
                        // 现在
                        cal = Calendar.getInstance();
                        cal.setTimeInMillis(System.currentTimeMillis());
                        Integer nowYear = cal.get(Calendar.YEAR);
                        Integer nowMonth = cal.get(Calendar.MONTH) + 1;
                        Integer nowDay = cal.get(Calendar.DAY_OF_MONTH);
                        // The record must carry today's calendar date and be under 30 minutes
                        // (1,800,000 ms) old.
                        if (year.equals(nowYear) && nowMonth == month && day == nowDay && (System.currentTimeMillis() - sportInterruptDB.getTagTime()) < 30 * 60 * 1000) {
                            dialogInterrupt = SportInterruptDialog.newInstance(getActivity());
                            // Time left of the 30 minutes; a record 12 min 20 s old leaves 17 min
                            // 40 s, giving hours 0, minutes 17 and seconds 40, and the title says
                            // 17 minutes; with 40 s left minutes is 0 and is raised to 1.
                            Long outTime = 30 * 60 * 1000 - (System.currentTimeMillis() - sportInterruptDB.getTagTime());
                            Long hours = outTime / 1000 / 60 / 60;
                            Long minutes = (outTime - hours * 60 * 60 * 1000) / 1000 / 60;
                            Long seconds = (outTime - hours * 60 * 60 * 1000 - minutes * 60 * 1000) / 1000;
                            if (minutes == 0 && seconds > 0) {
                                minutes = 1l;
                            }
                            dialogInterrupt.title("存在中断的运动记录, 是否继续运动\n " + minutes + "分钟后将清除该记录");
                            dialogInterrupt.bottomNotTextButton(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    if (dialogInterrupt != null) {
                                        dialogInterrupt.dismiss();
                                        dialogInterrupt = null;
                                    }
                                    sp.put(SharedPreferencesDelegate.DataName.SAVE_AI_PLAN_SPORT_DATA_JSON, "");
                                    // Discard path: deletes the record by its tag time and opens
                                    // the plan detail with the record's selected plan id;
                                    // sportInterruptDB stays set, so this instance runs no further
                                    // check.
                                    dbHelp.delSportId(sportInterruptDB.getTagTime());
                                    Intent intent = new Intent(getContext(), TrainDetailActivity.class);
                                    intent.putExtra("trainPlanId",sportInterruptDB.getExerciserSelectedPlanRecordId());
                                    startActivity(intent);
                                }
                            });
                            dialogInterrupt.topNotTextButton(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    if (dialogInterrupt != null) {
                                        dialogInterrupt.dismiss();
                                        dialogInterrupt = null;
                                    }
                                    // Continue path: saves the interrupted sport data for the
                                    // movement screen, passes the movement info and item JSON,
                                    // then clears the field; the database record is not deleted
                                    // here.
                                    sp.put(SharedPreferencesDelegate.DataName.SAVE_AI_PLAN_SPORT_DATA_JSON, sportInterruptDB.getSportDataJson());
                                    //继续中断的AI计划运动
                                    ARouter.getInstance()
                                            .build("/ai/newMovement")
                                            .withString("movementInfo", sportInterruptDB.getMoveInfoJson())
                                            .withSerializable("movementInfoList", sportInterruptDB.getPlanSportItemJson())
                                            .navigation();
                                    sportInterruptDB = null;
                                }
                            });
                            dialogInterrupt.topImageView(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // Closing with the image only dismisses; the record and
                                    // sportInterruptDB both stay as they were.
                                    if (dialogInterrupt != null) {
                                        dialogInterrupt.dismiss();
                                        dialogInterrupt = null;
                                    }
                                }
                            });
                            dialogInterrupt.show();
                            // Size is applied after show: 40% of the display height and 90% of its
                            // width, e.g. 936 by 972 pixels on a 1080 by 2340 display.
                            Display display = getActivity().getWindowManager().getDefaultDisplay();
                            WindowManager.LayoutParams params = dialogInterrupt.getWindow().getAttributes();
                            params.height = (int) (display.getHeight() * 0.4);
                            params.width = (int) (display.getWidth() * 0.9);
                            dialogInterrupt.getWindow().setAttributes(params);
                        } else {
                            // Too old or from another day: the record is deleted and the field
                            // cleared.
                            dbHelp.delSportId(sportInterruptDB.getTagTime());
                            sportInterruptDB = null;
                        }
                    }
                }
            }
        });
    }

    /**
     * 下载
     *
     * @param url 下载地址
     */
    private void downFile(String url, String name, String fileName) {
        // Files go into a folder named name under the external storage root and are saved as
        // fileName plus ".mp3"; every progress callback shows the same toast.
        String target = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + name;
        DownloadUtil.get().download(url, target, fileName + ".mp3", new DownloadUtil.OnDownloadListener() {
            @Override
            public void onDownloadSuccess(File file) {
                ToastUtils.show("下载完成");
            }

            @Override
            public void onDownloading(int progress) {
                ToastUtils.show("下载中。。。");
            }

            @Override
            public void onDownloadFailed(Exception e) {
                ToastUtils.show("下载失败");
            }
        });
    }
    private float getAbsoluteValue(float start) {
        // Magnitude of start, e.g. -3.5 gives 3.5 and 2 stays 2.
        return start < 0 ? -start : start;
    }
}
