/*
 * Searches schools by area code and name, and reports loading, non-empty results, empty results or
 * an error to one registered view callback. getSchoolBySearch signals loading, then enqueues the
 * request on the token-bearing Retrofit client and returns. On reply, a 200 is split by list size,
 * and any other status yields the server's "message" or a default text. It shares the
 * IGetSchoolViewCallback type with the area-code loader but calls that type's search-specific
 * methods. A transport failure reports the same default text through the search error method.
 */
package cn.welraria.login.presenter;

import cn.welraria.login.model.GetSchoolResult;
import cn.welraria.login.network.Api;
import cn.welraria.login.network.RetrofitManager;
import cn.welraria.login.utils.LogUtils;
import cn.welraria.login.viewCallback.IGetSchoolViewCallback;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class GetSchoolBySearchPresenterImpl implements IGetSchoolBySearchPresenter {

    /**
     * Listener slot read at delivery time; null means results are dropped.
     */
    private IGetSchoolViewCallback mViewCallback;

    @Override
    public void getSchoolBySearch(String areaCode, String name) {
        if (mViewCallback != null) {
            mViewCallback.getSchoolBySearchLoading();
        }
        Retrofit retrofit = RetrofitManager.getInstance().getRetrofitWithToken();
        Api api = retrofit.create(Api.class);
        // The arguments go to the API in the order area code, then name.
        Call<GetSchoolResult> task = api.getSchoolBySearch(areaCode, name);
        task.enqueue(new Callback<GetSchoolResult>() {
            @Override
            public void onResponse(Call<GetSchoolResult> call, Response<GetSchoolResult> response) {
                int code = response.code();
                LogUtils.d(GetSchoolBySearchPresenterImpl.this, "getSchool by search---> code:" + code);
                if (code == 200) {
                    GetSchoolResult result = response.body();
                    if (mViewCallback != null) {
                        if (result.getData().size() != 0) {
                            mViewCallback.getSchoolBySearchSuccess(result);
                        } else {
                            mViewCallback.getSchoolBySearchEmpty();
                        }
                    }
                } else {
                    if (mViewCallback != null) {
                        String errorBodyString = "出错啦，稍后再试吧";
                        try {
                            String errorString = response.errorBody().string();
                            // The brace positions are checked before cutting. A plain-text body
                            // such as Bad Gateway gives start -1, so the parse is skipped and the
                            // default text stays.
                            int start = errorString.indexOf("{");
                            int end = errorString.indexOf("}");
                            if (start >= 0 && end > start) {
                                String error = errorString.substring(start, end + 1);
                                JSONObject jsonObject = JSON.parseObject(error);
                                errorBodyString = jsonObject.getString("message");
                            }
                        } catch (IOException e) {
                            LogUtils.d(GetSchoolBySearchPresenterImpl.this, "getSchool by search---> error body:" + e);
                        }
                        mViewCallback.getSchoolBySearchError(errorBodyString);
                    }
                }
            }

            @Override
            public void onFailure(Call<GetSchoolResult> call, Throwable t) {
                if (mViewCallback != null) {
                    mViewCallback.getSchoolBySearchError("出错啦，稍后再试吧");
                }
            }
        });
    }

    @Override
    public void registerViewCallback(IGetSchoolViewCallback viewCallback) {
        this.mViewCallback = viewCallback;
    }

    @Override
    public void unregisterViewCallback(IGetSchoolViewCallback viewCallback) {
        this.mViewCallback = null;
    }
}
