/*
 * Uploads one local file as a multipart request and reports progress and the outcome to an
 * UploadListener on the main thread. A single UploadTask flows through an Rx chain: optional image
 * compression replaces its file, optional metadata reading fills its MediaInfo, and then the
 * upload streams the file while a progress subject relays percentages. init must run before any
 * upload, because compression needs the application context kept in a static field. The returned
 * Disposable cancels the whole chain.
 */
package app.upload;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import top.zibin.luban.Luban;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.subjects.PublishSubject;

public class FileCompressor {
    /**
     * Created lazily in getInstance with double-checked locking; volatile makes the published
     * instance visible to other threads.
     */
    private static volatile FileCompressor instance;
    /**
     * Application context set by init and shared by all uploads; storing the application context
     * rather than the caller's context avoids holding an Activity.
     */
    private static Context appContext;

    private FileCompressor() {
    }

    public static FileCompressor getInstance() {
        if (instance == null) {
            synchronized (FileCompressor.class) {
                if (instance == null) {
                    instance = new FileCompressor();
                }
            }
        }
        return instance;
    }

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    public Disposable uploadWithOptions(
            final int mediaType,
            final boolean enableCompress,
            final boolean readMediaInfo,
            String localPath,
            String uploadFileKey,
            final String uploadUrl,
            Map<String, String> additionalParams,
            final UploadListener listener
    ) {
        // Fails fast when init was never called, before any Rx work is set up.
        if (appContext == null) {
            throw new IllegalStateException("FileUploaderUtil 尚未初始化，请先调用 init(Context)");
        }
        // The media type codes used here are 2 for an image and 3 for a video. observeOn(io) after
        // compression moves metadata reading and the upload back onto an IO thread, whichever
        // thread the compressor's callback emitted on.
        return Observable.just(new UploadTask(new File(localPath), mediaType, uploadFileKey, additionalParams))
                .subscribeOn(Schedulers.io())
                .flatMap(task -> compressIfNeeded(enableCompress, task))
                .observeOn(Schedulers.io())
                .map(task -> readMediaInfoIfNeeded(readMediaInfo, task))
                .flatMap(task -> uploadWith(uploadUrl, listener, task))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new io.reactivex.observers.DisposableObserver<UploadTask>() {
                    @Override
                    public void onNext(UploadTask task) {
                        if (listener != null) {
                            // onSuccess receives the uploadUrl argument and the task's MediaInfo,
                            // which holds only the type unless readMediaInfo was set.
                            listener.onSuccess(uploadUrl, task.mediaInfo);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (listener != null) {
                            // Errors from any stage end here; a null exception message is replaced
                            // with a fixed fallback text.
                            listener.onFailure(e.getMessage() != null ? e.getMessage() : "上传流程未知错误");
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    public Disposable upload(
            final int mediaType,
            String localPath,
            String uploadFileKey,
            final String uploadUrl,
            Map<String, String> additionalParams,
            final UploadListener listener
    ) {
        // Shortcut with compression and metadata reading both off, so the file is sent as it is
        // and MediaInfo carries only the type.
        return uploadWithOptions(
                mediaType,
                false,  // 默认：不压缩
                false,  // 默认：不读取媒体信息
                localPath,
                uploadFileKey,
                uploadUrl,
                additionalParams,
                listener
        );
    }


    /**
     * 提取媒体信息（图片或视频）
     */
    private void extractMediaInfo(final UploadTask task) {
        try {
            // Only type codes 2 and 3 are handled; other types leave MediaInfo untouched. Any
            // exception is printed and swallowed, so the upload still proceeds with whatever was
            // set.
            switch (task.mediaInfo.getType()) {
                case 2: // IMAGE
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    // inJustDecodeBounds reads only the image's dimensions without allocating the
                    // bitmap.
                    options.inJustDecodeBounds = true;
                    BitmapFactory.decodeFile(task.file.getPath(), options);
                    task.mediaInfo.setWidth(options.outWidth);
                    task.mediaInfo.setHeight(options.outHeight);
                    task.mediaInfo.setDuration(0L); // 图片无时长
                    break;

                case 3: // VIDEO
                    android.media.MediaMetadataRetriever retriever = new android.media.MediaMetadataRetriever();
                    try {
                        retriever.setDataSource(task.file.getPath());

                        int width = 0, height = 0;
                        long duration = 0;

                        String widthStr = retriever.extractMetadata(android.media.MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
                        String heightStr = retriever.extractMetadata(android.media.MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
                        String durationStr = retriever.extractMetadata(android.media.MediaMetadataRetriever.METADATA_KEY_DURATION);
                        String rotationStr = retriever.extractMetadata(android.media.MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);

                        // Missing metadata keys count as 0.
                        width = widthStr != null ? Integer.parseInt(widthStr) : 0;
                        height = heightStr != null ? Integer.parseInt(heightStr) : 0;
                        duration = durationStr != null ? Long.parseLong(durationStr) : 0;

                        // 如果视频旋转90度或270度，则宽高互换
                        if ("90".equals(rotationStr) || "270".equals(rotationStr)) {
                            task.mediaInfo.setWidth(height);
                            task.mediaInfo.setHeight(width);
                        } else {
                            task.mediaInfo.setWidth(width);
                            task.mediaInfo.setHeight(height);
                        }

                        task.mediaInfo.setDuration(duration);
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        try {
                            retriever.release();
                        } catch (Exception e) {
                            // ignore
                        }
                    }
                    break;

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // ==================== 数据结构 ====================

    public interface UploadListener {
        /**
         * Receives whole percentages on the main thread, each value differing from the one before
         * it.
         */
        void onProgress(int percent);

        void onSuccess(String uploadUrl, MediaInfo mediaInfo);

        /**
         * Default no-op, so implementers may skip failure handling.
         */
        default void onFailure(String errorMessage) {
        }

    }

    /**
     * Mutable state carried through the chain. file may be replaced by the compressed copy, and
     * fileName is passed to UploadApi.uploadFile as its first argument.
     */
    static class UploadTask {
        File file;
        String fileName;
        Map<String, String> params;
        MediaInfo mediaInfo;

        public UploadTask(File file, int mediaType, String fileName, Map<String, String> params) {
            this.file = file;
            this.fileName = fileName;
            this.params = params;
            this.mediaInfo = new MediaInfo();
            this.mediaInfo.setType(mediaType);
        }
    }

    // ==================== 压缩相关（仅图片） ====================

    private static boolean isCompressible(String path) {
        // Used as the compressor filter: empty paths and names ending in .gif in any letter case
        // are not compressed. For example, "A.GIF" lowers to "a.gif" and returns false.
        if (TextUtils.isEmpty(path)) return false;
        String lower = path.toLowerCase();
        // GIF 不压缩
        return !lower.endsWith(".gif");
    }

    private ObservableSource<UploadTask> createCompressObservable(UploadTask task) {
        // Each subscription starts one compression whose callback emits the task once and then
        // completes.
        return Observable.create(emitter -> compressFile(task, emitter));
    }

    private void compressFile(UploadTask task, io.reactivex.ObservableEmitter emitter) throws Exception {
        // The external cache is preferred; the internal cache dir is the fallback when it is
        // unavailable.
        File cacheDir = appContext.getExternalCacheDir() != null ?
                appContext.getExternalCacheDir() : appContext.getCacheDir();

        Luban.with(appContext)
                .load(task.file)
                .ignoreBy(500)
                .setTargetDir(cacheDir.getAbsolutePath())
                .filter(FileCompressor::isCompressible)
                .setCompressListener(new CompressCallback(this, task, emitter))
                .launch();
    }

    // ==================== 上传相关 ====================

    private ObservableSource<UploadTask> uploadFile(UploadTask task, String uploadUrl, UploadListener listener) {
        // Progress from the request body flows through this subject to the listener; it lives only
        // as long as this one upload.
        PublishSubject<Integer> progressSubject = PublishSubject.create();
        Map<String, RequestBody> textParts = MultipartUtil.createTextParts(task.params);
        MultipartBody.Part filePart = MultipartUtil.createFilePart("file", task.file, progressSubject);

        // distinctUntilChanged drops repeats; for example, 3, 3, 4 reach the listener as 3, 4.
        Disposable progressSub = progressSubject
                .distinctUntilChanged()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        percent -> notifyProgress(listener, percent),
                        throwable -> throwable.printStackTrace()
                );

        // The progress subscription is disposed when the upload ends, on success, on error or on dispose.
        return RetrofitClient.getApiService()
                .uploadFile(task.fileName, textParts, filePart)
                .doFinally(() -> disposeSafely(progressSub))
                .map(response -> returnTask(task, response));
    }

    // ==================== 工具方法 ====================

    private static void notifyProgress(UploadListener listener, Integer percent) throws Exception {
        if (listener != null) {
            listener.onProgress(percent);
        }
    }

    private static void disposeSafely(Disposable sub) throws Exception {
        if (!sub.isDisposed()) {
            sub.dispose();
        }
    }

    /**
     * The response body is not read; the same task is passed on as the chain's result.
     */
    private static UploadTask returnTask(UploadTask task, ResponseBody response) throws Exception {
        return task;
    }

    private ObservableSource<UploadTask> compressIfNeeded(boolean enableCompress, UploadTask task) throws Exception {
        // Compression applies only when it is requested and the type code is 2, an image; videos
        // and other types pass through unchanged.
        if (enableCompress == true && task.mediaInfo.getType() == 2) {
            return createCompressObservable(task);
        } else {
            return Observable.just(task);
        }
    }

    private UploadTask readMediaInfoIfNeeded(boolean readMediaInfo, UploadTask task) throws Exception {
        if (readMediaInfo == true) {
            extractMediaInfo(task);
        }
        return task;
    }

    /**
     * Adapter that lets the chain's flatMap lambda reach uploadFile with its arguments reordered.
     */
    private ObservableSource<UploadTask> uploadWith(String uploadUrl, UploadListener listener, UploadTask task) throws Exception {
        return uploadFile(task, uploadUrl, listener);
    }
}
