/*
 * Lazily builds one Retrofit UploadApi and caches it for all uploads, with RxJava2 Observable
 * return types and Gson conversion.
 */
package app.upload;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitClient {

    private static UploadApi apiService;

    public static UploadApi getApiService() {
        if (apiService == null) {
            // Writes may run for up to 120 seconds, far longer than the 15-second connect and read
            // limits.
            OkHttpClient okHttpClient = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(15, TimeUnit.SECONDS)
                    .writeTimeout(120, TimeUnit.SECONDS)
                    .build();

            // The base URL comes from a system property with a fallback; the @Url argument on each
            // call replaces it.
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(System.getProperty("club.upload.base", "https://api.yourdomain.com/")) // 会被 @Url 覆盖
                    .client(okHttpClient)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();

            apiService = retrofit.create(UploadApi.class);
        }
        return apiService;
    }
}
