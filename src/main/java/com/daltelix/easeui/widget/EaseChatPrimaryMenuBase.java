/*
 * Base for the chat input bar view. Subclasses provide the edit text and handle emoticon input,
 * deletion, text insertion and hiding of the panels. User actions are passed out through the
 * listener set by setChatPrimaryMenuListener. Every constructor runs init, which records the
 * hosting Activity if there is one, and the input method service that hideKeyboard uses.
 */
package com.daltelix.easeui.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;

/**
 * 聊天输入栏（文字框、表情、更多）的基类，点击事件交给 EaseChatPrimaryMenuListener
 */
public abstract class EaseChatPrimaryMenuBase extends RelativeLayout {
    /**
     * Null until setChatPrimaryMenuListener is called.
     */
    protected EaseChatPrimaryMenuListener listener;
    protected Activity activity;
    protected InputMethodManager inputManager;

    public EaseChatPrimaryMenuBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public EaseChatPrimaryMenuBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public EaseChatPrimaryMenuBase(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        if (context instanceof Activity) {
            // Stays null when the view is created with a context that is not an Activity, such as
            // a wrapper, and hideKeyboard then does nothing.
            activity = (Activity) context;
        }
        inputManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    public void setChatPrimaryMenuListener(EaseChatPrimaryMenuListener listener) {
        this.listener = listener;
    }

    /** 收起软键盘 */
    public void hideKeyboard() {
        if (activity == null || inputManager == null) {
            return;
        }
        // Skips hiding only when the window's soft input mode equals SOFT_INPUT_STATE_HIDDEN
        // exactly; the comparison uses the whole mode value, adjust flags included.
        if (activity.getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
            View focus = activity.getCurrentFocus();
            if (focus != null) {
                // HIDE_NOT_ALWAYS leaves open a keyboard that was shown with SHOW_FORCED.
                inputManager.hideSoftInputFromWindow(focus.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    /** 表情面板里点了删除 */
    public abstract void onEmojiconDeleteEvent();

    /** 表情面板里点了一个表情 */
    public abstract void onEmojiconInputEvent(CharSequence emojiContent);

    /** 表情或更多面板收起 */
    public abstract void onExtendMenuContainerHide();

    /** 在光标处插入文字 */
    public abstract void onTextInsert(CharSequence text);

    public abstract EditText getEditText();

    /**
     * Callbacks for each button and input change on the bar; onPressToSpeakBtnTouch receives the
     * touched view and its raw MotionEvent.
     */
    public interface EaseChatPrimaryMenuListener {
        void onToggleExtendClicked();

        boolean onPressToSpeakBtnTouch(View v, MotionEvent event);

        void onSendBtnClicked(String content);

        void onToggleEmojiconClicked();

        void onToggleVoiceBtnClicked();

        void onEditTextClicked();

        void onTyping(CharSequence text, int start, int before, int count);

        void onHeartBeatClicked();

        void onInteractionClicked();

        void onFingerClicked();

        void onDiceClicked();

        boolean onVoiceBtnClicked();

        void onSwitchTop(boolean isUp);

        void onHideEmoji();

        void onMoreMenuClicked(int index);

        void onRedpacketClicked();

        void onTakeClicked();
    }
}
