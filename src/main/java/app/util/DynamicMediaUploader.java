/*
 * Uploads a list of media items through UploadManager. Its own callback then receives either the
 * list of result URLs, each carrying size query parameters (and, for video, a duration), or one
 * error message per failed item. getInstance returns a lazily created singleton. uploadMedia keeps
 * no state between calls, and each call collects results in its own list.
 */
package app.util;

import com.norviza.clubprogram.entiy.dynamic.DynamicMediaData;

import java.util.ArrayList;
import java.util.List;

public class DynamicMediaUploader {

    private static DynamicMediaUploader instance;

    public static DynamicMediaUploader getInstance() {

        if (instance == null) {
            synchronized (UploadManager.class) {
                if (instance == null) {
                    instance = new DynamicMediaUploader();
                }
            }
        }
        return instance;
    }


    /**
     * 上传媒体文件
     */
    public void uploadMedia(String key, List<DynamicMediaData> list, boolean isVideo, UploadCallback callback) {
        List<String> dataList = new ArrayList<>();
        for (DynamicMediaData data : list) {
            // 进行上传媒体资源操作
            UploadTask task = new UploadTask();
            task.setPath(data.getPath());
            // Video uses media type 3 and everything else 2; the same flag decides below whether a
            // duration parameter is appended.
            task.setMediaType(isVideo ? 3 : 2);
            task.setWidth(data.getWidth());
            task.setHeight(data.getHeight());
            task.setDuration(data.getDuration());
            task.setUploaded(true);
            // 开始上传
            UploadManager.getInstance().upload(key, task, new UploadManager.UploadCallback() {

                @Override
                public void onUploadSuccess(UploadTask task) {
                    if (callback == null) {
                        return;
                    }
                    if (isVideo) {
                        // Duration is divided by 1000 in integer arithmetic, so 5400 becomes 5.
                        // URLs are added in the order uploads succeed, not the order of the input
                        // list.
                        dataList.add(task.getUrl() + "?width=" + task.getWidth() + "&height=" + task.getHeight() + "&duration=" + task.getDuration() / 1000L);
                    } else {
                        dataList.add(task.getUrl() + "?width=" + task.getWidth() + "&height=" + task.getHeight());
                    }
                    // Completion is detected only by count: with three items, the third success
                    // fires onAllUploaded. If any upload fails, the count never reaches the list
                    // size and only onUploadError runs. An empty list starts no uploads, so
                    // neither callback fires.
                    if (dataList.size() == list.size()) {
                        // 全部上传成功
                        callback.onAllUploaded(dataList);
                    }
                }

                @Override
                public void onUploadFailed(String msg, UploadTask task) {
                    if (callback != null) {
                        callback.onUploadError(msg);
                    }
                }

                @Override
                public void onProgress(UploadTask task, long current, long total) {

                }

                @Override
                public void onUploadStateChanged(boolean b) {

                }

                @Override
                public boolean isCancelled() {
                    return false;
                }
            });

        }
    }


    /**
     * 上传结果回调
     */
    public interface UploadCallback {
        // 全部上传成功
        void onAllUploaded(List<String> urlList);

        // 上传出错
        void onUploadError(String msg);
    }
}
