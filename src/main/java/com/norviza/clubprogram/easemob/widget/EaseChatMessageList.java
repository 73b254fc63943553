/*
 * Shows a chat in a ListView inside a SwipeRefreshLayout, both built in code and reachable by
 * getter and by the ids set here. The screen hands over its message list with setMsgList, keeps
 * editing that list, then calls a refresh method. Each refresh posts notifyDataSetChanged, and
 * some also move the selection. Rows come from the ChatRowProvider when it returns a holder,
 * otherwise from the built-in text or voice row, which gets the avatar, bubble and VIP settings
 * stored here. Tapping a voice row plays or stops it through VoicePlayer.
 */
package com.norviza.clubprogram.easemob.widget;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.daltelix.chat.AdapterMessage;
import com.daltelix.easeui.model.styles.EaseMessageListItemStyle;
import com.norviza.clubprogram.easemob.domain.EaseGift;
import com.norviza.clubprogram.easemob.widget.chatrow.EaseChatRow;
import com.norviza.clubprogram.easemob.widget.chatrow.EaseChatRowText;
import com.norviza.clubprogram.easemob.widget.chatrow.EaseChatRowVoice;
import com.norviza.clubprogram.entiy.club.MemberData;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import chatrow.ChatRowProvider;
import chatview.ChatViewHolder;
import voice.VoicePlayer;

/**
 * 聊天消息列表：下拉加载更早的消息，每条消息一行（文字类和语音两种行）。
 * 列表数据由页面持有，改动后调用 refresh 系列方法。
 */
public class EaseChatMessageList extends RelativeLayout {
    /**
     * Built-in row types. ListView only gives a recycled view back to a position of the same type,
     * so a text row is never reused for a voice message.
     */
    private static final int TYPE_TEXT_RECEIVED = 0;
    private static final int TYPE_TEXT_SENT = 1;
    private static final int TYPE_VOICE_RECEIVED = 2;
    private static final int TYPE_VOICE_SENT = 3;

    private final SwipeRefreshLayout swipeRefreshLayout;
    private final ListView listView;
    private final MessageAdapter adapter = new MessageAdapter();
    private final EaseMessageListItemStyle itemStyle = new EaseMessageListItemStyle();

    /**
     * Held by reference, not copied, so the screen's later edits show after a refresh.
     */
    private List<AdapterMessage> messages = new ArrayList<>();
    private String toChatUsername;
    private ChatRowProvider chatRowProvider;
    /**
     * members reaches a row only when the row is created. myPubAvatar, bubbleUrl and showVipChatBg
     * are pushed to every row on each getView.
     */
    private List<MemberData> members;
    private String myPubAvatar;
    private String bubbleUrl;
    private boolean showVipChatBg;
    private MessageActionListener itemClickListener;

    public EaseChatMessageList(Context context, AttributeSet attrs) {
        super(context, attrs);
        swipeRefreshLayout = new SwipeRefreshLayout(context);
        // The ids let the screen find both views by id. Transcript mode NORMAL scrolls to newly
        // added bottom items only when the last item was already in view.
        swipeRefreshLayout.setId(com.honey.online.R.id.chat_swipe_layout);
        listView = new ListView(context);
        listView.setId(com.honey.online.R.id.list);
        listView.setDivider(null);
        listView.setTranscriptMode(ListView.TRANSCRIPT_MODE_NORMAL);
        swipeRefreshLayout.addView(listView, new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(swipeRefreshLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        listView.setAdapter(adapter);
    }

    public EaseChatMessageList(Context context) {
        this(context, null);
    }

    /** 与谁聊天、自定义行，以及显示头像用的成员 */
    public void init(String toChatUsername, ChatRowProvider chatRowProvider, List<MemberData> members) {
        this.toChatUsername = toChatUsername;
        this.chatRowProvider = chatRowProvider;
        this.members = members;
        // Redraws at once, unlike refresh, which posts the redraw.
        adapter.notifyDataSetChanged();
    }

    /** 同 init，另给自己在这里显示的头像 */
    public void setUserInfo(String toChatUsername, ChatRowProvider chatRowProvider, List<MemberData> members, String myPubAvatar) {
        // The avatar is set before init, so the redraw that init triggers already uses it.
        this.myPubAvatar = myPubAvatar;
        init(toChatUsername, chatRowProvider, members);
    }

    public String getToChatUsername() {
        return toChatUsername;
    }

    /** 列表显示的数据，页面之后直接改这个 list */
    public void setMsgList(List<AdapterMessage> messages) {
        // null is allowed; the adapter then reports zero rows.
        this.messages = messages;
        adapter.notifyDataSetChanged();
    }

    public void setItemClickListener(MessageActionListener listener) {
        this.itemClickListener = listener;
    }

    /** 对方气泡的背景图 */
    public void setChatBubbleBackground(String bubbleUrl) {
        this.bubbleUrl = bubbleUrl;
        refresh();
    }

    public void setVipChatBG(boolean showVipChatBg) {
        this.showVipChatBg = showVipChatBg;
        refresh();
    }

    public ListView getListView() {
        return listView;
    }

    public SwipeRefreshLayout getSwipeRefreshLayout() {
        return swipeRefreshLayout;
    }

    public void refresh() {
        // Posting runs the redraw on the UI thread after the current work, so a call from another
        // thread still redraws on the UI thread.
        post(new Runnable() {
            @Override
            public void run() {
                adapter.notifyDataSetChanged();
            }
        });
    }

    /** 刷新并滚到最后一条 */
    public void refreshSelectLast() {
        post(new Runnable() {
            @Override
            public void run() {
                adapter.notifyDataSetChanged();
                // Guards an empty list, where count - 1 would be -1.
                if (adapter.getCount() > 0) {
                    listView.setSelection(adapter.getCount() - 1);
                }
            }
        });
    }

    public void refreshToBottom() {
        refreshSelectLast();
    }

    /** 刷新并停在第 position 条 */
    public void refreshSeekTo(final int position) {
        post(new Runnable() {
            @Override
            public void run() {
                adapter.notifyDataSetChanged();
                // A position past the end only redraws and doesn't move the list.
                if (position < adapter.getCount()) {
                    listView.setSelection(position);
                }
            }
        });
    }

    /** 在前面插入 count 条更早的消息后，停在原来最上面那条 */
    public void keepPositionAfterPrepend(int count) {
        // Example: after 20 older messages are inserted at the front, the row that was at 0 is now
        // at 20, so the list stops there. A negative count becomes 0, the top.
        refreshSeekTo(Math.max(count, 0));
    }

    /** 页面关闭时停止语音 */
    public void release() {
        VoicePlayer.obtain(getContext()).stop();
    }

    public AdapterMessage getItem(int position) {
        return adapter.getItem(position);
    }

    private void playVoice(final AdapterMessage message, final EaseChatRowVoice row) {
        VoicePlayer player = VoicePlayer.obtain(getContext());
        // Tapping the voice now playing stops it instead of restarting; tapping any other voice
        // goes on to play that one.
        if (player.isPlaying() && message.getMsgId().equals(player.getPlayingMsgId())) {
            player.stop();
            return;
        }
        String url = null;
        try {
            // The url is read from JSON text stored in the message_content attribute. If that text
            // isn't a JSON object with a url, the JSONException path returns before the animation
            // starts, so nothing plays.
            url = new JSONObject(message.getStringAttribute("message_content", "")).getString("url");
        } catch (JSONException e) {
            return;
        }
        // The animation starts before play and is stopped by the completion listener when playback
        // ends.
        row.startVoiceAnimation();
        player.play(message.getMsgId(), url, new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                row.stopVoiceAnimation();
            }
        });
    }

    private class MessageAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            // A null list counts as empty.
            return messages == null ? 0 : messages.size();
        }

        @Override
        public AdapterMessage getItem(int position) {
            // Out-of-range positions and a null list give null instead of throwing.
            return messages != null && position >= 0 && position < messages.size() ? messages.get(position) : null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getViewTypeCount() {
            // Four built-in types plus the provider's. For example, a provider reporting 3 gives
            // 7. The count must cover every value getItemViewType returns.
            int custom = chatRowProvider == null ? 0 : chatRowProvider.getViewTypeCount();
            return 4 + custom;
        }

        @Override
        public int getItemViewType(int position) {
            AdapterMessage message = getItem(position);
            // Only direction and whether the message is voice pick the type; every non-voice
            // message uses a text row type.
            boolean sent = message.direct() == AdapterMessage.Direct.SEND;
            if (message.getType() == AdapterMessage.Type.VOICE) {
                return sent ? TYPE_VOICE_SENT : TYPE_VOICE_RECEIVED;
            }
            return sent ? TYPE_TEXT_SENT : TYPE_TEXT_RECEIVED;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final AdapterMessage message = getItem(position);
            // The provider is asked first for every position. A non-null holder's view is used as
            // it is, and the built-in rows handle only the rest.
            if (chatRowProvider != null) {
                ChatViewHolder holder = chatRowProvider.getChatViewHolder(message, position, this);
                if (holder != null) {
                    return holder.itemView;
                }
            }
            EaseChatRow row;
            // A recycled EaseChatRow is already the right kind, because view types keep text and
            // voice apart; setup below binds it to this message.
            if (convertView instanceof EaseChatRow) {
                row = (EaseChatRow) convertView;
            } else if (message.getType() == AdapterMessage.Type.VOICE) {
                row = new EaseChatRowVoice(getContext(), message, position, this, members);
            } else {
                row = new EaseChatRowText(getContext(), message, position, this, members);
            }
            final EaseChatRow finalRow = row;
            // These setters run on every bind, so changes from setChatBubbleBackground or
            // setVipChatBG reach rows already on screen after the posted refresh.
            row.setMyPubAvatar(myPubAvatar);
            row.setBubbleUrl(bubbleUrl);
            row.setShowVipChatBG(showVipChatBg);
            // The screen's listener is passed through to the row. The inner listener here reacts
            // only to voice taps, which it turns into playVoice on this same row.
            row.setup(message, position, itemClickListener, new EaseChatRow.ItemActionListener() {
                @Override
                public void onMessageClick(AdapterMessage clicked) {
                    if (clicked.getType() == AdapterMessage.Type.VOICE && finalRow instanceof EaseChatRowVoice) {
                        playVoice(clicked, (EaseChatRowVoice) finalRow);
                    }
                }

                @Override
                public void onDetachedFromWindow() {
                }
            }, itemStyle);
            return row;
        }
    }

    /**
     * 消息行的点击。两组名字是同一件事：onBubbleClick / onMessageClick（返回是否已处理），
     * onBubbleLongClick / onMessageSelected（长按），onGiftClick / onGiftLightUp（点礼物）。
     */
    public interface MessageActionListener {
        /**
         * Each first name of a pair calls the second by default, and the second's default does
         * nothing or returns false. So an implementation only needs to override one name of each
         * pair.
         */
        default boolean onBubbleClick(AdapterMessage message) {
            return onMessageClick(message);
        }

        default boolean onMessageClick(AdapterMessage message) {
            return false;
        }

        default void onBubbleLongClick(AdapterMessage message) {
            onMessageSelected(message);
        }

        default void onMessageSelected(AdapterMessage message) {
        }

        /**
         * The only abstract method, so a lambda can implement this interface.
         */
        void onAvatarClick(String username);

        default void onGiftClick(EaseGift gift) {
            onGiftLightUp(gift);
        }

        default void onGiftLightUp(EaseGift gift) {
        }
    }
}
