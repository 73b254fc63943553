/*
 * Renders a voice message bubble. It picks the received or sent layout from the message direction
 * and sets the bubble background to either a built-in drawable or a remote image stretched as a
 * nine-patch. The clip length comes from the "duration" query parameter of the url in the
 * message_content JSON, and it sets the length text and the bubble width. The send-status icon
 * follows the message status. If the shared VoicePlayer is playing this message's id, the play
 * animation is restarted. startVoiceAnimation and stopVoiceAnimation switch the icon between its
 * still image and the animation.
 */
package com.norviza.clubprogram.easemob.widget.chatrow;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.honey.online.R;
import com.daltelix.chat.AdapterMessage;
import com.norviza.clubprogram.application.MyApplication;
import com.norviza.clubprogram.entiy.club.MemberData;

import voice.VoicePlayer;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import com.bumptech.glide.request.target.CustomTarget;

import com.bumptech.glide.request.transition.Transition;

import app.util.BubbleImageCache;
import app.util.ClubUtil;
import app.util.TextLengthUtils;

/**
 * 语音消息气泡的chatrow
 *
 */
public class EaseChatRowVoice extends EaseChatRow {
    private RelativeLayout bubbleLayout;
    private TextView lengthView;
    private ImageView voiceIcon;
    private AnimationDrawable voiceAnimation;
    /**
     * Holds the pending Glide bitmap load so a later render can cancel it.
     */
    private CustomTarget<Bitmap> bubbleTarget;

    public EaseChatRowVoice(Context context, AdapterMessage message, int position, BaseAdapter adapter, List<MemberData> members) {
        super(context, message, position, adapter, members);
    }

    @Override
    protected void findViews() {
        bubbleLayout = (RelativeLayout) findViewById(R.id.bubble);
        voiceIcon = (ImageView) findViewById(R.id.iv_voice);
        lengthView = (TextView) findViewById(R.id.tv_length);
    }

    @Override
    protected void inflateLayout() {
        inflater.inflate(message.direct() == AdapterMessage.Direct.RECEIVE ? R.layout.ease_row_received_voice : R.layout.ease_row_sent_voice, this);
    }

    @Override
    protected void renderContent() {
        // Clearing the earlier load first stops a slow bitmap from an earlier binding from landing
        // on the bubble after the row is rebound.
        if (bubbleTarget != null) {
            Glide.with(context).clear(bubbleTarget);
            bubbleTarget = null;
        }
        if (message.direct() == AdapterMessage.Direct.SEND) {
            // Sent bubbles take the current user's message decoration. Received bubbles use
            // bubbleUrl, which is set through setBubbleUrl.
            if (TextLengthUtils.isBlankText(MyApplication.getInstance().getUserInfo().getMessageDecoration())) {
                bubbleLayout.setBackgroundResource(R.drawable.ease_chatfrom_send_bg);
            } else {
                String bubbleUrl = MyApplication.getInstance().getUserInfo().getMessageDecoration();
                bubbleTarget = Glide.with(context).asBitmap().load(bubbleUrl).into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onLoadCleared(Drawable placeholder) {
                    }

                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        // The bitmap is wrapped with the chunk from BubbleImageCache so that it
                        // stretches like the built-in bubble. The empty Rect gives zero padding.
                        Drawable drawable = new NinePatchDrawable(context.getResources(),
                                resource,
                                BubbleImageCache.getBubbleChunk(context),
                                new Rect(),
                                null);
                        bubbleLayout.setBackgroundDrawable(drawable);
                    }
                });
            }
        } else {
            if (TextLengthUtils.isBlankText(bubbleUrl)) {
                bubbleLayout.setBackgroundResource(R.drawable.ease_chatfrom_receive_bg);
            } else {
                bubbleTarget = Glide.with(context).asBitmap().load(bubbleUrl).into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onLoadCleared(Drawable placeholder) {
                    }

                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        Drawable drawable = new NinePatchDrawable(context.getResources(),
                                resource,
                                BubbleImageCache.getBubbleChunk(context),
                                new Rect(),
                                null);
                        bubbleLayout.setBackgroundDrawable(drawable);
                    }
                });
            }
        }
        // Any parse failure leaves json or voiceUri null, so length stays 0 and the length text is
        // hidden.
        JSONObject json = null;
        try {
            json = new JSONObject(message.getStringAttribute("message_content", ""));
        } catch (JSONException e) {
        }
        Uri voiceUri = null;
        try {
            if (json != null) {
                voiceUri = Uri.parse(json.getString("url"));
            }
        } catch (JSONException e) {
        }
        int length = 0;
        if (voiceUri != null) {
            String durationStr = voiceUri.getQueryParameter("duration");
            try {
                // A missing parameter makes parseInt(null) throw NumberFormatException, which is
                // caught and leaves length at 0.
                length = Integer.parseInt(durationStr);
            } catch (Exception e) {
            }
        }
        if (length > 0) {
            int oldMinWidth = 0;
            String prefix = "";
            // Voice type "1" adds the "#搭讪#" prefix and a 56dp floor on the width.
            if (message.getStringAttribute("voice_type", "0").equals("1")) {
                prefix = "#搭讪# ";
                oldMinWidth = ClubUtil.dpToPx(context, 56);
            }
            lengthView.setText(prefix + length + "\"");
            lengthView.setVisibility(View.VISIBLE);

            //用语音消息长度调整聊天气泡的长度
            int newMinWidth = ClubUtil.dpToPx(context, (int) (length * 2.5));
            bubbleLayout.getLayoutParams().width = Math.max(newMinWidth, oldMinWidth) + ClubUtil.dpToPx(context, 60);
            bubbleLayout.requestLayout();
        } else {
            // INVISIBLE, unlike GONE, keeps the text's space, so the layout does not shift.
            lengthView.setVisibility(View.INVISIBLE);
        }

        if (message.direct() == AdapterMessage.Direct.RECEIVE) {
            voiceIcon.setImageResource(R.mipmap.club_icon_club_chat_bubble_other_voice_three);
        } else {
            voiceIcon.setImageResource(R.mipmap.club_icon_club_chat_bubble_my_voice_three);
        }

        if (message.direct() == AdapterMessage.Direct.SEND) {
            // Status 0 means no problem, so the status icon is hidden. Any other value shows it,
            // and tapping it shows the base-class toast.
            if (message.getStatus() == 0) {
                if (statusView != null) {
                    statusView.setVisibility(View.GONE);
                }
            } else {
                if (statusView != null) {
                    statusView.setVisibility(View.VISIBLE);
                }
            }
        }

        // 如果是视图对象的语音消息正在播放，那么就启动播放语音动画与效果
        VoicePlayer voicePlayer = VoicePlayer.obtain(getContext());
        // The row may be rebuilt or rebound while its clip is playing, so the animation is started
        // again to match the player.
        if (voicePlayer.isPlaying() && message.getMsgId().equals(voicePlayer.getPlayingMsgId())) {
            startVoiceAnimation();
        }
    }

    // 开始语音播放效果
    public void startVoiceAnimation() {
        if (message.direct() == AdapterMessage.Direct.RECEIVE) {
            // These resources must be animation lists, because the drawable is cast to
            // AnimationDrawable right after.
            voiceIcon.setImageResource(R.anim.voice_from_icon);
        } else {
            voiceIcon.setImageResource(R.anim.voice_to_icon);
        }
        // 播放语音动画
        voiceAnimation = (AnimationDrawable) voiceIcon.getDrawable();
        voiceAnimation.start();
    }

    // 停止语音播放效果
    public void stopVoiceAnimation() {
        // voiceAnimation is null until startVoiceAnimation has run, so stop works even if playback
        // never started on this row.
        if (voiceAnimation != null) {
            voiceAnimation.stop();
        }
        if (message.direct() == AdapterMessage.Direct.RECEIVE) {
            voiceIcon.setImageResource(R.mipmap.club_icon_club_chat_bubble_other_voice_three);
        } else {
            voiceIcon.setImageResource(R.mipmap.club_icon_club_chat_bubble_my_voice_three);
        }
    }

}
