/*
 * Takes a photo or records a video with a JCameraView, uploads the file through UploadManager, and
 * returns the uploaded URL to the caller as an activity result. The static start helpers put
 * launch options into the intent, and initView reads them, configures the camera view and
 * registers the callbacks. captureSuccess saves the bitmap to a local file and uploads it, while
 * recordSuccess uploads the recorded video. Upload callbacks post all dialog and result work
 * through runOnUiThread, and returnResult packs the URL with resultDataType and finishes. A camera
 * error instead finishes with result code 103, and the lifecycle overrides forward pause, resume
 * and destroy to the camera view.
 */
package com.norviza.clubprogram.view.main.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.cjt2325.cameralibrary.listener.JCameraListener;
import com.cjt2325.cameralibrary.listener.ClickListener;
import com.cjt2325.cameralibrary.listener.ErrorListener;

import com.cjt2325.cameralibrary.JCameraView;
import com.honey.online.R;
import com.norviza.clubprogram.application.MyApplication;
import com.norviza.clubprogram.base.activity.BaseActivity;

import java.io.File;

import app.util.FileUtils;

import app.util.TextLengthUtils;
import app.util.UploadManager;
import app.util.UploadTask;

public class CameraActivity extends BaseActivity {

    @BindView(R.id.jcameraview)
    JCameraView jCameraView;

    /**
     * Media kind reported back under "result_data_type": 2 for a photo and 1 for a video. Each
     * capture callback sets it before its upload starts, and returnResult reads it when the upload
     * succeeds.
     */
    public int resultDataType = 2;
    /**
     * Read from the launch intent and passed to the camera view. When uploadPath is blank,
     * showAuth sends photos to "face-verification" instead of "pm/images".
     */
    public boolean showAuth;
    /**
     * When false, onBackPressed ignores the back key, so the screen can only close through a
     * result, an error or the left button.
     */
    public boolean canBack;
    public String uploadPath;
    /**
     * Time of the last progress update shown, shared by both upload callbacks so that updates
     * appear at most once every 200 ms.
     */
    private long lastProgressTime = 0;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_camera;
    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        // Without extras the screen is photo-only, back is allowed and the auth flag is off.
        boolean isNeedVideo = intent.getBooleanExtra("isNeedVideo", false);
        boolean isNeedPhoto = intent.getBooleanExtra("isNeedPhoto", true);
        boolean isVideoGirl = intent.getBooleanExtra("videoGirl", false);
        showAuth = intent.getBooleanExtra("showAuth", false);
        canBack = intent.getBooleanExtra("canBack", true);
        uploadPath = intent.getStringExtra("uploadPath");

        // Recording limits in milliseconds: 60000 (one minute) at most and 1500 at least unless
        // the intent overrides them.
        int maxVideoTime = intent.getIntExtra("maxVideoTime", 1000 * 60);
        int minVideoTime = intent.getIntExtra("minVideoTime", 1500);


        // Recorded videos go to an "Ateen" folder inside the first app-specific external DCIM
        // directory.
        jCameraView.setSaveVideoPath(ContextCompat.getExternalFilesDirs(MyApplication.getInstance().getApplicationContext(), Environment.DIRECTORY_DCIM)[0].getPath() + File.separator + "Ateen");
        // The initial feature set; the flag check below may replace it with a narrower one.
        jCameraView.setFeatures(259);
        jCameraView.setMediaQuality(1600000);
        // A camera error returns result code 103 with an empty intent and closes the screen, but a
        // missing audio permission only shows a toast and keeps it open.
        jCameraView.setErrorLisenter(new ErrorListener() {
            @Override
            public void onError() {
                Intent intent = new Intent();
                setResult(103, intent);
                finish();
            }

            @Override
            public void onAudioPermissionError() {
                showToast("给点录音权限可以?");

            }
        });
        //JCameraView监听
        jCameraView.setJCameraLisenter(new JCameraListener() {
            @Override
            public void captureSuccess(Bitmap bitmap) {
                //获取图片bitmap
                resultDataType = 2;
                // The bitmap is written to a file so it can be uploaded by path; both the failure
                // and the success callback delete this file.
                final String imagePath = FileUtils.saveBitmap(jCameraView.getContext(), "JCamera", bitmap);
                showProgress("上传中...");
                // isCanceled always returns false, so nothing here can stop the upload, and
                // onComplete does nothing; the UI reacts only to failure, success and progress.
                UploadManager.UploadCallback callback = new UploadManager.UploadCallback() {
                    @Override
                    public boolean isCanceled() {
                        return false;
                    }

                    @Override
                    public void onComplete(boolean success) {
                    }

                    @Override
                    public void onUploadFailed(String msg, UploadTask task) {
                        FileUtils.deleteFile(imagePath);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                dismissProgress();
                                showToast("上传失败，请重新上传");
                            }
                        });
                    }

                    @Override
                    public void onUploadSuccess(UploadTask task) {
                        FileUtils.deleteFile(imagePath);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                dismissProgress();
                                returnResult(task.getUrl());
                            }
                        });
                    }

                    @Override
                    public void onProgress(UploadTask task, final long uploaded, final long total) {
                        // An update is shown only when total is nonzero (which avoids dividing by
                        // zero), uploaded does not exceed total, and at least 200 ms have passed.
                        // For example, 512 of 2048 bytes shows "上传中25%", and integer division
                        // rounds the percentage down.
                        if (uploaded <= total && total != 0 && System.currentTimeMillis() - lastProgressTime >= 200) {
                            lastProgressTime = System.currentTimeMillis();
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    showProgress("上传中" + (uploaded * 100 / total) + "%");
                                }
                            });
                        }
                    }
                };
                // The task names the local image path and uses media type 2, the value that goes
                // with photos here.
                UploadTask uploadTask = new UploadTask();
                uploadTask.setName(imagePath);
                uploadTask.setMediaType(2);
                uploadTask.setUploaded(true);
                // Chooses the destination: a non-blank uploadPath always wins; otherwise showAuth
                // picks "face-verification" and its absence picks "pm/images". startCapture
                // therefore uploads to "face-verification", and enterCameraActivity uploads to
                // "pm/images".
                if (TextLengthUtils.isBlankText(uploadPath)) {
                    if (showAuth) {
                        UploadManager.getInstance().upload("face-verification", uploadTask, callback);
                    } else {
                        UploadManager.getInstance().upload("pm/images", uploadTask, callback);
                    }
                } else {
                    UploadManager.getInstance().upload(uploadPath, uploadTask, callback);
                }
            }

            @Override
            public void recordSuccess(String url, Bitmap bitmap) {
                resultDataType = 1;
                final String coverPath = FileUtils.saveBitmap(jCameraView.getContext(), "JCamera", bitmap);
                showProgress("上传中...");
                // Videos go to "pm/video", or to "videogirl/video" when the videoGirl extra is
                // set.
                String uploadUrl = "pm/video";
                if (isVideoGirl) {
                    uploadUrl = "videogirl/video";
                }
                UploadTask uploadTask = new UploadTask();
                // The task is named by the path the camera library passed in as url, with media
                // type 3 for video.
                uploadTask.setName(url);
                uploadTask.setMediaType(3);
                UploadManager.getInstance().upload(uploadUrl,uploadTask, new UploadManager.UploadCallback() {
                    @Override
                    public boolean isCanceled() {
                        return false;
                    }

                    @Override
                    public void onComplete(boolean success) {
                    }

                    @Override
                    public void onUploadFailed(String msg, UploadTask task) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                dismissProgress();
                                showToast("上传失败，请重新上传");
                            }
                        });
                    }

                    @Override
                    public void onUploadSuccess(UploadTask task) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                dismissProgress();
                              // The returned video URL always carries a "?duration=0" query
                              // suffix.
                              String  mediaFileUrl = task.getUrl() + "?duration=0";
                                returnResult(mediaFileUrl);
                            }
                        });
                    }

                    @Override
                    public void onProgress(UploadTask task, final long uploaded, final long total) {
                        if (uploaded <= total && total != 0 && System.currentTimeMillis() - lastProgressTime >= 200) {
                            lastProgressTime = System.currentTimeMillis();
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    showProgress("上传中" + (uploaded * 100 / total) + "%");
                                }
                            });
                        }
                    }
                });
            }
        });
        //左边按钮监听
        jCameraView.setLeftClickListener(new ClickListener() {
            @Override
            public void onClick() {
                finish();
            }
        });
        //右边边按钮监听
        jCameraView.setRightClickListener(new ClickListener() {
            @Override
            public void onClick() {
                // The right button only shows a short toast and has no other effect.
                Toast.makeText(CameraActivity.this, "Right", Toast.LENGTH_SHORT).show();
            }
        });
        jCameraView.setDuration(maxVideoTime);// 录制视频按钮时长,默认

        // Narrows the features to the requested mode. When both flags are false, no branch matches
        // and the 259 set earlier stays in effect.
        if (isNeedPhoto && isNeedVideo) {
            //默认拍照和录像
            jCameraView.setFeatures(259);
        } else if (isNeedPhoto) {
            //仅拍照
            jCameraView.setFeatures(257);
        } else if (isNeedVideo) {
            //仅录像
            jCameraView.setFeatures(258);
        }
        // Forwards the auth and back options to the camera view so its own controls match this
        // screen's settings.
        jCameraView.setAuthAndBack(showAuth, canBack);
        if (isVideoGirl) {
            jCameraView.setVideoGirlMode();
        }
        jCameraView.setMinDuration(minVideoTime);
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initListener() {

    }


    @Override
    public void onBackPressed() {
        // Swallowing the key here is what makes canBack false block the system back button.
        if (canBack) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // The camera view is released before the activity's own teardown.
        if (jCameraView != null) {
            jCameraView.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The camera view follows the activity lifecycle so it can stop and restart the camera
        // along with the screen.
        jCameraView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        jCameraView.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // 沉浸式全屏
        View decorView = getWindow().getDecorView();
        // Sticky immersive fullscreen hides the status and navigation bars; it is reapplied on
        // every onStart because the system can restore the bars while the screen is away.
        int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        decorView.setSystemUiVisibility(uiOptions);
    }

    /**
     * Returns RESULT_OK with the uploaded URL under "intent_path", and echoes "media_width" and
     * "media_height" from the launching intent, using 0 when either is absent.
     */
    private void returnResult(String url) {
        Intent intent = new Intent();
        intent.putExtra("intent_path", url);
        intent.putExtra("result_data_type", resultDataType);
        intent.putExtra("media_width", getIntent().getIntExtra("media_width", 0));
        intent.putExtra("media_height", getIntent().getIntExtra("media_height", 0));
        setResult(RESULT_OK, intent);
        finish();
    }


    /**
     * Photo-only capture with showAuth on and no uploadPath, so the picture goes to
     * "face-verification".
     */
    public static void startCapture(Activity activity, boolean canBack, int requestCode) {
        Intent intent = new Intent(activity, CameraActivity.class);
        intent.putExtra("isNeedPhoto", true);
        intent.putExtra("isNeedVideo", false);
        intent.putExtra("showAuth", true);
        intent.putExtra("canBack", canBack);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Same as startCapture, except that a non-blank path overrides the "face-verification"
     * destination.
     */
    public static void startCaptureWithUpload(Activity activity, boolean canBack, int requestCode, String path) {
        Intent intent = new Intent(activity, CameraActivity.class);
        intent.putExtra("isNeedPhoto", true);
        intent.putExtra("isNeedVideo", false);
        intent.putExtra("showAuth", true);
        intent.putExtra("uploadPath", path);
        intent.putExtra("canBack", canBack);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * A photo or video capture (at most maxVideoTime ms) whose uploaded URL comes back to the
     * fragment under "intent_path".
     */
    public static void enterCameraActivity(Fragment fragment, boolean isNeedPhoto, boolean isNeedVideo, int maxVideoTime, int requestCode) {
        // showAuth and canBack are not set here, so they default to false and true, and photos go
        // to "pm/images".
        Intent intent = new Intent(fragment.getActivity(), CameraActivity.class);
        intent.putExtra("isNeedPhoto", isNeedPhoto);
        intent.putExtra("isNeedVideo", isNeedVideo);
        intent.putExtra("maxVideoTime", maxVideoTime);
        fragment.startActivityForResult(intent, requestCode);
    }

    /**
     * Fragment variant of startCapture; the result is delivered to the fragment's
     * onActivityResult.
     */
    public static void startCaptureFromFragment(Fragment fragment, boolean canBack, int requestCode) {
        Intent intent = new Intent(fragment.getActivity(), CameraActivity.class);
        intent.putExtra("isNeedPhoto", true);
        intent.putExtra("isNeedVideo", false);
        intent.putExtra("showAuth", true);
        intent.putExtra("canBack", canBack);
        fragment.startActivityForResult(intent, requestCode);
    }


}
