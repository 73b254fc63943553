/*
 * Uploads one local file to an OSS bucket and reports either the public URL of the stored object
 * or a short failure message through the UploadSuccessful listener. The constructor chooses the
 * bucket name, key pair and URL prefix from the application's VersionData when it exists, and from
 * Constants otherwise. getInstance keeps one shared object. Each formUpload call builds its own
 * signing client and starts an asynchronous put, so the listener must be set before the upload
 * finishes. The two overloads differ only in the extension added to the object name.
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

public class AliOssUtil {
    /**
     * Shared instance, created lazily by getInstance and null until the first call.
     */
    private static AliOssUtil aliOssUtil = null;
    /**
     * Notified of the outcome of every upload started on this object. It is read inside the
     * asynchronous callbacks, so the value it holds when an upload finishes is the one called.
     */
    public UploadSuccessful uploadSuccessful;
    public static String returnUrl;                   //阿里云存储的图片返回链接
    private final String imageType = ".jpg";//图片类型  .jpg
    private final String videoType = ".mp4";//视频类型  .mp4
    private String bucketName;//阿里云空间名称
    private String AccessKeyId;
    private String AccessKeySecret;
    private String aliyunDomin;
    private VersionData versionData;

    /**
     * Each setting comes from VersionData when the application has one, otherwise from Constants.
     * The choice is made only here, so a VersionData that appears after this object is built is
     * not seen by it.
     */
    public AliOssUtil() {
        versionData = MyApplication.getInstance().getVersionData();
        bucketName = versionData != null ? versionData.getBucketName() : Constants.bucketName;
        AccessKeyId = versionData != null ? versionData.getAccessKeyId() : Constants.AccessKeyId;
        AccessKeySecret = versionData != null ? versionData.getAccessKeySecret() : Constants.AccessKeySecret;
        aliyunDomin = "http://"+(versionData != null ? versionData.getBucketName() : Constants.bucketName)+".media.example/";
    }
    /**
     * Double-checked creation: the outer test skips the lock once the instance exists, and the
     * inner test stops two threads that both saw null from each building one.
     */
    public static AliOssUtil getInstance() {
        if (aliOssUtil == null) {
            synchronized (AliOssUtil.class) {
                if (aliOssUtil == null) {
                    aliOssUtil = new AliOssUtil();
                }
            }
        }
        return aliOssUtil;
    }

    /****
     * 阿里云 —— 图片 或 视频
     * @param path / 文件路径
     * @param isVideo / 是否上传视频
     */
    public void formUpload( String fileName,  String path, final boolean isVideo) {
        // The object key is the generated name plus an extension. For example, with isVideo true a
        // generated name X becomes X.mp4, and the same key is later appended to aliyunDomin to
        // form the URL.
        final String FileName = CommonUtil.getAliOssFileName(fileName)+(isVideo?videoType:imageType);//生成文件名称 名字+“ .jpg”或“ .mp4”
        // Requests are signed on the device by passing the content to be signed to OSSUtils.sign
        // together with the key pair held in this object.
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
        // A new client is built for every upload; nothing is kept between calls.
        final OSS oss = new OSSClient(MyApplication.getInstance().getApplicationContext(), Constants.endpoint, credentialProvider, conf);
        PutObjectRequest put = new PutObjectRequest(bucketName, FileName, path);
        // Progress reports are ignored, so the listener only hears about completion.
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
            }
        });
        // Returns at once; the result arrives later through one of the two callbacks below.
        oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                // The reported URL is the prefix plus the key, for example the bucket URL followed
                // by X.jpg.
                uploadSuccessful.onUploadSuccessful(aliyunDomin + FileName);
            }
            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                // Client errors and service errors are checked separately, and each one that is
                // non-null sends its own message to the listener.
                if (clientException != null) {
                    clientException.printStackTrace();
                    Log.e("123",""+clientException);
                    uploadSuccessful.onUploadFail("网络异常");//上传失败
                }
                if (serviceException != null) {
                    Log.e("123",""+serviceException);
                    uploadSuccessful.onUploadFail("服务异常");//上传失败
                }
            }
        });
    }
    /****
     * 阿里云
     * @param path / 文件路径
     */
    public void formUpload(String fileName, String path) {
        // Same flow as the three-argument overload, but the key always ends in .mp3, whatever the
        // file at path holds.
        final String FileName = CommonUtil.getAliOssFileName(fileName)+(".mp3");//生成文件名称 名字+“ .mp3”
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
        final OSS oss = new OSSClient(MyApplication.getInstance().getApplicationContext(), Constants.endpoint, credentialProvider, conf);
        PutObjectRequest put = new PutObjectRequest(bucketName, FileName, path);
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
            }
        });
        oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                uploadSuccessful.onUploadSuccessful(aliyunDomin + FileName);
            }
            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                if (clientException != null) {
                    clientException.printStackTrace();
                    Log.e("123",""+clientException);
                    uploadSuccessful.onUploadFail("网络异常");//上传失败
                }
                if (serviceException != null) {
                    Log.e("123",""+serviceException);
                    uploadSuccessful.onUploadFail("服务异常");//上传失败
                }
            }
        });
    }


//    ***********************************************************上传成功接口回调*******************************************************************

    /****
     * 设置上传成功的监听
     * @param listener
     */
    public void setUploadSuccessfulListener(UploadSuccessful listener) {
        // Writes to the shared instance's field, which is the one read by uploads started on the
        // object returned by getInstance.
        aliOssUtil.uploadSuccessful = listener;
    }

    /**
     * 图片地址 url
     *
     */
    public interface UploadSuccessful{
        /**
         * 阿里云返回的图片地址  上传成功
         * @param ImgUrl / 地址
         */
        void onUploadSuccessful(String ImgUrl);

        /**
         * 上传失败回调
         * @param error
         */
        void onUploadFail(String error);
    }
}
