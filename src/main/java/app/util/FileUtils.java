/*
 * Resolves named folders under the app-specific files directory, preferring external storage and
 * falling back to internal, and creates them on first use; the seven other folder getters return
 * the same path. Bitmaps are saved as JPEG through writeJpeg, into the "image" folder or a
 * caller-named one. Text is read from assets or the file system. Log files are handed to
 * UploadManager one at a time.
 */
package app.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.norviza.clubprogram.application.MyApplication;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 文件与目录工具
 * 所有目录都在应用自己的存储目录下（有外部存储时用外部的），按名字分子目录，不存在时创建。
 */
public class FileUtils {

    /**
     * 获取应用存储目录下名为 name 的子目录路径
     */
    public static String getDirPath(Context context, String name) {
        File base = context.getExternalFilesDir(null);
        // getExternalFilesDir returns null when shared storage is unavailable, so the internal
        // files directory is used instead.
        if (base == null) {
            base = context.getFilesDir();
        }
        File dir = new File(base, name);
        if (!dir.exists()) {
            // The mkdirs result is not checked; the path is returned even if creation failed.
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }

    /**
     * These seven wrappers only forward to getDirPath; despite names like getCacheDir, none of
     * them uses a cache directory.
     */
    public static String getDir(Context context, String name) {
        return getDirPath(context, name);
    }

    public static String getDirectory(Context context, String name) {
        return getDirPath(context, name);
    }

    public static String getAppDir(Context context, String name) {
        return getDirPath(context, name);
    }

    public static String getFolderPath(Context context, String name) {
        return getDirPath(context, name);
    }

    public static String getFilesDir(Context context, String name) {
        return getDirPath(context, name);
    }

    public static String getCacheDir(Context context, String name) {
        return getDirPath(context, name);
    }

    public static String getDiskDir(Context context, String name) {
        return getDirPath(context, name);
    }

    /**
     * 读取图片文件，失败时返回 null
     */
    public static Bitmap decodeBitmap(String path) {
        return BitmapFactory.decodeFile(path);
    }

    /**
     * 把图片按 quality 压缩成 jpg 存到图片目录，返回文件路径，失败返回 null
     */
    public static String saveBitmap(Context context, Bitmap bitmap, String fileName, int quality) {
        if (bitmap == null) {
            return null;
        }
        // fileName is used as given, so saving twice under one name overwrites the earlier file.
        return writeJpeg(new File(getDirPath(context, "image"), fileName), bitmap, quality);
    }

    /**
     * 拍照的图片存到 dirName 目录下，以时间命名，返回路径
     */
    public static String saveBitmap(Context context, String dirName, Bitmap bitmap) {
        // The file name is "picture_" followed by the current time in milliseconds; quality 100 is
        // the highest JPEG setting.
        return writeJpeg(new File(getDirPath(context, dirName), "picture_" + System.currentTimeMillis() + ".jpg"), bitmap, 100);
    }

    /**
     * 把图片按 quality 压缩成 jpg 写到 file，返回文件路径，失败返回 null
     */
    private static String writeJpeg(File file, Bitmap bitmap, int quality) {
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            // compress returns false when encoding fails, and null is returned; the finally block
            // still closes the stream.
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out)) {
                return null;
            }
            out.flush();
            return file.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    public static boolean deleteFile(String path) {
        if (path == null) {
            return false;
        }
        File file = new File(path);
        // Returns false both for a missing file and for a failed delete, so callers cannot tell
        // the two apart.
        return file.exists() && file.delete();
    }

    /**
     * Same as the four-argument saveBitmap: the image folder, the given name and quality.
     */
    public static String saveCameraBitmap(Context context, Bitmap bitmap, String fileName, int quality) {
        return saveBitmap(context, bitmap, fileName, quality);
    }

    /**
     * 图片路径，带 file:// 前缀时去掉
     */
    public static String getImagePath(String path) {
        if (path != null && path.startsWith("file://")) {
            return path.substring("file://".length());
        }
        return path;
    }

    /**
     * 读取图片并按 quality 压缩保存，返回新文件路径
     */
    public static String compress(Context context, String path, String fileName, int quality) {
        // A path that cannot be decoded gives a null bitmap, which saveBitmap turns into a null
        // result.
        return saveBitmap(context, decodeBitmap(path), fileName, quality);
    }

    /**
     * 读取文本：先找 assets，再找本地文件，都没有时返回 null
     */
    public static String readString(Context context, String path) {
        InputStream in = null;
        try {
            try {
                in = context.getAssets().open(path);
            } catch (IOException e) {
                // Any failure to open the asset, not only a missing one, falls through to trying
                // path as a file.
                File file = new File(path);
                if (!file.exists()) {
                    return null;
                }
                in = new FileInputStream(file);
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            // Bytes are decoded as UTF-8 only after the whole stream is read, so multi-byte
            // characters split across buffers stay intact.
            return out.toString("UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /**
     * 上传日志目录里的日志文件
     */
    public static void uploadLog() {
        File[] files = new File(getDirPath(MyApplication.getInstance(), "log")).listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isFile()) {
                // The upload result is not awaited or checked here, and the files are left in
                // place.
                UploadManager.getInstance().upload("log", file.getAbsolutePath(), 0, null);
            }
        }
    }
}
