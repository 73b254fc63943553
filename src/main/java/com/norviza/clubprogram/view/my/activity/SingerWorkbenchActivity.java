/*
 * Screen where a singer manages their song-order profile: it shows the loaded profile, toggles
 * whether song orders are open, picks a per-song price, replaces the cover image, and records and
 * uploads a new voice sample. setupWindow starts the load through the presenter. showSingerInfo
 * then stores the profile and asks for the price list for that level, which showSongOrderPrices
 * caches for the price picker. Recording and playback of the local sample share one MediaRecorder,
 * one MediaPlayer and one per-second timerTask, and hasRecording selects which mode the timer and
 * the center button serve. Uploads go through UploadManager with this activity as callback, and
 * onUploadSuccess hands the resulting URL to the presenter according to the task's media type.
 */
package com.norviza.clubprogram.view.my.activity;

import android.graphics.drawable.AnimationDrawable;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.honey.online.R;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.norviza.clubprogram.base.activity.BaseMvpActivity;
import com.norviza.clubprogram.entiy.MySingerInfoBean;
import com.norviza.clubprogram.utils.AudioSensorBinder;
import com.norviza.clubprogram.utils.pictureselector.PictureEngineFactory;
import com.norviza.clubprogram.view.main.activity.WebviewActivity;
import com.norviza.clubprogram.view.my.dialog.SelectListDialogFragment;
import com.norviza.clubprogram.widget.CircularProgressView;
import com.yj.videoshow.widgets.RoundRectImageView;

import java.util.ArrayList;
import java.util.List;

import app.presenter3.MySingerView;
import app.presenter3.SingerPresenter;

import permission.PermissionHelper;

import app.util.FileUtils;
import app.util.UploadManager;
import app.util.UploadTask;
import app.util.ImageLoader;
import app.util.VideoCacheFactory;
import app.util.PermissionUtils;
import app.util.TextLengthUtils;
import app.util.ClubUtil;
import app.util.TitleBarController;
import app.util.DialogUtils;

import config.AppConstants;

/**
 * Acts both as the presenter's view and as the upload callback, so each upload started here
 * reports back to onUploadSuccess or onUploadFailed on this instance.
 */
public class SingerWorkbenchActivity extends BaseMvpActivity<SingerPresenter> implements MySingerView, UploadManager.UploadCallback {
    @BindView(R.id.iv_photo)
    RoundRectImageView imgRealPhoto;
    @BindView(R.id.tv_singer_level)
    TextView singerLevelTv;
    @BindView(R.id.tv_singer_price)
    TextView singerPriceTv;
    @BindView(R.id.img_singer_status_switch)
    ImageView statusSwitchImg;
    @BindView(R.id.tv_singer_status)
    TextView statusSwitchTv;
    @BindView(R.id.tv_song_name)
    TextView songNameTv;
    @BindView(R.id.tv_duration)
    TextView tvDuration;

    @BindView(R.id.layout_voice)
    FrameLayout realVoiceLayout;
    @BindView(R.id.iv_voice)
    LottieAnimationView voicePlayAnim;
    @BindView(R.id.iv_voice_control)
    ImageView imgVoiceControl;


    @BindView(R.id.view_record)
    FrameLayout recordLayout;
    @BindView(R.id.tv_voice_duration)
    TextView tvVoiceDuration;
    @BindView(R.id.iv_send_voice)
    ImageView ivSendVoice;
    @BindView(R.id.iv_cancel_record)
    ImageView ivCancelRecord;
    @BindView(R.id.iv_center_icon)
    ImageView ivCenterIcon;
    @BindView(R.id.et_content)
    EditText songNameEd;

    /**
     * Used only in setupWindow to build the song-name length filter, so changing it changes the
     * editor's limit.
     */
    private int maxSongNameLength = 40;

    @BindView(R.id.img_voice)
    ImageView ivVoice;//录音界面动画voice图标
    /**
     * Kept so stopVoiceAnimation can stop the frame animation that startVoiceAnimation started; it
     * stays null until the first recording starts.
     */
    private AnimationDrawable voiceAnimation;//如果是动图的话，播放的一个参数值

    /**
     * Fetched lazily by startRecording and playRecording; until then both audio focus helpers
     * return without doing anything.
     */
    private AudioManager audioManager;
    private AudioManager.OnAudioFocusChangeListener audioFocusListener;
    /**
     * Built only on Android O and later in setupWindow, and read only on that same API branch.
     */
    private AudioFocusRequest audioFocusRequest;

    /**
     * Null until showSingerInfo runs; playVoice and the on/off switch return early while it is
     * null.
     */
    private MySingerInfoBean singerInfo;
    /**
     * Filled by showSongOrderPrices; showPricePicker does nothing while it is null or empty.
     */
    private List<Integer> priceList;

    @BindView(R.id.progress_bar_play)
    CircularProgressView progressBarPlay;

    private String photoUrl;
    private String voiceUrl;

    /**
     * While true, onBackPressed ignores the back key, so the record panel can be left only through
     * its close button or a fresh showSingerInfo.
     */
    private boolean recordPanelShown = false; // 录制面板是否正在展示

    /**
     * Mirrors requestAudioFocus, using the same API-level branch so the object that requested
     * focus is the one that releases it.
     */
    private void abandonAudioFocus() {
        if (audioManager == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            audioManager.abandonAudioFocusRequest(audioFocusRequest);
        } else {
            audioManager.abandonAudioFocus(audioFocusListener);
        }
    }

    /**
     * Reverses the label built in showPricePicker by taking the text before the unit. For example,
     * a label for price 20 splits to "20" and sends 20 to the presenter, so only labels with a
     * leading number parse.
     */
    private void onPriceSelected(String s) {
        int price = Integer.parseInt(s.split("钻石")[0]);
        presenter.updateSongOrderPrice(price);
    }

    /**
     * Plays the profile's stored voice sample, not the local recording. It switches the Lottie
     * animation and control icon to the playing state first, and the completion listener switches
     * them back.
     */
    private void playVoice() {
        if (singerInfo == null) {
            return;
        }
        // The remote recording URL goes through the shared cache's proxy URL, so playback reads
        // through that cache.
        Uri uri = Uri.parse(VideoCacheFactory.getVideoCache().getProxyUrl(singerInfo.getSongRecording()));
        voicePlayAnim.playAnimation();
        imgVoiceControl.setImageResource(R.mipmap.club_icon_main_voice_suspend);
        // 创建MediaPlayer对象并设置音频路径
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
        }
        try {
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    stopPlayingVoice();
                }
            });
            mediaPlayer.setDataSource(SingerWorkbenchActivity.this, uri);
            mediaPlayer.prepare();

            mediaPlayer.start();
        } catch (Exception e) {
            e.printStackTrace();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    /**
     * Requests transient exclusive focus for the length of a recording or playback; the result is
     * not checked, so recording or playback goes ahead either way.
     */
    private void requestAudioFocus() {
        if (audioManager == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            audioManager.requestAudioFocus(audioFocusRequest);
        } else {
            audioManager.requestAudioFocus(audioFocusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_EXCLUSIVE);
        }
    }

    /**
     * Returns the record panel to its untouched state. Clearing audioPath makes send refuse, and
     * clearing hasRecording puts both the timer and the center button back into recording mode. It
     * does not stop the MediaRecorder, so callers stop an active recording themselves.
     */
    private void resetRecording() {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            stopPlayback();
        }
        ivCenterIcon.setImageResource(R.mipmap.club_btn_order_taking_sound_normal);
        audioPath = null;
        hasRecording = false;
        recordSeconds = 0;
        tvVoiceDuration.setText("点击录音");
        ivCancelRecord.setVisibility(View.GONE);
        ivSendVoice.setVisibility(View.GONE);
    }

    /**
     * Turns the cached integer prices into display labels with a unit suffix and shows them in a
     * list dialog; the chosen label comes back through onPriceSelected.
     */
    private void showPricePicker() {
        if (priceList == null || priceList.size() == 0) {
            return;
        }
        List<String> prices = new ArrayList<>();
        for (Integer price : priceList) {
            prices.add(price + "钻石/首");
        }
        SelectListDialogFragment selectListDialogFragment = new SelectListDialogFragment(
                prices.toArray(new String[0]), "点唱价格"
        );
        selectListDialogFragment.setConfirmListener(this::onPriceSelected);
        selectListDialogFragment.show(getSupportFragmentManager(), "点唱价格");
    }

    /**
     * Plays back the local file at audioPath. playbackSeconds is seeded from recordSeconds so the
     * timer can count it down and draw progress. A fresh player and a fresh AudioSensorBinder
     * bound to it are created on each call, and the timer is posted even if preparing the file
     * fails.
     */
    private void playRecording() {
        if (audioManager == null) {
            audioManager = ((AudioManager) getSystemService(AUDIO_SERVICE));
        }
        requestAudioFocus();
        // 检查 audioPath 是否有效
        if (audioPath == null) {
            showToast("出错，请重新录制");
            resetRecording();
            return;
        }
        playbackSeconds = recordSeconds;
        ivCenterIcon.setImageResource(R.mipmap.club_btn_order_taking_sound_play);
        // 创建一个 MediaPlayer 对象
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        mediaPlayer = null;
        audioSensor = null;
        mediaPlayer = new MediaPlayer();
        audioSensor = new AudioSensorBinder(this, mediaPlayer);
        audioSensor.bind();
        try {
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    stopPlayback();
                }
            });
            mediaPlayer.setDataSource(audioPath);
            mediaPlayer.prepare();

            mediaPlayer.start();
        } catch (Exception e) {
            e.printStackTrace();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        handler.postDelayed(timerTask, 1000);
    }

    /**
     * Set to 30 in initData; both stopRecording and the send button check recordSeconds against
     * it.
     */
    private int minDuration;

    /**
     * Records mono AAC in an ADTS stream at 128 kbps and 44.1 kHz from the microphone. The timer
     * is posted before the recorder is set up, so the failure path must remove it again. Any setup
     * exception is treated as missing microphone permission: the panel is reset and permission is
     * requested, and since onGranted is empty the user must tap again to record.
     */
    private void startRecording() {
        if (audioManager == null) {
            audioManager = ((AudioManager) getSystemService(AUDIO_SERVICE));
        }
        requestAudioFocus();
        tvVoiceDuration.setText("00s");
        ivCenterIcon.setImageResource(R.mipmap.club_btn_my_banner_skill_startsound);
        // While hasRecording is false, each tick increments recordSeconds and updates the counter.
        handler.postDelayed(timerTask, 1000);// 启动定时器
        recorder = null;
        // 使用 MediaRecorder 录制音频
        recorder = new MediaRecorder();
        try {
            //使用麦克风录音
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            //设置录制音频文件输出格式
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS);
            //设置录制音频文件格式
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);//AAC
            //录制声道数
            recorder.setAudioChannels(1);
            //录制编码频率
            recorder.setAudioEncodingBitRate(128000);
            //音频采样率
            recorder.setAudioSamplingRate(44100);

            // The file name is fixed, so each new recording overwrites the previous one in the
            // app's audio directory.
            audioPath = FileUtils.getDirPath(this, AppConstants.AUDIO_DIR) + "/Ateen_Audio.mp3";
            recorder.setOutputFile(audioPath);
            recorder.prepare();
            recorder.start();
            isRecording = true;
            startVoiceAnimation();
        } catch (Exception e) {
            e.printStackTrace();
            recorder.release();
            recorder = null;
            isRecording = false;
            stopVoiceAnimation();
            recordSeconds = 0;
            handler.removeCallbacks(timerTask);// 停止定时器
            resetRecording();
            showToast("请先开通录音权限");
            PermissionHelper.request(this, "录音功能需要手机的麦克风权限",
                    PermissionUtils.getRecordAudioPermissions(), new PermissionHelper.PermissionCallback() {
                        @Override
                        public void onGranted() {

                        }

                        @Override
                        public void onDenied() {
                            DialogUtils.createConfirmDialog(SingerWorkbenchActivity.this, "去申请录音权限",
                                    "录音权限被你禁止了，是否要去重新设置？",
                                    (dialog, which) -> {
                                        ClubUtil.openAppSettings(SingerWorkbenchActivity.this);
                                        dialog.dismiss();
                                    }).show();
                        }
                    });
        }
    }

    /**
     * Stops the local playback and the progress timer but does not release the player; the next
     * playRecording or playVoice, or onDestroy, releases it. After stop, isPlaying is false, so
     * the next center tap calls playRecording again.
     */
    private void stopPlayback() {
        abandonAudioFocus();
        ivCenterIcon.setImageResource(R.mipmap.club_btn_order_taking_sound_suspend);
        handler.removeCallbacks(timerTask);
        if (mediaPlayer == null) {
            showToast("您还没播放任何音频");
        } else {
            mediaPlayer.stop();
        }
        if (audioSensor != null) {
            audioSensor.unbind();
            audioSensor = null;
        }
    }

    /**
     * Ends recording and decides whether the take is kept. For example, 12 s against a minimum of
     * 30 shows a toast and resets the panel. A 45 s take shows the cancel and send buttons and
     * sets hasRecording, which switches the timer and center button to playback.
     */
    private void stopRecording() {
        abandonAudioFocus();
        if (isRecording) {
            // MediaRecorder.stop throws a RuntimeException when no valid data was captured, such
            // as a stop right after start; catching it lets release still run.
            try {
                // 停止录制并释放资源
                recorder.stop();
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
            recorder.release();
        }
        handler.removeCallbacks(timerTask);
        stopVoiceAnimation();
        isRecording = false;
        if (recordSeconds < minDuration) {
            showToast("录制时长不足" + minDuration + "秒，请重新录制");
            resetRecording();
            return;
        }
        ivCenterIcon.setImageResource(R.mipmap.club_btn_order_taking_sound_suspend);
        hasRecording = true;
        ivCancelRecord.setVisibility(View.VISIBLE);
        ivSendVoice.setVisibility(View.VISIBLE);
    }

    /**
     * Stops only the profile-sample playback started by playVoice and restores its idle icon and
     * animation; the player itself is left for later release.
     */
    private void stopPlayingVoice() {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
        }
        if (voicePlayAnim != null) {
            voicePlayAnim.cancelAnimation();
        }
        imgVoiceControl.setImageResource(R.mipmap.club_icon_main_voice_play);
    }

    /**
     * Stores the profile and fills the header views. It also requests the price list for this
     * singer level, which arrives later in showSongOrderPrices. A value of 1 from getIsSongOrder
     * means orders are open.
     */
    @Override
    public void showSingerInfo(MySingerInfoBean singerInfo, String photoUrl) {
        this.singerInfo = singerInfo;
        presenter.loadSongOrderPrices(singerInfo.getSingerLevel());
        singerLevelTv.setText(singerInfo.getSingerLevel() + "级");
        singerPriceTv.setText(singerInfo.getSongOrderPrice() + "钻石/首");
        songNameTv.setText("·点唱作品：" + singerInfo.getSongName());
        // The cover image comes from getSongList on the bean.
        ImageLoader.loadDefault(imgRealPhoto, singerInfo.getSongList());
        statusSwitchImg.setImageResource(singerInfo.getIsSongOrder() == 1
                ? R.mipmap.icon_switch_on
                : R.mipmap.icon_switch_off);
        statusSwitchTv.setText(singerInfo.getIsSongOrder() == 1 ? "点唱已开启" : "点唱已关闭");
        // The sample duration is read from the "duration" query parameter, the same parameter that
        // onUploadSuccess appends to an uploaded voice URL.
        Uri uri = Uri.parse(singerInfo.getSongRecording());
        String duration = uri.getQueryParameter("duration");
        tvDuration.setText(String.format("%s\'\'", duration));
        // Each refresh closes the record panel and clears the back-key block.
        recordLayout.setVisibility(View.GONE);
        recordPanelShown = false;
    }

    /**
     * Replaces the cached prices used by showPricePicker; it is called once per level requested
     * from showSingerInfo.
     */
    @Override
    public void showSongOrderPrices(List<Integer> prices) {
        this.priceList = prices;
    }

    @Override
    public void showUpdateError(String msg) {
        showToast(msg);
    }

    @Override
    public void showError(String msg) {
        showToast(msg);
    }

    /**
     * The work is posted to the UI thread because it touches views and calls the presenter. Media
     * type 1 is the voice upload and 2 is the cover image, matching the tasks built in
     * onViewClicked.
     */
    @Override
    public void onUploadSuccess(final UploadTask task) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismissProgress();
                if (task.getMediaType() == 1) {
                    // The duration is carried in the URL, for example url?duration=45, so
                    // showSingerInfo can read it back. The song name is read from the editor now,
                    // when the upload completes, not when it started.
                    voiceUrl = task.getUrl() + "?duration=" + recordSeconds;
                    presenter.updateSingerProfile(songNameEd.getText().toString(),
                            voiceUrl);
                } else if (task.getMediaType() == 2) {
                    photoUrl = task.getUrl();
                    presenter.updateSingerTag(photoUrl);
                }
            }
        });
    }

    /**
     * Only dismisses the progress dialog and shows a toast; the recording and audioPath are kept,
     * so send can be pressed again.
     */
    @Override
    public void onUploadFailed(String msg, UploadTask task) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismissProgress();
                showToast("上传失败，请重试");
            }
        });
    }

    @Override
    public void onUploadProgress(UploadTask task, long uploadedBytes, long totalBytes) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_singer_workbench;
    }

    @Override
    protected SingerPresenter createPresenter() {
        return new SingerPresenter();
    }

    /**
     * Sets up the views and the audio focus objects, then starts the presenter load. The focus
     * request must be built here, before any recording or playback, because on O and later
     * requestAudioFocus passes it straight to AudioManager.
     */
    @Override
    protected void setupWindow() {
        super.setupWindow();
        TitleBarController titleBarController = new TitleBarController(this);
        titleBarController.setTitle("点唱工作台");

        voicePlayAnim.setAnimation("voicenew.json");

        realVoiceLayout.setVisibility(View.VISIBLE);

        InputFilter[] filters = new InputFilter[]{
                new TextLengthUtils.LengthLimitFilter(maxSongNameLength)
        };
        songNameEd.setFilters(filters);

        // Focus changes are ignored; the listener exists because both the pre-O request call and
        // the builder take one.
        audioFocusListener = focusChange -> {

        };
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            audioFocusRequest = new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_EXCLUSIVE)
                    .setWillPauseWhenDucked(true)
                    .setAcceptsDelayedFocusGain(true)
                    .setOnAudioFocusChangeListener(audioFocusListener)
                    .build();
        }

        presenter.loadSingerInfo();

    }

    /**
     * Sets minDuration to 30; this is the threshold stopRecording and send check against.
     */
    @Override
    protected void initData() {
        TitleBarController titleBarController = new TitleBarController(this);
        minDuration = 30;
    }

    @Override
    protected void initListeners() {

    }

    @Override
    public void onLoadingStateChanged(boolean isLoading) {

    }

    @Override
    public boolean isSwipeBackEnabled() {
        return false;
    }

    /**
     * Casts the drawable to AnimationDrawable, so the resource set here must be a frame animation.
     */
    public void startVoiceAnimation() {
        ivVoice.setImageResource(R.drawable.animation_voice_icon);
        voiceAnimation = (AnimationDrawable) ivVoice.getDrawable();
        voiceAnimation.start();
    }

    /**
     * The null check lets this run before any recording has started, and the icon is reset to a
     * static frame either way.
     */
    public void stopVoiceAnimation() {
        if (voiceAnimation != null) {
            voiceAnimation.stop();//停止animation播放
        }
        ivVoice.setImageResource(R.mipmap.voice_00);
    }

    @Override
    public void onBackPressed() {
        if (!recordPanelShown) {
            super.onBackPressed();
        }
    }

    /**
     * Releases the player, the sensor binding and the recorder before the base class tears down.
     */
    @Override
    public void onDestroy() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        if (audioSensor != null) {
            audioSensor.unbind();
            audioSensor = null;
        }
        if (recorder != null) {
            recorder.release();
            recorder = null;
        }
        super.onDestroy();
    }

    /**
     * Leaving the screen ends an active recording and then resets the panel, which also stops
     * local playback. Any unsent recording is discarded.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (isRecording) {
            stopRecording();
        }
        resetRecording();
    }

    /**
     * Null means no usable recording; startRecording sets it and resetRecording clears it.
     */
    public String audioPath = null;
    /**
     * Created during activity construction on the main thread, so timerTask runs on the UI thread
     * and can touch views.
     */
    private Handler handler = new Handler();
    private MediaRecorder recorder = null;
    private MediaPlayer mediaPlayer = null;
    private AudioSensorBinder audioSensor = null;
    /**
     * Length of the current take in whole seconds; it is the progress denominator during playback.
     */
    private int recordSeconds = 0;
    /**
     * Counts down from recordSeconds during playback; it goes one below zero before playback
     * stops.
     */
    private int playbackSeconds = 0;
    private boolean isRecording = false;
    /**
     * Selects the mode for both the timer and the center button: false means record, true means
     * play back the finished take.
     */
    private boolean hasRecording = false;
    /**
     * A single per-second tick serves both recording and playback, and the value of hasRecording
     * at each tick decides which one it updates.
     */
    private Runnable timerTask = new Runnable() {
        @Override
        public void run() {
            // The next tick is posted before any stop call below, so that the removeCallbacks
            // inside stopRecording or stopPlayback cancels it; posting after the stop would keep the timer alive.
            handler.postDelayed(this, 1000); // 每秒更新一次计时器
            if (hasRecording) {
                // The check comes before the decrement, so playback stops one tick after the count
                // reaches zero. The next tick posted above is cancelled by stopPlayback's
                // removeCallbacks.
                if (playbackSeconds < 0) {
                    stopPlayback();
                }
                playbackSeconds--;
                // For example, with 40 s recorded, the first tick gives (40-39)*100/40 = 2 and the
                // tick at 0 gives 100. The tick at -1 would give 102 and is clamped to 100.
                // recordSeconds is at least minDuration here, so the division never sees zero.
                int progress = Math.min((recordSeconds - playbackSeconds) * 100 / recordSeconds, 100); // 计算进度百分比
                progress = Math.max(progress, 0); // 确保进度不小于0
                progressBarPlay.setProgress(progress); // 更新进度条
                progressBarPlay.setVisibility(View.VISIBLE);
            } else {
                // The counter shows two digits, for example 7 as 07s and 12 as 12s.
                recordSeconds++;
                tvVoiceDuration.setText(recordSeconds < 10 ? ("0" + recordSeconds + "s") : (recordSeconds + "s"));
                // Recording stops automatically at 300 seconds, which keeps the take as long as it
                // also meets minDuration.
                if (recordSeconds >= 300) {
                    stopRecording();
                }
            }
        }
    };

    /**
     * One click handler for every control on the screen, dispatched by view id.
     */
    @OnClick({R.id.iv_center_icon, R.id.layout_voice,
            R.id.iv_send_voice, R.id.layout_singer_price, R.id.layout_singer_switch, R.id.tv_singer_level, R.id.tv_update_cover, R.id.tv_update_song, R.id.iv_cancel_record, R.id.iv_close_voice_bottom})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_cancel_record:
                progressBarPlay.setProgress(0);
                resetRecording();
                break;
            // The center icon has four actions: start or stop recording while no take exists, then
            // play or stop the take once one does. Progress is reset on every press.
            case R.id.iv_center_icon:
                if (!hasRecording) {
                    if (!isRecording) {
                        startRecording();
                    } else {
                        stopRecording();
                    }
                } else {
                    if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                        stopPlayback();
                    } else {
                        playRecording();
                    }
                }
                progressBarPlay.setProgress(0);
                break;
            // Checks run in order: song name, recorded file, then minimum length. Any playing take
            // is stopped before the audio is uploaded as media type 1.
            case R.id.iv_send_voice:
                if (TextLengthUtils.isEmpty(songNameEd.getText().toString())) {
                    showToast("请输入歌名");
                    return;
                }
                progressBarPlay.setProgress(0);
                if (audioPath == null) {
                    showToast("请先录音");
                    return;
                }
                if (recordSeconds < minDuration) {
                    showToast("语音不能小于" + minDuration + "秒");
                    return;
                }
                if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                    stopPlayback();
                }
                showProgress("上传中");
                UploadTask task = new UploadTask();
                task.setMediaType(1);
                task.setName(audioPath);
                UploadManager.getInstance().upload("singers/audios", task, this);
                break;
            // Toggles the profile sample. It shares mediaPlayer with local playback, so isPlaying
            // reflects whichever was started last.
            case R.id.layout_voice:
                if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                    stopPlayingVoice();
                } else {
                    playVoice();
                }
                break;
            // After media permission is granted, opens the gallery for one image; the chosen file
            // is uploaded as media type 2, and onUploadSuccess passes its URL to updateSingerTag.
            case R.id.tv_update_cover:
                PermissionHelper.request(this, "获取手机图片，需要获取读取多媒体权限",
                        PermissionUtils.getReadMediaPermissions(), new PermissionHelper.PermissionCallback() {
                            @Override
                            public void onGranted() {
                                PictureSelector.create(SingerWorkbenchActivity.this)
                                        .openGallery(1)
                                        .setImageEngine(PictureEngineFactory.createImageEngine())
                                        .isPageSyncAlbumCount(true)
                                        .isGif(false)
                                        .setSelectionMode(2)
                                        .isDisplayCamera(false)
                                        .setMaxSelectNum(1)
                                        .forResult(new OnResultCallbackListener<LocalMedia>() {
                                            @Override
                                            public void onResult(ArrayList<LocalMedia> result) {
                                                if (result == null || result.size() <= 0) {
                                                    return;
                                                }
                                                LocalMedia media = result.get(0);
                                                showProgress("处理中");
                                                UploadTask task = new UploadTask();
                                                task.setName(media.getPath());
                                                task.setMediaType(2);
                                                task.setUploaded(true);
                                                UploadManager.getInstance().upload("singers/images", task, SingerWorkbenchActivity.this);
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
                break;
            case R.id.layout_singer_price:
                showPricePicker();
                break;
            case R.id.tv_singer_level:
                // Opens the singer-level page in the in-app web view, with auth parameters
                // appended to the URL.
                WebviewActivity.start(this,ClubUtil.appendAuthParamsSafe("https://app.example//background/singer-level.html"));
                break;
            case R.id.layout_singer_switch:
                if (singerInfo == null) {
                    return;
                }
                // (x + 1) % 2 flips 1 to 0 and 0 to 1. singerInfo itself is not changed here.
                presenter.updateSongOrderStatus((singerInfo.getIsSongOrder() + 1) % 2);
                break;
            // Opening the panel also blocks the back key until the panel is closed.
            case R.id.tv_update_song:
                recordLayout.setVisibility(View.VISIBLE);
                recordPanelShown = true;
                break;
            // The panel is reset before an active recording is stopped, so stopRecording then sees
            // zero seconds and resets again instead of keeping the take.
            case R.id.iv_close_voice_bottom:
                recordPanelShown = false;
                recordLayout.setVisibility(View.GONE);
                resetRecording();
                if (isRecording) {
                    stopRecording();
                }
                break;
        }
    }
}
