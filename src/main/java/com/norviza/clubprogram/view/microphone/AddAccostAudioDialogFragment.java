/*
 * Records a voice clip of up to 60 seconds from the microphone, lets the user play it back, and
 * uploads it, handing the resulting URL with its duration to a Callback. Clicks on the center icon
 * drive a small state machine held in the recording and recorded flags: idle, then recording, then
 * recorded with playback. A single Handler runnable, timerTask, ticks once a second for both the
 * recording counter and the playback countdown, and is removed whenever recording or playback
 * stops. Audio focus is taken in onViewCreated and given up in onDestroyView, where the player and
 * recorder are also released.
 */
package com.norviza.clubprogram.view.microphone;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Build;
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

import butterknife.BindView;
import butterknife.OnClick;

import com.honey.online.R;
import com.norviza.clubprogram.base.fragment.BaseDialogFragment;

import java.io.File;

import permission.PermissionHelper;

import config.AppConstants;

import app.util.ClubUtil;
import app.util.DialogUtils;
import app.util.FileUtils;
import app.util.PermissionUtils;
import app.util.UploadManager;
import app.util.UploadTask;

public class AddAccostAudioDialogFragment extends BaseDialogFragment {

    @BindView(R.id.tv_voice_duration)
    TextView tvVoiceDuration;
    @BindView(R.id.iv_center_icon)
    ImageView ivCenterIcon;
    @BindView(R.id.iv_cancel_record)
    ImageView ivCancelRecord;
    @BindView(R.id.iv_send_voice)
    ImageView ivSendVoice;
    @BindView(R.id.iv_voice_bottom)
    ImageView ivVoiceBottom;

    private Callback callback;
    /**
     * Path of the file the current clip is written to; it is null while idle or after
     * resetRecording, and the send click refuses to upload while it is null.
     */
    public String audioPath = null;
    /**
     * Path and length of the last clip whose upload succeeded; they are set only in the upload
     * success handler.
     */
    public String sentAudioPath = null;
    public int sentDuration = 0;
    /**
     * Whole seconds counted by timerTask while recording; it is also the length that seeds
     * playback and is appended to the upload URL.
     */
    private int recordedSeconds = 0;
    /**
     * Playback countdown, seeded from recordedSeconds in startPlaying and decremented on each
     * timer tick.
     */
    private int playSecondsLeft = 0;

    /**
     * recording is true only between a successful recorder.start() and stopRecording; recorded
     * becomes true in stopRecording and false again only in resetRecording, so together they
     * select idle, recording or playback mode.
     */
    private boolean recording = false;
    private boolean recorded = false;
    private MediaRecorder recorder = null;
    private MediaPlayer player = null;
    private String resultUrl;

    /**
     * Handler() binds to the Looper of the thread that constructs the fragment; timerTask and the
     * upload failure handler run through it.
     */
    private Handler handler = new Handler();
    /**
     * The listener ignores every focus change; focusRequest is built only on API 26 and above, and
     * the same object is passed to both the request and abandon calls there.
     */
    private AudioManager.OnAudioFocusChangeListener focusChangeListener;
    private AudioFocusRequest focusRequest;
    private AudioManager audioManager;


    //录音时播放的动画
    private AnimationDrawable voiceAnimation;


    public static AddAccostAudioDialogFragment newInstance() {
        return new AddAccostAudioDialogFragment();
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so layout params on the root are not applied; onStart sizes
        // the window instead.
        View view = inflater.inflate(R.layout.dialog_fragment_add_accost_audio, null);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // On each start the dialog window spans the full screen width, uses the CenterDialog
        // animation and resizes when the soft keyboard shows.
        Window window = getDialog().getWindow();
        window.setWindowAnimations(R.style.CenterDialog);
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = getResources().getDisplayMetrics().widthPixels;
        window.setAttributes(lp);

    }

    @Override
    public void onDestroyView() {
        // Releases the player and recorder before the views go away, and nulls the fields so later
        // calls find nothing to stop.
        if (player != null) {
            player.release();
        }
        player = null;
        if (recorder != null) {
            recorder.release();
        }
        recorder = null;
        abandonAudioFocus();
        super.onDestroyView();
    }

    /**
     * Leaving the screen ends an active recording, which moves the dialog into recorded mode, or
     * stops playback that is in progress.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (!recorded) {
            if (recording) {
                stopRecording();
            }
        } else {
            if (player != null && player.isPlaying()) {
                stopPlaying();
            }
        }
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The request has to be built before requestAudioFocus runs, because on API 26+ that call
        // and abandonAudioFocus both pass this same focusRequest.
        focusChangeListener = new AudioManager.OnAudioFocusChangeListener() {
            @Override
            public void onAudioFocusChange(int focusChange) {
            }
        };

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            focusRequest = new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT)
                    .setWillPauseWhenDucked(true)
                    .setAcceptsDelayedFocusGain(true)
                    .setOnAudioFocusChangeListener(focusChangeListener)
                    .build();
        }
        requestAudioFocus();

    }

    /**
     * Looks up AudioManager lazily from the activity and asks for transient focus: through the
     * AudioFocusRequest on API 26+, or through the older listener overload with STREAM_MUSIC below
     * that.
     */
    private void requestAudioFocus() {

        if (audioManager == null) {
            audioManager = ((AudioManager) getActivity().getSystemService(Context.AUDIO_SERVICE));
        }
        if (audioManager == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            audioManager.requestAudioFocus(focusRequest);
        } else {
            audioManager.requestAudioFocus(focusChangeListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
        }
    }

    /**
     * Returns early if focus was never requested, since audioManager is only assigned in
     * requestAudioFocus.
     */
    private void abandonAudioFocus() {
        if (audioManager == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            audioManager.abandonAudioFocusRequest(focusRequest);
        } else {
            audioManager.abandonAudioFocus(focusChangeListener);
        }
    }

    @OnClick({R.id.iv_close_voice_bottom, R.id.iv_center_icon, R.id.iv_cancel_record, R.id.iv_send_voice})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Close stops any live recording or playback before dismissing, so the recorder and
            // player are not left running.
            case R.id.iv_close_voice_bottom:
                if (!recorded && recording) {
                    stopRecording();
                }
                if (player != null && player.isPlaying()) {
                    stopPlaying();
                }
                dismiss();
                break;
            // Before a clip exists, the center icon starts or stops recording; after that, it
            // starts or stops playback of the clip.
            case R.id.iv_center_icon:
                if (!recorded) {
                    if (!recording) {
                        startRecording();
                    } else {
                        stopRecording();
                    }
                } else {
                    if (player != null && player.isPlaying()) {
                        stopPlaying();
                    } else {
                        startPlaying();
                    }
                }
                break;
            case R.id.iv_cancel_record:
                resetRecording();
                break;
            case R.id.iv_send_voice:
                // Send needs a clip of at least 3 seconds: with recordedSeconds at 2 the toast
                // shows and nothing is uploaded.
                if (audioPath == null){
                    showToast("请先录音");
                    return;
                }
                if (recordedSeconds < 3) {
                    showToast("语音不能小于3秒");
                    return;
                }
                if (player != null && player.isPlaying()) {
                    stopPlaying();
                }
                showProgress("发送中");
                // Uploads the clip file as media type 1 under "accost/voice"; this callback never
                // reports itself as cancelled.
                UploadTask uploadTask = new UploadTask();
                uploadTask.setMediaType(1);
                uploadTask.setName(audioPath);
                UploadManager.getInstance().upload("accost/voice", uploadTask, new UploadManager.UploadCallback() {
                    @Override
                    public boolean isCanceled() {
                        return false;
                    }

                    @Override
                    public void onFailure(String errMsg, UploadTask uploadTask) {
                        // The failure result is posted through handler before the progress dialog
                        // and views are touched.
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                dismissProgress();
                                showToast("发送失败");
                            }
                        });
                    }

                    @Override
                    public void onSuccess(final UploadTask uploadTask) {
                        // Success is moved to the UI thread before fields and views are touched;
                        // for a 12-second clip, the callback receives the uploaded URL followed by
                        // ?duration=12.
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                sentAudioPath = audioPath;
                                sentDuration = recordedSeconds;
                                resultUrl = uploadTask.getUrl() + "?duration=" + recordedSeconds;
                                dismissProgress();
                                if (callback != null) {
                                    callback.onResult(resultUrl);
                                }
                                dismiss();
                            }
                        });
                    }

                    @Override
                    public void onProgress(UploadTask uploadTask, long progress, long total) {

                    }

                    @Override
                    public void onWaiting(boolean waiting) {

                    }
                });

                break;
        }
    }


    /**
     * Re-posts itself first, so it keeps ticking once a second until removeCallbacks stops it.
     * While recording it counts up and pads the display to two digits (5 shows as "05s", 12 as
     * "12s"), then ends the recording at 60. In playback mode it counts playSecondsLeft down; once
     * that is below zero it calls stopRecording, which with recording false only removes the timer
     * and resets the icon and buttons.
     */
    private Runnable timerTask = new Runnable() {
        @Override
        public void run() {
            handler.postDelayed(this, 1000);
            if (!recorded) {
                recordedSeconds++;
                tvVoiceDuration.setText((recordedSeconds < 10 ? "0" : "") + recordedSeconds + "s");
                //最大支持60s
                if (recordedSeconds >= 60) {
                    stopRecording();
                }
            } else {
                if (playSecondsLeft < 0) {
                    stopRecording();
                }
                playSecondsLeft--;
            }
        }
    };

    /**
     * Posts the timer before the recorder starts, so the first tick lands one second after the
     * tap; the failure path below removes it again.
     */
    private void startRecording() {
        tvVoiceDuration.setText("00s");
        ivCenterIcon.setImageResource(R.mipmap.club_btn_my_banner_skill_startsound);
        handler.postDelayed(timerTask, 1000);

        recorder = null;

        // MediaRecorder needs its setters in this order: audio source, then output format, then
        // the encoder and its parameters, then the output file, then prepare and start.
        recorder = new MediaRecorder();
        try {
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);

            recorder.setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);

            // Mono AAC at 128 kbit/s and 44.1 kHz.
            recorder.setAudioChannels(1);
            recorder.setAudioEncodingBitRate(128000);
            recorder.setAudioSamplingRate(44100);

            // Writes into the external cache directory when one is available, otherwise the
            // internal cache, otherwise a directory from FileUtils; the millisecond timestamp
            // prefix gives each take its own file name.
            if (getActivity().getExternalCacheDir() != null) {
                audioPath = new File(getActivity().getExternalCacheDir(), System.currentTimeMillis() + "Demo_Audio.mp3").getAbsolutePath();
            } else if (getActivity().getCacheDir() != null) {
                audioPath = new File(getActivity().getCacheDir(), System.currentTimeMillis() + "_Audio.mp3").getAbsolutePath();
            } else {
                audioPath = FileUtils.getDirPath(getActivity(), AppConstants.AUDIO_DIR) + "/" + System.currentTimeMillis() + "_Audio.mp3";
            }

            recorder.setOutputFile(audioPath);
            recorder.prepare();
            recorder.start();
            recording = true;
            startVoiceAnimation();
        } catch (Exception e) {
            e.printStackTrace();
            recorder.release();
            recorder = null;
            recording = false;
            stopVoiceAnimation();
            recordedSeconds = 0;
            handler.removeCallbacks(timerTask);
            resetRecording();
            showToast("请先开通录音权限");
            PermissionHelper.requestPermission(getActivity(), "录音功能需要手机的麦克风权限", PermissionUtils.getAudioPermissions(), new PermissionHelper.PermissionCallback() {
                @Override
                public void onGranted() {
                }

                @Override
                public void onDenied() {
                    DialogUtils.createConfirmDialog(getActivity(), "去申请录音权限", "录音权限被你禁止了，是否要去重新设置？", (dialog, which) -> {
                        ClubUtil.openAppSettings(getActivity());
                        dialog.dismiss();
                    }).show();
                }
            });
        }
    }


    /**
     * Reached from the center icon, close, send, reset, onPause and the player's completion
     * listener; it stops the countdown and switches the icon to the paused image.
     */
    private void stopPlaying() {
        ivCenterIcon.setImageResource(R.mipmap.club_btn_order_taking_sound_suspend);
        handler.removeCallbacks(timerTask);
        if (player == null) {
            showToast("您还没播放任何音频");
        } else {
            player.stop();
        }
    }

    /**
     * Plays the recorded file from the start with a new MediaPlayer each time, releasing any
     * earlier one first; prepare() here is synchronous, and the countdown is seeded from
     * recordedSeconds.
     */
    private void startPlaying() {
        if (audioPath == null) {
            showToast("出错，请重新录制");
            dismiss();
            return;
        }
        playSecondsLeft = recordedSeconds;
        ivCenterIcon.setImageResource(R.mipmap.club_btn_order_taking_sound_play);
        if (player != null) {
            player.release();
        }
        player = null;
        player = new MediaPlayer();
        try {
            // When playback ends on its own, this resets the icon and stops the countdown.
            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    stopPlaying();
                }
            });
            player.setDataSource(audioPath);
            player.prepare();
            player.start();
        } catch (Exception e) {
            e.printStackTrace();
            player.release();
            player = null;
        }

        handler.postDelayed(timerTask, 1000);
    }

    /**
     * Returns to idle: stops playback, forgets the clip path and its length, and hides the cancel
     * and send buttons so the next center tap records again.
     */
    private void resetRecording() {
        if (player != null && player.isPlaying()) {
            stopPlaying();
        }
        ivCenterIcon.setImageResource(R.mipmap.club_btn_order_taking_sound_normal);
        audioPath = null;
        recorded = false;
        recordedSeconds = 0;
        tvVoiceDuration.setText("点击录音");
        ivCancelRecord.setVisibility(View.GONE);
        ivSendVoice.setVisibility(View.GONE);
    }

    /**
     * Only touches the recorder while a recording is live. MediaRecorder.stop() throws a
     * RuntimeException when too little audio was captured, so that is caught and the recorder is
     * still released. In every case the dialog switches to recorded mode and shows cancel and
     * send.
     */
    private void stopRecording() {
        if (recording) {
            try {
                recorder.stop();
            } catch (RuntimeException stopException) {
                stopException.printStackTrace();
            }
            recorder.release();
        }
        handler.removeCallbacks(timerTask);
        ivCenterIcon.setImageResource(R.mipmap.club_btn_order_taking_sound_suspend);
        recorded = true;
        recording = false;
        stopVoiceAnimation();
        ivCancelRecord.setVisibility(View.VISIBLE);
        ivSendVoice.setVisibility(View.VISIBLE);
    }


    /**
     * The drawable must be an AnimationDrawable, or the cast fails; the reference is kept so
     * stopVoiceAnimation can halt it.
     */
    public void startVoiceAnimation() {
        ivVoiceBottom.setImageResource(R.drawable.animation_voice_icon);
        voiceAnimation = ((AnimationDrawable) ivVoiceBottom.getDrawable());
        voiceAnimation.start();
    }

    /**
     * Halts the animation if one was started and puts back the still frame.
     */
    public void stopVoiceAnimation() {
        if (voiceAnimation != null) {
            voiceAnimation.stop();
        }
        ivVoiceBottom.setImageResource(R.mipmap.voice_00);

    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }


    /**
     * Receives the uploaded clip URL with its ?duration= query attached.
     */
    public interface Callback {
        void onResult(String accostVoice);
    }
}
