/*
 * Lazily creates one shared HttpProxyCacheServer for audio that caches into an "audio-cache"
 * directory from FileUtils.getCacheDir. The method is synchronized so concurrent first calls still
 * build only one server.
 */
package com.norviza.clubprogram.utils;

import com.danikula.videocache.HttpProxyCacheServer;
import com.norviza.clubprogram.application.MyApplication;

import java.io.File;

import app.util.FileUtils;

/**
 * 语音边下边播的本地代理，缓存在单独的目录里
 */
public class HttpProxyCacheUtil {
    private static HttpProxyCacheServer audioProxy;

    public static synchronized HttpProxyCacheServer getAudioProxy() {
        if (audioProxy == null) {
            audioProxy = new HttpProxyCacheServer.Builder(MyApplication.getInstance().getApplicationContext())
                    .cacheDirectory(new File(FileUtils.getCacheDir(MyApplication.getInstance().getApplicationContext(), "audio-cache")))
                    .build();
        }
        return audioProxy;
    }
}
