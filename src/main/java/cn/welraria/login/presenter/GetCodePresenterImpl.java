/*
 * Requests a verification code for a mobile number and reports the outcome to the registered
 * IGetCodeViewCallback. The request body carries type, mobile and a sign produced by
 * PhoneActivity.stringFromJNI. It is sent through the plain Retrofit instance rather than the
 * token-carrying one the other presenters use. Status 200 with a body goes to onGetCodeSuccess.
 * Status 400 is split into onTooFastRequest, onTooMuchTimes or onError by the codes found in the
 * error text. Any other status, or a reply that never arrives, ends in onError.
 */
package cn.welraria.login.presenter;

import cn.welraria.login.PhoneActivity;
import cn.welraria.login.model.GetCodeBody;
import cn.welraria.login.model.GetCodeResult;
import cn.welraria.login.network.Api;
import cn.welraria.login.network.RetrofitManager;
import cn.welraria.login.utils.LogUtils;
import cn.welraria.login.viewCallback.IGetCodeViewCallback;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.net.HttpURLConnection;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class GetCodePresenterImpl implements IGetCodePresenter {

    private IGetCodeViewCallback mViewCallback;

    /**
     * 获取验证码的请求
     * @param type
     * @param mobile
     */
    @Override
    public void getMobileCode(int type, String mobile) {
        // getRetrofit is used here instead of getRetrofitWithToken, so this request is built
        // without the token-carrying instance.
        Retrofit retrofit = RetrofitManager.getInstance().getRetrofit();
        Api api = retrofit.create(Api.class);
        GetCodeBody getCodeBody = new GetCodeBody();
        getCodeBody.setType(type);
        getCodeBody.setMobile(mobile);
        // The sign is computed from the same mobile and type that go into the body, plus two fixed
        // arguments. It must therefore be computed from the values actually sent: setting type or
        // mobile after this line would not update it.
        String sign = PhoneActivity.stringFromJNI(mobile, "product", "", type);
        getCodeBody.setSign(sign);
        //获取验证码的结果
        Call<GetCodeResult> task = api.getMobileCode(getCodeBody);
        task.enqueue(new Callback<GetCodeResult>() {
            @Override
            public void onResponse(Call<GetCodeResult> call, Response<GetCodeResult> response) {
                int code = response.code();
                LogUtils.d(GetCodePresenterImpl.this,"getCode : code--->" + code);
                if (code == HttpURLConnection.HTTP_OK) {
                    //获取验证码成功
                    GetCodeResult result = response.body();
                    // A 200 reply with a null body is not reported to the view.
                    if (result != null) {
                        LogUtils.d(GetCodePresenterImpl.this, " getCode Result --->" + result.toString());
                        if (mViewCallback != null) {
                            mViewCallback.onGetCodeSuccess(result);
                        }
                    }

                } else if (code ==HttpURLConnection.HTTP_BAD_REQUEST) {
                    //40035: 请求过于频繁; 40033 / 40034: 超过次数
                    if (mViewCallback != null && response.errorBody() != null) {
                        // The view and the error body are checked first, so a 400 with no view or
                        // no error body ends silently.
                        String errorText;
                        try {
                            errorText = response.errorBody().string();
                        } catch (IOException e) {
                            // A read failure leaves errorText empty, which matches none of the
                            // codes below and so reaches onError.
                            errorText = "";
                        }
                        // 40035 is tested before 40033 and 40034, so a body containing both goes
                        // to onTooFastRequest. Other 400 bodies and all other status codes go to
                        // onError.
                        if (errorText.contains("40035")) {
                            String toString = errorText;
                            // The message is taken from the first "{" through the first "}" of the
                            // error text. For {"code":40035,"message":"m"}, onTooFastRequest
                            // receives "m".
                            String jsonString = toString.substring(toString.indexOf("{"), toString.indexOf("}") + 1);
                            JSONObject jsonObject = JSON.parseObject(jsonString);
                            String msg = jsonObject.getString("message");
                            mViewCallback.onTooFastRequest(msg);
                        } else if (errorText.contains("40033") || errorText.contains("40034")) {
                            String toString = errorText;
                            String jsonString = toString.substring(toString.indexOf("{"), toString.indexOf("}") + 1);
                            JSONObject jsonObject = JSON.parseObject(jsonString);
                            String msg = jsonObject.getString("message");
                            mViewCallback.onTooMuchTimes(msg);
                        } else {
                            mViewCallback.onError();
                        }
                    }
                } else if (mViewCallback != null) {
                    mViewCallback.onError();
                }
            }

            @Override
            public void onFailure(Call<GetCodeResult> call, Throwable t) {
                // The call's description is logged before the view is told, so the failure is
                // still logged when no view is registered.
                LogUtils.d(GetCodePresenterImpl.this, "请求失败---->" + call.toString());
                if (mViewCallback != null) {
                    mViewCallback.onError();
                }
            }
        });
    }



    @Override
    public void registerViewCallback(IGetCodeViewCallback iGetCodeViewCallback) {
        mViewCallback = iGetCodeViewCallback;
    }

    @Override
    public void unregisterViewCallback(IGetCodeViewCallback iGetCodeViewCallback) {
        // Clears whichever view is stored; the argument is not used.
        mViewCallback = null;
    }
}
