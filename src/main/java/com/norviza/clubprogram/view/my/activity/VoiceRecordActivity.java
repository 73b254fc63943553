/*
 * Records a short voice clip from the microphone, lets the user play it back, and uploads it. The
 * uploaded URL, with the duration appended, goes through the presenter as a voice introduction
 * when type is 0, and as a skill check otherwise. Taps on the centre icon move through the states
 * held in the recording and recorded flags: idle, recording, recorded, and playing or stopped. One
 * timerRunnable on the main-thread handler counts seconds while recording, stopping automatically
 * at 30, and drives the playback progress ring once a take exists. Audio focus is requested before
 * recording or playback and abandoned when either stops.
 */
package com.norviza.clubprogram.view.my.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Build;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.honey.online.R;
import com.norviza.clubprogram.application.MyApplication;
import com.norviza.clubprogram.base.activity.BaseMvpActivity;
import com.norviza.clubprogram.utils.AudioSensorBinder;
import com.norviza.clubprogram.widget.CircularProgressView;

import java.util.Random;

import app.event.AvatarChangedEvent;

import app.presenter3.SkillPresenter;
import app.presenter3.VoiceIntroView;

import permission.PermissionHelper;

import app.util.ClubUtil;
import app.util.DialogUtils;
import app.util.FileUtils;
import app.util.PermissionUtils;
import app.util.TitleBarController;
import app.util.UploadManager;
import app.util.UploadTask;


import config.AppConstants;

import org.greenrobot.eventbus.EventBus;

/**
 * 语音记录
 */

public class VoiceRecordActivity extends BaseMvpActivity<SkillPresenter>
        implements VoiceIntroView, UploadManager.UploadCallback {
    @BindView(R.id.iv_change)
    ImageView ivChange;
    @BindView(R.id.iv_center_icon)
    ImageView ivCenterIcon;
    @BindView(R.id.iv_cancel_record)
    ImageView ivCancelRecord;
    @BindView(R.id.iv_send_voice)
    ImageView ivSendVoice;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.progress_bar_play)
    CircularProgressView progressBarPlay;
    @BindView(R.id.tv_voice_duration)
    TextView tvVoiceDuration;
    @BindView(R.id.iv_voice)
    ImageView ivVoice;
    /**
     * Set to 5 in updateViews; shorter takes are discarded in stopRecord and refused on send.
     */
    private int minDuration;
    /**
     * 0 sends the upload as a voice introduction; any other value submits a skill check.
     */
    private int type;
    /**
     * Null means there is no usable take. startRecord sets it before recording begins, and
     * resetRecord clears it.
     */
    public String recordPath = null; // 路径
    private Handler handler = new Handler();
    private MediaRecorder recorder = null;
    private MediaPlayer player = null;
    private AudioSensorBinder audioSensorBinder = null; // 听筒
    /**
     * Seconds counted by timerRunnable while recording. It is kept after recording so playback
     * progress and the upload URL can use it.
     */
    private int duration = 0; // 纪录秒
    /**
     * Counts down from duration during playback to work out the ring's percentage.
     */
    private int remainSeconds = 0;
    private boolean recording = false;
    /**
     * True once a take of at least minDuration has been stopped; from then on the centre icon
     * plays the take instead of recording.
     */
    private boolean recorded = false;
    private AnimationDrawable voiceAnimation;
    /**
     * Prompt texts from the version data, split on ';'; one is chosen at random for display.
     */
    private String[] voiceIntroduces;
    private AudioManager audioManager;
    /**
     * Null unless a platform extra was supplied.
     */
    private Long platform = null;
    private AudioManager.OnAudioFocusChangeListener focusChangeListener;
    private AudioFocusRequest audioFocusRequest;

    /**
     * Uses request code 120 when type is 1 and 121 otherwise, as set in launchWithPlatform.
     */
    public static void launchForResult(Activity activity, int type) {
        launchWithPlatform(activity, type, null);
    }

    public static void launchWithPlatform(Activity activity, int type, Long platform) {
        Intent intent = new Intent(activity, VoiceRecordActivity.class);
        intent.putExtra("type", type);
        if (platform != null) {
            intent.putExtra("platform", platform);
        }
        activity.startActivityForResult(intent, type == 1 ? 120 : 121);
    }

    /**
     * Always uses request code 120, whatever the type, and the result goes back to the fragment.
     */
    public static void launchFromFragment(Fragment fragment, int type) {
        Intent intent = new Intent(fragment.getActivity(), VoiceRecordActivity.class);
        intent.putExtra("type", type);
        fragment.startActivityForResult(intent, 120);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_voice_record;
    }

    @Override
    protected void initView() {
        super.initView();
        TitleBarController titleBarController = new TitleBarController(this);
        titleBarController.setTitle("录制语音介绍");
        // The listener ignores focus changes. It exists only so focus can be requested and
        // abandoned with the same object.
        focusChangeListener = new AudioManager.OnAudioFocusChangeListener() {
            @Override
            public void onAudioFocusChange(int focusChange) {
            }
        };
        // AudioFocusRequest exists from API 26; on older versions requestAudioFocus uses the
        // listener overload instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            audioFocusRequest = new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_EXCLUSIVE)
                    .setWillPauseWhenDucked(true)
                    .setAcceptsDelayedFocusGain(true)
                    .setOnAudioFocusChangeListener(focusChangeListener)
                    .build();
        }
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void updateViews() {
        TitleBarController titleBarController = new TitleBarController(this);
        // The type and platform extras are read here, after initView, from the intent built by the
        // launch helpers.
        type = getIntent().getIntExtra("type", 0);
        // -1 is the getLongExtra default and is mapped to null, so passing -1 explicitly is the
        // same as passing no platform.
        platform = getIntent().getLongExtra("platform", -1);
        if (platform == -1) {
            platform = null;
        }
        minDuration = 5;
        String voiceIntroduce = MyApplication.getInstance().getVersionData().getVoiceIntroduce();
        voiceIntroduces = voiceIntroduce.split(";");
        // The guard matters: ";;".split(";") returns an empty array, and Random.nextInt(0) would
        // throw.
        if (voiceIntroduces.length > 0) {
            Random random = new Random();
            int index = random.nextInt(voiceIntroduces.length);
            tvContent.setText(voiceIntroduces[index]);
        }
    }

    @Override
    protected SkillPresenter createPresenter() {
        return new SkillPresenter();
    }

    @Override
    public void onLoadingChanged(boolean b) {

    }


    @Override
    public boolean isSupportSwipeBack() {
        return false;
    }

    public void showRecordAnimation() {
        ivVoice.setImageResource(R.drawable.animation_voice_icon);
        // The cast relies on animation_voice_icon being an animation-list drawable.
        voiceAnimation = (AnimationDrawable) ivVoice.getDrawable();
        voiceAnimation.start();
    }

    public void stopRecordAnimation() {
        if (voiceAnimation != null) {
            voiceAnimation.stop();
        }
        ivVoice.setImageResource(R.mipmap.voice_00);
    }

    @Override
    public void onDestroy() {
        // Releases whichever of the player, sensor binder and recorder still exist before the
        // activity is destroyed.
        if (player != null) {
            player.release();
            player = null;
        }
        if (audioSensorBinder != null) {
            audioSensorBinder.release();
            audioSensorBinder = null;
        }
        if (recorder != null) {
            recorder.release();
            recorder = null;
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // On pause, the recorder is stopped and any take or playback is discarded, so the user
        // starts over on return.
        if (recording) {
            stopRecord();
        }
        resetRecord();
    }


    private void requestAudioFocus() {
        // audioManager is created lazily in playRecord and startRecord, so focus calls before
        // either one do nothing.
        if (audioManager == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            audioManager.requestAudioFocus(audioFocusRequest);
        } else {
            audioManager.requestAudioFocus(focusChangeListener,
                    //指定audio发声的streaming type
                    AudioManager.STREAM_MUSIC,
                    //短暂独占焦点
                    AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_EXCLUSIVE
            );

        }

    }

    private void abandonAudioFocus() {
        if (audioManager == null) {
            return;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            audioManager.abandonAudioFocusRequest(audioFocusRequest);
        } else {
            audioManager.abandonAudioFocus(focusChangeListener);
        }

    }

    /**
     * 重置录制界面
     */
    private void resetRecord() {
        if (player != null && player.isPlaying()) {
            stopPlay();
        }
        ivCenterIcon.setImageResource(R.mipmap.club_btn_order_taking_sound_normal);
        recordPath = null;
        recorded = false;
        duration = 0;
        tvVoiceDuration.setText("点击录音");
        ivCancelRecord.setVisibility(View.GONE);
        ivSendVoice.setVisibility(View.GONE);
    }

    /**
     * 播放录制音频
     */
    private void playRecord() {
        // Needs recordPath from a finished take; if it is missing, the screen is reset and the
        // user must record again.
        if (audioManager == null) {
            audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        }
        requestAudioFocus();
        if (recordPath == null) {
            showToast("出错，请重新录制");
            resetRecord();
            return;
        }
        // Starting the countdown at the full length makes the ring grow from 0 to 100 percent over
        // the clip.
        remainSeconds = duration;
        ivCenterIcon.setImageResource(R.mipmap.club_btn_order_taking_sound_play);
        // Any previous player and sensor binder are released before new ones are created, so only
        // one of each is ever active.
        if (player != null) {
            player.release();
        }
        if (audioSensorBinder != null) {
            audioSensorBinder.release();
        }
        player = null;
        audioSensorBinder = null;
        player = new MediaPlayer();
        // The binder is tied to this player; stopPlay, the next playback and onDestroy release it.
        audioSensorBinder = new AudioSensorBinder(this, player);
        audioSensorBinder.register();
        try {
            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    stopPlay();
                }
            });
            player.setDataSource(recordPath);
            // prepare is synchronous, so start follows right away. Any failure in this block lands
            // in the catch.
            player.prepare();
            player.start();
        } catch (Exception e) {
            e.printStackTrace();
            player.release();
            player = null;
            // On failure the icon returns to the paused state and no timer is posted.
            ivCenterIcon.setImageResource(R.mipmap.club_btn_order_taking_sound_suspend);
            return;
        }
        handler.postDelayed(timerRunnable, 1000);
    }

    /**
     * 开始录音
     */
    private void startRecord() {
        if (audioManager == null) {
            audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        }
        requestAudioFocus();
        tvVoiceDuration.setText("00s");
        ivCenterIcon.setImageResource(R.mipmap.club_btn_my_banner_skill_startsound);
        // The timer is posted before the recorder is set up; the catch removes it again if setup
        // fails.
        handler.postDelayed(timerRunnable, 1000);
        recorder = null;
        recorder = new MediaRecorder();
        try {
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            // 设置输出文件的格式
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS);
            // 设置声音编码的格式
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            recorder.setAudioChannels(1); // 声道
            // 设置音频记录的编码比特率
            recorder.setAudioEncodingBitRate(128000);
            recorder.setAudioSamplingRate(44100);
            // A fixed file name means each new take overwrites the previous one.
            recordPath = FileUtils.getDirPath(VoiceRecordActivity.this, AppConstants.AUDIO_DIR) + "/Ateen_Audio.mp3";

            recorder.setOutputFile(recordPath);
            recorder.prepare();
            recorder.start();
            recording = true;
            showRecordAnimation();
        } catch (Exception e) {
            e.printStackTrace();
            // 申请录音权限
            recording = false;
            stopRecordAnimation();
            duration = 0;
            handler.removeCallbacks(timerRunnable);
            resetRecord();
            showToast("请先开通录音权限");
            PermissionHelper.requestPermissions(this,
                    "录音功能需要手机的麦克风权限",
                    PermissionUtils.getRecordAudioPermissions(),
                    new PermissionHelper.PermissionCallback() {
                        @Override
                        public void onGranted() {
                        }

                        @Override
                        public void onDenied() {
                            DialogUtils.createConfirmDialog(VoiceRecordActivity.this, "去申请录音权限", "录音权限被你禁止了，是否要去重新设置？",
                                    (dialogInterface, i) -> {
                                        ClubUtil.openAppSettings(VoiceRecordActivity.this);
                                        dialogInterface.dismiss();
                                    })
                                    .show();
                        }
                    });
        }
    }

    /**
     * 停止播放
     */
    private void stopPlay() {
        abandonAudioFocus();
        ivCenterIcon.setImageResource(R.mipmap.club_btn_order_taking_sound_suspend);
        handler.removeCallbacks(timerRunnable);
        // Reached when stopPlay is called with no player, for example after a failed playback.
        if (player == null) {
            showToast("您还没播放任何音频");
        } else {
            player.stop();
        }
        if (audioSensorBinder != null) {
            audioSensorBinder.release();
            audioSensorBinder = null;
        }
    }

    /**
     * 停止录音
     */
    private void stopRecord() {
        abandonAudioFocus();
        // MediaRecorder.stop throws a RuntimeException when no valid audio was captured; it is
        // caught so the state below still resets.
        if (recording) {
            try {
                recorder.stop();
                recorder.release();
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }
        handler.removeCallbacks(timerRunnable);
        stopRecordAnimation();
        recording = false;
        // For example, stopping at duration 3 shows the toast and resets; at 5 or more the take is
        // kept and the cancel and send buttons appear.
        if (duration < minDuration) {
            showToast("录制时长不足5秒，请重新录制");
            resetRecord();
            return;
        }
        ivCenterIcon.setImageResource(R.mipmap.club_btn_order_taking_sound_suspend);
        recorded = true;
        ivCancelRecord.setVisibility(View.VISIBLE);
        ivSendVoice.setVisibility(View.VISIBLE);
    }

    private Runnable timerRunnable = new Runnable() {
        @Override
        public void run() {
            // It re-posts itself first, so it ticks every second until removeCallbacks in
            // stopRecord, stopPlay or the startRecord catch.
            handler.postDelayed(this, 1000);
            if (!recorded) {
                duration++;
                tvVoiceDuration.setText((duration < 10 ? "0" : "") + duration + "s");
                // At 30 seconds stopRecord ends the take and removes the callback.
                if (duration >= 30) { // 超时30秒
                    stopRecord();
                }
            } else {
                if (remainSeconds < 0) {
                    stopRecord();
                }
                remainSeconds--;
                // With duration 10, the first tick takes remainSeconds from 10 to 9, giving (10 -
                // 9) * 100 / 10 = 10 percent. The result is then clamped to between 0 and 100.
                int percent = (duration - remainSeconds) * 100 / duration;
                percent = Math.max(Math.min(percent, 100), 0);
                progressBarPlay.setProgress(percent);
                progressBarPlay.setVisibility(View.VISIBLE);
            }
        }
    };

    @OnClick({R.id.iv_center_icon, R.id.iv_cancel_record, R.id.iv_send_voice, R.id.iv_change})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_center_icon:
                // Before a take exists the icon toggles recording; after that it toggles playback.
                if (!recorded) {
                    if (!recording) {
                        startRecord();
                    } else {
                        stopRecord();
                    }
                } else {
                    if (player != null && player.isPlaying()) {
                        stopPlay();
                    } else {
                        playRecord();
                    }
                }
                // The ring is cleared after every centre tap, whichever action ran.
                progressBarPlay.setProgress(0);
                break;
            case R.id.iv_cancel_record:
                progressBarPlay.setProgress(0);
                resetRecord();
                break;
            case R.id.iv_send_voice:
                progressBarPlay.setProgress(0);
                // Sending needs both a recorded file and a duration of at least minDuration; any
                // playback is stopped before the upload starts.
                if (recordPath != null) {
                    if (duration < minDuration) {
                        showToast("语音不能小于" + minDuration + "秒");
                        return;
                    } else {
                        if (player != null && player.isPlaying()) {
                            stopPlay();
                        }
                        showProgress("上传中");
                        UploadTask uploadTask = new UploadTask();
                        uploadTask.setMediaType(1);
                        uploadTask.setName(recordPath);
                        // The upload reports back through the UploadCallback methods below, which
                        // switch to the UI thread before touching views or the presenter.
                        UploadManager.getInstance().upload("voice-verification", uploadTask, this);
                    }
                } else {
                    showToast("请先录音");
                }
                break;
            case R.id.iv_change:
                if (voiceIntroduces.length > 0) {
                    Random random = new Random();
                    int index = random.nextInt(voiceIntroduces.length);
                    tvContent.setText(voiceIntroduces[index]);
                }
                break;
        }
    }

    @Override
    public void onVoiceIntroUpdated() {
        // Notifies EventBus subscribers, then returns RESULT_OK to the caller.
        EventBus.getDefault().post(new AvatarChangedEvent("", 7));
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onSkillCheckSubmitted(String checkId) {
        showToast("提交审核成功");
        // SkillApplyActivity shows the application in review on this result (request 120).
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onUploadSuccess(UploadTask task) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The duration in seconds is appended as a query parameter; for example, 12
                // seconds gives "<url>?duration=12".
                String audioUrl = task.getUrl() + "?duration=" + duration;
                if (type == 0) {
                    presenter.updateVoiceIntroduce(audioUrl, platform);
                } else {
                    presenter.submitSkillCheck(audioUrl);
                }
            }
        });
    }

    @Override
    public void onUploadFailed(String error, UploadTask task) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Closes the "上传中" progress shown when the upload started, then lets the user
                // retry.
                dismissProgress();
                showToast("上传失败，请重试");
            }
        });
    }

    @Override
    public void onUploadProgress(UploadTask task, long progress, long max) {

    }
}
