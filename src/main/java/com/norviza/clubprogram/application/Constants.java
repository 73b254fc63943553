/*
 * Global constants: the OSS endpoint, bucket and keys, the image URL prefix, the video cache
 * folder name and SharedPreferences keys. The endpoint is read once at class load from the
 * club.oss.endpoint system property and falls back to the built-in default.
 */
package com.norviza.clubprogram.application;

/**
 * 全局常量。OSS 配置在 VersionData 里没有下发时使用这里的值。
 */
public class Constants {
    // 阿里云OSS（占位值，真实值由服务端 VersionData 下发）
    public static final String endpoint = System.getProperty("club.oss.endpoint", "https://oss.media.example");
    public static final String bucketName = "clubapp-media";
    public static final String AccessKeyId = "YOUR_ACCESS_KEY_ID";
    public static final String AccessKeySecret = "YOUR_ACCESS_KEY_SECRET";
    // 图片地址前缀
    public static final String PATH_DATA = "http://clubapp-media.media.example/";
    // 视频缓存目录
    public static final String VIDEO_CACHE_DIR = "video-cache";
    // SharedPreferences 键
    public static final String DEVICEIDTYPE1 = "deviceIdType1";
    public static final String PAYORDERNO = "payOrderNo";
}
