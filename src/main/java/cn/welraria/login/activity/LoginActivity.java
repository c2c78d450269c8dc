/*
 * Runs a login screen that switches between password login and requesting an SMS code. It formats
 * the phone field into digit groups and lights the submit button only when the input passes.
 * Clicks go through onClick, which checks the phone number and the agreement box before handing
 * the request to one of three presenters, whose results come back through the view-callback
 * methods. A successful password login stores the tokens, then asks whether an exerciser is
 * linked, and that answer picks between the create-user screen and the main screen. A static weak
 * reference lets other code ask whether a login screen is alive and close it with
 * LOGIN_ACTIVITY_CODE_ as the result.
 */
package cn.welraria.login.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import cn.welraria.common.SharedPreferences.SharedPreferencesBox;
import cn.welraria.common.SharedPreferences.SharedPreferencesDelegate;
import cn.welraria.common.base.AppLoginState;
import cn.welraria.common.modelUtil.ActivityRequestCode;
import cn.welraria.login.R;
import cn.welraria.login.custome.LimitDialog;
import cn.welraria.login.model.GetCodeResult;
import cn.welraria.login.model.GetHasRelateExerciserResult;
import cn.welraria.login.model.LoginByPwdResult;
import cn.welraria.login.presenter.GetCodePresenterImpl;
import cn.welraria.login.presenter.GetHasRelateExerciserPresenterImpl;
import cn.welraria.login.presenter.IGetCodePresenter;
import cn.welraria.login.presenter.LoginByPwdPresenterImpl;
import cn.welraria.login.sharedPreferences.SPBox;
import cn.welraria.login.utils.ClickHelper;
import cn.welraria.login.utils.ImmersiveStatusBarUtil;
import cn.welraria.login.utils.ToastUtils;
import cn.welraria.login.viewCallback.IGetCodeViewCallback;
import cn.welraria.login.viewCallback.IGetHasRelateExerciserViewCallback;
import cn.welraria.login.viewCallback.ILoginByPwdViewCallback;

import com.alibaba.android.arouter.launcher.ARouter;

import java.lang.ref.WeakReference;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The toggle label drives the mode: it reads 验证码登录/注册 while the password form is shown and 密码登录
 * while the code form is shown, and several methods branch on that exact text.
 */
public class LoginActivity extends AppCompatActivity implements View.OnClickListener,
        IGetCodeViewCallback, ILoginByPwdViewCallback, IGetHasRelateExerciserViewCallback {
    private static final String TAG = "LoginActivity";
    private IGetCodePresenter mGetCodePresenter;
    private EditText mEdtPhoneNumber;
    private Button mBtnRequest;
    /**
     * Separator put between digit groups of the phone number; the 13-character filter on the field
     * counts these two separators plus eleven digits.
     */
    private String addString = " ";
    /**
     * Re-entrancy flag for the phone watcher: its own setText fires onTextChanged again, and this
     * flag makes that nested call return at once.
     */
    private boolean isPhoneRun = false;
    private boolean isPwdRun = false;
    private boolean isSwitchRun = false;
    private RadioButton mRadioButton;
    /**
     * Mirrors the agreement radio button; onClick flips both together because tapping a checked
     * RadioButton does not uncheck it.
     */
    private boolean isAgree = false;
    /**
     * Result of the phone check made on the last press of the request button.
     */
    private boolean isPhoneNumber;
    private EditText mEdtPassword;
    private ImageView mImgShowOrHide;
    private TextView mTvTitle;
    /**
     * True while the password is masked; the eye icon click flips it together with the
     * transformation method.
     */
    private boolean isHidePassword = true;
    private TextView mTvForgotPassword;
    private TextView mTvPrompt;
    private LoginByPwdPresenterImpl mLoginByPwdPresenter;
    // Set here, not only in onCreate: the ARouter injector reads it (unboxed) before onCreate's check.
    static Integer LOGIN_ACTIVITY_CODE_ = ActivityRequestCode.LOGIN_CODE;
    private GetHasRelateExerciserPresenterImpl mGetHasRelateExerciserPresenter;
    private TextView mTvAgreement;
    private LinearLayout mLlTerms;
    private TextView mTvPassWordLogin;
    private RelativeLayout mRlPassword;
    private TextWatcher mPhoneNumberWatcher = null;
    private TextWatcher mPasswordWatcher = null;
    /**
     * Held weakly so a finished screen can still be collected; a null or cleared reference means
     * no live login screen, which getLoginActivityState and finishActivity both test.
     */
    private static WeakReference<Activity> sActivityRef;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ARouter.getInstance().inject(this);
        sActivityRef = new WeakReference<Activity>(this);
        setContentView(R.layout.activity_login);
        // The field is package-visible and boxed, so it is put back to the default if it was left
        // null before being unboxed in setResult.
        if (LOGIN_ACTIVITY_CODE_ == null) {
            LOGIN_ACTIVITY_CODE_ = ActivityRequestCode.LOGIN_CODE;
        }
        // Clears everything held in this module's SPBox store each time the screen is created.
        SPBox.touch().clear();
        // The watchers must exist before initView, which attaches mPhoneNumberWatcher to the phone
        // field; swapping these calls would register a null watcher.
        initTextWatcher();
        initView();
        initPresenter();

        ARouter.getInstance().inject(this);
        //默认使用密码登录
        showPwd();

        // If dark status-bar text cannot be applied, a fixed translucent status-bar colour is set
        // instead.
        ImmersiveStatusBarUtil.setRootViewFitsSystemWindows(this, true);
        ImmersiveStatusBarUtil.setTranslucentStatus(this);
        if (!ImmersiveStatusBarUtil.setStatusBarDarkTheme(this, true)) {
            ImmersiveStatusBarUtil.setStatusBarColor(this, 0x55000000);
        }
    }

    /**
     * Each presenter gets this activity as its view callback; onDestroy unregisters all three.
     */
    private void initPresenter() {
        /*****获取验证码*********/
        mGetCodePresenter = new GetCodePresenterImpl();
        mGetCodePresenter.registerViewCallback(this);

        /****** 密码登录*********/
        mLoginByPwdPresenter = new LoginByPwdPresenterImpl();
        mLoginByPwdPresenter.registerViewCallback(this);

        /****** 查询是否有关联角色*********/
        mGetHasRelateExerciserPresenter = new GetHasRelateExerciserPresenterImpl();
        mGetHasRelateExerciserPresenter.registerViewCallback(this);

    }

    /**
     * Wires every view; the phone field is capped at 13 characters (eleven digits plus two
     * separators) and the password at 24.
     */
    private void initView() {
        mEdtPhoneNumber = findViewById(R.id.edt_phone_number);
        mEdtPhoneNumber.addTextChangedListener(mPhoneNumberWatcher);
        mEdtPhoneNumber.setFilters(new InputFilter[]{new InputFilter.LengthFilter(13)});
        mBtnRequest = findViewById(R.id.btn_request);
        mBtnRequest.setOnClickListener(this);
        mRadioButton = findViewById(R.id.radio_btn);
        mRadioButton.setOnClickListener(this);
        mRadioButton.setChecked(false);
        mTvAgreement = findViewById(R.id.tv_user_agreement);
        mTvAgreement.setOnClickListener(this);
        mTvPassWordLogin = findViewById(R.id.tv_password_login);
        mTvPassWordLogin.setOnClickListener(this);
        // Attaches or detaches the password watcher whenever the toggle label changes, so the
        // password is only validated while the password form is visible; mEdtPassword is assigned
        // below, but it is only read when the label text later changes.
        mTvPassWordLogin.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String string = s.toString();
                Log.d(TAG, "beforeTextChanged: ---->" + string);
                if (string.equals("验证码登录/注册")) {
                    mEdtPassword.addTextChangedListener(mPasswordWatcher);
                    // Entering password mode starts with a dimmed button until both fields pass.
                    mBtnRequest.setBackground(getResources().getDrawable(R.drawable.shape_login_btn_bg_light));
                } else if (string.equals("密码登录")) {
                    mEdtPassword.removeTextChangedListener(mPasswordWatcher);
                }
            }
        });
        mRlPassword = findViewById(R.id.rl_login_by_password);
        mEdtPassword = findViewById(R.id.edt_password);
        mEdtPassword.setFilters(new InputFilter[]{new InputFilter.LengthFilter(24)});
        mImgShowOrHide = findViewById(R.id.img_show_hide);
        mImgShowOrHide.setOnClickListener(this);
        mTvTitle = findViewById(R.id.tv_title);
        mTvForgotPassword = findViewById(R.id.tv_forgot_password);
        mTvForgotPassword.setOnClickListener(this);
        mTvPrompt = findViewById(R.id.tv_prompt);
        ImageView img_back = findViewById(R.id.iv_title_back_login);
        img_back.setOnClickListener(this);
        mLlTerms = findViewById(R.id.ll_terms);
    }

    /**
     * Builds the two watchers that keep the request button's look in step with the input.
     */
    private void initTextWatcher() {
        mPasswordWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //监听空格
                if (s.toString().contains(" ")) {
                    String[] split = s.toString().split(" ");
                    StringBuffer stringBuffer = new StringBuffer();
                    for (String string : split) {
                        stringBuffer.append(string);
                    }
                    mEdtPassword.setText(stringBuffer.toString());
                    mEdtPassword.setSelection(start);
                }

                // The button lights up and becomes clickable only with at least six password
                // characters and a valid phone number; dimming leaves clickability as it was, and
                // onClick re-checks the input anyway.
                if (s.toString().length() >= 6) {
                    String phoneNumber = mEdtPhoneNumber.getText().toString().replace(" ", "");
                    if (isAllowedPhoneNumber(phoneNumber)) {
                        mBtnRequest.setBackground(getResources().getDrawable(R.drawable.shape_login_btn_bg));
                        mBtnRequest.setClickable(true);
                    } else {
                        mBtnRequest.setBackground(getResources().getDrawable(R.drawable.shape_login_btn_bg_light));
                    }
                } else {
                    mBtnRequest.setBackground(getResources().getDrawable(R.drawable.shape_login_btn_bg_light));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        mPhoneNumberWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Checks the text as it was before the change, dimming the button if that old
                // number is not valid.
                String string = s.toString().replace(" ", "");
                if (!isAllowedPhoneNumber(string)) {
                    mBtnRequest.setBackground(getResources().getDrawable(R.drawable.shape_login_btn_bg_light));
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //验证码输入区
                if (isPhoneRun) {
                    isPhoneRun = false;
                    return;
                }
                isPhoneRun = true;
                String userInput = s.toString();
                //获取手机号（去除其中存在的空格）
                String phoneNumber = userInput.replace(" ", "");
                if (!isAllowedPhoneNumber(phoneNumber)) {
                    mBtnRequest.setBackground(getResources().getDrawable(R.drawable.shape_login_btn_bg_light));
                }
                // Groups the digits as 3, 4, then the rest. Tracing 13812345678: the first block
                // gives "138 " with start 3 and end 6; the loop runs once because 7 < 11, adding
                // "1234 " and moving to start 7 and end 10; the tail adds "5678", giving "138 1234
                // 5678". With only "138" neither block runs and the tail returns it unchanged;
                // "1381" becomes "138 1".
                String phoneNumberResult = "";
                int start_index = 0;
                int end_index = 3;
                //格式化前三位
                if (end_index < phoneNumber.length()) {
                    //获取从0到3前面的3位
                    phoneNumberResult = phoneNumber.substring(start_index, end_index) + addString;
                    start_index += 3;
                    end_index += 3;
                }
                //格式化中间位
                while (end_index + 1 < phoneNumber.length()) {
                    phoneNumberResult += phoneNumber.substring(start_index, end_index + 1) + addString;
                    start_index += 4;
                    end_index += 4;
                }
                //格式化末尾位
                phoneNumberResult += phoneNumber.substring(start_index, phoneNumber.length());
                // At eleven digits the field drops focus and the keyboard closes;
                // setFocusableInTouchMode(true) makes the field focusable again so a tap can
                // reopen it. The button state then follows the mode, and password mode also needs
                // six password characters.
                if (phoneNumber.length() == 11) {
                    Log.d(TAG, "onTextChanged: --->号码已经十一位");
                    mEdtPhoneNumber.setFocusable(false);
                    mEdtPhoneNumber.setFocusableInTouchMode(true);
                    if (mTvPassWordLogin.getText().toString().equals("验证码登录/注册")) {
                        String pwd = mEdtPassword.getText().toString();
                        if (isAllowedPhoneNumber(phoneNumber) && (pwd.length() >= 6)) {
                            mBtnRequest.setBackground(getResources().getDrawable(R.drawable.shape_login_btn_bg));
                            mBtnRequest.setClickable(true);
                        } else {
                            mBtnRequest.setBackground(getResources().getDrawable(R.drawable.shape_login_btn_bg_light));
                        }
                    } else {
                        if (isAllowedPhoneNumber(phoneNumber)) {
                            mBtnRequest.setBackground(getResources().getDrawable(R.drawable.shape_login_btn_bg));
                            mBtnRequest.setClickable(true);
                        } else {
                            mBtnRequest.setBackground(getResources().getDrawable(R.drawable.shape_login_btn_bg_light));
                        }
                    }
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
                    }
                }
                // Writing the formatted text back re-enters onTextChanged, which the isPhoneRun
                // flag absorbs; the cursor is always put at the end, even after an edit in the
                // middle.
                mEdtPhoneNumber.setText(phoneNumberResult);
                mEdtPhoneNumber.setSelection(mEdtPhoneNumber.getText().length());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
    }


    /**
     * Dispatches by view id; the branches that open a screen, send a request or close this one
     * first ask ClickHelper whether the same key was clicked too fast, and return if so.
     */
    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.radio_btn) {
            if (isAgree) {
                isAgree = false;
                mRadioButton.setChecked(false);
            } else {
                isAgree = true;
                mRadioButton.setChecked(true);
            }
        } else if (i == R.id.tv_password_login) {
            // The label names the mode to switch to, so its text, not a flag, picks the target
            // form.
            if (mTvPassWordLogin.getText().toString().equals("密码登录")) {
                showPwd();
            } else if (mTvPassWordLogin.getText().toString().equals("验证码登录/注册")) {
                showVerify();
            }
        } else if (i == R.id.tv_user_agreement) {
            if (ClickHelper.isFastDoubleClick("tv_user_agreement")) {
                return;
            }
            startActivity(new Intent(LoginActivity.this, AgreementActivity.class));
        } else if (i == R.id.img_show_hide) {
            // Changing the transformation method moves the cursor, so both branches put it back at
            // the end of the text.
            if (isHidePassword) {
                mImgShowOrHide.setImageResource(R.mipmap.icon_edit_show);
                HideReturnsTransformationMethod instance = HideReturnsTransformationMethod.getInstance();
                mEdtPassword.setTransformationMethod(instance);
                isHidePassword = false;
                int count = mEdtPassword.getText().toString().length();
                mEdtPassword.setSelection(count);
            } else {
                mImgShowOrHide.setImageResource(R.mipmap.icon_edit_hide);
                PasswordTransformationMethod instance = PasswordTransformationMethod.getInstance();
                mEdtPassword.setTransformationMethod(instance);
                isHidePassword = true;
                int count = mEdtPassword.getText().toString().length();
                mEdtPassword.setSelection(count);
            }
        } else if (i == R.id.tv_forgot_password) {
            if (ClickHelper.isFastDoubleClick("tv_forgot_password")) {
                return;
            }
            Intent intent = new Intent(this, ForgotPasswordActivity.class);
            // Passes the number as displayed, separators included, only when its digits are valid;
            // otherwise the extra is empty.
            if (isAllowedPhoneNumber(mEdtPhoneNumber.getText().toString().replace(" ", ""))) {
                intent.putExtra("phoneNumber", mEdtPhoneNumber.getText().toString());
            } else {
                intent.putExtra("phoneNumber", "");
            }
            startActivity(intent);
        } else if (i == R.id.btn_request) {
            if (ClickHelper.isFastDoubleClick("btn_request")) {
                return;
            }
            // Both modes demand a valid number and the agreement box before anything is sent; the
            // password panel's visibility decides between logging in and requesting a code.
            String result = mEdtPhoneNumber.getText().toString().replace(" ", "");
            isPhoneNumber = isAllowedPhoneNumber(result);
            if (mRlPassword.getVisibility() == View.VISIBLE) {
                if (!isPhoneNumber) {
                    Toast.makeText(this, "请输入正确的手机号码", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (!isAgree) {
                    Toast.makeText(this, "请先阅读并同意勾选下方协议", Toast.LENGTH_SHORT).show();
                    return;
                }
                //登录
                loginByPassword();
            } else {
                if (!isPhoneNumber) {
                    Toast.makeText(this, "请输入正确的手机号码", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (!isAgree) {
                    Toast.makeText(this, "请先阅读并同意勾选下方协议", Toast.LENGTH_SHORT).show();
                    return;
                }
                //发送验证码
                loginByCode();
            }
        } else if (i == R.id.iv_title_back_login) {
            if (ClickHelper.isFastDoubleClick("iv_title_back_login")) {
                return;
            }
            // Goes through the static helper, which sets LOGIN_ACTIVITY_CODE_ as the result before
            // finishing.
            LoginActivity.finishActivity();
        }
    }

    /**
     * Switches to the code form; the password text is kept, and the button lights up only if the
     * current number is already valid.
     */
    private void showVerify() {
        mTvTitle.setText("登录/注册");
        mRlPassword.setVisibility(View.GONE);
        mTvPassWordLogin.setText("密码登录");
        mBtnRequest.setText("获取验证码");
        if (isAllowedPhoneNumber(mEdtPhoneNumber.getText().toString().replace(" ", ""))) {
            mBtnRequest.setBackground(getResources().getDrawable(R.drawable.shape_login_btn_bg));
            mBtnRequest.setClickable(true);
        } else {
            mBtnRequest.setBackground(getResources().getDrawable(R.drawable.shape_login_btn_bg_light));
        }
    }

    /**
     * 界面切换到密码登录
     */
    private void showPwd() {
        mTvTitle.setText("密码登录");
        mRlPassword.setVisibility(View.VISIBLE);
        if (mEdtPassword != null) {
            mEdtPassword.setText("");
        }
        mTvPassWordLogin.setText("验证码登录/注册");
        mBtnRequest.setText("登录");
        // The button always starts dimmed here because the password was just cleared.
        mBtnRequest.setBackground(getResources().getDrawable(R.drawable.shape_login_btn_bg_light));
    }

    /**
     * 密码登录
     */
    private void loginByPassword() {
        // Sends digits only; results come back through loginByPwdSuccess or one of the loginByPwd
        // error callbacks.
        String username = mEdtPhoneNumber.getText().toString().replace(" ", "");
        String password = mEdtPassword.getText().toString();
        if (mLoginByPwdPresenter != null) {
            mLoginByPwdPresenter.loginByPwd("password", username, password,
                    "ALL", "YOUR_CLIENT_ID", "YOUR_CLIENT_SECRET");
        }
    }

    /**
     * 获取验证码
     */
    private void loginByCode() {
        String phoneNumberText = mEdtPhoneNumber.getText().toString();
        if (mGetCodePresenter != null) {
            // Type 0 is the same value onGetCodeSuccess passes on to CodeActivity; the answer
            // arrives in onGetCodeSuccess, onTooMuchTimes, onTooFastRequest or onError.
            mGetCodePresenter.getMobileCode(0, phoneNumberText.replace(" ", ""));
        }
    }

    //点击输入框以外的区域时隐藏软键盘
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only a finger-down is checked, so the keyboard is hidden at most once per touch, not on
        // every move.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // 1、获取我们现在已经获取焦点的View
            View view = getCurrentFocus();
            // 2、通过两个参数，确定是否隐藏软键盘

            if (isShouldHideKeyboard(view, ev)) {
                // view cannot be null here because isShouldHideKeyboard returns false for a null
                // view.
                hideKeyboard(view.getWindowToken());
            }
        }
        // 3、必不可少，否则所有的组件都不会有TouchEvent了
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Returns true when the focused view is an EditText and the touch lies outside its
     * window-relative bounds; the comparisons are strict, so a touch exactly on an edge counts as
     * outside, and a null or non-EditText focus returns false.
     */
    private boolean isShouldHideKeyboard(View v, MotionEvent event) {
        if ((v != null) && (v instanceof EditText)) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0],
                    top = l[1],
                    bottom = top + v.getHeight(),
                    right = left + v.getWidth();
            return !(event.getX() > left) || !(event.getX() < right)
                    || !(event.getY() > top) || !(event.getY() < bottom);
        }
        return false;
    }

    /**
     * 隐藏软键盘
     */
    private void hideKeyboard(IBinder token) {
        // A null token, as from a view not attached to a window, skips the call.
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * 根据前十一位校验手机号码是否符合法规：以字符1开头的十一位数
     */
    private boolean isAllowedPhoneNumber(String phoneNumber) {
        // An empty string is rejected before the pattern is compiled.
        if (phoneNumber.isEmpty()) {
            return false;
        }
        //正则给出的手机号验证规则
        String telRegex = "^((13[0-9])|(14[5-9])|(15([0-3]|[5-9]))|(16[6-7])|(17[1-8])|(18[0-9])|(19[1|3])|(19[5|6])|(19[8|9]))\\d{8}$";
        Pattern p = Pattern.compile(telRegex);
        Matcher m = p.matcher(phoneNumber);
        // matches() needs the whole string to fit, so it must be exactly eleven digits: a listed
        // three-digit prefix followed by eight digits. 13812345678 passes through 13[0-9], while
        // 12812345678 or a twelve-digit string fails.
        return m.matches();
    }

    @Override
    public void onLoading() {

    }

    /**
     * Opens the code entry screen with the digits-only number; this screen stays open beneath it.
     */
    @Override
    public void onGetCodeSuccess(GetCodeResult result) {
        ToastUtils.showToast("手机验证码发送成功");
        Intent intent = new Intent(this, CodeActivity.class);
        intent.putExtra("phoneNum", mEdtPhoneNumber.getText().toString().replace(" ", ""));
        intent.putExtra("type", 0);
        startActivity(intent);
    }

    @Override
    public void onEmpty() {

    }

    /**
     * A code-request limit shows a dialog whose right button moves the form to password login.
     */
    @Override
    public void onTooMuchTimes(String message) {
        showErrorDialog(message);
    }

    @Override
    public void onTooFastRequest(String message) {
        ToastUtils.showToast(message);
    }

    private void showErrorDialog(String message) {
        LimitDialog limitDialog = new LimitDialog(this, R.style.dialog, "", new LimitDialog.OnDialogClickListener() {
            @Override
            public void onLeft(Dialog dialog, boolean confirm) {
                dialog.dismiss();
            }

            @Override
            public void onRight(Dialog dialog) {
                // Switches to password mode by hand rather than through showPwd, so the button
                // keeps its current background.
                mTvTitle.setText("密码登录");
                mRlPassword.setVisibility(View.VISIBLE);
                mEdtPassword.setText("");
                mTvPassWordLogin.setText("验证码登录/注册");
                mBtnRequest.setText("登录");
                dialog.dismiss();
            }
        });
        limitDialog.setTitle(message).show();
    }

    @Override
    public void loginByPwdSuccess(LoginByPwdResult result, String username, String password) {
        // A null result does nothing; the username and both tokens are stored before the
        // linked-exerciser query starts, and its answer arrives in getHasRelateExerciserSuccess or
        // one of its error callbacks.
        if (result != null) {
            String accessToken = result.getAccess_token();
            String refreshToken = result.getRefresh_token();

            SharedPreferencesBox.touch().put(SharedPreferencesDelegate.DataName.USERNAME,
                    username);

            SharedPreferencesBox.touch().put(SharedPreferencesDelegate.DataName.TOKENT,
                    accessToken);
            SharedPreferencesBox.touch().put(SharedPreferencesDelegate.DataName.REFRESHTOKEN,
                    refreshToken);

            ToastUtils.showToast("密码登录成功");
            mGetHasRelateExerciserPresenter.getHasRelateExerciser();
        }
    }

    /**
     * A locked account gets a dialog whose right button, labelled for code login, switches the
     * form to code mode without clearing either field.
     */
    @Override
    public void loginByPwdLocked(String message) {
        LimitDialog limitDialog = new LimitDialog(this, R.style.dialog, "", new LimitDialog.OnDialogClickListener() {
            @Override
            public void onLeft(Dialog dialog, boolean confirm) {
                dialog.dismiss();
            }

            @Override
            public void onRight(Dialog dialog) {
                mTvTitle.setText("验证码登录/注册");
                mRlPassword.setVisibility(View.GONE);
                mTvPassWordLogin.setText("密码登录");
                mBtnRequest.setText("获取验证码");
                dialog.dismiss();
            }
        });
        limitDialog.setTitle(message).setPositiveButton("验证码登录").show();
    }

    @Override
    public void loginByPwdErrorPwd(String message) {
        ToastUtils.showToast(message);
    }

    @Override
    public void loginByPwdNoUser(String message) {
        ToastUtils.showToast(message);
    }

    @Override
    public void loginByPwdOtherError(String message) {
        ToastUtils.showToast(message);
    }

    @Override
    public void onError() {
        ToastUtils.showToast("发生了一些未知错误,请稍后再试！");
    }

    @Override
    public void getHasRelateExerciserSuccess(GetHasRelateExerciserResult result) {
        // A null result does nothing. False opens the create-user screen and leaves this one open;
        // true records the logged-in state, sets LOGIN_ACTIVITY_CODE_ as the result, opens the
        // main screen on fragment 0 and closes this one.
        if (result != null) {
            Boolean hasRelateExerciser = result.isData();
            if (!hasRelateExerciser) {
                startActivity(new Intent(LoginActivity.this, CreatedUserActivity.class));
            } else {
                ToastUtils.showToast("即将跳转到首页");
                SharedPreferencesBox.touch().put(SharedPreferencesDelegate.DataName.
                        LOGIN, AppLoginState.LOGIN_SUCCESS);
                setResult(LOGIN_ACTIVITY_CODE_);
                ARouter.getInstance().build("/app/mainActivity").withInt("mAppActivityFragmentId", 0).navigation();
                finish();
            }
        }
    }

    @Override
    public void getHasRelateExerciserOtherError(String message) {
        ToastUtils.showToast("查询关联角色失败，" + message);
    }

    @Override
    public void getHasRelateExerciserError() {
        ToastUtils.showToast("查询关联角色失败，请检查网络后再试");
    }

    @Override
    protected void onDestroy() {
        // Drops the static reference and detaches this activity from each presenter's callbacks.
        super.onDestroy();
        sActivityRef = null;
        if (mGetCodePresenter != null) {
            mGetCodePresenter.unregisterViewCallback(this);
        }
        if (mLoginByPwdPresenter != null) {
            mLoginByPwdPresenter.unregisterViewCallback(this);
        }
        if (mGetHasRelateExerciserPresenter != null) {
            mGetHasRelateExerciserPresenter.unregisterViewCallback(this);
        }
    }

    /**
     * Returns true when no live login screen is referenced, whether the reference is null or
     * cleared, and false while one is.
     */
    public static Boolean getLoginActivityState() {
        if (sActivityRef == null || sActivityRef.get() == null) {
            return true;
        }
        return false;
    }

    /**
     * Does nothing when no login screen is live; otherwise sets LOGIN_ACTIVITY_CODE_ as its result
     * and finishes it, unboxing the field, so it must not be null here.
     */
    public static void finishActivity() {
        if (sActivityRef == null || sActivityRef.get() == null) {
            return;
        }
        sActivityRef.get().setResult(LOGIN_ACTIVITY_CODE_);
        sActivityRef.get().finish();
    }


}
