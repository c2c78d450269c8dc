/*
 * Start screen that decides where the user goes next from the login state kept in shared
 * preferences. onCreate reads that state and picks one of four onJump methods. Each of these posts
 * a delayed runnable on mHandler that navigates, either directly to MainApp2Activity or through
 * ARouter paths, and then finishes this activity. onDestroy clears the handler so a pending jump
 * cannot fire after the screen is gone. hasRelateExerciser is a separate network check that also
 * ends in one of the jumps.
 */
package cn.welraria.aifs;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import cn.welraria.common.SharedPreferences.SharedPreferencesBox;
import cn.welraria.common.SharedPreferences.SharedPreferencesDelegate;
import cn.welraria.common.base.AppLoginState;
import cn.welraria.common.base.BaseObserver;
import cn.welraria.common.modelUtil.ActivityRequestCode;
import cn.welraria.common.network.Api;
import cn.welraria.common.network.RetrofitManager;
import cn.welraria.common.util.L;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONObject;

import io.reactivex.disposables.Disposable;

import java.io.IOException;

import okhttp3.ResponseBody;

public class StartPageActivity extends AppCompatActivity {

    private final Handler mHandler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The flag is reset to false on every launch, before any routing happens.
        SharedPreferencesBox.touch().put(SharedPreferencesDelegate.DataName.SHOW_INTERRUP_DIALOG, false);
        //判断当前系统的版本
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //设置页面全屏显示
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
        setContentView(R.layout.app_start_activity);
        /**
         * 表示登录的的 状态
         * */
        Integer login_state = SharedPreferencesBox.touch().take(SharedPreferencesDelegate.DataName.LOGIN);
        String token = SharedPreferencesBox.touch().take(SharedPreferencesDelegate.DataName.TOKENT);
        // The stored Integer is compared with equals, and a state that matches none of the three
        // values checked here falls through to the login screen.
        if (login_state.equals(AppLoginState.LOGIN_SUCCESS)) {
            onJumpMainActivity();
        } else if (login_state.equals(AppLoginState.CREATE_USER)) {
            onJumpCreateUserInfoActivity();
        } else if (login_state.equals(AppLoginState.SET_PWD)) {
            onJumpSetPwdActivity();
        } else {
            onJumpLoginActivity();
        }
    }

    @Override
    protected void onDestroy() {
        // Removing every pending callback and message with a null token cancels the delayed jump
        // that may still be waiting, so no screen is started after the user leaves early.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    public void hasRelateExerciser() {
        RetrofitManager.getInstance(true).getCommonService()
                .getHasRelateExerciser()
                .compose(Api.sTransformer)
                .subscribe(new BaseObserver<ResponseBody>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                    }

                    @Override
                    public void onNext(ResponseBody exerciserResponse) {
                        try {
                            String string = exerciserResponse.string();
                            L.e("" + string);
                            JSONObject jsonObject = JSONObject.parseObject(string);
                            // Only a code of "0" counts as success; data is parsed with
                            // Boolean.valueOf, so only "true" in any letter case means an
                            // exerciser exists, and anything else, null included, leads to user
                            // creation.
                            if ("0".equals(jsonObject.getString("code"))) {
                                boolean hastExerciser=Boolean.valueOf(jsonObject.getString("data"));
                                if (hastExerciser){
                                    // Marks the login as complete, so the next launch goes
                                    // straight to the main screen from onCreate.
                                    SharedPreferencesBox.touch().put(SharedPreferencesDelegate.DataName.LOGIN,AppLoginState.LOGIN_SUCCESS);
                                    onJumpMainActivity();
                                }else {
                                    onJumpCreateUserInfoActivity();
                                }
                            } else {
                                onJumpCreateUserInfoActivity();
                            }
                        } catch (IOException e) {
                            // If the response body cannot be read, the state is reset to not
                            // logged in, yet the user is still sent to the main screen.
                            SharedPreferencesBox.touch().put(SharedPreferencesDelegate.DataName.LOGIN, AppLoginState.NOT_LOGIN);
                            onJumpMainActivity();
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }
                });
    }

    private void onJumpMainActivity() {
        // The Handler is bound to the looper of the thread that created this activity. The main
        // screen waits 3000 ms, while the other routes wait 2000 ms.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                startActivity(new Intent(StartPageActivity.this, MainApp2Activity.class));
                finish();
            }
        },  3000);
    }

    private void onJumpCreateUserInfoActivity() {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Finishing right after navigation keeps the start page off the back stack.
                ARouter.getInstance().build("/login/createUser").navigation();
                finish();
            }
        },  2000);
    }

    private void onJumpSetPwdActivity() {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                ARouter.getInstance().build("/login/inputPwd").withBoolean("isEditPwd", false).withBoolean("isForgotPwd", false).navigation();
                finish();
            }
        },  2000);
    }

    private void onJumpLoginActivity() {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Login is opened with LOGIN_CODE both as an extra and as the request code.
                ARouter.getInstance().build("/login/loginActivity").withInt("loginCode", ActivityRequestCode.LOGIN_CODE).navigation(StartPageActivity.this, ActivityRequestCode.LOGIN_CODE);
                finish();
            }
        },  2000);
    }
}
