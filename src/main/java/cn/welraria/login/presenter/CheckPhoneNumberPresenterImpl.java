/*
 * Sends two authenticated requests, a phone-number check and a student-record submission, and
 * reports each outcome to the one registered ICheckPhoneNumberViewCallback. Both handlers follow
 * the same pattern. A 200 reply with a body goes to the success method. Any other status has its
 * error body read, and the "message" field of the first brace-delimited span is passed to the
 * error method. A failure to read or parse that body, like a missing reply, ends in onError.
 * Replies that arrive after unregisterViewCallback are dropped because the field is checked when
 * they arrive.
 */
package cn.welraria.login.presenter;

import cn.welraria.login.model.AddStudentInfoBody;
import cn.welraria.login.model.AddStudentInfoResult;
import cn.welraria.login.model.CheckPhoneNumberBody;
import cn.welraria.login.model.CheckPhoneNumberResult;
import cn.welraria.login.network.Api;
import cn.welraria.login.network.RetrofitManager;
import cn.welraria.login.utils.LogUtils;
import cn.welraria.login.viewCallback.ICheckPhoneNumberViewCallback;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.net.HttpURLConnection;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class CheckPhoneNumberPresenterImpl implements ICheckPhoneNumberPresenter {

    /**
     * Held between register and unregister calls. It is read inside the asynchronous handlers, so
     * it may have changed since the request was sent.
     */
    private ICheckPhoneNumberViewCallback viewCallback;

    @Override
    public void checkPhoneNumber(CheckPhoneNumberBody checkPhoneNumberBody) {
        Retrofit retrofitWithToken = RetrofitManager.getInstance().getRetrofitWithToken();
        Api api = retrofitWithToken.create(Api.class);
        Call<CheckPhoneNumberResult> task = api.checkPhoneNumber(checkPhoneNumberBody);
        task.enqueue(new Callback<CheckPhoneNumberResult>() {
            @Override
            public void onResponse(Call<CheckPhoneNumberResult> call, Response<CheckPhoneNumberResult> response) {
                // The null check wraps the whole handler, so no part of the reply is read when no
                // view is registered.
                if (viewCallback != null) {
                    if (response.code() == HttpURLConnection.HTTP_OK) {
                        CheckPhoneNumberResult result = response.body();
                        // A 200 reply whose body is null produces no callback.
                        if (result != null) {
                            viewCallback.getCheckResultSuccess(result);
                        }
                    } else {
                        if (response.errorBody() != null) {
                            String message;
                            try {
                                // Reading, cutting and parsing sit in one try block. An
                                // IOException from the stream, or a RuntimeException such as an
                                // out-of-range substring or a JSON parse error, ends in onError
                                // instead of getCheckResultError.
                                String toString = response.errorBody().string();
                                // For {"message":"m"}, the cut spans the whole text from the first
                                // "{" through the first "}", and message becomes "m".
                                String jsonString = toString.substring(toString.indexOf("{"), toString.indexOf("}") + 1);
                                JSONObject jsonObject = JSON.parseObject(jsonString);
                                message = jsonObject.getString("message");
                            } catch (IOException | RuntimeException e) {
                                viewCallback.onError();
                                return;
                            }
                            viewCallback.getCheckResultError(message);
                        }
                    }

                }
            }

            @Override
            public void onFailure(Call<CheckPhoneNumberResult> call, Throwable t) {
                if (viewCallback != null) {
                    viewCallback.onError();
                }
            }
        });
    }

    /**
     * 填充添加学生信息页面
     * @param addStudentInfoBody
     */
    @Override
    public void addStudentInfo(AddStudentInfoBody addStudentInfoBody) {
        // No loading callback is sent and the error body is not searched for specific codes. Every
        // non-200 reply with a readable, parsable body goes to addStudentInfoError.
        Retrofit retrofit = RetrofitManager.getInstance().getRetrofitWithToken();
        Api api = retrofit.create(Api.class);
        Call<AddStudentInfoResult> task = api.addStudentInfo(addStudentInfoBody);
        task.enqueue(new Callback<AddStudentInfoResult>() {
            @Override
            public void onResponse(Call<AddStudentInfoResult> call, Response<AddStudentInfoResult> response) {
                int code = response.code();
                LogUtils.d(CheckPhoneNumberPresenterImpl.this, "添加学生信息------> code:" + code);
                if (code == HttpURLConnection.HTTP_OK) {
                    if (viewCallback != null) {
                        AddStudentInfoResult result = response.body();
                        // Success requires a non-null body whose code field is 0; any other 200
                        // reply reaches no callback.
                        if (result != null && result.getCode() == 0) {
                            viewCallback.addStudentInfoSuccess(result);
                        }
                    }
                } else {
                    if (viewCallback != null && response.errorBody() != null) {
                        String message;
                        try {
                            String toString = response.errorBody().string();
                            String jsonString = toString.substring(toString.indexOf("{"), toString.indexOf("}") + 1);
                            JSONObject jsonObject = JSON.parseObject(jsonString);
                            message = jsonObject.getString("message");
                        } catch (IOException | RuntimeException e) {
                            viewCallback.onError();
                            return;
                        }
                        viewCallback.addStudentInfoError(message);
                    }
                }
            }

            @Override
            public void onFailure(Call<AddStudentInfoResult> call, Throwable t) {
                if (viewCallback != null) {
                    viewCallback.onError();
                }
            }
        });
    }

    @Override
    public void registerViewCallback(ICheckPhoneNumberViewCallback iCheckPhoneNumberViewCallback) {
        viewCallback = iCheckPhoneNumberViewCallback;
    }

    @Override
    public void unregisterViewCallback(ICheckPhoneNumberViewCallback iCheckPhoneNumberViewCallback) {
        // Clears whatever view is stored, regardless of the argument.
        viewCallback = null;
    }

}
