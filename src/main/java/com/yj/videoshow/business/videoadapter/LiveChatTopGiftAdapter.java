/*
 * A FrameLayout that shows one gift banner: bindGift fills avatar, name, gift text, icon and the
 * count digits, slides the banner in with a pulse on the count and schedules a slide-out after
 * displayDuration. updateCombo raises the count, pulses again and restarts the hide timer by
 * clearing the handler. When the slide-out ends, RemoveOnAnimationEndListener detaches this view
 * and notifies giftRemoveListener. maxGiftCount stops the count from going backwards within one
 * binding. bindGift has to run before updateCombo, since updateCombo dereferences giftData.
 */
package com.yj.videoshow.business.videoadapter;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.yj.videoshow.R;

import app.common.CommonUtils;

import java.util.ArrayList;
import java.util.List;

import session.UserSession;

import chat.ChatMessage;

public class LiveChatTopGiftAdapter extends FrameLayout {
    // 添加移除回调接口
    public interface OnGiftRemoveListener {
        void onRemoved();
    }
    /**
     * Package-private so RemoveOnAnimationEndListener can call it after the slide-out.
     */
    OnGiftRemoveListener giftRemoveListener;

    private LinearLayout giftContainer;

    private ImageView avatarView;
    private TextView nameView;
    private TextView messageView;
    private ImageView giftIconView;
    private LinearLayout sizeContainer;
    private ImageView highDigitView;  // 高位数字
    private ImageView lowDigitView;   // 低位数字
    /**
     * Created on demand for the digits between the first and the last, kept for reuse and never
     * removed, so the list only grows.
     */
    private final List<ImageView> middleDigitViews = new ArrayList<>(); // 三位数起高低位之间的各位

    /**
     * Counted from bindGift or from the latest updateCombo, since both clear or reschedule the
     * hide.
     */
    private long displayDuration = 2000; // Duration to display gift in milliseconds
    /**
     * Bound to the looper of the thread that builds the view; it holds only the hide callback and
     * is package-private so the remove listener can clear it.
     */
    final Handler handler = new Handler();
    /**
     * Highest count shown for the current binding; bindGift resets it to 0.
     */
    private int maxGiftCount = 0;
    private ChatMessage giftData;

    public LiveChatTopGiftAdapter(@NonNull Context context) {
        super(context);
        initViews(context);
    }

    public LiveChatTopGiftAdapter(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public LiveChatTopGiftAdapter(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void scheduleHide() {
        handler.postDelayed(() -> {
            animateSlideOut();
        }, displayDuration);
    }

    /**
     * Maps one decimal digit to its image; any value outside 0 to 9 falls back to the zero image.
     */
    private int getNumberDrawable(int number) {
        switch (number) {
            case 0: return R.mipmap.video_num_0;
            case 1: return R.mipmap.video_num_1;
            case 2: return R.mipmap.video_num_2;
            case 3: return R.mipmap.video_num_3;
            case 4: return R.mipmap.video_num_4;
            case 5: return R.mipmap.video_num_5;
            case 6: return R.mipmap.video_num_6;
            case 7: return R.mipmap.video_num_7;
            case 8: return R.mipmap.video_num_8;
            case 9: return R.mipmap.video_num_9;
            default: return R.mipmap.video_num_0;
        }
    }

    private void initViews(Context context) {
        // Attaching to this view makes the layout's children its own, which the findViewById calls
        // below rely on.
        LayoutInflater.from(context).inflate(R.layout.video_item_live_chat_top_gift_message,
                this, true);

        avatarView = findViewById(R.id.iv_live_chat_top_gift_avatar);
        giftIconView = findViewById(R.id.iv_live_chat_top_gift_icon);
        nameView = findViewById(R.id.tv_live_chat_top_gift_name);
        messageView = findViewById(R.id.tv_live_chat_top_gift_message);
        highDigitView = findViewById(R.id.iv_live_chat_top_gift_size_1);
        lowDigitView = findViewById(R.id.iv_live_chat_top_gift_size_2);
        giftContainer = findViewById(R.id.ll_live_chat_top_gift); // 从布局文件中获取对应的容器


        sizeContainer = findViewById(R.id.ll_video_live_chat_top_gift_size);
    }

    // Private helper methods
    private void animateSlideOut() {
        // Moves from the resting 16 dp offset to minus the banner width, i.e. fully past its left
        // start, over 500 ms; the attached listener then removes this view.
        ObjectAnimator slideOut = ObjectAnimator.ofFloat(giftContainer,
                "translationX",
                CommonUtils.dpToPx(16),
                -giftContainer.getWidth());
        slideOut.setDuration(500);
        slideOut.addListener(new RemoveOnAnimationEndListener(this));
        slideOut.start();
    }

    private void animateSlideIn() {
        // 初始位置向右偏移自身宽度
        giftContainer.setTranslationX(giftContainer.getWidth());
        giftContainer.setVisibility(View.VISIBLE);

        // 向左滑动动画
        ObjectAnimator slideIn = ObjectAnimator.ofFloat(giftContainer,
                "translationX",
                CommonUtils.dpToPx(16));
        slideIn.setDuration(500);

        // 创建缩放脉动动画集合
        AnimatorSet pulseAnimator = createPulseAnimator();

        // 组合滑入和脉动动画
        AnimatorSet animatorSet = new AnimatorSet();
        // The slide (500 ms) finishes before the count pulse (300 ms) begins.
        animatorSet.playSequentially(slideIn, pulseAnimator);
        animatorSet.start();
    }

    /**
     * Scales the count container 1.0 to 1.1 and back, 150 ms each half, so one pulse lasts 300 ms;
     * each call builds fresh animators.
     */
    private AnimatorSet createPulseAnimator() {
        // 放大动作
        ObjectAnimator scaleX1 = ObjectAnimator.ofFloat(sizeContainer, "scaleX", 1.0f, 1.1f);
        ObjectAnimator scaleY1 = ObjectAnimator.ofFloat(sizeContainer, "scaleY", 1.0f, 1.1f);

        // 缩小动作
        ObjectAnimator scaleX2 = ObjectAnimator.ofFloat(sizeContainer, "scaleX", 1.1f, 1.0f);
        ObjectAnimator scaleY2 = ObjectAnimator.ofFloat(sizeContainer, "scaleY", 1.1f, 1.0f);

        // 设置放大动画持续时间
        scaleX1.setDuration(150);
        scaleY1.setDuration(150);

        // 设置缩小动画持续时间
        scaleX2.setDuration(150);
        scaleY2.setDuration(150);

        // 组合放大动画
        AnimatorSet scaleDown = new AnimatorSet();
        scaleDown.playTogether(scaleX1, scaleY1);

        // 组合缩小动画
        AnimatorSet scaleUp = new AnimatorSet();
        scaleUp.playTogether(scaleX2, scaleY2);

        // 创建序列播放（先放大后缩小）
        AnimatorSet pulseSet = new AnimatorSet();
        pulseSet.playSequentially(scaleDown, scaleUp);

        return pulseSet;
    }


    private void resetAndShow() {
        // Reset container position and add entry animation
        giftContainer.setVisibility(View.INVISIBLE);
        giftContainer.post(() -> animateSlideIn());
    }

    private void setGiftSize(int size) {
        // A lower count is ignored; an equal one is drawn again.
        if (size < this.maxGiftCount) {
            return;
        }
        this.maxGiftCount = size;

        // One digit uses only the high view and hides the low view.
        if (size < 10) {
            // 一位数
            highDigitView.setImageResource(getNumberDrawable(size));
            lowDigitView.setVisibility(View.GONE);
        } else {
            // 两位数及以上：高位图放首位，低位图放末位，三位数起中间各位依次放在低位图前补上的数字图里
            String digits = String.valueOf(size);
            // The high digit comes from the first character and the low digit from modulo 10, e.g.
            // 1234 gives high 1, low 4, and the loop fills middle views with 2 and 3.
            int highDigit = digits.charAt(0) - '0';
            int lowDigit = size % 10;

            highDigitView.setImageResource(getNumberDrawable(highDigit));
            lowDigitView.setImageResource(getNumberDrawable(lowDigit));
            lowDigitView.setVisibility(View.VISIBLE);
            ViewGroup digitRow = (ViewGroup) lowDigitView.getParent();
            for (int i = 1; i < digits.length() - 1; i++) {
                // A new view is added only when too few exist; it is inserted just before
                // lowDigitView with its layout params, so digits read left to right.
                if (middleDigitViews.size() < i) {
                    ImageView digitView = new ImageView(getContext());
                    digitRow.addView(digitView, digitRow.indexOfChild(lowDigitView), lowDigitView.getLayoutParams());
                    middleDigitViews.add(digitView);
                }
                middleDigitViews.get(i - 1).setImageResource(getNumberDrawable(digits.charAt(i) - '0'));
            }
        }
    }

    // Public methods for external use
    public void updateCombo(ChatMessage gift) {
        this.giftData.getGiftCount();
        // The combo count comes from getComboCount, while bindGift shows getGiftCount.
        this.giftData = gift;
        this.setGiftSize(gift.getComboCount());
        // 触发一次放大动画
        AnimatorSet pulseAnimator = createPulseAnimator();
        pulseAnimator.start();

        // Clearing every pending callback cancels the old hide so the next line starts a full new
        // timer.
        handler.removeCallbacksAndMessages(null);
        // Hide gift after delay
        scheduleHide();
    }

    public ChatMessage getLiveChatData() {
        return giftData;
    }

    public void bindGift(ChatMessage message) {
        this.giftData = message;
        String username = message.getNickname();
        // 处理名和头像显示
        // 当前用户不能查看匿名身份时
        if (!UserSession.getInstance().canViewAnonymous()) {
            if(message.getUserRole() == 0 && message.getIsAnonymous() == 1) {
                if (message.getUserId() == UserSession.getInstance().getUserId()) {
                    Glide.with(getContext())
                            .load(message.getAvatar())
                            .circleCrop()
                            .into(avatarView);
                    nameView.setText(username);
                } else {
                    Glide.with(getContext())
                            .load(R.mipmap.video_icon_no_name_guard)
                            .circleCrop()
                            .into(avatarView);
                    nameView.setText("匿名用户");
                }
            } else {
                Glide.with(getContext())
                        .load(message.getAvatar())
                        .circleCrop()
                        .into(avatarView);
                nameView.setText(username);
            }
        } else {
            Glide.with(getContext())
                    .load(message.getAvatar())
                    .circleCrop()
                    .into(avatarView);
            nameView.setText(message.getNickname());
        }

        messageView.setText("送 " + message.getGiftName());

        // Reset first so a new binding can show a count smaller than the previous gift's.
        this.maxGiftCount = 0;
        setGiftSize(message.getGiftCount());

        Glide.with(getContext())
                .load(message.getGiftIcon())
                .into(giftIconView);

        // Reset full show sequence
        resetAndShow();
        // The hide timer starts at bind time, so the 800 ms of slide and pulse fall inside the
        // 2000 ms display.
        scheduleHide();
    }

    /**
     * Replaces any previous listener; null means no notification on removal.
     */
    public void setOnGiftRemoveListener(OnGiftRemoveListener listener) {
        this.giftRemoveListener = listener;
    }
}
