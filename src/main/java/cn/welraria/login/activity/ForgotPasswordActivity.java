/*
 * Collects a phone number, formats it as 3-4-4 groups while the user types, checks it against a
 * mobile-number pattern and asks GetCodePresenterImpl to send a verification code with request
 * type 3. The presenter is registered in onCreate and unregistered in onDestroy, and it answers
 * through the IGetCodeViewCallback methods. On success the screen opens CodeActivity with the
 * space-free number and closes itself. A static weak reference lets other screens close it through
 * finishActivity, and a tap outside the focused EditText hides the soft keyboard.
 */
package cn.welraria.login.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import cn.welraria.login.R;
import cn.welraria.login.model.GetCodeResult;
import cn.welraria.login.presenter.GetCodePresenterImpl;
import cn.welraria.login.utils.ClickHelper;
import cn.welraria.login.utils.ImmersiveStatusBarUtil;
import cn.welraria.login.utils.ToastUtils;
import cn.welraria.login.viewCallback.IGetCodeViewCallback;

import java.lang.ref.WeakReference;
import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ForgotPasswordActivity extends AppCompatActivity implements View.OnClickListener, TextWatcher, IGetCodeViewCallback {

    /**
     * Set in onCreate and cleared in onDestroy, so finishActivity can reach only a live instance;
     * the weak reference does not keep a destroyed activity alive.
     */
    private static WeakReference<Activity> sActivityRef;
    private ImageView mImgBack;
    private EditText mEdtPhoneNumber;
    private Button mBtnRequest;
    private GetCodePresenterImpl mGetCodePresenter;
    private static final String TAG = "ForgotPassword";
    /**
     * Re-entrancy guard for onTextChanged: it is set before the formatted text is written back, so
     * the nested callback fired by that setText is skipped and the flag is reset.
     */
    private boolean isRun = false;
    /**
     * Separator placed between digit groups; every check strips it again with replace(" ", "").
     */
    private String addString = " ";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_password);
        sActivityRef = new WeakReference<Activity>(this);
        initView();
        initPresenter();
        //添加沉浸式状态栏
        ImmersiveStatusBarUtil.setRootViewFitsSystemWindows(this, true);
        ImmersiveStatusBarUtil.setTranslucentStatus(this);
        // If the dark status-bar theme cannot be applied, fall back to a semi-transparent black
        // status bar colour.
        if (!ImmersiveStatusBarUtil.setStatusBarDarkTheme(this, true)) {
            ImmersiveStatusBarUtil.setStatusBarColor(this, 0x55000000);
        }
    }

    private void initView() {
        mBtnRequest = findViewById(R.id.btn_request_forget);
        mBtnRequest.setOnClickListener(this);
        mEdtPhoneNumber = findViewById(R.id.edt_phone_number_forget);
        mEdtPhoneNumber.addTextChangedListener(this);
        // 13 characters hold 11 digits plus the two separators of the 3-4-4 format.
        mEdtPhoneNumber.setFilters(new InputFilter[]{new InputFilter.LengthFilter(13)});
        //获取传入的手机号码
        Intent intent = getIntent();
        // Number passed in by the calling screen under the "phoneNumber" extra, used to prefill
        // the field.
        String phoneNumber = intent.getStringExtra("phoneNumber");
        //填充到编辑框
        mEdtPhoneNumber.setText(phoneNumber);
        //跳出软键盘
        upKeyboard(mEdtPhoneNumber);
        //设置EditText为可编辑状态
        mEdtPhoneNumber.setFocusable(true);
        mEdtPhoneNumber.setFocusableInTouchMode(true);
        mEdtPhoneNumber.requestFocus();
        //光标位置
        int edtTextLength = mEdtPhoneNumber.getText().toString().length();
        // Put the cursor after the prefilled text so typing continues at the end.
        mEdtPhoneNumber.setSelection(edtTextLength);
        //返回按钮
        mImgBack = findViewById(R.id.iv_title_back_forget);
        mImgBack.setOnClickListener(this);
    }

    private void initPresenter() {
        mGetCodePresenter = new GetCodePresenterImpl();
        // Presenter results come back to this activity through the view-callback methods below.
        mGetCodePresenter.registerViewCallback(this);
    }

    /**
     * onEmpty and onLoading take no action on this screen.
     */
    @Override
    public void onEmpty() {

    }

    @Override
    public void onLoading() {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // Here s is still the old text; if it is not a valid number, the request button shows the
        // dimmed background.
        String phoneNumber = s.toString().replace(" ", "");
        if (! isAllowedPhoneNumber(phoneNumber)) {
            mBtnRequest.setBackground(getResources().getDrawable(R.drawable.shape_login_btn_bg_light));
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        //setText会再次触发本方法，跳过这次回调
        if (isRun) {
            // Reached from the setText call at the end of this method; skip it so formatting does
            // not recurse forever.
            isRun = false;
            return;
        }
        // Must be set before setText below, which triggers this method again.
        isRun = true;
        //在onTextChanged中，s包含新输进来的字符串
        /*
         * 输入到完整号码长度时，隐藏键盘，并且更换按钮背景
         */
        String str = s.toString();
        //先过滤掉全部可能存在的空格
        str = str.replace(" ", "");
        if (!isAllowedPhoneNumber(str)) {
            mBtnRequest.setBackground(getResources().getDrawable(R.drawable.shape_login_btn_bg_light));
        }
        // Digit count without separators; at 11 digits the keyboard is hidden, and the button is
        // highlighted only if the number also passes the pattern.
        if (str.length() == 11) {
            Log.d(TAG, "onTextChanged: --->号码已经十一位");
            mEdtPhoneNumber.setFocusable(false);
            mEdtPhoneNumber.setFocusableInTouchMode(true);
            //更改按钮背景
            if (isAllowedPhoneNumber(str)) {
                mBtnRequest.setBackground(getResources().getDrawable(R.drawable.shape_login_btn_bg));
            }
            // 得到InputMethodManager的实例
            InputMethodManager imm = (InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE);
            // getSystemService may return null, so the keyboard is hidden only when a manager is
            // available.
            if (imm != null) {
                //隐藏
                imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
            }
        }
        //转换格式
        int index = 0;
        String result = "";
        //按3-4-4的格式输出
        if (3 < str.length()) {
            result = str.substring(index, index + 3) + addString;
            index = index + 3;
        }
        // Strict comparison keeps the final group out of the loop, so the result never ends with a
        // trailing separator; "1381234" becomes "138 1234".
        while (index + 4 < str.length()) {
            result = result + str.substring(index, index + 4) + addString;
            index = index + 4;
        }
        result = result + str.substring(index, str.length());
        // Writing back re-enters onTextChanged, where the isRun flag makes that call return early.
        mEdtPhoneNumber.setText(result);
        mEdtPhoneNumber.setSelection(mEdtPhoneNumber.getText().length());
    }

    /**
     * @funtion:校验手机号是否符合规范
     */
    private boolean isAllowedPhoneNumber(String phoneNumber) {
        if (phoneNumber.isEmpty()) {
            return false;
        }
        // Matches only a whole 11-digit string: one of the listed three-digit prefixes followed by
        // exactly 8 digits. The pattern is compiled again on every call.
        Pattern p = Pattern.compile("^((13[0-9])|(14[5-9])|(15([0-3]|[5-9]))|(16[6-7])|(17[1-8])|(18[0-9])|(19[1|3])|(19[5|6])|(19[8|9]))\\d{8}$");
        Matcher m = p.matcher(phoneNumber);
        return m.matches();
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_title_back_forget) {
            //防止按钮连续多次点击
            if (ClickHelper.isFastDoubleClick("iv_title_back_forget")) {
                return;
            }
            finish();
        } else if (id == R.id.btn_request_forget) {
            // Each button has its own debounce key, so a fast tap on one does not block the other.
            if (ClickHelper.isFastDoubleClick("btn_request_forget")) {
                return;
            }
            //判断手机号码是否正确
            String phoneNum = mEdtPhoneNumber.getText().toString().replace(" ", "");
            // Separators are removed before validation, so a formatted "138 1234 5678" is checked
            // as 11 digits.
            if (isAllowedPhoneNumber(phoneNum)) {
                // Request type 3 is also the "type" extra later passed to CodeActivity.
                mGetCodePresenter.getMobileCode(3,phoneNum);
            } else {
                Toast.makeText(this, "请输入正确的手机号码", Toast.LENGTH_SHORT).show();
            }
        } else {
            // Any view id other than the two registered buttons is treated as a programming error.
            throw new IllegalStateException("Unexpected value: " + v.getId());
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Checked only on finger down, and the event is still passed on, so normal touch handling
        // is unchanged.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideKeyboard(v, ev)) {
                hideKeyboard(v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * @function：判断点击事件发生在控件外还是内
     */
    private boolean isShouldHideKeyboard(View v, MotionEvent event) {
        // Only a focused EditText can cause hiding; any other focus, or no focus, leaves the
        // keyboard alone.
        if (v != null && (v instanceof EditText)) {
            int[] l = { 0, 0 };
            v.getLocationInWindow(l);
            // Bounds in window coordinates; the strict comparisons below count a touch exactly on
            // an edge as outside the field.
            int left = l[0], top = l[1], bottom = top + v.getHeight(), right = left + v.getWidth();
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                // 点击EditText的事件，忽略它。
                return false;
            } else {
                return true;
            }
        }
        // 如果焦点不是EditText则忽略
        return false;
    }

    private void hideKeyboard(IBinder token) {
        // Without a window token there is nothing to hide.
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    private void upKeyboard(EditText editText) {
        // Shows the keyboard after 200 ms, presumably so the window is ready to accept it. The
        // task runs on the Timer thread, and cancel stops that thread after its single run.
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                InputMethodManager inputManager =
                        (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(editText, 0);
                timer.cancel();
            }
        }, 200);
    }


    @Override
    public void onGetCodeSuccess(GetCodeResult getCodeResult) {
        Intent intent = new Intent(this, CodeActivity.class);
        // Separators are stripped so CodeActivity receives plain digits.
        intent.putExtra("phoneNum", mEdtPhoneNumber.getText().toString().replace(" ", ""));
        intent.putExtra("type", 3);
        ToastUtils.showToast("验证码发送成功！");
        startActivity(intent);
        // Closing here means backing out of CodeActivity does not return to this screen.
        finish();
    }

    @Override
    public void onTooMuchTimes(String tip) {
        // The tip text comes from the presenter and is shown unchanged.
        ToastUtils.showToast(tip);
    }

    @Override
    public void onTooFastRequest(String tip) {
        ToastUtils.showToast(tip);
    }

    @Override
    public void onError() {
        ToastUtils.showToast("验证码发送失败，请稍后重试");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Release the static handle and stop presenter callbacks to a destroyed activity.
        sActivityRef = null;
        if (mGetCodePresenter != null) {
            mGetCodePresenter.unregisterViewCallback(this);
        }
    }

    public static void finishActivity() {
        // Does nothing when no instance is alive or the referent has been collected.
        if (sActivityRef != null && sActivityRef.get() != null) {
            sActivityRef.get().finish();
        }
    }
}
