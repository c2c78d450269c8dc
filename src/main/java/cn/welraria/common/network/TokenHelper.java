/*
 * Refreshes an OAuth access token and classifies authentication failures, using one shared
 * instance whose volatile flag marks a refresh in flight. refreshAccessToken posts the stored
 * refresh token as a form and stores the returned access token in preferences. If the request
 * fails, it clears preferences, records the logged-out state and routes to the main activity.
 * While the flag is set, further calls return a single true value instead of sending another
 * request. The static helpers inspect a 401 HttpException body to tell an invalid access token
 * from an invalid refresh token, and getAuth builds a Basic authorization value.
 */
package cn.welraria.common.network;

import android.util.Base64;

import cn.welraria.common.SharedPreferences.SharedPreferencesBox;
import cn.welraria.common.SharedPreferences.SharedPreferencesDelegate;
import cn.welraria.common.base.AppLoginState;
import cn.welraria.common.util.L;

import com.alibaba.android.arouter.launcher.ARouter;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import okhttp3.FormBody;
import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.HttpException;

/**
 * 功能描述: 程序token帮助类
 */
public class TokenHelper {
    /**
     * 是否正在请求中
     */
    private volatile boolean mRequesting;

    /**
     * 构造方法
     */
    private TokenHelper() {
    }

    /**
     * 单例
     *
     * @return 单例实例
     */
    public static TokenHelper getInstance() {
        // The holder class is initialised on first access, so the instance is created lazily and
        // the JVM's class-initialisation lock makes that creation thread-safe without
        // synchronisation here.
        return TokenHelperHolder.sTokenHelper;
    }

    /**
     * Holder内部类实现单例
     */
    private static class TokenHelperHolder {
        /**
         * 饿汉单例
         */
        static final TokenHelper sTokenHelper = new TokenHelper();
    }

    /**
     * 功能描述: 刷新access_token
     *
     * @return 刷新请求的Observable
     */
    public Observable<?> refreshAccessToken() {
        // A missing token, an empty one or the literal text "null" all become an empty string, so
        // the form still carries the refresh_token field.
        String refreshToken = SharedPreferencesBox.touch().take(SharedPreferencesDelegate.DataName.REFRESHTOKEN);
        if (refreshToken == null || refreshToken.equals("") || refreshToken.equals("null")) {
            refreshToken = "";
        }
        // A call made during a refresh gets one true item rather than the response, so such
        // callers never see the new token directly.
        if (mRequesting) {
            return Observable.just(true);
        }
        // Each of onNext, onError and onComplete clears the flag, so a finished or failed request
        // lets the next call start a new refresh.
        mRequesting = true;
        FormBody formBody = new FormBody.Builder()
                .add("grant_type", "refresh_token")
                .add("refresh_token", refreshToken)
                .build();
        // The server base comes from the system property "aifs.server" when set, otherwise from
        // the built-in default, and the token path is appended to it.
        Observable<ResponseBody> observable = RetrofitManager.getInstance(true)
                .getCommonService()
                .postByFullPath(System.getProperty("aifs.server", "https://api.server.example") + "/authentication/oauth/token", formBody);
        // This subscription sends the request. The method returns the same cached stream, so
        // a caller subscribing to it receives this request's result instead of a new request.
        Observable<ResponseBody> shared = observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .cache();
        // Because of observeOn, the callbacks below run on the Android main thread, so preference
        // writes and navigation happen there.
        shared.subscribe(
                        new Observer<ResponseBody>() {
                            @Override
                            public void onSubscribe(Disposable d) {
                            }

                            @Override
                            public void onNext(ResponseBody responseBody) {
                                L.e("接收到token值");
                                try {
                                    // Any exception from reading or parsing the body is caught
                                    // below, so a malformed response leaves the stored token
                                    // unchanged and still clears the flag.
                                    String text = responseBody.string();
                                    L.e("刷新access token");
                                    // new access token 存入preferences
                                    JSONObject jsonObject = new JSONObject(text);
                                    // optString yields an empty string when access_token is
                                    // absent, and that empty value is then stored as the token.
                                    String access_token = jsonObject.optString("access_token");
                                    SharedPreferencesBox.touch().put(SharedPreferencesDelegate.DataName.TOKENT, access_token);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                mRequesting = false;
                            }

                            @Override
                            public void onError(Throwable e) {
                                L.e("请求token失败" + e.getMessage());
                                // 刷新token也失败了，就没办法了
                                // clear user info, ready to login
                                SharedPreferencesBox.touch().clear();
                                // This runs after clear(), so the login state is the only key set
                                // afterwards; writing it before clear() would erase it again.
                                SharedPreferencesBox.touch().put(SharedPreferencesDelegate.DataName.LOGIN, AppLoginState.NOT_LOGIN);
                                // 跳回首页
                                ARouter.getInstance()
                                        .build("/app/mainActivity")
                                        .withInt("mAppActivityFragmentId", 0)
                                        .navigation();
                                mRequesting = false;
                            }

                            @Override
                            public void onComplete() {
                                mRequesting = false;
                            }
                        });
        return shared;
    }

    /**
     * 名称: 是否需要申请新的AccessToken
     *
     * @param e 异常
     * @return 是否需要申请新的token
     */
    public static boolean needNewAccessToken(Throwable e) {
        // 认证状态异常(token失效)
        try {
            // Only a Retrofit HttpException with status 401 can return true; every other error,
            // and any failure reading or parsing the error body, returns false.
            if (e instanceof HttpException) {
                HttpException exception = (HttpException) e;
                if (exception.code() == 401) {
                    String json = exception.response().errorBody().string();
                    JSONObject jsonObject = new JSONObject(json);
                    String error = jsonObject.optString("error");
                    // The match is exact, so an error such as "invalid_request" with status 401
                    // still returns false.
                    return error.equals("invalid_token");
                }
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return false;
    }

    /**
     * 名称: 是否需要申请新的RefreshToken
     *
     * @param e 异常
     * @return 是否需要申请新的RefreshToken
     */
    public static boolean needNewRefreshToken(Throwable e) {
        try {
            if (e instanceof HttpException) {
                HttpException exception = (HttpException) e;
                if (exception.code() == 401) {
                    String json = exception.response().errorBody().string();
                    JSONObject jsonObject = new JSONObject(json);
                    String error = jsonObject.optString("error");
                    String errorDescription = jsonObject.optString("error_description");
                    // Both conditions must hold. For example, error "invalid_token" with
                    // description "Invalid refresh token: abc" gives true, while "invalid_token"
                    // with any other description gives false here but true in needNewAccessToken.
                    return error.equals("invalid_token") && errorDescription.contains("Invalid refresh token");
                }
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return false;
    }

    /**
     * 功能描述: 获取basic授权
     *
     * @return basic string
     */
    public static String getAuth() {
        // The client id and secret are joined by a colon and Base64-encoded with NO_WRAP, so the
        // header value stays on one line after the "Basic " prefix.
        String clientIdAndSecret = "CLIENT_ID:CLIENT_SECRET";
        // 使用Base64对clientIdAndSecret编码
        return "Basic " + Base64.encodeToString(clientIdAndSecret.getBytes(), Base64.NO_WRAP);
    }
}
