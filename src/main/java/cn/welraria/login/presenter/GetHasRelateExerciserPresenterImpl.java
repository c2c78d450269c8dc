/*
 * Asks the server, through the token-bearing Retrofit client, whether a related exerciser exists,
 * and reports the outcome to one registered view callback. getHasRelateExerciser enqueues the
 * request and returns at once. The anonymous Callback later sends a 200 with a body to the success
 * method. It sends another status to the method that carries the server's "message" text, or to
 * the generic error method when the error body cannot be read. A transport failure also goes to
 * the generic error method. The callback field is read only when the reply arrives, so
 * registerViewCallback must come before the call, and unregisterViewCallback stops any later
 * delivery.
 */
package cn.welraria.login.presenter;

import cn.welraria.login.model.GetHasRelateExerciserResult;
import cn.welraria.login.network.Api;
import cn.welraria.login.network.RetrofitManager;
import cn.welraria.login.viewCallback.IGetHasRelateExerciserViewCallback;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class GetHasRelateExerciserPresenterImpl implements IGetHasRelateExerciserPresenter {

    /**
     * Single listener slot, replaced by each register call and cleared by unregister.
     */
    private IGetHasRelateExerciserViewCallback getHasRelateExerciserViewCallback;

    @Override
    public void getHasRelateExerciser() {
        Retrofit retrofit = RetrofitManager.getInstance().getRetrofitWithToken();
        Api api = retrofit.create(Api.class);
        Call<GetHasRelateExerciserResult> task = api.getHasRelateExerciser();
        task.enqueue(new Callback<GetHasRelateExerciserResult>() {
            @Override
            public void onResponse(Call<GetHasRelateExerciserResult> call, Response<GetHasRelateExerciserResult> response) {
                int code = response.code();
                if (code == 200) {
                    GetHasRelateExerciserResult result = response.body();
                    // A 200 with a null body reports nothing to the view.
                    if (result != null) {
                        if (getHasRelateExerciserViewCallback != null) {
                            getHasRelateExerciserViewCallback.getHasRelateExerciserSuccess(result);
                        }
                    }
                } else {
                    if (getHasRelateExerciserViewCallback != null) {
                        String errorString;
                        try {
                            // Reading the error body can throw; that case is reported as a generic
                            // error, and the return is needed because errorString has no value
                            // after the catch.
                            errorString = response.errorBody().string();
                        } catch (IOException e) {
                            getHasRelateExerciserViewCallback.getHasRelateExerciserError();
                            return;
                        }
                        // Keeps the first '{' through the first '}' inclusive, so a body such as
                        // x{"message":"M"}y becomes {"message":"M"}, and M is passed to the view.
                        String error = errorString.substring(errorString.indexOf("{"), errorString.indexOf("}") + 1);
                        JSONObject jsonObject = JSON.parseObject(error);
                        String errorBodyString = jsonObject.getString("message");
                        getHasRelateExerciserViewCallback.getHasRelateExerciserOtherError(errorBodyString);
                    }
                }
            }

            @Override
            public void onFailure(Call<GetHasRelateExerciserResult> call, Throwable t) {
                if (getHasRelateExerciserViewCallback != null) {
                    getHasRelateExerciserViewCallback.getHasRelateExerciserError();
                }
            }
        });
    }

    @Override
    public void registerViewCallback(IGetHasRelateExerciserViewCallback viewCallback) {
        this.getHasRelateExerciserViewCallback = viewCallback;
    }

    @Override
    public void unregisterViewCallback(IGetHasRelateExerciserViewCallback viewCallback) {
        // Any argument clears the slot, not only the registered one.
        this.getHasRelateExerciserViewCallback = null;
    }
}
