package app.util;

import com.norviza.clubprogram.application.MyApplication;

import java.io.File;

import constant.Constants;
import videocache.VideoCacheServer;

/**
 * 视频缓存
 */
public class VideoCacheFactory {

    private static VideoCacheServer videoCache;

    /**
     * Built on the first call and reused afterwards. The cap is 1024*1024*1024 bytes, which is 1
     * GiB.
     */
    public static VideoCacheServer getVideoCache() {
        if (videoCache == null) {
            videoCache = new VideoCacheServer.Builder(MyApplication.getInstance().getApplicationContext())
                    .cacheDirectory(new File(FileUtils.getCacheDir(MyApplication.getInstance().getApplicationContext(), Constants.VIDEO_CACHE_DIR)))
                    .maxCacheSize(1024 * 1024 * 1024)
                    .fileNameGenerator(new UrlSegmentExtractor())
                    .build();
        }
        return videoCache;
    }
}
