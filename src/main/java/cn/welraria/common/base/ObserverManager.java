/*
 * Typed Observer that checks connectivity on subscribe and maps the Rx callbacks onto onSuccess,
 * onFail and onFinish for subclasses. The Disposable reaches onDisposable only when the network is
 * available. Otherwise onFail runs at once. For any non-null error, onError calls onFail first and
 * then logs, toasts or refreshes the access token, depending on the error type. Rx ends a stream
 * with either onError or onComplete, so onFinish runs only for streams that complete without
 * error.
 */
package cn.welraria.common.base;

import cn.welraria.common.BaseApplincation;
import cn.welraria.common.network.TokenHelper;
import cn.welraria.common.util.L;
import cn.welraria.common.util.NetUtils;

import com.google.gson.JsonSyntaxException;
import com.hjq.toast.ToastUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import okhttp3.ResponseBody;

import org.apache.http.conn.ConnectTimeoutException;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.HttpException;

public abstract class ObserverManager<T> implements Observer<T> {

    protected boolean isNetConnected;

    @Override
    public void onSubscribe(Disposable d) {
        isNetConnected = NetUtils.isNetworkAvailable(BaseApplincation.getInstance());
        if (!isNetConnected) {
            L.e("没有网络连接");
            ToastUtils.show("网络不可用，请打开网络");
            // When offline onFail is called with a ConnectException and the stream is disposed.
            onFail(new ConnectException("网络不可用"));
            d.dispose();
        } else {
            // Subclasses receive the Disposable here, for example to keep it for later disposal.
            // Offline subscriptions never reach this call.
            onDisposable(d);
        }

    }

    public abstract void onDisposable(Disposable d);


    @Override
    public void onNext(T t) {
        onSuccess(t);
    }


    @Override
    public void onError(Throwable e) {
        if (e == null) {
            return;
        }
        onFail(e);
        // onConnectTimeout
        if (e instanceof SocketTimeoutException || e instanceof ConnectTimeoutException) {
            L.e("网络连接超时-->" + e.getMessage());
            return;
        } else if (e instanceof ConnectException || e instanceof UnknownHostException) {
            L.e("网络连接异常-->" + e.getMessage());
            ToastUtils.show("连接超时");
        } else if (e instanceof HttpException) {
            // When TokenHelper judges that the HTTP error needs a new access token, a refresh is
            // started and nothing is shown. This observer does not retry the request.
            if (TokenHelper.needNewAccessToken(e)) {
                TokenHelper.getInstance().refreshAccessToken();
            } else {
                HttpException exception = (HttpException) e;
                String errJson = null;
                // onHttpException
                ResponseBody errorBody = exception.response().errorBody();
                // The error body is read once, and its JSON message field is toasted, or an empty
                // string if the field is absent.
                if (errorBody != null) {
                    try {
                        errJson = errorBody.string();
                        L.e(errJson + "");
                        if (errJson != null) {
                            try {
                                JSONObject jsonObject = new JSONObject(errJson);
                                ToastUtils.show(jsonObject.optString("message"));
                            } catch (JSONException jsonException) {
                                jsonException.printStackTrace();
                            }
                        }
                    } catch (IOException ioException) {
                        ioException.printStackTrace();
                    }
                }
                L.e("HTTP异常-->  code = " + exception.code() + "  errJson = " + errJson);
            }
        } else if (e instanceof JsonSyntaxException) {
            L.e("Json异常--> " + e.toString() + " + errJson");
        } else {
            // Any other error type is logged with its class name and message, without a toast.
            L.e("其他异常-->" + e.getClass().getSimpleName() + ":" + e.getMessage());
        }

    }


    @Override
    public void onComplete() {
        onFinish();
    }

    public abstract void onFail(Throwable e);

    public abstract void onSuccess(T data);

    public abstract void onFinish();


}
