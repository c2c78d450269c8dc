/*
 * Logs in with a phone verification code and changes the account's mobile number, reporting each
 * outcome to its own view callback. loginByCode posts a LoginByCodeBody on the plain Retrofit
 * client. modMobileNumber posts the same body type on the token-bearing client. Both enqueue the
 * request and return at once. Replies are sorted by status code and, for errors, by the text of
 * the error body, whose JSON "message" field is passed to the view. Both paths share
 * readErrorBody, which turns an unreadable error body into an empty string. The two callback
 * fields are independent, so registering one does not enable the other.
 */
package cn.welraria.login.presenter;

import cn.welraria.login.model.LoginByCodeBody;
import cn.welraria.login.model.LoginByCodeResult;
import cn.welraria.login.model.ModMobileResult;
import cn.welraria.login.network.Api;
import cn.welraria.login.network.RetrofitManager;
import cn.welraria.login.utils.LogUtils;
import cn.welraria.login.viewCallback.ILoginByCodeViewCallback;
import cn.welraria.login.viewCallback.IModMobileNumberViewCallback;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class LoginByCodePresenterImpl implements ILoginByCodePresenter {

    /**
     * Receives login outcomes; set and cleared through the IBasePresenter methods.
     */
    private ILoginByCodeViewCallback mILoginByCodeViewCallback;
    /**
     * Receives number-change outcomes; set and cleared only through registerModMobileCallback and
     * unregisterModMobileCallback.
     */
    private IModMobileNumberViewCallback modMobileNumberViewCallback;

    @Override
    public void loginByCode(String verifyCode, String phone, int type) {
        // Login uses getRetrofit, not the token-bearing client that modMobileNumber uses.
        Retrofit retrofit = RetrofitManager.getInstance().getRetrofit();
        Api api = retrofit.create(Api.class);
        LoginByCodeBody body = new LoginByCodeBody();
        body.setVerifyCode(verifyCode);
        body.setPhone(phone);
        body.setType(type);
        Call<LoginByCodeResult> task = api.loginByCode(body);
        task.enqueue(new Callback<LoginByCodeResult>() {
            @Override
            public void onResponse(Call<LoginByCodeResult> call, Response<LoginByCodeResult> response) {
                int code = response.code();
                LogUtils.d(LoginByCodePresenterImpl.this, "验证码登录 ---->code: "+ code);
                // The error body is read once into bodyText because an OkHttp response body can be
                // consumed only once, and every text test below works on this one string.
                // Successful responses get an empty string, so a 2xx other than 200 ends in
                // onError.
                String bodyText = response.isSuccessful() ? "" : readErrorBody(response);
                if (code == 200) {
                    LoginByCodeResult result = response.body();
                    LogUtils.d(LoginByCodePresenterImpl.this, "验证码登录-----> result: "+ result.toString());
                    if (mILoginByCodeViewCallback != null) {
                        // The phone argument captured from the call is handed back with the
                        // result.
                        mILoginByCodeViewCallback.loginByCodeSuccess(result, phone);
                    }
                } else if (code == 400 && bodyText.contains("验证码错误")) {
                    if (mILoginByCodeViewCallback != null) {
                        String errorString = bodyText;
                        // Cuts from the first '{' to the first '}', so a body such as
                        // {"code":400,"message":"M"} yields M for the view.
                        String error = errorString.substring(errorString.indexOf("{"), errorString.indexOf("}") + 1);
                        JSONObject jsonObject = JSON.parseObject(error);
                        String errorBodyString = jsonObject.getString("message");
                        mILoginByCodeViewCallback.loginByCodeErrorCode(errorBodyString);
                    }
                } else if (code == 400 && bodyText.contains("尝试次数已超过今日上线，可明天继续注册或密码登录")) {
                    if (mILoginByCodeViewCallback != null) {
                        String errorString = bodyText;
                        String error = errorString.substring(errorString.indexOf("{"), errorString.indexOf("}") + 1);
                        JSONObject jsonObject = JSON.parseObject(error);
                        String errorBodyString = jsonObject.getString("message");
                        mILoginByCodeViewCallback.loginByCodeLimited(errorBodyString);
                    }
                } else if (mILoginByCodeViewCallback != null) {
                    mILoginByCodeViewCallback.onError();
                }
            }

            @Override
            public void onFailure(Call<LoginByCodeResult> call, Throwable t) {
                LogUtils.d(LoginByCodePresenterImpl.this, "验证码登录-----> 失败");
                if (mILoginByCodeViewCallback != null) {
                    mILoginByCodeViewCallback.onError();
                }
            }
        });
    }

    @Override
    public void modMobileNumber(String verifyCode, String phone, int type) {
        Retrofit retrofit = RetrofitManager.getInstance().getRetrofitWithToken();
        Api api = retrofit.create(Api.class);
        LoginByCodeBody body = new LoginByCodeBody();
        body.setVerifyCode(verifyCode);
        body.setPhone(phone);
        body.setType(type);
        Call<ModMobileResult> task = api.modMobileNumber(body);
        task.enqueue(new Callback<ModMobileResult>() {
            @Override
            public void onResponse(Call<ModMobileResult> call, Response<ModMobileResult> response) {
                // Success needs both status 200 and the isSuccess flag in the body's data; a 200
                // whose flag is false goes to the next branch.
                if (response.code() == 200 && response.body().getData().isSuccess()) {
                    if (modMobileNumberViewCallback != null) {
                        modMobileNumberViewCallback.modMobileNumberSuccess(response.body());
                    }
                } else if (response.isSuccessful()) {
                    if (modMobileNumberViewCallback != null) {
                        modMobileNumberViewCallback.modMobileNumberError();
                    }
                } else {
                    if (modMobileNumberViewCallback != null) {
                        // Non-2xx: the error body's message is extracted the same way as in login
                        // and passed to modMobileNumberOtherError.
                        String errorString = readErrorBody(response);
                        String error = errorString.substring(errorString.indexOf("{"), errorString.indexOf("}") + 1);
                        JSONObject jsonObject = JSON.parseObject(error);
                        String errorBodyString = jsonObject.getString("message");
                        modMobileNumberViewCallback.modMobileNumberOtherError(errorBodyString);
                    }
                }
            }

            @Override
            public void onFailure(Call<ModMobileResult> call, Throwable t) {
                // Transport failures share the generic number-change error.
                if (modMobileNumberViewCallback != null) {
                    modMobileNumberViewCallback.modMobileNumberError();
                }
            }
        });
    }

    @Override
    public void registerModMobileCallback(IModMobileNumberViewCallback viewCallback) {
        this.modMobileNumberViewCallback = viewCallback;
    }

    @Override
    public void unregisterModMobileCallback() {
        this.modMobileNumberViewCallback = null;
    }

    @Override
    public void registerViewCallback(ILoginByCodeViewCallback viewCallback) {
        this.mILoginByCodeViewCallback = viewCallback;
    }

    @Override
    public void unregisterViewCallback(ILoginByCodeViewCallback viewCallback) {
        // Any argument clears the login slot.
        this.mILoginByCodeViewCallback = null;
    }

    /**
     * Returns the error body as text, or an empty string when reading throws. In loginByCode an
     * empty result matches no text test and so ends in onError.
     */
    private static String readErrorBody(Response<?> response) {
        try {
            return response.errorBody().string();
        } catch (IOException e) {
            return "";
        }
    }
}
