/*
 * Uploads a list of local media files to an OSS bucket in parallel and reports all resulting URLs
 * at once through UploadCallBack, or a short message for each failure. Configuration is chosen in
 * the constructor: VersionData when present, Constants otherwise. getInstance holds one shared
 * object. uploadFiles starts one asynchronous put per entry and collects each success URL in a
 * shared list. It calls onUploadSuccess only when that list holds as many URLs as there were
 * files, so the callback must be registered with setUploadCallBack before the uploads finish.
 */
package com.norviza.clubprogram.utils;

import android.util.Log;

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
import com.norviza.clubprogram.entiy.dynamic.DynamicMediaData;

import java.util.ArrayList;
import java.util.List;

public class AliyunUploadFile {
    /**
     * Shared instance, created lazily by getInstance.
     */
    private static AliyunUploadFile aliyunUtil = null;
    public AliyunUploadView aliyunUploadViewListener;
    /**
     * Receives the batch result. It is read when each upload completes, not when uploadFiles is
     * called.
     */
    public UploadCallBack uploadCallBack;
    private String bucketName;//阿里云空间名称
    private String AccessKeyId;
    private String AccessKeySecret;
    private String aliyunDomin;
    private VersionData versionData;

    /**
     * Each setting comes from VersionData if the application has one, otherwise from Constants.
     * The choice is fixed when the object is built.
     */
    public AliyunUploadFile() {
        versionData = MyApplication.getInstance().getVersionData();
        bucketName = versionData != null ? versionData.getBucketName() : Constants.bucketName;
        AccessKeyId = versionData != null ? versionData.getAccessKeyId() : Constants.AccessKeyId;
        AccessKeySecret = versionData != null ? versionData.getAccessKeySecret() : Constants.AccessKeySecret;
        aliyunDomin = "http://"+(versionData != null ? versionData.getBucketName() : Constants.bucketName)+".media.example/";
    }
    public void setAliyunUploadViewListener(AliyunUploadView aliyunUploadViewListener) {
        this.aliyunUploadViewListener = aliyunUploadViewListener;
    }

    /**
     * Lazily builds the one shared object. It locks on AliOssUtil.class, the same monitor
     * AliOssUtil.getInstance uses.
     */
    public static AliyunUploadFile getInstance() {
        if (aliyunUtil == null) {
            synchronized (AliOssUtil.class) {
                if (aliyunUtil == null) {
                    aliyunUtil = new AliyunUploadFile();
                }
            }
        }
        return aliyunUtil;
    }


    /****
     * 阿里云 —— 图片 或 视频
     * @param files / 多张图片或多个视频
     * @param isVideo / 是否上传视频
     */
    public void uploadFiles(String fileName, final List<DynamicMediaData> files, final boolean isVideo){
        //上传成功后返回的集合
        final List<String> list = new ArrayList<>();
        // Every entry gets its own client and request, and the puts complete independently. URLs
        // are added in the order the uploads finish, which need not match the order of files. An
        // empty list starts nothing, so no callback fires.
        for (final DynamicMediaData photo : files) {
            // Key is the generated name plus .mp4 or .jpg; it is also the suffix of the URL
            // recorded for this file.
            final String FileName = CommonUtil.getAliOssFileName(fileName)+(isVideo?".mp4":".jpg");//生成文件名称 名字+“ .jpg”或“ .mp4”
            OSSCustomSignerCredentialProvider credentialProvider = new OSSCustomSignerCredentialProvider() {
                @Override
                public String signContent(String content) {
                    String str =  OSSUtils.sign(AccessKeyId,AccessKeySecret,content);
                    return  str;
                }
            };
            ClientConfiguration conf = new ClientConfiguration();
            conf.setConnectionTimeout(15 * 1000); // 连接超时，15秒
            conf.setSocketTimeout(15 * 1000); // socket超时，15秒
            conf.setMaxConcurrentRequest(5); // 最大并发请求数，5个
            conf.setMaxErrorRetry(2); // 失败后最大重试次数，2次
            OSS oss = new OSSClient(MyApplication.getInstance().getApplicationContext(), Constants.endpoint, credentialProvider, conf);
            PutObjectRequest put = new PutObjectRequest(bucketName, FileName, photo.getPath());
            put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
                @Override
                public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {

                }
            });
            oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                @Override
                public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                    // With no callback registered, the URL is not recorded at all.
                    if (uploadCallBack == null){
                        return;
                    }
                    // Callbacks for different files may run at the same time, so the add and the
                    // completion check happen under one lock on the list. For example, with 3
                    // files, only the callback that adds the third URL sees size 3 and reports the
                    // batch.
                    synchronized (list) {
                        list.add(aliyunDomin+FileName);
                        //判断是否全部上传完成
                       if (list.size() == files.size()){
                           uploadCallBack.onUploadSuccess(list);
                       }
                    }
                }
                @Override
                public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                    // Each failing file reports on its own, so several failures produce several
                    // onUploadFailed calls. Any failure keeps the list from reaching files.size(),
                    // so onUploadSuccess is not called for that batch.
                    if (clientException != null) {
                        clientException.printStackTrace();
                        Log.e("123",""+clientException);
                        uploadCallBack.onUploadFailed("网络异常");
                    }
                    if (serviceException != null) {
                        Log.e("123",""+serviceException);
                        uploadCallBack.onUploadFailed("服务异常");
                    }
                }
            });
        }
    }


//    ***********************************************************上传成功接口回调*******************************************************************
    public interface AliyunUploadView{
        /**
         * 阿里云返回的图片地址  上传成功
         * @param ImgUrl / 地址
         */
        void UploadSuccess(String ImgUrl);
        /**
         * 上传失败回调
         * @param Msg
         */
        void Uploaddefeated(String Msg);
    }

//    ***********************************************************上传多张图片成功接口*******************************************************************

    public void setUploadCallBack(UploadCallBack uploadCallBack) {
        this.uploadCallBack = uploadCallBack;
    }
    /**
     * onUploadSuccess receives the whole batch of URLs at once; onUploadFailed receives one short
     * message per failed file.
     */
    public interface UploadCallBack{
        /**
         * 阿里云返回的地址集合
         * @param list
         */
        void onUploadSuccess(List<String> list);
        /**
         * 上传失败回调
         * @param Msg
         */
        void onUploadFailed(String Msg);
    }

}
