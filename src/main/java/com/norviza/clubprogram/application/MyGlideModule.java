/*
 * Gives Glide an OkHttp client when Glide asks this module to register components. The client is
 * built with two 15-second settings and wrapped in OkHttpGlideLoader's factory, which is passed to
 * the registry with the GlideImageUrl model class and InputStream as the data class.
 */
package com.norviza.clubprogram.application;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;

import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import glidemodule.BaseGlideModule;

import imageload.GlideImageUrl;
import imageload.OkHttpGlideLoader;

import okhttp3.OkHttpClient;

public class MyGlideModule extends BaseGlideModule {

    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
        // 图片请求改走带 15 秒超时的 OkHttp
        OkHttpClient.Builder builder1 = new OkHttpClient.Builder();
        OkHttpClient client = builder1.d(15, TimeUnit.SECONDS)
                .k(15, TimeUnit.SECONDS)
                .b();
        registry.p(GlideImageUrl.class, InputStream.class, new OkHttpGlideLoader.OkHttpGlideFactory(client));
    }
}
