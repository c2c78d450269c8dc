/*
 * Loads the grades of a school and then the classes of a chosen grade, both through the
 * token-carrying Retrofit instance. Both flows report to one registered IGetGradeViewCallback,
 * each through its own set of methods. Each flow first signals loading, then reports success for a
 * non-empty list, an empty state otherwise, and an error on a failed status or a reply that never
 * arrives. The two flows decode errors differently: grades pass the "message" field parsed from
 * the error body, while classes pass the HTTP reason phrase from response.message().
 */
package cn.welraria.login.presenter;

import cn.welraria.login.model.GetClassResult;
import cn.welraria.login.model.GetGradeResult;
import cn.welraria.login.network.Api;
import cn.welraria.login.network.RetrofitManager;
import cn.welraria.login.viewCallback.IGetGradeViewCallback;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.net.HttpURLConnection;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class GetGradePresenterImpl implements IGetGradePresenter {

    /**
     * Shared by both request flows, so unregistering stops results of either kind, including
     * replies already in flight.
     */
    private IGetGradeViewCallback mGetGradeViewCallback;

    /**
     * 请求当前学校年级的列表数据
     *
     * @param schoolId
     */
    @Override
    public void getGradeList(String schoolId) {
        // onLoading belongs to the grade flow; the class flow signals through
        // getClassesListLoading instead.
        if (mGetGradeViewCallback != null) {
            mGetGradeViewCallback.onLoading();
        }

        Retrofit retrofitWithToken = RetrofitManager.getInstance().getRetrofitWithToken();
        Api api = retrofitWithToken.create(Api.class);
        Call<GetGradeResult> task = api.getGrade(schoolId);
        task.enqueue(new Callback<GetGradeResult>() {
            @Override
            public void onResponse(Call<GetGradeResult> call, Response<GetGradeResult> response) {
                if (response.code() == HttpURLConnection.HTTP_OK) {
                    GetGradeResult result = response.body();
                    if (mGetGradeViewCallback != null) {
                        // A null body, null data or an empty list all go to onEmpty, so
                        // getGradeSuccess is only called with at least one grade.
                        if (result != null && result.getData() != null &&result.getData().size() != 0) {
                            mGetGradeViewCallback.getGradeSuccess(result);
                        } else {
                            mGetGradeViewCallback.onEmpty();
                        }
                    }
                } else {
                    if (mGetGradeViewCallback != null) {
                        String message;
                        // Reading, cutting and parsing share one try block that catches Exception.
                        // A failed read, an out-of-range cut or unparsable JSON all go to the
                        // no-argument onError; only a cleanly parsed body reaches
                        // onError(message).
                        try {
                            String toString = response.errorBody().string();
                            // For an error body {"message":"m"}, the span from the first "{" to
                            // the first "}" is the whole object, and message becomes "m".
                            String jsonString = toString.substring(toString.indexOf("{"), toString.indexOf("}")+1);
                            JSONObject jsonObject = JSON.parseObject(jsonString);
                            message = jsonObject.getString("message");
                        } catch (Exception e) {
                            mGetGradeViewCallback.onError();
                            return;
                        }
                        mGetGradeViewCallback.onError(message);
                    }
                }
            }

            @Override
            public void onFailure(Call<GetGradeResult> call, Throwable t) {
                if (mGetGradeViewCallback != null) {
                    mGetGradeViewCallback.onError();
                }
            }
        });
    }

    /**
     * 根据年级id和入学年份请求班级的列表数据
     *
     * @param gradeId
     * @param classYear
     * @param pageNum
     * @param pageSize
     */
    @Override
    public void getClassOfGrade(String gradeId, Integer classYear, Integer pageNum, Integer pageSize) {
        Retrofit retrofitWithToken = RetrofitManager.getInstance().getRetrofitWithToken();
        // The loading signal comes after the Retrofit instance is fetched but before the request
        // is queued.
        if (mGetGradeViewCallback != null) {
            mGetGradeViewCallback.getClassesListLoading();
        }
        Api api = retrofitWithToken.create(Api.class);
        Call<GetClassResult> task = api.getClassOfGrade(gradeId, classYear, pageNum, pageSize);
        task.enqueue(new Callback<GetClassResult>() {
            @Override
            public void onResponse(Call<GetClassResult> call, Response<GetClassResult> response) {
                if (response.code() == HttpURLConnection.HTTP_OK) {
                    GetClassResult result = response.body();
                    // The data list is read before the view check, so this step runs even when no
                    // view is registered.
                    List<GetClassResult.DataBean> data = result.getData();
                    if (mGetGradeViewCallback != null) {
                        if (data.size() != 0) {
                            mGetGradeViewCallback.getClassesListSuccess(result);
                        } else {
                            mGetGradeViewCallback.getClassesListEmpty();
                        }
                    }
                } else {
                    if (mGetGradeViewCallback != null) {
                        // The error body is not read here. response.message() is the reason phrase
                        // from the HTTP status line, not the server's JSON message.
                        mGetGradeViewCallback.getClassesListOtherError(response.message());
                    }
                }
            }

            @Override
            public void onFailure(Call<GetClassResult> call, Throwable t) {
                if (mGetGradeViewCallback != null) {
                    // A reply that never arrives in the class flow goes to getClassesListError,
                    // separate from the grade flow's onError.
                    mGetGradeViewCallback.getClassesListError();
                }
            }
        });
    }

    @Override
    public void registerViewCallback(IGetGradeViewCallback iGetGradeViewCallback) {
        mGetGradeViewCallback = iGetGradeViewCallback;
    }

    @Override
    public void unregisterViewCallback(IGetGradeViewCallback iGetGradeViewCallback) {
        // Clears the one stored view for both flows, whatever argument is passed.
        mGetGradeViewCallback = null;
    }
}
