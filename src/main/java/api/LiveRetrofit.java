/*
 * Builds the Retrofit service that the live-module API classes use, and keeps it for the life of
 * the process. It takes its base URL from the main app's Retrofit and uses 30-second connect, read
 * and write timeouts, lenient Gson parsing and RxJava2 call adapters. An interceptor adds the
 * logged-in user's token header to each request.
 */
package api;

import com.google.gson.GsonBuilder;
import com.norviza.clubprogram.application.MyApplication;
import com.norviza.clubprogram.entiy.login.UserInfo;
import com.norviza.clubprogram.model.https.RetrofitFactory;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 直播模块的接口实例，和主程序用同一个服务地址；每个请求在 token 头里带上当前登录用户的 token
 */
public final class LiveRetrofit {
    private static LiveService service;

    private LiveRetrofit() {
    }

    /**
     * Synchronized so that concurrent first callers build only one client; every later call
     * returns the cached service.
     */
    public static synchronized LiveService getService() {
        if (service == null) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(30, TimeUnit.SECONDS)
                    .addInterceptor(chain -> {
                        Request.Builder builder = chain.request().newBuilder();
                        // The token is read per request, not when the client is built, so a login
                        // or logout after creation still changes the header.
                        String token = currentToken();
                        // With no application, no user or an empty token, the request is sent
                        // without the header.
                        if (token != null && !token.isEmpty()) {
                            builder.header("token", token);
                        }
                        return chain.proceed(builder.build());
                    })
                    .build();
            // The base URL is copied once from the main Retrofit, and the cached service keeps
            // that value afterwards.
            service = new Retrofit.Builder()
                    .baseUrl(RetrofitFactory.getRetrofit().baseUrl())
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create(new GsonBuilder().setLenient().create()))
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(LiveService.class);
        }
        return service;
    }

    private static String currentToken() {
        MyApplication app = MyApplication.getInstance();
        UserInfo user = app == null ? null : app.getUserInfo();
        return user == null ? null : user.getToken();
    }
}
