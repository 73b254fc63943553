/*
 * Shows local conversations in a ListView through a ConversationAdapter built on the chat-history
 * row layout. init creates that adapter over this view's own list. refresh refills that same list
 * in place and notifies the adapter, so init has to run before refresh can show anything.
 */
package com.norviza.clubprogram.easemob.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

import com.honey.online.R;
import com.norviza.clubprogram.entiy.LocalConversationBean;

import java.util.ArrayList;
import java.util.List;

import conversation.ConversationAdapter;

/**
 * 会话列表：每行一个本地会话（头像、昵称、最后一条消息、时间、未读数）
 */
public class EaseConversationList extends ListView {
    /**
     * Final, so the list given to the adapter in init is the same instance that refresh clears and
     * refills.
     */
    private final List<LocalConversationBean> conversations = new ArrayList<>();
    private ConversationAdapter adapter;

    public EaseConversationList(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EaseConversationList(Context context) {
        super(context);
    }

    public void init() {
        adapter = new ConversationAdapter(getContext(), R.layout.ease_row_chat_history, conversations);
        setAdapter(adapter);
    }

    /** 换成新的会话列表 */
    public void refresh(List<LocalConversationBean> list) {
        conversations.clear();
        if (list != null) {
            conversations.addAll(list);
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Returns null until init has run; after that the adapter answers for the position.
     */
    public LocalConversationBean getItem(int position) {
        return adapter == null ? null : adapter.getItem(position);
    }
}
