/*
 * Wraps a JCameraView set to photo-only or record-only by the isVideo extra. Videos are saved in
 * the cache's camera folder, with a 60-second cap. A photo is written to a file through FileUtils
 * and returned with its size; a video is returned by path, with its duration read back from the
 * file. Camera errors finish with RESULT_CANCELED, while the left button finishes without setting
 * a result. onResume and onPause pass the lifecycle on to the camera view.
 */
package com.norviza.clubprogram.view.club.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

import com.cjt2325.cameralibrary.JCameraView;
import com.cjt2325.cameralibrary.listener.ClickListener;
import com.cjt2325.cameralibrary.listener.ErrorListener;
import com.cjt2325.cameralibrary.listener.JCameraListener;
import com.honey.online.R;
import com.norviza.clubprogram.base.activity.BaseActivity;

import java.io.File;

import app.util.FileUtils;

/**
 * 聊天里的实拍：拍一张照片（isVideo 为 false）或录一段视频，把本地文件交回聊天页上传。
 * 返回 intent_path，照片带 media_width / media_height，视频带 duration（毫秒）。
 */
public class ChatLiveCameraActivity extends BaseActivity {

    private JCameraView jCameraView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_camera;
    }

    @Override
    protected void initView() {
        boolean isVideo = getIntent().getBooleanExtra("isVideo", false);
        jCameraView = findViewById(R.id.jcameraview);
        jCameraView.setSaveVideoPath(new File(getCacheDir(), "camera").getPath());
        jCameraView.setFeatures(isVideo ? JCameraView.BUTTON_STATE_ONLY_RECORDER : JCameraView.BUTTON_STATE_ONLY_CAPTURE);
        // 60 * 1000 ms is a 60-second recording limit.
        jCameraView.setDuration(60 * 1000);
        jCameraView.setErrorLisenter(new ErrorListener() {
            @Override
            public void onError() {
                setResult(RESULT_CANCELED);
                finish();
            }

            @Override
            public void onAudioPermissionError() {
                // A missing audio permission only shows a toast; the screen stays open.
                showToast("需要录音权限才能录制视频");
            }
        });
        jCameraView.setLeftClickListener(new ClickListener() {
            @Override
            public void onClick() {
                finish();
            }
        });
        jCameraView.setJCameraLisenter(new JCameraListener() {
            @Override
            public void captureSuccess(Bitmap bitmap) {
                String path = FileUtils.saveBitmap(ChatLiveCameraActivity.this, "JCamera", bitmap);
                Intent data = new Intent();
                data.putExtra("intent_path", path);
                // Width and height are the captured bitmap's size in pixels.
                data.putExtra("media_width", bitmap.getWidth());
                data.putExtra("media_height", bitmap.getHeight());
                setResult(RESULT_OK, data);
                finish();
            }

            @Override
            public void recordSuccess(String url, Bitmap firstFrame) {
                Intent data = new Intent();
                data.putExtra("intent_path", url);
                data.putExtra("duration", videoDuration(url));
                setResult(RESULT_OK, data);
                finish();
            }
        });
    }

    /**
     * Reads the duration metadata in milliseconds. A missing value or any runtime failure gives 0;
     * for example, an unreadable file returns 0 instead of throwing.
     */
    private long videoDuration(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return duration == null ? 0 : Long.parseLong(duration);
        } catch (RuntimeException e) {
            return 0;
        } finally {
            try {
                // Released in finally so every path frees the retriever, and an error while
                // releasing is ignored.
                retriever.release();
            } catch (Exception e) {
                // ignore
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        jCameraView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        jCameraView.onPause();
    }
}
