/*
 * Screen for entering a new phone number. Input is regrouped with spaces as 3-4-4 digits, and the
 * commit button turns to its active background once the digits match the mobile pattern. On
 * commit, one presenter checks whether the number is already registered; if it is not, the other
 * presenter requests a verification code, and on success CodeActivity opens with the digits and
 * type 1. Views must be bound by ButterKnife before initView attaches listeners, and both
 * presenters register this activity as their callback in onCreate and unregister it in onDestroy.
 */
package cn.welraria.login.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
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

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.welraria.common.SharedPreferences.SharedPreferencesBox;
import cn.welraria.common.SharedPreferences.SharedPreferencesDelegate;
import cn.welraria.login.R;
import cn.welraria.login.R2;
import cn.welraria.login.custome.LimitDialog;
import cn.welraria.login.model.GetCodeResult;
import cn.welraria.login.model.VerifyMobileHasRegisterResult;
import cn.welraria.login.presenter.GetCodePresenterImpl;
import cn.welraria.login.presenter.VerifyMobileHasRegisterPresenterImpl;
import cn.welraria.login.utils.ClickHelper;
import cn.welraria.login.utils.ImmersiveStatusBarUtil;
import cn.welraria.login.utils.ToastUtils;
import cn.welraria.login.viewCallback.IGetCodeViewCallback;
import cn.welraria.login.viewCallback.IVerifyMobileHasRegisterViewCallback;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AddNewPhoneActivity extends AppCompatActivity implements View.OnClickListener, IGetCodeViewCallback, IVerifyMobileHasRegisterViewCallback {

    private static final String TAG = "AddNewPhoneActivity";

    @BindView(R2.id.edt_phone_number_add)
    public EditText edtPhone;
    @BindView(R2.id.btn_request_add_phone)
    public Button btnAddCommit;
    @BindView(R2.id.iv_title_back_add_phone)
    public ImageView ivBack;

    /**
     * 获取验证码的presenter
     */
    private GetCodePresenterImpl mGetCodePresenter;

    /**
     * 查询手机号是否已经注册的presenter
     */
    private VerifyMobileHasRegisterPresenterImpl verifyMobileHasRegisterPresenter;

    /**
     * 设置标识，用来区分那些此次改变是系统引起的
     */
    private boolean isRun = false;
    /**
     * 设置数字（空格）的格式
     */
    private String addString=" ";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_add_new_phone);

        // Must run before initView, because the bound view fields are null until this call fills
        // them.
        ButterKnife.bind(this);

        initView();

        initPresenter();

        // 白色状态栏
        ImmersiveStatusBarUtil.setRootViewFitsSystemWindows(this, true);
        ImmersiveStatusBarUtil.setTranslucentStatus(this);
        // When dark status bar icons cannot be set, the status bar falls back to a
        // semi-transparent black colour.
        boolean success = ImmersiveStatusBarUtil.setStatusBarDarkTheme(this, true);
        if (!success) {
            ImmersiveStatusBarUtil.setStatusBarColor(this, 0x55000000);
        }
    }

    private void initPresenter() {

        mGetCodePresenter = new GetCodePresenterImpl();

        mGetCodePresenter.registerViewCallback(this);

        verifyMobileHasRegisterPresenter = new VerifyMobileHasRegisterPresenterImpl();

        verifyMobileHasRegisterPresenter.registerViewCallback(this);
    }

    private void initView() {
        edtPhone.addTextChangedListener(phoneWatcher);

        btnAddCommit.setOnClickListener(this);

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Taps repeated too quickly under the "ivBack" key are ignored, so a double tap
                // finishes the screen only once.
                if (!ClickHelper.isFastDoubleClick("ivBack")) {
                    finish();
                }
            }
        });
    }


    private TextWatcher phoneWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            // This sees the text before the edit; if that text, with spaces removed, is not a
            // valid number, the button returns to its light background.
            String s = charSequence.toString().replace(" ", "");

            if (!isAllowedPhoneNumber(s)) {
                btnAddCommit.setBackground(getResources().getDrawable(R.drawable.shape_login_btn_bg_light));
            }
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            // 判断这次改变是否是系统引起
            if (isRun) {
                isRun = false;
                return;
            }

            // 不是系统引起， 设置运行状态为true
            isRun = true;

            // 去除已经存在的空格
            String s = charSequence.toString().replace(" ", "");
            if (!isAllowedPhoneNumber(s)) {
                btnAddCommit.setBackground(getResources().getDrawable(R.drawable.shape_login_btn_bg_light));
            }

            // At 11 digits, focus is dropped and the keyboard hidden;
            // setFocusableInTouchMode(true) makes the field focusable again, so a tap can resume
            // editing.
            if (s.length() == 11) {

                Log.d(TAG, "onTextChanged: --->号码已经十一位");

                edtPhone.setFocusable(false);
                edtPhone.setFocusableInTouchMode(true);

                // 如果模式是允许模式， 那么改变颜色
                if (isAllowedPhoneNumber(s)) {
                    btnAddCommit.setBackground(getResources().getDrawable(R.drawable.shape_login_btn_bg));
                }

                // 隐藏软键盘
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(
                            getWindow().getDecorView().getWindowToken(), 0);
                }
            }

            // 循环插入数字（空格）
            String content = "";
            int index = 0;

            // Worked example for "13812345678": "138 " is added and index becomes 3; 3 + 4 < 11
            // adds "1234 " and index becomes 7; 7 + 4 < 11 fails, so "5678" is appended, giving
            // "138 1234 5678". "1381" becomes "138 1", and three digits or fewer get no space. The
            // strict < means no trailing space is ever added.
            if (3 < s.length()) {
                content += s.substring(0, 3) + addString;
                index = 3;
            }

            while (index + 4 < s.length()) {
                content += s.substring(index, index + 4) + addString;
                index += 4;
            }
            content += s.substring(index, s.length());
            edtPhone.setText(content);
            // setText resets the cursor, so it is moved to the end so that typing continues after
            // the last digit.
            edtPhone.setSelection(content.length());
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    };

    /**
     * 判断是否符合模式
     */
    private boolean isAllowedPhoneNumber(String phoneNumber) {

        // Empty input returns false without compiling the pattern.
        if (phoneNumber.isEmpty()) {

            return false;
        }

        // A match needs exactly 11 digits: a three-digit prefix from the listed ranges followed by
        // eight digits. For example, "13812345678" matches and "12012345678" does not.
        String reg = "^((13[0-9])|" +
                "(14[5-9])|" +
                "(15([0-3]|[5-9]))|" +
                "(16[6-7])|" +
                "(17[1-8])|" +
                "(18[0-9])|" +
                "(19[1|3])|" +
                "(19[5|6])|" +
                "(19[8|9]))\\d{8}$";

        Pattern regex = Pattern.compile(reg);

        Matcher matcher = regex.matcher(phoneNumber);

        return matcher.matches();
    }

    @Override
    public void onClick(View v) {

        int id = v.getId();

        if (id == R.id.btn_request_add_phone) {

            if (!ClickHelper.isFastDoubleClick("btn_request_add_phone")) {

                // Spaces inserted by the watcher are stripped before validating; invalid input
                // does nothing on tap.
                String s = edtPhone.getText().toString().replace(" ", "");

                if (isAllowedPhoneNumber(s)) {
                    if (verifyMobileHasRegisterPresenter != null) {
                        String token=SharedPreferencesBox.touch().take(SharedPreferencesDelegate.DataName.TOKENT);
                        // The answer comes back through the verifyMobileHasRegister callbacks
                        // below, not as a return value.
                        verifyMobileHasRegisterPresenter.verifyMobileHasRegister(s);
                    }
                }
            }
        }
    }


    @Override
    public void onGetCodeSuccess(GetCodeResult getCodeResult) {
        ToastUtils.showToast("验证码发送成功");
        // 跳转到输入验证码页面
        Intent intent = new Intent(AddNewPhoneActivity.this, CodeActivity.class);

        // The number is read from the field again, so its content must not change between the
        // check and this point.
        intent.putExtra("phoneNum", edtPhone.getText().toString().replace(" ", ""));

        // 修改手机号
        intent.putExtra("type", 1);

        startActivity(intent);

        // Finishing removes this screen, so leaving CodeActivity does not return here.
        finish();
    }

    @Override
    public void onTooMuchTimes(String error) {
        ToastUtils.showToast(error);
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
    public void onTooFastRequest(String error) {
        ToastUtils.showToast(error);
    }

    @Override
    public void verifyMobileHasRegisterLoading() {

    }

    @Override
    public void verifyMobileHasRegisterSuccess(VerifyMobileHasRegisterResult verifyMobileHasRegisterResult) {
        // A null result is ignored. isData false means the number is not registered, which leads
        // to a code request with type 1 for the digits now in the field.
        if (verifyMobileHasRegisterResult != null) {

            if (!verifyMobileHasRegisterResult.isData()) {

                // 如果没注册

                String s = edtPhone.getText().toString().replace(" ", "");

                // 获取验证码
                mGetCodePresenter.getMobileCode(1, s);

            } else {
                // 如果已经注册

                LimitDialog limitDialog = new LimitDialog(AddNewPhoneActivity.this, R.style.dialog, "", new LimitDialog.OnDialogClickListener() {
                    @Override
                    public void onLeft(Dialog dialog, boolean isChecked) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onRight(Dialog dialog) {
                        dialog.dismiss();

                    }
                });

                // Both dialog buttons only dismiss it, so the user stays on this screen to enter a
                // different number.
                limitDialog.setTitle("该号码已注册，只能绑定未注册的手机号码")
                        .setPositiveButton("确定")
                        .show();
            }
        }
    }

    @Override
    public void verifyMobileHasRegisterEmpty() {

    }

    @Override
    public void verifyMobileHasRegisterError() {

        // Request failures show a retry message; other errors show the text sent by the presenter.
        ToastUtils.showToast("查询新手机失败，请稍后再试");

    }

    @Override
    public void verifyMobileHasRegisterOtherError(String error) {
        ToastUtils.showToast(error);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Detaches this activity from both presenters; the code presenter takes the callback as an
        // argument, and the verify presenter does not.
        if (mGetCodePresenter != null) {

            mGetCodePresenter.unregisterViewCallback(this);
        }

        if (verifyMobileHasRegisterPresenter!=null){

            verifyMobileHasRegisterPresenter.unregisterViewCallback();
        }
    }
}
