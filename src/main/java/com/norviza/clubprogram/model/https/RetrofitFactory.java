/*
 * Lazily builds one shared Retrofit over one shared OkHttpClient and hands out RetrofitService
 * proxies made from it. Both builders run at most once under the class lock, so every request
 * shares this base URL, JSON conversion, RxJava 2 adapter, timeouts and logging.
 */
package com.norviza.clubprogram.model.https;

import android.util.Log;

import com.google.gson.GsonBuilder;
import com.norviza.clubprogram.model.https.api.RetrofitService;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit链接网络
 */
public class RetrofitFactory {

    private static Retrofit sRetrofit;
    private static OkHttpClient sOkHttpClient;
    /**
     * 创建网络请求实例
     */
    public static RetrofitService createRequest() {
        // Creates a new proxy on each call, but every proxy shares the one Retrofit and client.
        return getRetrofit().create(RetrofitService.class);
    }

    /**
     * 获取Retrofit实例
     */
    public synchronized static Retrofit getRetrofit() {
        if (sRetrofit == null) {
            // The base URL comes from the club.api.base system property when it is set. Retrofit
            // rejects a base URL whose path does not end in a slash. Lenient Gson also accepts
            // slightly malformed JSON.
            sRetrofit = new Retrofit.Builder().baseUrl(System.getProperty("club.api.base", "https://api.clubapp.example/club/v1/"))
                    .client(getOkHttpClient())
                    .addConverterFactory(GsonConverterFactory.create(new GsonBuilder().setLenient().create()))
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
        }
        return sRetrofit;
    }

    /**
     * 获取OkHttpClient实例
     */
    private synchronized static OkHttpClient getOkHttpClient() {
        // Both getters are static synchronized, so they lock the same class object, and the nested
        // call from getRetrofit re-enters that lock.
        if (sOkHttpClient == null) {
            HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
                @Override
                public void log(String s) {
                    Log.i("RetrofitLog", "retrofitBack = " + s);
                }
            });
            // Request and response bodies carry passwords, codes and ID numbers, so only request lines are logged
            interceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);
            sOkHttpClient = new OkHttpClient.Builder()
                    .connectTimeout(100, TimeUnit.SECONDS)
                    .readTimeout(100, TimeUnit.SECONDS)
                    .writeTimeout(100, TimeUnit.SECONDS)
                    .addInterceptor(interceptor)
                    .build();
        }
        return sOkHttpClient;
    }

}
