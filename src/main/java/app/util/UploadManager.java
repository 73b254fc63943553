/*
 * Uploads a local media file to Alibaba Cloud OSS and reports progress, success and failure
 * through UploadCallback. Both upload overloads funnel into put. put picks the bucket and
 * credentials from the application's VersionData, falling back to Constants, and takes the path
 * and media type from whichever UploadTask fields are set. It may compress an image, then starts
 * an asynchronous put. The byPath flag chooses which callbacks fire: the path overload gets
 * percent and URL variants, and the task overload gets variants carrying the UploadTask. Callbacks
 * are skipped once stopped reports the caller cancelled.
 */
package app.util;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSCustomSignerCredentialProvider;
import com.alibaba.sdk.android.oss.common.utils.OSSUtils;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.norviza.clubprogram.application.Constants;
import com.norviza.clubprogram.application.MyApplication;
import com.norviza.clubprogram.entiy.VersionData;
import com.norviza.clubprogram.utils.CommonUtil;

/**
 * 媒体文件上传（阿里云OSS）
 * key 为存储目录，如 "pm/images"；上传成功后 UploadTask 的 url 为文件地址。
 */
public class UploadManager {

    /**
     * Created lazily. getInstance checks it once outside and once inside the class lock, and
     * constructs it only if it is still null under the lock.
     */
    private static UploadManager instance;

    public static UploadManager getInstance() {
        if (instance == null) {
            synchronized (UploadManager.class) {
                if (instance == null) {
                    instance = new UploadManager();
                }
            }
        }
        return instance;
    }

    /**
     * 上传本地文件，type：1 语音，2 图片，3 视频
     */
    public void upload(String key, String path, final int type, final UploadCallback callback) {
        // Wraps the path and type in a fresh task that is not returned, so this caller learns the
        // URL only through the URL-carrying success callbacks.
        UploadTask task = new UploadTask();
        task.setPath(path);
        task.setMediaType(type);
        put(key, task, callback, true);
    }

    public void upload(String key, UploadTask task, UploadCallback callback) {
        // The caller keeps the task; put writes url, finished and failed back onto this same
        // object.
        put(key, task, callback, false);
    }

    private void put(final String key, final UploadTask task, final UploadCallback callback, final boolean byPath) {
        // A callback that is already cancelled ends the upload before credentials are read or a
        // client is built. A null callback never counts as stopped.
        if (stopped(callback)) {
            return;
        }
        VersionData versionData = MyApplication.getInstance().getVersionData();
        // With no VersionData, the bucket, key id and secret all come from Constants. With
        // VersionData, all three come from it.
        String bucketName = versionData != null ? versionData.getBucketName() : Constants.bucketName;
        final String accessKeyId = versionData != null ? versionData.getAccessKeyId() : Constants.AccessKeyId;
        final String accessKeySecret = versionData != null ? versionData.getAccessKeySecret() : Constants.AccessKeySecret;
        // 本地文件路径记在 path 里，多数页面记在 name 里
        String localPath = task.getPath() != null ? task.getPath() : task.getName();
        // 媒体类型记在 mediaType 或 type 里：1 语音，2 图片，3 视频
        int mediaType = task.getMediaType() != 0 ? task.getMediaType() : task.getType();
        // 需要压缩的图片先压缩成 jpg 再上传
        if (task.isCompress() && mediaType == 2) {
            // Runs only when compression is requested and the resolved type is 2. A null result
            // keeps the original path, so a failed compression still uploads the uncompressed
            // file.
            String compressed = FileUtils.compress(MyApplication.getInstance(), localPath,
                    "upload_" + System.currentTimeMillis() + ".jpg", 80);
            if (compressed != null) {
                localPath = compressed;
            }
        }
        // The object name is the name CommonUtil derives from the storage directory plus the
        // extension from extension(). For example, /sdcard/a.PNG ends in .png.
        final String fileName = CommonUtil.getAliOssFileName(key) + extension(localPath, mediaType);
        // 上传后的地址：文件域名加存储路径
        final String fileUrl = ClubUtil.formatUploadUrl(fileName);

        // Each string the SDK needs signed is signed on the device with the key id and secret
        // captured above.
        OSSCustomSignerCredentialProvider credentialProvider = new OSSCustomSignerCredentialProvider() {
            @Override
            public String signContent(String content) {
                return OSSUtils.sign(accessKeyId, accessKeySecret, content);
            }
        };
        // Every upload builds a new client with 15 s connect and socket timeouts, at most 5
        // concurrent requests and 2 retries on error.
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000);
        conf.setSocketTimeout(15 * 1000);
        conf.setMaxConcurrentRequest(5);
        conf.setMaxErrorRetry(2);
        OSS oss = new OSSClient(MyApplication.getInstance().getApplicationContext(), Constants.endpoint, credentialProvider, conf);
        PutObjectRequest put = new PutObjectRequest(bucketName, fileName, localPath);
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                // A cancelled or null callback stops receiving progress, but the transfer itself
                // is not cancelled here.
                if (callback == null || stopped(callback)) {
                    return;
                }
                if (byPath) {
                    // The percentage is truncated to an integer: 512 of 2048 bytes gives 25. A
                    // zero total reports 0 instead of dividing by zero.
                    int percent = totalSize > 0 ? (int) (currentSize * 100 / totalSize) : 0;
                    callback.onProgress(percent, currentSize, totalSize);
                    callback.onRecordProgress(percent, currentSize, totalSize);
                    callback.onUploadProgress(percent, currentSize, totalSize);
                } else {
                    // All three aliases fire in this order; each page overrides whichever name it
                    // uses.
                    callback.onProgress(task, currentSize, totalSize);
                    callback.onCommentSent(task, currentSize, totalSize);
                    callback.onUploadProgress(task, currentSize, totalSize);
                }
            }
        });
        oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                // The task is updated before the stopped check, so even a cancelled caller's task
                // ends up finished with its URL set.
                task.setUrl(fileUrl);
                task.setFinished(true);
                if (callback == null || stopped(callback)) {
                    return;
                }
                if (byPath) {
                    String url = task.getUrl();
                    // Duration, width and index are passed as 0; only the URL and media type carry
                    // information.
                    callback.onUploadSuccess(url, 0, 0, task.getMediaType(), 0);
                    callback.onVoiceUploaded(url, 0, 0, task.getMediaType(), 0);
                    callback.onUploadResult(url, 0, 0, task.getMediaType(), 0);
                } else {
                    callback.onUploadSuccess(task);
                    callback.onSuccess(task);
                    callback.onPhotoUploaded(task);
                    callback.onRecordSent(task);
                }
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                // failed and finished are set even when the callback is null or stopped, as on the
                // success path.
                task.setFailed(true);
                task.setFinished(true);
                if (callback == null || stopped(callback)) {
                    return;
                }
                // A non-null ServiceException means OSS answered with an error; any other failure
                // gets the network message.
                String msg = serviceException != null ? "服务异常" : "网络异常";
                if (byPath) {
                    // Reports code -1 with completed false, and passes back the storage key so the
                    // caller can tell which directory failed.
                    callback.onUploadFailed(-1, msg, false, task.getMediaType(), key);
                } else {
                    callback.onUploadFailed(msg, task);
                    callback.onFailure(msg, task);
                }
            }
        });
    }

    private static String extension(String path, int mediaType) {
        // The dot must come after the last slash, so /a.dir/file falls back to the type default. A
        // null path also falls back, without calling lastIndexOf on it.
        int dot = path == null ? -1 : path.lastIndexOf('.');
        if (dot >= 0 && dot > path.lastIndexOf('/')) {
            // The extension is lowercased, so photo.JPG gives .jpg.
            return path.substring(dot).toLowerCase();
        }
        // Type 1 gives .mp3 and type 3 gives .mp4; type 2 or any other value gives .jpg.
        switch (mediaType) {
            case 1:
                return ".mp3";
            case 3:
                return ".mp4";
            default:
                return ".jpg";
        }
    }

    private static boolean stopped(UploadCallback callback) {
        // Any one of these seven flags returning true counts as stopped. isLoadingCancelable and
        // the window and swipe flags are not read here.
        return callback != null && (callback.isCancelled() || callback.isCanceled() || callback.shouldCancel()
                || callback.isStopped() || callback.isInactive() || callback.isInputBlocked()
                || callback.isRequestCancelled());
    }

    /**
     * 上传回调。各页面按各自的名字实现其中几个方法，其余保持空实现。
     */
    public interface UploadCallback {
        // 是否已取消
        default boolean isCancelled() { return false; }

        default boolean isCanceled() { return false; }

        default boolean shouldCancel() { return false; }

        default boolean isStopped() { return false; }

        default boolean isInactive() { return false; }

        default boolean isInputBlocked() { return false; }

        /**
         * stopped does not read this flag, so returning true does not halt an upload.
         */
        default boolean isLoadingCancelable() { return false; }

        default boolean isRequestCancelled() { return false; }

        /**
         * UploadManager never reads this flag or the swipe and touch flags below, so they have no
         * effect on uploads.
         */
        default boolean useDefaultWindowStyle() { return false; }

        default boolean isSwipeBackEnabled() { return false; }

        default boolean isSupportSwipeBack() { return false; }

        default boolean isTouchOutsideEnabled() { return false; }

        // 状态变化
        default void setStopped(boolean stopped) { }

        default void setInactive(boolean inactive) { }

        default void setLoading(boolean loading) { }

        /**
         * put calls none of these state hooks; they stay no-ops unless a page calls them itself.
         */
        default void onUploadStateChanged(boolean state) { }

        default void onAutoPush(boolean state) { }

        default void onFinished(boolean state) { }

        default void onFinish(boolean state) { }

        default void onComplete(boolean state) { }

        default void onRetryStateChanged(boolean state) { }

        default void onWaiting(boolean state) { }

        default void onSendStateChanged(boolean state) { }

        default void onStatusChanged(boolean state) { }

        default void onLoadingStateChanged(boolean state) { }

        default void onLoadingChanged(boolean state) { }

        default void onRequestFinished(boolean state) { }

        default void onCheckStateChanged(boolean state) { }

        // 上传进度
        default void onProgress(UploadTask task, long current, long total) { }

        default void onCommentSent(UploadTask task, long current, long total) { }

        default void onUploadProgress(UploadTask task, long current, long total) { }

        /**
         * Only path uploads fire the percent variants, with percent computed in put's progress
         * handler.
         */
        default void onProgress(int percent, long current, long total) { }

        default void onRecordProgress(int percent, long current, long total) { }

        default void onUploadProgress(int percent, long current, long total) { }

        // 上传成功
        default void onUploadSuccess(UploadTask task) { }

        default void onSuccess(UploadTask task) { }

        default void onPhotoUploaded(UploadTask task) { }

        default void onRecordSent(UploadTask task) { }

        /**
         * For path uploads, put passes duration, width and index as 0.
         */
        default void onUploadSuccess(String url, int duration, int width, int type, int index) { }

        default void onVoiceUploaded(String url, int duration, int width, int type, int index) { }

        default void onUploadResult(String url, int duration, int width, int type, int index) { }

        // 上传失败
        default void onUploadFailed(String msg, UploadTask task) { }

        default void onFailure(String msg, UploadTask task) { }

        default void onUploadFailed(int code, String msg, boolean completed, int type, String key) { }

        /**
         * put never calls onUploadError; failures arrive through the onUploadFailed and onFailure
         * variants.
         */
        default void onUploadError(String msg) { }
    }

    /**
     * Adds no methods, so a Listener is accepted anywhere an UploadCallback is.
     */
    public interface Listener extends UploadCallback {
    }
}
