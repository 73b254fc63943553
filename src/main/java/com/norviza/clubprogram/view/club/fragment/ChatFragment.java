/*
 * Customises the chat screen by registering itself as the EaseChatFragment helper. It copies the
 * text of text messages to the clipboard and opens a user's homepage when an avatar is tapped. It
 * also supplies a row provider that builds no custom rows.
 */
package com.norviza.clubprogram.view.club.fragment;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.daltelix.chat.AdapterMessage;
import com.norviza.clubprogram.view.my.activity.UserHomepageActivity;

import chatrow.ChatRowProvider;
import chatview.ChatViewHolder;

import org.json.JSONException;
import org.json.JSONObject;

import app.util.JsonUtils;

/**
 * 聊天界面
 */
public class ChatFragment extends EaseChatFragment implements EaseChatFragment.EaseChatFragmentHelper {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void setUpView() {
        // Registered before the parent's setUpView runs, so the helper is already in place during
        // that setup.
        setChatFragmentHelper(this);
        super.setUpView();
    }

    /**
     * 处理文字view的长按事件
     */
    @Override
    public boolean onMessageLongClick(AdapterMessage message) {
        // Returns false for every message without handling it.
        return false;
    }

    /**
     * 设置自定义的message View展示
     */
    @Override
    public ChatRowProvider createChatRowProvider() {
        return new NullMessageViewFactory();
    }

    /**
     * 复制text消息
     */
    @Override
    public void onCopyMessage(AdapterMessage message) {
        // Only text messages are copied; any other type returns without touching the clipboard.
        if (message.getType() != AdapterMessage.Type.TXT) {
            return;
        }
        JSONObject jsonobject;
        try {
           // The visible text sits inside a JSON string in the message_content attribute.
           // Malformed JSON sets the object to null instead of throwing, and the "text" key is
           // then read with an empty-string default.
           jsonobject = new JSONObject(message.getStringAttribute("message_content", ""));
        } catch (JSONException e) {
            jsonobject = null;
        }
        String text = JsonUtils.optString(jsonobject, "text", "");
        android.content.ClipboardManager clipboard = (android.content.ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = android.content.ClipData.newPlainText("Label", text);
        clipboard.setPrimaryClip(clip);
        showToast("复制成功");
    }

    /**
     * 设置为不显示自定义item
     */
    private final class NullMessageViewFactory implements ChatRowProvider {

        @Override
        public int getViewTypeCount() {
            return 14;
        }

        @Override
        public ChatViewHolder getChatViewHolder(AdapterMessage message, int postion, BaseAdapter adapter) {
            // Returns null for every message, so this provider builds no custom holder.
            return null;
        }

    }

    @Override
    public void onAvatarClick(String username) {
        // 不能跳转管理员
        if (username.equals("admin")) {
            return;
        }
        // The "co.user." prefix is stripped from the username before it is passed to
        // openHomepageFromFragment.
        UserHomepageActivity.openHomepageFromFragment(ChatFragment.this, username.replace("co.user.", ""));
    }
}
