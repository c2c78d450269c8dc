/*
 * Eagerly created singleton that builds two Retrofit instances for the same base URL. One uses the
 * default client; the other's OkHttp client adds an Authorization header and logging to each
 * request. Callers pick one through its getter and create API interfaces such as CalendarApi from
 * it. Both instances are built once and reused for every call.
 */
package cn.welraria.calendarmodel.calendar.network;

import cn.welraria.common.SharedPreferences.SharedPreferencesBox;
import cn.welraria.common.SharedPreferences.SharedPreferencesDelegate;
import cn.welraria.common.network.InterceptorHelper;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class CalendarRetrofitManager {

    /**
     * Built when the class loads, so the constructor reads the aifs.server property only then, and
     * setting the property later has no effect on either instance.
     */
    private static final CalendarRetrofitManager ourInstance = new CalendarRetrofitManager();

    public static CalendarRetrofitManager getInstance() {
        return ourInstance;
    }

    private final Retrofit mRetrofit;
    private final Retrofit mRetrofitWithToken;

    private CalendarRetrofitManager() {
        // Uses Retrofit's default client, so requests carry no Authorization header and are not
        // logged. Retrofit requires the base URL to end in "/". The system property "aifs.server"
        // points it at another server (given without the trailing "/").
        this.mRetrofit = new Retrofit.Builder()
                .baseUrl(System.getProperty("aifs.server", "https://api.calendar.example") + "/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        // mHeaderInterceptor is declared further down, but instance field initializers run before
        // the constructor body, so it is already set here. It is added ahead of the log
        // interceptor, so the logged request already carries its headers.
        OkHttpClient okHttpCline = new OkHttpClient.Builder()
                .addInterceptor(mHeaderInterceptor)
                .addInterceptor(InterceptorHelper.getLogInterceptor())
                .build();

        this.mRetrofitWithToken = new Retrofit.Builder()
                .baseUrl(System.getProperty("aifs.server", "https://api.calendar.example") + "/")
                .client(okHttpCline)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }

    /**
     * 创建header拦截器
     * 公用的header写在这里
     */
    private Interceptor mHeaderInterceptor = new Interceptor() {
        // The token is read again on every request, so a token stored after startup is used by the
        // next call without rebuilding the client.
        @Override
        public Response intercept(Chain chain) throws IOException {
            //创建一个Request
            String token = SharedPreferencesBox.touch().take(SharedPreferencesDelegate.DataName.TOKENT);
            // addHeader appends rather than replaces, so a request that already sets either header
            // sends it twice.
            Request request = chain.request().newBuilder()
                    .addHeader("Authorization", "Bearer " + token)
                    .addHeader("Content-Type", "application/json")
                    .build();
            return chain.proceed(request);
        }
    };

    public Retrofit getRetrofit() {
        return mRetrofit;
    }

    public Retrofit getRetrofitWithToken() {
        return mRetrofitWithToken;
    }

    private OkHttpClient getOkHttpClient2() {
        return new OkHttpClient.Builder()
                .addInterceptor(InterceptorHelper.getLogInterceptor()).build();
    }
}
