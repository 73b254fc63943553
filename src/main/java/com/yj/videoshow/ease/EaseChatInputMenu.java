/*
 * A chat input bar that holds a text row (primary menu) and an emoji panel in two containers, and
 * sends their events to a single ChatInputMenuListener. The constructors only inflate the shell.
 * setup or setupMenus must run once before anything that uses primaryMenu or emojiconMenu, such as
 * hideEmojiconMenu, toggleEmojiconMenu or isEmojiconMenuShowing's companions. Whether the emoji
 * container is visible is the only panel state kept here. Toggling, hiding and tapping the text
 * field each report onInputMenuCollapsed, even when the toggle shows the panel. Text sent from
 * either the send button or the emoji panel's send reaches onSendMessage.
 */
package com.yj.videoshow.ease;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.daltelix.easeui.domain.EaseEmojicon;
import com.daltelix.easeui.domain.EaseEmojiconGroupEntity;
import com.daltelix.easeui.model.EaseDefaultEmojiconDatas;
import com.daltelix.easeui.utils.EaseSmileUtils;
import com.daltelix.easeui.widget.EaseChatPrimaryMenuBase;
import com.yj.videoshow.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class EaseChatInputMenu extends LinearLayout {
	protected LayoutInflater inflater;
	protected EaseChatPrimaryMenu primaryMenu;
	protected EaseEmojiconMenu emojiconMenu;

	FrameLayout primaryMenuContainer;
	FrameLayout emojiconMenuContainer;
	private LinearLayout rootView;

	private ChatInputMenuListener listener;
	private Context context;
	private boolean initialized;
	
	public EaseChatInputMenu(Context context, AttributeSet attrs, int defStyle) {
		this(context, attrs);
	}

	public EaseChatInputMenu(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context, attrs);
	}

	public EaseChatInputMenu(Context context) {
		super(context);
		initView(context, null);
	}

	private void hideKeyboard() {
		primaryMenu.hideKeyboard();
	}

	/**
	 * Inflates the layout with this view as parent, then finds the containers. The context is kept
	 * because EaseSmileUtils needs it to turn emoji text into styled text.
	 */
	private void initView(Context context, AttributeSet attrs) {
		this.context = context;
		inflater = LayoutInflater.from(context);
		inflater.inflate(R.layout.video_ease_widget_chat_input_menu, this);
		primaryMenuContainer = (FrameLayout) findViewById(R.id.primary_menu_container);
		emojiconMenuContainer = (FrameLayout) findViewById(R.id.emojicon_menu_container);
		rootView = (LinearLayout) findViewById(R.id.chat_root_view);
	}

	public void hideEmojiconMenu() {
		emojiconMenuContainer.setVisibility(GONE);
		// Lets the text row reset its face button to the normal icon once the panel is hidden.
		primaryMenu.onExtendMenuContainerHide();
		if(listener != null){
		    listener.onInputMenuCollapsed();
        }
	}

	/**
	 * Sets up the menus with the default emojicon group.
	 */
	public void setup() {
		setupMenus(null);
	}
	
	
	@SuppressLint("InflateParams") 
	public void setupMenus(List<EaseEmojiconGroupEntity> groups) {
		// A second call returns at once, so groups passed after the first setup are ignored.
		if(initialized) {
			return;
		}
		
		// primary menu
		if (primaryMenu == null) {
			// Each menu is built only if still null and inflated without a parent, so the
			// container it is added to becomes its parent.
			primaryMenu = (EaseChatPrimaryMenu) inflater.inflate(R.layout.video_ease_layout_chat_primary_menu, null);
		}
		primaryMenuContainer.addView(primaryMenu);
		
		// emojicon menu
		if (emojiconMenu == null) {
			emojiconMenu = (EaseEmojiconMenu) inflater.inflate(R.layout.video_ease_layout_emojicon_menu, null);
			// With no groups given, a single group with id 0 built from the default emoji data is
			// used.
			if (groups == null) {
			    groups = new ArrayList<EaseEmojiconGroupEntity>();
			    groups.add(new EaseEmojiconGroupEntity(0,Arrays.asList(EaseDefaultEmojiconDatas.getData())));
			}
			emojiconMenu.initGroups(groups);
		}
		emojiconMenuContainer.addView(emojiconMenu);
		
		// setListeners uses both menus, so it must run after they exist. The initialized flag is
		// set last.
		setListeners();
		initialized = true;
	}
	public EaseChatPrimaryMenuBase getPrimaryMenu(){
	    return primaryMenu;
	}
	protected void setListeners() {
		primaryMenu.setChatPrimaryMenuListener(new EaseChatPrimaryMenuBase.EaseChatPrimaryMenuListener() {

			@Override
			public void onToggleExtendClicked() {

			}

			@Override
			public boolean onPressToSpeakBtnTouch(View v, MotionEvent event) {
				return false;
			}

			@Override
			public void onSendBtnClicked(String content) {
				// The text row has already cleared its field before this callback, so only the
				// captured text is passed on.
				if (listener != null)
					listener.onSendMessage(content);
			}

			@Override
			public void onToggleEmojiconClicked() {
				toggleEmojiconMenu();
			}

			@Override
			public void onToggleVoiceBtnClicked() {

			}

			@Override
			public void onEditTextClicked() {
				emojiconMenuContainer.setVisibility(GONE);
				if(listener != null){
                    listener.onInputMenuCollapsed();
                }
			}

			@Override
			public void onTyping(CharSequence text, int start, int before, int count) {
				// Typed text is forwarded to the emoji panel only when a ChatInputMenuListener is
				// set.
				if(listener != null && emojiconMenu != null){
                    emojiconMenu.onInputTextChanged(text);
                }
			}

			@Override
			public void onHeartBeatClicked() {

			}

			@Override
			public void onInteractionClicked() {

			}

			@Override
			public void onFingerClicked() {

			}

			@Override
			public void onDiceClicked() {

			}

			@Override
			public boolean onVoiceBtnClicked() {
				return false;
			}

			@Override
			public void onSwitchTop(boolean isUp) {

			}

			@Override
			public void onHideEmoji() {

				emojiconMenuContainer.setVisibility(GONE);
				if(listener != null){
					listener.onInputMenuCollapsed();
				}

			}

			@Override
			public void onMoreMenuClicked(int index) {
				// The text row sends 0 from its more icon and 1 from its hide icon. 0 maps to
				// onMoreMenuOpened and 1 to onMoreMenuHidden; any other index is ignored.
				if(index == 1){
					if(listener != null){
						listener.onMoreMenuHidden();
					}
				}else if(index == 0){
					if(listener != null){
						listener.onMoreMenuOpened();
					}
				}
			}

			@Override
			public void onRedpacketClicked() {
			}

			@Override
			public void onTakeClicked() {
			}
		});

		emojiconMenu.setEmojiconMenuListener(new EaseEmojiconMenuBase.EmojiconMenuListener() {

			@Override
			public void onEmojiconClicked(EaseEmojicon emojicon) {
			    // Emojis with no emoji text are ignored. Others are converted by EaseSmileUtils
			    // and appended to the field.
			    if (emojicon.getEmojiText() != null) {
			        primaryMenu.onEmojiconInputEvent(EaseSmileUtils.getSmiledText(context, emojicon.getEmojiText()));
			    }
			}

			@Override
			public void onDeleteClicked() {
			    primaryMenu.onEmojiconDeleteEvent();
			}

			@Override
			public void onSendClicked() {
			    // The field is read and cleared before sending. With no listener the click does
			    // nothing and the text stays.
			    if (listener != null && primaryMenu != null) {
			        EditText editText = primaryMenu.getEditText();
			        String textContets = editText.getText().toString();
                    editText.setText("");
			        listener.onSendMessage(textContets);
			    }
			}
		});
	}
	
	public boolean isEmojiconMenuShowing() {
	    // Only VISIBLE counts as showing; INVISIBLE and GONE both count as hidden.
	    return emojiconMenuContainer.getVisibility() == View.VISIBLE;
	}

	
	protected void toggleEmojiconMenu() {
		// The keyboard is hidden first so it and the emoji panel do not show together when the
		// panel opens.
		hideKeyboard();
        if (emojiconMenuContainer.getVisibility() == View.VISIBLE) {
            emojiconMenuContainer.setVisibility(View.GONE);
        } else {
            emojiconMenuContainer.setVisibility(View.VISIBLE);
        }

		if(listener != null) {
			listener.onInputMenuCollapsed();
		}
	}
	
	public void setRootBackgroundColor(int color){
		rootView.setBackgroundColor(color);
	}
	
	public void setChatInputMenuListener(ChatInputMenuListener listener) {
		this.listener = listener;
	}
	
	public void setupView(boolean direct){
		// Does nothing before setup, since primaryMenu stays null until then.
		if(primaryMenu != null){
			primaryMenu.setupView(direct);
		}
	}

	public interface ChatInputMenuListener {
		void onSendMessage(String content);
		void onMoreMenuHidden();
		void onInputMenuCollapsed();
		void onMoreMenuOpened();
	}

}
