/*
 * Dialog for recording, replaying and submitting a voice sample of 10 to 60 seconds. One Handler
 * runnable, durationTimer, ticks once a second in two modes chosen by recordFinished. While
 * recording it counts recordSeconds up and stops at 60; after recording it counts playCountdown
 * down during playback. The center icon moves from idle to recording to finished and then toggles
 * playback, and cancel returns to idle. Send uploads the file through UploadManager with this
 * fragment as callback; the uploaded path goes to the presenter, whose success callback notifies
 * the host activity and dismisses.
 */
package com.norviza.clubprogram.view.club.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.OnClick;

import com.honey.online.R;
import com.norviza.clubprogram.base.fragment.BaseMvpDialogFragment;
import com.norviza.clubprogram.utils.AudioSensorBinder;
import com.tbruyelle.rxpermissions2.RxPermissions;

import mvp.SkillVoicePresenter;
import mvp.SkillVoiceView;

import java.util.Objects;

import config.AppConstants;
import app.util.DialogUtils;
import app.util.FileUtils;
import app.util.PermissionUtils;
import app.util.ClubUtil;
import app.util.UploadManager;

public class SkillVoiceDialogFragment extends BaseMvpDialogFragment<SkillVoicePresenter> implements SkillVoiceView, UploadManager.UploadCallback {
    @BindView(R.id.tv_voice_duration)
    TextView tvVoiceDuration;
    @BindView(R.id.iv_center_icon)
    ImageView ivCenterIcon;
    @BindView(R.id.iv_cancel_record)
    ImageView ivCancelRecord;
    @BindView(R.id.iv_send_voice)
    ImageView ivSendVoice;
    @BindView(R.id.iv_voice)
    ImageView ivVoice;

    /**
     * The no-argument Handler binds to the Looper of the thread that builds the fragment, normally
     * the main thread, which is where durationTimer touches views.
     */
    private Handler handler = new Handler();
    private MediaRecorder recorder = null;
    private MediaPlayer player = null;
    private AudioSensorBinder sensorBinder = null;
    /**
     * Set by startRecording and cleared by resetRecording; send refuses to upload while it is
     * null.
     */
    public String audioPath = null;
    /**
     * Counted up by the timer. It is the recorded length used by the 10-second minimum and the
     * starting value of playCountdown.
     */
    private int recordSeconds = 0;
    private int playCountdown = 0;
    /**
     * True only between a successful recorder.start and stopRecording; stopRecording checks it
     * before touching the recorder.
     */
    private boolean recording = false;
    private AnimationDrawable voiceAnimation;
    /**
     * Switches the center icon and the timer from recording mode to playback mode; only
     * resetRecording clears it.
     */
    private boolean recordFinished = false;

    private Runnable durationTimer = new Runnable() {

        @Override
        public void run() {
            // The tick reposts itself first. This is still stoppable because stopRecording and
            // stopPlayback call removeCallbacks, which also drops the post just made.
            handler.postDelayed(this, 1000);
            if (!recordFinished) {
                recordSeconds += 1;
                // Pads to two digits: 7 shows as "07s", 42 as "42s".
                tvVoiceDuration.setText((recordSeconds < 10 ? "0" : "") + recordSeconds + "s");
                // 1分钟
                if (recordSeconds >= 60) {
                    // Recording ends on the 60th tick without a tap; for example recordSeconds
                    // goes from 59 to 60 and stops.
                    stopRecording();
                }

            } else {
                // 播放
                if (playCountdown < 0) {
                    // For a 12-second take the countdown starts at 12 and reaches -1 on the 13th
                    // tick, so the 14th tick calls stopRecording. With recording false, that only
                    // cancels the timer and sets the finished icon and buttons.
                    stopRecording();
                }
                playCountdown -= 1;
            }
        }
    };

    @Override
    protected SkillVoicePresenter createPresenter() {
        return new SkillVoicePresenter();
    }

    @Override
    public void setLoading(boolean show) {

    }

    @Override
    public void showLoading() {
        throw null;
    }

    @Override
    public boolean isTouchOutsideEnabled() {
        return false;
    }

    // 权限
    private void onPermissionResult(Boolean granted) throws Exception {
        // Only a denial triggers the prompt; after a grant nothing happens here, so the user taps
        // the center icon again to record.
        if (!granted) {
            DialogUtils
                    .createConfirmDialog(getActivity(), "去申请录音权限", "录音权限被你禁止了，是否要去重新设置？", (DialogInterface gotoTaskTagInterface, int i) -> goToPermissionSettings(gotoTaskTagInterface, i))
                    .show();
        }
    }

    /**
     * Returns to idle. It stops playback if it is running, drops the path and the count, and hides
     * cancel and send. It does not touch the recorder or the timer, so a caller that may be
     * recording stops it first, as onPause does.
     */
    private void resetRecording() {
        if (player != null && player.isPlaying()) {
            stopPlayback();
        }

        ivCenterIcon.setImageResource(R.mipmap.club_btn_order_taking_sound_normal);
        audioPath = null;
        recordFinished = false;
        recordSeconds = 0;
        tvVoiceDuration.setText("点击录音");
        ivCancelRecord.setVisibility(View.GONE);
        ivSendVoice.setVisibility(View.GONE);
    }

    private void goToPermissionSettings(DialogInterface gotoTaskTagInterface, int i) {
        ClubUtil.openPermissionSettings(getActivity());
        gotoTaskTagInterface.dismiss();
    }

    private void stopRecording() {
        if (recording) {
            // MediaRecorder.stop throws a RuntimeException when no valid audio was captured, for
            // example right after start; catching it lets the dialog still move to the finished
            // state.
            try {
                recorder.stop();
                recorder.release();

            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }
        handler.removeCallbacks(durationTimer);
        ivCenterIcon.setImageResource(R.mipmap.club_btn_order_taking_sound_suspend);
        // Set even when recording was already false, as on the playback countdown path, so the
        // dialog stays in playback mode.
        recordFinished = true;
        recording = false;
        stopVoiceAnimation();

        ivCancelRecord.setVisibility(View.VISIBLE);
        ivSendVoice.setVisibility(View.VISIBLE);
    }

    private void startRecording() {
        tvVoiceDuration.setText("00s");
        ivCenterIcon.setImageResource(R.mipmap.club_btn_my_banner_skill_startsound);
        // The timer is posted before the recorder starts; the catch below removes it again if
        // setup fails.
        handler.postDelayed(durationTimer, 1000);
        recorder = null;
        recorder = new MediaRecorder();

        try {
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            // Records an AAC ADTS stream in mono at 128000 bit/s and 44100 Hz.
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            recorder.setAudioChannels(1);
            recorder.setAudioEncodingBitRate(128000);
            recorder.setAudioSamplingRate(44100);

            // Every take uses the same path, so a new recording overwrites the previous file.
            audioPath = FileUtils.getDirectory(activity, AppConstants.audioDir) + "/Ateen_Audio.mp3";
            recorder.setOutputFile(audioPath);
            recorder.prepare();
            recorder.start();
            recording = true;
            startVoiceAnimation();
        } catch (Exception e) {
            // Every setup failure is treated as a missing permission. The dialog rolls back to
            // idle, shows a toast and requests the record-audio permissions; a denial leads to the
            // settings prompt in onPermissionResult.
            e.printStackTrace();
            recording = false;
            stopVoiceAnimation();
            recordSeconds = 0;
            handler.removeCallbacks(durationTimer);
            resetRecording();
            showToast("请先开通录音权限");
            new RxPermissions(getActivity()).request(PermissionUtils.recordAudioPermissions()).subscribe(granted -> onPermissionResult(granted));
        }
    }

    private void startPlayback() {
        // The countdown starts at the recorded length, for example 12 for a 12-second take.
        playCountdown = recordSeconds;
        ivCenterIcon.setImageResource(R.mipmap.club_btn_order_taking_sound_play);
        // The previous player and sensor binder are released before new ones are built, so
        // repeated plays do not pile up open players.
        if (player != null) {
            player.release();
        }
        if (sensorBinder != null) {
            sensorBinder.release();
        }
        player = null;
        sensorBinder = null;
        player = new MediaPlayer();

        // A new binder is built for each new player; it is released before the next play and in
        // onDestroyView.
        sensorBinder = new AudioSensorBinder((AppCompatActivity) activity, player);
        sensorBinder.start();

        try {
            // The completion listener calls stopPlayback, which cancels the timer, so a clip that
            // plays to the end normally stops before the countdown runs out.
            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer media) {
                    stopPlayback();
                }
            });
            player.setDataSource(audioPath);
            player.prepare();
            player.start();
        } catch (Exception e) {
            // On failure the player is released and nulled, the timer is never posted and the icon
            // returns to the finished state.
            e.printStackTrace();
            player.release();
            player = null;
            ivCenterIcon.setImageResource(R.mipmap.club_btn_order_taking_sound_suspend);
            return;
        }

        handler.postDelayed(durationTimer, 1000);
    }

    private void stopPlayback() {
        ivCenterIcon.setImageResource(R.mipmap.club_btn_order_taking_sound_suspend);
        handler.removeCallbacks(durationTimer);
        // Null means nothing was played yet or the last start failed, so a toast appears instead
        // of a stop.
        if (player == null) {
            showToast("您还没播放任何音频");
        } else {
            // stop leaves the player in the stopped state; the next startPlayback releases it and
            // builds a fresh one.
            player.stop();
        }
    }

    @Override
    public void onRecordProgress(int size, long fileSize, long duration) {

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with no parent, so the root's layout params are dropped; onStart sets the
        // window width instead.
        View view = inflater.inflate(R.layout.dialog_fragment_comment_voice, null);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Each resource is nulled after release, so this cleanup also does nothing harmful when a
        // resource was never created.
        if (player != null) {
            player.release();
            player = null;
        }

        if (sensorBinder != null) {
            sensorBinder.release();
            sensorBinder = null;
        }

        if (recorder != null) {
            recorder.release();
            recorder = null;
        }
    }

    @Override
    public void onPause() {
        // Pausing always discards the take. The recorder and the tick are stopped if recording,
        // then the state goes back to idle.
        super.onPause();
        if (recording) {
            stopRecording();
        }

        resetRecording();
    }


    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // Throws early if the fragment is shown without a dialog, before the window is touched.
        Objects.requireNonNull(dialog);
        Window window = dialog.getWindow();
        // 设置宽度为屏宽
        window.setWindowAnimations(R.style.CenterDialog);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        WindowManager.LayoutParams wlp = window.getAttributes();
        DisplayMetrics dm = getResources().getDisplayMetrics();
        // The window takes the full screen width in pixels; its height is left as it was.
        wlp.width = dm.widthPixels;
        window.setAttributes(wlp);
    }

    /**
     * 开始语音动画
     */
    public void startVoiceAnimation() {
        ivVoice.setImageResource(R.drawable.animation_voice_icon);
        // The cast relies on animation_voice_icon being an animation-list, which ImageView exposes
        // as an AnimationDrawable.
        voiceAnimation = (AnimationDrawable) ivVoice.getDrawable();
        voiceAnimation.start();

    }

    /**
     * 停止语音动画
     */
    public void stopVoiceAnimation() {
        // voiceAnimation stays null until the first recording starts, so the check matters; the
        // static icon is restored either way.
        if (voiceAnimation != null) {
            voiceAnimation.stop();
        }
        ivVoice.setImageResource(R.mipmap.voice_00);
    }

    @OnClick({R.id.layout_container, R.id.iv_center_icon, R.id.iv_cancel_record, R.id.iv_send_voice})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_center_icon:
                // Before a take is finished the icon starts or stops recording; after that it
                // toggles playback.
                if (!recordFinished) { // 录音
                    if (!recording) {
                        startRecording();
                    } else {
                        stopRecording();
                        return;
                    }
                } else { // 播放
                    if (player != null && player.isPlaying()) {
                        stopPlayback();
                    } else {
                        startPlayback();
                    }
                }
                break;
            case R.id.iv_cancel_record:
                resetRecording();
                break;
            case R.id.layout_container:
                dismiss();
                break;
            case R.id.iv_send_voice:
                if (audioPath != null) {
                    // Uses the recorded length, not the file: a take stopped at 9 seconds is
                    // rejected, and the user must cancel and record again.
                    if (recordSeconds < 10) {
                        showToast("语音不能小于10秒");
                        return;
                    }

                    if (player != null && player.isPlaying()) {
                        stopPlayback();
                    }

                    showProgress("上传中");
                    // The progress dialog shown above is closed by onUploadFailed on failure; a
                    // successful upload hands off to the presenter.
                    UploadManager.getInstance().upload("voice-verification", audioPath, 1, this);

                } else {
                    showToast("请先录音");
                }
                break;
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TextView tvVoiceTitle = view.findViewById(R.id.tv_voice_title);
        tvVoiceTitle.setText("请先提交声音认证");
        TextView tvVoiceContent = view.findViewById(R.id.tv_voice_content);
        tvVoiceContent.setText("请录制超过10s-60s的音频\n请以你的音色读一段话、唱一首歌、读一段电台\n或是模拟叫醒对方");
    }

    @Override
    public void onVoiceUploaded(String picPath, int voiceTime, int size, int modelId, int imgIndex) {
        // The upload callbacks are not bound to a thread here, so the presenter call is posted to
        // the UI thread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                presenter.submitVoice(picPath);
            }
        });
    }

    @Override
    public void onUploadFailed(int msg, String errorMsg, boolean uiThread, int index, String key) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A failure closes the progress dialog but keeps the recording, so send can be
                // tapped again.
                SkillVoiceDialogFragment.this.dismissLoading();
                SkillVoiceDialogFragment.this.showToast("上传失败，请重试");
            }
        });
    }

    @Override
    public void onSkillVoiceSubmitted() {
        // Only a host activity that implements DialogVoiceConfirmCallBack is notified.
        // dismissAllowingStateLoss still closes the dialog if the activity has already saved its
        // state.
        if (getActivity() instanceof DialogVoiceConfirmCallBack) {
            ((DialogVoiceConfirmCallBack) getActivity()).onSkillVoiceSuccess();
        }
        dismissAllowingStateLoss();
    }

    /**
     * 达人语音提交成功的回调
     */
    public interface DialogVoiceConfirmCallBack {
        void onSkillVoiceSuccess();
    }
}
