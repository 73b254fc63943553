/*
 * Prepares a streamer to go live: it opens a camera preview through the Agora engine, runs
 * captured frames through a beauty processor, collects title, ticket price, cover, anonymity, an
 * optional introduction and a gift list, and sends them to the presenter to create the stream.
 * initData builds the engine and preview first, then checks for an unfinished stream. Only after
 * that check are the profile, last-stream and gift requests issued, and their callbacks fill
 * introDescription and giftList. Resuming or creating a stream, closing and back all destroy the
 * engine and release the frame processor before the screen finishes.
 */
package com.yj.videoshow.business.startshow;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.TextureView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.faceunity.nama.data.FaceBeautyDataFactory;
import com.faceunity.nama.data.FaceUnityDataFactory;
import com.faceunity.nama.ui.FaceUnityView;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.yj.videoshow.R;
import com.yj.videoshow.base.BaseMvpActivity;
import com.yj.videoshow.bean.CheckLiveStatusBean;
import com.yj.videoshow.bean.CreateLiveRequestBean;
import com.yj.videoshow.bean.CreateLiveResponseBean;
import com.yj.videoshow.bean.GetLastLiveStreamResponseBean;
import com.yj.videoshow.bean.InteractGiftBean;
import com.yj.videoshow.bean.InteractGiftListByStreamerBean;
import com.yj.videoshow.bean.MyInfoBean;
import com.yj.videoshow.business.liveshowhost.LiveShowHostActivity;
import com.yj.videoshow.business.videogiftsetting.VideoGiftSettingLocalFragment;
import com.yj.videoshow.utils.pictureselector.SandboxFileEngine;
import com.norviza.clubprogram.utils.pictureselector.PictureEngineFactory;
import com.yj.videoshow.widgets.CommonWarningDialog;
import com.yj.videoshow.widgets.VideoDateChooseDialog;

import live.LivePresenter;
import live.LiveView;

import io.agora.base.VideoFrame;
import io.agora.rtc2.IRtcEngineEventHandler;
import io.agora.rtc2.RtcEngine;
import io.agora.rtc2.video.IVideoFrameObserver;
import io.agora.rtc2.video.VideoCanvas;
import io.agora.rtc2.video.VideoEncoderConfiguration;

import java.util.ArrayList;
import java.util.List;

import app.util.PermissionUtils;
import app.util.BeautyVideoProcessor;

import beauty.BeautyConfig;

import beauty.BeautySettings;
import beauty.BeautySaver;
import beauty.BeautyStorage;

import permission.PermissionHelper;

import session.UserSession;

public class StartShowActivity extends BaseMvpActivity<LivePresenter> implements LiveView {
    /**
     * 0 or 1, sent as the anonymity flag of the create request. It is set to 1 only after the
     * warning dialog is confirmed, and set back to 0 when the open switch is tapped.
     */
    private int anonymousMode;
    View btnClose;
    View coverUploadView;
    EditText titleEdit;
    EditText ticketEdit;
    ImageView switchOpenIcon;
    ImageView switchCloseIcon;
    View btnStartShow;
    View btnBeauty;
    View btnFlip;
    View btnGiftSetting;
    View bottomMenu;
    FaceUnityView fuView;
    TextureView localVideoView;
    TextView coverTipText;
    TextView anonymousStatusText;
    /**
     * Passed to BeautySaver when the beauty panel saves. It is created after the save callback is
     * registered, which works because that callback only runs on a later user action.
     */
    private BeautySettings saveHelper;
    private io.agora.rtc2.RtcEngine rtcEngine;
    private BeautyVideoProcessor frameProcessor;
    /**
     * Stays null until an upload succeeds. Starting the show is refused while it is null or empty.
     */
    private String coverUrl;
    View startShowContainer;
    ImageView introOpenSwitch;
    ImageView introCloseSwitch;
    TextView introStatusText;
    TextView introTimeText;
    EditText introEdit;
    /**
     * 0 or 1. When it is 1, the start button requires a chosen time range and a non-empty
     * description and adds both to the request.
     */
    private int introEnabled;
    /**
     * Holds "start - end" text after a time is picked. If the introduction is switched on before
     * any pick, setIntroEditable replaces an empty value with the placeholder text.
     */
    private String introTimeRange = "";
    /**
     * Filled from the last stream's description so that turning the introduction on pre-fills the
     * text box.
     */
    private String introDescription = "";
    /**
     * Stays null until the gift request returns a non-empty list or the gift setting dialog
     * reports a change. It is copied into the create request only when non-empty.
     */
    private List<InteractGiftListByStreamerBean> giftList;
    private BeautyConfig liveManager = BeautyConfig.getInstance();
    private FaceUnityDataFactory beautyParams;
    /**
     * Set when the gift list response arrives, even if that response is empty. Both the start
     * button and the gift setting button wait for this flag so a stream is not created with an
     * unknown gift list.
     */
    private boolean giftsLoaded = false;

    /**
     * Hands an unfinished stream over to the host screen. The stream id goes both into the session
     * and into the intent, the engine and frame processor are torn down, and then this activity
     * finishes.
     */
    private void startLiveHost(CheckLiveStatusBean checkLiveStatusBean) {
        Intent intent = new Intent(StartShowActivity.this, LiveShowHostActivity.class);
        UserSession.getInstance().setLiveStreamId(checkLiveStatusBean.getid());
        intent.putExtra("agoraToken", checkLiveStatusBean.getAgoraToken());
        intent.putExtra("agoraUid", checkLiveStatusBean.getAgoraUid());
        intent.putExtra("channelName", checkLiveStatusBean.getChannelName());
        intent.putExtra("liveGroupId", checkLiveStatusBean.getLiveGroupId());
        intent.putExtra("liveStreamId", checkLiveStatusBean.getid());
        // RtcEngine.destroy is static and destroys the engine instance. The field is nulled right
        // after so that onDestroy and the flip button treat the engine as gone.
        io.agora.rtc2.RtcEngine.destroy();
        rtcEngine = null;
        if (frameProcessor != null) {
            // The processor is disabled before it is released so that a frame arriving in between
            // is not handled by a released processor.
            frameProcessor.setEnabled(false);
            frameProcessor.release();
            frameProcessor = null;
        }
        startActivity(intent);
        finish();
    }

    /**
     * Creates the frame processor that onCaptureVideoFrame delegates to, and binds a fresh beauty
     * parameter set to the on-screen beauty panel so that edits there change the processing.
     */
    private void initFaceUnity() {
        frameProcessor = new BeautyVideoProcessor();
        //初始化并设置美颜默认参数
        final FaceUnityView faceUnityView = findViewById(R.id.fu_view);
        beautyParams = new FaceUnityDataFactory(0);
        faceUnityView.bindDataFactory(beautyParams);
        // When processing starts, the beauty parameters bind to the current renderer. When it
        // stops, the shared BeautyConfig instance is released.
        frameProcessor.setCallback(new BeautyVideoProcessor.BeautyCallback() {
            @Override
            public void onStart() {
                beautyParams.bindCurrentRenderer();
            }

            @Override
            public void onStop() {
                liveManager.release();
            }
        });
    }

    /**
     * Creates the engine, sets up beauty processing, registers the frame observer, configures
     * encoding and starts the local preview, in that order.
     */
    private void initRtcEngine() {
        try {
            rtcEngine = RtcEngine.create(getApplicationContext(), UserSession.getInstance().getAgoraAppId(), new IRtcEngineEventHandler() {
                @Override
                public void onError(int err) {
                    super.onError(err);
                }
            });
        } catch (Exception e) {
            // A creation failure is rethrown unchecked, so the activity fails at startup instead
            // of continuing without an engine.
            throw new RuntimeException(e);
        }
        if (rtcEngine == null) {
            return;
        }
        // This must run before the observer below is registered, because onCaptureVideoFrame
        // dereferences frameProcessor on every captured frame.
        initFaceUnity();
        rtcEngine.enableExtension("agora_video_filters_clear_vision", "clear_vision", true);
        rtcEngine.registerVideoFrameObserver(new IVideoFrameObserver() {
            @Override
            public boolean onCaptureVideoFrame(int sourceType, VideoFrame videoFrame) {
                // Captured camera frames are the only frames handed to the beauty processor. The
                // media player, render and pre-encode hooks all return false.
                return frameProcessor.processFrame(videoFrame);
            }

            @Override
            public boolean onMediaPlayerVideoFrame(VideoFrame videoFrame, int i) {
                return false;
            }

            @Override
            public boolean onRenderVideoFrame(String channelId, int uid, VideoFrame videoFrame) {
                return false;
            }

            @Override
            public boolean onPreEncodeVideoFrame(int sourceType, VideoFrame videoFrame) {
                return false;
            }

            @Override
            public int getVideoFrameProcessMode() {
                return 1;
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
                return 1;
            }
        });
        // The encoder is set to 1280x720 at 15 fps with the orientation fixed to portrait.
        rtcEngine.setVideoEncoderConfiguration(new VideoEncoderConfiguration(
                VideoEncoderConfiguration.VD_1280x720, VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_15,
                0, VideoEncoderConfiguration.ORIENTATION_MODE.ORIENTATION_MODE_FIXED_PORTRAIT));
        rtcEngine.enableVideo();
        startLocalPreview();
    }

    /**
     * Binds the preview to localVideoView. This relies on initViews having already looked that
     * view up, and on rtcEngine being non-null, which initRtcEngine checks before calling here.
     */
    private void startLocalPreview() {
        VideoCanvas localVideoCanvas = new VideoCanvas(localVideoView, 1, 0);
        localVideoCanvas.mirrorMode = 0;
        rtcEngine.setupLocalVideo(localVideoCanvas);
        rtcEngine.startPreview();
    }

    /**
     * Example: start "20:00" and end "22:00" are stored and shown as "20:00 - 22:00". That " - "
     * separator is what the start button later splits on.
     */
    private void setIntroTimeRange(String startTime, String endTime) {
        introTimeText.setText(startTime + " - " + endTime);
        introTimeRange = startTime + " - " + endTime;
    }

    /**
     * True clears and disables the introduction inputs and shows the example hint. False enables
     * them and restores the saved time range and description, falling back to the placeholder time
     * text and the short hint when either is empty.
     */
    private void setIntroEditable(boolean editable) {
        if (editable) {
            introTimeText.setClickable(false);
            introEdit.setEnabled(false);
            introTimeText.setText("开始时间~结束时间");
            introEdit.setText("");
            introEdit.setHint("例：一枚爱好跳舞的妹妹，欢迎大家进入直播间，喜欢可以点舞哦~，我会记住大佬的我会记住大佬的我会记住大佬的~");
        } else {
            introTimeText.setClickable(true);
            introEdit.setEnabled(true);
            // The placeholder written here is the exact text the start button compares against to
            // detect that no time was chosen.
            if (introTimeRange.equals("")) {
                introTimeRange = "开始时间~结束时间";
            }
            introTimeText.setText(introTimeRange);
            if (introDescription.equals("")) {
                introEdit.setText("");
                introEdit.setHint("填写介绍更容易留住观众...");
            } else {
                introEdit.setText(introDescription);
                introEdit.setHint("");
            }
        }
    }

    @Override
    public void showGiftList(List<InteractGiftListByStreamerBean> dataBeans) {
        giftsLoaded = true;
        if (dataBeans != null && dataBeans.size() > 0)
            giftList = dataBeans;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.video_activity_start_show;
    }

    /**
     * Looks up every view, sets the initial state (anonymity off, introduction off, cover tip
     * hidden), routes all taps to onClick and installs the beauty save callback and the hint
     * watchers.
     */
    @Override
    public void initViews() {
        btnClose = findViewById(R.id.video_btn_close);
        coverUploadView = findViewById(R.id.video_iv_upload_video_cover);
        titleEdit = findViewById(R.id.video_et_title);
        ticketEdit = findViewById(R.id.video_et_ticket);
        switchOpenIcon = findViewById(R.id.video_iv_switch_open);
        switchCloseIcon = findViewById(R.id.video_iv_switch_close);
        btnStartShow = findViewById(R.id.video_btn_start_show);
        btnBeauty = findViewById(R.id.video_fl_btn_beauty);
        btnGiftSetting = findViewById(R.id.video_fl_btn_gift_setting);
        btnFlip = findViewById(R.id.video_fl_btn_flip);
        bottomMenu = findViewById(R.id.view_bottom_menu);
        localVideoView = findViewById(R.id.local_video_view);
        coverTipText = findViewById(R.id.video_tv_change_cover_tip);
        anonymousStatusText = findViewById(R.id.video_tv_anonymous_status);
        fuView = findViewById(R.id.fu_view);
        startShowContainer = findViewById(R.id.video_ll_start_show_container);
        introCloseSwitch = findViewById(R.id.video_iv_switch_introduction_close);
        introOpenSwitch = findViewById(R.id.video_iv_switch_introduction_open);
        introTimeText = findViewById(R.id.video_tv_introduction_time);
        introEdit = findViewById(R.id.video_et_introduction);
        introStatusText = findViewById(R.id.video_tv_introduction_status);
        switchCloseIcon.setVisibility(View.VISIBLE);
        switchOpenIcon.setVisibility(View.INVISIBLE);
        coverTipText.setVisibility(View.GONE);
        startShowContainer.setVisibility(View.VISIBLE);
        introCloseSwitch.setVisibility(View.VISIBLE);
        introOpenSwitch.setVisibility(View.INVISIBLE);
        anonymousMode = 0;
        introEnabled = 0;
        btnClose.setOnClickListener(this::onClick);
        btnStartShow.setOnClickListener(this::onClick);
        coverUploadView.setOnClickListener(this::onClick);
        btnBeauty.setOnClickListener(this::onClick);
        btnFlip.setOnClickListener(this::onClick);
        localVideoView.setOnClickListener(this::onClick);
        switchOpenIcon.setOnClickListener(this::onClick);
        switchCloseIcon.setOnClickListener(this::onClick);
        introOpenSwitch.setOnClickListener(this::onClick);
        introCloseSwitch.setOnClickListener(this::onClick);
        introTimeText.setOnClickListener(this::onClick);
        btnGiftSetting.setOnClickListener(this::onClick);
        // Saving writes the current face beauty values through BeautySaver, then hides the panel
        // and brings the bottom menu back. The start container is not re-shown here. Tapping the
        // preview does that.
        fuView.setSaveCallback(new FaceUnityView.SaveCallback() {
            @Override
            public void onSave() {
                BeautySaver.save(saveHelper, FaceBeautyDataFactory.faceBeauty, BeautyStorage.getInstance());
                showToast("保存成功");
                bottomMenu.setVisibility(View.VISIBLE);
                fuView.setVisibility(View.GONE);
            }
        });
        saveHelper = new BeautySettings();
        titleEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The hint is cleared while the field has text and restored when it is emptied
                // again.
                if (s.length() == 0) {
                    titleEdit.setHint("直播标题");
                } else {
                    titleEdit.setHint("");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        introEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() == 0) {
                    introEdit.setHint("填写介绍更容易留住观众...");
                } else {
                    introEdit.setHint("");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }

        });
        // Starts the introduction in its switched-off state, with the inputs disabled.
        setIntroEditable(true);

    }

    @Override
    public void showCheckLiveStatusError(String msg) {
        showToast(msg.length() <= 0 ? "获取直播状态失败" : msg);
        hideLoading();
    }


    @Override
    public void onUploadFailed(String msg) {
        // Upload callbacks are posted to the UI thread because they touch views.
        runOnUiThread(() -> showToast(msg == null || msg.length() <= 0 ? "上传失败" : msg));
    }

    @Override
    public void onUploadSuccess(String url) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Storing the URL is what satisfies the cover check in the start button. The tip
                // text is shown only after a successful upload.
                coverUrl = url;
                Glide.with(StartShowActivity.this).load(url).into((ImageView) coverUploadView);
                coverTipText.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    protected LivePresenter createPresenter() {
        return new LivePresenter();
    }

    @Override
    public void onCreateLiveSuccess(CreateLiveResponseBean bean) {
        new StringBuilder().append("onCreateLiveSuccess: ").append(bean);
        UserSession.getInstance().setLiveStreamId(bean.getid());
        Intent intent = new Intent(StartShowActivity.this, LiveShowHostActivity.class);
        intent.putExtra("agoraToken", bean.getAgoraToken());
        intent.putExtra("agoraUid", bean.getAgoraUid());
        intent.putExtra("channelName", bean.getChannelName());
        intent.putExtra("liveGroupId", bean.getLiveGroupId());
        intent.putExtra("liveStreamId", bean.getid());
        RtcEngine.destroy();
        rtcEngine = null;
        if (frameProcessor != null) {
            frameProcessor.setEnabled(false);
            frameProcessor.release();
            frameProcessor = null;
        }
        startActivity(intent);
        finish();
    }

    @Override
    public void onCloseLiveFailed(String msg) {
        // An empty message falls back to a generic failure text. Both close-live callbacks end the
        // loading indicator that stays up after the user declines to resume a stream.
        showToast(msg.length() <= 0 ? "结束直播失败" : msg);
        hideLoading();
    }

    @Override
    public void onCloseLiveSuccess() {
        hideLoading();
    }

    /**
     * Asks for media permission, then opens the gallery for a single non-GIF image without the
     * camera option. A denial or a cancelled pick does nothing.
     */
    public void pickCoverFromGallery() {
        PermissionHelper.request(this, "获取手机图片，需要获取读取多媒体权限", PermissionUtils.getMediaPermissions(), new PermissionHelper.PermissionCallback() {
            @Override
            public void onGranted() {
                PictureSelector.create(StartShowActivity.this)
                        .openGallery(1)
                        .setImageEngine(PictureEngineFactory.createEngine())
                        .isPageSyncAlbumCount(true)
                        .setSandboxFileEngine(new SandboxFileEngine())
                        .isGif(false)
                        .setSelectionMode(2)
                        .isDisplayCamera(false)
                        .setMaxSelectNum(1)
                        .forResult(new OnResultCallbackListener<LocalMedia>() {
                            @Override
                            public void onResult(ArrayList<LocalMedia> result) {
                                if (result != null && result.size() > 0) {
                                    // The upload name is the text after the last '/'. For example,
                                    // "/sdcard/DCIM/cover.jpg" gives "cover.jpg", and a path with
                                    // no '/' gives the whole path, since lastIndexOf returns -1
                                    // and adding 1 gives 0.
                                    String fileName = result.get(0).getAvailablePath().substring(result.get(0).getAvailablePath().lastIndexOf("/") + 1);
                                    presenter.uploadFile(fileName, 1, result.get(0).getAvailablePath());
                                }
                            }

                            @Override
                            public void onCancel() {
                            }
                        });
            }

            @Override
            public void onDenied() {

            }
        });
    }

    @Override
    public void onLastLiveStream(GetLastLiveStreamResponseBean lastLiveStream) {
        // Only the description is kept. A null response or a null description leaves the previous
        // value in place.
        if (lastLiveStream != null && lastLiveStream.getDescription() != null) {
            introDescription = lastLiveStream.getDescription();
        }
    }

    @Override
    public void onCheckLiveStatus(CheckLiveStatusBean checkLiveStatusBean) {
        new StringBuilder().append("onCheckLiveStatusSuccess: ").append(checkLiveStatusBean);
        // An unfinished stream blocks normal setup. Confirm hands it to the host screen, and
        // cancel asks the server to close it. The profile, last stream and gift requests run in
        // the else branch and on cancel.
        if (checkLiveStatusBean.getHasLiveStream()) {
            CommonWarningDialog dialog = new CommonWarningDialog(this, new CommonWarningDialog.ButtonCallback() {
                @Override
                public void onConfirm() {
                    startLiveHost(checkLiveStatusBean);
                }

                @Override
                public void cancel() {
                    presenter.closeLive(checkLiveStatusBean.getid());
                    presenter.getMyInfo();
                    presenter.getLastLiveStream();
                    presenter.getInteractGiftList();
                }
            }, "检测到您有未结束的直播，是否继续之前的直播？");
            // The dialog's confirm button is relabelled to offer resuming the stream.
            dialog.setConfirmText("恢复直播");
            dialog.show();
        } else {
            // Loading is hidden only in this branch. When a stream is pending, the spinner stays
            // up until the close-live callbacks or the handoff ends it.
            hideLoading();
            presenter.getMyInfo();
            presenter.getLastLiveStream();
            presenter.getInteractGiftList();
        }
    }

    @Override
    public void onMyInfo(MyInfoBean dataBean) {

    }

    @Override
    public void onCreateLiveFailed(String msg) {
        showToast(msg.length() <= 0 ? "创建直播失败" : msg);
    }

    @Override
    public void onBackPressed() {
        RtcEngine.destroy();
        rtcEngine = null;
        if (frameProcessor != null) {
            frameProcessor.setEnabled(false);
            frameProcessor.release();
            frameProcessor = null;
        }
        super.onBackPressed();
    }

    /**
     * Dispatches every registered tap by view id.
     */
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.video_iv_switch_close) {
            // Turning anonymity on needs confirmation in a warning dialog, and cancelling leaves
            // it off. Turning it off happens immediately.
            CommonWarningDialog dialog = new CommonWarningDialog(this, new CommonWarningDialog.ButtonCallback() {
                @Override
                public void onConfirm() {
                    anonymousMode = 1;
                    switchCloseIcon.setVisibility(View.INVISIBLE);
                    switchOpenIcon.setVisibility(View.VISIBLE);
                    anonymousStatusText.setText("已开启");
                }

                @Override
                public void cancel() {

                }
            }, "开启观众匿名时，观众无法查看其他观众的昵称和资料，主播、官方、自己仍可以正常查看。");
            dialog.show();
        } else if (viewId == R.id.video_iv_switch_open) {
            anonymousMode = 0;
            switchCloseIcon.setVisibility(View.VISIBLE);
            switchOpenIcon.setVisibility(View.INVISIBLE);
            anonymousStatusText.setText("已关闭");
        } else if (viewId == R.id.video_iv_upload_video_cover) {
            pickCoverFromGallery();

        } else if (viewId == R.id.video_btn_start_show) {
            // Checks run in a fixed order and stop at the first failure: title, ticket, cover,
            // introduction fields when enabled, then gift loading.
            if (titleEdit.getText().length() <= 0) {
                showToast("请输入直播标题");
                return;
            }
            if (ticketEdit.getText().length() <= 0) {
                showToast("请输入门票价格");
                return;
            }
            int ticket;
            try {
                // Non-numeric input such as "abc" fails parsing and shows the range message. A
                // value such as "1500" parses but is then rejected by the upper bound.
                ticket = Integer.parseInt(ticketEdit.getText().toString());
            } catch (NumberFormatException e) {
                showToast("门票价格需在0-1000之间");
                return;
            }
            if (ticket > 1000) {
                showToast("门票价格需在0-1000之间");
                return;
            }
            if (coverUrl == null || coverUrl.isEmpty()) {
                showToast("请上传封面图片");
                return;
            }
            if(introEnabled == 1) {
                // The time text still equals the placeholder when no range was picked. The check
                // therefore depends on setIntroEditable and this comparison using the same string.
                if(introTimeText.getText().toString().equals("开始时间~结束时间")) {
                    showToast("请选择直播简介时间");
                    return;
                }
                if(introEdit.getText().toString().isEmpty()) {
                    showToast("请输入直播简介");
                    return;
                }
            }
            if(!giftsLoaded) {
                showToast("正在获取上次直播礼物信息，请稍后再试");
                return;
            }
            CreateLiveRequestBean bean = new CreateLiveRequestBean();
            bean.setTitle(titleEdit.getText().toString());
            bean.setTicketPrice(ticket);
            bean.setIsAnonymous(anonymousMode);
            bean.setCoverImage(coverUrl);
            if (giftList != null && giftList.size() > 0) {
                // The array keeps the list order. Each gift is placed at its indexOf position and
                // carries only its template id and program name.
                InteractGiftBean[] giftBeans = new InteractGiftBean[giftList.size()];
                for (InteractGiftListByStreamerBean gift : giftList) {
                    InteractGiftBean giftBean = new InteractGiftBean();
                    giftBean.setGiftTemplateId(gift.getGiftTemplateId());
                    giftBean.setProgramName(gift.getProgramName());
                    giftBeans[giftList.indexOf(gift)] = giftBean;
                }
                bean.setInteractGifts(giftBeans);
            }
            if(introEnabled == 1) {
                // Example: "20:00 - 22:00" splits into "20:00" and "22:00", which are sent as
                // "20:00:00" and "22:00:00".
                String[] time = introTimeText.getText().toString().split(" - ");
                bean.setPreviewStartTime(time[0] + ":00");
                bean.setPreviewEndTime(time[1] + ":00");
                bean.setDescription(introEdit.getText().toString());
            }
            presenter.createLive(bean);
        } else if (viewId == R.id.video_btn_close) {
            // Uses the same teardown as the back button before finishing.
            RtcEngine.destroy();
            rtcEngine = null;
            if (frameProcessor != null) {
                frameProcessor.setEnabled(false);
                frameProcessor.release();
                frameProcessor = null;
            }
            finish();
        } else if (viewId == R.id.video_fl_btn_flip) {
            // The guard covers the case where the engine was never created or has already been
            // destroyed.
            if (rtcEngine == null) return;
            rtcEngine.switchCamera();
        } else if (viewId == R.id.video_fl_btn_beauty) {
            // Hides the menu and the form while the beauty panel is open. Tapping the preview
            // restores them.
            bottomMenu.setVisibility(View.GONE);
            fuView.setVisibility(View.VISIBLE);
            startShowContainer.setVisibility(View.GONE);
        } else if (viewId == R.id.local_video_view) {
            bottomMenu.setVisibility(View.VISIBLE);
            fuView.setVisibility(View.GONE);
            startShowContainer.setVisibility(View.VISIBLE);
        } else if (viewId == R.id.video_iv_switch_introduction_close) {
            // Switches the introduction on, enables its inputs and pre-fills them from the stored
            // range and the last description.
            introEnabled = 1;
            introOpenSwitch.setVisibility(View.VISIBLE);
            introCloseSwitch.setVisibility(View.INVISIBLE);
            introStatusText.setText("已开启");
            setIntroEditable(false);
        } else if (viewId == R.id.video_iv_switch_introduction_open) {
            introEnabled = 0;
            introOpenSwitch.setVisibility(View.INVISIBLE);
            introCloseSwitch.setVisibility(View.VISIBLE);
            introStatusText.setText("已关闭");
            setIntroEditable(true);
        } else if (viewId == R.id.video_et_introduction) {

        } else if (viewId == R.id.video_tv_introduction_time) {
            VideoDateChooseDialog videoDateChooseDialog = new VideoDateChooseDialog();
            // The picked start and end are formatted by setIntroTimeRange, which shows the range
            // and keeps it for later re-enabling.
            videoDateChooseDialog.setOnTimeRangeConfirmListener((startDate, endDate) -> setIntroTimeRange(startDate, endDate));
            videoDateChooseDialog.show(getSupportFragmentManager(), "VideoDateChooseDialog");
        } else if (viewId == R.id.video_fl_btn_gift_setting) {
            if(!giftsLoaded) {
                showToast("正在获取上次直播礼物信息，请稍后再试");
                return;
            }
            // The dialog starts from the current list, which may be null, and writes any changes
            // straight back to giftList for the create request.
            VideoGiftSettingLocalFragment fragment = new VideoGiftSettingLocalFragment();
            fragment.setOnGiftListRefreshListener(new VideoGiftSettingLocalFragment.GiftListRefreshListener() {
                @Override
                public void onGiftListChanged(List<InteractGiftListByStreamerBean> giftListRefreshed) {
                    giftList = giftListRefreshed;
                }
            });
            fragment.setGiftList(giftList);
            fragment.show(getSupportFragmentManager(), "VideoGiftSettingFragment");
        }
    }

    /**
     * The engine is destroyed here if no explicit exit path has already done so, and then the
     * frame processor is released.
     */
    @Override
    protected void onDestroy() {
        if (rtcEngine != null) {
            RtcEngine.destroy();
            rtcEngine = null;
        }
        if (frameProcessor != null) {
            frameProcessor.setEnabled(false);
            frameProcessor.release();
            frameProcessor = null;
        }
        super.onDestroy();
    }

    @Override
    public void onError(String msg) {
        // An empty message falls back to a generic request failure text.
        showToast(msg.length() <= 0 ? "请求失败" : msg);
    }

    @Override
    public void initData() {
        showLoading();
        initRtcEngine();
        presenter.checkLiveStatus();
    }
}
