/*
 * Picks the runtime permissions for reading media. Newer API levels get separate video and image
 * permissions, and older ones get the single external-storage read permission.
 */
package app.common;

import android.Manifest;
import android.os.Build;

public class PermissionUtils {

    /**
     * 读取媒体存储的权限
     */
    public static String[] getMediaPermissions() {
        // S_V2 is API 32, so this branch covers API 33 and up.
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

}
