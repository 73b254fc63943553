package media.proxy;

import android.content.Context;

import java.io.File;
import java.util.Map;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * Point of access to proxy cache for media.
 *
 */
public interface ProxyCache {

    /**
     * The URL path is the key used to check for, start and serve a cache entry.
     */
    boolean hasCache(Context appContext, File cacheDir, String videoUrlPath);
    void startCache(Context appContext, File cacheDir, String videoUrlPath) ;
    void setDataSource(Context appContext, IMediaPlayer player, String videoUrlPath, Map<String, String> headers, File cacheDir);
    boolean isCaching();
    void setCacheListener(CacheListener listener);
    void release();

    /**
     * Receives cache progress for one URL as a percentage, together with the file backing the
     * cache.
     */
    interface CacheListener {
        /**
         * Update cache process and notify app
         *
         * @param cacheFile        Source file used by cache.
         * @param url              Url of cached media.
         * @param percentsAvailable cached percentage
         */
        void onCacheAvailable(File cacheFile, String url, int percentsAvailable);
    }

}
