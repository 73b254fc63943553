/*
 * Derives a MIME type from a path or URL. It takes the lowercase extension of the last path
 * segment and maps it through the platform MIME table, after checking two overrides first.
 */
package app.util;

import android.text.TextUtils;
import android.webkit.MimeTypeMap;

public class MimeUtils {
    /**
     * 获得文件后缀
     */
    public static String getFileExtension(String path) {
        // path must not be null, because toLowerCase runs before the emptiness check.
        String filename = path.toLowerCase();
        if (!TextUtils.isEmpty(filename)) {
            // The fragment is cut before the query. "a/b.JS?x=1#y" becomes "a/b.js?x=1", then
            // "a/b.js", then "b.js", and yields "js"; a '#' or '?' at index 0 is left in place.
            int index = filename.lastIndexOf('#');
            if (index > 0) {
                filename = filename.substring(0, index);
            }
            index = filename.lastIndexOf('?');
            if (index > 0) {
                filename = filename.substring(0, index);
            }
            int sep = filename.lastIndexOf('/');
            if (sep >= 0) {
                filename = filename.substring(sep + 1);
            }
            if (!filename.isEmpty()) {
                int dot = filename.lastIndexOf('.');
                if (dot >= 0) {
                    return filename.substring(dot + 1);
                }
            }
        }
        return "";
    }

    /**
     * 获取mimetype类型
     */
    public static String getMimeType(String path) {
        String mimeType = null;
        String extension = getFileExtension(path);
        if (extension.contains("wasm")) {
            mimeType = "application/wasm";
        } else if (path.contains("data") || path.contains("bundle")) {
            mimeType = "application/octet-stream";
        } else {
            // Returns null when the platform table has no entry for the extension.
            mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        }
        return mimeType;
    }
}
