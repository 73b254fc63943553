/*
 * Shows a centered dialog for one NewcomerData record: name, charm icon, a whole-number price per
 * minute, a voice clip length read from the voice URL, and a muted video preview. Callers must
 * pass the record with setNewcomerData, and may pass a join listener, before the view is created.
 * onViewCreated reads the record once and dismisses at once if it is null. The voice button
 * toggles one reusable MediaPlayer through playVoice and stopVoice, which keep the icon and Lottie
 * animation in step with playback. The join button calls the listener and dismisses, and onDismiss
 * releases both the MediaPlayer and the video player.
 */
package com.norviza.clubprogram.view.club.dialog;

import android.content.DialogInterface;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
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

import com.airbnb.lottie.LottieAnimationView;
import com.honey.online.R;
import com.norviza.clubprogram.application.MyApplication;
import com.norviza.clubprogram.base.fragment.BaseDialogFragment;
import com.norviza.clubprogram.entiy.club.NewcomerData;
import com.norviza.clubprogram.widget.MultiSampleVideo;
import com.yj.videoshow.widgets.RoundRectLayout;

import java.util.Objects;

import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;

import videomanager.PlayerManager;

import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;

import app.util.ImageLoader;
import app.util.TextLengthUtils;
import app.util.ClubUtil;

public class DialogPushVideoCallFemaleDialogFragment extends BaseDialogFragment {

    /**
     * These fields are filled by the view binding and set back to null by its unbind, which is why
     * the delayed task and player callbacks check them for null.
     */
    @BindView(R.id.tv_name)
    TextView tvNewcomerName;
    @BindView(R.id.anim_play_voice)
    LottieAnimationView playAnim;
    @BindView(R.id.iv_voice_control)
    ImageView ivVoicePlayIcon;
    @BindView(R.id.img_charm_level)
    ImageView imgCharmLevel;
    @BindView(R.id.tv_record_time)
    TextView tvVoiceTime;
    @BindView(R.id.tv_diamond_price)
    TextView tvPrice;
    @BindView(R.id.layout_video_container)
    RoundRectLayout luckyBagInfoLayout;
    @BindView(R.id.video_item_player)
    MultiSampleVideo videoPlayer;

    private NewcomerData newcomerData;
    /**
     * Optional; when it is null the join button only dismisses.
     */
    private VideoCallJoinListener joinListener;
    /**
     * Created on the first play and reused after a stop. It is set back to null whenever it is
     * released, so other code can test it for null.
     */
    private MediaPlayer mediaPlayer;

    // 播放语音
    private void playVoice() {
        // With no record or a blank voice URL the button does nothing, and the icon and animation
        // stay as they are.
        if (newcomerData == null) {
            return;
        }
        if (TextLengthUtils.isBlankText(newcomerData.getVoiceIntroduce())) {
            return;
        }

        //加载图片
        ImageLoader.loadResource(ivVoicePlayIcon, R.mipmap.club_icon_main_voice_suspend);
        //开始播放图片动画
        startPlayAnim();
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
        } else {
            // A player left stopped or completed by an earlier play must go back to idle before a
            // new data source is set.
            mediaPlayer.reset();
        }
        // prepare() runs synchronously on the calling thread and start() follows only after it
        // returns. On completion, stopVoice stops the player but keeps it for reuse.
        try {
            //设置监听
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mLocalMediaPlayer) {
                    stopVoice();
                }
            });
            //设置播放路径
            mediaPlayer.setDataSource(newcomerData.getVoiceIntroduce());
            //准备播放
            mediaPlayer.prepare();
            //开始播放
            mediaPlayer.start();
        } catch (Exception e) {
            // Any failure in setting the source, preparing or starting restores the play icon,
            // stops the animation and releases the player, so the next tap builds a new one.
            e.printStackTrace();
            ImageLoader.loadResource(ivVoicePlayIcon, R.mipmap.club_icon_main_voice_play);
            stopPlayAnim();
            //发生异常，播放失败，释放空间
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    // 停止播放语音
    private void stopVoice() {
        ImageLoader.loadResource(ivVoicePlayIcon, R.mipmap.club_icon_main_voice_play);
        //停止动画
        stopPlayAnim();
        // Null when playback never began or a failure already released the player; the icon and
        // animation are reset either way.
        if (mediaPlayer != null) {
            mediaPlayer.stop();
        }
    }

    // 价格取整
    private int parsePrice(String price) {
        // Truncates toward zero, so "12.9" gives 12 and "-0.5" gives 0. A null or non-numeric
        // string throws from parseDouble.
        return Double.valueOf(Double.parseDouble(price)).intValue();
    }

    private void startVideoPlayback() {
        // Playback starts 500 ms after the preview is configured. The null check covers the field
        // having been cleared by unbind before the delay ran out.
        videoPlayer.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (videoPlayer == null) {
                    return;
                }
                videoPlayer.startPlayLogic();
            }
        }, 500);
    }

    private void playVideo(String url, String cover) {
        // Sets up the preview as not touch-controlled, cached while it plays, without
        // auto-rotation, locked to landscape in full screen and under a fixed play tag. loadVideo
        // then hands over the URL and the cover image.
        new GSYVideoOptionBuilder()
                .setIsTouchWiget(false)
                .setUrl(url)
                .setCacheWithPlay(true)
                .setRotateViewAuto(false)
                .setLockLand(true)
                .setPlayTag("EaseChatFragment")
                .setShowFullAnimation(true)
                .setNeedLockFull(true)
                .setVideoAllCallBack(new GSYSampleCallBack() {

                    @Override
                    public void onPrepared(String key, Object... args) {
                        super.onPrepared(key, args);
                        if (videoPlayer == null) {
                            return;
                        }
                        // Once the source is prepared, sound is turned off through the manager
                        // entry for this player's key. The field check covers a callback that
                        // arrives after unbind.
                        PlayerManager.getManager(videoPlayer.getKey()).setNeedMute(true);
                    }
                }).build(videoPlayer);
        videoPlayer.loadVideo(url, cover);
    }

    public void stopPlayAnim() {
        // Tolerates a cleared field and an animation that is not running, so stopVoice can call it
        // whether or not playback started.
        if (playAnim != null && playAnim.isAnimating()) {
            playAnim.cancelAnimation();
        }
    }

    public void startPlayAnim() {
        // Needs playAnim to be bound; unlike stopPlayAnim it has no null check.
        playAnim.playAnimation();
    }

    public void setJoinListener(VideoCallJoinListener recvListener) {
        this.joinListener = recvListener;
    }

    public void setNewcomerData(NewcomerData newcomerData) {
        this.newcomerData = newcomerData;
    }

    @OnClick({R.id.iv_voice_control, R.id.fl_newcomer_btn_join})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fl_newcomer_btn_join:
                //回调
                if (joinListener != null) {
                    joinListener.onJoin();
                }
                // Dismisses whether or not a listener is set, and onDismiss then releases both
                // players.
                dismiss();
                break;
            case R.id.iv_voice_control:
                // A tap while playing stops the clip. In any other state, including a finished or
                // stopped clip, playVoice resets the player and plays from the start.
                if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                    stopVoice();
                } else {
                    playVoice();
                }
                break;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with no parent, so the root's layout parameters are not resolved against a
        // container.
        return inflater.inflate(R.layout.dialog_fragment_newcomer_video_benefits, null);
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // Releasing and nulling the MediaPlayer here keeps a voice clip from playing on after the
        // dialog closes.
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        if (videoPlayer != null) {
            videoPlayer.release();
        }
        super.onDismiss(dialog);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Throws if the fragment has no dialog. The transparent background leaves only the
        // layout's own drawing visible, and the window is centered with the CenterDialog animation
        // style.
        Window window = Objects.requireNonNull(getDialog()).getWindow();
        window.setWindowAnimations(R.style.CenterDialog);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A missing record closes the dialog before any view is filled.
        if (newcomerData == null) {
            dismiss();
            return;
        }
        tvNewcomerName.setText(newcomerData.getName());
        String voiceUrl = newcomerData.getVoiceIntroduce();
        // The clip length comes from the voice URL's duration query parameter. For example,
        // ".../v.mp3?duration=8" shows 8''; a blank URL or no such parameter shows empty text.
        String seconds = TextLengthUtils.isBlankText(voiceUrl) ? null : Uri.parse(voiceUrl).getQueryParameter("duration");
        tvVoiceTime.setText(seconds == null ? "" : String.format("%s''", seconds));
        ImageLoader.loadResource(imgCharmLevel, ClubUtil.getCharmIcon(newcomerData.getCharmLevel()));
        // A video price of "30.0" shows 30 followed by the per-minute diamond suffix.
        tvPrice.setText(parsePrice(newcomerData.getVideoPrice()) + "钻石/分钟");
        // The preview is configured first, and playback is then scheduled with the delay.
        playVideo(newcomerData.getVideoAvatar(), newcomerData.getVideoAvatarCover());
        // After this, the push id is recorded under the key "dialogShow" in the application's
        // local store. That happens only for a non-null record, since a null record returned
        // earlier.
        startVideoPlayback();
        //记录推送弹窗已显示
        MyApplication.getInstance().getLocalStore().record("dialogShow", null, newcomerData.getPushId());
        luckyBagInfoLayout.setCornerRadius(60);
    }

    /**
     * Implemented by the caller to learn of a tap on the join button; onJoin runs before the
     * dialog is dismissed.
     */
    public interface VideoCallJoinListener {

        void onJoin();

    }

}
