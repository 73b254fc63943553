/*
 * Drives hold-to-talk voice capture. The host forwards its button's touch events to
 * onPressToSpeakBtnTouch, which starts a MediaRecorder on press and updates the hint while the
 * finger moves. On release it either discards the take, when the finger is above the button, or
 * stops it and passes the file path and whole seconds to the callback. The recording flag,
 * recorder, file and start time are shared by the private steps, and the view stays visible from a
 * successful start until the next stop or discard.
 */
package com.norviza.clubprogram.easemob.widget;

import android.content.Context;
import android.media.MediaRecorder;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.IOException;

/**
 * 按住说话：按下开始录音，上滑松开取消，松开结束并回调录音文件和时长（秒）。
 * 录音时显示提示。
 */
public class EaseVoiceRecorderView extends RelativeLayout {
    /** 最短 1 秒 */
    private static final int MIN_SECONDS = 1;

    private final TextView hintView;
    private MediaRecorder recorder;
    private File voiceFile;
    private long startTime;
    /**
     * True only between a successful start and the next stop; stopRecording uses it to tell a real
     * take from a failed or absent one.
     */
    private boolean recording;

    public interface VoiceRecordCallback {
        /**
         * 两个名字是同一回调：录音完成，文件路径和时长（秒）
         */
        default void onVoiceRecordComplete(String voiceFilePath, int voiceTimeLength) {
            // Implementations may override either name: a call to onVoiceRecordComplete reaches
            // onRecordFinished unless onVoiceRecordComplete itself is overridden, and with neither
            // overridden nothing happens.
            onRecordFinished(voiceFilePath, voiceTimeLength);
        }

        default void onRecordFinished(String voicePath, int voiceTimeLength) {
        }
    }

    public EaseVoiceRecorderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        hintView = new TextView(context);
        hintView.setGravity(Gravity.CENTER);
        addView(hintView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        ((LayoutParams) hintView.getLayoutParams()).addRule(CENTER_IN_PARENT);
        // Hidden until a take actually starts.
        setVisibility(View.INVISIBLE);
    }

    public EaseVoiceRecorderView(Context context) {
        this(context, null);
    }

    /** 按住说话按钮的触摸事件 */
    public boolean onPressToSpeakBtnTouch(View v, MotionEvent event, VoiceRecordCallback callback) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                v.setPressed(true);
                startRecording();
                // This value is returned to the touch listener; true claims the gesture, so its
                // later move and up events are delivered here.
                return true;
            case MotionEvent.ACTION_MOVE:
                // Y is relative to the pressed view, so a negative value means the finger is above
                // its top edge.
                hintView.setText(event.getY() < 0 ? "松开手指，取消发送" : "手指上滑，取消发送");
                return true;
            case MotionEvent.ACTION_UP:
                v.setPressed(false);
                if (event.getY() < 0) {
                    discardRecording();
                } else {
                    // Worked case: a 1900 ms hold gives 1 second and reaches the callback. A 900
                    // ms hold gives 0, so the file is already deleted and the toast shows. -1
                    // means no take was running, as after a failed start, so nothing is shown.
                    int length = stopRecording();
                    if (length >= MIN_SECONDS) {
                        callback.onVoiceRecordComplete(voiceFile.getAbsolutePath(), length);
                    } else if (length >= 0) {
                        Toast.makeText(getContext(), "录音时间太短", Toast.LENGTH_SHORT).show();
                    }
                }
                return true;
            // Any other action, such as a cancel, clears the press state and drops the take.
            default:
                v.setPressed(false);
                discardRecording();
                return false;
        }
    }

    public boolean handleTouch(View v, MotionEvent event, VoiceRecordCallback callback) {
        return onPressToSpeakBtnTouch(v, event, callback);
    }

    public boolean isRecording() {
        return recording;
    }

    private void startRecording() {
        // Drops any take still running, so only one recorder and one file are live at a time.
        discardRecording();
        File dir = new File(getContext().getCacheDir(), "voice");
        // The result is ignored; if the folder cannot be made, createNewFile throws and the catch
        // below reports the failure.
        dir.mkdirs();
        voiceFile = new File(dir, "voice_" + System.currentTimeMillis() + ".amr");
        try {
            voiceFile.createNewFile();
            recorder = new MediaRecorder();
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            recorder.setAudioChannels(1);
            recorder.setAudioSamplingRate(8000);
            recorder.setAudioEncodingBitRate(64);
            recorder.setOutputFile(voiceFile.getAbsolutePath());
            recorder.prepare();
            recorder.start();
        } catch (IOException | RuntimeException e) {
            // The recording flag stays false, so the coming release gets -1 and no callback fires.
            releaseRecorder();
            Toast.makeText(getContext(), "录音失败，请重试", Toast.LENGTH_SHORT).show();
            return;
        }
        recording = true;
        // elapsedRealtime is monotonic, so clock changes during the take do not skew its length.
        startTime = SystemClock.elapsedRealtime();
        hintView.setText("手指上滑，取消发送");
        setVisibility(View.VISIBLE);
    }

    /** 结束录音，返回秒数；没有在录时返回 -1 */
    private int stopRecording() {
        setVisibility(View.INVISIBLE);
        if (!recording) {
            return -1;
        }
        recording = false;
        try {
            recorder.stop();
        } catch (RuntimeException e) {
            // 录音太短时 stop 会失败
        }
        // Release runs whether or not stop succeeded, which frees the recorder for the next take.
        releaseRecorder();
        // Integer division truncates: 2999 ms counts as 2 seconds.
        int seconds = (int) ((SystemClock.elapsedRealtime() - startTime) / 1000);
        if (seconds < MIN_SECONDS && voiceFile != null) {
            voiceFile.delete();
        }
        return seconds;
    }

    private void discardRecording() {
        if (recording) {
            stopRecording();
            // Also deletes takes of one second or more, which stopRecording itself keeps.
            if (voiceFile != null) {
                voiceFile.delete();
            }
        }
        // Runs even when idle, so a discard always hides the hint.
        setVisibility(View.INVISIBLE);
    }

    private void releaseRecorder() {
        if (recorder != null) {
            recorder.release();
            recorder = null;
        }
    }
}
