/*
 * Shows the classes of one grade at a school and records which one the user picks. onCreate reads
 * the school, grade and year either from an ExerciserInfo stored under UPDATA_CODE (edit mode) or
 * from the earlier choices in SPBox. initPresenter then asks GetClassOfGradePresenterImpl for the
 * classes, and getClassSuccess filters, converts and groups them into the grid adapter. A tap
 * writes the class back to SPBox, and also to the stored ExerciserInfo in edit mode. It then
 * closes this screen together with the school and grade screens through their static
 * finishActivity methods.
 */
package cn.welraria.login.activity;

import android.app.Activity;
import android.app.Dialog;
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
import cn.welraria.common.modelUtil.ActivityRequestCode;
import cn.welraria.common.util.RUtilHepl;
import cn.welraria.login.R;
import cn.welraria.login.R2;
import cn.welraria.login.adapter.RvGroupClassesAdapter;
import cn.welraria.login.custome.SingleBtnDialog;
import cn.welraria.login.custome.groupRecycleView.ClassesItem;
import cn.welraria.login.custome.groupRecycleView.GroupItemDecoration;
import cn.welraria.login.custome.groupRecycleView.GroupRecyclerView;
import cn.welraria.login.model.GetClassResult;
import cn.welraria.login.presenter.GetClassOfGradePresenterImpl;
import cn.welraria.login.sharedPreferences.SPBox;
import cn.welraria.login.sharedPreferences.SPDelegate;
import cn.welraria.login.utils.ImmersiveStatusBarUtil;
import cn.welraria.login.utils.StringUtils;
import cn.welraria.login.utils.ToastUtils;
import cn.welraria.login.viewCallback.IGetClassViewCallback;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class SelectClassActivity extends AppCompatActivity implements IGetClassViewCallback, RvGroupClassesAdapter.onItemClickListener {

    @BindView(R2.id.tv_selected_school_name)
    public TextView tvSelectedSchoolName;
    @BindView(R2.id.tv_selected_grade_name)
    public TextView tvSelectedGradeName;
    @BindView(R2.id.iv_select_class_cancel)
    public ImageView ivCancel;
    @BindView(R2.id.rv_classes_select)
    public GroupRecyclerView mRecyclerView;


    /**
     * Weak reference to the live instance, so the static finishActivity can close this screen
     * without holding a destroyed activity; it is cleared in onDestroy.
     */
    private static WeakReference<Activity> sActivityRef;
    private String mSelectedSchool;
    private String mSelectedGradeName;
    private Integer mSelectedGradeNumber;
    private String mSelectedGradeYearNumber;

    //用于管理RecyclerView内容显示的Adapter
    private RvGroupClassesAdapter mRvClassesAdapter;
    //RecyclerView需要显示的核心内容数据
    private List<ClassesItem> mDataList;
    private GetClassOfGradePresenterImpl mGetClassOfGradePresenter;
    //用于指定RecyclerView根据groupId把ItemData分组显示的字符串数组
    private List<String> mGroupList;

    //被更新的对象
    private ExerciserInfo upDataInfo;
    //是否处于更新已有信息的状态
    public Boolean upDataState = false;
    /**
     * School id and enrolment year sent with the request; strYear may carry the 级 suffix, which
     * initPresenter strips before parsing.
     */
    String orgId = "";
    String strYear= "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_class);
        sActivityRef = new WeakReference<>(this);
        ButterKnife.bind(this);


        // Any value stored under UPDATA_CODE switches the screen into edit mode for that stored
        // exerciser.
        if (SharedPreferencesBox.touch().take(SharedPreferencesDelegate.DataName.UPDATA_CODE) != null) {
            upDataState = true;
        }

        if (upDataState != null && upDataState) {
            upDataInfo = SharedPreferencesBox.touch().take(SharedPreferencesDelegate.DataName.UPDATA_CODE);
            mSelectedSchool = upDataInfo.getOrganizationName();
            orgId = upDataInfo.getOrganizationId();
            // The year falls back to 2020 when the stored record has no extract data or no year.
            if(upDataInfo.getExtractData() != null && upDataInfo.getExtractData().getYear() != null) {
                strYear = upDataInfo.getExtractData().getYear() + "";
            }else {
                strYear = 2020 + "";
            }
            // The grade name is derived from the grade number through RUtilHepl.getClassNumber;
            // both stay unset when the record has no grade number.
            if (upDataInfo.getExtractData() != null && upDataInfo.getExtractData().getGradeNumber() != null) {
                mSelectedGradeName = RUtilHepl.getClassNumber(upDataInfo.getExtractData().getGradeNumber());
                mSelectedGradeNumber = upDataInfo.getExtractData().getGradeNumber();
            }
            // Display label such as 2020级, while strYear keeps the bare number.
            mSelectedGradeYearNumber = strYear + "级";
        } else {
            getIntent();
            // Outside edit mode the values come from the earlier selection screens; GRADEYEAR is
            // read twice, once for the header and once for the request.
            mSelectedSchool = SPBox.touch().take(SPDelegate.DataName.SELECTEDSCHOOLNAME);
            mSelectedGradeName = SPBox.touch().take(SPDelegate.DataName.SELECTEDGRADENAME);
            mSelectedGradeNumber = SPBox.touch().take(SPDelegate.DataName.GRADECODE);
            mSelectedGradeYearNumber = SPBox.touch().take(SPDelegate.DataName.GRADEYEAR);
            orgId = SPBox.touch().take(SPDelegate.DataName.SELECTEDSCHOOLID);
            strYear = SPBox.touch().take(SPDelegate.DataName.GRADEYEAR);
        }
        tvSelectedSchoolName.setText(mSelectedSchool);
        // The header reads as year label followed by the grade name in brackets.
        tvSelectedGradeName.setText(mSelectedGradeYearNumber + "(" + mSelectedGradeName + ")");

        // The adapter is built before the request is sent, since getClassSuccess writes its data
        // into it.
        initView();

        initPresenter();

        ImmersiveStatusBarUtil.setRootViewFitsSystemWindows(this, true);
        ImmersiveStatusBarUtil.setTranslucentStatus(this);
        // When the dark status-bar style cannot be applied, a translucent black status-bar colour
        // (alpha 0x55) is set instead.
        if (!ImmersiveStatusBarUtil.setStatusBarDarkTheme(this, true)) {
            ImmersiveStatusBarUtil.setStatusBarColor(this, 0x55000000);
        }
    }

    private void initView() {
        // Three class cells per row.
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        mRecyclerView.addItemDecoration(new GroupItemDecoration());
        mRvClassesAdapter = new RvGroupClassesAdapter(this);
        mRvClassesAdapter.setOnItemClickListener(this);
        mRecyclerView.setAdapter(mRvClassesAdapter);
        mRecyclerView.notifyDataSetChanged();
        // Cancel closes the school, grade and class screens without saving a class.
        ivCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SelectSchoolActivity.finishActivity();
                SelectGradeActivity.finishActivity();
                finish();
            }
        });
    }

    private void initPresenter() {
        mGetClassOfGradePresenter = new GetClassOfGradePresenterImpl();
        mGetClassOfGradePresenter.registerViewCallback(this);
        // Removes 级 so that a value like "2020级" parses to 2020; any other non-numeric text makes
        // parseInt throw NumberFormatException.
        int year = Integer.parseInt(strYear.replace("级",""));
        mGetClassOfGradePresenter.getClassOfGrade(orgId, 2, year, mSelectedGradeNumber);
    }

    @Override
    public void getClassSuccess(GetClassResult result) {
        // An empty result stores -1 as the selection state; otherwise classes whose name contains
        // 未在班内 are dropped before display.
        if (result.getData().size() != 0) {
            //开始做处理
            //0.清除空班级
            List<GetClassResult.DataBean> datas = new ArrayList<>();
            for (GetClassResult.DataBean data : result.getData()
            ) {
                if (data.getName().contains("未在班内")) {
                    continue;
                }
                datas.add(data);
            }

            // If every class was filtered out, nothing is shown and the stored selection state is
            // left as it was.
            if (datas.size() == 0) {
                return;
            }

            //1.填充班级数据
            mDataList = new ArrayList<>();
            mDataList.clear();
            for (GetClassResult.DataBean data : datas
            ) {
                ClassesItem classesItem = new ClassesItem();
                String id = data.getId();
                int level = data.getLevel();
                String name = data.getName();
                String organizationId = data.getOrganizationId();
                GetClassResult.DataBean.ExtractDataBean extractData = data.getExtractData();
                int gradeNumber = extractData.getGradeNumber();
                int year = extractData.getYear();
                int enableStatus = data.getEnableStatus();
                classesItem.setId(id);
                classesItem.setGradeNumber(gradeNumber);
                classesItem.setLevel(level);
                classesItem.setName(name);
                classesItem.setOrganizationId(organizationId);
                classesItem.setYear(year);
                // Only enableStatus 1 marks a class as available; any other value marks it
                // unavailable.
                classesItem.setAvailable(enableStatus == 1);
                mDataList.add(classesItem);
            }

            //2.生成分组数据
            mGroupList = new ArrayList<>();
            mGroupList.clear();
            // Group labels cover blocks of six classes. With 8 classes: at i=6 the label spans
            // positions 0–5, then from becomes 6 and to becomes min(11,7)=7; at i=8 the tail
            // branch adds 6–7. With 12 classes the second block closes at i=12 and the tail branch
            // is skipped because 12%6==0.
            if (mDataList.size() > 6 || mDataList.size() == 0) {
                int fromGroupPos=0;
                int toGroupPos=5;
                for (int i = 1; i <= mDataList.size(); i++) {
                    if (i % 6 == 0) {
                        // For a full block, 班 is removed from the first name so the range shows it
                        // only once, after the last name.
                        mGroupList.add(StringUtils.getClassOfName(mDataList.get(fromGroupPos).getName()).replace("班", "")
                                + "-" + StringUtils.getClassOfName(mDataList.get(toGroupPos).getName()));
                        fromGroupPos = toGroupPos + 1;
                        toGroupPos += 6;
                        toGroupPos = Math.min(toGroupPos, mDataList.size() - 1);
                    }
                    if(i== mDataList.size() && mDataList.size()%6 != 0){
                        // A tail holding a single class (for 7 classes, from=to=6) gets one name
                        // instead of a range.
                        if(mDataList.get(fromGroupPos).getName().equals(mDataList.get(toGroupPos).getName())){
                            mGroupList.add(StringUtils.getClassOfName(mDataList.get(toGroupPos).getName()));
                        }else {
                            mGroupList.add(StringUtils.getClassOfName(mDataList.get(fromGroupPos).getName()) + "-"
                                    + StringUtils.getClassOfName(mDataList.get(toGroupPos).getName()));
                        }
                    }
                }
            } else {
                // Six or fewer classes form a single group, labelled with one name or with a
                // first-to-last range.
                if(mDataList.size() == 1){
                    mGroupList.add(StringUtils.getClassOfName(mDataList.get(0).getName()));
                }else{
                    mGroupList.add(StringUtils.getClassOfName(mDataList.get(0).getName()).replace("班", "")
                            + "-" + StringUtils.getClassOfName(mDataList.get(mDataList.size()-1).getName()));                }

            }


            // Children are set before the group labels, and the grid is refreshed after each step.
            mRvClassesAdapter.setChildData(mDataList);
            mRecyclerView.notifyDataSetChanged();
            mRvClassesAdapter.setGroupData(mGroupList);
            mRecyclerView.notifyDataSetChanged();

            //班级选择的状态，-1：无班级，-2：有班级，但未选择，选择则是班级id
            SPBox.touch().put(SPDelegate.DataName.SELECTEDCLASSID, "-2");
        } else {
            //没有获取到任何班级信息
            SPBox.touch().put(SPDelegate.DataName.SELECTEDCLASSID, "-1");
        }
    }

    @Override
    public void onLoading() {
    }

    @Override
    public void onEmpty() {
    }

    @Override
    public void onError() {
    }

    @Override
    public void onItemClick(String itemName, String itemValue, String itemId) {
        // Saves the picked class name and id for the screens that follow.
        SPBox.touch().put(SPDelegate.DataName.SELECTEDCLASSNAME, itemName);
        SPBox.touch().put(SPDelegate.DataName.SELECTEDCLASSID, itemId);
        // In edit mode the stored ExerciserInfo takes the class id and name as its domain fields
        // and is saved back under UPDATA_CODE.
        if(upDataState == null || upDataState) {
            upDataInfo.setOrganizationDomainId(itemId);
            upDataInfo.setOrganizationDomainName(itemName);
            SharedPreferencesBox.touch().put(SharedPreferencesDelegate.DataName.UPDATA_CODE, upDataInfo);
        }
        // Closes the school and grade screens, then this one with result CLASS_CODE.
        SelectSchoolActivity.finishActivity();
        SelectGradeActivity.finishActivity();
        finishActivity();
    }

    @Override
    public void onDisableClick() {
        // Tapping an unavailable class shows a one-button dialog saying the teacher has blocked
        // joining; its button only dismisses the dialog.
        new SingleBtnDialog(this, R.style.dialog, "", new SingleBtnDialog.OnDialogClickListener() {
            @Override
            public void onSubmit(Dialog dialog) {
                dialog.dismiss();
            }
        })
                .setTitle("该班级已被老师设为“禁止加入”，可联系老师了解详情")
                .setPositiveButton("确定").show();
    }

    /**
     * Errors that carry a message are shown as a toast; the no-argument callbacks above do
     * nothing.
     */
    @Override
    public void onError(String s) {
        ToastUtils.showToast(s);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the static reference so finishActivity turns into a no-op, and detaches this view
        // from the presenter.
        sActivityRef = null;
        if (mGetClassOfGradePresenter != null) {
            mGetClassOfGradePresenter.unregisterViewCallback(this);
        }
    }

    /**
     * Does nothing once the screen is destroyed or collected; otherwise it sets result CLASS_CODE
     * and finishes the screen.
     */
    public static void finishActivity() {
        if (sActivityRef != null && sActivityRef.get() != null) {
            sActivityRef.get().setResult(ActivityRequestCode.CLASS_CODE);
            sActivityRef.get().finish();
        }
    }

    @Override
    public void onBackPressed() {
        // Back acts like cancel and also closes the school and grade screens.
        super.onBackPressed();
        SelectSchoolActivity.finishActivity();
        SelectGradeActivity.finishActivity();
        finish();
    }

}
