/*
 * Collects a mobile number, groups it as 3-4-4 digits while the user types, and sends it with
 * registration details kept in shared preferences. The text watcher reformats the field and sets
 * the submit button's background, and onClick builds a CheckPhoneNumberBody for the presenter.
 * When the check succeeds, getCheckResultSuccess builds an AddStudentInfoBody and calls the
 * presenter a second time. addStudentInfoSuccess then resets the stored inputs, records the login
 * state and opens the main screen. The presenter is registered with this activity in onCreate and
 * unregistered in onDestroy, and all its results come back through the view-callback methods.
 */
package cn.welraria.login.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import cn.welraria.common.SharedPreferences.SharedPreferencesBox;
import cn.welraria.common.SharedPreferences.SharedPreferencesDelegate;
import cn.welraria.common.base.AppLoginState;
import cn.welraria.login.R;
import cn.welraria.login.model.AddStudentInfoBody;
import cn.welraria.login.model.AddStudentInfoResult;
import cn.welraria.login.model.CheckPhoneNumberBody;
import cn.welraria.login.model.CheckPhoneNumberResult;
import cn.welraria.login.presenter.CheckPhoneNumberPresenterImpl;
import cn.welraria.login.sharedPreferences.SPBox;
import cn.welraria.login.sharedPreferences.SPDelegate;
import cn.welraria.login.utils.ClickHelper;
import cn.welraria.login.utils.ImmersiveStatusBarUtil;
import cn.welraria.login.utils.ToastUtils;
import cn.welraria.login.viewCallback.ICheckPhoneNumberViewCallback;

import com.alibaba.android.arouter.launcher.ARouter;

import java.util.regex.Pattern;

public class CheckPhoneNumberActivity extends AppCompatActivity implements ICheckPhoneNumberViewCallback, View.OnClickListener {

    /**
     * Created in initPresenter; it reports back through this activity's
     * ICheckPhoneNumberViewCallback methods.
     */
    private CheckPhoneNumberPresenterImpl checkPhoneNumberPresenter;

    private ImageView ivBack;

    private EditText edtPhone;

    private Button btnCheckCommit;

    private static final String TAG = "CheckPhoneNUmberActivity";
    /**
     * Re-entry guard for onTextChanged. The watcher calls setText on its own field, which fires
     * the watcher again at once. The flag is set before that call, so the nested call only clears
     * it and returns without reformatting a second time.
     */
    private boolean isRun = false;
    /**
     * Separator placed between digit groups. Every use of the field's text removes it again with
     * replace(" ", "").
     */
    private String addString = " ";
    private TextWatcher phoneWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // This sees the text before the edit; if that text without spaces is not a valid
            // number, the button is dimmed.
            String phone = s.toString().replace(" ", "");
            if (!isAllowedPhoneNumber(phone)) {
                btnCheckCommit.setBackground(getResources().getDrawable(R.drawable.shape_login_btn_bg_light));
            }
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // This is the nested call caused by the setText below, so the text is already
            // formatted.
            if (isRun) {
                isRun = false;
                return;
            }
            isRun = true;
            String oriPhone = s.toString();
            String newPhone = oriPhone.replace(" ", "");
            if (!isAllowedPhoneNumber(newPhone)) {
                btnCheckCommit.setBackground(getResources().getDrawable(R.drawable.shape_login_btn_bg_light));
            }
            String tempPhone = "";
            int index = 0;
            // 号码满十一位时
            if (newPhone.length() == 11) {
                Log.d(TAG, "onTextChanged: --->号码已经十一位");
                // Turning focusable off drops focus; the next line makes the field focusable again
                // on touch.
                edtPhone.setFocusable(false);
                edtPhone.setFocusableInTouchMode(true);
                if (isAllowedPhoneNumber(newPhone)) {
                    btnCheckCommit.setBackground(getResources().getDrawable(R.drawable.shape_login_btn_bg));
                }
                // 隐藏软键盘
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
                }
            }
            // Trace for "13812345678": tempPhone is "138 " and index is 3. The loop adds "1234 "
            // because 7 < 11, and stops at index 7 because 11 < 11 is false. The tail "5678" then
            // gives "138 1234 5678". With three digits or fewer, index stays 0 and the raw digits
            // are kept.
            if (newPhone.length() > 3) {
                // 前三位后分割，其后每四位分割 例如：138 1234 5678
                tempPhone = newPhone.substring(0, 3) + addString;
                index = 3;
            }
            // The strict "<" leaves the last group unfinished, so no trailing separator appears.
            // For example, "1381234" becomes "138 1234" and not "138 1234 ".
            while (index + 4 < newPhone.length()) {
                tempPhone = tempPhone + newPhone.substring(index, index + 4) + addString;
                index += 4;
            }
            tempPhone = tempPhone + newPhone.substring(index, newPhone.length());
            // This triggers the nested watcher call that the isRun guard absorbs. The cursor is
            // then forced to the end, even when the edit was in the middle.
            edtPhone.setText(tempPhone);
            edtPhone.setSelection(tempPhone.length());
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_phone_number);
        ButterKnife.bind(this);
        initView();
        initPresenter();
        ImmersiveStatusBarUtil.setRootViewFitsSystemWindows(this, true);
        ImmersiveStatusBarUtil.setTranslucentStatus(this);
        // If dark status-bar icons cannot be set, a semi-transparent black status-bar color is
        // used instead.
        if (!ImmersiveStatusBarUtil.setStatusBarDarkTheme(this, true)) {
            ImmersiveStatusBarUtil.setStatusBarColor(this, 0x55000000);
        }
    }

    private void initPresenter() {
        checkPhoneNumberPresenter = new CheckPhoneNumberPresenterImpl();
        checkPhoneNumberPresenter.registerViewCallback(this);
    }

    private void initView() {
        ivBack = findViewById(R.id.iv_title_back_check_phone);
        edtPhone = findViewById(R.id.edt_phone_number_check);
        btnCheckCommit = findViewById(R.id.btn_request_check_phone);
        // The watcher must be attached after btnCheckCommit is found, because its callbacks set
        // the button's background.
        edtPhone.addTextChangedListener(phoneWatcher);
        btnCheckCommit.setOnClickListener(this);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    // 校验手机号段
    private boolean isAllowedPhoneNumber(String phoneNumber) {
        // Empty input is rejected before the regex runs.
        if (phoneNumber.isEmpty()) {
            return false;
        } else {
            // A listed three-digit prefix followed by exactly eight digits, matched against the
            // whole string. Input must therefore be spaces-free and exactly eleven characters
            // long.
            String regex = "^((13[0-9])|(14[5-9])|(15([0-3]|[5-9]))|(16[6-7])|(17[1-8])|(18[0-9])|(19[1|3])|(19[5|6])|(19[8|9]))\\d{8}$";
            return Pattern.compile(regex).matcher(phoneNumber).matches();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_request_check_phone) {
            // Rapid repeat taps on the same key are ignored.
            if (ClickHelper.isFastDoubleClick("btn_request_check_phone")) {
                return;
            }
            String phoneNumber = edtPhone.getText().toString().replace(" ", "");
            // An invalid number sends nothing and shows no message.
            if (isAllowedPhoneNumber(phoneNumber)) {
                String exerciseName = SPBox.touch().take(SPDelegate.DataName.INPUTNAME);
                String orgnizationId = SPBox.touch().take(SPDelegate.DataName.SELECTEDSCHOOLID);
                String orgnizationName = SPBox.touch().take(SPDelegate.DataName.SELECTEDSCHOOLNAME);
                String organizationDomainId = SPBox.touch().take(SPDelegate.DataName.SELECTEDCLASSID);
                String orgnizationDomainName = SPBox.touch().take(SPDelegate.DataName.SELECTEDCLASSNAME);
                String birthDate = SPBox.touch().take(SPDelegate.DataName.SELECTEDBIRTHDAY);
                String sex = SPBox.touch().take(SPDelegate.DataName.INPUTSEX);
                // "男" and "未知" map to gender code 1, and any other stored value maps to 2.
                int sexCode = sex.equals("男") || sex.equals("未知") ? 1 : 2;
                // A class id of null, "-1" or "-2" sends both the class id and the class name as
                // null.
                if (organizationDomainId == null || organizationDomainId.equals("-1") || organizationDomainId.equals("-2")) {
                    organizationDomainId = null;
                    orgnizationDomainName = null;
                }
                CheckPhoneNumberBody checkPhoneNumberBody = new CheckPhoneNumberBody();
                checkPhoneNumberBody.setMobile(phoneNumber);
                CheckPhoneNumberBody.ExerciserInfoBean exerciserInfoBean = new CheckPhoneNumberBody.ExerciserInfoBean();
                exerciserInfoBean.setOrgnizationName(orgnizationName);
                exerciserInfoBean.setOrganizationId(orgnizationId);
                exerciserInfoBean.setOrgnizationDomainName(orgnizationDomainName);
                exerciserInfoBean.setOrganizationDomainId(organizationDomainId);
                exerciserInfoBean.setName(exerciseName);
                exerciserInfoBean.setGender(sexCode);
                exerciserInfoBean.setBirthDate(birthDate);
                checkPhoneNumberBody.setExerciserInfo(exerciserInfoBean);

                String tokent = SharedPreferencesBox.touch().take(SharedPreferencesDelegate.DataName.TOKENT);

                // The answer arrives in getCheckResultSuccess, getCheckResultError or onError.
                checkPhoneNumberPresenter.checkPhoneNumber(checkPhoneNumberBody);
            }
        }
    }

    @Override
    public void onLoading() {

    }

    @Override
    public void onEmpty() {

    }

    @Override
    public void getCheckResultSuccess(CheckPhoneNumberResult checkPhoneNumberResult) {
        // A null result is ignored without feedback. A result whose data is false shows an error
        // toast and nothing is added.
        if (checkPhoneNumberResult != null) {
            boolean isCheckOk = checkPhoneNumberResult.isData();
            if (isCheckOk) {
                String exerciseName = SPBox.touch().take(SPDelegate.DataName.INPUTNAME);
                String sex = SPBox.touch().take(SPDelegate.DataName.INPUTSEX);
                // Uses the same gender mapping as onClick.
                int gender = sex.equals("男") || sex.equals("未知") ? 1 : 2;

                Integer selectedRoleCode = SharedPreferencesBox.touch().take(SharedPreferencesDelegate.DataName.SELECTEDROLE);

                String year = SPBox.touch().take(SPDelegate.DataName.GRADEYEAR).toString().replace("级", "");

                String orgnizationId = SPBox.touch().take(SPDelegate.DataName.SELECTEDSCHOOLID);
                String orgnizationName = SPBox.touch().take(SPDelegate.DataName.SELECTEDSCHOOLNAME);
                Integer gradeCode = SPBox.touch().take(SPDelegate.DataName.GRADECODE);
                String organizationDomainId = SPBox.touch().take(SPDelegate.DataName.SELECTEDCLASSID);
                String orgnizationDomainName = SPBox.touch().take(SPDelegate.DataName.SELECTEDCLASSNAME);
                String regionCode = SPBox.touch().take(SPDelegate.DataName.REGIONCODE);
                String birthDate = SPBox.touch().take(SPDelegate.DataName.SELECTEDBIRTHDAY);

                AddStudentInfoBody addStudentInfoBody = new AddStudentInfoBody();
                addStudentInfoBody.setYear(Integer.parseInt(year));
                addStudentInfoBody.setRole(selectedRoleCode);
                addStudentInfoBody.setRegionCode(regionCode);
                addStudentInfoBody.setGradeNumber(gradeCode);
                // This request is sent only after the check returned true, and the body asks for
                // no further mobile verification.
                addStudentInfoBody.setNeedVerifyMobile(false);

                AddStudentInfoBody.ExerciserInfoBean exerciserInfoBean = new AddStudentInfoBody.ExerciserInfoBean();
                exerciserInfoBean.setName(exerciseName);
                exerciserInfoBean.setOrgnizationName(orgnizationName);
                exerciserInfoBean.setOrganizationId(orgnizationId);
                // Uses the same class-id rule as onClick, so both requests describe the class the
                // same way.
                if (organizationDomainId == null || organizationDomainId.equals("-1") || organizationDomainId.equals("-2")) {
                    organizationDomainId = null;
                    orgnizationDomainName = null;
                }
                exerciserInfoBean.setOrganizationDomainId(organizationDomainId);
                exerciserInfoBean.setOrgnizationDomainName(orgnizationDomainName);
                exerciserInfoBean.setGender(gender);
                exerciserInfoBean.setBirthDate(birthDate);

                addStudentInfoBody.setExerciserInfo(exerciserInfoBean);

                // The result comes back through addStudentInfoSuccess or addStudentInfoError.
                checkPhoneNumberPresenter.addStudentInfo(addStudentInfoBody);
            } else {
                ToastUtils.showToast("手机号码错误");
            }
        }
    }

    @Override
    public void getCheckResultError(String msg) {
        ToastUtils.showToast(msg);
    }

    @Override
    public void addStudentInfoSuccess(AddStudentInfoResult addStudentInfoResult) {
        ToastUtils.showToast("添加角色成功");

        // 重置已填写的注册信息
        SPBox.touch().put(SPDelegate.DataName.INPUTNAME, "未知");
        // Name, sex and birthday go back to "未知". A later registration that skips them sends
        // gender 1 under the mapping above.
        SPBox.touch().put(SPDelegate.DataName.INPUTSEX, "未知");
        SPBox.touch().put(SPDelegate.DataName.SELECTEDBIRTHDAY, "未知");

        // Stores the login state before navigating; this activity itself is not finished.
        SharedPreferencesBox.touch().put(SharedPreferencesDelegate.DataName.LOGIN, AppLoginState.LOGIN_SUCCESS);

        // Navigation goes through the ARouter path rather than a direct class reference.
        ARouter.getInstance().build("/app/mainActivity").navigation();
    }

    @Override
    public void addStudentInfoError(String msg) {
        ToastUtils.showToast(msg);
    }

    @Override
    public void onError() {
        // Used for request failures that carry no server message.
        ToastUtils.showToast("发生错误，请检查网络后再试~");
    }

    @Override
    protected void onDestroy() {
        if (checkPhoneNumberPresenter != null) {
            // Detaches this activity so the presenter stops delivering results to a destroyed
            // screen.
            checkPhoneNumberPresenter.unregisterViewCallback(this);
        }
        super.onDestroy();
    }
}
