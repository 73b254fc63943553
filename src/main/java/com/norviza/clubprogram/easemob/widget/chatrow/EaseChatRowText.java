/*
 * Renders one chat message row whose layout holds many bubble kinds and shows only the one that
 * matches the message's "message_type" attribute. inflateLayout picks the received or sent layout,
 * and findViews binds the views. Both must run before renderContent, which reads every bound view.
 * renderContent first skins the bubbles with a nine-patch background, taken from a bitmap cache or
 * loaded through Glide. It then parses the "message_content" JSON and fills the chosen bubble.
 * Dice and finger-guess rows play a frame animation through the shared handler and post an
 * AnimationEvent on the default EventBus, while adjustImageSize sizes image and video thumbnails
 * from URL query parameters.
 */
package com.norviza.clubprogram.easemob.widget.chatrow;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.net.Uri;
import android.os.Handler;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
import com.honey.online.R;
import com.daltelix.chat.AdapterMessage;
import com.daltelix.easeui.utils.EaseSmileUtils;
import com.daltelix.exceptions.AdapterException;
import com.norviza.clubprogram.application.MyApplication;
import com.norviza.clubprogram.easemob.domain.EaseDice;
import com.norviza.clubprogram.easemob.domain.EaseFinger;
import com.norviza.clubprogram.easemob.domain.EaseGift;
import com.norviza.clubprogram.entiy.club.MemberData;
import com.yj.videoshow.widgets.RoundRectImageView;
import com.norviza.clubprogram.widget.RoundedImageView;

import app.chat.ChatMessageHelper;

import java.util.List;

import event.AnimationEvent;

import org.json.JSONException;
import org.json.JSONObject;

import app.util.ImageLoader;
import app.util.BubbleImageCache;
import app.util.TextLengthUtils;
import app.util.TimeUtils;
import app.util.ClubUtil;


import org.greenrobot.eventbus.EventBus;

/**
 * 文本
 */
public class EaseChatRowText extends EaseChatRow{

    /**
     * Views bound by findViews from the inflated layout. Each bubble is a container plus the child
     * views that renderContent fills for its message type. giftView, statusView and bubbleUrl are
     * inherited, not declared here.
     */
    LinearLayout textBubble;
    TextView contentText;
    FrameLayout imageBubble;
    RoundedImageView imageView;
    TextView imageOnlineIcon;
    FrameLayout videoBubble;
    RoundedImageView videoThumb;
    TextView videoOnlineIcon;
    TextView videoTime;
    FrameLayout giftBubble;
    LinearLayout askGiftBubble;
    TextView askGiftContent;
    ImageView askGiftAvatar;
    TextView askGiftName;
    TextView askGiftDiamond;
    ImageView acceptStatus;
    RoundRectImageView giftAvatar;
    TextView giftName;
    TextView giftDiamond;
    TextView noticeMessage;
    RelativeLayout messageLayout;
    LinearLayout callBubble;
    TextView callContent;
    LinearLayout videoCallBubble;
    TextView videoCallContent;
    /**
     * Image views whose drawable is swapped between a frame animation and a final still image by
     * playDiceAnimation and playFingerAnimation.
     */
    private ImageView diceBubble, fingerBubble;
    private ImageView playIcon;
    LinearLayout personCardBubble;
    TextView cardContent;
    private LinearLayout heartBeatBubble;
    private ImageView taskIcon;
    private TextView challengeContent;

    /**
     * Handler() binds to the looper of the thread that builds the row, so the delayed animation
     * steps run on that thread and may touch the views.
     */
    Handler handler = new Handler();

    public EaseChatRowText(Context context, AdapterMessage message, int position, BaseAdapter adapter, List<MemberData> dataList) {
        super(context, message, position, adapter, dataList);
    }

    /**
     * Sets the bubble containers listed here to GONE so that renderContent can then make visible
     * only the ones for the current message type. It must run before the type branches, not after
     * them.
     */
    private void hideAllBubbles() {
        textBubble.setVisibility(View.GONE);
        imageBubble.setVisibility(View.GONE);
        videoBubble.setVisibility(View.GONE);
        giftBubble.setVisibility(View.GONE);
        askGiftBubble.setVisibility(View.GONE);
        diceBubble.setVisibility(View.GONE);
        noticeMessage.setVisibility(View.GONE);
        messageLayout.setVisibility(View.GONE);
        noticeMessage.setVisibility(View.GONE);
        callBubble.setVisibility(View.GONE);
        videoCallBubble.setVisibility(View.GONE);
        fingerBubble.setVisibility(View.GONE);
        heartBeatBubble.setVisibility(View.GONE);

    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    /**
     * Resolves the die face for number, then either animates a roll or shows the face at once.
     * With hasAnimation false and a sent message, the animation runs for 1500 ms, then the face is
     * set and an AnimationEvent is posted. With hasAnimation true, the face image is set directly
     * and no event is posted.
     */
    private void playDiceAnimation(int number, boolean hasAnimation, AdapterMessage.Direct direction) {
        int natureResId;
        // Faces 1 to 6 map to their own images. Any other value, such as 0 or 7, falls back to
        // face one.
        switch (number) {
            case 1:
                natureResId = com.honey.online.R.mipmap.club_icon_message_chat_dice_one;
                break;
            case 2:
                natureResId = com.honey.online.R.mipmap.club_icon_message_chat_dice_two;
                break;
            case 3:
                natureResId = com.honey.online.R.mipmap.club_icon_message_chat_dice_three;
                break;
            case 4:
                natureResId = com.honey.online.R.mipmap.club_icon_message_chat_dice_four;
                break;
            case 5:
                natureResId = com.honey.online.R.mipmap.club_icon_message_chat_dice_five;
                break;
            case 6:
                natureResId = com.honey.online.R.mipmap.club_icon_message_chat_dice_six;
                break;
            default:
                natureResId = com.honey.online.R.mipmap.club_icon_message_chat_dice_one;
                break;
        }

        if (!hasAnimation) {
            // Received rows post the AnimationEvent before the roll starts. Sent rows post it only
            // after the roll ends, inside the runnable below.
            if (message.direct() == AdapterMessage.Direct.RECEIVE) {
                EventBus.getDefault().post(new AnimationEvent(message));
            }

            diceBubble.setImageResource(com.honey.online.R.drawable.animation_dice_icon);
            // animation_dice_icon (res/drawable) is an animation-list over the six faces, so the
            // drawable is an AnimationDrawable; the runnable below ends it on the rolled face.
            AnimationDrawable animation = (AnimationDrawable) diceBubble.getDrawable();
            animation.start();


            // The switch leaves natureResId assigned more than once, so it is copied into a local
            // that the anonymous runnable can capture.
            int finalNatureResId = natureResId;
            // The stop is timed by this fixed 1500 ms delay, not by the frame durations of the
            // animation drawable.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    animation.stop();
                    diceBubble.setImageResource(finalNatureResId);
                    if (message.direct() == AdapterMessage.Direct.SEND) {
                        EventBus.getDefault().post(new AnimationEvent(message));
                    }
                }
            }, 1500);
        } else {
            diceBubble.setImageResource(natureResId);
        }

    }

    /**
     * Picks the final hand image: 0 is stone, 1 is scissors, 2 is cloth, and any other value is
     * stone. The _r image is used for SEND and the _l image otherwise. Unless hasAnimation is set,
     * it then plays the matching left or right animation before showing that image. renderContent
     * passes message.direct() as direction, so the direction checks and the message.direct()
     * checks below agree.
     */
    private void playFingerAnimation(int finger, boolean hasAnimation, AdapterMessage.Direct direction) {
        int natureResId;
        switch (finger) {
            case 0:
                if (direction == AdapterMessage.Direct.SEND) {
                    natureResId = com.honey.online.R.mipmap.club_icon_message_chat_bubble_fingerguessing_stone_r;
                } else {
                    natureResId = com.honey.online.R.mipmap.club_icon_message_chat_bubble_fingerguessing_stone_l;
                }
                break;
            case 1:
                if (direction == AdapterMessage.Direct.SEND) {
                    natureResId = com.honey.online.R.mipmap.club_icon_message_chat_bubble_fingerguessing_scissors_r;
                } else {
                    natureResId = com.honey.online.R.mipmap.club_icon_message_chat_bubble_fingerguessing_scissors_l;
                }
                break;
            case 2:
                if (direction == AdapterMessage.Direct.SEND) {
                    natureResId = com.honey.online.R.mipmap.club_icon_message_chat_bubble_fingerguessing_cloth_r;
                } else {
                    natureResId = com.honey.online.R.mipmap.club_icon_message_chat_bubble_fingerguessing_cloth_l;
                }
                break;
            default:
                if (direction == AdapterMessage.Direct.SEND) {
                    natureResId = com.honey.online.R.mipmap.club_icon_message_chat_bubble_fingerguessing_stone_r;
                } else {
                    natureResId = com.honey.online.R.mipmap.club_icon_message_chat_bubble_fingerguessing_stone_l;
                }
                break;
        }

        // When hasAnimation is true the final hand is shown at once and no AnimationEvent is
        // posted.
        if (!hasAnimation) {
            if (direction == AdapterMessage.Direct.SEND) {
                fingerBubble.setImageResource(com.honey.online.R.drawable.animation_finger_icon_r);
            } else {
                fingerBubble.setImageResource(com.honey.online.R.drawable.animation_finger_icon_l);
            }
            // The cast requires both finger animation drawables to be AnimationDrawable resources;
            // otherwise a ClassCastException is thrown here.
            AnimationDrawable animation = (AnimationDrawable) fingerBubble.getDrawable();

            // 计算动画的总时长
            int totalDuration = 0;
            // Sums the per-frame durations in milliseconds, so the stop runnable fires when the
            // last frame ends. For example, 8 frames of 100 ms give 800.
            for (int i = 0; i < animation.getNumberOfFrames(); i++) {
                totalDuration += animation.getDuration(i);
            }

            // Received rows post the event and start at once. Sent rows start 200 ms later, and
            // the same 200 ms is added to the stop delay. In the 8-frame example, a sent row
            // starts at 200 ms and stops at 1000 ms.
            if (message.direct() == AdapterMessage.Direct.RECEIVE) {
                EventBus.getDefault().post(new AnimationEvent(message));
                animation.start();
            } else {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        animation.start();
                    }
                }, 200);
                totalDuration += 200;
            }

            int finalNatureResId = natureResId;
            // Runs after the whole animation has played: it stops it, shows the final hand, and
            // for sent rows posts the AnimationEvent last.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    animation.stop();
                    fingerBubble.setImageResource(finalNatureResId);
                    if (message.direct() == AdapterMessage.Direct.SEND) {
                        EventBus.getDefault().post(new AnimationEvent(message));
                    }
                }
            }, totalDuration);
        } else {
            fingerBubble.setImageResource(natureResId);
        }
    }


    /**
     * RECEIVE rows inflate the received layout, and every other direction gets the sent layout.
     * The layout is inflated into this view, so findViews can look its ids up directly.
     */
    @Override
    protected void inflateLayout() {
        inflater.inflate(message.direct() == AdapterMessage.Direct.RECEIVE ?
                        com.honey.online.R.layout.ease_row_received_message : com.honey.online.R.layout.ease_row_sent_message, this);
    }

    /**
     * Each id looked up here has to exist in both row layouts. A missing one leaves a null field,
     * and renderContent or hideAllBubbles would then throw on it. statusView is the only view that
     * renderContent checks for null.
     */
    @Override
    protected void findViews() {
        messageLayout= (RelativeLayout) findViewById(R.id.layout_message_item);
        textBubble = (LinearLayout) findViewById(R.id.bubble_text);
        contentText = (TextView) findViewById(R.id.tv_chatcontent);
        imageBubble = (FrameLayout) findViewById(R.id.bubble_image);
        imageView = (RoundedImageView) findViewById(R.id.im_image);
        imageOnlineIcon = (TextView) findViewById(R.id.tv_image_online_icon);
        videoBubble = (FrameLayout) findViewById(R.id.bubble_video);
        videoThumb = (RoundedImageView) findViewById(R.id.im_video);
        videoOnlineIcon = (TextView) findViewById(R.id.tv_video_online_icon);
        videoTime = (TextView) findViewById(R.id.tv_video_time);
        giftBubble = (FrameLayout) findViewById(R.id.bubble_gift);
        askGiftBubble = (LinearLayout) findViewById(R.id.bubble_ask_gift);
        askGiftContent = (TextView) findViewById(R.id.tv_ask_gift_content);
        askGiftAvatar = (ImageView) findViewById(R.id.im_ask_gift_avatar);
        askGiftName = (TextView) findViewById(R.id.tv_ask_gift_name);
        askGiftDiamond = (TextView) findViewById(R.id.tv_ask_gift_diamond);
        giftView = (TextView) findViewById(R.id.tv_light_gift);
        acceptStatus = (ImageView) findViewById(R.id.img_accept_status);
        giftAvatar = (RoundRectImageView) findViewById(R.id.im_gift_avatar);
        giftName = (TextView) findViewById(R.id.tv_gift_name);
        giftDiamond = (TextView) findViewById(R.id.tv_diamond);
        noticeMessage = (TextView) findViewById(R.id.tv_notice_message);
        callBubble = (LinearLayout) findViewById(R.id.bubble_call);
        callContent = (TextView) findViewById(R.id.tv_callcontent);
        videoCallBubble = (LinearLayout) findViewById(R.id.bubble_video_call);
        videoCallContent = (TextView) findViewById(R.id.tv_video_call_content);
        diceBubble = (ImageView) findViewById(com.honey.online.R.id.bubble_interaction_dice);
        fingerBubble = (ImageView) findViewById(com.honey.online.R.id.bubble_interaction_finger);
        playIcon = (ImageView) findViewById(com.honey.online.R.id.img_play_video);
        personCardBubble = (LinearLayout) findViewById(com.honey.online.R.id.bubble_person_card);
        cardContent = (TextView) findViewById(com.honey.online.R.id.tv_card_content);

        // Generic findViewById infers the target type, so these three lines need no cast.
        heartBeatBubble = findViewById(R.id.bubble_heart_beat);
        taskIcon = findViewById(R.id.img_task_icon);
        challengeContent = findViewById(R.id.tv_challenge_content);
    }

    @Override
    public void renderContent() {
        // Sent rows use the current user's message decoration URL as the bubble skin. A blank
        // value gives every bubble the default send background.
        if (message.direct() == AdapterMessage.Direct.SEND) {
            if (TextLengthUtils.isBlankText(MyApplication.getInstance().getUserInfo().getMessageDecoration())) {
                textBubble.setBackgroundResource(com.honey.online.R.drawable.ease_chatfrom_send_bg);
                giftBubble.setBackgroundResource(com.honey.online.R.drawable.ease_chatfrom_send_bg);
                askGiftBubble.setBackgroundResource(com.honey.online.R.drawable.ease_chatfrom_send_bg);
                callBubble.setBackgroundResource(com.honey.online.R.drawable.ease_chatfrom_send_bg);
                videoCallBubble.setBackgroundResource(com.honey.online.R.drawable.ease_chatfrom_send_bg);
            } else {
                // 加载Bitmap并应用NinePatch效果
                final String decoration = MyApplication.getInstance().getUserInfo().getMessageDecoration();
                // The cache is keyed by the decoration URL. On a miss, the bubbles keep their
                // previous background until Glide delivers the bitmap asynchronously. On a hit,
                // the nine-patch is applied right away in the else branch.
                Bitmap cachedBitmap = BubbleImageCache.getCachedBitmap(decoration);
                if (cachedBitmap == null) {
                    // A CustomTarget built without a size loads the bitmap at its original size.
                    // The scaling to screen density is then done by hand in onResourceReady.
                    com.bumptech.glide.Glide.with(context)
                            .asBitmap() // 确保加载为Bitmap
                            .load(decoration)
                            .into(new CustomTarget<Bitmap>() {

                                @Override
                                public void onLoadCleared(Drawable placeholder) {
                                }

                                @Override
                                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                    int originalWidth = resource.getWidth();
                                    int originalHeight = resource.getHeight();
                                    // The image is treated as drawn for 480 dpi (xxhdpi) and
                                    // scaled to the device density. At 320 dpi the scale is 0.667,
                                    // so a 300×150 bitmap becomes 200×100. At 480 dpi it stays
                                    // 300×150.
                                    float scale = (float) getResources().getDisplayMetrics().densityDpi / 480;
                                    int scaledWidth = (int) (originalWidth * scale);
                                    int scaledHeight = (int) (originalHeight * scale);
                                    resource = Bitmap.createScaledBitmap(resource, scaledWidth, scaledHeight, true);
                                    // Only the scaled bitmap is cached, so later rows with the
                                    // same URL reuse it through the cache-hit branch without
                                    // scaling it again.
                                    BubbleImageCache.cacheBitmap(decoration, resource);
                                    // The stretch and content regions come from the chunk returned
                                    // by BubbleImageCache, not from the bitmap itself. The empty
                                    // Rect gives the drawable zero padding.
                                    NinePatchDrawable drawable = new NinePatchDrawable(context.getResources(), resource,
                                            BubbleImageCache.getBubbleChunk(context), new Rect(), null);
                                    // One drawable instance is set as the background of all five
                                    // bubble containers in this row.
                                    textBubble.setBackgroundDrawable(drawable);
                                    callBubble.setBackgroundDrawable(drawable);
                                    giftBubble.setBackgroundDrawable(drawable);
                                    askGiftBubble.setBackgroundDrawable(drawable);
                                    videoCallBubble.setBackgroundDrawable(drawable);
                                }
                            });
                } else {
                    NinePatchDrawable drawable = new NinePatchDrawable(context.getResources(), cachedBitmap,
                            BubbleImageCache.getBubbleChunk(context), new Rect(), null);
                    textBubble.setBackgroundDrawable(drawable);
                    callBubble.setBackgroundDrawable(drawable);
                    giftBubble.setBackgroundDrawable(drawable);
                    askGiftBubble.setBackgroundDrawable(drawable);
                    videoCallBubble.setBackgroundDrawable(drawable);
                }
            }

        } else {
            // Received rows follow the same steps, keyed by the inherited bubbleUrl. A blank URL
            // gives every bubble the default receive background.
            if (TextLengthUtils.isBlankText(bubbleUrl)) {
                textBubble.setBackgroundResource(com.honey.online.R.drawable.ease_chatfrom_receive_bg);
                callBubble.setBackgroundResource(com.honey.online.R.drawable.ease_chatfrom_receive_bg);
                giftBubble.setBackgroundResource(com.honey.online.R.drawable.ease_chatfrom_receive_bg);
                askGiftBubble.setBackgroundResource(com.honey.online.R.drawable.ease_chatfrom_receive_bg);
                videoCallBubble.setBackgroundResource(com.honey.online.R.drawable.ease_chatfrom_receive_bg);
            } else {
                // 加载Bitmap并应用NinePatch效果
                Bitmap cachedBitmap = BubbleImageCache.getCachedBitmap(bubbleUrl);
                if (cachedBitmap == null) {
                    com.bumptech.glide.Glide.with(context)
                            .asBitmap() // 确保加载为Bitmap
                            .load(bubbleUrl)
                            .into(new CustomTarget<Bitmap>() {
                                @Override
                                public void onLoadCleared(Drawable placeholder) {
                                }

                                @Override
                                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                    int originalWidth = resource.getWidth();
                                    int originalHeight = resource.getHeight();
                                    float scale = (float) getResources().getDisplayMetrics().densityDpi / 480;
                                    int scaledWidth = (int) (originalWidth * scale);
                                    int scaledHeight = (int) (originalHeight * scale);
                                    resource = Bitmap.createScaledBitmap(resource, scaledWidth, scaledHeight, true);
                                    BubbleImageCache.cacheBitmap(bubbleUrl, resource);
                                    NinePatchDrawable drawable = new NinePatchDrawable(context.getResources(), resource,
                                            BubbleImageCache.getBubbleChunk(context), new Rect(), null);
                                    textBubble.setBackgroundDrawable(drawable);
                                    callBubble.setBackgroundDrawable(drawable);
                                    giftBubble.setBackgroundDrawable(drawable);
                                    askGiftBubble.setBackgroundDrawable(drawable);
                                    videoCallBubble.setBackgroundDrawable(drawable);
                                }
                            });
                } else {
                    NinePatchDrawable drawable = new NinePatchDrawable(context.getResources(), cachedBitmap,
                            BubbleImageCache.getBubbleChunk(context), new Rect(), null);
                    textBubble.setBackgroundDrawable(drawable);
                    callBubble.setBackgroundDrawable(drawable);
                    giftBubble.setBackgroundDrawable(drawable);
                    askGiftBubble.setBackgroundDrawable(drawable);
                    videoCallBubble.setBackgroundDrawable(drawable);
                }
            }
        }
        // A missing message_type is handled as text. If message_content is not valid JSON, content
        // is left as an empty object.
        String messageType = message.getStringAttribute("message_type", "text");
        // If message_content is missing, the default "" is not valid JSON and so also yields an
        // empty object. Every content.getString call below then throws JSONException, and the
        // branches catch it.
        JSONObject content = null;
        try {
            content = new JSONObject(message.getStringAttribute("message_content", ""));
        } catch (JSONException e) {
            content = new JSONObject();
        }
        // Runs after the background setup and before the type dispatch, so only the branch taken
        // below makes a bubble visible.
        hideAllBubbles();
        if (message.direct() == AdapterMessage.Direct.SEND) {
            if (statusView != null) {
                // Only status 0 hides the status view; any other status value shows it.
                if (message.getStatus() == 0) {
                    statusView.setVisibility(View.GONE);
                } else {
                    statusView.setVisibility(View.VISIBLE);
                }
            }
        }
        if ("text".equals(messageType)) {
            messageLayout.setVisibility(View.VISIBLE);
            textBubble.setVisibility(View.VISIBLE);
            Spannable span = null;
            try {
                // If "text" is missing, span stays null and the TextView is given null, which
                // shows as empty text.
                span = EaseSmileUtils.getSmiledText(context, content.getString("text"));
            } catch (JSONException e) {
            }
            contentText.setText(span, TextView.BufferType.SPANNABLE);
        } else if ("image".equals(messageType)) {
            messageLayout.setVisibility(View.VISIBLE);

            String online = null;
            try {
                online = content.getString("online");
            } catch (JSONException e) {
            }
            Uri url = null;
            try {
                url = Uri.parse(content.getString("url"));
            } catch (JSONException e) {
            }
            // url is null only when "url" is missing from the content. The row then returns with
            // messageLayout visible and no bubble shown.
            if (url == null) return;
            String width = url.getQueryParameter("width");
            String height = url.getQueryParameter("height");

            // 获取原始宽高比
            float originalAspectRatio = -1;
            if (width != null && height != null) {
                try {
                    originalAspectRatio = Float.valueOf(width) / Float.valueOf(height);
                } catch (NumberFormatException ignored) {
                }
            }
            if ("1".equals(online)) {
            } else {
                online = url.getQueryParameter("online");
            }
            adjustImageSize(originalAspectRatio, imageView);
            imageBubble.setVisibility(View.VISIBLE);
            String sendTime = null;
            try {
                sendTime = message.getStringAttribute("send_time");
            } catch (AdapterException e) {
            }
            // Sent messages whose helper status is "2" always load the real image. For other
            // messages, an expired send_time shows the invalid-image placeholder instead.
            if (message.direct() == AdapterMessage.Direct.SEND && "2".equals(ChatMessageHelper.getMessageStatus(message))) {
                ImageLoader.loadCustomWithPlaceholder(imageView, url.toString(), R.mipmap.club_bg_picture_preload_06);
            } else if (ClubUtil.isTimeExpired(sendTime)) {
                ImageLoader.loadResource(imageView, R.mipmap.icon_invalid_img);
            } else {
                ImageLoader.loadCustomWithPlaceholder(imageView, url.toString(), R.mipmap.club_bg_picture_preload_06);
            }
            imageOnlineIcon.setVisibility("1".equals(online) ? View.VISIBLE : View.GONE);
        } else if ("video".equals(messageType)) {
            messageLayout.setVisibility(View.VISIBLE);
            Uri url = null;
            try {
                url = Uri.parse(content.getString("url"));
            } catch (JSONException e) {
            }
            if (url == null) return;
            String width = url.getQueryParameter("width");
            String height = url.getQueryParameter("height");
            String duration = url.getQueryParameter("duration");

            // 获取原始宽高比
            float originalAspectRatio = -1;
            if (width != null && height != null) {
                try {
                    // A zero or negative height keeps the ratio at -1, so the thumbnail falls back
                    // to the 405×405 square.
                    if (Float.valueOf(height) > 0) {
                        originalAspectRatio = Float.valueOf(width) / Float.valueOf(height);
                    }
                } catch (NumberFormatException ignored) {
                }
            }

            adjustImageSize(originalAspectRatio, videoThumb);
            String online = null;
            try {
                online = content.getString("online");
            } catch (JSONException e) {
            }
            videoBubble.setVisibility(View.VISIBLE);
            String sendTime = null;
            try {
                sendTime = message.getStringAttribute("send_time");
            } catch (AdapterException e) {
            }

            // An expired send_time hides the play icon and shows the invalid-video image.
            // Otherwise a preview is loaded from the video URL.
            if (ClubUtil.isTimeExpired(sendTime)) {
                playIcon.setVisibility(View.GONE);
                ImageLoader.loadResource(videoThumb, R.mipmap.icon_invalid_video);
            } else {
                playIcon.setVisibility(View.VISIBLE);
                ImageLoader.loadPreload(videoThumb, url.toString());
            }
            // The raw duration query value is passed to TimeUtils, and the label is hidden when
            // that value is blank.
            if (!TextLengthUtils.isBlankText(duration)) {
                videoTime.setVisibility(View.VISIBLE);
                videoTime.setText(TimeUtils.formatDurationMmSs(duration));
            } else {
                videoTime.setVisibility(View.GONE);
            }

            videoOnlineIcon.setVisibility("1".equals(online) ? View.VISIBLE : View.GONE);
        } else if ("skill".equals(messageType)) {
            messageLayout.setVisibility(View.VISIBLE);
            String skillType = null;
            try {
                skillType = content.getString("skill_type");
            } catch (JSONException e) {
            }
            if ("interaction_dice".equals(skillType)) {
                diceBubble.setVisibility(View.VISIBLE);
                Gson gson = new Gson();
                EaseDice easeDice = gson.fromJson(content.toString(), EaseDice.class);
                boolean hasAnimation = message.getLocalBooleanAttribute("hasAnimation", false);
                playDiceAnimation(easeDice.getMale_number(), hasAnimation, message.direct());
            } else if ("finger_guess".equals(skillType)) {
                fingerBubble.setVisibility(View.VISIBLE);
                Gson gson = new Gson();
                EaseFinger easeFinger = gson.fromJson(content.toString(), EaseFinger.class);
                boolean hasAnimation = message.getLocalBooleanAttribute("hasAnimation", false);
                playFingerAnimation(easeFinger.getFinger_number(), hasAnimation, message.direct());
            }

        } else if ("gift".equals(messageType)) {
            // A gift with is_ask_gift "1" is shown in the ask-gift bubble with giftView hidden;
            // any other value uses the plain gift bubble. In both, the count is appended to the
            // gift name inside a span and rendered via Html.fromHtml. The diamond total comes from
            // ClubUtil.multiplyDecimal of count and gift_diamond.
            Gson gson = new Gson();
            EaseGift easeGift = gson.fromJson(content.toString(), EaseGift.class);
            if ("1".equals(easeGift.getIs_ask_gift())) {
                messageLayout.setVisibility(View.VISIBLE);
                askGiftBubble.setVisibility(View.VISIBLE);
                ImageLoader.loadSmall(askGiftAvatar, easeGift.getGift_url());
                askGiftContent.setText("已为你点亮啦~");
                askGiftName.setText(Html.fromHtml(easeGift.getGift_name() + "<span style='color:#FF3399; font-weight:bold'> x" +
                        easeGift.getCount() + "</span>"));
                String diamond = ClubUtil.multiplyDecimal(easeGift.getCount(), easeGift.getGift_diamond());
                askGiftDiamond.setText(diamond);
                giftView.setVisibility(View.GONE);
            } else {
                messageLayout.setVisibility(View.VISIBLE);
                giftBubble.setVisibility(View.VISIBLE);
                ImageLoader.loadSmall(giftAvatar, easeGift.getGift_url());
                giftName.setText(Html.fromHtml(easeGift.getGift_name() + "<span style='color:#FF3399; font-weight:bold'> x" +
                        easeGift.getCount() + "</span>"));
                String diamond = ClubUtil.multiplyDecimal(easeGift.getCount(), easeGift.getGift_diamond());
                giftDiamond.setText(diamond);

                // Invite statuses 1, 2 and 3 each show their own status icon, and any other value
                // hides it.
                int inviteStatus = message.getLocalIntAttribute("message_invite_status", 0);
                if (inviteStatus == 1) {
                    acceptStatus.setVisibility(View.VISIBLE);
                    ImageLoader.loadResource(acceptStatus, R.mipmap.icon_invite_gift_unaccept);
                } else if (inviteStatus == 2) {
                    acceptStatus.setVisibility(View.VISIBLE);
                    ImageLoader.loadResource(acceptStatus, R.mipmap.icon_invite_gift_accepted);
                } else if (inviteStatus == 3) {
                    acceptStatus.setVisibility(View.VISIBLE);
                    ImageLoader.loadResource(acceptStatus, R.mipmap.icon_invite_gift_return);
                } else {
                    acceptStatus.setVisibility(View.GONE);
                }
                // This check runs after the invite status, so a non-blank cartoon URL replaces
                // whatever status icon was set with the cartoon logo.
                if (!TextLengthUtils.isBlankText(easeGift.getCartoonUrl())) {
                    acceptStatus.setVisibility(View.VISIBLE);
                    ImageLoader.loadResource(acceptStatus, R.mipmap.icon_gift_cartoon_logo);
                }
            }

        } else if ("custom_tip".equals(messageType)) {
            // Tip notices use only noticeMessage, so messageLayout stays hidden, as hideAllBubbles
            // left it.
            noticeMessage.setVisibility(View.VISIBLE);
            try {
                noticeMessage.setText(content.getString("text"));
            } catch (JSONException e) {
            }
        } else if ("luckbox_result".equals(messageType)) {
            // An empty content object, including one from unparseable JSON, leaves the row with
            // nothing visible.
            if (content.length() == 0) return;
            noticeMessage.setVisibility(View.VISIBLE);
            String isLuck = null;
            try {
                isLuck = content.getString("is_luck");
            } catch (JSONException e) {
            }
            // When is_luck is "1", the award amount is coloured and a diamond image span covers
            // the one character right after it. For a sent message with total_award "50", the
            // amount starts at index 6: the colour span covers [6,8) and the image covers [8,9).
            // An is_luck other than "1" or "0" shows the notice without setting its text.
            if ("1".equals(isLuck)) {
                String totalAward = "";
                try {
                    totalAward = content.getString("total_award");
                } catch (JSONException e) {
                }
                String text;
                if (message.direct() == AdapterMessage.Direct.SEND) {
                    text = "中奖啦！获得" + totalAward + "钻";
                } else {
                    text = "中奖啦！对方获得" + totalAward + "钻，恭喜TA吧~";
                }
                SpannableString spannableString = new SpannableString(text);
                Drawable drawable = getResources().getDrawable(R.mipmap.club_icon_my_cashback_diamond_small);
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                ImageSpan imageSpan = new ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM);
                int diamondIndex = text.indexOf(totalAward);
                spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FFB367")), diamondIndex, diamondIndex + totalAward.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(imageSpan, diamondIndex + totalAward.length(), diamondIndex + totalAward.length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                noticeMessage.setText(spannableString);
            } else if ("0".equals(isLuck)) {
                if (message.direct() == AdapterMessage.Direct.SEND) {
                    noticeMessage.setText("未中奖，祝您好运。");
                } else {
                    noticeMessage.setText("未中奖，快去安慰一下吧~");
                }
            }
        } else if ("call_invite".equals(messageType)) {
            messageLayout.setVisibility(View.VISIBLE);
            String isVideo = null;
            try {
                isVideo = content.getString("is_video");
            } catch (JSONException e) {
            }
            // Only is_video "1" uses the video-call bubble. A missing or different value falls
            // back to the voice-call bubble.
            if ("1".equals(isVideo)) {
                videoCallBubble.setVisibility(View.VISIBLE);
                try {
                    videoCallContent.setText(content.getString("text"));
                } catch (JSONException e) {
                }
            } else {
                callBubble.setVisibility(View.VISIBLE);
                try {
                    callContent.setText(content.getString("text"));
                } catch (JSONException e) {
                }
            }

        } else if ("person_card".equals(messageType)) {
            messageLayout.setVisibility(View.VISIBLE);
            personCardBubble.setVisibility(View.VISIBLE);
            // The text is fixed and does not depend on the message content. The bracketed label is
            // coloured through a font tag.
            cardContent.setText(ClubUtil.fromHtmlCompat(String.format("这是我的<font color=\"#FFDB5B\">%s</font>", "【个人主页】")));
        }  else if ("heartbeat_challenge".equals(messageType)) {
            messageLayout.setVisibility(View.VISIBLE);
            heartBeatBubble.setVisibility(View.VISIBLE);
            // A missing "text" or "challenge_icon" here is skipped like in the other branches.
            try {
                String challengeText = content.getString("text");
                challengeContent.setText(challengeText);
            } catch (JSONException e) {
            }
            try {
                ImageLoader.loadDefault(taskIcon, content.getString("challenge_icon"));
            } catch (JSONException e) {
            }

        } else if ("ask_gift".equals(messageType)) {
            // The ask_gift bubble shows the gift's locked image and a fixed request text. giftView
            // is hidden on sent rows and shown on received ones.
            messageLayout.setVisibility(View.VISIBLE);
            askGiftBubble.setVisibility(View.VISIBLE);
            Gson gson = new Gson();
            EaseGift easeGift = gson.fromJson(content.toString(), EaseGift.class);

            ImageLoader.loadSmall(askGiftAvatar, easeGift.getGift_url_locked());
            askGiftName.setText(Html.fromHtml(easeGift.getGift_name() + "<span style='color:#FF3399; font-weight:bold'> x" +
                    easeGift.getCount() + "</span>"));
            String diamond = ClubUtil.multiplyDecimal(easeGift.getCount(), easeGift.getGift_diamond());
            askGiftDiamond.setText(diamond);
            askGiftContent.setText("可以为我点亮这个礼物嘛~");
            if (message.direct() == AdapterMessage.Direct.SEND) {
                giftView.setVisibility(View.GONE);
            } else {
                giftView.setVisibility(View.VISIBLE);
            }
        } else {
            // Any type not matched above, including a non-string or unknown value, shows a fixed
            // notice in the text bubble.
            messageLayout.setVisibility(View.VISIBLE);
            textBubble.setVisibility(View.VISIBLE);
            contentText.setText("该版本暂不支持此消息");
        }

    }


    /**
     * Sets the view's layout width and height in raw pixels from the aspect ratio (width divided
     * by height). For example, 0.45 gives 204×453, 0.75 gives 303×405, 1.5 gives 405×270, and 2.2
     * gives 448×204. Infinity gives 510×204. NaN fails every comparison and reaches the final
     * else. The view must already have LayoutParams, since they are read and changed in place.
     */
    public void adjustImageSize(float aspectRatio, ImageView imageView) {
        float height = 405;
        float width = 405;

        if (aspectRatio <= 0) {  // 处理没有宽高的情况
            height = 405;
            width = 405;
        } else if (aspectRatio < 0.4) {  // 很长很窄，缩短宽度，放大高度
            width = 204;
            height = 510;
        } else if (aspectRatio >= 0.4 && aspectRatio <= 0.5) {  // 固定宽度，按比例计算高度
            width = 204;
            height = 204 / aspectRatio;
        } else if (aspectRatio > 0.5 && aspectRatio < 1) {  // 固定高度，按比例计算宽度
            width = 405 * aspectRatio;
            height = 405;
        } else if (aspectRatio >= 1 && aspectRatio < 2) {  // 固定宽度，按比例缩短高度
            width = 405;
            height = 405 * (1 / aspectRatio);
        } else if (aspectRatio >= 2 && aspectRatio < 2.5) {
            height = 204;
            // Dividing by the reciprocal multiplies by the ratio: 2.2 gives 204 × 2.2 = 448.8,
            // which truncates to 448.
            width = 204 / (1f / aspectRatio);
        } else if (aspectRatio >= 2.5) {  // 宽屏，固定宽高
            width = 510;
            height = 204;
        } else {  // 宽高比无效（NaN）
            width = 0;
            height = 0;
        }

        // 设置 imageView 的宽高
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        // The casts truncate toward zero, so 405 × 0.75 = 303.75 becomes 303.
        layoutParams.width = (int) width;
        layoutParams.height = (int) height;
        imageView.setLayoutParams(layoutParams);
    }

}
