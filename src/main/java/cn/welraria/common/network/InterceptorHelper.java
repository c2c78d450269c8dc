/*
 * Builds OkHttp interceptors for the clients that RetrofitManager creates. One is a logger that
 * passes every line to L.d. The other is a header interceptor that reads the stored ISTOKEN flag
 * and token on each request to decide which headers to add. Each factory call returns a new
 * interceptor object.
 */
package cn.welraria.common.network;

import cn.welraria.common.SharedPreferences.SharedPreferencesBox;
import cn.welraria.common.SharedPreferences.SharedPreferencesDelegate;
import cn.welraria.common.util.L;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

public class InterceptorHelper {
    /**
     * 日志拦截器
     */
    public static HttpLoggingInterceptor getLogInterceptor() {
        // BODY level logs request and response lines, headers and bodies.
        HttpLoggingInterceptor.Level level = HttpLoggingInterceptor.Level.BODY;
        HttpLoggingInterceptor logInterceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String message) {
                L.d("OkHttp====Message:" + message);
            }
        });
        logInterceptor.setLevel(level);
        return logInterceptor;
    }

    /**
     * 添加token配置
     */
    public static Interceptor getHeaderInterceptor() {

        return new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {

                Request originalRequest = chain.request();
                String url = originalRequest.url().toString();
                // True only when the whole URL equals the base plus the token path. An added query
                // string or a different base makes it false.
                Boolean isOAuthCall = Boolean.valueOf(url.equals(System.getProperty("aifs.server", "https://api.service.example") + "/authentication/oauth/token"));

                Request request;

                // The flag is global; RetrofitManager.getInstance writes it true, and calls
                // without a token use a client without this interceptor. If no value is stored,
                // unboxing it throws.
                boolean istoken = (Boolean) SharedPreferencesBox.touch().take(SharedPreferencesDelegate.DataName.ISTOKEN);
                if (istoken) {
                    // take is called twice, once for the null check and once for the value; a
                    // missing token becomes an empty string.
                    String token = SharedPreferencesBox.touch().take(SharedPreferencesDelegate.DataName.TOKENT) == null ?
                            "" : (String) SharedPreferencesBox.touch().take(SharedPreferencesDelegate.DataName.TOKENT);
                    // The token endpoint gets TokenHelper.getAuth() instead of the stored bearer
                    // token, so the request that obtains a token does not carry the stored one.
                    String auth = isOAuthCall ? TokenHelper.getAuth() : "Bearer " + token;
                    request = originalRequest.newBuilder()
                            .addHeader("Authorization", auth)
                            .addHeader("Content-Type", "application/json")
                            .build();
                } else {
                    request = originalRequest.newBuilder()
                            .addHeader("Content-Type", "application/json")
                            .build();
                }

                // proceed sends the rebuilt request down the chain, and its response is returned
                // unchanged.
                return chain.proceed(request);
            }
        };
    }

    public static Interceptor getHeaderInterceptorDownload() {
        return chain -> {

            Request originalRequest = chain.request();
            Request request = originalRequest.newBuilder()
                    .addHeader("Host", "<calculated when request is sent>")
                    .build();
            return chain.proceed(request);
        };
    }
}
