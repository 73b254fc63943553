/*
 * Records the singer's take with MediaRecorder, counting seconds on a main-thread timer, then
 * uploads the file and asks the presenter to accept the order with the uploaded address plus the
 * seconds. State lives in recording, voicePath and recordedSeconds; voicePath is non-null only
 * while a take is running or has been kept. startRecording, stopRecording and resetRecordState
 * move the screen between idle, recording and kept. Confirm stops any running take, uploads, and
 * onUploadSuccess passes the address to the presenter, which answers in onSongOrderAccepted or
 * onSongOrderAcceptFailed.
 */
package com.norviza.clubprogram.view.my.activity;

import android.content.Intent;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.honey.online.R;
import com.norviza.clubprogram.base.activity.BaseMvpActivity;
import com.norviza.clubprogram.entiy.SongOrderInBean;

import app.presenter3.SongRecordPresenter;
import app.presenter3.SongRecordView;
import app.util.ClubUtil;
import app.util.TitleBarController;
import app.util.FileUtils;
import app.util.PermissionUtils;
import app.util.UploadManager;
import app.util.UploadTask;
import config.AppConstants;
import permission.PermissionHelper;

/**
 * 录制点唱：the singer records the ordered song, uploads it and accepts the order with the
 * recording's address ("...?duration=N", the seconds the received list shows). A take shorter than
 * MIN_SECONDS is refused; recording stops by itself at MAX_SECONDS. Accepting returns RESULT_OK.
 */
public class SongOrderRecorderActivity extends BaseMvpActivity<SongRecordPresenter> implements SongRecordView,
        View.OnClickListener, UploadManager.UploadCallback {

    /**
     * Limits in whole seconds, as counted by timerTask.
     */
    private static final int MIN_SECONDS = 10;
    private static final int MAX_SECONDS = 180;

    private SongOrderInBean songOrder;
    private TextView tvVoiceDuration;
    private ImageView ivRecord;
    private View ivCancelRecord;

    private MediaRecorder recorder;
    private boolean recording;
    private String voicePath;
    private int recordedSeconds;
    /**
     * Bound to the main looper, so timer ticks update the label on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Ticks once per second: it counts and shows the seconds, then reschedules itself, or on the
     * 180th tick calls stopRecording instead of posting again.
     */
    private final Runnable timerTask = new Runnable() {
        @Override
        public void run() {
            recordedSeconds++;
            tvVoiceDuration.setText(String.format("%ss", recordedSeconds));
            if (recordedSeconds >= MAX_SECONDS) {
                stopRecording();
            } else {
                handler.postDelayed(this, 1000);
            }
        }
    };

    /**
     * Opens the recorder from a fragment with the order to record; that fragment gets RESULT_OK
     * once the order is accepted.
     */
    public static void startForResult(Fragment fragment, SongOrderInBean songOrder, int requestCode) {
        Intent intent = new Intent(fragment.getActivity(), SongOrderRecorderActivity.class);
        intent.putExtra("songOrder", songOrder);
        fragment.startActivityForResult(intent, requestCode);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_song_order_recorder;
    }

    @Override
    protected SongRecordPresenter createPresenter() {
        return new SongRecordPresenter();
    }

    @Override
    protected void initView() {
        new TitleBarController(this).setTitle("录制点唱");
        // The order must be in the intent, since its fields fill the header right away.
        songOrder = (SongOrderInBean) getIntent().getSerializableExtra("songOrder");
        tvVoiceDuration = findViewById(R.id.tv_voice_duration);
        ivRecord = findViewById(R.id.iv_record);
        ivCancelRecord = findViewById(R.id.iv_cancel_record);
        ((TextView) findViewById(R.id.tv_name)).setText(songOrder.getNickname());
        ((TextView) findViewById(R.id.tv_song_name)).setText("点唱歌名：" + songOrder.getSongName());
        ((TextView) findViewById(R.id.tv_count_down)).setText(ClubUtil.formatAcceptCountdown(songOrder.getAcceptEndTime()));
        ivRecord.setOnClickListener(this);
        ivCancelRecord.setOnClickListener(this);
        findViewById(R.id.tv_confirm).setOnClickListener(this);
        // Starts idle: no take, zero seconds, cancel hidden.
        resetRecordState();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_record) {
            // The record button stops a running take, or starts one after the microphone
            // permission check when no take exists; while a kept take exists it does nothing until
            // cancel clears it.
            if (recording) {
                stopRecording();
            } else if (voicePath == null) {
                PermissionHelper.requestPermission(this, "录制点唱需要手机的麦克风权限", PermissionUtils.getAudioPermissions(),
                        new PermissionHelper.PermissionCallback() {
                            @Override
                            public void onGranted() {
                                startRecording();
                            }

                            @Override
                            public void onDenied() {
                                showToast("请先开通录音权限");
                            }
                        });
            }
        } else if (id == R.id.iv_cancel_record) {
            resetRecordState();
        } else if (id == R.id.tv_confirm) {
            // Stopping here applies the minimum length check, which can discard the take and leave
            // voicePath null for the check below.
            if (recording) {
                stopRecording();
            }
            if (voicePath == null) {
                showToast("请先录制歌曲");
                return;
            }
            showProgress("上传中");
            UploadTask task = new UploadTask();
            // Uploaded with media type 1 under songorders/audios; the outcome arrives in
            // onUploadSuccess or onUploadFailed.
            task.setMediaType(1);
            task.setName(voicePath);
            UploadManager.getInstance().upload("songorders/audios", task, this);
        }
    }

    private void startRecording() {
        recordedSeconds = 0;
        tvVoiceDuration.setText("0s");
        // Each order records to one file named by its id, so a new take writes over the previous
        // one.
        voicePath = FileUtils.getDirPath(this, AppConstants.AUDIO_DIR) + "/song_order_" + songOrder.getSongOrderId() + ".mp3";
        recorder = new MediaRecorder();
        // MediaRecorder setters must run in this order: source, output format, encoder and its
        // settings, output file, then prepare and start.
        try {
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            recorder.setAudioChannels(1);
            recorder.setAudioEncodingBitRate(128000);
            recorder.setAudioSamplingRate(44100);
            recorder.setOutputFile(voicePath);
            recorder.prepare();
            recorder.start();
            recording = true;
            ivRecord.setImageResource(R.mipmap.club_btn_my_banner_skill_startsound);
            // The first tick comes one second after start, so recordedSeconds counts whole elapsed
            // seconds; stopping at 9.8 seconds leaves 9.
            handler.postDelayed(timerTask, 1000);
        } catch (Exception e) {
            // On any failure the recorder is released and voicePath cleared, leaving the screen
            // idle.
            e.printStackTrace();
            recorder.release();
            recorder = null;
            voicePath = null;
            showToast("请先开通录音权限");
        }
    }

    private void stopRecording() {
        // Removing the pending tick first stops the timer from calling back into a finished take.
        handler.removeCallbacks(timerTask);
        if (recording) {
            try {
                // MediaRecorder.stop() throws a RuntimeException when no valid audio was captured;
                // the exception is logged and the recorder is still released.
                recorder.stop();
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
            recorder.release();
            recorder = null;
        }
        recording = false;
        // A take under MIN_SECONDS is discarded: for example, 7 seconds shows the toast and
        // returns to idle.
        if (recordedSeconds < MIN_SECONDS) {
            showToast("录制时长不足" + MIN_SECONDS + "秒，请重新录制");
            resetRecordState();
            return;
        }
        ivRecord.setImageResource(R.mipmap.club_btn_order_taking_sound_suspend);
        ivCancelRecord.setVisibility(View.VISIBLE);
        tvVoiceDuration.setText(String.format("%s''", recordedSeconds));
    }

    private void resetRecordState() {
        // Clearing voicePath is what lets the record button start a new take.
        voicePath = null;
        recordedSeconds = 0;
        ivRecord.setImageResource(R.mipmap.club_btn_order_taking_sound_normal);
        ivCancelRecord.setVisibility(View.GONE);
        tvVoiceDuration.setText("点击录音");
    }

    @Override
    public void onUploadSuccess(final UploadTask task) {
        // Moves to the UI thread before touching the progress dialog and the presenter.
        runOnUiThread(() -> {
            dismissProgress();
            // The accepted address carries the length: 42 recorded seconds gives the uploaded URL
            // followed by ?duration=42, which the detail screen reads back.
            presenter.acceptSongOrder(songOrder.getSongOrderId(), task.getUrl() + "?duration=" + recordedSeconds);
        });
    }

    @Override
    public void onUploadFailed(String msg, UploadTask task) {
        runOnUiThread(() -> {
            dismissProgress();
            showToast("上传失败");
        });
    }

    @Override
    public void onSongOrderAccepted() {
        showToast("接单成功");
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onSongOrderAcceptFailed(String msg) {
        showToast(msg);
    }

    @Override
    protected void onDestroy() {
        // Stops the timer, then stops and releases any recorder still running when the screen goes
        // away.
        handler.removeCallbacks(timerTask);
        if (recorder != null) {
            if (recording) {
                try {
                    recorder.stop();
                } catch (RuntimeException e) {
                    e.printStackTrace();
                }
            }
            recorder.release();
            recorder = null;
        }
        super.onDestroy();
    }
}
