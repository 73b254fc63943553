// Stand-in for AndroidVideoCache (com.danikula.videocache), not served by any registry:
// runs no local proxy. getProxyUrl answers the cached file's URI when the cache directory already
// holds the URL's file (named by the FileNameGenerator), else the original URL, so players
// stream from the source.
package com.danikula.videocache;

import android.content.Context;
import android.net.Uri;

import com.danikula.videocache.file.FileNameGenerator;

import java.io.File;

public class HttpProxyCacheServer {

    private final File cacheRoot;
    private final FileNameGenerator fileNameGenerator;
    private final long maxCacheSize;

    private HttpProxyCacheServer(Builder builder) {
        this.cacheRoot = builder.cacheRoot;
        this.fileNameGenerator = builder.fileNameGenerator;
        this.maxCacheSize = builder.maxCacheSize;
    }

    public String getProxyUrl(String url) {
        if (url == null || cacheRoot == null) {
            return url;
        }
        File cached = new File(cacheRoot, fileNameGenerator.generate(url));
        return cached.isFile() && cached.length() <= maxCacheSize ? Uri.fromFile(cached).toString() : url;
    }

    public static final class Builder {
        private File cacheRoot;
        private FileNameGenerator fileNameGenerator = url -> Integer.toHexString(url.hashCode());
        private long maxCacheSize = 512 * 1024 * 1024;

        public Builder(Context context) {
            this.cacheRoot = new File(context.getCacheDir(), "video-cache");
        }

        public Builder cacheDirectory(File file) {
            this.cacheRoot = file;
            return this;
        }

        public Builder fileNameGenerator(FileNameGenerator fileNameGenerator) {
            this.fileNameGenerator = fileNameGenerator;
            return this;
        }

        public Builder maxCacheSize(long maxSize) {
            this.maxCacheSize = maxSize;
            return this;
        }

        public HttpProxyCacheServer build() {
            return new HttpProxyCacheServer(this);
        }
    }
}
