/*
 * Records a microphone clip of up to 60 seconds, lets the user replay or discard it, and uploads a
 * take of at least 15 seconds, then hands the resulting URL to a VoiceSentListener and closes. The
 * center icon is one control whose meaning depends on two flags: before a take is finished it
 * starts or stops MediaRecorder, and afterwards it starts or stops MediaPlayer. A single Runnable,
 * timerTask, ticks every second; it counts recording time up and playback time down, so stopping
 * either one means removing it from the Handler. Upload results come back through the
 * UploadCallback methods and are moved to the UI thread.
 */
package com.norviza.clubprogram.view.club.dialog;

import android.app.Dialog;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Handler;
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
import com.norviza.clubprogram.base.fragment.BaseDialogFragment;
import com.norviza.clubprogram.utils.AudioSensorBinder;

import java.util.Objects;

import permission.PermissionHelper;

import config.AppConstants;

import app.util.ClubUtil;
import app.util.DialogUtils;
import app.util.FileUtils;
import app.util.PermissionUtils;
import app.util.UploadManager;
import app.util.UploadTask;

public class DynamicVoiceDialogFragment  extends BaseDialogFragment implements UploadManager.UploadCallback {

    @BindView(R.id.tv_voice_duration)
    TextView tvVoiceDuration;
    @BindView(R.id.iv_cancel_record)
    ImageView ivCancelRecord;
    @BindView(R.id.iv_send_voice)
    ImageView ivSendVoice;
    @BindView(R.id.iv_voice)
    ImageView ivVoice;
    @BindView(R.id.iv_center_icon)
    ImageView ivCenterIcon;
    /**
     * Local file of the current take; null means there is nothing to send. It is set when
     * recording starts and cleared by resetRecordState.
     */
    public String audioPath = null;
    /**
     * Uses the looper of the thread that constructs the fragment; timerTask is posted to it and
     * removed from it.
     */
    private Handler handler = new Handler();
    private MediaRecorder recorder = null;
    private MediaPlayer player = null;
    private AudioSensorBinder sensorBinder = null;
    /**
     * Counted up by timerTask and capped at 60. It is also kept on the upload task, and sent as the
     * duration query parameter after upload.
     */
    private int recordSeconds = 0;
    /**
     * Copied from recordSeconds when playback starts, then counted down by timerTask.
     */
    private int playSeconds = 0;
    /**
     * True only after recorder.start has succeeded, and only until stopRecording runs.
     */
    private boolean recording = false;
    /**
     * True once a take is finished. It switches the center icon to playback and makes timerTask
     * count down instead of up; only resetRecordState sets it back to false.
     */
    private boolean recordStopped = false;
    private AnimationDrawable voiceAnimation;
    private VoiceSentListener voiceSentListener;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_fragment_comment_voice, null);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TextView tvVoiceTitle = view.findViewById(R.id.tv_voice_title);
        // The hint states the same 15-second minimum that the send branch enforces.
        tvVoiceTitle.setText("请录制你的语音动态");
        TextView tvVoiceContent = view.findViewById(R.id.tv_voice_content);
        tvVoiceContent.setText("请录制超过15s的音频\n你可以读一个故事、唱首歌等");
    }

    @OnClick({R.id.layout_container, R.id.iv_center_icon, R.id.iv_cancel_record, R.id.iv_send_voice})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.layout_container:
                dismiss();
                break;
            case R.id.iv_center_icon:
                // Before a take is finished the icon toggles recording; afterwards it toggles
                // playback of that take.
                if (!recordStopped) {
                    if (!recording) {
                        startRecording();
                    } else {
                        stopRecording();
                    }
                } else {
                    if (player != null && player.isPlaying()) {
                        pausePlayback();
                    } else {
                        startPlayback();
                    }
                }
                break;
            case R.id.iv_cancel_record:
                resetRecordState();
                break;
            case R.id.iv_send_voice:
                if (audioPath != null) {
                    // recordSeconds counts whole timer ticks, so a take stopped at 14.9 seconds
                    // holds 14 and is refused.
                    if (recordSeconds < 15) {
                        showToast("语音不能小于15秒");
                    } else {
                        if (player != null && player.isPlaying()) {
                            pausePlayback();
                        }
                        showProgress("上传中");
                        // The task carries the local path as its name and the duration in seconds;
                        // onUploadSuccess reads that duration back from the task.
                        UploadTask task = new UploadTask();
                        task.setMediaType(1);
                        task.setName(audioPath);
                        task.setDuration(recordSeconds);
                        // The result comes back through the UploadCallback methods below, which
                        // both dismiss the progress shown above.
                        UploadManager.getInstance().upload("voice-verification", task, this);
                    }
                } else {
                    showToast("请先录音");
                }
                break;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Re-created by the system (no-argument constructor), it has no page to hand a take to.
        if (voiceSentListener == null) {
            dismiss();
            return;
        }
        Dialog dialog = getDialog();
        // Throws NullPointerException if getDialog returns null.
        Objects.requireNonNull(dialog);
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.CenterDialog);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        WindowManager.LayoutParams params = window.getAttributes();
        // The width is set to the full display width in pixels; the layout was inflated without a
        // parent, so its root's own layout width is not applied.
        params.width = getResources().getDisplayMetrics().widthPixels;
        window.setAttributes(params);
    }

    private void resetRecordState() {
        // Only a playing player is stopped, and stopping it also removes timerTask.
        if (player != null && player.isPlaying()) {
            pausePlayback();
        }
        ivCenterIcon.setImageResource(R.mipmap.club_btn_order_taking_sound_normal);
        // Clearing the path and recordStopped puts the center icon back into recording mode, and
        // the send branch then asks for a new recording. The file stays on disk until the next
        // take overwrites it.
        audioPath = null;
        recordStopped = false;
        recordSeconds = 0;
        tvVoiceDuration.setText("点击录音");
        ivCancelRecord.setVisibility(View.GONE);
        ivSendVoice.setVisibility(View.GONE);
    }

    private void startPlayback() {
        // The countdown starts from the recorded length, for example 20 for a 20-second take.
        playSeconds = recordSeconds;
        ivCenterIcon.setImageResource( R.mipmap.club_btn_order_taking_sound_play);
        // The earlier player and sensor binder are released first, so at most one of each exists
        // at a time.
        if (player != null) {
            player.release();
        }
        if (sensorBinder != null) {
            sensorBinder.unregister();
        }
        player = null;
        sensorBinder = null;
        player = new MediaPlayer();
        sensorBinder = new AudioSensorBinder((AppCompatActivity) getActivity(), player);
        sensorBinder.register();
        try {
            // The listener is set before start, so a take that plays to its end goes through
            // pausePlayback, which removes the timer and restores the paused icon.
            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    pausePlayback();
                }
            });
            player.setDataSource(audioPath);
            // prepare is synchronous, so the file is ready before start; a failure in any of these
            // calls lands in the catch.
            player.prepare();
            player.start();
        } catch (Exception e) {
            e.printStackTrace();
            // On failure the player is dropped and no timer is posted, leaving the icon in its
            // paused state.
            player.release();
            player = null;
            ivCenterIcon.setImageResource(R.mipmap.club_btn_order_taking_sound_suspend);
            return;
        }
        handler.postDelayed(timerTask, 1000);
    }

    private void pausePlayback() {
        ivCenterIcon.setImageResource( R.mipmap.club_btn_order_taking_sound_suspend);
        // Removing the timer here stops the countdown in timerTask.
        handler.removeCallbacks(timerTask);
        if (player == null) {
            showToast("您还没播放任何音频");
        } else {
            // This is stop, not pause: a stopped MediaPlayer must be prepared again before it can
            // play. startPlayback builds a new player anyway, so each play begins at the start of
            // the file.
            player.stop();
        }
    }

    private void startRecording() {
        tvVoiceDuration.setText("00s");
        ivCenterIcon.setImageResource(R.mipmap.club_btn_my_banner_skill_startsound);
        // The timer is posted before the recorder is prepared, so the catch below has to remove it
        // again.
        handler.postDelayed(timerTask, 1000);
        recorder = null;
        recorder = new MediaRecorder();
        try {
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);

            recorder.setAudioChannels(1);
            recorder.setAudioEncodingBitRate(128000);
            recorder.setAudioSamplingRate(44100);

            // Every take is written to the same file in the media directory, so a new recording
            // overwrites the previous one.
            audioPath = FileUtils.getDirPath(getActivity(), AppConstants.MEDIA_DIR) + "/Ateen_Audio.mp3";
            recorder.setOutputFile(audioPath);
            recorder.prepare();
            recorder.start();
            // recording becomes true only after start succeeds, so stopRecording never calls stop
            // on a recorder that never started.
            recording = true;
            startVoiceAnimation();
        } catch (Exception e) {
            // Any setup failure is treated as a missing microphone permission: the state is reset,
            // the user is told, and the permission is requested.
            e.printStackTrace();
            recording = false;
            stopVoiceAnimation();
            recordSeconds = 0;
            handler.removeCallbacks(timerTask);
            resetRecordState();
            showToast("请先开通录音权限");
            PermissionHelper.requestPermissions(getActivity(), "录音功能需要手机的麦克风权限", PermissionUtils.getRecordPermissions(), new PermissionHelper.PermissionCallback() {
                // Nothing resumes when the permission is granted; the user taps the center icon
                // again to record.
                @Override
                public void onGranted() {
                }
                @Override
                public void onDenied() {
                    // When the permission is denied, a confirm dialog offers to open the app
                    // settings.
                    DialogUtils.createConfirmDialog(getActivity(),
                            "去申请录音权限", "录音权限被你禁止了，是否要去重新设置？", (dialog, which) -> {
                                // Send the user to the app settings to grant the permission again
                                ClubUtil.openAppSettings(getActivity());
                                dialog.dismiss();
                            }).show();
                }
            });
        }
    }

    private void stopRecording() {
        if (recording) {
            try {
                // MediaRecorder.stop throws RuntimeException when no valid audio was captured, for
                // example when stop follows start at once. The exception is caught so the UI still
                // reaches the stopped state.
                recorder.stop();
                recorder.release();
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }
        handler.removeCallbacks(timerTask);
        ivCenterIcon.setImageResource(R.mipmap.club_btn_order_taking_sound_suspend);
        // From here on the center icon controls playback and timerTask counts down; the cancel and
        // send icons become visible.
        recordStopped = true;
        recording = false;
        stopVoiceAnimation();
        ivCancelRecord.setVisibility(View.VISIBLE);
        ivSendVoice.setVisibility(View.VISIBLE);
    }

    public void stopVoiceAnimation() {
        if(voiceAnimation != null){
            voiceAnimation.stop();
        }
        // Restores the still frame whether or not an animation was running.
        ivVoice.setImageResource(R.mipmap.voice_00);
    }

    public void startVoiceAnimation() {
        ivVoice.setImageResource(R.drawable.animation_voice_icon);
        // The drawable must be an animation list for this cast to succeed.
        voiceAnimation = (AnimationDrawable) ivVoice.getDrawable();
        voiceAnimation.start();
    }

    // Ticks every second: counts up while recording, counts down while playing back
    private Runnable timerTask = new Runnable() {
        @Override
        public void run() {
            // The next tick is posted before any stop logic runs. A stopRecording call further
            // down removes the callbacks, which also cancels this tick and ends the chain.
            handler.postDelayed(this, 1000);
            if (!recordStopped) {
                recordSeconds++;
                // Pads the count to two digits, so 7 shows as 07s and 12 as 12s.
                tvVoiceDuration.setText(recordSeconds < 10 ? "0" + recordSeconds + "s" : recordSeconds + "s");
                // The 60th tick, about a minute in, stops recording automatically.
                if(recordSeconds >= 60){
                    stopRecording();
                }
            } else {
                // Trace for a 20-second take: playSeconds starts at 20 and drops by one per tick,
                // reaching -1 after the 21st tick. The 22nd tick sees -1 and calls stopRecording;
                // because recording is false, that only removes the timer, sets the paused icon
                // and shows the cancel and send icons.
                if (playSeconds < 0) {
                    stopRecording();
                }
                playSeconds--;
            }
        }
    };

    public void setVoiceSentListener(VoiceSentListener voiceSentListener) {
        this.voiceSentListener = voiceSentListener;
    }

    /**
     * Receives the uploaded URL with the duration appended as a query parameter.
     */
    public interface VoiceSentListener {
        void onVoiceUploaded(String url);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The player, sensor binder and recorder are released when the view goes away, so none of
        // them outlives the dialog's views.
        if (player != null) {
            player.release();
            player = null;
        }
        if (sensorBinder != null) {
            sensorBinder.unregister();
            sensorBinder = null;
        }
        if (recorder != null) {
            recorder.release();
            recorder = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving the screen ends any recording in progress and then discards the take, so no take
        // is kept across a pause.
        if (recording) {
            stopRecording();
        }
        resetRecordState();
    }

    @Override
    public void onProgress(UploadTask task, long progress, long total) {

    }

    @Override
    public void onStatusChanged(boolean auto) {

    }

    @Override
    public void onUploadFailed(String code, UploadTask task) {
        // The UI work is posted to the UI thread, in case the callback arrives on another thread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismissProgress();
                showToast("上传失败，请重新上传");
            }
        });

    }

    @Override
    public void onUploadSuccess(UploadTask task) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The duration travels as a query parameter, so a 23-second take yields the URL
                // followed by ?duration=23.
                String voiceRemoteUrl = task.getUrl() + "?duration=" + task.getDuration();
                // Not null whenever the dialog got past onStart, because onStart dismisses it when
                // no listener is set.
                voiceSentListener.onVoiceUploaded(voiceRemoteUrl);
                dismissProgress();
                // The upload may end while the app is in the background, after the state is saved.
                dismissAllowingStateLoss();
            }
        });
    }

    /**
     * Returns false; onStart sets the window's animations, background and width itself.
     */
    @Override
    public boolean useDefaultWindowStyle() {
        return false;
    }
}
