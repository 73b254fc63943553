/*
 * Classifies MIME type strings by prefix. Anything starting with video counts as video, images are
 * supported except types ending in gif, and null is never video or supported.
 */
package com.norviza.clubprogram.utils.pictureselector;

/**
 * 选中文件的类型判断（按 mimeType）
 */
public class MimeTypeUtils {

    public static boolean isVideo(String mimeType) {
        return mimeType != null && mimeType.startsWith("video");
    }

    public static boolean isVideoType(String mimeType) {
        return isVideo(mimeType);
    }

    /**
     * 支持图片和视频，gif 除外
     */
    public static boolean isSupported(String mimeType) {
        if (mimeType == null) {
            return false;
        }
        // For example, image/jpeg and video/mp4 are supported, while image/gif and audio/mpeg are
        // not.
        return mimeType.startsWith("video") || (mimeType.startsWith("image") && !mimeType.endsWith("gif"));
    }

    public static boolean isUnsupportedType(String mimeType) {
        return !isSupported(mimeType);
    }
}
