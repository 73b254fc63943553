/*
 * Retrofit endpoint for a multipart upload. The @Url argument sets the full target per call, text
 * fields go in as a part map and the file as one part, and the raw response body is returned
 * unparsed.
 */
package app.upload;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Url;

public interface UploadApi {
    /**
     * 通用文件上传接口
     *
     * @param uploadUrl 完整上传地址
     * @param textParts 表单字段
     * @param filePart  文件体
     * @return 响应体
     */
    @Multipart
    @POST
    Observable<ResponseBody> uploadFile(
            @Url String uploadUrl,
            @PartMap Map<String, RequestBody> textParts,
            @Part MultipartBody.Part filePart
    );
}
