/*
 * Records up to 60 seconds of microphone audio to a file, then lets the user play it back, discard
 * it or upload it. Taps on the center icon move through states set by two flags: idle, recording,
 * and finished, where the same icon plays or stops the take. One Handler runnable ticks once a
 * second, counting recorded seconds or playback seconds; every start posts it and every stop
 * removes it. Sending uploads the file through UploadManager with this dialog as callback, the
 * success callback passes the returned path plus the duration to the presenter, and
 * onSubmitSuccess closes the dialog.
 */
package com.norviza.clubprogram.view.my.dialog;

import android.content.DialogInterface;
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
import com.norviza.clubprogram.base.fragment.BaseMvpDialogFragment;
import com.norviza.clubprogram.utils.AudioSensorBinder;

import java.util.Objects;

import config.AppConstants;

import n8.VoicePresenter;
import n8.VoiceView;

import app.util.FileUtils;
import app.util.DialogUtils;
import app.util.PermissionUtils;
import app.util.ClubUtil;
import app.util.UploadManager;

import com.tbruyelle.rxpermissions2.RxPermissions;

/**
 * 音频录制弹窗
 */
public class UserInfoVoiceDialogFragment extends BaseMvpDialogFragment<VoicePresenter> implements VoiceView, UploadManager.UploadCallback {

  // ==============================
  // UI绑定
  // ==============================
  @BindView(R.id.tv_voice_duration) TextView tvVoiceDuration; // 语音时长显示
  @BindView(R.id.iv_center_icon) ImageView ivCenterIcon; // 麦克风按钮
  @BindView(R.id.iv_send_voice) ImageView ivSendVoice; // 发送按钮
  @BindView(R.id.iv_cancel_record) ImageView ivCancelRecord; // 取消录音按钮
  @BindView(R.id.iv_voice) ImageView ivVoice; // 语音播放动画图标

  // 录音状态关键变量定义
  private Handler handler = new Handler(); // 定时器的执行者
  private MediaRecorder recorder = null; // MediaRecorder录音工具类
  private MediaPlayer player = null; // 播放器
  private AudioSensorBinder audioSensorBinder = null; // 监听器
  public String audioPath = null; // 音频路径
  private int recordSeconds = 0; // 录音时长（秒）
  /**
   * Set from recordSeconds when playback starts and lowered by one on each playback tick.
   */
  private int playbackCountdown = 0; // 倒计读秒数
  /**
   * With recordFinished false, this flag tells idle (false) from capturing (true); onViewClicked
   * uses the pair to choose the action for the center icon.
   */
  private boolean recording = false; // 是否正在录音
  private boolean recordFinished = false; // 是否完成录制
  private AnimationDrawable voiceAnimation;
  /**
   * Reposts itself before doing any work, so it keeps ticking until removeCallbacks is called;
   * recordFinished picks the branch.
   */
  private Runnable durationTimer = new Runnable() {
    public void run() {
      handler.postDelayed(this, 1000); // 一秒后再次执行

      // 录音中
      if (!recordFinished) {
        recordSeconds++;
        // Pads to two digits: 7 becomes "07s" and 12 stays "12s".
        tvVoiceDuration.setText((recordSeconds < 10 ? "0" : "") + recordSeconds + "s"); // 设置文本为录音时长
        // Ends the take by itself on the 60th tick, so a recording lasts at most about one minute.
        if (recordSeconds >= 60) { // 录音时间到达设定值时，停止录音
          stopRecording();
        }
      } else { // 播放中
        if (playbackCountdown < 0) { // 播放结束，停止播放
          stopRecording();
        }
        playbackCountdown--; // 每隔一秒减1
      }
    }
  };

  public UserInfoVoiceDialogFragment() {
  }

  // 处理权限授予结果
  private void handlePermissionResult(Boolean b) throws Exception {
    if (!b) {
      DialogUtils.createConfirmDialog(getActivity(), "去申请录音权限", "录音权限被你禁止了，是否要去重新设置？",
          (dialog, which) -> {
            openPermissionSettings(dialog, which);
          }).show();
    }
  }

  // 跳转到设置页开启权限
  private void openPermissionSettings(DialogInterface dialog, int which) {
    // 引导去开启权限
    ClubUtil.openAppSettings(getActivity());
    dialog.dismiss();
  }

  /**
   * Casts the drawable to AnimationDrawable and keeps it so that stopVoiceAnimation can halt the
   * same instance.
   */
  public void startVoiceAnimation() {
    ivVoice.setImageResource(R.drawable.animation_voice_icon);
    voiceAnimation = (AnimationDrawable) ivVoice.getDrawable();
    voiceAnimation.start();
  }

  public void stopVoiceAnimation() {
    if (voiceAnimation != null){
      voiceAnimation.stop();
    }
    ivVoice.setImageResource(R.mipmap.voice_00);
  }

  // 重置录音组件状态：停止播放/初始值/UI状态
  private void resetRecordState() {
    try {
      // 如果当前正在播放则停止播放
      if (player != null && player.isPlaying()) {
        stopPlayback();
      }
    } catch (Exception e) {
      e.printStackTrace();
    }

    ivCenterIcon.setImageResource(R.mipmap.club_btn_order_taking_sound_normal); // 设置中间为初始图标

    audioPath = null;
    recordFinished = false;
    recordSeconds = 0;
    tvVoiceDuration.setText("点击录音");
    ivCancelRecord.setVisibility(View.GONE);
    ivSendVoice.setVisibility(View.GONE);
  }

  // 开始播放
  private void startPlayback() {
    // A 12-second take starts the countdown at 12.
    playbackCountdown = recordSeconds;
    ivCenterIcon.setImageResource(R.mipmap.club_btn_order_taking_sound_play); // 设置中间为播放图标
    // Releases the previous player and unregisters its binder before creating new ones, so at most
    // one player and one binder are alive.
    if (player != null) {
      player.release();
    }
    if (audioSensorBinder != null) {
      audioSensorBinder.unregister();
    }
    player = null;
    audioSensorBinder = null;

    player = new MediaPlayer();
    // Bound to the new player; the binder is unregistered on the next playback and in
    // onDestroyView.
    audioSensorBinder = new AudioSensorBinder((AppCompatActivity) activity, player);
    audioSensorBinder.register();
    try {
      player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mp) {
          stopPlayback();
        }
      });

      player.setDataSource(audioPath);
      player.prepare();
      player.start();
    } catch (Exception e) {
      e.printStackTrace();
      player.release();
      player = null;
      ivCenterIcon.setImageResource(R.mipmap.club_btn_order_taking_sound_suspend);
      return;
    }

    handler.postDelayed(durationTimer, 1000);// 拉起计时器
  }

  // 准备录音
  private void startRecording() {
    tvVoiceDuration.setText("00s"); // 重置文本为录音时长
    ivCenterIcon.setImageResource(R.mipmap.club_btn_my_banner_skill_startsound); // 设置中间为录音图标
    // The timer is posted before the recorder is set up; the catch block removes it again if setup
    // fails.
    handler.postDelayed(durationTimer, 1000);// 拉起计时器
    recorder = null;
    recorder = new MediaRecorder();

    try {
      recorder.setAudioSource(MediaRecorder.AudioSource.MIC);// 从麦克风源录音
      recorder.setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS);// 设置输出格式
      recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);// 设置音频编码器
      recorder.setAudioChannels(1);
      recorder.setAudioEncodingBitRate(128000);
      recorder.setAudioSamplingRate(44100);
      // The file name is fixed, so each new recording overwrites the previous file in the audio
      // directory.
      audioPath = FileUtils.getDirPath(activity, AppConstants.AUDIO_DIR) + "/Ateen_Audio.mp3";
      recorder.setOutputFile(audioPath);

      recorder.prepare();// 准备录音
      recorder.start();// 开始录音
      recording = true;
      startVoiceAnimation();
    } catch (Exception e) {
      e.printStackTrace();

      recording = false;
      stopVoiceAnimation();
      recordSeconds = 0;
      handler.removeCallbacks(durationTimer);
      resetRecordState();

      showToast("请先开通录音权限");
      RxPermissions rxPermissions = new RxPermissions(getActivity());
      rxPermissions.request(PermissionUtils.recordPermissions()).subscribe(b -> {
        handlePermissionResult(b);
      });
    }
  }

  // 停止播放
  private void stopPlayback() {
    // Stops but does not release the player; the next startPlayback or onDestroyView releases it.
    ivCenterIcon.setImageResource(R.mipmap.club_btn_order_taking_sound_suspend); // 设置开始图标
    handler.removeCallbacks(durationTimer); //结束计时
    // 结束播放
    if (player == null) {
      showToast("您还没播放任何音频");
    } else {
      player.stop();
    }
  }

  // 停止录音
  private void stopRecording() {
    // The recorder is stopped only if it actually started. A RuntimeException from stop is caught,
    // so the UI still moves on to the finished state.
    if (recording) {
      try {
        recorder.stop();
        recorder.release();
      } catch (RuntimeException e) {
        e.printStackTrace();
      }
    }

    handler.removeCallbacks(durationTimer); //结束录制计时
    ivCenterIcon.setImageResource(R.mipmap.club_btn_order_taking_sound_suspend); // 设置开始图标
    // From here on, taps on the center icon play or stop the take instead of recording.
    recordFinished = true; // 录制结束
    recording = false;
    stopVoiceAnimation();
    ivCancelRecord.setVisibility(View.VISIBLE);
    ivSendVoice.setVisibility(View.VISIBLE);
  }

  @Override
  public void onSubmitSuccess() {
    dismissAllowingStateLoss();
  }

  @Override
  public void showErrorMessage(String msg) {

  }

  @Override
  public boolean isRequestCancelled() {
    return false;
  }

  @Override
  public void onRequestFinished(boolean flag) {

  }

  @Override
  public void onUploadProgress(int caseNum, long total, long offset) {

  }

  @Override
  public void onUploadFailed(int code, String message, boolean flag, int type, String extra) {
    // Hops to the UI thread before hideLoading and showToast touch views.
    activity.runOnUiThread(new Runnable() {
      public void run() {
        hideLoading();
        showToast("上传失败，请重新上传");
      }
    });
  }

  @Override
  public void onUploadSuccess(final String audioPath, int size, int type, int total, int i) {
    activity.runOnUiThread(new Runnable() {
      @Override
      public void run() {
        // Appends the recorded length to the uploaded path; a 12-second take becomes
        // "<path>?duration=12".
        String path = audioPath + "?duration=" + recordSeconds;
        presenter.submitVoice(path,false);
      }
    });
  }

  @Override
  protected VoicePresenter createPresenter() {
    return new VoicePresenter();
  }

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    // Inflated without a parent; the window size is set later in onStart.
    return inflater.inflate(R.layout.dialog_fragment_comment_voice, null);
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    ((TextView) view.findViewById(R.id.tv_voice_title)).setText("请录制声音介绍");
    ((TextView) view.findViewById(R.id.tv_voice_content)).setText("请录制超过8s-20s的音频\n请以你的音色说一段话、唱一首歌、读一段电台\n或是模拟叫醒对方");
  }

  @Override
  public void onStart() {
    super.onStart();
    // getDialog is expected to be non-null once a dialog fragment starts; the width is then
    // stretched to the full screen width.
    Window window = Objects.requireNonNull(getDialog()).getWindow();
    window.setWindowAnimations(R.style.CenterDialog);
    window.setBackgroundDrawableResource(android.R.color.transparent);
    window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    WindowManager.LayoutParams attributes = window.getAttributes();
    attributes.width = getResources().getDisplayMetrics().widthPixels;
    window.setAttributes(attributes);
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();

    // Frees the media objects when the views go away, so a player or recorder does not outlive the
    // dialog's views.
    if (player != null) {
      player.release();
      player = null;
    }

    // 解除对监听器的绑定
    if (audioSensorBinder != null) {
      audioSensorBinder.unregister();
      audioSensorBinder = null;
    }

    // 释放MediaRecorder的资源，把它置空
    if (recorder != null) {
      recorder.release();
      recorder = null;
    }
  }

  @OnClick({R.id.iv_center_icon, R.id.iv_cancel_record, R.id.iv_send_voice, R.id.layout_container})
  public void onViewClicked(View view) {
    switch (view.getId()) {

      // Tapping the background container closes the dialog.
      case R.id.layout_container: {
        dismiss();
        break;
      }

      case R.id.iv_center_icon: {
        // Not finished and not recording starts a take; recording stops it; a finished take
        // toggles playback.
        if (recordFinished == false) { // false:未录制完成（未录音/录音中），true:录制完成，可播放录音
          if (recording == false) {
            startRecording();
          } else {
            stopRecording();
          }
        } else {
          if (player != null && player.isPlaying()) {
            stopPlayback();
          } else {
            startPlayback();
          }
        }
        break;
      }

      case R.id.iv_cancel_record: {
        // Discards the take so the next tap records again.
        resetRecordState();
        break;
      }

      case R.id.iv_send_voice: {
        if (audioPath != null) {
          // Enforces an 8-second minimum using the recording counter; for example, 7 is rejected
          // and 8 is accepted.
          if (recordSeconds < 8) {
            showToast("语音不能小于8秒");
            return;
          }

          // Stops playback before the upload so the file is not being played while it is sent.
          if (player != null && player.isPlaying()) {
            stopPlayback();
          }

          showLoading("上传中");
          // Passes this dialog as the callback, so the result arrives in onUploadSuccess or
          // onUploadFailed.
          UploadManager.getInstance().upload("voice-verification", audioPath, 1, this);
          break;
        } else {
          showToast("请先录音");
          return;
        }
      }
    }
  }

  @Override
  public void onPause() {
    super.onPause();

    if (recording) {
      stopRecording();
    }
    // Leaving the screen always discards the current take; a running recorder is stopped above, and
    // the recorder and player are released in onDestroyView.
    resetRecordState();
  }

}
