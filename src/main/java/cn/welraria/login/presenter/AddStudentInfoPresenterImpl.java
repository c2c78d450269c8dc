/*
 * Sends two kinds of authenticated requests for a student record and turns each outcome into a
 * call on the one registered view callback. addStudentInfo submits the record, while
 * getHasRelateRole and getHasRelateRoleToVerify post the same body to the existence check and
 * differ only in which callback methods they report to. Every request runs asynchronously through
 * Retrofit's enqueue, and each response handler reads the callback field again when it runs, so a
 * view unregistered before the reply arrives gets nothing. Error replies are decoded by cutting
 * the first brace-delimited span out of the error body and reading its "message" field.
 */
package cn.welraria.login.presenter;

import cn.welraria.login.model.AddStudentInfoBody;
import cn.welraria.login.model.AddStudentInfoResult;
import cn.welraria.login.model.CheckStudentInfoResult;
import cn.welraria.login.network.Api;
import cn.welraria.login.network.RetrofitManager;
import cn.welraria.login.utils.LogUtils;
import cn.welraria.login.viewCallback.IAddStudentInfoViewCallback;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.net.HttpURLConnection;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class AddStudentInfoPresenterImpl implements IAddStudentInfoPresenter {

    /**
     * The single view that receives results. It is set by registerViewCallback, cleared by
     * unregisterViewCallback, and checked for null before every use because replies arrive later
     * than the request.
     */
    private IAddStudentInfoViewCallback mAddStudentInfoViewCallback;

    /**
     * 填充添加学生信息页面
     * @param addStudentInfoBody
     */
    @Override
    public void addStudentInfo(AddStudentInfoBody addStudentInfoBody) {
        if (mAddStudentInfoViewCallback != null) {
            // Loading is signalled before the request is queued; of the three request methods
            // here, only this one does so.
            mAddStudentInfoViewCallback.onLoading();
        }
        // Each request builds its Api from the token-carrying Retrofit instance. enqueue runs it
        // asynchronously, then calls onResponse for any HTTP reply or onFailure when no usable
        // reply is obtained.
        Retrofit retrofit = RetrofitManager.getInstance().getRetrofitWithToken();
        Api api = retrofit.create(Api.class);
        Call<AddStudentInfoResult> task = api.addStudentInfo(addStudentInfoBody);
        task.enqueue(new Callback<AddStudentInfoResult>() {
            @Override
            public void onResponse(Call<AddStudentInfoResult> call, Response<AddStudentInfoResult> response) {
                int code = response.code();
                LogUtils.d(AddStudentInfoPresenterImpl.this, "添加学生信息------> code:" + code);
                // Retrofit calls onResponse for every HTTP status, so the handler branches on the
                // status itself: only 200 reads the typed body, and anything else reads the raw
                // error body.
                if (code == HttpURLConnection.HTTP_OK) {
                    if (mAddStudentInfoViewCallback != null) {
                        AddStudentInfoResult result = response.body();
                        // A 200 reply counts as success only when its body parses and its own code
                        // field is 0. A null body or a nonzero code leaves the view without any
                        // callback.
                        if (result != null && result.getCode() == 0) {
                            mAddStudentInfoViewCallback.addStudentInfoSuccess(result);
                        }
                    }
                } else {
                    if (mAddStudentInfoViewCallback != null) {
                        String errorText;
                        try {
                            // The error body is an OkHttp stream that can be read only once, so
                            // its text is copied into errorText here and every branch below
                            // matches against that copy.
                            errorText = response.errorBody().string();
                        } catch (IOException e) {
                            mAddStudentInfoViewCallback.onError();
                            return;
                        }
                        // The branches are tested in this order: "40035" first, then "40032", then
                        // "40040". A body containing more than one of them takes the earliest
                        // branch, so {"code":40035,...} goes to hasAddedSameStudent with its
                        // message.
                        if (response.errorBody() != null && errorText.contains("40035")) {
                            String toString = errorText;
                            // The JSON is cut from the first "{" through the first "}" inclusive.
                            // For the body {"code":40035,"message":"m"}, the whole string is kept
                            // and getString returns "m".
                            String jsonString = toString.substring(toString.indexOf("{"), toString.indexOf("}") + 1);
                            JSONObject jsonObject = JSON.parseObject(jsonString);
                            String message = jsonObject.getString("message");
                            mAddStudentInfoViewCallback.hasAddedSameStudent(message);
                        } else if (response.errorBody() != null && errorText.contains("40032")) {
                            // This branch passes no message, so the body text is not parsed here.
                            mAddStudentInfoViewCallback.hasBeAddedByOther();
                        } else if (response.errorBody() != null && errorText.contains("40040")) {
                            String toString = errorText;
                            String jsonString = toString.substring(toString.indexOf("{"), toString.indexOf("}") + 1);
                            JSONObject jsonObject = JSON.parseObject(jsonString);
                            String message = jsonObject.getString("message");
                            mAddStudentInfoViewCallback.verifyMobile(message);
                        } else {
                            // Any error body that matches none of the codes above goes to
                            // addStudentInfoError, using the same brace-cut message extraction.
                            String toString = errorText;
                            String jsonString = toString.substring(toString.indexOf("{"), toString.indexOf("}") + 1);
                            JSONObject jsonObject = JSON.parseObject(jsonString);
                            String message = jsonObject.getString("message");
                            mAddStudentInfoViewCallback.addStudentInfoError(message);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<AddStudentInfoResult> call, Throwable t) {
                if (mAddStudentInfoViewCallback != null) {
                    // onFailure covers replies that never arrive or cannot be turned into a
                    // Response, such as network errors. It reports the generic onError with no
                    // message.
                    mAddStudentInfoViewCallback.onError();
                }
            }
        });
    }

    /**
     * Posts the body to the existence check and reports getHasRelateRoleSuccess only when data
     * holds a non-empty role list. A null body, null data, a null list or an empty list all go to
     * getHasRelateRoleEmpty. No loading state is signalled.
     */
    @Override
    public void getHasRelateRole(AddStudentInfoBody addStudentInfoBody) {
        Retrofit retrofit = RetrofitManager.getInstance().getRetrofitWithToken();
        Api api = retrofit.create(Api.class);
        Call<CheckStudentInfoResult> task = api.checkStudentInfoIsExist(addStudentInfoBody);
        task.enqueue(new Callback<CheckStudentInfoResult>() {
            @Override
            public void onResponse(Call<CheckStudentInfoResult> call, Response<CheckStudentInfoResult> response) {
                if (response.code() == HttpURLConnection.HTTP_OK) {
                    if (mAddStudentInfoViewCallback != null) {
                        // The chain of null checks stops at the first missing piece, so
                        // getRoleList is never called on null data.
                        if (response.body() != null && response.body().getData() != null && response.body().getData().getRoleList() != null && response.body().getData().getRoleList().size() != 0) {
                            CheckStudentInfoResult result = response.body();
                            mAddStudentInfoViewCallback.getHasRelateRoleSuccess(result);
                        } else {
                            mAddStudentInfoViewCallback.getHasRelateRoleEmpty();
                        }
                    }
                } else {
                    // A non-200 reply with no error body produces no callback at all. When there
                    // is a body, its text is read once and its "message" field goes to
                    // getHasRelateRoleError.
                    if (mAddStudentInfoViewCallback != null && response.errorBody() != null) {
                        String toString;
                        try {
                            toString = response.errorBody().string();
                        } catch (IOException e) {
                            mAddStudentInfoViewCallback.onError();
                            return;
                        }
                        String jsonString = toString.substring(toString.indexOf("{"), toString.indexOf("}") + 1);
                        JSONObject jsonObject = JSON.parseObject(jsonString);
                        String message = jsonObject.getString("message");
                        mAddStudentInfoViewCallback.getHasRelateRoleError(message);
                    }
                }
            }

            @Override
            public void onFailure(Call<CheckStudentInfoResult> call, Throwable t) {
                if (mAddStudentInfoViewCallback != null) {
                    mAddStudentInfoViewCallback.onError();
                }
            }
        });
    }

    /**
     * Uses the same request and decision rules as getHasRelateRole but reports through the
     * ToVerify callbacks, so a view can tell which of the two checks a reply belongs to.
     */
    @Override
    public void getHasRelateRoleToVerify(AddStudentInfoBody addStudentInfoBody) {
        Retrofit retrofit = RetrofitManager.getInstance().getRetrofitWithToken();
        Api api = retrofit.create(Api.class);
        Call<CheckStudentInfoResult> task = api.checkStudentInfoIsExist(addStudentInfoBody);
        task.enqueue(new Callback<CheckStudentInfoResult>() {
            @Override
            public void onResponse(Call<CheckStudentInfoResult> call, Response<CheckStudentInfoResult> response) {
                if (response.code() == HttpURLConnection.HTTP_OK) {
                    if (mAddStudentInfoViewCallback != null) {
                        if (response.body() != null && response.body().getData() != null && response.body().getData().getRoleList() != null && response.body().getData().getRoleList().size() != 0) {
                            CheckStudentInfoResult result = response.body();
                            mAddStudentInfoViewCallback.getHasRelateRoleToVerifySuccess(result);
                        } else {
                            mAddStudentInfoViewCallback.getHasRelateRoleToVerifyEmpty();
                        }
                    }
                } else {
                    if (mAddStudentInfoViewCallback != null && response.errorBody() != null) {
                        String toString;
                        try {
                            toString = response.errorBody().string();
                        } catch (IOException e) {
                            mAddStudentInfoViewCallback.onError();
                            return;
                        }
                        String jsonString = toString.substring(toString.indexOf("{"), toString.indexOf("}") + 1);
                        JSONObject jsonObject = JSON.parseObject(jsonString);
                        String message = jsonObject.getString("message");
                        mAddStudentInfoViewCallback.getHasRelateRoleToVerifyError(message);
                    }
                }
            }

            @Override
            public void onFailure(Call<CheckStudentInfoResult> call, Throwable t) {
                if (mAddStudentInfoViewCallback != null) {
                    mAddStudentInfoViewCallback.onError();
                }
            }
        });
    }


    @Override
    public void registerViewCallback(IAddStudentInfoViewCallback iAddStudentInfoViewCallback) {
        // Only one view is held at a time; registering another replaces the previous one.
        mAddStudentInfoViewCallback = iAddStudentInfoViewCallback;
    }

    @Override
    public void unregisterViewCallback(IAddStudentInfoViewCallback iAddStudentInfoViewCallback) {
        // The argument is not compared with the stored view, so this clears whichever view is
        // registered.
        mAddStudentInfoViewCallback = null;
    }
}
