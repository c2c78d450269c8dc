/*
 * Lets the user pick a grade at the school chosen earlier, then decides which screen comes next.
 * onCreate reads the school from the stored exerciser record in update mode, when a record exists
 * under UPDATA_CODE. Otherwise it uses the school name and id saved by the previous screen, then
 * asks the presenter for that school's grades. The presenter answers through getGradeSuccess or
 * through onEmpty, which builds a date-based default list; both fill the grouped three-column
 * grid. A tap stores the grade and queries its classes, and the class callbacks either open
 * SelectClassActivity or close this screen together with SelectSchoolActivity.
 */
package cn.welraria.login.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.welraria.common.SharedPreferences.SharedPreferencesBox;
import cn.welraria.common.SharedPreferences.SharedPreferencesDelegate;
import cn.welraria.common.bean.ExerciserInfo;
import cn.welraria.common.bean.ExtractData;
import cn.welraria.common.modelUtil.ActivityRequestCode;
import cn.welraria.login.R;
import cn.welraria.login.R2;
import cn.welraria.login.adapter.RvGradeAdapter;
import cn.welraria.login.custome.groupRecycleView.GradesItem;
import cn.welraria.login.custome.groupRecycleView.GroupItemDecoration;
import cn.welraria.login.custome.groupRecycleView.GroupRecyclerView;
import cn.welraria.login.model.GetClassResult;
import cn.welraria.login.model.GetGradeResult;
import cn.welraria.login.presenter.GetGradePresenterImpl;
import cn.welraria.login.sharedPreferences.SPBox;
import cn.welraria.login.sharedPreferences.SPDelegate;
import cn.welraria.login.utils.ImmersiveStatusBarUtil;
import cn.welraria.login.utils.StringUtils;
import cn.welraria.login.utils.ToastUtils;
import cn.welraria.login.viewCallback.IGetGradeViewCallback;

import com.alibaba.android.arouter.launcher.ARouter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;

/**
 * 选择年级界面
 */
public class SelectGradeActivity extends AppCompatActivity implements View.OnClickListener, IGetGradeViewCallback, RvGradeAdapter.onItemClickListener {

    /**
     * ARouter injection sets this from the "upDataState" intent extra, and onCreate then
     * overwrites it with whether an exerciser record is stored under UPDATA_CODE; true makes
     * onItemClick write the grade into that record.
     */
    public Boolean upDataState = false;
    @BindView(R2.id.tv_selected_school_name)
    public TextView tvSelectedSchoolName;
    @BindView(R2.id.iv_select_grade_cancel)
    public ImageView ivCancel;
    public GroupRecyclerView rvGroupSelectGrade;
    private RvGradeAdapter mRvGradeAdapter;
    private RvGradeAdapter rvGradeAdapter;
    private GetGradePresenterImpl mGetGradePresenter;
    private Intent mIntent;
    private String mSelectedSchool;
    private ExerciserInfo exerciserInfo;
    /**
     * These defaults hold only until the first onItemClick overwrites both.
     */
    private String selectedGradeName = "一年级";
    private String selectedGradeNumber = "2020级";
    /**
     * 选中的年级
     */
    private int currentSelectedGrade = -1;
    /**
     * Child items for the grid, padding items included, rebuilt from scratch by getGradeSuccess
     * and onEmpty.
     */
    private List<GradesItem> mDataList = new ArrayList<>();
    /**
     * One group label per real grade item, deduplicated by onlyList before it reaches the adapter.
     */
    private List<String> mGroupList = new ArrayList<>();
    String schoolId;

    /**
     * Weak, so the static slot does not keep a finished activity alive; set in onCreate and
     * cleared in onDestroy.
     */
    private static WeakReference<Activity> sActivityRef;

    /**
     * Lets other screens close this one with result GRADE_CODE; does nothing when no instance is
     * registered or it has been collected.
     */
    public static void finishActivity() {
        if (sActivityRef != null && sActivityRef.get() != null) {
            sActivityRef.get().setResult(ActivityRequestCode.GRADE_CODE);
            sActivityRef.get().finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_grade);
        // Fills upDataState from the intent, but the assignment a few lines below replaces that
        // value, so the stored UPDATA_CODE record alone decides the mode.
        ARouter.getInstance().inject(this);
        // Must run before tvSelectedSchoolName.setText below, which writes to a bound view.
        ButterKnife.bind(this);
        sActivityRef = new WeakReference<>(this);
        upDataState = (SharedPreferencesBox.touch().take(SharedPreferencesDelegate.DataName.UPDATA_CODE) != null);
        if (upDataState) {
            // Second read of the same record; its organization name and id become the school shown
            // and the school queried.
            exerciserInfo = SharedPreferencesBox.touch().take(SharedPreferencesDelegate.DataName.UPDATA_CODE);
            mSelectedSchool = exerciserInfo.getOrganizationName();
            schoolId = exerciserInfo.getOrganizationId();
        } else {
            // If no name was saved, mSelectedSchool stays null; the id is used as stored, even if
            // null.
            String selectedSchoolName = SPBox.touch().take(SPDelegate.DataName.SELECTEDSCHOOLNAME);
            schoolId = SPBox.touch().take(SPDelegate.DataName.SELECTEDSCHOOLID);
            if (selectedSchoolName != null) {
                mSelectedSchool = selectedSchoolName;
            }
        }
        tvSelectedSchoolName.setText(mSelectedSchool);
        // Built once and reused each time getClassesListSuccess finds classes.
        mIntent = new Intent(this, SelectClassActivity.class);
        //初始化控件
        initView();
        //初始化监听事件
        initListener();
        //初始化presenter
        initPresenter();

        ImmersiveStatusBarUtil.setRootViewFitsSystemWindows(this, true);
        //设置状态栏透明
        ImmersiveStatusBarUtil.setTranslucentStatus(SelectGradeActivity.this);
        //一般的手机的状态栏文字和图标都是白色的, 可如果你的应用也是纯白色的, 或导致状态栏文字看不清
        //所以如果你是这种情况,请使用以下代码, 设置状态使用深色文字图标风格, 否则你可以选择性注释掉这个if内容
        if (!ImmersiveStatusBarUtil.setStatusBarDarkTheme(this, true)) {
            //如果不支持设置深色风格 为了兼容总不能让状态栏白白的看不清, 于是设置一个状态栏颜色为半透明,
            //这样半透明+白=灰, 状态栏的文字能看得清
            ImmersiveStatusBarUtil.setStatusBarColor(SelectGradeActivity.this, 0x55000000);
        }
    }

    /**
     * 初始化控件
     */
    private void initView() {
        // Looked up here rather than through ButterKnife; the grade callbacks refresh it through
        // its GroupRecyclerView type.
        rvGroupSelectGrade = findViewById(R.id.rv_grade_select);
        //创建一个3列 纵向 的网格布局管理器
        rvGroupSelectGrade.setLayoutManager(new GridLayoutManager(this, 3));
        //设置分割线
        rvGroupSelectGrade.addItemDecoration(new GroupItemDecoration());

        // The adapter starts with no data; the grade callbacks supply child and group lists later.
        mRvGradeAdapter = new RvGradeAdapter(this);
        //设置监听事件
        mRvGradeAdapter.setOnItemClickListener(this);
        //设置适配器
        rvGroupSelectGrade.setAdapter(mRvGradeAdapter);
        mRvGradeAdapter.notifyDataSetChanged();

    }

    /**
     * 初始化监听事件
     */
    private void initListener() {
        //关闭
        ivCancel.setOnClickListener(this);
    }

    /**
     * 初始化presenter
     */
    private void initPresenter() {
        // Runs after initView because the grade callbacks write into mRvGradeAdapter and
        // rvGroupSelectGrade, which must exist before the request is sent.
        mGetGradePresenter = new GetGradePresenterImpl();
        mGetGradePresenter.registerViewCallback(this);
        //查询该学校的所有年级
        mGetGradePresenter.getGradeList(schoolId);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Only the close button is registered with this listener, by initListener.
        if (id == R.id.iv_select_grade_cancel) {
            //销毁SelectSchoolActivity, 回到主页面
            SelectSchoolActivity.finishActivity();
            finish();
        }
    }

    @Override
    public void onItemClick(String gradeNumber, String grade, String year) {
        // Integer.parseInt throws NumberFormatException if grade is not a plain integer, before
        // anything is stored.
        this.selectedGradeName = gradeNumber;//一年级
        this.currentSelectedGrade = Integer.parseInt(grade);//11
        this.selectedGradeNumber = year + "级";//2020级
        // These three writes happen in both modes; the non-update branch then rewrites two of
        // them.
        SPBox.touch().put(SPDelegate.DataName.SELECTEDGRADENAME, selectedGradeName);
        SPBox.touch().put(SPDelegate.DataName.GRADECODE, currentSelectedGrade);
        SPBox.touch().put(SPDelegate.DataName.GRADEYEAR, selectedGradeNumber);
        if (upDataState) {
            // Update mode saves the grade into the stored exerciser record: "2020级" with grade 11
            // becomes year 2020 and grade number 11, replacing any earlier ExtractData.
            ExtractData extractData = new ExtractData();
            extractData.setYear(Integer.valueOf(selectedGradeNumber.replace("级", "")));
            extractData.setGradeNumber(currentSelectedGrade);
            exerciserInfo.setExtractData(extractData);
            SharedPreferencesBox.touch().put(SharedPreferencesDelegate.DataName.UPDATA_CODE, exerciserInfo);
        } else {
            // Rewrites the name as year plus grade, e.g. "2020级一年级", and the year as the bare
            // string "2020" instead of "2020级".
            SPBox.touch().put(SPDelegate.DataName.SELECTEDGRADENAME, selectedGradeNumber + selectedGradeName);
            //年份
            SPBox.touch().put(SPDelegate.DataName.GRADEYEAR, selectedGradeNumber.replace("级", ""));
        }
        SPBox.touch().put(SPDelegate.DataName.GRADECODE, currentSelectedGrade);
        // The school of this screen: the edited exerciser's in update mode, else the one picked.
        String schoolid = schoolId;
        String token = SharedPreferencesBox.touch().take(SharedPreferencesDelegate.DataName.TOKENT);
        //先将年级内班级数据归零
        SPBox.touch().put(SPDelegate.DataName.SELECTEDCLASSNAME, "");
        SPBox.touch().put(SPDelegate.DataName.SELECTEDCLASSID, "");
        //查询年级内班级信息
        mGetGradePresenter.getClassOfGrade(schoolid, 2, Integer.valueOf(selectedGradeNumber.replace("级", "")), currentSelectedGrade);
    }

    @Override
    public void getGradeSuccess(GetGradeResult getGradeResult) {
        // getData() must not be null, since the loop would throw; an empty list yields an empty
        // grid.
        List<GetGradeResult.DataBean> dataBeans = getGradeResult.getData();
        // Cleared so a repeated response replaces the lists rather than appending to them.
        mDataList.clear();
        mGroupList.clear();
        for (GetGradeResult.DataBean bean : dataBeans) {
            GradesItem item = new GradesItem();
            item.setYear(bean.getYear());
            item.setGradeNumber(bean.getGradeNumber());
            mDataList.add(item);
            // Only real grades get a label; the padding items added next get none, so mGroupList
            // can be shorter than mDataList.
            mGroupList.add(StringUtils.getGradeLevelOfNumber(bean.getGradeNumber()));
            addTransparentData(bean);
        }
        // Collapses the per-item labels to one per group, keeping first-seen order.
        List<String> onlyList = onlyList(mGroupList);
        mRvGradeAdapter.setChildData(mDataList);
        // Refreshes through the GroupRecyclerView; the second call follows setGroupData so the
        // group labels are shown too.
        rvGroupSelectGrade.notifyDataSetChanged();
        mRvGradeAdapter.setGroupData(onlyList);
        rvGroupSelectGrade.notifyDataSetChanged();
    }

    /**
     * After grade 17, 24 or 34 it appends two items with year 2021 and the next two grade numbers,
     * e.g. 24 adds (2021, 25) and (2021, 26). With onEmpty's list the 21–24 and 31–34 runs
     * therefore hold six items each, which fills two rows of the three-column grid.
     */
    private void addTransparentData(GetGradeResult.DataBean bean) {
        if (bean.getGradeNumber() == 17) {
            mDataList.add(new GradesItem(2021, 18));
            mDataList.add(new GradesItem(2021, 19));
        }
        if (bean.getGradeNumber() == 24) {
            mDataList.add(new GradesItem(2021, 25));
            mDataList.add(new GradesItem(2021, 26));
        }
        if (bean.getGradeNumber() == 34) {
            mDataList.add(new GradesItem(2021, 35));
            mDataList.add(new GradesItem(2021, 36));
        }
    }

    /**
     * 将集合中重复的数据去除，只保留一个
     */
    public static List<String> onlyList(List list) {
        // Each element is checked with a linear contains, so cost grows with the square of the
        // size; ["A","A","B","A"] gives ["A","B"]. A non-String element throws ClassCastException.
        List<String> newList = new ArrayList<>();
        Iterator it = list.iterator();
        while (it.hasNext()) {
            String obj = (String) it.next();
            if (!newList.contains(obj)) {
                newList.add(obj);
            }
        }
        return newList;
    }

    @Override
    public void onEmpty() {
        // Same building steps as getGradeSuccess, but from createAllGradeData, so the grid still
        // offers every grade when the presenter reports none.
        mDataList.clear();
        mGroupList.clear();
        List<GetGradeResult.DataBean> dataBeans = createAllGradeData();
        for (GetGradeResult.DataBean bean : dataBeans) {
            GradesItem item = new GradesItem();
            item.setYear(bean.getYear());
            item.setGradeNumber(bean.getGradeNumber());
            mDataList.add(item);
            mGroupList.add(StringUtils.getGradeLevelOfNumber(bean.getGradeNumber()));
            addTransparentData(bean);
        }
        List<String> onlyList = onlyList(mGroupList);
        mRvGradeAdapter.setChildData(mDataList);
        rvGroupSelectGrade.notifyDataSetChanged();
        mRvGradeAdapter.setGroupData(onlyList);
        rvGroupSelectGrade.notifyDataSetChanged();
    }

    /**
     * 根据当前日期，创建全部年级--11-45
     */
    private List<GetGradeResult.DataBean> createAllGradeData() {
        List<GetGradeResult.DataBean> data = new ArrayList<>();
        Calendar now = Calendar.getInstance();
        int year = now.get(Calendar.YEAR);
        int month = now.get(Calendar.MONTH) + 1;
        int day = now.get(Calendar.DAY_OF_MONTH);
        // Up to and including 1 September, the base is the previous calendar year: in March of
        // year Y the base is Y−1, and from 2 September it is Y.
        if (month < 9 || (month == 9 && day <= 1)) {
            year = year - 1;
        }
        // Within each group the first code gets the base year and each later code one year less:
        // with base 2020, 11 gets 2020 and 16 gets 2015; the groups 11–16, 21–24, 31–34 and 41–45
        // give 19 entries.
        data.add(new GetGradeResult.DataBean(year, 11));
        data.add(new GetGradeResult.DataBean(year - 1, 12));
        data.add(new GetGradeResult.DataBean(year - 2, 13));
        data.add(new GetGradeResult.DataBean(year - 3, 14));
        data.add(new GetGradeResult.DataBean(year - 4, 15));
        data.add(new GetGradeResult.DataBean(year - 5, 16));
        data.add(new GetGradeResult.DataBean(year, 21));
        data.add(new GetGradeResult.DataBean(year - 1, 22));
        data.add(new GetGradeResult.DataBean(year - 2, 23));
        data.add(new GetGradeResult.DataBean(year - 3, 24));
        data.add(new GetGradeResult.DataBean(year, 31));
        data.add(new GetGradeResult.DataBean(year - 1, 32));
        data.add(new GetGradeResult.DataBean(year - 2, 33));
        data.add(new GetGradeResult.DataBean(year - 3, 34));
        data.add(new GetGradeResult.DataBean(year, 41));
        data.add(new GetGradeResult.DataBean(year - 1, 42));
        data.add(new GetGradeResult.DataBean(year - 2, 43));
        data.add(new GetGradeResult.DataBean(year - 3, 44));
        data.add(new GetGradeResult.DataBean(year - 4, 45));
        return data;
    }

    @Override
    public void getClassesListLoading() {

    }

    @Override
    public void getClassesListSuccess(GetClassResult getClassResult) {
        // A null result does nothing and leaves the screen open.
        if (getClassResult != null) {
            if (getClassResult.getData() != null && getClassResult.getData().size() != 0) {
                List<GetClassResult.DataBean> data = new ArrayList<>();
                for (GetClassResult.DataBean bean : getClassResult.getData()) {
                    // Classes whose name contains "未在班内" are dropped first, so a list holding only
                    // such entries counts as having no classes.
                    if (!bean.getName().contains("未在班内")) {
                        data.add(bean);
                    }
                }
                if (data.size() != 0) {
                    //有数据
                    //设置班级Id - -2
                    SPBox.touch().put(SPDelegate.DataName.SELECTEDCLASSID, "-2");
                    //开启新Activity页面,显示班级信息
                    if (mIntent != null) {
                        startActivity(mIntent);
                    }
                } else {
                    //设置班级Id - -1
                    SPBox.touch().put(SPDelegate.DataName.SELECTEDCLASSID, "-1");
                    //销毁SelectSchoolActivity, 回到主页面
                    SelectSchoolActivity.finishActivity();
                    // Closes without setting this activity's own result code, unlike
                    // getClassesListEmpty.
                    finish();
                }
            } else {
                //设置班级Id - -1
                SPBox.touch().put(SPDelegate.DataName.SELECTEDCLASSID, "-1");
                //销毁SelectSchoolActivity, 回到主页面
                SelectSchoolActivity.finishActivity();
                finish();
            }
        }

    }

    @Override
    public void getClassesListEmpty() {
        //设置班级Id - -1
        SPBox.touch().put(SPDelegate.DataName.SELECTEDCLASSID, "-1");
        //销毁SelectSchoolActivity, 回到主页面
        SelectSchoolActivity.finishActivity();
        // Of the closing paths, only this one sets GRADE_CODE as this activity's own result before
        // finishing.
        setResult(ActivityRequestCode.GRADE_CODE);
        finish();
    }

    @Override
    public void getClassesListError() {
        //设置班级Id - -1
        SPBox.touch().put(SPDelegate.DataName.SELECTEDCLASSID, "-1");
        // Errors store "-1" but keep this screen open so another grade can be tapped.
        ToastUtils.showToast("查询该年级下的班级失败");
    }

    @Override
    public void getClassesListOtherError(String reason) {
        //设置班级Id - -1
        SPBox.touch().put(SPDelegate.DataName.SELECTEDCLASSID, "-1");
        ToastUtils.showToast("发生未知的错误，" + reason);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cleared so finishActivity cannot reach this instance after destruction; the presenter
        // registration made in initPresenter is undone next.
        sActivityRef = null;
        if (mGetGradePresenter != null) {
            mGetGradePresenter.unregisterViewCallback(this);
        }
    }


    /**
     * Grade-list errors and loading are ignored, leaving the grid as it is.
     */
    @Override
    public void onError(String reason) {

    }

    @Override
    public void onError() {

    }

    @Override
    public void onLoading() {

    }
}
