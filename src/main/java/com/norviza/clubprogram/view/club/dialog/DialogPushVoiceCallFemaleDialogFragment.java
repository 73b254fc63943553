/*
 * Shows a centered dialog for one NewcomerData record: avatar, name, charm icon, a whole-number
 * price per minute, a voice clip length and up to three photos. Each photo slot is hidden when its
 * URL is empty. The record must be set before the view is created; without it the dialog dismisses
 * at once. The voice button toggles one reusable MediaPlayer that prepares asynchronously and
 * starts from its prepared callback, while playVoice and stopVoice keep the icon and Lottie
 * animation in step. The join button notifies the listener and dismisses, and onDismiss releases
 * the player.
 */
package com.norviza.clubprogram.view.club.dialog;

import android.content.DialogInterface;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.norviza.clubprogram.widget.RoundImageView;
import com.yj.videoshow.widgets.RoundRectImageView;

import java.util.Objects;

import app.util.ImageLoader;
import app.util.TextLengthUtils;
import app.util.ClubUtil;

//推送语音女弹窗
public class DialogPushVoiceCallFemaleDialogFragment extends BaseDialogFragment {

    /**
     * Filled by the view binding and set back to null by its unbind.
     */
    @BindView(R.id.avatar_view)
    RoundImageView avatarView;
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
    @BindView(R.id.ll_newcomer_photo_list)
    View llNewcomerPhotoList;
    @BindView(R.id.rriv_newcomer_photo1)
    RoundRectImageView rrivNewcomerPhoto1;
    @BindView(R.id.rriv_newcomer_photo2)
    RoundRectImageView rrivNewcomerPhoto2;
    @BindView(R.id.rriv_newcomer_photo3)
    RoundRectImageView rrivNewcomerPhoto3;

    private NewcomerData newcomerData;
    private VoiceCallJoinListener joinListener;
    /**
     * Null until the first play and again after any release; stopVoice and onClick test it so they
     * never touch a released player.
     */
    private MediaPlayer mediaPlayer;

    // 价格取整
    private int parsePrice(String price) {
        // Truncates toward zero, so "19.99" gives 19. A null or non-numeric price throws from
        // parseDouble.
        return Double.valueOf(Double.parseDouble(price)).intValue();
    }

    // 加载图片
    private void loadPhoto(RoundRectImageView imageView, String url) {
        // A null or empty URL hides the slot with GONE; a non-empty URL loads the image and makes
        // the slot visible again.
        if (TextUtils.isEmpty(url)) {
            imageView.setVisibility(View.GONE);
        } else {
            ImageLoader.loadDefault(imageView, url);
            imageView.setVisibility(View.VISIBLE);
        }
    }

    // 播放语音
    private void playVoice() {
        if (newcomerData == null) {
            return;
        }
        // With a blank voice URL nothing starts, and the icon and animation stay as they are.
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
            // Reusing the player after stopVoice needs a reset back to idle before setDataSource.
            mediaPlayer.reset();
        }
        try {
            //设置监听
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mLocalMediaPlayer) {
                    stopVoice();
                }
            });
            // On a playback error the player is released and the field is cleared before stopVoice
            // runs, so stopVoice skips stop() and only resets the icon and animation. Returning
            // true marks the error as handled, so the completion listener is not also called.
            mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    mp.release();
                    mediaPlayer = null;
                    stopVoice();
                    return true;
                }
            });
            //开始播放
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                // start() waits for the asynchronous prepare. Until then isPlaying is false, so a
                // second tap in that window runs playVoice again and resets the player.
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mp.start();
                }
            });
            //设置播放路径
            mediaPlayer.setDataSource(newcomerData.getVoiceIntroduce());
            //准备播放
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            // Failures in setting the source or starting the prepare land here. Clearing the field
            // before stopVoice again keeps it from calling stop() on a released player.
            e.printStackTrace();
            //发生异常，播放失败，释放空间
            mediaPlayer.release();
            mediaPlayer = null;
            stopVoice();
        }
    }

    // 停止播放语音
    private void stopVoice() {
        ImageLoader.loadResource(ivVoicePlayIcon, R.mipmap.club_icon_main_voice_play);
        //停止动画
        stopPlayAnim();
        // Stops playback but keeps the player, so the next playVoice resets and reuses it.
        if (mediaPlayer != null) {
            mediaPlayer.stop();
        }
    }

    public void setJoinListener(VoiceCallJoinListener recvListener) {
        this.joinListener = recvListener;
    }

    public void stopPlayAnim() {
        // Tolerates a cleared field and an animation that is not running, as stopVoice also
        // reaches it from the error and failure paths.
        if (playAnim != null && playAnim.isAnimating()) {
            playAnim.cancelAnimation();
        }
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
                // Dismisses whether or not a listener is set, and onDismiss then frees the player.
                dismiss();
                break;
            case R.id.iv_voice_control:
                // A tap while playing stops the clip. Otherwise, including while the prepare is
                // still pending, playVoice starts over.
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
        return inflater.inflate(R.layout.dialog_fragment_newcomer_benefits, null);
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // Releasing the player here keeps the audio from outliving the dialog.
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        super.onDismiss(dialog);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Throws if the fragment has no dialog. The window is made transparent and centered, using
        // the CenterDialog animation style.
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
        ImageLoader.loadDefault(avatarView, newcomerData.getAvatarUrl());
        tvNewcomerName.setText(newcomerData.getName());
        // The clip length comes from the duration query parameter of the voice URL. For example,
        // "...?duration=15" shows 15''; an empty URL or a missing parameter leaves the text empty.
        String seconds = TextUtils.isEmpty(newcomerData.getVoiceIntroduce()) ? null
                : Uri.parse(newcomerData.getVoiceIntroduce()).getQueryParameter("duration");
        tvVoiceTime.setText(seconds == null ? "" : String.format("%s''", seconds));
        ImageLoader.loadResource(imgCharmLevel, ClubUtil.getCharmIcon(newcomerData.getCharmLevel()));
        // Reads getPrice, whereas the video dialog reads the video price.
        tvPrice.setText(parsePrice(newcomerData.getPrice()) + "钻石/分钟");
        //记录推送弹窗已显示
        MyApplication.getInstance().getLocalStore().record("dialogShow", null, newcomerData.getPushId());
        //有照片时显示图片列表
        boolean existPhoto = !TextUtils.isEmpty(newcomerData.getPhoto1Url())
                || !TextUtils.isEmpty(newcomerData.getPhoto2Url())
                || !TextUtils.isEmpty(newcomerData.getPhoto3Url());
        // The list shows when any of the three URLs is non-empty. With only photo2 set, the list
        // is visible, photo2 is loaded, and slots 1 and 3 are hidden.
        if (existPhoto) {
            llNewcomerPhotoList.setVisibility(View.VISIBLE);
            loadPhoto(rrivNewcomerPhoto1, newcomerData.getPhoto1Url());
            loadPhoto(rrivNewcomerPhoto2, newcomerData.getPhoto2Url());
            loadPhoto(rrivNewcomerPhoto3, newcomerData.getPhoto3Url());
        } else {
            llNewcomerPhotoList.setVisibility(View.GONE);
        }
    }

    /**
     * Needs playAnim to be bound; unlike stopPlayAnim it has no null check.
     */
    public void startPlayAnim() {
        playAnim.playAnimation();
    }

    /**
     * Implemented by the caller to learn of a tap on the join button; onJoin runs before the
     * dialog is dismissed.
     */
    public interface VoiceCallJoinListener {

        void onJoin();

    }

}
