/*
 * Runs the reply dialog that opens after a chat order is taken: the user answers with either
 * trimmed text or an uploaded voice clip, and can also attach one uploaded photo. The recording
 * panel works as a small state machine on isRecording and isRecordDone, driven by the centre icon.
 * A single one-second timerTask counts up while recording and counts down during preview playback.
 * A clip becomes the reply only after its upload succeeds; that step copies the panel's path and
 * length into localVoicePath, voiceLength and voiceRemotePath. On reply, the presenter receives
 * either the voice data or the text, plus any photo URL. Presenter callbacks then report
 * completion or a timeout through ReplyListener.
 */
package com.norviza.clubprogram.view.microphone.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.honey.online.R;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.norviza.clubprogram.application.MyApplication;
import com.norviza.clubprogram.base.fragment.BaseMvpDialogFragment;
import com.norviza.clubprogram.entiy.summon.ChatOrderBean;
import com.norviza.clubprogram.entiy.summon.VoiceMessageBean;
import com.norviza.clubprogram.utils.pictureselector.MimeTypeUtils;
import com.norviza.clubprogram.utils.pictureselector.PictureEngineFactory;
import com.yj.videoshow.widgets.RoundRectImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.Objects;

import app.order.presenter.ReplyPresenter;
import app.order.presenter.ReplyView;
import app.util.ClickThrottle;
import app.util.ClubUtil;
import app.util.DialogUtils;
import app.util.FileUtils;
import app.util.ImageLoader;
import app.util.PermissionUtils;
import app.util.TextLengthUtils;
import app.util.UploadManager;
import app.util.UploadTask;

import com.yj.videoshow.widgets.CommonWarningDialog;

import permission.PermissionHelper;

import config.AppConstants;

/**
 * Hosts the reply form, the recording panel and the attached-clip item in one dialog, and receives
 * send results from ReplyPresenter through the ReplyView callbacks.
 */
public class SummonReplyDialogFragment extends BaseMvpDialogFragment<ReplyPresenter> implements ReplyView {

    @BindView(R.id.iv_photo)
    RoundRectImageView ivPhoto;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_order_content)
    TextView tvOrderContent;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.iv_voice_bottom)
    ImageView ivVoiceBottom;
    @BindView(R.id.tv_reply)
    TextView tvReplay;
    @BindView(R.id.tv_voice_duration)
    TextView tvVoiceDuration;
    @BindView(R.id.iv_cancel_record)
    ImageView ivCancelRecord;
    @BindView(R.id.iv_send_voice)
    ImageView ivSendVoice;
    @BindView(R.id.iv_center_icon)
    ImageView ivCenterIcon;
    @BindView(R.id.layout_photo)
    FrameLayout layoutPhoto;
    @BindView(R.id.tv_input_info)
    TextView tvInputInfo;

    @BindView(R.id.layout_voice_all)
    RelativeLayout layoutVoiceAll;

    @BindView(R.id.iv_voice_control)
    ImageView imgVoiceControl;

    @BindView(R.id.iv_choose_photo)
    ImageView ivChoosePhoto;

    @BindView(R.id.tv_voice_title)
    TextView tvVoiceTitle;
    @BindView(R.id.tv_voice_content)
    TextView tvVoiceContent;


    /**
     * Lottie animation on the attached-clip item; it plays while localVoicePath is being played
     * back and is cancelled by stopPlaying.
     */
    @BindView(R.id.iv_voice)
    LottieAnimationView ivVoiceContent;

    /**
     * Overlay shown together with layoutVoiceAll while the recording panel is open, and hidden
     * again by hideVoicePanel.
     */
    @BindView(R.id.layout_mask)
    FrameLayout maskLayout;

    /**
     * Frame animation taken from ivVoiceBottom's drawable in startVoiceAnimation; it stays null
     * until the first recording starts, hence the null check in stopVoiceAnimation.
     */
    private AnimationDrawable voiceAnimation;

    private ChatOrderBean chatOrder;
    /**
     * photoUrl is set only after a successful image upload. voiceRemotePath holds the uploaded
     * clip URL with a duration query and is the value tv_reply checks to choose a voice reply.
     */
    private String photoUrl, voiceRemotePath;
    /**
     * voiceFilePath is the recording currently in the panel (null when there is none);
     * localVoicePath and voiceLength describe the clip that has been uploaded and attached, and
     * they survive a panel reset.
     */
    public String voiceFilePath = null, localVoicePath = null;
    public int voiceLength = 0;
    /**
     * Passed to the input filter in full, while the on-screen counter shows half of it; with 100,
     * the counter reads out of 50.
     */
    private int maxTextLength = 100;
    /**
     * recordSeconds counts up during recording and sets the clip length; playSeconds is a
     * countdown copied from it when preview playback starts.
     */
    private int recordSeconds = 0, playSeconds = 0;
    /**
     * Panel states: neither flag set means idle, isRecording means capturing, and isRecordDone
     * means a take exists and the centre icon now plays or pauses it.
     */
    private boolean isRecording = false, isRecordDone = false;
    private MediaRecorder recorder = null;

    @BindView(R.id.iv_close_voice)
    ImageView imgCloseVoiceItem;

    @BindView(R.id.layout_voice)
    FrameLayout layoutVoiceItem;

    @BindView(R.id.tv_duration)
    TextView tvDuration;
    private MediaPlayer mediaPlayer = null;
    private ReplyListener replyListener;


    /**
     * The no-argument Handler binds to the looper of the thread that constructs the fragment, so
     * timerTask runs there and can update views.
     */
    private Handler handler = new Handler();
    private Runnable timerTask = new Runnable() {
        @Override
        public void run() {
            // Rescheduling comes first so that any stopRecording call below can cancel this very
            // post through removeCallbacks; if the order were reversed, the timer would keep
            // running after a stop.
            handler.postDelayed(this, 1000);
            // In playback mode the timer only counts down. For a 5-second clip, playSeconds goes 5
            // to -1 over six ticks, and on the seventh tick stopRecording removes the callback.
            if (isRecordDone) {
                if (playSeconds < 0) {
                    stopRecording();
                }
                playSeconds--;
                return;
            }
            recordSeconds++;
            // Pads single digits, so 5 shows as "05s" and 12 as "12s".
            tvVoiceDuration.setText((recordSeconds < 10 ? "0" : "") + recordSeconds + "s");
            // Caps a take at 60 seconds by stopping the recorder on the tick that reaches 60.
            if (recordSeconds >= 60) {
                stopRecording();
            }
        }
    };

    private AudioManager audioManager;

    private AudioFocusRequest audioFocusRequest;

    private AudioManager.OnAudioFocusChangeListener audioFocusListener;

    /**
     * Gets the AudioManager lazily and keeps it for abandonAudioFocus, which does nothing until
     * this method has run once. On O and later it uses the request built in onViewCreated; on
     * older versions it asks for transient focus on the music stream.
     */
    private void requestAudioFocus() {
        if (audioManager == null) {
            audioManager = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        }
        if (audioManager == null) {
            return;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            audioManager.requestAudioFocus(audioFocusRequest);
        } else {
            audioManager.requestAudioFocus(audioFocusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
        }
    }

    /**
     * Plays the attached, already-uploaded clip from its local file. Any earlier player is
     * released first, so each call starts from the beginning. When playback completes, stopPlaying
     * restores the play icon and cancels the animation.
     */
    private void playLocalVoice() {
        if (TextLengthUtils.isBlankText(localVoicePath)) {
            return;
        }
        ivVoiceContent.playAnimation();
        imgVoiceControl.setImageResource(R.mipmap.club_icon_main_voice_suspend);
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        // After the release above, mediaPlayer is always null here, so a new player is created on
        // every call.
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
            try {
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        stopPlaying();
                    }
                });
                mediaPlayer.setDataSource(localVoicePath);
                mediaPlayer.prepare();
                mediaPlayer.start();
            } catch (Exception e) {
                e.printStackTrace();
                mediaPlayer.release();
                mediaPlayer = null;
            }
        }
    }

    /**
     * Previews the take held in the recording panel. A missing path is treated as unrecoverable:
     * the method shows a toast and closes the whole dialog.
     */
    private void playRecordedVoice() {
        if (voiceFilePath == null) {
            showToast("出错，请重新录制");
            dismiss();
            return;
        }

        // Seeds the countdown that timerTask uses to end playback mode once the clip's length has
        // passed.
        playSeconds = recordSeconds;
        ivCenterIcon.setImageResource(R.mipmap.club_btn_order_taking_sound_play);
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        mediaPlayer = new MediaPlayer();
        try {
            // When the clip ends, the player is stopped and the timer removed through
            // pausePlayback, so the centre icon goes back to its play-ready image.
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    pausePlayback();
                }
            });
            mediaPlayer.setDataSource(voiceFilePath);
            mediaPlayer.prepare();
            mediaPlayer.start();
        } catch (Exception e) {
            e.printStackTrace();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        // The timer is posted even if preparation failed, so the countdown still ends the playback
        // state on its own.
        handler.postDelayed(timerTask, 1000);
    }

    public void startVoiceAnimation() {
        ivVoiceBottom.setImageResource(R.drawable.animation_voice_icon);
        voiceAnimation = (AnimationDrawable) ivVoiceBottom.getDrawable();
        voiceAnimation.start();
    }

    /**
     * Starts a take. It shows "00s", posts the tick timer, and configures the recorder for mono
     * AAC in an ADTS stream at 128 kbps and 44.1 kHz. Any exception, a missing microphone
     * permission included, undoes the state and asks for the permission.
     */
    private void startRecording() {

        tvVoiceDuration.setText("00s");
        ivCenterIcon.setImageResource(R.mipmap.club_btn_my_banner_skill_startsound);
        // The timer is posted before the recorder is ready; if setup fails, the catch block
        // removes the timer again.
        handler.postDelayed(timerTask, 1000);
        if (recorder != null) {
            recorder.release();
        }
        recorder = new MediaRecorder();
        try {
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);

            recorder.setAudioChannels(1);
            recorder.setAudioEncodingBitRate(128000);
            recorder.setAudioSamplingRate(44100);
            // The output file goes to the first available location: external cache, then internal
            // cache, then the app's audio directory. Each file is named with the current
            // milliseconds, so every take gets a new file.
            if (activity.getExternalCacheDir() != null) {
                voiceFilePath = new File(activity.getExternalCacheDir(), System.currentTimeMillis() + "Ateen_Audio.mp3").getAbsolutePath();
            } else if (activity.getCacheDir() != null) {
                voiceFilePath = new File(activity.getCacheDir(), System.currentTimeMillis() + "_Audio.mp3").getAbsolutePath();
            } else {
                voiceFilePath = FileUtils.getDir(activity, AppConstants.audioDir) + "/" + System.currentTimeMillis() + "_Audio.mp3";
            }

            recorder.setOutputFile(voiceFilePath);
            recorder.prepare();
            recorder.start();
            isRecording = true;
            startVoiceAnimation();
        } catch (Exception e) {
            e.printStackTrace();
            isRecording = false;
            stopVoiceAnimation();
            recordSeconds = 0;
            handler.removeCallbacks(timerTask);
            // Puts the panel back to idle, so the next tap on the centre icon tries startRecording
            // again.
            resetVoiceRecord();

            showToast("请先开通录音权限");
            PermissionHelper.requestPermission(getActivity(), "录音功能需要手机的麦克风权限", PermissionUtils.getAudioPermissions(), new PermissionHelper.PermissionCallback() {
                @Override
                public void onGranted() {

                }

                @Override
                public void onDenied() {
                    // After a denial, a confirm dialog offers to open the app's settings page so
                    // the permission can be turned on there.
                    DialogUtils.showConfirmDialog(getActivity(), "去申请录音权限", "录音权限被你禁止了，是否要去重新设置？", (dialogInterface, which) -> onOpenSettings(dialogInterface, which)).show();
                }

                private void onOpenSettings(DialogInterface dialog, int which) {
                    ClubUtil.openAppSettings(getActivity());
                    dialog.dismiss();
                }
            });
        }
    }

    /**
     * Stops the frame animation and puts back the static first frame. Safe to call before any
     * recording, because of the null check.
     */
    public void stopVoiceAnimation() {
        if (voiceAnimation != null) {
            voiceAnimation.stop();
        }
        ivVoiceBottom.setImageResource(R.mipmap.voice_00);
    }

    /**
     * Stops, rather than pauses, the preview player, so the next playRecordedVoice builds a new
     * player that starts from the beginning. The icon and timer are reset before the null check,
     * so they are restored even when nothing is playing.
     */
    private void pausePlayback() {
        ivCenterIcon.setImageResource(R.mipmap.club_btn_order_taking_sound_suspend);
        handler.removeCallbacks(timerTask);
        if (mediaPlayer == null) {
            showToast("您还没播放任何音频");
            return;
        }
        mediaPlayer.stop();
    }

    /**
     * Ends a take and switches the panel to its done state, which shows the cancel and send
     * buttons. timerTask also calls it to end a preview countdown; in that case isRecording is
     * false and the recorder is not touched.
     */
    private void stopRecording() {
        if (isRecording) {
            try {
                recorder.stop();
                recorder.release();
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }
        handler.removeCallbacks(timerTask);
        ivCenterIcon.setImageResource(R.mipmap.club_btn_order_taking_sound_suspend);
        isRecordDone = true;
        isRecording = false;
        stopVoiceAnimation();
        ivCancelRecord.setVisibility(View.VISIBLE);
        ivSendVoice.setVisibility(View.VISIBLE);
    }

    /**
     * Returns the panel to idle and discards the current take's path and length. The attached clip
     * (localVoicePath, voiceLength, voiceRemotePath) is left unchanged.
     */
    private void resetVoiceRecord() {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            pausePlayback();
        }
        ivCenterIcon.setImageResource(R.mipmap.club_btn_order_taking_sound_normal);
        voiceFilePath = null;
        isRecordDone = false;
        recordSeconds = 0;
        tvVoiceDuration.setText("点击录音");
        ivCancelRecord.setVisibility(View.GONE);
        ivSendVoice.setVisibility(View.GONE);
    }

    /**
     * Opens the recording panel. It also requests audio focus, hides the keyboard over the text
     * field, and stops any attached-clip playback so the two players don't overlap.
     */
    private void showVoicePanel() {
        showToast("文字和语音只能二选一哦");
        requestAudioFocus();
        maskLayout.setVisibility(View.VISIBLE);
        layoutVoiceAll.setVisibility(View.VISIBLE);
        ClubUtil.hideKeyboard(etContent, activity);
        stopPlaying();

    }

    /**
     * Closing the panel resets the take first and then releases the shared player, so a later
     * playLocalVoice always starts with a fresh player.
     */
    private void hideVoicePanel() {
        resetVoiceRecord();
        maskLayout.setVisibility(View.GONE);
        layoutVoiceAll.setVisibility(View.GONE);
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }

    }

    /**
     * Shared by the attached-clip controls: it stops playback only if it is running and always
     * restores the play icon.
     */
    private void stopPlaying() {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
        }
        if (ivVoiceContent != null) {
            ivVoiceContent.cancelAnimation();
        }


        imgVoiceControl.setImageResource(R.mipmap.club_icon_main_voice_play);
    }

    /**
     * Gives back only the focus that requestAudioFocus took, using the same request or listener
     * object; if focus was never requested, audioManager is null and nothing happens.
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

    @Override
    protected ReplyPresenter createPresenter() {
        return new ReplyPresenter();
    }

    public void setReplyListener(ReplyListener replyListener) {
        this.replyListener = replyListener;
    }

    /**
     * The argument key must match the one read in onViewCreated. Without it the dialog dismisses
     * itself as soon as its view is created.
     */
    public static SummonReplyDialogFragment newInstance(ChatOrderBean chatOrderBean) {
        Bundle args = new Bundle();
        args.putSerializable("chatOrderBean", chatOrderBean);
        SummonReplyDialogFragment fragment = new SummonReplyDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_fragment_summon_reply, null);
    }


    /**
     * Releases the player and recorder and gives back audio focus before the base class tears down
     * the views, so no playback or capture outlives the dialog's view.
     */
    @Override
    public void onDestroyView() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        mediaPlayer = null;
        if (recorder != null) {
            recorder.release();
        }
        recorder = null;
        abandonAudioFocus();
        super.onDestroyView();
    }

    /**
     * Leaving the screen finalises a take in progress, moving it to the done state, or stops a
     * preview that is playing; attached-clip playback is not touched here.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (!isRecordDone) {
            if (isRecording) {
                stopRecording();
            }
        } else {
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                pausePlayback();
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Throws if the fragment is not showing as a dialog. The window is given full screen width
        // and a transparent background, and it resizes for the keyboard so the text field stays
        // visible.
        Window dialogWindow = Objects.requireNonNull(getDialog()).getWindow();
        dialogWindow.setWindowAnimations(R.style.CenterDialog);
        dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
        dialogWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;

        dialogWindow.setAttributes(layoutParams);
    }

    /**
     * Single entry point for every tap. The centre icon and the send, cancel and close buttons all
     * rely on the isRecording and isRecordDone flags to decide what to do.
     */
    @OnClick({R.id.delete_photo, R.id.tv_cancel, R.id.tv_reply, R.id.iv_choose_photo, R.id.iv_cancel_record, R.id.iv_send_voice, R.id.iv_center_icon, R.id.iv_choose_voice, R.id.iv_close_voice, R.id.iv_close_voice_bottom, R.id.layout_voice})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The attached clip toggles: a tap while it is playing stops it, and any other tap
            // restarts it from the beginning.
            case R.id.layout_voice:
                if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                    stopPlaying();
                    return;
                }
                playLocalVoice();
                break;

            // Removing the attached clip brings the text field back and clears both paths, so
            // tv_reply falls back to a text reply.
            case R.id.iv_close_voice:
                etContent.setVisibility(View.VISIBLE);
                layoutVoiceItem.setVisibility(View.GONE);
                voiceRemotePath = null;
                localVoicePath = null;
                stopPlaying();
                break;
            // 选择语音
            case R.id.iv_choose_voice:

                // The voice panel opens only when the user profile's voice flag is non-zero; a
                // value of 0 gets a toast instead.
                if (MyApplication.getInstance().getUserInfo().getIsVoiceOpen() == 0) {
                    showToast("请在【我的】页面完成\"声音认证\"");
                    return;
                }

                showVoicePanel();
                break;
            case R.id.iv_close_voice_bottom:
                // Closing mid-take stops the recorder first, so the file is finalised before
                // hideVoicePanel resets the panel.
                if (!isRecordDone && isRecording) {
                    stopRecording();
                }
                if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                    pausePlayback();
                }
                hideVoicePanel();
                break;
            // 选择图片
            case R.id.iv_choose_photo:

                PermissionHelper.requestPermission(this, "获取手机图片，需要获取读取多媒体权限", PermissionUtils.getStoragePermissions(), new PermissionHelper.PermissionCallback() {
                    @Override
                    public void onGranted() {
                        // Opens the gallery for a single image with the camera entry shown; GIFs
                        // are excluded, and only MIME types that MimeTypeUtils accepts go on to
                        // upload.
                        PictureSelector.create(SummonReplyDialogFragment.this)
                                .openGallery(1)
                                .setImageEngine(PictureEngineFactory.getEngine())
                                .isPageSyncAlbumCount(true)
                                .isGif(false)
                                .setSelectionMode(2)
                                .isDisplayCamera(true)
                                .setMaxSelectNum(1)
                                .forResult(new OnResultCallbackListener<LocalMedia>() {
                                    @Override
                                    public void onResult(ArrayList<LocalMedia> result) {
                                        if (result == null || result.size() <= 0) {
                                            return;
                                        }

                                        LocalMedia photo = result.get(0);
                                        String mimeType = photo.getMimeType();
                                        if (MimeTypeUtils.isSupported(mimeType)) {
                                            showProgress("处理中");
                                            UploadTask uploadTask = new UploadTask();
                                            uploadTask.setMediaType(2);
                                            uploadTask.setName(photo.getPath());
                                            uploadTask.setUploaded(true);
                                            // Uploads to the image folder as media type 2. Every
                                            // outcome is handled on the UI thread through
                                            // runOnUiThread, since each one touches views and the
                                            // progress dialog.
                                            UploadManager.getInstance().upload("pm/images", uploadTask, new UploadManager.UploadCallback() {
                                                @Override
                                                public boolean shouldCancel() {
                                                    return false;
                                                }

                                                @Override
                                                public void onFailure(String msg, UploadTask uploadTask) {
                                                    activity.runOnUiThread(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            dismissProgress();
                                                            showToast("上传失败，请重试");
                                                        }
                                                    });
                                                }

                                                @Override
                                                public void onProgress(UploadTask uploadTask, long bytesCurrent, long bytesTotal) {

                                                }

                                                @Override
                                                public void onSuccess(UploadTask uploadTask) {
                                                    activity.runOnUiThread(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            // photoUrl is set only here, so a failed or
                                                            // abandoned upload leaves any earlier photo in
                                                            // place.
                                                            photoUrl = uploadTask.getUrl();
                                                            dismissProgress();
                                                            layoutPhoto.setVisibility(View.VISIBLE);
                                                            ImageLoader.loadSmallWithPlaceholder(ivPhoto, uploadTask.getUrl(), R.mipmap.club_bg_picture_preload_06);
                                                        }
                                                    });
                                                }

                                                @Override
                                                public void onFinish(boolean success) {

                                                }
                                            });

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
            // 删除图片
            case R.id.delete_photo:
                // Clears the photo so the next reply is sent without one, and puts the placeholder
                // back for the next pick.
                photoUrl = null;
                ivPhoto.setImageResource(R.mipmap.club_bg_picture_preload_06);
                layoutPhoto.setVisibility(View.GONE);
                break;
            case R.id.iv_cancel_record:
                resetVoiceRecord();
                break;
            case R.id.iv_send_voice:
                // A take must exist and last at least 3 seconds, so a 2-second take is rejected
                // with a toast and nothing is uploaded.
                if (voiceFilePath != null) {
                    if (recordSeconds < 3) {
                        showToast("语音不能小于3秒");
                        return;
                    }

                    if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                        pausePlayback();
                    }
                    showProgress("发送中");
                    UploadTask uploadTask = new UploadTask();
                    uploadTask.setMediaType(1);
                    uploadTask.setName(voiceFilePath);
                    // Uploads the take as media type 1 to the voice folder; the panel stays open
                    // until the upload succeeds.
                    UploadManager.getInstance().upload("pm/voice", uploadTask, new UploadManager.UploadCallback() {
                        @Override
                        public boolean shouldCancel() {
                            return false;
                        }

                        @Override
                        public void onFailure(String msg, UploadTask uploadTask) {
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    dismissProgress();
                                    showToast("发送失败");
                                }
                            });
                        }

                        @Override
                        public void onProgress(UploadTask uploadTask, long bytesCurrent, long bytesTotal) {

                        }

                        @Override
                        public void onSuccess(UploadTask uploadTask) {
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // These copies must happen before hideVoicePanel, because
                                    // resetVoiceRecord nulls voiceFilePath and zeroes
                                    // recordSeconds. Without them, the attached clip would lose
                                    // its path and length.
                                    localVoicePath = voiceFilePath;
                                    voiceLength = recordSeconds;
                                    layoutVoiceItem.setVisibility(View.VISIBLE);
                                    // Formats the length with two quote marks, so 12 seconds shows
                                    // as 12''.
                                    tvDuration.setText(String.format("%s''", recordSeconds));
                                    // The duration is added as a query parameter, so 12 seconds
                                    // gives the upload URL followed by ?duration=12.
                                    voiceRemotePath = uploadTask.getUrl() + "?duration=" + recordSeconds;
                                    dismissProgress();
                                    hideVoicePanel();
                                    etContent.setVisibility(View.GONE);
                                }
                            });
                        }

                        @Override
                        public void onFinish(boolean success) {

                        }
                    });

                } else {
                    showToast("请先录音");
                }
                break;
            // The centre icon's four cases are: idle starts a take, recording stops it, done and
            // playing pauses, and done and not playing previews.
            case R.id.iv_center_icon:
                if (!isRecordDone) {
                    if (!isRecording) {
                        startRecording();
                    } else {
                        stopRecording();
                    }
                } else {
                    if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                        pausePlayback();
                    } else {
                        playRecordedVoice();
                    }
                }

                break;
            case R.id.tv_cancel:
                // The exit action is the onCancel callback, and setCancelLabel gives that button
                // its wording; onConfirm does nothing here and keeps the reply dialog.
                CommonWarningDialog dialog = new CommonWarningDialog(getActivity(), new CommonWarningDialog.OnWarningActionListener() {
                    @Override
                    public void onConfirm() {
                        //取消
                    }

                    @Override
                    public void onCancel() {
                        if (replyListener != null) {
                            replyListener.onCancelled();
                        }
                        dismiss();
                    }
                }, "您已接单成功，退出将无法回复。浪费1次接单机会。");
                dialog.setCancelLabel("退出接单");
                dialog.setConfirmLabel("取消");
                dialog.show();
                break;
            case R.id.tv_reply:
                // Repeated taps are dropped, so double taps don't send the same reply twice.
                if (ClickThrottle.isFastClick()) {
                    return;
                }
                if (chatOrder == null) {
                    dismiss();
                    return;
                }

                // An attached clip takes priority over text: it is sent as type 2 along with its
                // message bean, and any typed text is ignored. Only the text path below shows a
                // progress dialog.
                if (!TextLengthUtils.isBlankText(voiceRemotePath)) {
                    VoiceMessageBean messageBean = new VoiceMessageBean();
                    messageBean.setLength(voiceLength);
                    messageBean.setLocalPath(localVoicePath);
                    messageBean.setRemotePath(voiceRemotePath);
                    presenter.sendReply(chatOrder, voiceRemotePath, 2, photoUrl, messageBean);
                    return;
                }

                // Whitespace-only text counts as empty, and the trimmed text is what gets sent as
                // type 1.
                if (etContent.getText().toString().trim().length() == 0) {
                    showToast("请输入文字或语音内容");
                    return;
                }

                String content = etContent.getText().toString().trim();
                showProgress("发送中");
                presenter.sendReply(chatOrder, content, 1, photoUrl, null);
                break;
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        //允许多行输入
        etContent.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        etContent.setSingleLine(false);
        // The filter receives the full maxTextLength; the counter below shows the same limit
        // halved.
        InputFilter[] inputFilters = new InputFilter[]{
                new TextLengthUtils.LengthLimitFilter(maxTextLength),
        };
        etContent.setFilters(inputFilters);

        // A missing bundle or a missing order closes the dialog. Listeners and the audio focus
        // objects are then never created.
        if (getArguments() != null) {
            chatOrder = (ChatOrderBean) getArguments().getSerializable("chatOrderBean");
        } else {
            dismiss();
            return;
        }
        if (chatOrder == null) {
            dismiss();
        } else {
            etContent.setHint("用心回复，才能有更多互动");
            tvTitle.setText("接单成功");
            tvVoiceTitle.setText("请录制超过3s的音频回复接单");
            tvReplay.setText("回复");
            tvVoiceContent.setText("请根据对方话题内容针对性回复\n" +
                    "更有机会获得小哥哥的私聊搭讪\n" +
                    "请勿使用简单的词语敷衍回复");
            // Order type 1 gets one topic label prefix and every other type gets the second one.
            if (chatOrder.getType() == 1) {
                tvOrderContent.setText("小酒馆接单：" + chatOrder.getChatTopicName());
            } else {
                tvOrderContent.setText("文字接单：" + chatOrder.getChatTopicName());
            }
            tvOrderContent.setVisibility(View.VISIBLE);
            imgCloseVoiceItem.setVisibility(View.VISIBLE);
            // Catches only the back key's ACTION_DOWN so the same exit warning as tv_cancel
            // appears once per press. Returning true consumes it, so the dialog isn't closed;
            // other keys and the ACTION_UP pass through.
            getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
                        CommonWarningDialog warningDialog = new CommonWarningDialog(getActivity(), new CommonWarningDialog.OnWarningActionListener() {
                            @Override
                            public void onConfirm() {
                                //取消
                            }

                            @Override
                            public void onCancel() {
                                if (replyListener != null) {
                                    replyListener.onCancelled();
                                }
                                dismiss();
                            }
                        }, "您已接单成功，退出将无法回复。浪费1次接单机会。");
                        warningDialog.setCancelLabel("退出接单");
                        warningDialog.setConfirmLabel("取消");
                        warningDialog.show();
                        return true;
                    }
                    return false;
                }
            });
            etContent.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    int currentLen = TextLengthUtils.getDisplayLength(etContent.getText().toString());
                    // Halves the display length, rounding up, and caps the result at 50. For
                    // example, 7 shows as 4, 100 as 50, and 101 still as 50.
                    currentLen = Math.min((currentLen + 1) / 2, maxTextLength / 2);
                    tvInputInfo.setText(String.format("%d/%d", currentLen, maxTextLength / 2));
                }
            });
            // The listener ignores focus changes. It exists so that request and abandon pass the
            // same object, on both the pre-O and the O-and-later paths.
            audioFocusListener = new AudioManager.OnAudioFocusChangeListener() {
                @Override
                public void onAudioFocusChange(int focusChange) {

                }
            };
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Built only on O and later, for transient focus that pauses when ducked and
                // accepts a delayed grant; requestAudioFocus and abandonAudioFocus reuse this same
                // instance.
                audioFocusRequest = new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT).setWillPauseWhenDucked(true)
                        .setAcceptsDelayedFocusGain(true)
                        .setOnAudioFocusChangeListener(audioFocusListener)
                        .build();
            }
        }
    }

    /**
     * A successful send reports completion and closes the dialog.
     */
    @Override
    public void onReplied(int type) {
        if (replyListener != null) {
            replyListener.onCompleted();
        }
        dismiss();
    }

    /**
     * Only an error message containing the timeout text cancels the order for the listener and
     * closes the dialog; any other error leaves the dialog open so the user can try again.
     */
    @Override
    public void onSendError(String msg) {
        if (!TextUtils.isEmpty(msg) && msg.contains("超时")) {
            if (replyListener != null) {
                replyListener.onCancelled();
            }
            dismiss();
        }
    }

    /**
     * Callbacks to the host: onCompleted follows a successful reply, and onCancelled follows an
     * exit through the warning or a timeout error.
     */
    public interface ReplyListener {
        void onCompleted();

        void onCancelled();
    }

}
