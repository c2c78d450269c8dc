/*
 * Fetches one page of classes for a grade and entry year through the token-carrying Retrofit
 * instance and reports to the registered IGetClassViewCallback. A 200 reply with a non-empty data
 * list goes to getClassSuccess, and an empty list goes to onEmpty. Other statuses pass the
 * "message" field of the error body to onError(String). A failed read of that body, or a reply
 * that never arrives, ends in the no-argument onError.
 */
package cn.welraria.login.presenter;

import cn.welraria.login.model.GetClassResult;
import cn.welraria.login.network.Api;
import cn.welraria.login.network.RetrofitManager;
import cn.welraria.login.viewCallback.IGetClassViewCallback;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class GetClassOfGradePresenterImpl implements IGetClassPresenter {

    private IGetClassViewCallback mGetClassViewCallback;

    @Override
    public void getClassOfGrade(String gradeId, Integer classYear, Integer pageNum, Integer pageSize) {
        Retrofit retrofitWithToken = RetrofitManager.getInstance().getRetrofitWithToken();
        Api api = retrofitWithToken.create(Api.class);
        // gradeId, classYear, pageNum and pageSize are handed unchanged to the Api method, so
        // paging follows whatever the caller asks for.
        Call<GetClassResult> task = api.getClassOfGrade(gradeId, classYear, pageNum, pageSize);
        task.enqueue(new Callback<GetClassResult>() {
            @Override
            public void onResponse(Call<GetClassResult> call, Response<GetClassResult> response) {
                if (response.code() == HttpURLConnection.HTTP_OK) {
                    GetClassResult result = response.body();
                    // The data list is read before the view check, so this step runs even when no
                    // view is registered.
                    List<GetClassResult.DataBean> data = result.getData();
                    if (mGetClassViewCallback != null) {
                        if (data.size() != 0) {
                            mGetClassViewCallback.getClassSuccess(result);
                        } else {
                            mGetClassViewCallback.onEmpty();
                        }
                    }
                } else {
                    if (mGetClassViewCallback != null) {
                        String toString;
                        try {
                            // The error body stream is read once into a string; only an
                            // IOException here leads to the no-argument onError.
                            toString = response.errorBody().string();
                        } catch (IOException e) {
                            mGetClassViewCallback.onError();
                            return;
                        }
                        // For an error body {"message":"m"}, the cut keeps the first "{" through
                        // the first "}", and onError receives "m".
                        String jsonString = toString.substring(toString.indexOf("{"), toString.indexOf("}") +1);
                        JSONObject jsonObject = JSON.parseObject(jsonString);
                        String message = jsonObject.getString("message");
                        mGetClassViewCallback.onError(message);
                    }
                }
            }

            @Override
            public void onFailure(Call<GetClassResult> call, Throwable t) {
                if (mGetClassViewCallback != null) {
                    mGetClassViewCallback.onError();
                }
            }
        });
    }

    @Override
    public void registerViewCallback(IGetClassViewCallback iGetClassViewCallback) {
        mGetClassViewCallback = iGetClassViewCallback;
    }

    @Override
    public void unregisterViewCallback(IGetClassViewCallback iGetClassViewCallback) {
        // Clears the stored view, whatever argument is passed.
        mGetClassViewCallback = null;
    }
}
