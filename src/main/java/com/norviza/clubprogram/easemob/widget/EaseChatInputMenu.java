/*
 * Builds the chat input bar from an inflated layout and routes its taps to one
 * ChatInputMenuListener. The constructor only looks up views. init must run once before any
 * button, grid or the text watcher responds. configure then sets the flags that refreshInputState
 * reads to decide which controls show. The bar switches between a text mode and a hold-to-talk
 * mode, and opening the emoji or more grid hides the other one. The adapters read the menu items
 * and the emoji list from fields on every redraw.
 */
package com.norviza.clubprogram.easemob.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daltelix.easeui.domain.EaseEmojicon;
import com.daltelix.easeui.model.EaseDefaultEmojiconDatas;
import com.daltelix.easeui.utils.EaseSmileUtils;
import com.honey.online.R;
import com.norviza.clubprogram.entiy.MoreMenuBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 聊天输入栏：文字（含表情）、按住说话、表情面板、更多面板（照片、通话、礼物……），
 * 以及骰子、猜拳、心动挑战的快捷按钮。点击交给 ChatInputMenuListener。
 */
public class EaseChatInputMenu extends LinearLayout implements View.OnClickListener {

    /**
     * The bar's outlet for sends, typing, panel choices and quick buttons. Most of these are
     * dropped while no listener is set, but the voice-mode switch still proceeds without one.
     */
    public interface ChatInputMenuListener {
        void onSendText(String content);

        void onTyping(CharSequence text, int start, int before, int count);

        void onMoreMenuClicked(int menuId);

        /** 切到按住说话前的检查，返回 false 时不切换 */
        boolean onVoiceBtnClicked();

        void onEmojiClicked(EaseEmojicon emojicon);

        /**
         * Receives every touch on the hold-to-talk button, and its return value becomes the touch
         * listener's. Returning true on the down event keeps the rest of that gesture coming to
         * the button.
         */
        boolean onPressToSpeakBtnTouch(View v, MotionEvent event);

        void onDiceClicked();

        void onFingerClicked();

        void onHeartBeatClicked();
    }

    private final EditText editText;
    private final View sendButton;
    private final View voiceModeButton;
    private final View keyboardModeButton;
    private final View pressToSpeakButton;
    private final View faceButton;
    private final View moreButton;
    private final View interactionBar;
    private final View heartBeatButton;
    private final GridView emojiGrid;
    private final GridView moreGrid;

    /**
     * Kept as this bar's own list. The adapter and the click handler index it by grid position, so
     * any change must be followed by notifyDataSetChanged.
     */
    private final List<MoreMenuBean> moreMenuItems = new ArrayList<>();
    /**
     * Filled once in init from the default emoji data; until then the emoji grid has nothing to
     * show.
     */
    private final List<EaseEmojicon> emojicons = new ArrayList<>();
    private ChatInputMenuListener listener;
    /**
     * Guards init so adapters and listeners are attached only once, even when init and initMenus
     * are both called.
     */
    private boolean initialized;
    /**
     * These three flags are set only by configure. All false by default, which shows every
     * control.
     */
    private boolean customerService;
    private boolean pub;
    private boolean forward;

    public EaseChatInputMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // Inflates into this LinearLayout, so the views found below are descendants of the bar. An
        // id missing from the layout leaves its final field null.
        LayoutInflater.from(context).inflate(R.layout.ease_widget_chat_input_menu, this);
        editText = findViewById(R.id.et_sendmessage);
        sendButton = findViewById(R.id.btn_send);
        voiceModeButton = findViewById(R.id.btn_set_mode_voice);
        keyboardModeButton = findViewById(R.id.btn_set_mode_keyboard);
        pressToSpeakButton = findViewById(R.id.btn_press_to_speak);
        faceButton = findViewById(R.id.iv_face_normal);
        moreButton = findViewById(R.id.btn_more);
        interactionBar = findViewById(R.id.layout_interaction_bar);
        heartBeatButton = findViewById(R.id.tv_input_heart_beat);
        emojiGrid = findViewById(R.id.grid_emoji);
        moreGrid = findViewById(R.id.grid_more_menu);
    }

    public EaseChatInputMenu(Context context) {
        this(context, null);
    }

    /** 建立表情和更多面板、接上点击，只做一次 */
    public void init() {
        if (initialized) {
            return;
        }
        initialized = true;
        // getData returns an array; its entries are copied in order, so a grid position equals an
        // index in emojicons.
        emojicons.addAll(Arrays.asList(EaseDefaultEmojiconDatas.getData()));
        emojiGrid.setAdapter(new EmojiAdapter());
        emojiGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Appends the emoji's text, turned into its image span by getSmiledText, at the
                // end of the box rather than at the cursor, then tells the listener. The append
                // also fires the text watcher, so the send button appears.
                EaseEmojicon emojicon = emojicons.get(position);
                editText.append(EaseSmileUtils.getSmiledText(getContext(), emojicon.getEmojiText()));
                if (listener != null) {
                    listener.onEmojiClicked(emojicon);
                }
            }
        });
        moreGrid.setAdapter(new MoreMenuAdapter());
        moreGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (listener != null) {
                    // Passes the item's type, not its position, so the listener's ids stay the
                    // same when setMoreMenuData reorders the items.
                    listener.onMoreMenuClicked(moreMenuItems.get(position).getType());
                }
            }
        });
        sendButton.setOnClickListener(this);
        voiceModeButton.setOnClickListener(this);
        keyboardModeButton.setOnClickListener(this);
        faceButton.setOnClickListener(this);
        moreButton.setOnClickListener(this);
        editText.setOnClickListener(this);
        // The dice and finger buttons are looked up only here; onClick tells them apart by id.
        findViewById(R.id.tv_input_dice).setOnClickListener(this);
        findViewById(R.id.tv_input_finger).setOnClickListener(this);
        heartBeatButton.setOnClickListener(this);
        pressToSpeakButton.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // With no listener this returns false, so the touch is left to the button's own
                // handling.
                return listener != null && listener.onPressToSpeakBtnTouch(v, event);
            }
        });
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Empty text shows the more button and hides send; any text does the reverse. For
                // example, typing one letter shows send, and deleting it brings more back.
                sendButton.setVisibility(TextUtils.isEmpty(s) ? GONE : VISIBLE);
                moreButton.setVisibility(TextUtils.isEmpty(s) ? VISIBLE : GONE);
                if (listener != null) {
                    listener.onTyping(s, start, before, count);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Applies the current flags now that the adapter is attached, because configure may have
        // run before init.
        refreshInputState();
    }

    public void initMenus() {
        // Same as init; a second call does nothing.
        init();
    }

    public void setChatInputMenuListener(ChatInputMenuListener listener) {
        this.listener = listener;
    }

    /**
     * customerService：客服会话，只能发文字和图片；pub：小酒馆，没有心动挑战；
     * forward：代收平台的消息，没有互动按钮
     */
    public void configure(boolean customerService, boolean pub, boolean forward) {
        this.customerService = customerService;
        this.pub = pub;
        this.forward = forward;
        // Re-applies visibility at once. This is also fine before init, because refreshInputState
        // skips the grid while it has no adapter.
        refreshInputState();
    }

    /** 按当前配置显示各按钮 */
    public void refreshInputState() {
        // The interaction bar shows only when the chat is neither customer service nor forward.
        // For example, configure(false, true, false) keeps the bar but hides the heart-beat
        // button. configure(true, false, false) hides the bar and the voice button.
        boolean interactions = !customerService && !forward;
        interactionBar.setVisibility(interactions ? VISIBLE : GONE);
        heartBeatButton.setVisibility(pub ? GONE : VISIBLE);
        // In hold-to-talk mode the keyboard button takes this button's place, so the voice button
        // stays hidden while pressToSpeakButton is visible.
        voiceModeButton.setVisibility(customerService ? GONE : (pressToSpeakButton.getVisibility() == VISIBLE ? GONE : VISIBLE));
        if (moreGrid.getAdapter() != null) {
            ((BaseAdapter) moreGrid.getAdapter()).notifyDataSetChanged();
        }
    }

    public void refreshMenu() {
        refreshInputState();
    }

    /** 更多面板的选项，点击回调选项的 type */
    public void setMoreMenuData(List<MoreMenuBean> items) {
        // Skips the copy when the caller passes this same list back, because clear() would empty
        // it before addAll reads it. items must not be null, since addAll(null) throws
        // NullPointerException.
        if (items != moreMenuItems) {
            moreMenuItems.clear();
            moreMenuItems.addAll(items);
        }
        // Before init the grid has no adapter; init attaches one later, and that adapter reads the
        // new items then.
        if (moreGrid.getAdapter() != null) {
            ((BaseAdapter) moreGrid.getAdapter()).notifyDataSetChanged();
        }
    }

    public EditText getEditText() {
        return editText;
    }

    public void resetInput() {
        // Clearing fires the text watcher, which brings back the more button and reports onTyping
        // with the empty text.
        editText.setText("");
    }

    /** 收起表情和更多面板 */
    public void hideExtendMenuContainer() {
        emojiGrid.setVisibility(GONE);
        moreGrid.setVisibility(GONE);
    }

    public void collapseMenu() {
        hideExtendMenuContainer();
    }

    /** 不能再发消息时整栏隐藏 */
    public void hideInputMenu() {
        // Hides the keyboard and both panels before the bar itself, so none of them stays on
        // screen.
        hideKeyboard();
        hideExtendMenuContainer();
        setVisibility(GONE);
    }

    /**
     * 返回键：面板展开时先收起并返回 false，否则返回 true（可以退出）
     */
    public boolean onBackPressed() {
        // Back closes an open panel first. With the emoji grid showing, the first press returns
        // false and the next one returns true.
        if (emojiGrid.getVisibility() == VISIBLE || moreGrid.getVisibility() == VISIBLE) {
            hideExtendMenuContainer();
            return false;
        }
        return true;
    }

    public boolean canExit() {
        // Same check, so calling it also closes any open panel.
        return onBackPressed();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_send) {
            // The text is read before clearing. Clearing fires the watcher, which hides send, and
            // only then does the listener get the content. The box is cleared even when no
            // listener is set.
            String content = editText.getText().toString();
            editText.setText("");
            if (listener != null) {
                listener.onSendText(content);
            }
        } else if (id == R.id.btn_set_mode_voice) {
            // With no listener the switch always proceeds; a listener returning false leaves the
            // bar in text mode.
            if (listener != null && !listener.onVoiceBtnClicked()) {
                return;
            }
            hideKeyboard();
            hideExtendMenuContainer();
            // Voice mode hides the box and the send button but shows more, because send only
            // applies to typed text. The typed text is kept for when keyboard mode returns.
            voiceModeButton.setVisibility(GONE);
            keyboardModeButton.setVisibility(VISIBLE);
            editText.setVisibility(GONE);
            sendButton.setVisibility(GONE);
            moreButton.setVisibility(VISIBLE);
            pressToSpeakButton.setVisibility(VISIBLE);
        } else if (id == R.id.btn_set_mode_keyboard) {
            keyboardModeButton.setVisibility(GONE);
            voiceModeButton.setVisibility(VISIBLE);
            pressToSpeakButton.setVisibility(GONE);
            editText.setVisibility(VISIBLE);
            editText.requestFocus();
            // Send comes back only if text was kept from before; with an empty box, the more
            // button shown by voice mode stays.
            if (!TextUtils.isEmpty(editText.getText())) {
                sendButton.setVisibility(VISIBLE);
                moreButton.setVisibility(GONE);
            }
        } else if (id == R.id.iv_face_normal) {
            hideKeyboard();
            moreGrid.setVisibility(GONE);
            // Toggles the emoji grid and always closes the more grid, so opening one replaces the
            // other.
            emojiGrid.setVisibility(emojiGrid.getVisibility() == VISIBLE ? GONE : VISIBLE);
        } else if (id == R.id.btn_more) {
            hideKeyboard();
            emojiGrid.setVisibility(GONE);
            moreGrid.setVisibility(moreGrid.getVisibility() == VISIBLE ? GONE : VISIBLE);
        } else if (id == R.id.et_sendmessage) {
            // Tapping the box closes both panels, so they don't stay open alongside the keyboard.
            hideExtendMenuContainer();
        } else if (id == R.id.tv_input_dice) {
            if (listener != null) {
                listener.onDiceClicked();
            }
        } else if (id == R.id.tv_input_finger) {
            if (listener != null) {
                listener.onFingerClicked();
            }
        } else if (id == R.id.tv_input_heart_beat) {
            if (listener != null) {
                listener.onHeartBeatClicked();
            }
        }
    }

    private void hideKeyboard() {
        // Hides the soft keyboard for the edit text's window, with no flags; if the service is
        // unavailable, nothing happens.
        InputMethodManager manager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            manager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }

    private class EmojiAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return emojicons.size();
        }

        @Override
        public Object getItem(int position) {
            return emojicons.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses the recycled ImageView when one is given, otherwise makes a bare ImageView;
            // only the icon resource is set.
            ImageView view = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(getContext());
            view.setImageResource(emojicons.get(position).getIcon());
            return view;
        }
    }

    private class MoreMenuAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return moreMenuItems.size();
        }

        @Override
        public Object getItem(int position) {
            return moreMenuItems.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Inflates the item layout only when no recycled view is given. Passing parent with
            // attachToRoot false applies the grid's layout params without adding the view to it.
            View view = convertView != null ? convertView
                    : LayoutInflater.from(getContext()).inflate(R.layout.ease_item_chat_more_menu, parent, false);
            // The icon and name come from the item at this position, so the grid order is the list
            // order.
            MoreMenuBean item = moreMenuItems.get(position);
            ((ImageView) view.findViewById(R.id.iv_more_menu_icon)).setImageResource(item.getIcon());
            ((TextView) view.findViewById(R.id.tv_more_menu_name)).setText(item.getName());
            return view;
        }
    }
}
