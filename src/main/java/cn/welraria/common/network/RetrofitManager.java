/*
 * Owns two lazily built Retrofit singletons. Both share the base URL from the aifs.server system
 * property, a Gson converter and the RxJava2 call adapter, but differ in their OkHttp client: the
 * main one adds the header interceptor, the download one only logs. getInstance(true) writes the
 * ISTOKEN flag and returns the main instance, while getInstance(false) and getDownloadInstance
 * return the download one. Each instance caches its CommonService on first use, and downLoad
 * streams a file through the download instance.
 */
package cn.welraria.common.network;

import android.os.Environment;

import cn.welraria.common.SharedPreferences.SharedPreferencesBox;
import cn.welraria.common.SharedPreferences.SharedPreferencesDelegate;
import cn.welraria.common.base.BaseFileDownloadSubscriber;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitManager {
    public static volatile Boolean isToken = true;
    /**
     * Computed once, when the class is initialised, as the external storage root plus /Movement.
     */
    public static final String PATH_MOVEMENT = Environment.getExternalStorageDirectory() + "/Movement";
    private Retrofit mRetrofit;
    private volatile CommonService mCommonService;

    private boolean isDownload;
    private Thread mThread;
    private File mFile;

    /**
     * Private, so the main instance is built only by RetrofitManagerHolder.
     */
    private RetrofitManager() {
        mRetrofit = new Retrofit.Builder()
                .baseUrl(System.getProperty("aifs.server", "https://api.service.example"))
                .client(getOkHttpClient())
                .addConverterFactory(GsonConverterFactory.create())
                //Rxjava2Adapter
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    /**
     * Public, so callers can build more instances besides the holder's one. Each gets its own
     * client without the header interceptor.
     */
    public RetrofitManager(boolean isD) {
        mRetrofit = new Retrofit.Builder()
                .baseUrl(System.getProperty("aifs.server", "https://api.service.example"))
                .client(getOkHttpClient2())
                .addConverterFactory(GsonConverterFactory.create())
                //Rxjava2Adapter
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    public static RetrofitManager getInstance() {
        return getInstance(true);
    }

    public static RetrofitManager getDownloadInstance() {
        return RetrofitManagerHolderDownload.sManager2;
    }

    /**
     * A call without a token goes through the download instance, whose client adds no headers, so
     * the ISTOKEN flag that the main client reads stays true for requests already made or queued.
     */
    public static RetrofitManager getInstance(boolean istoken) {
        if (!istoken) {
            return getDownloadInstance();
        }
        SharedPreferencesBox.touch().put(SharedPreferencesDelegate.DataName.ISTOKEN, istoken);
        return RetrofitManagerHolder.sManager;
    }

    //静态内部类持有单例
    private static class RetrofitManagerHolder {
        /**
         * The JVM initialises a holder class only when its field is first read, so each instance
         * is built lazily and at most once without explicit locking.
         */
        static final RetrofitManager sManager = new RetrofitManager();
    }

    private static class RetrofitManagerHolderDownload {
        static final RetrofitManager sManager2 = new RetrofitManager(true);
    }

    /**
     * Double-checked creation: the volatile field lets later reads skip the lock once it is set.
     * The lock is the class object, so both instances share it.
     */
    public CommonService getCommonService() {
        if (mCommonService == null) {
            synchronized (RetrofitManager.class) {
                if (mCommonService == null) {
                    mCommonService = getService(CommonService.class);
                }
            }
        }
        return mCommonService;
    }

    /**
     * Retrofit.create builds a new proxy on every call; getCommonService is the path that reuses
     * one.
     */
    public <T> T getService(Class<T> tClass) {
        return mRetrofit.create(tClass);
    }

    /**
     * The logger runs before the header interceptor, so logged requests do not show the
     * Authorization and Content-Type headers added after it. Connect and read each time out after
     * 80 seconds.
     */
    private OkHttpClient getOkHttpClient() {
        return new OkHttpClient.Builder()
                .addInterceptor(InterceptorHelper.getLogInterceptor())
                .addInterceptor(InterceptorHelper.getHeaderInterceptor())
                .connectTimeout(80, TimeUnit.SECONDS)
                .readTimeout(80, TimeUnit.SECONDS)
                .build();
    }

    /**
     * Same logger and timeouts as getOkHttpClient, but with no header interceptor.
     */
    private OkHttpClient getOkHttpClient2() {
        return new OkHttpClient.Builder()
                .addInterceptor(InterceptorHelper.getLogInterceptor())
                .connectTimeout(80, TimeUnit.SECONDS)
                .readTimeout(80, TimeUnit.SECONDS)
                .build();
    }

    /**
     * subscribeWith returns the subscriber passed in, so the caller can keep it to dispose the
     * download.
     */
    public static BaseFileDownloadSubscriber downLoad(BaseFileDownloadSubscriber baseFileDownloadSubscriber, String requestUrl) {

        return RetrofitManager.getDownloadInstance()
                .getCommonService()
                .download(requestUrl)
                .compose(Api.ioMainDownload())
                .subscribeWith(baseFileDownloadSubscriber);
    }

}
