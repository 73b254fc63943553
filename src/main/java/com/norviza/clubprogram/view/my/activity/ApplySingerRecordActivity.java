/*
 * Runs the screen for applying as a singer, where the user types a song name, records a voice
 * sample, uploads it along with a song-list photo, and then submits all three through the
 * presenter. One `Handler` runnable, `timerTask`, does two jobs depending on `recordFinished`:
 * while recording it counts seconds up, and once the take is finished it counts playback down.
 * Recording starts and stops from the centre icon, and a finished take can be replayed there
 * before it is sent. Both uploads report back through the `UploadManager` callbacks, which set
 * `voiceUrl` or `photoUrl`. `updateConfirmButton` restyles the confirm button from
 * `validateSubmission` whenever any of the three inputs changes.
 */
package com.norviza.clubprogram.view.my.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Build;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.honey.online.R;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.norviza.clubprogram.base.activity.BaseMvpActivity;
import com.norviza.clubprogram.utils.AudioSensorBinder;
import com.norviza.clubprogram.utils.pictureselector.PictureEngineFactory;
import com.norviza.clubprogram.view.main.activity.VideoActivity;
import com.norviza.clubprogram.widget.CircularProgressView;
import com.yj.videoshow.widgets.RoundRectImageView;

import java.util.ArrayList;

import app.presenter3.ApplyView;
import app.presenter3.VideoGirlApplyPresenter;

import permission.PermissionHelper;

import config.AppConstants;

import app.util.FileUtils;
import app.util.UploadManager;
import app.util.UploadTask;
import app.util.ImageLoader;
import app.util.PermissionUtils;
import app.util.TextLengthUtils;
import app.util.ClubUtil;
import app.util.TitleBarController;
import app.util.DialogUtils;

/**
 * 申请点唱手-声音申请界面
 */
public class ApplySingerRecordActivity extends BaseMvpActivity<VideoGirlApplyPresenter> implements ApplyView, UploadManager.UploadCallback {
    //图片
    @BindView(R.id.img_cover)
    ImageView coverImg;
    @BindView(R.id.layout_photo)
    FrameLayout viewRealPhoto;
    @BindView(R.id.tv_confirm)
    TextView confirmTv;
    @BindView(R.id.et_content)
    EditText contentEd;
    @BindView(R.id.tv_sample)
    TextView sampleTv;
    @BindView(R.id.view_record)
    FrameLayout recordLayout;  //录音界面
    @BindView(R.id.view_start_record)
    LinearLayout startRecordView;
    @BindView(R.id.layout_voice)
    FrameLayout realVoiceLayout;
    @BindView(R.id.iv_voice)
    LottieAnimationView voicePlayAnim;

    @BindView(R.id.iv_photo)
    RoundRectImageView imgRealPhoto;
    @BindView(R.id.img_voice)
    ImageView ivVoice;
    @BindView(R.id.iv_voice_control)
    ImageView imgVoiceControl;
    @BindView(R.id.iv_close_voice)
    ImageView imgCloseVoiceItem;
    @BindView(R.id.tv_duration)
    TextView tvDuration;
    @BindView(R.id.iv_cancel_record)
    ImageView ivCancelRecord;           //取消录制
    @BindView(R.id.iv_send_voice)
    ImageView ivSendVoice;             //发送语音
    @BindView(R.id.iv_center_icon)
    ImageView ivCenterIcon;           //中间的icon
    @BindView(R.id.tv_voice_duration)
    TextView tvVoiceDuration;
    @BindView(R.id.progress_bar_play)
    CircularProgressView progressBarPlay;


    /**
     * Holds the address returned by the image upload. It stays null until `onUploadSuccess` sets
     * it and goes back to null on `delete_photo`.
     */
    private String photoUrl;
    /**
     * Holds the uploaded audio address with its duration query appended. A non-blank value is
     * required before submission.
     */
    private String voiceUrl;
    /**
     * Path of the local take. `startRecording` sets it, and `resetRecordState` clears it,
     * including on every pause.
     */
    public String voicePath = null;
    /**
     * While this is true, `onBackPressed` ignores back presses, so the recording panel can only be
     * closed by its close button or by a successful voice upload.
     */
    private boolean recordPanelOpen = false;
    /**
     * Minimum take length in seconds, set in `initData`. Both `stopRecording` and the send button
     * check it.
     */
    private int minDuration; //最短时长
    /**
     * Maximum song-name length passed to the input filter on `contentEd`.
     */
    private int maxNameLength = 40;

    private Handler handler = new Handler();
    private AnimationDrawable voiceAnimation; //录音动画
    private MediaRecorder recorder = null;
    private MediaPlayer player = null;
    /**
     * Exists only while the record panel is playing a take. `startPlayback` creates it, and
     * `stopPlayback` or `onDestroy` unbinds it.
     */
    private AudioSensorBinder sensorBinder = null;
    /**
     * Length of the current take. It is counted up by `timerTask` and also serves as the base for
     * the playback countdown.
     */
    private int recordedSeconds = 0; //录制的秒数
    /**
     * Seconds left in playback. It is seeded from `recordedSeconds` by `startPlayback` and
     * decremented once per tick.
     */
    private int playbackCountdown = 0;
    /**
     * Together with `recordFinished` this forms the panel state. Neither flag set means idle,
     * `recording` means capturing, and `recordFinished` means a take is ready to play, send or
     * cancel.
     */
    private boolean recording = false; //正在录音中
    private boolean recordFinished = false; //录音完成
    /**
     * Built only on API 26 and above, which matches the only branch in `requestAudioFocus` and
     * `abandonAudioFocus` that uses it.
     */
    private AudioFocusRequest audioFocusRequest;
    private AudioManager.OnAudioFocusChangeListener audioFocusListener;
    private AudioManager audioManager;


    /**
     * Ticks once a second for as long as it stays posted. It counts up while recording and counts
     * down while the finished take plays back.
     */
    private Runnable timerTask = new Runnable() {
        @Override
        public void run() {
            // The runnable reposts itself before doing any work, so it keeps running until
            // `removeCallbacks` is called. `stopRecording`, `stopPlayback` and the failure path of
            // `startRecording` each make that call.
            handler.postDelayed(this, 1000);
            if (!recordFinished) {
                recordedSeconds++;
                // Pads single digits, so 7 shows as "07s" and 45 shows as "45s".
                tvVoiceDuration.setText((recordedSeconds < 10 ? "0" : "") + recordedSeconds + "s");
                // Recording stops automatically at 300 seconds, the five-minute cap.
                if (recordedSeconds >= 5 * 60) {
                    stopRecording();
                }
            } else {
                // Playback ends one tick after the countdown goes negative. `stopRecording` then
                // cancels the timer, and its duration check passes again because `recordedSeconds`
                // is unchanged.
                if (playbackCountdown < 0) {
                    //播放结束
                    stopRecording();
                }
                --playbackCountdown;
                //更新进度条
                int progress = (recordedSeconds - playbackCountdown) * 100 / recordedSeconds;
                progress = Math.min(progress, 100);
                progress = Math.max(progress, 0);
                progressBarPlay.setProgress(progress);
                progressBarPlay.setVisibility(View.VISIBLE);
            }
        }
    };

    /**
     * `animation_voice_icon` must be a frame-animation drawable, because the cast to
     * `AnimationDrawable` on the next line depends on it.
     */
    public void startVoiceAnimation() {
        ivVoice.setImageResource(R.drawable.animation_voice_icon);
        voiceAnimation = (AnimationDrawable) ivVoice.getDrawable();
        voiceAnimation.start();
    }

    /**
     * Puts back the static first frame, whether or not an animation was ever started.
     */
    public void stopVoiceAnimation() {
        if (voiceAnimation != null) {
            voiceAnimation.stop();
        }
        ivVoice.setImageResource(R.mipmap.voice_00);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_apply_singer_record;
    }

    @Override
    protected void initViews() {
        super.initViews();
        new TitleBarController(this).setTitle("申请点唱手");
        imgCloseVoiceItem.setVisibility(View.VISIBLE);
        // Loads the Lottie playback animation from the app's assets by file name. `playVoice`
        // starts it and `pausePlayback` cancels it.
        voicePlayAnim.setAnimation("voicenew.json");
        InputFilter[] filters = new InputFilter[]{new TextLengthUtils.LengthLimitFilter(maxNameLength)};
        contentEd.setFilters(filters);

        // The listener does nothing, so focus lost to other apps while recording or playing is not
        // acted on.
        audioFocusListener = new AudioManager.OnAudioFocusChangeListener() {
            @Override
            public void onAudioFocusChange(int focusChange) {

            }
        };
        // On API 26 and above, focus is requested through a prebuilt request object. Older
        // versions use the stream-based call in `requestAudioFocus`.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            audioFocusRequest = new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_EXCLUSIVE)
                    .setWillPauseWhenDucked(true)
                    .setAcceptsDelayedFocusGain(true)
                    .setOnAudioFocusChangeListener(audioFocusListener)
                    .build();
        }

        // Re-evaluates the confirm button on every edit, so clearing the name disables it right
        // away.
        contentEd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateConfirmButton();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    @Override
    protected void initData() {
        new TitleBarController(this);
        // Sets the 30-second minimum that `stopRecording` and the send button enforce.
        minDuration = 30;
    }

    @Override
    protected void setListeners() {

    }

    @Override
    public boolean isLoadingCancelable() {
        return false;
    }

    @OnClick({R.id.img_cover, R.id.layout_voice, R.id.view_start_record, R.id.delete_photo,
            R.id.tv_sample, R.id.tv_confirm, R.id.iv_close_voice, R.id.iv_cancel_record,
            R.id.iv_center_icon, R.id.iv_send_voice, R.id.iv_close_voice_bottom})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The gallery opens only once storage permission is granted. If it is denied, nothing
            // happens.
            case R.id.img_cover:
                //图片
                PermissionHelper.requestPermissions(this, "获取手机图片，需要获取读取多媒体权限", PermissionUtils.getStoragePermissions(), new PermissionHelper.PermissionCallback() {
                    @Override
                    public void onGranted() {
                        PictureSelector.create(ApplySingerRecordActivity.this)
                                .openGallery(1)
                                .setImageEngine(PictureEngineFactory.createEngine())
                                .isPageSyncAlbumCount(true)// 是否同步统计图片数量
                                .isGif(false)
                                .setSelectionMode(1)// 多选 or 单选
                                .isDisplayCamera(false)// 是否展示相机按钮
                                .setMaxSelectNum(1)
                                .forResult(new OnResultCallbackListener<LocalMedia>() {
                                    @Override
                                    public void onResult(ArrayList<LocalMedia> result) {
                                        // Only the first selected item is used, because selection
                                        // is limited to a single image.
                                        if (result != null && result.size() > 0) {
                                            LocalMedia media = result.get(0);
                                            showProgress("处理中");
                                            String path = media.getPath();
                                            UploadTask task = new UploadTask();
                                            task.setMediaType(2);
                                            task.setName(path);
                                            task.setUploaded(true);
                                            // Media type 2 marks this upload as the photo.
                                            // `onUploadSuccess` branches on that type, and the
                                            // progress dialog shown above is dismissed in either
                                            // upload callback.
                                            UploadManager.getInstance().upload("singers/images", task, ApplySingerRecordActivity.this);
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
                break;
            // Plays or stops the uploaded voice item with `playVoice` and `pausePlayback`. These
            // share the `player` field with the record panel's own playback.
            case R.id.layout_voice:
                if (player != null && player.isPlaying()) {
                    pausePlayback();
                } else {
                    playVoice();
                }
                break;
            // Removes the uploaded voice and also discards the local take, which makes the user
            // record again.
            case R.id.iv_close_voice:
                startRecordView.setVisibility(View.VISIBLE);
                voiceUrl = null;
                resetRecordState();
                realVoiceLayout.setVisibility(View.GONE);
                updateConfirmButton();
                break;
            case R.id.delete_photo:
                //删除
                viewRealPhoto.setVisibility(View.GONE);
                coverImg.setVisibility(View.VISIBLE);
                photoUrl = null;
                updateConfirmButton();
                break;
            // Only opens the panel. Recording itself starts from the centre icon.
            case R.id.view_start_record:
                recordPanelOpen = true;
                recordLayout.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_sample:
                //预览视频
                VideoActivity.startWithLocalPic(this, R.mipmap.song_list_demo, 0);
                break;
            // Because the state is reset first, `recordedSeconds` is already 0 when
            // `stopRecording` runs. That call therefore shows the too-short message and discards
            // the take again.
            case R.id.iv_close_voice_bottom:
                recordPanelOpen = false;
                recordLayout.setVisibility(View.GONE);
                resetRecordState();
                if (recording) {
                    stopRecording();
                }
                break;
            // The centre icon moves through the panel states. Idle starts a recording, recording
            // stops it, and a finished take toggles playback.
            case R.id.iv_center_icon:
                if (!recordFinished) {
                    if (recording == false) {
                        startRecording();
                        //开始录制
                    } else {
                        //结束录制
                        stopRecording();
                    }
                } else {
                    //录制完成
                    if (player != null && player.isPlaying()) {
                        stopPlayback();
                    } else {
                        startPlayback();
                    }
                }
                progressBarPlay.setProgress(0);
                break;
            // Uploads the finished take. The length check repeats `stopRecording`'s check, and any
            // playing preview is stopped first.
            case R.id.iv_send_voice:
                progressBarPlay.setProgress(0);
                if (voicePath != null) {
                    if (recordedSeconds < minDuration) {
                        showToast("语音不能小于" + minDuration + "秒");
                        return;
                    }
                    if (player != null && player.isPlaying()) {
                        stopPlayback();
                    }
                    showProgress("上传中");
                    UploadTask task = new UploadTask();
                    task.setMediaType(1);
                    task.setName(voicePath);
                    // The duration rides on the task so that `onUploadSuccess` reads it from there
                    // rather than from `recordedSeconds`.
                    task.setDuration(recordedSeconds);
                    UploadManager.getInstance().upload("singers/audios", task, ApplySingerRecordActivity.this);
                } else {
                    showToast("请先录音");
                }
                break;
            case R.id.iv_cancel_record:
                progressBarPlay.setProgress(0);
                //取消录音
                resetRecordState();
                break;
            // The button accepts taps even when styled as disabled. It either submits or shows the
            // first validation message.
            case R.id.tv_confirm:
                String error = validateSubmission();
                if (TextLengthUtils.isBlankText(error)) {
                    presenter.applySinger(contentEd.getText().toString(), voiceUrl, photoUrl);
                } else {
                    showToast(error);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Checks the fields in a fixed order (name, then voice, then photo) and returns the first
     * missing one's message. A null result means all three are present.
     */
    private String validateSubmission() {
        if (contentEd.getText().toString().length() == 0) {
            return "请输入歌曲名";
        }

        if (TextLengthUtils.isBlankText(voiceUrl)) {
            return "请提交录制歌曲";
        }

        if (TextLengthUtils.isBlankText(photoUrl)) {
            return "请上传歌单";
        }

        return null;
    }

    @Override
    public void onUploadSuccess(final UploadTask task) {
        // Posts to the UI thread because view updates must run there, whatever thread
        // `UploadManager` calls back on.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismissProgress();
                if (task.getMediaType() == 1) {
                    // The duration travels as a query parameter, for example "...?duration=45". It
                    // is the take's length kept on the task at send, since onPause resets
                    // recordedSeconds while the upload runs.
                    voiceUrl = task.getUrl() + "?duration=" + task.getDuration();
                    recordLayout.setVisibility(View.GONE);
                    recordPanelOpen = false;
                    startRecordView.setVisibility(View.GONE);
                    realVoiceLayout.setVisibility(View.VISIBLE);
                    // Shows the seconds with two apostrophes, so 45 displays as 45''.
                    tvDuration.setText(String.format("%s''", task.getDuration()));
                } else if (task.getMediaType() == 2) {
                    // A type-2 task is the photo chosen from the gallery. Its returned address
                    // fills the preview and hides the add-cover image.
                    photoUrl = task.getUrl();

                    viewRealPhoto.setVisibility(View.VISIBLE);
                    coverImg.setVisibility(View.GONE);
                    ImageLoader.loadDefault(imgRealPhoto, task.getUrl());
                }
                updateConfirmButton();
            }
        });
    }

    @Override
    public void onUploadProgress(UploadTask task, long currentLength, long length) {

    }

    @Override
    public void onUploadFailed(final String message, UploadTask task) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismissProgress();
                showToast("上传失败，请重试");
            }
        });
    }

    @Override
    protected VideoGirlApplyPresenter createPresenter() {
        return new VideoGirlApplyPresenter();
    }

    @Override
    public void onApplySuccess() {
        startActivity(new Intent(this, SingerStatusActivity.class));
        showToast("申请成功");
        finish();
    }

    @Override
    public void onApplyFailed(String message) {
        showToast(message);
    }

    /**
     * Back is swallowed while the record panel is open, rather than closing the panel or the
     * screen.
     */
    @Override
    public void onBackPressed() {
        if (!recordPanelOpen) {
            super.onBackPressed();
        }
    }

    /**
     * Releases every audio resource this screen may still hold, whatever state the panel was left
     * in.
     */
    @Override
    public void onDestroy() {
        if (player != null) {
            player.release();
            player = null;
        }
        if (sensorBinder != null) {
            sensorBinder.unbind();
            sensorBinder = null;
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
        // While recording, the recorder, the count-up timer and its animation stop here. The unsent
        // take is then discarded.
        if (recording) {
            stopVoiceAnimation();//结束动画
            handler.removeCallbacks(timerTask);
            abandonAudioFocus();
            try {
                recorder.stop();
                recorder.release();
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
            recording = false;
        }
        // This runs on every pause, not only while recording, so it also stops playback of a
        // finished take and hides the cancel and send buttons.
        resetRecordState();
    }

    @Override
    public void onLoadingChanged(boolean isLoading) {

    }

    /**
     * Restyles the button only. The actual check runs again when the button is tapped.
     */
    private void updateConfirmButton() {
        if (TextLengthUtils.isBlankText(validateSubmission())) {
            confirmTv.setTextColor(getResources().getColor(R.color.white));
            confirmTv.setBackgroundResource(R.drawable.pink_gradient_shape_bg);
        } else {
            confirmTv.setTextColor(getResources().getColor(R.color.white_transparency_thirty_color));
            confirmTv.setBackgroundResource(R.drawable.pink_sure_gradient_shape_disable_bg);
        }
    }

    /**
     * Always plays from the start of the file with a fresh player, releasing any earlier one. It
     * does nothing when `voicePath` has already been cleared, for example after a pause.
     */
    private void playVoice() {
        if (TextLengthUtils.isBlankText(voicePath)) {
            return;
        }
        voicePlayAnim.playAnimation();
        imgVoiceControl.setImageResource(R.mipmap.club_icon_main_voice_suspend);

        if (player != null) {
            player.release();
            player = null;
        }

        if (player == null) {
            player = new MediaPlayer();
            try {
                player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        pausePlayback();
                    }
                });

                player.setDataSource(voicePath);
                player.prepare();
                player.start();
            } catch (Exception e) {
                e.printStackTrace();
                player.release();
                player = null;
            }
        }
    }

    /**
     * The player is stopped, not paused, so the next tap goes through `playVoice` and starts over
     * from the beginning.
     */
    private void pausePlayback() {
        if (player != null && player.isPlaying()) {
            player.stop();
        }

        if (voicePlayAnim != null) {
            voicePlayAnim.cancelAnimation();
        }
        imgVoiceControl.setImageResource(R.mipmap.club_icon_main_voice_play);
    }

    /**
     * Order matters here. The timer is posted before the recorder is set up, so the failure branch
     * has to remove it again.
     */
    private void startRecording() {
        if (audioManager == null) {
            audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        }
        requestAudioFocus();
        tvVoiceDuration.setText("00s");
        ivCenterIcon.setImageResource(R.mipmap.club_btn_my_banner_skill_startsound);
        handler.postDelayed(timerTask, 1000);

        recorder = null;
        recorder = new MediaRecorder();
        try {
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            recorder.setAudioChannels(1);//单声道
            recorder.setAudioEncodingBitRate(128000);//编码码率
            recorder.setAudioSamplingRate(44100);//采样频率
            // Every take writes to this same path, so a new recording replaces the previous file.
            voicePath = FileUtils.getDirPath(this, AppConstants.AUDIO_DIR) + "/Ateen_Audio.mp3";
            recorder.setOutputFile(voicePath);
            recorder.prepare();
            recorder.start();
            recording = true;
            startVoiceAnimation();
        } catch (Exception e) {
            //eg:录音权限被关闭
            recording = false;
            // Failure undoes everything started so far (timer, animation, counters and panel
            // state) and then asks for the microphone permission. Granting it does nothing more,
            // so the user has to tap record again.
            stopVoiceAnimation();//结束动画
            recordedSeconds = 0;
            handler.removeCallbacks(timerTask);
            resetRecordState();
            e.printStackTrace();
            showToast("请先开通录音权限");
            // If the permission is denied, a confirmation dialog offers to open the app's system
            // settings.
            PermissionHelper.requestPermissions(this, "录音功能需要手机的麦克风权限", PermissionUtils.getAudioPermissions(), new PermissionHelper.PermissionCallback() {
                @Override
                public void onGranted() {

                }

                @Override
                public void onDenied() {
                    DialogUtils.createConfirmDialog(ApplySingerRecordActivity.this, "去申请录音权限",
                            "录音权限被你禁止了，是否要去重新设置？", (dialog, which) -> {
                                ClubUtil.openAppSettings(ApplySingerRecordActivity.this);
                                dialog.dismiss();
                            }).show();
                }
            });
        }
    }

    /**
     * Called when the user taps stop, when the 5-minute cap is reached, and from `timerTask` at
     * the end of playback. In the playback case `recording` is already false, so only the timer
     * and UI are touched.
     */
    private void stopRecording() {
        abandonAudioFocus();
        // `MediaRecorder.stop` throws a `RuntimeException` when nothing valid was captured, for
        // example right after `start`. The exception is caught so that the cleanup below still
        // runs.
        if (recording) {
            try {
                recorder.stop();
                recorder.release();
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }
        handler.removeCallbacks(timerTask);
        stopVoiceAnimation();
        recording = false;
        // A take shorter than `minDuration` is thrown away, so a 12-second recording returns the
        // panel to idle.
        if (recordedSeconds < minDuration) {
            showToast("录制时长不足" + minDuration + "秒，请重新录制");
            resetRecordState();
            return;
        }

        // The take is kept. Cancel and send appear, and the next centre-icon tap plays it back.
        ivCenterIcon.setImageResource(R.mipmap.club_btn_order_taking_sound_suspend);
        recordFinished = true;
        ivCancelRecord.setVisibility(View.VISIBLE);
        ivSendVoice.setVisibility(View.VISIBLE);
    }

    /**
     * Clears the take and returns the panel to idle without touching the recorder. Callers that
     * may still be recording stop it separately.
     */
    private void resetRecordState() {
        if (player != null && player.isPlaying()) {
            stopPlayback();
        }
        ivCenterIcon.setImageResource(R.mipmap.club_btn_order_taking_sound_normal);
        voicePath = null;
        recordFinished = false;
        recordedSeconds = 0;
        tvVoiceDuration.setText("点击录音");
        ivCancelRecord.setVisibility(View.GONE);
        ivSendVoice.setVisibility(View.GONE);
    }

    /**
     * Plays the finished take inside the record panel, with progress driven by `timerTask`'s
     * countdown.
     */
    private void startPlayback() {
        if (audioManager == null) {
            audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        }
        requestAudioFocus();
        if (voicePath == null) {
            showToast("出错，请重新录制");
            resetRecordState();
            return;
        }
        // The countdown starts from the recorded length, so a 40-second take ticks from 40 down to
        // −1 before playback stops.
        playbackCountdown = recordedSeconds;
        ivCenterIcon.setImageResource(R.mipmap.club_btn_order_taking_sound_play);
        // Any earlier player and sensor binding are released before new ones are created, so only
        // one of each exists at a time.
        if (player != null) {
            player.release();
        }
        if (sensorBinder != null) {
            sensorBinder.unbind();
        }
        player = null;
        sensorBinder = null;
        player = new MediaPlayer();
        // The sensor binding lives as long as this playback. It is unbound in stopPlayback, on the
        // next playback and in onDestroy.
        sensorBinder = new AudioSensorBinder(this, player);
        sensorBinder.bind();
        try {
            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    stopPlayback();
                }
            });
            player.setDataSource(voicePath);
            player.prepare();
            player.start();
        } catch (Exception e) {
            // If preparing or starting the player fails, the icon returns to its paused look and
            // the timer is never posted, which leaves the panel in the finished state.
            e.printStackTrace();
            player.release();
            player = null;
            ivCenterIcon.setImageResource(R.mipmap.club_btn_order_taking_sound_suspend);
            return;
        }
        // The timer is posted only after playback has actually started.
        handler.postDelayed(timerTask, 1000);
    }

    /**
     * Stops playback without releasing the player. Release happens in the next `startPlayback` or
     * `playVoice` call, or in `onDestroy`.
     */
    private void stopPlayback() {
        abandonAudioFocus();
        ivCenterIcon.setImageResource(R.mipmap.club_btn_order_taking_sound_suspend);
        handler.removeCallbacks(timerTask);
        // A null player here means no playback was ever started, for example after a failed
        // prepare. In that case only a message is shown.
        if (player == null) {
            showToast("您还没播放任何音频");
        } else {
            player.stop();
        }
        if (sensorBinder != null) {
            sensorBinder.unbind();
            sensorBinder = null;
        }
    }

    /**
     * Does nothing until `startRecording` or `startPlayback` has looked up the `AudioManager`. The
     * focus is transient and exclusive for the whole session.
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
     * Like the request, this is a no-op without an `AudioManager`. It releases focus through the
     * same object or listener that was used to request it.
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
}
