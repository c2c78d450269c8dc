/*
 * Observer for raw ResponseBody streams that warns when the device is offline and turns request
 * errors into log entries and toasts. onSubscribe only checks connectivity and never disposes, so
 * the request goes ahead even when offline. onError sorts the error by type. onNext and onComplete
 * do nothing unless a subclass overrides them.
 */
package cn.welraria.common.base;

import cn.welraria.common.BaseApplincation;
import cn.welraria.common.util.L;
import cn.welraria.common.util.NetUtils;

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

public abstract class BaseObserver<T> implements Observer<ResponseBody> {

    /**
     * Holds the result of the check made in onSubscribe and stays false until the first
     * subscription.
     */
    protected boolean isNetConnected;

    @Override
    public void onSubscribe(Disposable d) {
        isNetConnected = NetUtils.isNetworkAvailable(BaseApplincation.getInstance());
        if (!isNetConnected) {
            L.e("没有网络连接");
            ToastUtils.show("网络不可用，请打开网络");
        }
    }

    @Override
    public void onError(Throwable e) {
        if (e == null) {
            return;
        }
        // onConnectTimeout
        if (e instanceof SocketTimeoutException || e instanceof ConnectTimeoutException) {
            // Timeouts are reported with a toast and a log entry.
            ToastUtils.show("网络连接超时");
            L.e("网络连接超时-->" + e.getMessage());
            return;
        } else if (e instanceof ConnectException || e instanceof UnknownHostException) {
            // Refused connections and failed host lookups both land here and get the same toast.
            ToastUtils.show("网络连接异常");
            L.e("网络连接异常-->" + e.getMessage());
        } else if (e instanceof HttpException) {
            HttpException exception = (HttpException) e;
            String errJson = null;
            // onHttpException
            ResponseBody errorBody = exception.response().errorBody();
            // The error body can be read only once. Its JSON message field is toasted, and a
            // missing field gives an empty string from optString.
            if (errorBody != null) {
                try {
                    errJson = errorBody.string();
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
            // Logged for every HTTP error, with errJson still null when the body is absent or
            // unreadable.
            L.e("HTTP异常-->  code = " + exception.code() + "  errJson = " + errJson);

        } else {
            // onException
            L.e("其他异常-->" + e.getClass().getSimpleName() + ":" + e.getMessage());
            ToastUtils.show(e.getMessage());
        }

    }

    @Override
    public void onNext(ResponseBody responseBody) {

    }

    @Override
    public void onComplete() {

    }

}
