/*
 * Uploads a voice file on a new thread per call. An http source is first downloaded to targetPath
 * with OkHttp, then the local file goes to UploadManager under "accost/voice". Progress as a
 * percentage, success with the uploaded URL, and failure are reported through UploadCallback;
 * callbacks are not switched to the main thread here. The single instance is created lazily.
 */
package app.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 语音文件上传：网络地址先下载到 targetPath，本地文件直接上传，结果回调上传后的地址
 */
public class AccostVoiceUploader {

    private static AccostVoiceUploader instance;

    public static AccostVoiceUploader getInstance() {
        // The unlocked first check skips locking once the instance exists; the second check inside
        // the lock stops two threads from each creating one.
        if (instance == null) {
            synchronized (AccostVoiceUploader.class) {
                if (instance == null) {
                    instance = new AccostVoiceUploader();
                }
            }
        }
        return instance;
    }

    public void upload(final String source, final String targetPath, final UploadCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                String localPath = source;
                // Only sources starting with "http", which includes https, are downloaded;
                // anything else, null included, goes straight to the upload as a path.
                if (source != null && source.startsWith("http")) {
                    try {
                        download(source, targetPath);
                        localPath = targetPath;
                    } catch (Exception e) {
                        e.printStackTrace();
                        // A failed download reports onFailure and returns, so nothing is uploaded.
                        callback.onFailure();
                        return;
                    }
                }
                UploadTask task = new UploadTask();
                task.setPath(localPath);
                task.setMediaType(1);
                UploadManager.getInstance().upload("accost/voice", task, new UploadManager.UploadCallback() {
                    @Override
                    public void onProgress(UploadTask task, long current, long total) {
                        // Percent uses integer math on longs, so 3 of 8 bytes gives 300 / 8 = 37;
                        // a total of 0 reports 0 instead of dividing by zero.
                        callback.onProgress(total > 0 ? (int) (current * 100 / total) : 0);
                    }

                    @Override
                    public void onSuccess(UploadTask task) {
                        callback.onSuccess(task.getUrl());
                    }

                    @Override
                    public void onFailure(String msg, UploadTask task) {
                        callback.onFailure();
                    }
                });
            }
        }).start();
    }

    private static void download(String url, String targetPath) throws Exception {
        // execute runs the call synchronously, which is why download is only called from the
        // worker thread.
        Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute();
        try {
            // A non-2xx status or missing body throws, and the outer finally still closes the
            // response.
            if (!response.isSuccessful() || response.body() == null) {
                throw new Exception("download failed: " + response.code());
            }
            File target = new File(targetPath);
            if (target.getParentFile() != null) {
                target.getParentFile().mkdirs();
            }
            InputStream in = response.body().byteStream();
            OutputStream out = new FileOutputStream(target);
            try {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            } finally {
                out.close();
            }
        } finally {
            response.close();
        }
    }

    public interface UploadCallback {
        void onSuccess(String url);

        void onFailure();

        void onProgress(int percent);
    }
}
