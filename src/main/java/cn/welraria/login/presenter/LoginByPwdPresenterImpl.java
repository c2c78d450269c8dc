/*
 * Logs in with a user name and password through the plain Retrofit client, and reports one of
 * several outcomes to a single registered view callback. loginByPwd enqueues the request. A 200
 * reply delivers the result together with the entered user name and password. Any other status
 * reads the error body once and tests its text, in order, for not-registered, wrong-password and
 * locked markers, then falls back to a general error. Each of these error paths passes the body's
 * JSON "message" to the view. Transport failures, and fallback bodies without a brace pair, go to
 * onError.
 */
package cn.welraria.login.presenter;

import cn.welraria.login.model.LoginByPwdResult;
import cn.welraria.login.network.Api;
import cn.welraria.login.network.RetrofitManager;
import cn.welraria.login.utils.LogUtils;
import cn.welraria.login.viewCallback.ILoginByPwdViewCallback;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class LoginByPwdPresenterImpl implements ILoginByPwdPresenter {

    private ILoginByPwdViewCallback mLoginByPwdViewCallback;

    @Override
    public void loginByPwd(String loginType, String userName, String pwd, String deviceId, String appVersion, String channel) {
        Retrofit retrofit = RetrofitManager.getInstance().getRetrofit();
        Api api = retrofit.create(Api.class);
        Call<LoginByPwdResult> task = api.loginByPwd(loginType, userName, pwd, deviceId, appVersion, channel);
        task.enqueue(new Callback<LoginByPwdResult>() {
            @Override
            public void onResponse(Call<LoginByPwdResult> call, Response<LoginByPwdResult> response) {
                int code = response.code();
                LogUtils.d(LoginByPwdPresenterImpl.this, "loginByPwd --->code : " + code);
                // errorText is null only for 200, which is the first branch tested, so the
                // contains calls below never see null. Reading it once matters because the error
                // body can be consumed only once.
                String errorText = code == 200 ? null : readErrorBody(response);
                if (code == 200) {
                    LoginByPwdResult result = response.body();
                    LogUtils.d(LoginByPwdPresenterImpl.this, "loginByPwd --->result : " + result);
                    if (mLoginByPwdViewCallback != null) {
                        // The entered credentials are returned alongside the result.
                        mLoginByPwdViewCallback.loginByPwdSuccess(result, userName, pwd);
                    }
                } else if (errorText.contains("该号码未注册，可通过验证码注册登录") || errorText.contains("40010") || errorText.contains("40034")) {
                    if (mLoginByPwdViewCallback != null) {
                        String errorString = errorText;
                        String error = errorString.substring(errorString.indexOf("{"), errorString.indexOf("}") + 1);
                        JSONObject jsonObject = JSON.parseObject(error);
                        String errorBodyString = jsonObject.getString("message");
                        mLoginByPwdViewCallback.loginByPwdNoUser(errorBodyString);
                    }
                } else if (errorText.contains("40011") || errorText.contains("密码错误")) {
                    if (mLoginByPwdViewCallback != null) {
                        String errorString = errorText;
                        String error = errorString.substring(errorString.indexOf("{"), errorString.indexOf("}") + 1);
                        JSONObject jsonObject = JSON.parseObject(error);
                        String errorBodyString = jsonObject.getString("message");
                        mLoginByPwdViewCallback.loginByPwdErrorPwd(errorBodyString);
                    }
                } else if (errorText.contains("40013") || errorText.contains("错误次数过多，帐号已锁定,可明天重试或验证码登录")) {
                    if (mLoginByPwdViewCallback != null) {
                        String errorString = errorText;
                        String error = errorString.substring(errorString.indexOf("{"), errorString.indexOf("}") + 1);
                        JSONObject jsonObject = JSON.parseObject(error);
                        String errorBodyString = jsonObject.getString("message");
                        mLoginByPwdViewCallback.loginByPwdLocked(errorBodyString);
                    }
                } else {
                    if (mLoginByPwdViewCallback != null) {
                        String errorString = errorText;
                        int start = errorString.indexOf("{");
                        int end = errorString.indexOf("}");
                        // Only this fallback branch checks for braces. An empty text from
                        // readErrorBody, for example, gives start -1 and ends in onError instead
                        // of reaching substring.
                        if (start < 0 || end < start) {
                            mLoginByPwdViewCallback.onError();
                            return;
                        }
                        String error = errorString.substring(start, end + 1);
                        JSONObject jsonObject = JSON.parseObject(error);
                        String errorBodyString = jsonObject.getString("message");
                        // The message comes from whatever the first brace pair holds.
                        mLoginByPwdViewCallback.loginByPwdOtherError(errorBodyString);
                    }
                }
            }

            @Override
            public void onFailure(Call<LoginByPwdResult> call, Throwable t) {
                LogUtils.d(LoginByPwdPresenterImpl.this, "loginByPwd --------> error");
                if (mLoginByPwdViewCallback != null) {
                    mLoginByPwdViewCallback.onError();
                }
            }
        });
    }

    /**
     * Returns the error body as text, or an empty string if reading throws.
     */
    private static String readErrorBody(Response<?> response) {
        try {
            return response.errorBody().string();
        } catch (IOException e) {
            return "";
        }
    }

    @Override
    public void registerViewCallback(ILoginByPwdViewCallback viewCallback) {
        this.mLoginByPwdViewCallback = viewCallback;
    }

    @Override
    public void unregisterViewCallback(ILoginByPwdViewCallback viewCallback) {
        // Any argument clears the slot.
        this.mLoginByPwdViewCallback = null;
    }
}
