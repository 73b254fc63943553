/*
 * Measures and clears the app's internal and external cache directories, walking each tree
 * recursively; getCacheSize turns the byte total into a short K, M or G string.
 */
package app.util;

import android.content.Context;

import java.io.File;
import java.util.Locale;

/**
 * 应用缓存目录的大小统计和清理（内部和外部缓存目录）
 */
public class CacheUtils {

    /**
     * 缓存大小，如 "0K"、"12.30M"、"1.05G"
     */
    public static String getCacheSize(Context context) throws Exception {
        long size = getFolderSize(context.getCacheDir()) + getFolderSize(context.getExternalCacheDir());
        double kb = size / 1024.0;
        // Under 1024 bytes reports "0K". For example, 1536 bytes is 1.5 KB and formats as "1.50K",
        // and 5242880 bytes gives 5 MB, "5.00M".
        if (kb < 1) {
            return "0K";
        }
        double mb = kb / 1024.0;
        if (mb < 1) {
            return String.format(Locale.CHINA, "%.2fK", kb);
        }
        double gb = mb / 1024.0;
        if (gb < 1) {
            return String.format(Locale.CHINA, "%.2fM", mb);
        }
        return String.format(Locale.CHINA, "%.2fG", gb);
    }

    public static void clearCache(Context context) {
        deleteContents(context.getCacheDir());
        deleteContents(context.getExternalCacheDir());
    }

    private static long getFolderSize(File file) {
        // getExternalCacheDir can return null when external storage is unavailable; that counts as
        // zero.
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getFolderSize(child);
            }
        }
        return size;
    }

    private static void deleteContents(File dir) {
        if (dir == null || !dir.isDirectory()) {
            return;
        }
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        // Subdirectories are emptied first because File.delete fails on a non-empty folder; the
        // two top cache directories themselves are kept.
        for (File child : children) {
            if (child.isDirectory()) {
                deleteContents(child);
            }
            child.delete();
        }
    }
}
