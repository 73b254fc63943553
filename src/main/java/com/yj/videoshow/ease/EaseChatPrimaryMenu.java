/*
 * The text row of the chat input: an EditText with a length filter, a send button, a face button
 * with normal and checked icons, and more and hide icons. A text watcher shows the send button
 * while there is text and the more and hide icons while it is empty, and forwards each change as
 * onTyping. Clicks are turned into calls on the inherited primary-menu listener, each guarded by a
 * null check. The parent menu pushes emoji input, emoji delete and text insertion in through the
 * overridden event methods.
 */
package com.yj.videoshow.ease;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import app.util.TextLengthUtils;

import com.daltelix.easeui.widget.EaseChatPrimaryMenuBase;
import com.yj.videoshow.R;

public class EaseChatPrimaryMenu extends EaseChatPrimaryMenuBase implements View.OnClickListener{
	private EditText editText;
	private View sendButton;
	private ImageView faceNormalIcon;
	private ImageView faceCheckedIcon;
	private ImageView moreIcon;
	private ImageView hideIcon;
	/**
	 * Read once, when the filter is built in initView; changing it later does not affect the
	 * filter already installed.
	 */
	private int maxLength = 60;
	
	public EaseChatPrimaryMenu(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context, attrs);
	}
	public EaseChatPrimaryMenu(Context context, AttributeSet attrs) {
	    this(context, attrs, 0);
	}
	public EaseChatPrimaryMenu(Context context) {
		super(context);
		initView(context, null);
	}
	
	private void initView(Context context, AttributeSet attrs) {
		LayoutInflater.from(context).inflate(R.layout.video_ease_widget_chat_primary_menu, this);
		editText = (EditText) findViewById(R.id.et_sendmessage);
		sendButton = findViewById(R.id.btn_send);
		faceNormalIcon = (ImageView) findViewById(R.id.iv_face_normal);
		faceCheckedIcon = (ImageView) findViewById(R.id.iv_face_checked);
		moreIcon = (ImageView) findViewById(R.id.img_more);
		hideIcon = (ImageView) findViewById(R.id.img_hide);
		FrameLayout faceButton = (FrameLayout) findViewById(R.id.rl_face);
		
		sendButton.setOnClickListener(this);
		faceButton.setOnClickListener(this);
		editText.setOnClickListener(this);
		moreIcon.setOnClickListener(this);
		hideIcon.setOnClickListener(this);

		editText.requestFocus();
		// Multi-line input, setSingleLine(false) and a five-line limit let the field wrap and grow
		// to at most five visible lines.
		editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_IME_MULTI_LINE);

		editText.setSingleLine(false);

		editText.setMaxLines(5);

		editText.addTextChangedListener(new TextWatcher() {
            
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // onTextChanged also fires on programmatic setText(""), so clearing the field
                // after a send brings the more and hide icons back.
                if(!TextUtils.isEmpty(s)){
                    sendButton.setVisibility(View.VISIBLE);
					moreIcon.setVisibility(View.GONE);
					hideIcon.setVisibility(GONE);
                } else{
                    sendButton.setVisibility(View.GONE);
					moreIcon.setVisibility(View.VISIBLE);
					hideIcon.setVisibility(View.VISIBLE);
				}
                if (listener != null) {
                    listener.onTyping(s, start, before, count);
                }
            }
            
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                
            }
            
            @Override
            public void afterTextChanged(Editable s) {
                
            }
        });

        InputFilter[] filters = {new TextLengthUtils.ChineseLengthFilter(maxLength)};

        // setFilters replaces any filters declared in the layout, leaving only the length filter.
        editText.setFilters(filters);
	}
	
	private void showNormalFaceIcon(){
        faceNormalIcon.setVisibility(View.VISIBLE);
        faceCheckedIcon.setVisibility(View.INVISIBLE);
    }
    
    private void showCheckedFaceIcon(){
        faceNormalIcon.setVisibility(View.INVISIBLE);
        faceCheckedIcon.setVisibility(View.VISIBLE);
    }
    
    /**
     * Refocuses the field and sets only the send button's visibility; unlike the text watcher, it
     * leaves the more and hide icons alone.
     */
    protected void updateSendButton() {
        editText.requestFocus();
        if (TextUtils.isEmpty(editText.getText())) {
            sendButton.setVisibility(View.GONE);
        } else {
            sendButton.setVisibility(View.VISIBLE);
        }

    }
    
    @Override
    public EditText getEditText() {
        return editText;
    }
	
	
	protected void toggleFace() {
        // The normal icon's visibility is the toggle state. Switching to checked also refocuses
        // the field and refreshes the send button.
        if (faceNormalIcon.getVisibility() == View.VISIBLE) {
            showCheckedFaceIcon();
            updateSendButton();
        } else {
            showNormalFaceIcon();
        }

    }

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.btn_send) {
			if (listener != null) {
				// The text is captured, then cleared, then sent, so the listener gets the text as
				// it was. With no listener the click does nothing and the text stays.
				String s = editText.getText().toString();
				editText.setText("");
				listener.onSendBtnClicked(s);
			}

		} else if (id == R.id.et_sendmessage) {
			// Tapping the field resets the face button to its normal icon before the parent hides
			// the emoji panel.
			faceNormalIcon.setVisibility(View.VISIBLE);
			faceCheckedIcon.setVisibility(View.INVISIBLE);
			if (listener != null) {
				listener.onEditTextClicked();
			}

		} else if (id == R.id.rl_face) {
			toggleFace();
			if (listener != null) {
				listener.onToggleEmojiconClicked();
			}

		} else if (id == R.id.img_more) {
			faceNormalIcon.setVisibility(View.VISIBLE);
			faceCheckedIcon.setVisibility(View.INVISIBLE);
			if (listener != null) {
				// The more icon sends index 0 and then an edit-text click, so the parent both
				// opens the more menu and collapses the emoji panel. The hide icon below does the
				// same with index 1 but leaves the face icon unchanged.
				listener.onMoreMenuClicked(0);
				listener.onEditTextClicked();
			}

		} else if (id == R.id.img_hide) {

			if (listener != null) {
				listener.onMoreMenuClicked(1);
				listener.onEditTextClicked();
			}

		}
	}
	
	@Override
	public void onEmojiconDeleteEvent() {
	    // Deletes by sending a single DEL key-down to the field, which removes the character
	    // before the cursor. It is skipped when the field is empty.
	    if (!TextUtils.isEmpty(editText.getText())) {
            KeyEvent event = new KeyEvent(0,0,KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL, 0, 0, 0, 0,KeyEvent.KEYCODE_ENDCALL);
            editText.dispatchKeyEvent(event);
        }
	}
	
	@Override
	public void onEmojiconInputEvent(CharSequence emojiContent) {
	    // Appends at the end of the text regardless of the cursor, unlike onTextInsert, which
	    // inserts at the selection start.
	    editText.append(emojiContent);
	}
	
	@Override
	public void onExtendMenuContainerHide() {
	    showNormalFaceIcon();
	}
	
	@Override
	public void onTextInsert(CharSequence text) {
		int start = editText.getSelectionStart();
		Editable editable = editText.getEditableText();
		editable.insert(start, text);
		updateSendButton();
	}

	/**
	 * direct true shows the more-menu icon on the more button, false shows the gift icon. The face
	 * button is reset with the checked icon GONE rather than INVISIBLE.
	 */
	protected void setupView(boolean direct){
		faceNormalIcon.setVisibility(View.VISIBLE);
		faceCheckedIcon.setVisibility(View.GONE);
		if(direct){
			moreIcon.setImageResource(R.mipmap.video_icon_chat_more_menu);
		}else{
			moreIcon.setImageResource(R.mipmap.video_icon_chat_gift);
		}

	}
}
