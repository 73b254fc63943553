/*
 * Builds the multipart pieces for an upload: text form fields and a file part whose write progress
 * is published as percentages.
 */
package app.upload;


import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import io.reactivex.subjects.PublishSubject;

public class MultipartUtil {

    /**
     * The part carries the file's own name as its filename and an application/octet-stream body.
     */
    public static MultipartBody.Part createFilePart(
            String name,
            File file,
            PublishSubject<Integer> progressSubject
    ) {
        // 1. 创建原始请求体（无进度）
        RequestBody fileRequestBody = RequestBody.create(
                MediaType.parse("application/octet-stream"),
                file
        );

        // 2. 包装为带进度的请求体
        ProgressRequestBody progressBody = new ProgressRequestBody(
                fileRequestBody,
                new ProgressRequestBody.ProgressListener() {
                    @Override
                    public void onProgress(long bytesWritten, long contentLength, boolean done) {
                        // Multiplying before dividing keeps precision in long arithmetic: 250 of
                        // 1000 bytes gives 25, whereas dividing first would give 0.
                        int percent = (int) (bytesWritten * 100 / contentLength);
                        // 发送进度值（RxJava）
                        progressSubject.onNext(percent);
                    }
                }
        );

        // 3. 构建 MultipartBody.Part
        return MultipartBody.Part.createFormData(
                name,
                file.getName(),
                progressBody
        );
    }

    public static Map<String, RequestBody> createTextParts(
            Map<String, String> params
    ) {
        Map<String, RequestBody> map = new HashMap<>();
        // params must be non-null; each value becomes a text/plain part under its own key.
        for (String key : params.keySet()) {
            map.put(key, RequestBody.create(MediaType.parse("text/plain"), params.get(key)));
        }
        return map;
    }
}
