/*
 * Collects a new student's name, sex, birth date and school, grade and class, then submits them
 * through a presenter that reports back through the view-callback methods. Draft values live in
 * the SPBox store rather than in fields: the name watcher, the sex toggles and the date picker
 * write to it, and hasInput, upDataUi and prepareStudentInfoBody read it back, with "未知" marking a
 * value not yet entered. School, grade and class are picked on separate screens started for a
 * result, and each return refreshes the rows from the store. The birth date comes from a popup of
 * three linked wheels whose day list follows the chosen month and leap year. On success, either
 * the login flow is closed and the main screen is opened by route, or the new student's id is
 * stored and the selection screens are closed.
 */
package cn.welraria.login.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.IBinder;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.welraria.common.SharedPreferences.SharedPreferencesBox;
import cn.welraria.common.SharedPreferences.SharedPreferencesDelegate;
import cn.welraria.common.base.AppLoginState;
import cn.welraria.common.dialog.SquareProgressDialog;
import cn.welraria.common.modelUtil.ActivityRequestCode;
import cn.welraria.login.R;
import cn.welraria.login.R2;
import cn.welraria.login.custome.LimitDialog;
import cn.welraria.login.custome.ReCheckRoleDialog;
import cn.welraria.login.custome.WheelView;
import cn.welraria.login.model.AddStudentInfoBody;
import cn.welraria.login.model.AddStudentInfoResult;
import cn.welraria.login.model.CheckStudentInfoResult;
import cn.welraria.login.presenter.AddStudentInfoPresenterImpl;
import cn.welraria.login.sharedPreferences.SPBox;
import cn.welraria.login.sharedPreferences.SPDelegate;
import cn.welraria.login.utils.ClickHelper;
import cn.welraria.login.utils.ImmersiveStatusBarUtil;
import cn.welraria.login.utils.LogUtils;
import cn.welraria.login.utils.ToastUtils;
import cn.welraria.login.utils.WindowUtils;
import cn.welraria.login.viewCallback.IAddStudentInfoViewCallback;

import com.alibaba.android.arouter.launcher.ARouter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class InputStudentInfoActivity extends AppCompatActivity implements View.OnClickListener, IAddStudentInfoViewCallback {

    /**
     * Tag string for this screen; the logging calls shown here pass the activity itself instead.
     */
    private static final String TAG = "InputStudentInfoActivity";
    private LinearLayout mLlSexMan;
    private LinearLayout mLlSexWoman;
    private TextView mTvSexMan;
    private TextView mTvSexWoman;
    private ImageView mIvSexMan;
    private ImageView mIvSexWoman;
    private RelativeLayout mRlSelectSchool;
    private RelativeLayout mRlSelectBirthday;
    private RelativeLayout mRlSelectGrade;
    private RelativeLayout mRlSelectClass;
    private Button mBtnAdd;
    private PopupWindow mPopupWindow;
    private WheelView mWheelYear;
    private WheelView mWheelMonth;
    private WheelView mWheelDay;
    private ImageView mIvCancel;
    private List<String> mYearDataList;
    private List<String> mMonthDataList;
    private List<String> mDayDataList31;
    private List<String> mDayDataList30;
    private List<String> mDayDataList29;
    private List<String> mDayDataList28;
    private TextView mBtnCommit;
    private EditText mEdtName;
    /**
     * Drives both the sex toggle styling and the gender code sent on submit: 1 when true, 2 when
     * false.
     */
    private boolean isSelectedMan = true;
    private TextView mTvBirthDay;
    /**
     * Values of the last committed or currently scrolled wheel items, kept as the digit strings
     * shown on the wheels.
     */
    private String selectedYear = "";
    private String selectedMonth = "";
    private String selectedDay = "";
    private int selectedYearIndex =  -1;//默认选中2008年的条目
    /**
     * Indices into the month and day lists; 7 selects "8" in both, so a first opening of the
     * picker shows the 8th of August.
     */
    private int selectedMonthIndex =  7;
    private int selectedDayIndex =  7;
    /**
     * Launch intent, kept so initView can read the preset grade and class names.
     */
    private Intent mIntent;

    /**
     * True when the screen is opened with preselected grade and class; initView then shows all
     * rows filled instead of starting from the school row only.
     */
    private boolean mIsSelectedClass;



    @BindView(R2.id.tv_selected_school)
    public TextView tvSelectedSchool;
    @BindView(R2.id.tv_selected_grade)
    public TextView tvSelectedGrade;
    @BindView(R2.id.tv_selected_class)
    public TextView tvSelectedClass;
    private SquareProgressDialog loadingDialog;
    private AddStudentInfoPresenterImpl mAddStudentInfoPresenter;
    /**
     * Static weak handle so other screens can close this one through finishActivity without
     * holding the activity in memory.
     */
    private static WeakReference<Activity> sActivityRef;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ADJUST_PAN shifts the window up for the keyboard instead of resizing the layout.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.activity_input_student_info);
        // Set before any other work so finishActivity can reach this instance even if it is called
        // during setup.
        sActivityRef = new WeakReference<>(this);
        //绑定butterknife
        ButterKnife.bind(this);

        // Read before initView, which branches on mIsSelectedClass and reads the grade and class
        // name extras.
        mIntent = getIntent();
        //获取当选择来自模块管理界面道德请求
        mIsSelectedClass = mIntent.getBooleanExtra("isSelectedClass", false);

        // Fills the wheel data lists once per screen; the popup reuses them each time it opens.
        initPopWindowData();
        // Must run after ButterKnife.bind, because the preset branch writes to the bound school,
        // grade and class text views.
        initView();

        //创建p
        initPresenter();

        ImmersiveStatusBarUtil.setRootViewFitsSystemWindows(this, true);
        ImmersiveStatusBarUtil.setTranslucentStatus(this);
        //textColorDrack==true,表示是，黑色字体
        if (!ImmersiveStatusBarUtil.setStatusBarDarkTheme(this, true)) {
            ImmersiveStatusBarUtil.setStatusBarColor(this, 0x55000000);
        }
    }

    /**
     * Builds the lists the date wheels show. Each year list item i is minYear + i as a string, so
     * the computed index always points at "2008" while 2008 is within range.
     */
    private void initPopWindowData() {
        mYearDataList = new ArrayList<>();
        mMonthDataList = new ArrayList<>();
        mDayDataList31 = new ArrayList<>();
        mDayDataList30 = new ArrayList<>();
        mDayDataList29 = new ArrayList<>();
        mDayDataList28 = new ArrayList<>();

        Calendar calendar = Calendar.getInstance();
        int currentYear = calendar.get(Calendar.YEAR);
        //获取当前的年份  最小年龄设定为120岁
        int minYear = currentYear - 120;

        //定位到2008年
        selectedYearIndex = 2008 - minYear;
        // Years run from minYear up to currentYear - 2 inclusive, so the two most recent years are
        // not offered.
        for (int i = minYear; i < currentYear - 1; i++) {
            mYearDataList.add(i + "");
        }

        // Four fixed day lists cover every month length; the month and year listeners and
        // getDayList swap between them instead of rebuilding lists.
        for (int i = 1; i < 13; i++) {
            mMonthDataList.add(i + "");
        }

        for (int i = 1; i < 32; i++) {
            mDayDataList31.add(i + "");
        }

        for (int i = 1; i < 31; i++) {
            mDayDataList30.add(i + "");
        }

        for (int i = 1; i < 30; i++) {
            mDayDataList29.add(i + "");
        }

        for (int i = 1; i < 29; i++) {
            mDayDataList28.add(i + "");
        }
    }

    /**
     * The presenter calls back into this activity through the IAddStudentInfoViewCallback methods,
     * so registration must happen before any submit.
     */
    private void initPresenter() {
        mAddStudentInfoPresenter = new AddStudentInfoPresenterImpl();
        mAddStudentInfoPresenter.registerViewCallback(this);
    }

    /**
     * Wires every input, restores saved draft values and chooses which rows to show from
     * mIsSelectedClass.
     */
    private void initView() {
        loadingDialog = SquareProgressDialog.newInstance();
        mEdtName = findViewById(R.id.edt_student_name);

        mEdtName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // A name is stored only when it is non-empty and contains no space, so clearing
                // the field or typing "张 三" leaves the last stored name unchanged.
                if (s.toString().length() > 0 && !s.toString().contains(" ")) {
                    SPBox.touch().put(SPDelegate.DataName.INPUTNAME, s.toString());
                }
            }
        });
        // Taps on the field reach onClick, which makes it focusable again after dispatchTouchEvent
        // turned focus off.
        mEdtName.setOnClickListener(this);

        //默认使用男性
        mLlSexMan = findViewById(R.id.ll_sex_bg_man);
        mLlSexMan.setOnClickListener(this);
        mLlSexWoman = findViewById(R.id.ll_sex_bg_woman);
        mLlSexWoman.setOnClickListener(this);

        mTvBirthDay = findViewById(R.id.tv_selected_birthday);

        mTvSexMan = findViewById(R.id.tv_sex_man);
        mIvSexMan = findViewById(R.id.iv_sex_man);
        mTvSexWoman = findViewById(R.id.tv_sex_woman);
        mIvSexWoman = findViewById(R.id.iv_sex_woman);

        //读取输入框是否已经输入了内容
        hasInput();

        // Back discards the whole draft by clearing SPBox before closing.
        findViewById(R.id.iv_title_back_student_info).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickHelper.isFastDoubleClick("iv_title_back_student_info")) {
                    return;
                }

                SPBox.touch().clear();
                finish();
            }
        });

        mRlSelectBirthday = findViewById(R.id.rl_select_birthday);
        mRlSelectBirthday.setOnClickListener(this);

        mRlSelectSchool = findViewById(R.id.rl_select_school);
        mRlSelectSchool.setOnClickListener(this);
        mRlSelectGrade = findViewById(R.id.rl_select_grade);
        mRlSelectGrade.setOnClickListener(this);
        mRlSelectClass = findViewById(R.id.rl_select_class);
        mRlSelectClass.setOnClickListener(this);
        mBtnAdd = findViewById(R.id.btn_add_commit);
        mBtnAdd.setOnClickListener(this);

        // Preset mode shows the grade and class rows and the add button with the incoming names in
        // bold black; the school name still comes from the store.
        if(mIsSelectedClass){//如果是来自模块管理界面的调用
            mRlSelectGrade.setVisibility(View.VISIBLE);
            mRlSelectClass.setVisibility(View.VISIBLE);
            mBtnAdd.setVisibility(View.VISIBLE);

            tvSelectedSchool.setTextColor(getResources().getColor(R.color.color_text_black));
            tvSelectedGrade.setTextColor(getResources().getColor(R.color.color_text_black));
            tvSelectedClass.setTextColor(getResources().getColor(R.color.color_text_black));
            tvSelectedSchool.setTypeface(Typeface.create(tvSelectedSchool.getTypeface(), Typeface.BOLD));
            tvSelectedGrade.setTypeface(Typeface.create(tvSelectedGrade.getTypeface(), Typeface.BOLD));
            tvSelectedClass.setTypeface(Typeface.create(tvSelectedClass.getTypeface(), Typeface.BOLD));
            tvSelectedSchool.setText((CharSequence) SPBox.touch().take(SPDelegate.DataName.SELECTEDSCHOOLNAME));
            tvSelectedGrade.setText(mIntent.getStringExtra("selectedGradeName"));
            tvSelectedClass.setText(mIntent.getStringExtra("selectedClassName"));
        }else{//如果是在正常流程状态下
            // Normal flow starts with only the school row; upDataUi reveals grade, class and the
            // add button as each step is chosen.
            mRlSelectGrade.setVisibility(View.GONE);
            mRlSelectClass.setVisibility(View.GONE);
            mBtnAdd.setVisibility(View.GONE);
        }
    }


    /**
     * All three picker screens return here; whatever the result code, the rows are refreshed from
     * the shared store, where those screens leave their choices.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode){
            case ActivityRequestCode.SCHOOL_CODE://当选择学校和年级信息的时候
            case ActivityRequestCode.GRADE_CODE://当选择学校和年级信息的时候
            case ActivityRequestCode.CLASS_CODE://当选择班级信息知道
                upDataUi(data);
                break;
            default:
                break;
        }
    }


    @Override
    public void upDataUi(Intent intent) {
        String selectedSchoolId = SPBox.touch().take(SPDelegate.DataName.SELECTEDSCHOOLID);
        Integer gradeCode = SPBox.touch().take(SPDelegate.DataName.GRADECODE);
        String selectedClassId = SPBox.touch().take(SPDelegate.DataName.SELECTEDCLASSID);

        if(selectedSchoolId != null){
            CharSequence selectedSchoolName = SPBox.touch().take(SPDelegate.DataName.SELECTEDSCHOOLNAME);
            tvSelectedSchool.setText(selectedSchoolName);
            tvSelectedSchool.setTextColor(getResources().getColor(R.color.color_text_black));
            mRlSelectGrade.setVisibility(View.VISIBLE);
            mRlSelectClass.setVisibility(View.GONE);
        }

        if(gradeCode != null &&  selectedSchoolId != null){
            // A grade code of -1 stands for no grade chosen yet: a gray prompt is shown and the
            // add button is dimmed and made unclickable.
            if(gradeCode == -1){

                mRlSelectGrade.setVisibility(View.VISIBLE);
                tvSelectedGrade.setTextColor(getResources().getColor(R.color.color_text_gray));
                tvSelectedGrade.setText("请选择学生所在年级");

                mRlSelectClass.setVisibility(View.GONE);

                mBtnAdd.setBackground(mBtnAdd.getResources().getDrawable(R.drawable.shape_login_btn_bg_light));
                mBtnAdd.setClickable(false);

            }else{

                String selectedGradeName = SPBox.touch().take(SPDelegate.DataName.SELECTEDGRADENAME);
                mRlSelectGrade.setVisibility(View.VISIBLE);
                tvSelectedGrade.setTextColor(getResources().getColor(R.color.color_text_black));
                tvSelectedGrade.setText(selectedGradeName+"");

                mRlSelectClass.setVisibility(View.VISIBLE);

                // A real grade enables submission and opens the class row.
                mBtnAdd.setBackground(mBtnAdd.getResources().getDrawable(R.drawable.shape_login_btn_bg));
                mBtnAdd.setClickable(true);
            }
            mBtnAdd.setVisibility(View.VISIBLE);
        }

        if(selectedClassId != null ){

            // Class id "-2" shows the gray class prompt; "-1" hides the class row; any other id
            // shows the stored class name.
            if(selectedClassId.equals("-2")){
                //新班级
                mRlSelectClass.setVisibility(View.VISIBLE);
                tvSelectedClass.setTextColor(getResources().getColor(R.color.color_text_gray));
                tvSelectedClass.setText("请选择所在班级");

            }else if(selectedClassId.equals("-1")){
                //无
                mRlSelectClass.setVisibility(View.GONE);
            }else{
                String selectedClassName = SPBox.touch().take(SPDelegate.DataName.SELECTEDCLASSNAME);
                mRlSelectClass.setVisibility(View.VISIBLE);
                tvSelectedClass.setTextColor(getResources().getColor(R.color.color_text_black));
                tvSelectedClass.setText(selectedClassName+"");
            }
        }
    }


    /**
     * Restores a draft left in SPBox. Each key read here must hold a non-null value, because
     * equals and toString are called on it directly; "未知" means nothing was entered.
     */
    private void hasInput() {
        String name = SPBox.touch().take(SPDelegate.DataName.INPUTNAME);
        String sex = SPBox.touch().take(SPDelegate.DataName.INPUTSEX);
        if (!SPBox.touch().take(SPDelegate.DataName.SELECTEDBIRTHDAY).toString().equals("未知")) {
            mTvBirthDay.setText(SPBox.touch().take(SPDelegate.DataName.SELECTEDBIRTHDAY).toString());
            mTvBirthDay.setTextColor(getResources().getColor(R.color.color_text_black));
        }
        if (!name.equals("未知")) {
            mEdtName.setText(name);
        }
        if (!sex.equals("未知")) {
            // Only "男" and "女" restyle the toggles; any other stored value leaves the default man
            // selection from the field initializer.
            if (sex.equals("男")) {
                isSelectedMan = true;
                mLlSexMan.setBackground(getResources().getDrawable(R.drawable.shape_text_bg_orange));
                mLlSexWoman.setBackground(getResources().getDrawable(R.drawable.shape_text_bg_gray));
                mTvSexMan.setTextColor(getResources().getColor(R.color.color_text_white));
                mTvSexWoman.setTextColor(getResources().getColor(R.color.color_text_black));
                mIvSexMan.setImageResource(R.mipmap.icon_man_white);
                mIvSexWoman.setImageResource(R.mipmap.icon_woman_black);
            } else if (sex.equals("女")) {
                isSelectedMan = false;
                mLlSexMan.setBackground(getResources().getDrawable(R.drawable.shape_text_bg_gray));
                mLlSexWoman.setBackground(getResources().getDrawable(R.drawable.shape_text_bg_orange));
                mTvSexMan.setTextColor(getResources().getColor(R.color.color_text_black));
                mTvSexWoman.setTextColor(getResources().getColor(R.color.color_text_white));
                mIvSexMan.setImageResource(R.mipmap.icon_man_black);
                mIvSexWoman.setImageResource(R.mipmap.icon_woman_white);
            }
        }
    }

    /**
     * A press outside the focused name field hides the keyboard and removes focusability, so the
     * caret cannot reappear until the field is tapped again.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideKeyboard(v, ev)) {
                hideKeyboard(v.getWindowToken());
                mEdtName.setFocusable(false);
                mEdtName.setFocusableInTouchMode(false);
                mEdtName.clearFocus();
                // The press is consumed, so the first tap outside the field only closes the
                // keyboard and does not reach the view under the finger.
                return true;
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    private void hideKeyboard(IBinder token) {
        // A null token means no view holds focus, so there is no window to hide the keyboard from.
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * True only when the focused view is an EditText and the press falls strictly outside its
     * on-window bounds; a press on the edge pixels counts as outside.
     */
    private boolean isShouldHideKeyboard(View v, MotionEvent event) {
        if ((v instanceof EditText)) {
            int[] l = {0, 0};
            // Window coordinates are compared with the event's getX and getY, which for an event
            // dispatched to the activity are relative to its window.
            v.getLocationInWindow(l);
            int left = l[0],
                    top = l[1],
                    bottom = top + v.getHeight(),
                    right = left + v.getWidth();
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                // 点击EditText的事件，忽略它。
                return false;
            } else {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.edt_student_name) {
            // Restores the focusability that dispatchTouchEvent removed, then opens the keyboard
            // for the field.
            if (!mEdtName.isFocusable()) {
                mEdtName.setFocusable(true);
                mEdtName.setFocusableInTouchMode(true);
                mEdtName.requestFocus();
                InputMethodManager im = (InputMethodManager) mEdtName.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (im != null) {
                    mEdtName.requestFocus();
                    im.showSoftInput(mEdtName, 0);
                }
            }
        } else if (v.getId() == R.id.ll_sex_bg_man) {
            // Only acts when the selection actually changes, so repeated taps neither restyle nor
            // rewrite the store.
            if (!isSelectedMan) {
                isSelectedMan = true;
                mLlSexMan.setBackground(getResources().getDrawable(R.drawable.shape_text_bg_orange));
                mLlSexWoman.setBackground(getResources().getDrawable(R.drawable.shape_text_bg_gray));
                mTvSexMan.setTextColor(getResources().getColor(R.color.color_text_white));
                mTvSexWoman.setTextColor(getResources().getColor(R.color.color_text_black));
                mIvSexMan.setImageResource(R.mipmap.icon_man_white);
                mIvSexWoman.setImageResource(R.mipmap.icon_woman_black);
                SPBox.touch().put(SPDelegate.DataName.INPUTSEX, "男");
            }
        } else if (v.getId() == R.id.ll_sex_bg_woman) {
            if (isSelectedMan) {
                isSelectedMan = false;
                mLlSexMan.setBackground(getResources().getDrawable(R.drawable.shape_text_bg_gray));
                mLlSexWoman.setBackground(getResources().getDrawable(R.drawable.shape_text_bg_orange));
                mTvSexMan.setTextColor(getResources().getColor(R.color.color_text_black));
                mTvSexWoman.setTextColor(getResources().getColor(R.color.color_text_white));
                mIvSexMan.setImageResource(R.mipmap.icon_man_black);
                mIvSexWoman.setImageResource(R.mipmap.icon_woman_white);
                SPBox.touch().put(SPDelegate.DataName.INPUTSEX, "女");
            }
        } else if (v.getId() == R.id.rl_select_school) {
            if (ClickHelper.isFastDoubleClick("rl_select_school")) {
                return;
            }
            // The UPDATA_CODE entry is cleared and the school screen is opened with "updata" false
            // before picking a school.
            SharedPreferencesBox.touch().put(SharedPreferencesDelegate.DataName.UPDATA_CODE,null);
            Intent selectedIntent = new Intent(this,SelectSchoolActivity.class);
            selectedIntent.putExtra("updata",false);
            startActivityForResult(selectedIntent,ActivityRequestCode.SCHOOL_CODE);
        }else if (v.getId() == R.id.rl_select_birthday) {
            if (ClickHelper.isFastDoubleClick("rl_select_birthday")) {
                return;
            }
            showPopWindow();
        }else if (v.getId() == R.id.rl_select_grade) {
            if (ClickHelper.isFastDoubleClick("rl_select_grade")) {
                return;
            }
            startActivityForResult(new Intent(this,SelectGradeActivity.class),ActivityRequestCode.GRADE_CODE);

        }else if (v.getId() == R.id.rl_select_class) {
            if (ClickHelper.isFastDoubleClick("rl_select_class")) {
                return;
            }
            startActivityForResult(new Intent(this,SelectClassActivity.class),ActivityRequestCode.CLASS_CODE);

        }else if (v.getId() == R.id.btn_add_commit) {
            if (ClickHelper.isFastDoubleClick("btn_add_commit")) {
                return;
            }
            // Gender code sent to the server: 1 for man, 2 for woman.
            int sex = 1;
            if(!isSelectedMan) sex = 2;

            // The raw length is checked before the trimmed one, so "  " passes the first check and
            // is rejected by the second.
            if(mEdtName.getText().length() < 2){
                ToastUtils.showToast("姓名长度过短");
                return;
            }
            if(mEdtName.getText().toString().trim().length() == 0){
                ToastUtils.showToast("姓名不能全是空格");
                return;
            }
            // The birth date counts as chosen only once the picker's commit button has replaced
            // the "未知" marker in the store.
            if(SPBox.touch().take(SPDelegate.DataName.SELECTEDBIRTHDAY).toString().equals("未知")){
                ToastUtils.showToast("请选择学生出生日期");
                return;
            }

            AddStudentInfoBody addStudentInfoBody = prepareStudentInfoBody(sex);

            String token = SharedPreferencesBox.touch().take(SharedPreferencesDelegate.DataName.TOKENT);
            // The presenter reports the outcome through addStudentInfoSuccess,
            // hasAddedSameStudent, hasBeAddedByOther, verifyMobile or addStudentInfoError.
            mAddStudentInfoPresenter.addStudentInfo(addStudentInfoBody);
        }
    }

    /**
     * Assembles the request from the form and the SPBox draft. Also called again from
     * hasBeAddedByOther and verifyMobile, so it must keep reading current state rather than cached
     * values.
     */
    private AddStudentInfoBody prepareStudentInfoBody(int sex) {
        Integer role = SharedPreferencesBox.touch().take(SharedPreferencesDelegate.DataName.SELECTEDROLE);
        // The stored grade year carries a 级 suffix, for example "2020级", which is stripped so
        // parseInt gets "2020"; any other non-numeric text would make parseInt throw.
        String year1 = SPBox.touch().take(SPDelegate.DataName.GRADEYEAR).toString().replace("级", "");
        String selectedSchoolId = SPBox.touch().take(SPDelegate.DataName.SELECTEDSCHOOLID);
        String selectedSchoolName = SPBox.touch().take(SPDelegate.DataName.SELECTEDSCHOOLNAME);
        Integer gradeCode = SPBox.touch().take(SPDelegate.DataName.GRADECODE);
        String selectedClassId = SPBox.touch().take(SPDelegate.DataName.SELECTEDCLASSID);
        String selectedClassName = SPBox.touch().take(SPDelegate.DataName.SELECTEDCLASSNAME);

        String regionCode = SPBox.touch().take(SPDelegate.DataName.REGIONCODE);
        String birthday = SPBox.touch().take(SPDelegate.DataName.SELECTEDBIRTHDAY);

        AddStudentInfoBody body = new AddStudentInfoBody();

        body.setYear(Integer.parseInt(year1));
        body.setRole(role);
        body.setRegionCode(regionCode);
        body.setGradeNumber(gradeCode);
        body.setNeedVerifyMobile(true);

        AddStudentInfoBody.ExerciserInfoBean exerciserInfoBean = new AddStudentInfoBody.ExerciserInfoBean();
        exerciserInfoBean.setName(mEdtName.getText().toString());
        exerciserInfoBean.setOrgnizationName(selectedSchoolName);
        exerciserInfoBean.setOrganizationId(selectedSchoolId);

        //班级选项存在三个特殊情况
        // -1:表示 无班级
        // -2:表示选择新班级
        // null:未选择班级
        if(selectedClassId == null){

        }else if(selectedClassId.equals("-1")){
            // Both special ids, no class and new class, are sent as a null class id and name, the
            // same as when no class was chosen at all.
            selectedClassId = null;
            selectedClassName = null;
        }else if(selectedClassId.equals("-2")){
            selectedClassId = null;
            selectedClassName = null;
        }

        exerciserInfoBean.setOrganizationDomainId(selectedClassId);
        exerciserInfoBean.setOrgnizationDomainName(selectedClassName);


        exerciserInfoBean.setGender(sex);
        // The date is sent as stored by the picker, without zero padding, for example "2008-8-8".
        exerciserInfoBean.setBirthDate(birthday);
        body.setExerciserInfo(exerciserInfoBean);
        return body;
    }

    /**
     * Builds a fresh popup and fresh wheels on every opening, so listeners and state from an
     * earlier opening are not carried over.
     */
    private void showPopWindow() {
        initPopWindow();
        initAllWheel();

        View dropDown = LayoutInflater.from(this).inflate(R.layout.activity_input_student_info, null, false);
        mPopupWindow.showAtLocation(dropDown, Gravity.BOTTOM, 0, 0);
        //设置背景灰色
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Dims the activity window while the popup is shown; the popup's dismiss listener restores
        // full opacity.
        lp.alpha = 0.7f;
        getWindow().setAttributes(lp);
    }

    /**
     * Each opening sets offset 2 on every wheel and starts the day wheel on the day list of the
     * last committed month and year. Selection is seeded from the last committed indices. Reading items
     * and indices back afterwards syncs the fields with what the wheels actually hold.
     */
    private void initAllWheel() {

        mWheelYear.setOffset(2);
        mWheelMonth.setOffset(2);
        mWheelDay.setOffset(2);

        mWheelYear.setItems(mYearDataList);
        mWheelMonth.setItems(mMonthDataList);
        // With the default indices this is getDayList("2008", "8"), which returns the 31-day list.
        mWheelDay.setItems(getDayList(mYearDataList.get(selectedYearIndex), mMonthDataList.get(selectedMonthIndex)));

        mWheelYear.setSelection(selectedYearIndex);
        mWheelMonth.setSelection(selectedMonthIndex);
        mWheelDay.setSelection(selectedDayIndex);

        selectedYear = mWheelYear.getSelectedItem();
        selectedMonth = mWheelMonth.getSelectedItem();
        selectedDay = mWheelDay.getSelectedItem();

        selectedYearIndex = mWheelYear.getSelectedIndex();
        selectedMonthIndex = mWheelMonth.getSelectedIndex();
        selectedDayIndex = mWheelDay.getSelectedIndex();

        mWheelYear.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                // The empty-item check skips blank entries the wheel may report, presumably its
                // padding slots from the offset.
                if (!item.equals("")) {
                    selectedYear = item;
                    // Only February depends on the year, so the day list is swapped only when
                    // month "2" is selected.
                    if (selectedMonth.equals("2")) {
                        if (isLeapYear(selectedYear)) {
                            mWheelDay.setItems(mDayDataList29);
                            // Clamps a day past the new month end. Example: day index 28 ("29") in
                            // 2008, scrolled to 2009, switches to the 28-day list and moves the
                            // selection to index 27, "28".
                            if (selectedDayIndex >= 29) {
                                selectedDayIndex = 28;
                                selectedDay = "29";
                            } else {
                                selectedDayIndex = mWheelDay.getSelectedIndex();
                            }
                            mWheelDay.postInvalidate();
                            mWheelDay.setSelection(selectedDayIndex);
                            mWheelDay.postInvalidate();
                        } else {
                            mWheelDay.setItems(mDayDataList28);
                            if (selectedDayIndex >= 28) {
                                selectedDayIndex = 27;
                                selectedDay = "28";
                            } else {
                                selectedDayIndex = mWheelDay.getSelectedIndex();
                            }
                            mWheelDay.postInvalidate();
                            mWheelDay.setSelection(selectedDayIndex);
                            mWheelDay.postInvalidate();
                        }
                    }
                }
            }
        });

        mWheelMonth.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                if (!item.equals("")) {
                    selectedMonth = item;
                    // Chooses the day list by month length, using the current year for February,
                    // and clamps the saved day index to the new list's last entry.
                    int month = Integer.parseInt(item);
                    boolean isLeapYear = isLeapYear(selectedYear);

                    int newSelectedIndex = mWheelDay.getSelectedIndex();
                    String selectedItem = mWheelDay.getSelectedItem();

                    if (month == 1 || month == 3 || month == 5 || month == 7 || month == 8 || month == 10 || month == 12) {

                        mWheelDay.setItems(mDayDataList31);
                        // Example: the 31st of a month is index 30; switching to April takes the
                        // 30-day branch below and clamps to index 29, "30".
                        if (selectedDayIndex >= 31) {
                            selectedDayIndex = 30;
                            selectedDay = "31";
                        } else {
                            selectedDayIndex = mWheelDay.getSelectedIndex();
                        }
                        mWheelDay.postInvalidate();
                        mWheelDay.setSelection(selectedDayIndex);
                        mWheelDay.postInvalidate();

                    } else if (month == 4 || month == 6 || month == 9 || month == 11) {

                        mWheelDay.setItems(mDayDataList30);
                        if (selectedDayIndex >= 30) {
                            selectedDayIndex = 29;
                            selectedDay = "30";
                        } else {
                            selectedDayIndex = mWheelDay.getSelectedIndex();
                        }
                        mWheelDay.postInvalidate();
                        mWheelDay.setSelection(selectedDayIndex);
                        mWheelDay.postInvalidate();

                    } else if (isLeapYear) {

                        mWheelDay.setItems(mDayDataList29);
                        if (selectedDayIndex >= 29) {
                            selectedDayIndex = 28;
                            selectedDay = "29";
                        } else {
                            selectedDayIndex = mWheelDay.getSelectedIndex();
                        }
                        mWheelDay.postInvalidate();
                        mWheelDay.setSelection(selectedDayIndex);
                        mWheelDay.postInvalidate();

                    } else {


                        mWheelDay.setItems(mDayDataList28);
                        if (selectedDayIndex >= 28) {
                            selectedDayIndex = 27;
                            selectedDay = "28";
                        } else {
                            selectedDayIndex = mWheelDay.getSelectedIndex();
                        }
                        mWheelDay.postInvalidate();
                        mWheelDay.setSelection(selectedDayIndex);
                        mWheelDay.postInvalidate();

                    }

                }

            }
        });


        mWheelDay.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                if (!item.equals("")) {
                    // Keeps the day fields current so a later month or year change clamps from the
                    // day the user actually chose.
                    selectedDay = item;
                    selectedDayIndex = mWheelDay.getSelectedIndex();
                }
            }
        });
    }

    /**
     * Returns one of the shared day lists for a year and month given as digit strings, for example
     * ("2009", "2") gives the 28-day list.
     */
    private List<String> getDayList(String year, String month) {
        int m = Integer.parseInt(month);
        if (m == 2) return isLeapYear(year) ? mDayDataList29 : mDayDataList28;
        if (m == 4 || m == 6 || m == 9 || m == 11) return mDayDataList30;
        return mDayDataList31;
    }

    /**
     * Creates the popup over the wheel layout and wires commit, cancel and dismiss handling.
     */
    private void initPopWindow() {
        final View view = LayoutInflater.from(this).inflate(R.layout.pop_window_layout, null, false);
        mPopupWindow = new PopupWindow(view);
        mPopupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);

        int windowHeight = WindowUtils.getWindowHeight(this);
        // Integer division runs first, so a 1920-pixel window gives 1920 / 7 = 274, then 274 * 4 =
        // 1096 pixels, just over four sevenths of the height.
        int newHeight = windowHeight / 7 * 4;
        mPopupWindow.setHeight(newHeight);
        // A background drawable together with outside touchable lets a tap outside the popup
        // dismiss it.
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setAnimationStyle(R.style.pop_window_anim);

        mWheelYear = view.findViewById(R.id.wheel_year);
        mWheelMonth = view.findViewById(R.id.wheel_month);
        mWheelDay = view.findViewById(R.id.wheel_day);

        mBtnCommit = view.findViewById(R.id.btn_commit);
        mBtnCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the commit button saves the wheel values; closing through cancel or an
                // outside tap leaves the shown and stored birth date unchanged.
                selectedYear = mWheelYear.getSelectedItem();
                selectedMonth = mWheelMonth.getSelectedItem();
                selectedDay = mWheelDay.getSelectedItem();
                selectedYearIndex = mWheelYear.getSelectedIndex();
                selectedMonthIndex = mWheelMonth.getSelectedIndex();
                selectedDayIndex = mWheelDay.getSelectedIndex();
                mPopupWindow.dismiss();
                mTvBirthDay.setText(selectedYear + "-" + selectedMonth + "-" + selectedDay);
                mTvBirthDay.setTextColor(getResources().getColor(R.color.color_text_black));
                // The stored date is what submit checks against "未知" and what is sent as the birth
                // date.
                SPBox.touch().put(SPDelegate.DataName.SELECTEDBIRTHDAY, selectedYear + "-" + selectedMonth + "-" + selectedDay);
            }
        });

        mIvCancel = view.findViewById(R.id.iv_cancel);
        mIvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
            }
        });


        // Runs on every kind of dismissal, so the dimming from showPopWindow is always undone.
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                //设置背景正常
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1.0f;
                getWindow().setAttributes(lp);
            }
        });
    }


    /**
     * Gregorian rule: 2008 and 2000 are leap years, 1900 is not. Throws NumberFormatException for
     * a non-numeric string.
     */
    private boolean isLeapYear(String selectedYear) {
        int newSelectedYear = Integer.parseInt(selectedYear);
        return (newSelectedYear % 4 == 0 && newSelectedYear % 100 != 0) || (newSelectedYear % 400 == 0);
    }

    @Override
    public void addStudentInfoSuccess(AddStudentInfoResult addStudentInfoResult) {

        if (loadingDialog != null)  loadingDialog.dismiss();
        // A missing flag is treated as true, so the login-flow branch is the default.
        Boolean isFromLoginMainActivity = SharedPreferencesBox.touch().take(SharedPreferencesDelegate.DataName.IS_CREATE_EXERCISER_STATE);
        if(isFromLoginMainActivity == null) isFromLoginMainActivity = true;

        ToastUtils.showToast("添加角色成功");
        if(isFromLoginMainActivity){

            // Resets the draft to the "未知" markers that hasInput and the submit checks read as
            // empty.
            SPBox.touch().put(SPDelegate.DataName.INPUTNAME, "未知");
            SPBox.touch().put(SPDelegate.DataName.INPUTSEX, "未知");
            SPBox.touch().put(SPDelegate.DataName.SELECTEDBIRTHDAY, "未知");
            SharedPreferencesBox.touch().put(SharedPreferencesDelegate.DataName.LOGIN, AppLoginState.LOGIN_SUCCESS);

            // Opens the main screen on its first fragment through the ARouter route, then closes
            // the login-flow screens behind it.
            ARouter.getInstance()
                    .build("/app/mainActivity")
                    .withInt("mAppActivityFragmentId",0)
                    .navigation();

            finishActivity();
            //结束除main界面外其他的界面
            RelationshipActivity.finishActivity();
            CreatedUserActivity.finishActivity();
            LoginActivity.finishActivity();
            finish();
        }else{
            // In the other flow the new student's id is handed on through the shared store and
            // every selection screen is closed.
            SharedPreferencesBox.touch().put(SharedPreferencesDelegate.DataName.CREATE_EXERCISER_ID, addStudentInfoResult.getData().getId());
            RelationshipActivity.finishActivity();
            SelectSchoolActivity.finishActivity();
            SelectGradeActivity.finishActivity();
            SelectClassActivity.finishActivity();
            CreatedUserActivity.finishActivity();
            finishActivity();
            finish();
        }
    }

    @Override
    public void hasAddedSameStudent(String err) {
        if (loadingDialog != null)  loadingDialog.dismiss();
        ToastUtils.showToast(err);
    }


    //有其他账号已经绑定单改学生
    @Override
    public void hasBeAddedByOther() {

        // Rebuilds the request from the current form and asks the presenter which roles are
        // already linked to the student.
        AddStudentInfoBody body = prepareStudentInfoBody(isSelectedMan?1:2);

        if(mAddStudentInfoPresenter != null) mAddStudentInfoPresenter.getHasRelateRole(body);
    }

    @Override
    public void verifyMobile(String error) {
        //验证手机号码 本地号码已经绑定其他孩子
        AddStudentInfoBody body = prepareStudentInfoBody(isSelectedMan?1:2);
        // Same request as hasBeAddedByOther, sent on the verification path, whose results come
        // back through the getHasRelateRoleToVerify callbacks.
        if(mAddStudentInfoPresenter != null) mAddStudentInfoPresenter.getHasRelateRoleToVerify(body);
    }



    @Override
    public void addStudentInfoError(String err) {
        if (loadingDialog != null)  loadingDialog.dismiss();
        ToastUtils.showToast(err);
    }

    @Override
    public void getHasRelateRoleSuccess(CheckStudentInfoResult checkStudentInfoResult) {
        //已经含有本数据，并且当前手机号已经绑定了本数据
        LogUtils.d(this,"已存在此学生数据");

        if(loadingDialog != null) loadingDialog.dismiss();

        // Role codes already linked to the existing student; getAllCheckedRoles turns them into
        // the dialog title.
        List<Integer> roleList = checkStudentInfoResult.getData().getRoleList();
        for (Integer integer : roleList) {
            LogUtils.d(this,"已绑定的关系有：---> "+integer);
        }

        /**
         * 此处弹出对话框询问用户是否重新确认角色关系
         */
        new LimitDialog(InputStudentInfoActivity.this, R.style.dialog, "", new LimitDialog.OnDialogClickListener() {
            @Override
            public void onLeft(Dialog dialog,boolean isChecked) {
                dialog.dismiss();
            }
            @Override
            public void onRight(Dialog dialog) {
                dialog.dismiss();
                showRecheckRelationshipDialog(roleList);
            }
        })
                .setTitle(getAllCheckedRoles(roleList))
                .setNegativeButton("重新检查")
                .setPositiveButton("重新选择")
                .show();
    }

    //展示重新选择角色关系对话框
    private void showRecheckRelationshipDialog(List<Integer> checkRelationList){
        // The dialog reports a relation code from its own list; that code replaces SELECTEDROLE
        // before phone verification starts.
        ReCheckRoleDialog reCheckRoleDialog = new ReCheckRoleDialog(InputStudentInfoActivity.this, R.style.dialog, InputStudentInfoActivity.this, checkRelationList,new ReCheckRoleDialog.OnDialogClickListener() {
            @Override
            public void onLeft(Dialog dialog, boolean isChecked) {
                dialog.dismiss();
            }
            @Override
            public void onRight(Dialog dialog, int selectedRelation) {
                // -1 means no relation was picked, so the dialog stays open.
                if(selectedRelation == -1) return;
                LogUtils.d(InputStudentInfoActivity.this,"选择的关系是---->"+selectedRelation);
                SharedPreferencesBox.touch().put(SharedPreferencesDelegate.DataName.SELECTEDROLE, selectedRelation);
                startActivity(new Intent(InputStudentInfoActivity.this,CheckPhoneNumberActivity.class));
                dialog.dismiss();

            }
        });

        reCheckRoleDialog.show();

    }

    /**
     * Joins the role names with 、 and removes the trailing separator. Example: [1, 2] gives
     * "学生已存在，被妈妈、爸爸关联，是否关联该学生". Codes outside 1 to 7 add nothing.
     */
    private String getAllCheckedRoles(List<Integer> roleList) {
        StringBuilder prefix = new StringBuilder();
        prefix.append("学生已存在，被");
        for (Integer integer : roleList) {
            switch (integer){
                case 1:
                    prefix.append("妈妈、");
                    break;
                case 2:
                    prefix.append("爸爸、");
                    break;
                case 3:
                    prefix.append("奶奶、");
                    break;
                case 4:
                    prefix.append("外婆、");
                    break;
                case 5:
                    prefix.append("爷爷、");
                    break;
                case 6:
                    prefix.append("外公、");
                    break;
                case 7:
                    prefix.append("其他监护人、");
                    break;
            }
        }
        return prefix .substring(0,prefix.length()-1)+"关联，是否关联该学生";
    }

    @Override
    public void getHasRelateRoleError(String err) {

        if(loadingDialog != null) loadingDialog.dismiss();

        ToastUtils.showToast(err);
    }

    @Override
    public void getHasRelateRoleEmpty() {
        if(loadingDialog != null) loadingDialog.dismiss();
    }

    @Override
    public void getHasRelateRoleToVerifySuccess(CheckStudentInfoResult checkStudentInfoResult) {
        if(loadingDialog != null) loadingDialog.dismiss();

        // The dialog appears only for a non-empty role list; any null level or an empty list just
        // ends the loading state.
        if(checkStudentInfoResult != null && checkStudentInfoResult.getData() != null && checkStudentInfoResult.getData().getRoleList()!= null && checkStudentInfoResult.getData().getRoleList().size() != 0){
            /**
             * 此处弹出对话框询问用户是否选择另一个角色关系
             */
            List<Integer> roleList = checkStudentInfoResult.getData().getRoleList();
            new LimitDialog(InputStudentInfoActivity.this, R.style.dialog, "", new LimitDialog.OnDialogClickListener() {
                @Override
                public void onLeft(Dialog dialog,boolean isChecked) {
                    dialog.dismiss();
                }
                @Override
                public void onRight(Dialog dialog) {
                    dialog.dismiss();

                    // Continuing goes straight to phone verification, keeping the role already
                    // stored.
                    startActivity(new Intent(InputStudentInfoActivity.this,CheckPhoneNumberActivity.class));
                }
            })
                    .setTitle(getAllCheckedRoles(roleList))
                    .setNegativeButton("重新检查")
                    .setPositiveButton("关联学生")
                    .show();
        }
    }

    @Override
    public void getHasRelateRoleToVerifyError(String err) {
        if(loadingDialog != null) loadingDialog.dismiss();

        ToastUtils.showToast(err);
    }

    @Override
    public void getHasRelateRoleToVerifyEmpty() {
        if(loadingDialog != null) loadingDialog.dismiss();
    }

    @Override
    public void onError() {
        if(loadingDialog != null) loadingDialog.dismiss();
        ToastUtils.showToast("出错啦，请检查网络稍后再试");
    }

    @Override
    public void onLoading() {
        // Shows the progress dialog; every result callback dismisses it.
        if (loadingDialog != null)  loadingDialog.popup(this);
    }

    @Override
    public void onEmpty() {
        if(loadingDialog != null) loadingDialog.dismiss();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the static handle turns later finishActivity calls into no-ops.
        sActivityRef = null;
        // Unregistering stops the presenter from calling back into a destroyed activity.
        if(mAddStudentInfoPresenter != null) mAddStudentInfoPresenter.unregisterViewCallback(this);
    }

    /**
     * Lets other screens close this one; does nothing when it was never created, has been
     * destroyed or has been collected.
     */
    public static void finishActivity(){
        if (sActivityRef != null && sActivityRef.get() != null) {
            sActivityRef.get().finish();
        }
    }
}
