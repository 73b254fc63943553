/*
 * Builds the runtime permission arrays for camera, microphone, call and media access, choosing the
 * storage and media sets by SDK level. Each call returns a new array. The alias methods only
 * forward to four of the base methods.
 */
package app.util;

import android.Manifest;
import android.os.Build;

/**
 * 权限转换
 */
public class PermissionUtils {

    /**
     * 获取相机权限
     */
    public static String[] getCameraPermissions() {
        return new String[]{Manifest.permission.CAMERA};
    }

    /**
     * 录音权限
     */
    public static String[] getAudioPermissions() {
        return new String[]{Manifest.permission.RECORD_AUDIO};
    }

    /**
     * 获取本地存储权限权限
     */
    public static String[] getStoragePermissions() {
        // Greater than S_V2 means API 33 and above, where the two READ_MEDIA permissions take the
        // place of READ_EXTERNAL_STORAGE; they cover images and video, not audio.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.S_V2) {
            return new String[]{Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_IMAGES};
        }
        return new String[]{Manifest.permission.READ_EXTERNAL_STORAGE};
    }

    /**
     * 获取电话权限
     */
    public static String[] getCallPermissions() {
        // The call set is camera plus microphone, which the video aliases below also return.
        return new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};
    }

    /**
     * 读取媒体存储的权限
     */
    public static String[] getMediaPermissions() {
        // Returns the same sets as getStoragePermissions for each SDK level.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.S_V2) {
            // Android 13 及以上
            return new String[]{
                    Manifest.permission.READ_MEDIA_VIDEO,
                    Manifest.permission.READ_MEDIA_IMAGES
            };
        } else {
            // Android 12 及以下
            return new String[]{
                    Manifest.permission.READ_EXTERNAL_STORAGE
            };
        }
    }

    public static String[] mediaPermissions() {
        return getMediaPermissions();
    }

    public static String[] getReadMediaPermissions() {
        return getMediaPermissions();
    }

    public static String[] cameraPermissions() {
        return getCameraPermissions();
    }

    public static String[] microphonePermissions() {
        return getAudioPermissions();
    }

    public static String[] recordAudioPermissions() {
        return getAudioPermissions();
    }

    public static String[] getRecordPermissions() {
        return getAudioPermissions();
    }

    public static String[] getRecordAudioPermissions() {
        return getAudioPermissions();
    }

    public static String[] getVoiceRxPermissions() {
        return getAudioPermissions();
    }

    /**
     * The video aliases get camera and microphone, while the record and voice aliases get the
     * microphone alone.
     */
    public static String[] videoPermissions() {
        return getCallPermissions();
    }

    public static String[] getVideoRxPermissions() {
        return getCallPermissions();
    }

    public static String[] recordPermissions() {
        return getAudioPermissions();
    }
}
