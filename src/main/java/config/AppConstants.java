package config;

/**
 * 应用内目录名等常量，目录由 FileUtils 建在应用存储目录下
 */
public class AppConstants {
    // 录音文件目录
    public static final String AUDIO_DIR = "audio";
    public static final String audioDir = AUDIO_DIR;
    // 语音搭讪文件目录
    public static final String VOICE_DIR = "voice";
    // 媒体文件目录
    public static final String MEDIA_DIR = "media";
    // 缓存目录（SVGA 网络缓存）
    public static final String CACHE_DIR = "cache";
}
