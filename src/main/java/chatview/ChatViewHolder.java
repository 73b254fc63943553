/*
 * Wraps the root view of one custom chat message row.
 */
package chatview;

import android.view.View;

/**
 * 自定义消息行的视图
 */
public class ChatViewHolder {
    public final View itemView;

    public ChatViewHolder(View itemView) {
        this.itemView = itemView;
    }
}
