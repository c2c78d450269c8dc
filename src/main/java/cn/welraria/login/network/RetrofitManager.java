/*
 * Builds two Retrofit clients for one base URL, read from the aifs.server system property with a
 * fixed default, and both convert JSON with Gson. One uses the default HTTP client. The other uses
 * an OkHttp client whose interceptor adds a bearer token from shared preferences to each request.
 * A single instance is created eagerly when the class loads.
 */
package cn.welraria.login.network;

import cn.welraria.common.SharedPreferences.SharedPreferencesBox;
import cn.welraria.common.SharedPreferences.SharedPreferencesDelegate;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitManager {
    private final Retrofit mRetrofit;
    private final Retrofit mRetrofitWithToken;

    private Interceptor mHeaderInterceptor = new Interceptor() {
        @Override
        public Response intercept(Chain chain) throws IOException {
            // The token is read on every request, not once at construction, so a token saved after
            // login reaches later calls without rebuilding the client.
            String token = SharedPreferencesBox.touch().take(SharedPreferencesDelegate.DataName
                    .TOKENT);
            Request request = chain.request()
                    .newBuilder()
                    .addHeader("Authorization", "Bearer " + token)
                    .addHeader("Content-Type", "application/json")
                    .build();
            return chain.proceed(request);
        }
    };

    private RetrofitManager() {
        mRetrofit = new Retrofit.Builder()
                .baseUrl(System.getProperty("aifs.server", "https://api.backend.example") + "/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        // The interceptor field is already set here, because instance field initialisers run
        // before the constructor body.
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(mHeaderInterceptor)
                .build();
        mRetrofitWithToken = new Retrofit.Builder()
                .baseUrl(System.getProperty("aifs.server", "https://api.backend.example") + "/")
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .build();

    }

    private static final RetrofitManager ourInstance = new RetrofitManager();

    public static RetrofitManager getInstance() {
        return ourInstance;
    }

    public Retrofit getRetrofit() {
        return mRetrofit;
    }

    public Retrofit getRetrofitWithToken() {
        return mRetrofitWithToken;
    }
}
