/*
 * Downloads, verifies, unpacks and checks the local copy of a game package, kept under the app's
 * "game" cache directory in a folder named after the game id. downloadGame saves the zip into a
 * subfolder named after the version code. When the download completes, installGamePackage checks
 * the zip's MD5, extracts it into that same subfolder, writes the version code to a "version" file
 * in the game folder, and passes the path of index.html to the callback. getGameStatus later
 * compares that file with the expected version code. clearGameCache removes the whole game folder.
 * Every method is static, and the status constants are the only shared fields.
 */
package app.util;

import android.content.Context;
import android.text.TextUtils;

import com.norviza.clubprogram.entiy.GameDetailData;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.util.FileDownloadUtils;

/**
 * 游戏本地缓存管理
 */
public class GameCacheManager {

    // 游戏状态，1：就绪，2：未下载，3：版本过期，4：没有版本信息
    public static int STATUS_READY = 1;
    public static int STATUS_NOT_DOWNLOADED = 2;
    public static int STATUS_OUTDATED = 3;
    public static int STATUS_NO_VERSION = 4;

    /**
     * 清除游戏缓存
     */
    public static void clearGameCache(Context context, GameDetailData gameData) {
        // Removes the game folder and everything under it, including every versioned subfolder and
        // the version file; the deletion result is ignored.
        String gameFileCachePath = FileUtils.getCacheDir(context, "game") + "/" + gameData.getGameId();
        deleteDirectory(gameFileCachePath);
    }

    /**
     * 下载游戏
     */
    public static void downloadGame(Context context, GameDetailData gameData, InstallCallback callback) {
        // The download library is set up with the context before a task is created from it.
        FileDownloader.setup(context);
        String gameFileCachePath = FileUtils.getCacheDir(context, "game") + "/" + gameData.getGameId();
        // For version code 12 the zip is saved as <game folder>/12/game.zip, the same folder it is
        // later extracted into.
        String versionedPackageFilePath = gameFileCachePath + "/" + gameData.getVersionCode() + "/game.zip";
        FileDownloader.getImpl().create(gameData.getPackageUrl())
                .setPath(versionedPackageFilePath)
                .setListener(new FileDownloadListener() {
                    // The warn, paused, pending and progress events are ignored, so the caller
                    // learns only of final success or failure.
                    @Override
                    protected void warn(BaseDownloadTask task) {

                    }

                    @Override
                    protected void completed(BaseDownloadTask task) {
                        installGamePackage(context, task.getPath(), gameData, callback);
                    }

                    @Override
                    protected void error(BaseDownloadTask task, Throwable e) {
                        // This path calls the callback without a null check, so downloadGame needs
                        // a non-null callback.
                        callback.onFailure();
                    }

                    @Override
                    protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {

                    }

                    @Override
                    protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {

                    }

                    @Override
                    protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {

                    }
                })
                .setAutoRetryTimes(3)
                .start();
    }

    /**
     * 安装。解压、保存版本信息
     */
    private static void installGamePackage(Context context, String packageFilePath, GameDetailData gameData, InstallCallback callback) {
        String gameFileCachePath = FileUtils.getCacheDir(context, "game") + "/" + gameData.getGameId();
        // 验证文件完整性
        if (!isPackageValid(packageFilePath, gameData.getPackageMd5())) {
            // 文件不完整
            if (callback != null) {
                callback.onFailure();
            }
            return;
        }
        // A package that passes the check is still neither extracted nor recorded when no callback
        // is given.
        if (callback == null) {
            return;
        }
        // 保存游戏包
        String versionedGameFileCachePath = gameFileCachePath + "/" + gameData.getVersionCode();
        try {
            // Extraction writes beside game.zip in the versioned folder, so the zip stays next to
            // the extracted files.
            unzipPackage(packageFilePath, versionedGameFileCachePath);
        } catch (IOException e) {
            // 解压出错
            callback.onFailure();
            return;
        }
        // 写入版本码
        boolean saveRet = writeTextFile(gameFileCachePath + "/version", gameData.getVersionCode() + "");
        if (saveRet) {
            // 成功
            callback.onSuccess(versionedGameFileCachePath + "/index.html");
        } else {
            // 写入版本号失败
            callback.onFailure();
        }
    }

    /**
     * 验证游戏包，校验失败时删除游戏包及其临时文件
     */
    private static boolean isPackageValid(String packageFilePath, String expectMD5) {
        File packageFile = new File(packageFilePath);
        // A missing file returns false without deleting anything.
        if (packageFile.exists()) {
            try {
                String md5 = com.cretin.www.cretinautoupdatelibrary.utils.Md5Utils.getFileMD5(packageFile);
                // Both hashes are lowercased before comparing. A null expectMD5 throws inside the
                // try; the exception is caught and yields false without deleting the file.
                if (!TextUtils.isEmpty(md5) && md5.toLowerCase().equals(expectMD5.toLowerCase())) {
                    return true;
                } else {
                    com.cretin.www.cretinautoupdatelibrary.utils.AppUtils.deleteFile(packageFilePath);
                    // Removes both the package and the download library's temporary file for the
                    // same path.
                    com.cretin.www.cretinautoupdatelibrary.utils.AppUtils.deleteFile(FileDownloadUtils.getTempPath(packageFilePath));
                }
            } catch (Exception e) {
                // 本地文件有问题
            }
        }
        return false;
    }

    /**
     * 游戏缓存结果回调
     */
    public interface InstallCallback {
        // 成功
        void onSuccess(String entryHTMLFilePath);

        // 失败
        void onFailure();
    }

    /**
     * 游戏缓存情况
     */
    public static int getGameStatus(Context context, GameDetailData gameData) {
        // 本地没有
        String gameFileCachePath = FileUtils.getCacheDir(context, "game") + "/" + gameData.getGameId();
        // Checks run from coarsest to finest: missing folder, then missing version file, then a
        // stored code that differs.
        File gameDir = new File(gameFileCachePath);
        if (!gameDir.exists()) {
            return STATUS_NOT_DOWNLOADED;
        }
        // 本地有，但是没有version信息
        String versionFilePath = gameFileCachePath + "/version";
        File versionFile = new File(versionFilePath);
        if (!versionFile.exists()) {
            return STATUS_NO_VERSION;
        }
        String localVersion = readTextFile(versionFilePath);
        // The stored text must equal the decimal version code exactly, so a trailing newline or a
        // file that cannot be read counts as outdated.
        if (!String.valueOf(gameData.getVersionCode()).equals(localVersion)) {
            return STATUS_OUTDATED;
        }

        // 上述条件都不满足
        return STATUS_READY;
    }

    /**
     * 读取文本文件内容
     */
    private static String readTextFile(String packageFilePath) {
        File file = new File(packageFilePath);
        try {
            FileInputStream in = new FileInputStream(file);
            // 按可读字节数分配缓冲区，一次性读完
            InputStreamReader inputStreamReader = new InputStreamReader(in, "UTF-8");
            // The buffer is sized from the bytes available and filled by one read; the version
            // file holds only ASCII characters, where bytes and chars correspond one to one.
            int size = in.available();
            char[] buffer = new char[size];
            inputStreamReader.read(buffer);
            inputStreamReader.close();
            in.close();
            return new String(buffer);
        } catch (IOException e) {
        }
        // Any read failure returns an empty string instead of throwing.
        return "";
    }

    /**
     * 写入文本文件
     */
    private static boolean writeTextFile(String filePath, String content) {
        try {
            File file = new File(filePath);
            if (!file.exists()) {
                // The parent game folder already exists here, because the package was stored in
                // one of its subfolders.
                file.createNewFile();
            }

            FileOutputStream os = new FileOutputStream(filePath);
            // Opening the stream truncates old content, so the previous version code is replaced;
            // getBytes uses the platform default charset.
            os.write(content.getBytes());
            os.flush();
            os.close();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Any exception while creating or writing the file returns false.
        return false;
    }

    /**
     * 解压游戏包
     */
    private static void unzipPackage(String packageFilePath, String newDirPath) throws IOException {
        // Entries are extracted in archive order, and each resolved path is checked before
        // anything is written for that entry.
        ZipFile zipFile = new ZipFile(packageFilePath);
        try {
            Enumeration zipEnum = zipFile.entries();
            ZipEntry entry = null;
            while (zipEnum.hasMoreElements()) {
                entry = (ZipEntry) zipEnum.nextElement();
                String entryName = entry.getName();
                entryName = newDirPath + "/" + entryName;
                // The canonical-path check rejects entries such as "../x" that resolve outside
                // newDirPath. The whole extraction then fails with IOException, and files already
                // written stay in place.
                if (!isInsideDir(newDirPath, entryName)) {
                    zipFile.close();
                    throw new IOException("Zip entry is outside of the target dir: " + entry.getName());
                }
                if (entry.isDirectory()) {
                    File unzipFile = new File(entryName);
                    if (!unzipFile.exists()) {
                        unzipFile.mkdirs();
                    }
                } else {
                    // 文件是否存在\创建
                    String subDirectoryUrl = entryName.substring(0, entryName.lastIndexOf("/"));
                    File subDirectoryFile = new File(subDirectoryUrl);
                    if (!subDirectoryFile.exists()) {
                        subDirectoryFile.mkdirs();
                    }
                    // 解压文件
                    BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(newDirPath + "/" + entry.getName()));
                    try {
                        InputStream in = zipFile.getInputStream(entry);
                        BufferedInputStream bis = new BufferedInputStream(in);
                        int c;
                        // Copies in 1 KB chunks until read returns -1; the output stream is closed
                        // even if copying throws.
                        byte[] buf = new byte[1024];
                        c = bis.read(buf);
                        while (c != -1) {
                            bos.write(buf, 0, c);
                            c = bis.read(buf);
                        }
                    } finally {
                        bos.close();
                    }
                }
            }
        } finally {
            // Closes the archive on every exit path; on the outside-entry branch it was already
            // closed once above.
            zipFile.close();
        }
    }

    /**
     * 判断路径是否位于指定目录内
     */
    private static boolean isInsideDir(String dirPath, String targetPath) throws IOException {
        String basePath = new File(dirPath).getCanonicalPath();
        String path = new File(targetPath).getCanonicalPath();
        // Appending the separator stops a sibling such as "/a/12x" from passing as inside "/a/12",
        // while the folder itself still counts as inside.
        return path.equals(basePath) || path.startsWith(basePath + File.separator);
    }

    /**
     * 删除目录
     */
    private static boolean deleteDirectory(String dirPath) {
        // Recurses depth-first and stops at the first file or subfolder that cannot be deleted,
        // returning false and leaving the rest. A path that is missing or is not a folder also
        // returns false.
        if (!dirPath.endsWith(File.separator))
            dirPath = dirPath + File.separator;
        File dirFile = new File(dirPath);
        if (!dirFile.exists() || !dirFile.isDirectory())
            return false;
        boolean flag = true;
        File[] files = dirFile.listFiles();
        for (int i = 0; i < files.length; i++) {
            if (files[i].isFile()) {
                flag = deleteFile(files[i].getAbsolutePath());
                if (!flag)
                    break;
            } else {
                flag = deleteDirectory(files[i].getAbsolutePath());
                if (!flag)
                    break;
            }
        }
        if (!flag)
            return false;
        return dirFile.delete();
    }

    /**
     * 删除文件
     */
    private static boolean deleteFile(String filePath) {
        File file = new File(filePath);
        if (file.isFile() && file.exists())
            return file.delete();
        return false;
    }
}
