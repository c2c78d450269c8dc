/*
 * Asks the server, through the token-carrying Retrofit instance, to create a sport-lover record,
 * and reports progress and outcome to the registered ICreateSportLoverViewCallback. The view first
 * gets createSportLoverLoading, then one of three results. Status 200 gives success, any other
 * status gives createSportLoverOtherError with the server's message, and a reply that never
 * arrives gives createSportLoverError. If the view is unregistered meanwhile, nothing after
 * loading is delivered.
 */
package cn.welraria.login.presenter;

import cn.welraria.login.model.CreateSportLoverResult;
import cn.welraria.login.network.Api;
import cn.welraria.login.network.RetrofitManager;
import cn.welraria.login.viewCallback.ICreateSportLoverViewCallback;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.net.HttpURLConnection;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class CreateSportLoverPresenter implements ICreateSportLoverPresenter {

    private ICreateSportLoverViewCallback mCallback;

    @Override
    public void createSportLover() {
        if (mCallback != null) {
            mCallback.createSportLoverLoading();
        }
        Retrofit retrofitWithToken = RetrofitManager.getInstance().getRetrofitWithToken();
        Api api = retrofitWithToken.create(Api.class);
        Call<CreateSportLoverResult> task = api.createSportLover();
        task.enqueue(new Callback<CreateSportLoverResult>() {
            @Override
            public void onResponse(Call<CreateSportLoverResult> call, Response<CreateSportLoverResult> response) {
                if (mCallback != null) {
                    if (response.code() == HttpURLConnection.HTTP_OK) {
                        // A 200 reply counts as success without the body being read or checked.
                        mCallback.createSportLoverSuccess();
                    } else {
                        // message stays null when there is no error body or reading it fails, so
                        // createSportLoverOtherError can receive null.
                        String message = null;
                        ResponseBody errorBody = response.errorBody();
                        if (errorBody != null) {
                            try {
                                String toString = errorBody.string();
                                // The JSON is taken from the first "{" through the first "}"
                                // inclusive, and its "message" field is read.
                                String jsonString = toString.substring(toString.indexOf("{"), toString.indexOf("}") +1);
                                JSONObject jsonObject = JSON.parseObject(jsonString);
                                message = jsonObject.getString("message");
                            } catch (IOException e) {
                                message = null;
                            }
                        }
                        mCallback.createSportLoverOtherError(message);
                    }
                }
            }

            @Override
            public void onFailure(Call<CreateSportLoverResult> call, Throwable t) {
                if (mCallback != null) {
                    mCallback.createSportLoverError();
                }
            }
        });
    }

    @Override
    public void registerViewCallback(ICreateSportLoverViewCallback iCreateSportLoverViewCallback) {
        mCallback = iCreateSportLoverViewCallback;
    }

    @Override
    public void unregisterViewCallback() {
        // Takes no argument and clears the stored view.
        mCallback = null;
    }
}
