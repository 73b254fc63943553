/*
 * Base for emoji panels. It holds one EmojiconMenuListener, replaced on each
 * setEmojiconMenuListener call, which subclasses call for emoji taps, delete and send.
 */
package com.yj.videoshow.ease;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.daltelix.easeui.domain.EaseEmojicon;

/**
 * 表情面板的基类：点击表情、删除、发送交给 EmojiconMenuListener
 */
public abstract class EaseEmojiconMenuBase extends LinearLayout {
    /**
     * Null until a listener is set, so subclasses check it before each callback.
     */
    protected EmojiconMenuListener listener;

    public EaseEmojiconMenuBase(Context context) {
        super(context);
    }

    public EaseEmojiconMenuBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setEmojiconMenuListener(EmojiconMenuListener listener) {
        this.listener = listener;
    }

    public interface EmojiconMenuListener {
        void onEmojiconClicked(EaseEmojicon emojicon);

        void onDeleteClicked();

        void onSendClicked();
    }
}
