/*
 * Drives the example login. Login builds the params and the full URL, asks the model for the typed
 * login call, runs it on the IO scheduler and handles the reply on the Android main thread through
 * an ObserverManager. Only onSuccess acts on the result: it reads the data and logs the code.
 */
package cn.welraria.common.examples.presenter;

import android.util.Log;

import cn.welraria.common.base.ObserverManager;
import cn.welraria.common.base.Response;
import cn.welraria.common.base.basemvp.BaseMvpPresenter;
import cn.welraria.common.examples.bean.LoginBean;
import cn.welraria.common.examples.bean.LoginParams;
import cn.welraria.common.examples.contract.TestContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class TestPresenter extends BaseMvpPresenter<TestContract.View, TestContract.Model> {

    public TestPresenter(TestContract.View view, TestContract.Model model) {
        super(view, model);
    }

    public void Login() {

        LoginParams params = new LoginParams();
        params.setUsername("demo_user");
        params.setPassword("PASSWORD_PLACEHOLDER");
        // The three parts are joined with no separator. With no aifs.server property set, this
        // yields the default base followed by /10010v1/user/login, so only "v1/" adds the slash
        // before "user".
        String url = String.format(System.getProperty("aifs.server", "https://api.service.example:8000") + "/%s%s%s", 10010, "v1/", "user/login");
        // subscribeOn moves the network call off the main thread, and observeOn brings the
        // callbacks back to it, so the callbacks may touch views.
        mModel.login(url, params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ObserverManager<Response<LoginBean>>() {
            @Override
            public void onDisposable(Disposable d) {

            }

            @Override
            public void onSuccess(Response<LoginBean> loginBeanResponse) {
                // getData() may be null when the reply carries no data, so it is checked first.
                if (loginBeanResponse.getData() != null) {
                    loginBeanResponse.getData().getAccess_token();
                }

                // Concatenating with an empty string turns a null code into the text "null"
                // instead of failing. The code is logged even when data was null.
                Log.e("onSuccess: ", "" + loginBeanResponse.getCode());
            }

            @Override
            public void onFail(Throwable e) {

            }

            @Override
            public void onFinish() {

            }
        });

    }

}
