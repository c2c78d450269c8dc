/*
 * Asks the server, through the token-carrying Retrofit client, whether a mobile number is
 * registered, and sorts the answer into three callback paths. A 200 response hands its body to
 * verifyMobileHasRegisterSuccess. Any other status has its error text parsed, and the message goes
 * to verifyMobileHasRegisterOtherError. An unreadable error body or a network failure calls
 * verifyMobileHasRegisterError. The view registers before calling and unregisters when it goes
 * away.
 */
package cn.welraria.login.presenter;

import cn.welraria.login.model.VerifyMobileHasRegisterResult;
import cn.welraria.login.network.Api;
import cn.welraria.login.network.RetrofitManager;
import cn.welraria.login.viewCallback.IVerifyMobileHasRegisterViewCallback;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 *
 * 场景描述：
 *          用来验证手机号码是否已经注册。
 */
public class VerifyMobileHasRegisterPresenterImpl implements IVerifyMobileHasRegisterPresenter {
    private IVerifyMobileHasRegisterViewCallback mCallback;

    @Override
    public void verifyMobileHasRegister(String mobile) {
        Retrofit retrofit = RetrofitManager.getInstance().getRetrofitWithToken();
        Api api = retrofit.create(Api.class);

        Call<VerifyMobileHasRegisterResult> call = api.verifyMobileHasRegister(mobile);
        call.enqueue(new Callback<VerifyMobileHasRegisterResult>() {
            @Override
            public void onResponse(Call<VerifyMobileHasRegisterResult> call, Response<VerifyMobileHasRegisterResult> response) {
                // The callback is checked once, so with no registered view the whole response is
                // dropped; on 200 the body is passed on even when it is null.
                if (mCallback != null) {
                    if (response.code() == 200) {
                        VerifyMobileHasRegisterResult body = response.body();
                        mCallback.verifyMobileHasRegisterSuccess(body);
                    } else {
                        // Takes the error JSON from the body text, between the first '{'
                        // and the first '}'. Example: text={"code":1,"message":"x"}] becomes
                        // {"code":1,"message":"x"}. A nested object would be cut at its first '}',
                        // and a body that cannot be read or parsed is reported as an error.
                        JSONObject errorBody;
                        try {
                            // Retrofit gives an error body only for non-2xx responses, so a status
                            // such as 201 yields null here, and the exception lands in the catch
                            // as a plain error. string() consumes the body, so it can be read only
                            // once.
                            String errorBodyString = response.errorBody().string();
                            int startIndex = errorBodyString.indexOf("{");
                            int endIndex = errorBodyString.indexOf("}");
                            String subErrorBodyString = errorBodyString.substring(startIndex,endIndex + 1);

                            errorBody = JSON.parseObject(subErrorBodyString);
                        } catch (Exception e) {
                            mCallback.verifyMobileHasRegisterError();
                            return;
                        }

                        // If the parsed JSON has no "message" field, getString returns null and
                        // the view receives null as the message.
                        mCallback.verifyMobileHasRegisterOtherError(errorBody.getString("message"));
                    }
                }
            }

            // Covers requests that produced no HTTP response at all, such as a lost connection or
            // timeout.
            @Override
            public void onFailure(Call<VerifyMobileHasRegisterResult> call, Throwable e) {
                if (mCallback != null){
                    mCallback.verifyMobileHasRegisterError();
                }
            }
        });
    }

    @Override
    public void registerViewCallback(IVerifyMobileHasRegisterViewCallback verifyMobileHasRegisterViewCallback) {
        mCallback = verifyMobileHasRegisterViewCallback;
    }

    /**
     * Takes no argument and clears whatever callback is currently set.
     */
    @Override
    public void unregisterViewCallback() {
        mCallback = null;
    }
}
