/*
 * Collects a password twice, checks it locally and sends it through SetPwdPresenterImpl; the reply
 * arrives in setPwdSuccess or onError. The two intent flags decide what follows a success. An edit
 * just finishes, while a first-time setting asks GetHasRelateExerciserPresenterImpl, whose answer
 * stores a login state and opens either the main screen or user creation. Both presenters hold
 * this activity as their callback from initPresenter until onDestroy.
 */
package cn.welraria.login.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.launcher.ARouter;

import cn.welraria.common.SharedPreferences.SharedPreferencesBox;
import cn.welraria.common.SharedPreferences.SharedPreferencesDelegate;
import cn.welraria.common.base.AppLoginState;
import cn.welraria.login.R;
import cn.welraria.login.model.GetHasRelateExerciserResult;
import cn.welraria.login.model.SetPwdBody;
import cn.welraria.login.model.SetPwdResult;
import cn.welraria.login.presenter.GetHasRelateExerciserPresenterImpl;
import cn.welraria.login.presenter.SetPwdPresenterImpl;
import cn.welraria.login.utils.ClickHelper;
import cn.welraria.login.utils.ImmersiveStatusBarUtil;
import cn.welraria.login.utils.ToastUtils;
import cn.welraria.login.viewCallback.IGetHasRelateExerciserViewCallback;
import cn.welraria.login.viewCallback.ISetPwdViewCallback;

/**
 * Sets the password of the logged-in user (/login/inputPwd).
 * isEditPwd false: a new user sets a first password after the SMS-code login, then goes on to the
 * main screen or to creating a user, as the related-exerciser check says.
 * isEditPwd true: the password is reset after a code check; with isForgotPwd the user goes back
 * to log in with it, otherwise back to where the change started.
 */
public class InputPasswordActivity extends AppCompatActivity implements View.OnClickListener,
        ISetPwdViewCallback, IGetHasRelateExerciserViewCallback {

    private EditText mEdtPassword;
    private EditText mEdtPasswordAgain;
    /**
     * Selects reset versus first-time setting, both for the title and for what follows success.
     */
    private boolean isEditPwd;
    /**
     * Matters only when isEditPwd is true, where it picks the toast text.
     */
    private boolean isForgotPwd;
    private SetPwdPresenterImpl mSetPwdPresenter;
    private GetHasRelateExerciserPresenterImpl mGetHasRelateExerciserPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_input_password);
        // Both flags default to false, so an intent without them takes the first-time path. They
        // must be read before initView, which picks the title from isEditPwd.
        isEditPwd = getIntent().getBooleanExtra("isEditPwd", false);
        isForgotPwd = getIntent().getBooleanExtra("isForgotPwd", false);
        initView();
        initPresenter();
        ImmersiveStatusBarUtil.setRootViewFitsSystemWindows(this, true);
        ImmersiveStatusBarUtil.setTranslucentStatus(this);
        if (!ImmersiveStatusBarUtil.setStatusBarDarkTheme(this, true)) {
            ImmersiveStatusBarUtil.setStatusBarColor(this, 0x55000000);
        }
    }

    private void initView() {
        TextView title = findViewById(R.id.tv_title_input_pwd);
        title.setText(isEditPwd ? "重置密码" : "设置密码");
        mEdtPassword = findViewById(R.id.edt_password_input);
        // Input stops at 24 characters, the upper bound named in the length message; the lower
        // bound of 6 is checked on submit.
        mEdtPassword.setFilters(new InputFilter[]{new InputFilter.LengthFilter(24)});
        mEdtPasswordAgain = findViewById(R.id.edt_password_again);
        mEdtPasswordAgain.setFilters(new InputFilter[]{new InputFilter.LengthFilter(24)});
        Button commit = findViewById(R.id.btn_commit_pwd);
        commit.setOnClickListener(this);
        ImageView back = findViewById(R.id.iv_title_back_input_pwd);
        back.setOnClickListener(this);
    }

    private void initPresenter() {
        mSetPwdPresenter = new SetPwdPresenterImpl();
        mSetPwdPresenter.registerViewCallback(this);
        mGetHasRelateExerciserPresenter = new GetHasRelateExerciserPresenterImpl();
        mGetHasRelateExerciserPresenter.registerViewCallback(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_commit_pwd) {
            if (ClickHelper.isFastDoubleClick("btn_commit_pwd")) {
                return;
            }
            String password = mEdtPassword.getText().toString();
            // The same rule as the password login: at least 6 characters, no spaces.
            if (password.length() < 6 || password.contains(" ")) {
                ToastUtils.showToast("请输入6-24位不含空格的密码");
                return;
            }
            // This runs after the format rule, so a short password shows the length message even
            // when the two fields differ.
            if (!password.equals(mEdtPasswordAgain.getText().toString())) {
                ToastUtils.showToast("两次输入的密码不一致");
                return;
            }
            SetPwdBody body = new SetPwdBody();
            body.setPassword(password);
            mSetPwdPresenter.setPwd(body);
        } else if (id == R.id.iv_title_back_input_pwd) {
            if (ClickHelper.isFastDoubleClick("iv_title_back_input_pwd")) {
                return;
            }
            finish();
        }
    }

    @Override
    public void setPwdSuccess(SetPwdResult setPwdResult) {
        // isEditPwd chooses the flow; isForgotPwd changes only the toast text, because both edit
        // cases simply finish here.
        if (isEditPwd) {
            ToastUtils.showToast(isForgotPwd ? "密码已重置，请使用新密码登录" : "密码修改成功");
            finish();
        } else {
            ToastUtils.showToast("密码设置成功");
            // A first-time password does not finish the screen yet. The screen waits for the
            // related-exerciser answer to pick the next screen, and stays open if that query
            // fails.
            mGetHasRelateExerciserPresenter.getHasRelateExerciser();
        }
    }

    @Override
    public void onError() {
        // Shown for any failure to set the password, whether it was a first setting or a reset.
        ToastUtils.showToast("设置密码失败，请稍后再试");
    }

    @Override
    public void onEmpty() {

    }

    @Override
    public void onLoading() {

    }

    @Override
    public void getHasRelateExerciserSuccess(GetHasRelateExerciserResult result) {
        // A null result is handled like a negative one and leads to user creation.
        if (result != null && result.isData()) {
            // Stores LOGIN_SUCCESS before opening the main screen, just as the other branch stores
            // CREATE_USER before opening user creation.
            SharedPreferencesBox.touch().put(SharedPreferencesDelegate.DataName.LOGIN, AppLoginState.LOGIN_SUCCESS);
            // Opens the main screen by its router path with fragment id 0, then closes the login
            // screen through its static finishActivity.
            ARouter.getInstance().build("/app/mainActivity").withInt("mAppActivityFragmentId", 0).navigation();
            LoginActivity.finishActivity();
        } else {
            SharedPreferencesBox.touch().put(SharedPreferencesDelegate.DataName.LOGIN, AppLoginState.CREATE_USER);
            startActivity(new Intent(this, CreatedUserActivity.class));
        }
        // Both branches finish this screen, so going back from the next screen does not return to
        // password entry.
        finish();
    }

    @Override
    public void getHasRelateExerciserOtherError(String message) {
        ToastUtils.showToast(message);
    }

    @Override
    public void getHasRelateExerciserError() {
        ToastUtils.showToast("查询关联角色失败，请检查网络之后再试");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null checks cover an onCreate that stopped before initPresenter ran. Unregistering
        // undoes the registerViewCallback calls made in initPresenter.
        if (mSetPwdPresenter != null) {
            mSetPwdPresenter.unregisterViewCallback(this);
        }
        if (mGetHasRelateExerciserPresenter != null) {
            mGetHasRelateExerciserPresenter.unregisterViewCallback(this);
        }
    }
}
