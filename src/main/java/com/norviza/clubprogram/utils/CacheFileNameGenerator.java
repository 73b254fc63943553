/*
 * Names video-cache files after the last path segment of the URL, and falls back to the whole URL
 * when it has no path segments.
 */
package com.norviza.clubprogram.utils;

import android.net.Uri;

import com.danikula.videocache.file.FileNameGenerator;

import java.util.List;

public class CacheFileNameGenerator implements FileNameGenerator {

    private static final String TAG = "CacheFileNameGenerator";

    @Override
    public String generate(String url) {
        // 只取了url中的最后一部分作为文件名
        List<String> pathSegments = Uri.parse(url).getPathSegments();
        // For example, a path ending in /v/clip.mp4 gives clip.mp4; the host and query play no
        // part in the name.
        if (pathSegments != null && pathSegments.size() > 0) {
            String fileName = pathSegments.get(pathSegments.size() - 1);
            return fileName;
        }
        return url;
    }
}
