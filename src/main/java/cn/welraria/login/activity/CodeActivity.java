/*
 * Collects the verification code sent to mPhone and submits it once the last digit is typed,
 * either as a mobile-number change (mType 1) or as a code login (any other mType), through
 * LoginByCodePresenterImpl. Results come back through the view-callback methods. A login saves the
 * token, refresh token and user id in SharedPreferencesBox, then either opens password setup or
 * queries for a related exerciser and routes to the main screen or to CreatedUserActivity. A
 * 60-second CountDownTimer gates the resend button; it starts when the view is built and restarts
 * on each resend, and failure callbacks end it early through onFailedCode. The three presenters
 * are registered in onCreate and unregistered in onDestroy.
 */
package cn.welraria.login.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import cn.welraria.common.BaseApplincation;
import cn.welraria.common.SharedPreferences.SharedPreferencesBox;
import cn.welraria.common.SharedPreferences.SharedPreferencesDelegate;
import cn.welraria.common.base.AppLoginState;
import cn.welraria.login.R;
import cn.welraria.login.custome.CodeView;
import cn.welraria.login.model.GetCodeResult;
import cn.welraria.login.model.GetHasRelateExerciserResult;
import cn.welraria.login.model.LoginByCodeResult;
import cn.welraria.login.model.ModMobileResult;
import cn.welraria.login.presenter.GetCodePresenterImpl;
import cn.welraria.login.presenter.GetHasRelateExerciserPresenterImpl;
import cn.welraria.login.presenter.LoginByCodePresenterImpl;
import cn.welraria.login.utils.ClickHelper;
import cn.welraria.login.utils.ImmersiveStatusBarUtil;
import cn.welraria.login.utils.LogUtils;
import cn.welraria.login.utils.ToastUtils;
import cn.welraria.login.viewCallback.IGetCodeViewCallback;
import cn.welraria.login.viewCallback.IGetHasRelateExerciserViewCallback;
import cn.welraria.login.viewCallback.ILoginByCodeViewCallback;
import cn.welraria.login.viewCallback.IModMobileNumberViewCallback;

import com.alibaba.android.arouter.launcher.ARouter;

import java.util.Timer;
import java.util.TimerTask;

/**
 * CodeActivity 包括：
 * 1.输入验证码;
 * 2.登录成功或修改手机号界面通过验证码跳转到各自的页面;
 * 3.点击重新获取验证码,请求验证码时请弹出Toast；
 * 4.点击重新获取验证码后，重新倒计时
 */
public class CodeActivity extends AppCompatActivity implements CodeView.InputListener,
        View.OnClickListener, ILoginByCodeViewCallback, IGetCodeViewCallback, IModMobileNumberViewCallback, IGetHasRelateExerciserViewCallback {

    private static final String TAG = "CodeActivity";
    /**
     * Tick interval in milliseconds, so beginCountDown updates the button text once per 1000 ms.
     */
    private static final int D_TIME_DEFAULT = 1000;
    /**
     * Full resend lockout of 60000 ms, shown on the button as 59s down to 1s.
     */
    private static final int DURATION_DEFAULT = 60000;
    private CodeView mCodeView;
    private Button mBtnRequest;
    private ImageView mImgBack;
    private TextView mTvPhoneNumSent;
    private LoginByCodePresenterImpl mLoginByCodePresenter;
    private GetCodePresenterImpl mGetCodePresenter;
    private GetHasRelateExerciserPresenterImpl mGetHasRelateExerciserPresenter;

    private int dTime = D_TIME_DEFAULT; //倒计时间隔
    /**
     * Also the duration handed to each new CountDownTimer, so any value startCountDown leaves in
     * it changes the length of the next countdown.
     */
    private int restTime = DURATION_DEFAULT;//倒计时总时间
    /**
     * True while a countdown is running: set on every tick and cleared in onFinish and
     * onFailedCode. While it is true, onClick ignores resend taps and the failure callbacks call
     * onFailedCode.
     */
    private boolean isCountDown = false;
    /**
     * Null before the first start and after onFinish runs; the null check in onFailedCode relies
     * on this.
     */
    private CountDownTimer mCountDownTimer;

    private String mPhone;//发送验证码到的手机号码
    private int mType; // 0：默认，验证码登陆；1：修改绑定手机号；2：输入验证码进入设置密码页面；3：忘记密码进入设置密码页面
    /**
     * Filled by the generated ARouter injector from the same "type" extra, keeping its default 0
     * when the extra is missing; initView reads it only as a fallback.
     */
    int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_code);
        // Injection must run before initView, because initView falls back to the type field that
        // this call fills.
        ARouter.getInstance().inject(this);
        initView();
        initPresenter();
        ImmersiveStatusBarUtil.setRootViewFitsSystemWindows(this, true);
        ImmersiveStatusBarUtil.setTranslucentStatus(this);
        
        // When the dark status bar theme cannot be applied, the bar is tinted semi-transparent
        // black (0x55000000) instead.
        if (!ImmersiveStatusBarUtil.setStatusBarDarkTheme(this, true)) {
            ImmersiveStatusBarUtil.setStatusBarColor(this, 0x55000000);
        }
    }

    private void initView() {
        // -1 marks a missing extra. Example: no "type" extra gives mType -1, which falls back to
        // type, itself still 0 then, so the screen behaves as code login.
        mType = getIntent().getIntExtra("type", -1);
        if (mType == -1) {
            mType = type;
        }
        mPhone = getIntent().getStringExtra("phoneNum");

        mTvPhoneNumSent = findViewById(R.id.tv_number_sent);
        mImgBack = findViewById(R.id.iv_title_back_code);
        mImgBack.setOnClickListener(this);

        mTvPhoneNumSent.setText("已发送至 " + mPhone);

        mCodeView = findViewById(R.id.code_view);
        mCodeView.setInputListener(this);

        mBtnRequest = findViewById(R.id.btn_request_code);

        // isCountDown is false when the screen is first built, so a countdown always starts here
        // and resend taps are ignored until it ends.
        if (!isCountDown) {
            beginCountDown();
        }

        mBtnRequest.setOnClickListener(this);
    }

    private void initPresenter() {
        mLoginByCodePresenter = new LoginByCodePresenterImpl();
        mLoginByCodePresenter.registerViewCallback(this);
        mLoginByCodePresenter.registerModMobileCallback(this);

        mGetCodePresenter = new GetCodePresenterImpl();
        mGetCodePresenter.registerViewCallback(this);

        mGetHasRelateExerciserPresenter = new GetHasRelateExerciserPresenterImpl();
        mGetHasRelateExerciserPresenter.registerViewCallback(this);
    }

    /**
     * Handler-based countdown on the application's handler: each run subtracts dTime from restTime
     * and reposts itself while time remains. From 60000, the first run leaves 59000 and shows 59s;
     * at 0 it resets restTime to 60000 and re-enables the button.
     */
    private void startCountDown(Button btn) {
        Handler handler = BaseApplincation.getHandler();
        handler.post(new Runnable() {
            @Override
            public void run() {
                restTime -= dTime;
                if (restTime > 0) {
                    handler.postDelayed(this, dTime);
                    mBtnRequest.setText("重新获取验证码(" + (restTime / 1000) + "s)");
                    mBtnRequest.setBackground(getResources().getDrawable(R.drawable.shape_login_btn_bg_light));
                    mBtnRequest.setEnabled(false);
                    isCountDown = true;
                } else {
                    restTime = DURATION_DEFAULT;
                    mBtnRequest.setText("重新获取验证码");
                    mBtnRequest.setBackground(getResources().getDrawable(R.drawable.shape_login_btn_bg));
                    mBtnRequest.setEnabled(true);
                    isCountDown = false;
                }
            }
        });
    }

    /**
     * Starts a CountDownTimer for restTime ms, ticking every dTime ms. Each tick changes only the
     * button text and isCountDown; the enabled state and background are set by the caller and
     * restored in onFinish.
     */
    private void beginCountDown() {
        mCountDownTimer = new CountDownTimer(restTime, dTime) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Truncating division: 59987 ms left shows 59s, and anything under 1000 ms gives
                // 0.
                int sec = (int) (millisUntilFinished / 1000);
                mBtnRequest.setText("重新获取验证码(" + sec + "s)");
                isCountDown = true;
                // Rather than show 0s, the last partial second ends the timer at once. cancel
                // stops further callbacks, and onFinish is called by hand because a cancelled
                // timer does not call it.
                if (sec < 1) {
                    mCountDownTimer.cancel();
                    mCountDownTimer.onFinish();
                }
            }

            @Override
            public void onFinish() {
                isCountDown = false;
                mBtnRequest.setText("重新获取验证码");
                // Re-enables the button and restores its normal background, since isCountDown is
                // now false.
                updateAllViewState();
                mCountDownTimer = null;
            }
        };
        mCountDownTimer.start();
    }

    /**
     * Derives both the enabled state and the background from isCountDown: running gives a disabled
     * light button, idle gives an enabled normal one.
     */
    private void updateAllViewState() {
        mBtnRequest.setEnabled(!isCountDown);
        mBtnRequest.setBackground(isCountDown ?
                getResources().getDrawable(R.drawable.shape_login_btn_bg_light) :
                getResources().getDrawable(R.drawable.shape_login_btn_bg));
    }

    @Override
    public void upKeyboard(final EditText editText) {
        // A one-shot Timer delays the keyboard by 200 ms; its task cancels the timer after showing
        // the keyboard, so the Timer's thread ends.
        final Timer timer = new Timer();
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager) editText.getContext()
                                                                      .getSystemService(Context.INPUT_METHOD_SERVICE);
                //这个方法弹出键盘
                imm.showSoftInput(editText, 0);
                timer.cancel();
            }
        };
        //延迟弹出键盘
        timer.schedule(timerTask, 200);
    }

    // 输入完毕后，提交验证码
    @Override
    public void onLastOneImputed(String text) {
        Log.d(TAG, "验证码输入完成");
        // Only mType 1 goes to modMobileNumber; 0, 2, 3 and any other value go to loginByCode with
        // mType passed along, and loginByCodeSuccess routes on it. With a null presenter nothing
        // is submitted, but the keyboard is still hidden.
        if (mLoginByCodePresenter != null) {
            if (mType == 1) { // 修改手机号码
                mLoginByCodePresenter.modMobileNumber(text, mPhone, mType);
            } else {
                mLoginByCodePresenter.loginByCode(text, mPhone, mType);
            }
        }
        // Hides the keyboard through the decor view's window token, so it works whichever view has
        // focus.
        InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // 隐藏软键盘
            imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_request_code) {
            // Each button uses its own debounce key, so only a fast second tap on the same button
            // is dropped.
            if (ClickHelper.isFastDoubleClick("btn_request_code")) return;
            // Resend works only when no countdown is running. The button is disabled here directly
            // because onTick never changes the enabled state.
            if (!isCountDown) {
                beginCountDown();
                mBtnRequest.setEnabled(false);
                mBtnRequest.setBackground(getResources().getDrawable(R.drawable.shape_login_btn_bg_light));
                if (mGetCodePresenter != null) {
                    // Spaces are stripped before the request, so "1 2 3" becomes "123". The
                    // countdown has already started, so failure callbacks end it through
                    // onFailedCode.
                    mGetCodePresenter.getMobileCode(mType, mPhone.replace(" ", ""));
                }
            }
        } else if (id == R.id.iv_title_back_code) {
            if (ClickHelper.isFastDoubleClick("iv_title_back_code")) return;
            finish();
        }
    }

    @Override
    public void onEmpty() {

    }

    @Override
    public void onLoading() {

    }

    /**
     * Ends a running countdown early. Clearing isCountDown first makes updateAllViewState, reached
     * through onFinish, enable the button; onFinish is called by hand because cancel alone does
     * not call it.
     */
    private void onFailedCode() {
        if (isCountDown && mCountDownTimer != null) {
            isCountDown = false;
            mCountDownTimer.cancel();
            mCountDownTimer.onFinish();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN is checked, and the event is always passed on to super, so a tap
        // outside the field both hides the keyboard and reaches its target.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideKeyboard(v, ev)) {
                hideKeyboard(v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Returns true only when the focused view is an EditText and the touch lies outside its window
     * bounds; any other focus, including none, gives false.
     */
    private boolean isShouldHideKeyboard(View v, MotionEvent ev) {
        if (v != null && (v instanceof EditText)) {
            //获取 EditText 在窗口中的位置
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            // EditText 左上右下的坐标
            int left = l[0], top = l[1], bottom = top + v.getHeight(), right = left + v.getWidth();
            // 判断点击有无在 EditText 上，不是则隐藏软键盘
            return !(ev.getX() > left) || !(ev.getX() < right) || !(ev.getY() > top) || !(ev.getY() < bottom);
        }
        return false;
    }

    // 隐藏软键盘
    private void hideKeyboard(IBinder token) {
        // A null token means no view is focused, and the call is skipped.
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }

    }

    @Override
    public void loginByCodeSuccess(LoginByCodeResult loginByCodeResult, String phone) {
        // All three stay null when the result or its data is null, and then nothing is stored.
        String token = null;
        String refreshToken = null;
        String userId = null;
        if (loginByCodeResult != null && loginByCodeResult.getData() != null) {
            token = loginByCodeResult.getData().getToken();
            refreshToken = loginByCodeResult.getData().getRefreshToken();
            userId = loginByCodeResult.getData().getId();
            // This writes the phone parameter; case 0 below overwrites USERNAME with mPhone.
            SharedPreferencesBox.touch().put(SharedPreferencesDelegate.DataName.USERNAME, phone.trim());
            SharedPreferencesBox.touch().put(SharedPreferencesDelegate.DataName.TOKENT, token);
            SharedPreferencesBox.touch().put(SharedPreferencesDelegate.DataName.REFRESHTOKEN,
                    refreshToken);
            SharedPreferencesBox.touch().put(SharedPreferencesDelegate.DataName.USERID, userId);
        }
        // Routing follows mType, not the result: case 1 and unknown values only reach the
        // countdown check below.
        switch (mType) {
            case 0: //验证码登录
                if (loginByCodeResult == null || loginByCodeResult.getData() == null) break;
                // true leads to the related-exerciser query; false sends the user to set a
                // password.
                boolean isPasswordState = loginByCodeResult.getData().isInitPassword();
                SharedPreferencesBox.touch().put(SharedPreferencesDelegate.DataName.USERNAME, mPhone.trim());
                if (isPasswordState) {
                    ToastUtils.showToast("登陆成功");
                    SharedPreferencesBox.touch().put(SharedPreferencesDelegate.DataName.LOGIN, AppLoginState.LOGIN_SUCCESS);
                    // The reply arrives in getHasRelateExerciserSuccess or one of its error
                    // callbacks; on an error this screen stays open with LOGIN_SUCCESS already
                    // stored.
                    mGetHasRelateExerciserPresenter.getHasRelateExerciser();
                } else {
                    ToastUtils.showToast("还未设置密码！");
                    SharedPreferencesBox.touch().put(SharedPreferencesDelegate.DataName.LOGIN, AppLoginState.SET_PWD);
                    Intent intent = new Intent(this, InputPasswordActivity.class);
                    intent.putExtra("isEditPwd", false);
                    startActivity(intent);
                    // With a password set, getHasRelateExerciserSuccess finishes this screen once
                    // the reply is in; finishing now would drop that reply.
                    finish();
                }
                break;
            case 2: // 2、3：跳转至设置密码页面
            case 3:
                Intent intent = new Intent(this, InputPasswordActivity.class);
                // Types 2 and 3 both pass isEditPwd true; only type 3 adds isForgotPwd true.
                intent.putExtra("isEditPwd", mType == 2 || mType == 3);
                intent.putExtra("isForgotPwd", mType == 3);
                startActivity(intent);
                finish();
                break;
            default:
                break;
        }
        // Stops a countdown that is still running so the resend button is enabled again; this runs
        // even after finish was called above.
        if (isCountDown) {
            onFailedCode();
        }
    }

    @Override
    public void loginByCodeErrorCode(String error) {
        // Only a toast, so the countdown keeps running, unlike in loginByCodeLimited below.
        ToastUtils.showToast(error);
    }

    @Override
    public void loginByCodeLimited(String text) {
        ToastUtils.showToast(text);
        if (isCountDown) {
            onFailedCode();
        }
    }

    @Override
    public void onGetCodeSuccess(GetCodeResult getCodeResult) {
        // Only a toast; the countdown started in onClick keeps the button locked.
        ToastUtils.showToast("验证码已发送");
    }

    @Override
    public void onTooMuchTimes(String result) {
        ToastUtils.showToast(result);
        // Too many requests end the lockout early, while onTooFastRequest leaves it running.
        if (isCountDown) {
            onFailedCode();
        }
    }

    @Override
    public void onTooFastRequest(String result) {
        ToastUtils.showToast(result);
    }

    @Override
    public void onError() {
        ToastUtils.showToast("验证码发送失败，请稍后再试");
        if (isCountDown) {
            onFailedCode();
        }
    }

    @Override
    public void modMobileNumberSuccess(ModMobileResult modMobileResult) {
        ToastUtils.showToast("修改手机号码成功！");
        // USERNAME takes the new number from mPhone, trimmed, before the screen closes.
        SharedPreferencesBox.touch().put(SharedPreferencesDelegate.DataName.USERNAME, mPhone.trim());
        finish();
    }

    @Override
    public void modMobileNumberOtherError(String result) {
        ToastUtils.showToast(result);
        LogUtils.d(this, result);
    }

    @Override
    public void modMobileNumberError() {
        ToastUtils.showToast("修改手机号码失败，请检查网络或稍后再试");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops onTick and onFinish from touching the button after the views are
        // destroyed.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        // Drops this activity from each presenter registered in initPresenter; the login presenter
        // holds two registrations, one for the view and one for mobile changes.
        if (mLoginByCodePresenter != null) {
            mLoginByCodePresenter.unregisterViewCallback(this);
            mLoginByCodePresenter.unregisterModMobileCallback();
        }
        if (mGetCodePresenter != null) {
            mGetCodePresenter.unregisterViewCallback(this);
        }
        if (mGetHasRelateExerciserPresenter != null) {
            mGetHasRelateExerciserPresenter.unregisterViewCallback(this);
        }
    }

    @Override
    public void getHasRelateExerciserSuccess(GetHasRelateExerciserResult getHasRelateExerciseResult) {
        // A null result counts as no related exerciser and leads to CreatedUserActivity.
        if (getHasRelateExerciseResult != null && getHasRelateExerciseResult.isData()) {
            SharedPreferencesBox.touch().put(SharedPreferencesDelegate.DataName.LOGIN, AppLoginState.LOGIN_SUCCESS);
            // Opens the main screen on fragment 0, then finishes both LoginActivity and this
            // screen.
            ARouter.getInstance().build("/app/mainActivity").withInt("mAppActivityFragmentId", 0).navigation();
            LoginActivity.finishActivity();
            finish();
        } else {
            // CREATE_USER records that the user still has to pick a user kind in
            // CreatedUserActivity.
            SharedPreferencesBox.touch().put(SharedPreferencesDelegate.DataName.LOGIN, AppLoginState.CREATE_USER);
            startActivity(new Intent(this, CreatedUserActivity.class));
            finish();
        }
    }

    @Override
    public void getHasRelateExerciserOtherError(String result) {
        // Only a toast; this screen and the stored LOGIN state stay as they are, here and in
        // getHasRelateExerciserError.
        ToastUtils.showToast(result);
    }

    @Override
    public void getHasRelateExerciserError() {
        ToastUtils.showToast("查询关联角色失败，请检查网络之后再试");
    }
}
