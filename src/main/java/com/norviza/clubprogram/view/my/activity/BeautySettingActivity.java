/*
 * Shows a live camera preview where the user adjusts beauty filters and saves them. initData calls
 * initRtcEngine, which creates the engine and builds the beauty processor and its data factory. It
 * then registers a frame observer that hands each captured frame to that processor, configures the
 * encoder, enables video and starts the preview on localVideo. The beauty button and the
 * FaceUnityView panel take turns being visible, and the panel's save callback stores the settings
 * under the current user id. The back button, the back key and onDestroy all destroy the engine
 * before releasing the processor, and they null both fields so later teardown steps skip work
 * already done.
 */
package com.norviza.clubprogram.view.my.activity;

import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.faceunity.nama.data.FaceBeautyDataFactory;
import com.faceunity.nama.data.FaceUnityDataFactory;
import com.faceunity.nama.ui.FaceUnityView;
import com.honey.online.R;
import com.daltelix.easecallkit.EaseCallKit;
import com.daltelix.easecallkit.base.EaseCallKitConfig;
import com.norviza.clubprogram.base.activity.BaseActivity;

import app.util.BeautyVideoProcessor;
import dialog.NoChooseWarningDialog;

import io.agora.base.VideoFrame;
import io.agora.rtc2.Constants;
import io.agora.rtc2.IRtcEngineEventHandler;
import io.agora.rtc2.RtcEngine;
import io.agora.rtc2.video.IVideoFrameObserver;
import io.agora.rtc2.video.VideoCanvas;
import io.agora.rtc2.video.VideoEncoderConfiguration;

import beauty.BeautyConfig;

import session.SessionManager;

import beauty.BeautySettings;
import beauty.BeautySaver;

public class BeautySettingActivity extends BaseActivity {

    @BindView(R.id.rl_btn_back)
    LinearLayout rlBtnBack;
    @BindView(R.id.view_switch_camera)
    FrameLayout switchCameraLayout;
    @BindView(R.id.fu_view)
    FaceUnityView fuView;
    @BindView(R.id.btn_beauty)
    LinearLayout beautyButton;
    @BindView(R.id.local_video_view)
    TextureView localVideo;
    /**
     * Null until initRtcEngine creates it, and set back to null after RtcEngine.destroy, so the
     * switch-camera handler checks it before use.
     */
    private RtcEngine rtcEngine;
    /**
     * Created in setupFaceUnity before the frame observer is registered, because the observer
     * calls it for every captured frame.
     */
    private BeautyVideoProcessor beautyProcessor;
    private FaceUnityDataFactory beautyRenderer;
    private BeautySettings beautySettings;
    private BeautyConfig beautyConfig;

    public BeautySettingActivity() {
        // The config singleton is captured here and applied in the processor's onStop callback.
        this.beautyConfig = BeautyConfig.getInstance();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_beauty_setting;
    }

    @Override
    protected void initViews() {
        // The dialog only warns the user; setup continues whether or not the config is
        // initialized.
        if (!BeautyConfig.appConfig.isInitialized()) {
            NoChooseWarningDialog noChooseWarningDialog = new NoChooseWarningDialog(this, null, "抱歉美颜功能未能正常启动，请尝试关闭应用后台重新进入，开启美颜后再发起视频哦~");
            noChooseWarningDialog.show();
        }

        fuView.setSaveCallback(new FaceUnityView.SaveCallback() {
            @Override
            public void onSave() {
                // Saves the current beautySettings together with the static faceBeauty from
                // FaceBeautyDataFactory, keyed by the logged-in user's id.
                BeautySaver.save(beautySettings, FaceBeautyDataFactory.faceBeauty, SessionManager.getUserId());
                showToast("保存成功");
                beautyButton.setVisibility(View.VISIBLE);
                fuView.setVisibility(View.GONE);
            }
        });

        switchCameraLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The engine is absent when no call-kit config exists, and a tap then does
                // nothing.
                if (rtcEngine == null) {
                    return;
                }
                rtcEngine.switchCamera();
            }
        });
        beautyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The button and the panel are mutually exclusive: opening the panel hides the
                // button, while tapping the preview or saving reverses this.
                beautyButton.setVisibility(View.GONE);
                fuView.setVisibility(View.VISIBLE);

            }
        });
        localVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                beautyButton.setVisibility(View.VISIBLE);
                fuView.setVisibility(View.GONE);
            }
        });

        rlBtnBack.setOnClickListener(this::onBackClick);
        // A view keeps a single click listener, so this registration replaces the one above.
        // Teardown runs in order: engine, then processor, then finish.
        rlBtnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RtcEngine.destroy();
                rtcEngine = null;
                if (beautyProcessor != null) {
                    beautyProcessor.setEnabled(false);
                    beautyProcessor.release();
                    beautyProcessor = null;
                }
                finish();
            }
        });

        // The save callback reads this field only when the user saves later, so creating it after
        // the listeners is enough.
        beautySettings = new BeautySettings();
    }

    @Override
    protected void initData() {
        initRtcEngine();
    }

    @Override
    protected void onDataReady() {

    }

    private void initRtcEngine() {
        EaseCallKitConfig callKitConfig = EaseCallKit.getInstance().getCallKitConfig();
        // Without a config no engine is created, so there is no preview and camera switching is a
        // no-op.
        if (callKitConfig == null) return;

        try {
            rtcEngine = RtcEngine.create(getApplicationContext(), callKitConfig.getAgoraAppId(), new IRtcEngineEventHandler() {
                @Override
                public void onError(int err) {
                    // The handler only passes errors to the base implementation.
                    super.onError(err);

                }
            });
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        if (rtcEngine == null) return;

        // Must run before registerVideoFrameObserver, since onCaptureVideoFrame calls
        // beautyProcessor directly.
        setupFaceUnity();

        rtcEngine.enableExtension("agora_video_filters_clear_vision",
                "clear_vision", true);
        rtcEngine.registerVideoFrameObserver(new IVideoFrameObserver() {

            @Override
            public boolean onCaptureVideoFrame(int sourceType,
                                               VideoFrame videoFrame) {
                // The processor's result is returned to the engine as the observer's answer for
                // this captured frame.
                return beautyProcessor.processFrame(videoFrame);
            }

            @Override
            public boolean onMediaPlayerVideoFrame(VideoFrame videoFrame, int i) {
                return false;
            }

            @Override
            public boolean onRenderVideoFrame(String s, int i, VideoFrame videoFrame) {
                return false;
            }

            @Override
            public boolean onPreEncodeVideoFrame(int sourceType,
                                                 VideoFrame videoFrame) {
                return false;
            }

            @Override
            public int getVideoFrameProcessMode() {
                // Read-write mode lets the processor change the captured frame in place. The other
                // frame callbacks return false and do no work.
                return PROCESS_MODE_READ_WRITE;
            }

            @Override
            public int getVideoFormatPreference() {
                return 0;
            }

            @Override
            public boolean getRotationApplied() {
                return false;
            }

            @Override
            public boolean getMirrorApplied() {
                return false;
            }

            @Override
            public int getObservedFramePosition() {
                // Asks the engine for frames at the post-capture position, where
                // onCaptureVideoFrame applies the beauty processing.
                return POSITION_POST_CAPTURER;
            }
        });
        // Sends 1280x720 at 15 fps with standard bitrate, locked to portrait orientation.
        rtcEngine.setVideoEncoderConfiguration(new VideoEncoderConfiguration(
                VideoEncoderConfiguration.VD_1280x720,
                VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_15,
                VideoEncoderConfiguration.STANDARD_BITRATE,
                VideoEncoderConfiguration.ORIENTATION_MODE.ORIENTATION_MODE_FIXED_PORTRAIT)
        );
        rtcEngine.enableVideo();

        // The preview is attached last, once video has been enabled on the engine.
        setupLocalVideo();
    }

    private void setupFaceUnity() {
        beautyProcessor = new BeautyVideoProcessor();
        // Initialize FaceUnity
        beautyRenderer = new FaceUnityDataFactory(0);
        ((FaceUnityView) findViewById(R.id.fu_view)).bindDataFactory(beautyRenderer);

        // onStart binds the FaceUnity renderer, and onStop re-applies the saved beautyConfig;
        // BeautyVideoProcessor decides when each one fires.
        beautyProcessor.setCallback(new BeautyVideoProcessor.BeautyCallback() {
            @Override
            public void onStart() {
                beautyRenderer.bindCurrentRenderer();
            }

            @Override
            public void onStop() {
                beautyConfig.apply();
            }
        });
    }

    private void setupLocalVideo() {
        // Local preview on uid 0
        VideoCanvas localCanvas = new VideoCanvas(localVideo, Constants.RENDER_MODE_HIDDEN, 0);
        // Auto mode lets the engine decide mirroring for the preview, for example per camera.
        localCanvas.mirrorMode = Constants.VIDEO_MIRROR_MODE_AUTO;
        rtcEngine.setupLocalVideo(localCanvas);
        rtcEngine.startPreview();
    }

    private void onBackClick(View view) {
        finish();
    }

    @Override
    public void onBackPressed() {
        // Performs the same teardown as the back button listener, after which onDestroy finds both
        // fields null and skips them.
        RtcEngine.destroy();
        rtcEngine = null;
        if (beautyProcessor != null) {
            beautyProcessor.setEnabled(false);
            beautyProcessor.release();
            beautyProcessor = null;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // The engine is destroyed first so no more captured frames reach the processor. Both are
        // released only if a back action has not already done so.
        if (rtcEngine != null) {
            RtcEngine.destroy();
            rtcEngine = null;
        }
        if (beautyProcessor != null) {
            beautyProcessor.setEnabled(false);
            beautyProcessor.release();
            beautyProcessor = null;
        }
        // The base class is called last, after both native resources are released.
        super.onDestroy();
    }
}
