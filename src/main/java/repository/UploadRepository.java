/*
 * Fetches the direct-upload policy before an upload. The request body goes straight to the shared
 * LiveService, which is taken once when the repository is built, and its observable is handed back
 * unchanged.
 */
package repository;

import com.yj.videoshow.bean.HttpResultBean;
import com.yj.videoshow.bean.OSSPolicyResponseBean;
import com.yj.videoshow.bean.UploadRequestBean;

import api.LiveRetrofit;
import api.LiveService;

import io.reactivex.Observable;

/**
 * 上传前取得上传地址和表单（OSS 直传策略）
 */
public class UploadRepository {
    private final LiveService service = LiveRetrofit.getService();

    public Observable<HttpResultBean<OSSPolicyResponseBean>> getOssPolicy(UploadRequestBean body) {
        return service.getOssPolicy(body);
    }
}
