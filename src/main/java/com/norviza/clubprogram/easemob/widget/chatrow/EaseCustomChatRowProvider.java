package com.norviza.clubprogram.easemob.widget.chatrow;

import android.widget.BaseAdapter;

import com.hyphenate.chat.EMMessage;
import com.norviza.clubprogram.easemob.widget.presenter.EaseChatRowPresenter;

/**
 * Hook for custom message rows: how many extra row types there are, which type a message gets, and
 * the presenter that draws it.
 */
public interface EaseCustomChatRowProvider {

    /**
     * get the number of custom item types
     */
    int getCustomChatRowTypeCount();

    /**
     * get item type for custom row
     * @param message
     */
    int getCustomChatRowType(EMMessage message);

    /**
     * get custom chat row
     * @param message
     * @param position
     * @param adapter
     */
    EaseChatRowPresenter getCustomChatRow(EMMessage message, int position, BaseAdapter adapter);
}
