/*
 * Lets the user pick a school, either from the schools of an area or by searching by name, then
 * saves the choice and opens the grade screen. Setup wires the views, two presenters and a
 * location client. A located or picked area is written into the current-area text, and that text's
 * watcher asks the by-code presenter for the area's schools. Typing in the search box switches to
 * the search panel and queries the search presenter on each change. Presenter callbacks fill two
 * RecyclerView adapters, and item clicks write the school to two preference stores; a static weak
 * reference lets other code finish this screen with a result.
 */
package cn.welraria.login.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.IBinder;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import cn.welraria.common.SharedPreferences.SharedPreferencesBox;
import cn.welraria.common.SharedPreferences.SharedPreferencesDelegate;
import cn.welraria.common.bean.ExerciserInfo;
import cn.welraria.common.dialog.SquareProgressDialog;
import cn.welraria.common.modelUtil.ActivityRequestCode;
import cn.welraria.login.R;
import cn.welraria.login.adapter.RvSchoolsAdapter;
import cn.welraria.login.adapter.RvSearchSchoolsAdapter;
import cn.welraria.login.model.GetSchoolResult;
import cn.welraria.login.presenter.GetSchoolByCodePresenterImpl;
import cn.welraria.login.presenter.GetSchoolBySearchPresenterImpl;
import cn.welraria.login.sharedPreferences.SPBox;
import cn.welraria.login.sharedPreferences.SPDelegate;
import cn.welraria.login.utils.ClickHelper;
import cn.welraria.login.utils.FullyLinearLayoutManager;
import cn.welraria.login.utils.ImmersiveStatusBarUtil;
import cn.welraria.login.utils.LogUtils;
import cn.welraria.login.utils.ToastUtils;
import cn.welraria.login.viewCallback.IGetSchoolViewCallback;

import com.alibaba.android.arouter.launcher.ARouter;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;
import com.lljjcoder.citywheel.CityConfig;
import com.lljjcoder.style.citypickerview.CityPickerView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 该活动用于获取学校信息并展示
 */
public class SelectSchoolActivity extends AppCompatActivity implements
        RvSchoolsAdapter.onSchoolItemClickListener,
        View.OnClickListener,
        IGetSchoolViewCallback,
        RvSearchSchoolsAdapter.onSchoolItemClickListener {
    private static final String TAG = "SelectSchoolActivity";

    /**
     * Points at the live instance so the static finishActivity can reach it; being weak, it does
     * not keep a destroyed activity in memory, and onDestroy clears it.
     */
    private static WeakReference<Activity> sActivityRef = null;

    /**
     * Shown by getSchoolByCodeLoading and closed by each by-code outcome; the search path never
     * shows it.
     */
    private SquareProgressDialog loadingDialog;

    private EditText mEdtSearchSchool;
    private RecyclerView mRvSchools;
    private RvSchoolsAdapter mRvSchoolsAdapter;
    private RecyclerView mRvSearchSchools;
    private RvSearchSchoolsAdapter mRvSearchSchoolsAdapter;
    private Button mBtnSwitchSchool;
    private ImageView mIvLocation;
    private ImageView mIvSearchClear;
    private TextView mTvCurrentArea;
    private TextView mTvDistrict;
    private TextView mTvNoSearchDataTips;
    private LinearLayout mLlSearchView;
    private RelativeLayout mRlSelectArea;
    private ImageView mIvBack;
    // 选择学校后是否同时更新学校信息
    public Boolean upDataState = false;

    /**
     * Province, city and district names used to preselect the picker wheels; initConfig fills them
     * from preferences, with fixed defaults when nothing is stored.
     */
    private String selectedProvince = "";
    private String selectedCity = "";
    private String selectedDistrict = "";

    /**
     * Initialised with this activity in onCreate; initConfig must set its config and listener
     * before each showCityPicker call.
     */
    private CityPickerView mPickerView = new CityPickerView();
    /**
     * Beans from the last by-code query; onItemClick indexes it by adapter position, so it must
     * stay in step with the name list given to mRvSchoolsAdapter.
     */
    private List<GetSchoolResult.DataBean> mBeanList;
    /**
     * Beans from the last search; onSearchItemClick indexes it by position in the same way.
     */
    private List<GetSchoolResult.DataBean> searchSchoolDataList;

    private GetSchoolByCodePresenterImpl mGetSchoolByCodePresenter;
    private GetSchoolBySearchPresenterImpl mGetSchoolBySearchPresenter;
    /**
     * Set once a location fix is accepted; after that the listener ignores further fixes and
     * initLocation skips option setup, until the locate button resets it.
     */
    private boolean isStarted = false;
    /**
     * Decides whether the back button closes the search panel or finishes the activity.
     */
    private boolean isSearchOpened = false;

    /**
     * Area code for by-code queries; "-1" means no area yet and is never written to REGIONCODE. It
     * is replaced by the picker's district id or the location's ad code.
     */
    private String mAreaId = "-1";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection runs first so any routed fields are in place before the rest of setup uses
        // them.
        ARouter.getInstance().inject(this);
        loadingDialog = SquareProgressDialog.newInstance();

        upDataState = SharedPreferencesBox.touch().take(SharedPreferencesDelegate.DataName.UPDATA_CODE) != null;
        setContentView(R.layout.activity_select_school);
        mPickerView.init(this);
        // The "updata" intent extra, which defaults to true when absent, sets the value that the
        // item clicks read.
        upDataState = getIntent().getBooleanExtra("updata", true);
        initView();
        initPresenter();
        // Uses the application context so the location client does not hold this activity; it may
        // first ask for permissions before locating.
        initLocationClient(getApplicationContext());
        ImmersiveStatusBarUtil.setRootViewFitsSystemWindows(this, true);
        ImmersiveStatusBarUtil.setTranslucentStatus(this);
        if (!ImmersiveStatusBarUtil.setStatusBarDarkTheme(this, true)) {
            //如果不支持设置深色风格 为了兼容总不能让状态栏白白的看不清, 于是设置一个状态栏颜色为半透明,
            //这样半透明+白=灰, 状态栏的文字能看得清
            ImmersiveStatusBarUtil.setStatusBarColor(this, 0x55000000);
        }
        // Published only after setup, so finishActivity never reaches a half-built instance.
        sActivityRef = new WeakReference<>(SelectSchoolActivity.this);
    }

    /**
     * Both presenters report to this activity through IGetSchoolViewCallback; onDestroy
     * unregisters them.
     */
    private void initPresenter() {
        mGetSchoolByCodePresenter = new GetSchoolByCodePresenterImpl();
        mGetSchoolByCodePresenter.registerViewCallback(this);
        mGetSchoolBySearchPresenter = new GetSchoolBySearchPresenterImpl();
        mGetSchoolBySearchPresenter.registerViewCallback(this);
    }

    /**
     * Stops any earlier client and creates a fresh one with its own listener. It then collects the
     * runtime permissions not yet granted. If any are missing, it requests them with code 1, and
     * locating waits for onRequestPermissionsResult; otherwise it locates at once.
     */
    private void initLocationClient(Context context) {
        if (mLocationClient != null) {
            mLocationClient.stop();
        }
        mLocationClient = new LocationClient(context);
        mLocationClient.registerLocationListener(new MyLocationListener());
        List<String> permissionList = new ArrayList<>();
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            permissionList.add(Manifest.permission.ACCESS_FINE_LOCATION);
        }
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            permissionList.add(Manifest.permission.READ_PHONE_STATE);
        }
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            permissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if (!permissionList.isEmpty()) {
            String[] permissions = permissionList.toArray(new String[permissionList.size()]);
            ActivityCompat.requestPermissions(this, permissions, 1);
        } else {
            requestLocation();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        if (requestCode == 1) {
            if (grantResults.length > 0) {
                for (int result : grantResults) {
                    if (result != PackageManager.PERMISSION_GRANTED) {
                        Toast.makeText(this, "必须同意所有权限才能使用本程序", Toast.LENGTH_SHORT).show();
                        finish();
                        return;
                    }
                }
                requestLocation();
            } else {
                Toast.makeText(this, "发生未知错误", Toast.LENGTH_SHORT).show();
                finish();
            }
        }
    }

    /**
     * Options are applied before start so the first fix already carries address fields.
     */
    private void requestLocation() {
        initLocation();
        mLocationClient.start();
    }

    /**
     * Address data is requested because the listener needs province, city, district and ad code
     * from the fix.
     */
    private void initLocation() {
        if (isStarted) {
            return;
        }
        LocationClientOption option = new LocationClientOption();
        option.setIsNeedAddress(true);
        mLocationClient.setLocOption(option);
    }

    @Override
    public void getSchoolByCodeSuccess(GetSchoolResult result) {
        if (loadingDialog != null) {
            loadingDialog.close();
        }
        mBeanList = result.getData();
        List<GetSchoolResult.DataBean> data_bean = result.getData();
        List<String> data = new ArrayList<>();
        if (data_bean.size() != 0) {
            data.clear();
            for (GetSchoolResult.DataBean data_school : data_bean) {
                data.add(data_school.getName());
            }

            mRvSchoolsAdapter.setDataList(data);
            mRvSchoolsAdapter.notifyDataSetChanged();
            mRvSchools.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void getSchoolByCodeError(String errorMessage) {
        if (loadingDialog != null) {
            loadingDialog.close();
        }
        ToastUtils.showToast(errorMessage);
        LogUtils.d(SelectSchoolActivity.this, "地区码获取学校失败");
        LogUtils.d(SelectSchoolActivity.this, errorMessage);
        mRvSchoolsAdapter.notifyDataSetChanged();
        mRvSchools.setVisibility(View.GONE);
    }

    @Override
    public void getSchoolByCodeEmpty() {
        if (loadingDialog != null) {
            loadingDialog.close();
        }
        ToastUtils.showToast("暂无此地区学校数据");
        LogUtils.d(SelectSchoolActivity.this, "地区码获取学校为空");
        mRvSchoolsAdapter.notifyDataSetChanged();
        mRvSchools.setVisibility(View.GONE);
    }

    @Override
    public void getSchoolByCodeLoading() {
        if (loadingDialog != null) {
            loadingDialog.popup(SelectSchoolActivity.this);
        }
    }

    @Override
    public void getSchoolBySearchSuccess(GetSchoolResult result) {
        searchSchoolDataList = result.getData();
        List<GetSchoolResult.DataBean> data_bean = searchSchoolDataList;
        List<String> data = new ArrayList<>();
        if (data_bean.size() != 0) {
            data.clear();
            for (GetSchoolResult.DataBean data_school : data_bean) {
                data.add(data_school.getName());
            }
            mRvSearchSchoolsAdapter.setKeyWords(mEdtSearchSchool.getText().toString());
            mRvSearchSchoolsAdapter.setDataList(data);
            mRvSearchSchoolsAdapter.notifyDataSetChanged();
            mRvSearchSchools.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void getSchoolBySearchError(String errorMessage) {
        ToastUtils.showToast(errorMessage);
        LogUtils.d(SelectSchoolActivity.this, "搜索学校失败");
        LogUtils.d(SelectSchoolActivity.this, errorMessage);
        mRvSearchSchoolsAdapter.notifyDataSetChanged();
        mRvSearchSchools.setVisibility(View.GONE);
    }

    @Override
    public void getSchoolBySearchEmpty() {
        LogUtils.d(SelectSchoolActivity.this, "搜索学校为空");
        mRvSearchSchoolsAdapter.notifyDataSetChanged();
        mRvSearchSchools.setVisibility(View.GONE);
    }

    @Override
    public void getSchoolBySearchLoading() {

    }

    /**
     * Finds views and attaches listeners. The two text watchers registered here are what start the
     * area and search requests.
     */
    private void initView() {
        mRvSchools = findViewById(R.id.rv_schools);
        mRvSchools.setLayoutManager(new FullyLinearLayoutManager(this));
        mRvSchoolsAdapter = new RvSchoolsAdapter();
        mRvSchoolsAdapter.setOnSchoolItemClickListener(this);
        mRvSchools.setAdapter(mRvSchoolsAdapter);
        //切换地区
        mBtnSwitchSchool = findViewById(R.id.btn_switch_area);
        mBtnSwitchSchool.setOnClickListener(this);
        //地区定位
        mIvLocation = findViewById(R.id.iv_location);
        mIvLocation.setOnClickListener(this);
        mTvCurrentArea = findViewById(R.id.tv_current_area);
        mTvCurrentArea.addTextChangedListener(mWatcherCurrentArea);
        mTvDistrict = findViewById(R.id.tv_district_school);
        //学校搜索
        mIvSearchClear = findViewById(R.id.img_search_clear);
        mIvSearchClear.setOnClickListener(this);
        mEdtSearchSchool = findViewById(R.id.edt_search_school);
        mEdtSearchSchool.addTextChangedListener(mWatcherEdtSearch);
        mIvBack = findViewById(R.id.iv_select_school_cancel);
        mIvBack.setOnClickListener(this);
        mRlSelectArea = findViewById(R.id.rl_select_area);
        mTvNoSearchDataTips = findViewById(R.id.tv_no_search_data_tips);

        String str = "未找到此学校，可以尝试以下方法" + "\n" +
                "1. 通过地区学校列表查找" + "\n" +
                "2. 准确输入学校的官方名称" + "\n" + "\n" +
                "若仍无法找到，可咨询工作人员: 012-345678";
        SpannableString spannableString = new SpannableString(str);
        // Colours the last 11 characters, which are counted from the end, so wording before the
        // tail can change but a new tail needs a new count.
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_text_blue)), spannableString.length() - 11,
                spannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        mTvNoSearchDataTips.setText(spannableString);

        mRvSearchSchools = findViewById(R.id.rv_schools_search);
        mRvSearchSchools.setLayoutManager(new FullyLinearLayoutManager(this));
        mRvSearchSchoolsAdapter = new RvSearchSchoolsAdapter();
        mRvSearchSchoolsAdapter.setOnSchoolItemClickListener(this);
        mRvSearchSchools.setAdapter(mRvSearchSchoolsAdapter);
        mLlSearchView = findViewById(R.id.ll_search_view);
    }

    @Override
    public void onItemClick(String school, int position) {
        Toast.makeText(this, "您选择的学校是: " + school, Toast.LENGTH_SHORT).show();
        SPBox.touch().put(SPDelegate.DataName.SELECTEDSCHOOLNAME, school);
        SPBox.touch().put(SPDelegate.DataName.GRADECODE, -1);
        SPBox.touch().put(SPDelegate.DataName.SELECTEDSCHOOLID, mBeanList.get(position).getId());
        //是否需要更新数据
        if (upDataState == null || upDataState) {
            ExerciserInfo info = new ExerciserInfo();
            info.setOrganizationId(mBeanList.get(position).getId());
            info.setOrganizationName(school);
            SharedPreferencesBox.touch().put(SharedPreferencesDelegate.DataName.UPDATA_CODE, info);
        }
        Intent intent = new Intent(SelectSchoolActivity.this, SelectGradeActivity.class);
        intent.putExtra("selectSchool", school);
        startActivity(intent);
    }

    @Override
    public void onSearchItemClick(String school, int position) {
        Toast.makeText(this, "您选择的学校是: " + school, Toast.LENGTH_SHORT).show();
        SPBox.touch().put(SPDelegate.DataName.SELECTEDSCHOOLNAME, school);
        SPBox.touch().put(SPDelegate.DataName.GRADECODE, -1);
        SPBox.touch().put(SPDelegate.DataName.SELECTEDSCHOOLID, searchSchoolDataList.get(position).getId());
        String regionCode = searchSchoolDataList.get(position).getExtractData().getRegionCode();
        String relegationCityCode = searchSchoolDataList.get(position).getExtractData().getRelegationCityCode();
        String provinceCode = searchSchoolDataList.get(position).getExtractData().getProvinceCode();
        // Falls back from region code to city code to province code, and to an empty string if all
        // three are null.
        if (regionCode == null) {
            if (relegationCityCode != null) {
                regionCode = relegationCityCode;
            } else if (provinceCode != null) {
                regionCode = provinceCode;
            } else {
                regionCode = "";
            }
        }
        // 省、市级编码补齐为六位地区码
        if (regionCode.length() == 2) {
            regionCode = regionCode + "0000";
        } else if (regionCode.length() == 4) {
            regionCode = regionCode + "00";
        }
        SPBox.touch().put(SPDelegate.DataName.REGIONCODE, regionCode);
        if (upDataState == null || upDataState) {
            ExerciserInfo info = new ExerciserInfo();
            info.setOrganizationId(searchSchoolDataList.get(position).getId());
            info.setOrganizationName(school);
            SharedPreferencesBox.touch().put(SharedPreferencesDelegate.DataName.UPDATA_CODE, info);
        }
        Intent intent = new Intent(SelectSchoolActivity.this, SelectGradeActivity.class);
        intent.putExtra("selectSchool", school);
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_switch_area) {
            // Config is rebuilt before each show so the wheels start at the last saved area.
            initConfig();
            mPickerView.showCityPicker();
        } else if (id == R.id.iv_location) {
            // Throttles repeated taps. Clearing isStarted lets the new client's listener accept a
            // fix and lets initLocation set options again.
            if (ClickHelper.isFastDoubleClick("iv_location")) return;
            isStarted = false;
            initLocationClient(getApplicationContext());
        } else if (id == R.id.img_search_clear) {
            // Clearing the text fires the search watcher, which hides the clear icon and the
            // results.
            mEdtSearchSchool.setText("");
        } else if (id == R.id.iv_select_school_cancel) {
            // Back first leaves an open search panel; only a second press finishes the screen.
            if (isSearchOpened) {
                isSearchOpened = false;
                hideSearchView();
            } else {
                finish();
            }
        }
    }

    /**
     * 显示搜索界面
     */
    private void showSearchView() {
        LogUtils.d(SelectSchoolActivity.this, "打开了搜索界面");
        mLlSearchView.setVisibility(View.VISIBLE);
        mRlSelectArea.setVisibility(View.GONE);
        mTvDistrict.setVisibility(View.GONE);
        // The area selector, district title and area list are hidden while the search panel is up;
        // hideSearchView restores all three.
        mRvSchools.setVisibility(View.GONE);
    }

    /**
     * 隐藏搜索界面
     */
    private void hideSearchView() {
        LogUtils.d(SelectSchoolActivity.this, "关闭了搜索界面");
        mEdtSearchSchool.clearFocus();
        // Clearing the text runs the search watcher's empty branch, which hides the search results
        // and the clear icon.
        mEdtSearchSchool.setText("");
        mLlSearchView.setVisibility(View.GONE);
        mRlSelectArea.setVisibility(View.VISIBLE);
        mTvDistrict.setVisibility(View.VISIBLE);
        mRvSchools.setVisibility(View.VISIBLE);
    }

    /**
     * Reads the saved area names, falling back to defaults, builds the picker config with them as
     * initial values, and installs the selection listener.
     */
    private void initConfig() {
        selectedProvince = SPBox.touch().take(SPDelegate.DataName.SELECTEDPROVINCE) == null ?
                "四川省" : (String) SPBox.touch().take(SPDelegate.DataName.SELECTEDPROVINCE);
        selectedCity = SPBox.touch().take(SPDelegate.DataName.SELECTEDCITY) == null ?
                "成都市" : (String) SPBox.touch().take(SPDelegate.DataName.SELECTEDCITY);
        selectedDistrict = SPBox.touch().take(SPDelegate.DataName.SELECTEDDISTRICT) == null ?
                "金牛区" : (String) SPBox.touch().take(SPDelegate.DataName.SELECTEDDISTRICT);
        CityConfig cityConfig = new CityConfig.Builder()
                .title("选择地区")
                .titleTextSize(20)
                .titleTextColor("#FF222222")
                .titleBackgroundColor("#FFFFFFFF")
                .confirTextColor("#FFFF8640")
                .confirmText("确定")
                .confirmTextSize(18)
                .cancelTextColor("#FF666666")
                .cancelText("取消")
                .cancelTextSize(18)
                .showBackground(true)
                .visibleItemsCount(7)
                .province(selectedProvince)
                .city(selectedCity)
                .district(selectedDistrict)
                .provinceCyclic(false)
                .cityCyclic(false)
                .districtCyclic(false)
                .setCustomItemLayout(R.layout.item_city)
                .setCustomItemTextViewId(R.id.item_city_name_tv)
                .drawShadows(true)
                .setLineColor("#FFF0F0F0")
                .build();
        mPickerView.setConfig(cityConfig);
        mPickerView.setOnCityItemClickListener(new OnCityItemClickListener() {
            @Override
            public void onSelected(ProvinceBean province, CityBean city, DistrictBean district) {
                super.onSelected(province, city, district);
                Log.d("SelectSchoolActivity", "onSelected: 您选择的城市是：" + province.getName() + " " + city + " " + district + " ");
                String currentPosition = province.getName() + " " + city.getName() + " " + district.getName();
                // Spaces are stripped on both sides so reselecting the shown area does nothing;
                // only a different area changes the title, the stored names and the area code.
                if (!mTvCurrentArea.getText().toString().replace(" ", "").equals(currentPosition.replace(" ", ""))) {
                    // mAreaId is set before the current-area text changes, because that text's
                    // watcher parses mAreaId and sends it to the presenter.
                    mAreaId = district.getId();
                    int areaId = Integer.parseInt(mAreaId);
                    mTvDistrict.setText(district + "学校");
                    mTvCurrentArea.setText(currentPosition);
                    SPBox.touch().put(SPDelegate.DataName.SELECTEDPROVINCE, province.getName());
                    SPBox.touch().put(SPDelegate.DataName.SELECTEDCITY, city.getName());
                    SPBox.touch().put(SPDelegate.DataName.SELECTEDDISTRICT, district.getName());
                    if(mGetSchoolByCodePresenter != null) {
                        mGetSchoolByCodePresenter.getSchoolByCode(areaId, "SCHOOL");
                    }
                }
            }

            @Override
            public void onCancel() {
                super.onCancel();
                Log.d("SelectSchoolActivity", "onSelected: 已取消：");
            }
        });
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideKeyboard(v, ev)) {
                hideKeyboard(v.getWindowToken());
                mEdtSearchSchool.clearFocus();
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    // 判断点击的是不是EditText,如果不是，需要隐藏键盘，EditText不需隐藏键盘
    private boolean isShouldHideKeyboard(View v, MotionEvent event) {
        if ((v instanceof EditText)) {//如果是EditText
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0],
                    top = l[1],
                    bottom = top + v.getHeight(),
                    right = left + v.getWidth();
            return !(event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom);
        }
        return false;
    }

    /**
     * 获取InputMethodManager，隐藏软键盘
     */
    private void hideKeyboard(IBinder token) {
        // A null token, from a focused view with no window, skips hiding.
        if (token != null) {
            InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            manager.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Replaced on each initLocationClient call and stopped in onDestroy.
     */
    public LocationClient mLocationClient;

    /**
     * Runs when the picker or the location listener writes the area text. The failure message is
     * skipped; any other text parses mAreaId, stores it as REGIONCODE unless it is "-1", and asks
     * for that area's schools.
     */
    private TextWatcher mWatcherCurrentArea = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {

            if (!s.toString().equals("定位失败,请检查设备后点击重试")) {
                LogUtils.d(SelectSchoolActivity.this, "地区发生变化，请求学校数据！==================");
                LogUtils.d(SelectSchoolActivity.this, "地区为：" + s.toString());
                LogUtils.d(SelectSchoolActivity.this, "地区编码为：" + mAreaId);
                int areaId = Integer.parseInt(mAreaId);
                LogUtils.d(SelectSchoolActivity.this, "地区编码为：" + areaId);
                if (mAreaId != null && !mAreaId.equals("-1")) {
                    SPBox.touch().put(SPDelegate.DataName.REGIONCODE, mAreaId);
                }
                if (mGetSchoolByCodePresenter != null) {
                    mGetSchoolByCodePresenter.getSchoolByCode(areaId, "SCHOOL");
                }
            }
        }
    };
    /**
     * Drives the search panel from the search box.
     */
    private TextWatcher mWatcherEdtSearch = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // Before the first character of a new entry, any old results are hidden.
            if (s.toString().length() == 0) {
                mRvSearchSchools.setVisibility(View.GONE);
            }
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            mIvSearchClear.setVisibility(s.length() < 1 ? View.GONE : View.VISIBLE);
            // Spaces are removed, so input of only spaces counts as empty. Every non-empty change
            // opens the search panel and sends a new search request.
            String school = s.toString().replace(" ", "");
            if (school.length() >= 1) {
                isSearchOpened = true;
                showSearchView();
                mGetSchoolBySearchPresenter.getSchoolBySearch("SCHOOL", school);
                LogUtils.d(SelectSchoolActivity.this, school);
            } else {
                mRvSearchSchools.setVisibility(View.GONE);
            }
        }
    };

    /**
     * Turns a location fix into the shown area, the saved area names and mAreaId.
     */
    public class MyLocationListener implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            // Once a fix has been accepted, later fixes are ignored until the locate button resets
            // the flag.
            if (isStarted) {
                return;
            }
            // A location type of 67 is handled as a failure: the failure text goes into the area
            // view, which the area watcher skips.
            if (location.getLocType() == 67) {
                Toast.makeText(SelectSchoolActivity.this, "定位失败，请确保已经打开手机网络及定位！", Toast.LENGTH_SHORT).show();
                mTvCurrentArea.setText("定位失败,请检查设备后点击重试");
                return;
            }
            StringBuilder currentPosition = new StringBuilder();
            currentPosition.append(location.getProvince()).append(" ");
            currentPosition.append(location.getCity()).append(" ");
            currentPosition.append(location.getDistrict()).append(" ");
            // The string is built before this check, but a null province, city or district shows
            // the failure message instead of a partial area.
            if (location.getProvince() == null || location.getCity() == null || location.getDistrict() == null) {
                Toast.makeText(SelectSchoolActivity.this, "定位失败，请确保已经打开手机网络及定位！", Toast.LENGTH_SHORT).show();
                mTvCurrentArea.setText("定位失败,请检查设备后点击重试");
                return;
            }
            String areaCode = location.getAdCode();
            LogUtils.d(SelectSchoolActivity.this, "定位结果： 地区代码为：------> " + areaCode);
            // Assigned before the text is posted so the area watcher sends this code to the
            // presenter.
            mAreaId = areaCode;
            // Text updates are posted to the view's thread because this callback comes from the
            // location client.
            mTvCurrentArea.post(new Runnable() {
                @Override
                public void run() {
                    mTvCurrentArea.setText(currentPosition);
                    mTvDistrict.setText(location.getDistrict() + "学校");
                }
            });
            Toast.makeText(SelectSchoolActivity.this, "已刷新定位", Toast.LENGTH_SHORT).show();
            SPBox.touch().put(SPDelegate.DataName.SELECTEDPROVINCE, location.getProvince());
            SPBox.touch().put(SPDelegate.DataName.SELECTEDCITY, location.getCity());
            SPBox.touch().put(SPDelegate.DataName.SELECTEDDISTRICT, location.getDistrict());
            // Set last, only after a complete fix has been saved.
            isStarted = true;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mLocationClient != null) {
            mLocationClient.stop();
        }
        if (mGetSchoolBySearchPresenter != null) {
            mGetSchoolBySearchPresenter.unregisterViewCallback(this);
        }
        if (mGetSchoolByCodePresenter != null) {
            mGetSchoolByCodePresenter.unregisterViewCallback(this);
        }
        sActivityRef = null;
    }

    /**
     * Sets the result to ActivityRequestCode.SCHOOL_CODE and finishes the instance that is still
     * alive; it does nothing when none is alive.
     */
    public static void finishActivity(){
        if(sActivityRef != null && sActivityRef.get() != null){
            sActivityRef.get().setResult(ActivityRequestCode.SCHOOL_CODE);
            sActivityRef.get().finish();
        }
    }
}
