/*
 * Loads the school list for an area code and a type value, and reports loading, non-empty, empty
 * and error states to one registered view callback. getSchoolByCode signals loading right away,
 * then enqueues the request on the token-bearing Retrofit client. The asynchronous Callback splits
 * a 200 into success or empty by list size. Any other status, or a transport failure, becomes an
 * error with a message string. The view callback is checked for null at each delivery, so
 * unregistering before the reply arrives drops it.
 */
package cn.welraria.login.presenter;

import cn.welraria.login.model.GetSchoolResult;
import cn.welraria.login.network.Api;
import cn.welraria.login.network.RetrofitManager;
import cn.welraria.login.utils.LogUtils;
import cn.welraria.login.viewCallback.IGetSchoolViewCallback;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class GetSchoolByCodePresenterImpl implements IGetSchoolByCodePresenter {
    private IGetSchoolViewCallback mCallback;

    @Override
    public void getSchoolByCode(int type, String areaCode) {
        // Loading is reported before the request is built, so the view sees it even when the
        // request then fails.
        if (mCallback != null) {
            mCallback.getSchoolByCodeLoading();
        }
        Retrofit retrofit = RetrofitManager.getInstance().getRetrofitWithToken();
        Api api = retrofit.create(Api.class);
        Call<GetSchoolResult> task = api.getSchoolByAreaCode(type, areaCode);
        task.enqueue(new Callback<GetSchoolResult>() {
            @Override
            public void onResponse(Call<GetSchoolResult> call, Response<GetSchoolResult> response) {
                int code = response.code();
                LogUtils.d(GetSchoolByCodePresenterImpl.this, "getSchool by code---> code:" + code);
                if (code == 200) {
                    GetSchoolResult result = response.body();
                    if (mCallback != null) {
                        // Zero entries are reported through the empty method rather than as a
                        // success with an empty list.
                        if (result.getData().size() != 0) {
                            mCallback.getSchoolByCodeSuccess(result);
                        } else {
                            mCallback.getSchoolByCodeEmpty();
                        }
                    }
                } else {
                    if (mCallback != null) {
                        // Default text, kept whenever the server message cannot be extracted.
                        String errorBodyString = "出错啦，稍后再试吧";
                        try {
                        String errorString = response.errorBody().string();
                        String error = errorString.substring(errorString.indexOf("{"), errorString.indexOf("}") + 1);
                        JSONObject jsonObject = JSON.parseObject(error);
                        errorBodyString = jsonObject.getString("message");
                        } catch (Exception e) {
                            LogUtils.d(GetSchoolByCodePresenterImpl.this, "getSchool by code---> unreadable error body");
                        }
                        mCallback.getSchoolByCodeError(errorBodyString);
                    }
                }
            }

            @Override
            public void onFailure(Call<GetSchoolResult> call, Throwable t) {
                if (mCallback != null) {
                    mCallback.getSchoolByCodeError("出错啦，稍后再试吧");
                }
            }
        });
    }

    @Override
    public void registerViewCallback(IGetSchoolViewCallback mCallback) {
        this.mCallback = mCallback;
    }

    @Override
    public void unregisterViewCallback(IGetSchoolViewCallback viewCallback) {
        // Any argument clears the slot.
        this.mCallback = null;
    }
}
