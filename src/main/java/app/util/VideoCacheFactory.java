/*
 * Lazily builds one HttpProxyCacheServer for the app. It caches video under the app's video cache
 * directory with a 1 GiB limit (1024*1024*1024 bytes) and names files through UrlSegmentExtractor.
 */
package app.util;

import com.norviza.clubprogram.application.MyApplication;

import java.io.File;

import com.norviza.clubprogram.application.Constants;
import com.danikula.videocache.HttpProxyCacheServer;

/**
 * 视频缓存
 */
public class VideoCacheFactory {

    private static HttpProxyCacheServer videoCache;

    public static HttpProxyCacheServer getVideoCache() {
        // The application instance must already exist, since its context is used to build the
        // server on first use.
        if (videoCache == null) {
            videoCache = new HttpProxyCacheServer.Builder(MyApplication.getInstance().getApplicationContext())
                    .cacheDirectory(new File(FileUtils.getCacheDir(MyApplication.getInstance().getApplicationContext(), Constants.VIDEO_CACHE_DIR)))
                    .maxCacheSize(1024 * 1024 * 1024)
                    .fileNameGenerator(new UrlSegmentExtractor())
                    .build();
        }
        return videoCache;
    }
}
