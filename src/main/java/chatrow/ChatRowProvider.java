/*
 * Lets a caller supply custom chat rows: the number of extra view types, and a holder for each
 * message.
 */
package chatrow;

import android.widget.BaseAdapter;

import com.daltelix.chat.AdapterMessage;

import chatview.ChatViewHolder;

/**
 * 自定义消息行：类型数量，以及某条消息的自定义行（返回 null 时用默认的行）
 */
public interface ChatRowProvider {
    int getViewTypeCount();

    ChatViewHolder getChatViewHolder(AdapterMessage message, int postion, BaseAdapter adapter);
}
