/*
 * Sends a set-password request through the token-carrying Retrofit client and reports the result
 * to at most one registered view callback. A caller registers the callback before calling setPwd.
 * The request runs asynchronously, and its outcome goes to setPwdSuccess or onError, or nowhere
 * once the callback has been unregistered.
 */
package cn.welraria.login.presenter;

import cn.welraria.login.model.SetPwdBody;
import cn.welraria.login.model.SetPwdResult;
import cn.welraria.login.network.Api;
import cn.welraria.login.network.RetrofitManager;
import cn.welraria.login.utils.LogUtils;
import cn.welraria.login.viewCallback.ISetPwdViewCallback;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 *
 *  场景描述：
 *          设置密码。
 */
public class SetPwdPresenterImpl implements ISetPwdPresenter {
    /**
     * Single listener slot, replaced on each register and cleared on unregister; every path checks
     * it for null because the response can arrive after the view has gone.
     */
    private ISetPwdViewCallback mSetPwdViewCallback;

    @Override
    public void setPwd(SetPwdBody body) {
        Retrofit retrofit = RetrofitManager.getInstance().getRetrofitWithToken();
        Api api = retrofit.create(Api.class);

        Call<SetPwdResult> call = api.setPwd(body);
        call.enqueue(new Callback<SetPwdResult>() {
            @Override
            public void onResponse(Call<SetPwdResult> call, Response<SetPwdResult> response) {
                int code = response.code();
                LogUtils.d(SetPwdPresenterImpl.this, "setPwd--------->code :" + code);
                // Only HTTP 200 counts as success; any other status, such as 401 or 500, goes to
                // onError. A 200 with a null body calls neither method.
                if (code == 200) {
                    SetPwdResult result = response.body();
                    if (result != null){
                        if (mSetPwdViewCallback != null) {
                            mSetPwdViewCallback.setPwdSuccess(result);
                        }
                    }
                } else {
                    if (mSetPwdViewCallback != null) {
                        mSetPwdViewCallback.onError();
                    }
                }
            }

            // Reached when no HTTP response was obtained, for example with no network, so the view
            // gets the same onError as a non-200 status.
            @Override
            public void onFailure(Call<SetPwdResult> call, Throwable e) {
                if (mSetPwdViewCallback != null) {
                    mSetPwdViewCallback.onError();
                }
            }
        });
    }

    @Override
    public void registerViewCallback(ISetPwdViewCallback setPwdViewCallback) {
        mSetPwdViewCallback = setPwdViewCallback;
    }

    /**
     * The argument is ignored; the slot is cleared whichever callback is passed.
     */
    @Override
    public void unregisterViewCallback(ISetPwdViewCallback setPwdViewCallback) {
        mSetPwdViewCallback = null;
    }
}
