/*
 * Base row for the chat message list. The constructor stores the message, position and adapter,
 * takes the Activity and LayoutInflater from the context, and then lets the subclass inflate its
 * layout and look up its own views. setup rebinds the row to a message and its listeners, then
 * runs bindAvatarAndTime, the subclass's renderContent and setListeners, in that order. Clicks go
 * first to the list-level MessageActionListener and then to the ItemActionListener. The bubble
 * URL, public-avatar and VIP-background setters only store values, so they must be called before
 * setup for the binding to see them.
 */
package com.norviza.clubprogram.easemob.widget.chatrow;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.honey.online.R;
import com.daltelix.chat.AdapterMessage;
import com.daltelix.easeui.model.styles.EaseMessageListItemStyle;
import com.daltelix.exceptions.AdapterException;
import com.daltelix.util.AdapterDateUtils;
import com.norviza.clubprogram.application.MyApplication;
import com.norviza.clubprogram.easemob.domain.EaseGift;
import com.norviza.clubprogram.easemob.domain.EaseUser;
import com.norviza.clubprogram.easemob.widget.EaseChatMessageList;
import com.norviza.clubprogram.entiy.MessageBean;
import com.norviza.clubprogram.entiy.club.MemberData;
import com.norviza.clubprogram.entiy.login.UserInfo;
import com.norviza.clubprogram.widget.AvatarFrameView;

import app.chat.ConversationCache;

import app.util.DateFormatUtils;
import app.util.TextLengthUtils;

import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Subclasses supply inflateLayout, findViews and renderContent. Every shared view may be absent
 * from a subclass layout, which is why later code null-checks each one.
 */
public abstract class EaseChatRow extends LinearLayout {
    protected Context context;
    protected BaseAdapter adapter;
    protected Activity activity;
    protected LayoutInflater inflater;

    protected AdapterMessage message;
    protected int position;
    protected boolean showAvatar = true;

    protected TextView timestampView;
    protected AvatarFrameView avatarView;
    protected TextView ackView;
    protected TextView deliveredView;
    protected TextView giftView;

    private ItemActionListener itemActionListener;
    ImageView statusView;
    protected EaseMessageListItemStyle itemStyle;
    protected View bubbleView;
    protected List<MemberData> members;
    protected EaseChatMessageList.MessageActionListener chatListener;

    /**
     * 自己的头像
     */
    protected String myPubAvatar;

    /**
     * 是否显示vip聊天背景
     */
    protected boolean showVipChatBg;

    /**
     * 聊天气泡
     */
    protected String bubbleUrl;

    public EaseChatRow(Context context, AdapterMessage message, int position, BaseAdapter adapter, List<MemberData> members) {
        super(context);
        this.context = context;
        this.message = message;
        this.position = position;
        this.adapter = adapter;
        this.members = members;
        // The cast requires an Activity context; any other Context throws ClassCastException while
        // the row is being built.
        activity = (Activity) context;
        inflater = LayoutInflater.from(context);
        // initViews runs before the subclass constructor body. The subclass hooks it calls can
        // therefore rely only on fields assigned above, such as message and inflater.
        initViews();
    }

    private void initViews() {
        // Inflation must come first, because findViewById only searches the children that
        // inflateLayout adds to this row. An id missing from the layout leaves its field null.
        inflateLayout();
        timestampView = (TextView) findViewById(R.id.timestamp);
        avatarView = (AvatarFrameView) findViewById(R.id.iv_userhead);
        bubbleView = findViewById(R.id.bubble);
        ackView = (TextView) findViewById(R.id.tv_ack);
        deliveredView = (TextView) findViewById(R.id.tv_delivered);
        statusView = (ImageView) findViewById(R.id.self_msg_status);
        findViews();
    }

    /**
     * find views
     */
    protected abstract void findViews();

    public void setBubbleUrl(String url) {
        this.bubbleUrl = url;
    }

    public void setMyPubAvatar(String myPubAvatar) {
        this.myPubAvatar = myPubAvatar;
    }

    public void setShowVipChatBG(boolean showVipChatBG) {
        this.showVipChatBg = showVipChatBG;
    }

    /**
     * 更改组件内容
     */
    protected abstract void renderContent();

    /**
     * setup view
     */
    public void setup(AdapterMessage message, int position, EaseChatMessageList.MessageActionListener chatListener, ItemActionListener itemActionListener, EaseMessageListItemStyle itemStyle) {
        // The layout chosen at construction stays as it is; only the bound data and listeners are
        // replaced here.
        this.message = message;
        this.position = position;
        this.chatListener = chatListener;
        this.itemActionListener = itemActionListener;
        this.itemStyle = itemStyle;
        // The listeners read message and the listener fields when a click happens, not when they
        // are attached, so a rebind is enough for later clicks to act on the new message.
        bindAvatarAndTime();
        renderContent();
        setListeners();
    }

    private void setListeners() {
        if (bubbleView != null) {
            bubbleView.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    // A true result from onBubbleClick consumes the click, and itemActionListener
                    // is then not told.
                    if (chatListener != null && chatListener.onBubbleClick(message))
                        return;
                    if (itemActionListener != null)
                        itemActionListener.onMessageClick(message);
                }
            });

            bubbleView.setOnLongClickListener(new OnLongClickListener() {

                @Override
                public boolean onLongClick(View v) {
                    if (chatListener != null) {
                        chatListener.onBubbleLongClick(message);
                    }
                    // Returning true consumes the long press, so no ordinary click follows it.
                    return true;
                }
            });
        }

        if (statusView != null) {
            statusView.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Status 1 shows a toast saying the content may break the rules and should be
                    // edited. Status 2 shows a toast saying sending failed and should be retried.
                    // Any other status does nothing.
                    int status = message.getStatus();
                    if (status == 1) {
                        Toast.makeText(context, "您的内容涉嫌违规，请重新编辑", Toast.LENGTH_SHORT).show();
                    } else if (status == 2) {
                        Toast.makeText(context, "内容发送失败，请重新发送", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }

        if (avatarView != null) {
            avatarView.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Only avatars on received messages react. The sender id from getFrom is
                    // passed on unchanged.
                    if (chatListener != null && message.direct() != AdapterMessage.Direct.SEND) {
                        String userName = message.getFrom();
                        chatListener.onAvatarClick(userName);
                    }
                }
            });

            avatarView.setOnLongClickListener(new OnLongClickListener() {

                @Override
                public boolean onLongClick(View v) {
                    // Returning false leaves the long press unconsumed.
                    return false;
                }
            });
        }
        if (giftView != null) {
            giftView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (chatListener != null) {
                        JSONObject json = null;
                        EaseGift easeGift = null;
                        try {
                            // When the attribute is missing, the empty default makes JSONObject
                            // throw JSONException. easeGift then stays null and the click is
                            // ignored.
                            json = new JSONObject(message.getStringAttribute("message_content", ""));
                            easeGift = new Gson().fromJson(json.toString(), EaseGift.class);
                        } catch (JSONException e) {
                        }
                        if (easeGift == null) {
                            return;
                        }
                        chatListener.onGiftClick(easeGift);
                    }
                }
            });
        }
    }

    protected abstract void inflateLayout();

    @Override
    protected void onDetachedFromWindow() {
        itemActionListener.onDetachedFromWindow();
        super.onDetachedFromWindow();
    }

    /**
     * set property according message and postion
     */
    private void bindAvatarAndTime() {
        TextView timestamp = (TextView) findViewById(R.id.timestamp);
        if (timestamp != null) {
            // The first row always shows its time, and this also avoids looking up position -1.
            if (position == 0) {
                timestamp.setText(DateFormatUtils.formatDate(new Date(message.getMsgTime())));
                timestamp.setVisibility(View.VISIBLE);
            } else {
                AdapterMessage prevMessage = (AdapterMessage) adapter.getItem(position - 1);
                // When the previous message is close enough in time, the stamp is hidden so a run
                // of messages shares one header. A null previous item shows the time.
                if (prevMessage != null && AdapterDateUtils.isCloseEnough(message.getMsgTime(), prevMessage.getMsgTime())) {
                    timestamp.setVisibility(View.GONE);
                } else {
                    timestamp.setText(DateFormatUtils.formatDate(new Date(message.getMsgTime())));
                    timestamp.setVisibility(View.VISIBLE);
                }
            }
        }
        if (avatarView != null) {
            if (message.direct() == AdapterMessage.Direct.SEND) {
                UserInfo userInfo = MyApplication.getInstance().getUserInfo();
                // If no public avatar is set, the profile avatar is drawn with its frame.
                // Otherwise the public avatar is drawn with no frame, keeping the profile's sex
                // and VIP values.
                if (TextLengthUtils.isBlankText(myPubAvatar)) {
                    avatarView.setAvatar(userInfo.getAvatar(), userInfo.getAvatarFrame(), userInfo.getSex(), userInfo.getVip());
                } else {
                    avatarView.setAvatar(myPubAvatar, null, userInfo.getSex(), userInfo.getVip());
                }
            } else {
                if (showAvatar) {
                    // If the lookup throws, "text" is kept, so any received message without a type
                    // takes the normal avatar path.
                    String messageType = "text";
                    try {
                        messageType = message.getStringAttribute("message_type");
                    } catch (AdapterException e) {
                        e.printStackTrace();
                    }
                    // For notice messages, the avatar view is not touched at all.
                    if (!messageType.equals("notice_message")) {
                        // The member cache is keyed by the sender id without its prefix; for
                        // example "co.user.42" is looked up as "42". The ConversationCache is used
                        // here, not the members list passed to the constructor.
                        MemberData memberData = ConversationCache.getInstance().getMembers().get(message.getFrom().replace("co.user.", ""));
                        if (memberData != null) {
                            avatarView.setAvatar(memberData.getAvatar(), memberData.getAvatarFrame(), memberData.getSex(), memberData.getVip());
                        } else {
                            // For this type, the sender details are nested: the "content"
                            // attribute is JSON for a MessageBean, and its message_userinfo is
                            // JSON for an EaseUser. The default group avatar is used only when the
                            // attribute lookup throws. A null parse result leaves the avatar as it
                            // was.
                            if (messageType.equals("ETM_SendPm")) {
                                try {
                                    String from = message.getStringAttribute("content");
                                    MessageBean messageBean = new Gson().fromJson(from, MessageBean.class);
                                    EaseUser easeUser = messageBean == null ? null : new Gson().fromJson(messageBean.getMessage_userinfo(), EaseUser.class);
                                    if (easeUser != null) {
                                        avatarView.setAvatar(easeUser.getAvatar(), null, 1, 0);
                                    }
                                } catch (AdapterException e) {
                                    e.printStackTrace();
                                    avatarView.setDefaultAvatar(R.mipmap.club_icon_club_group_noatavar, null, 1, 0);
                                }

                            } else {
                                try {
                                    // For other types, the user JSON sits directly in the
                                    // "message_userinfo" attribute, and the same fallback applies.
                                    String from = message.getStringAttribute("message_userinfo");
                                    EaseUser easeUser = new Gson().fromJson(from, EaseUser.class);
                                    if (easeUser != null) {
                                        avatarView.setAvatar(easeUser.getAvatar(), null, 1, 0);
                                    }
                                } catch (AdapterException e) {
                                    e.printStackTrace();
                                    avatarView.setDefaultAvatar(R.mipmap.club_icon_club_group_noatavar, null, 1, 0);
                                }
                            }
                        }

                    }
                } else {
                    // When avatars are switched off, received rows show the launcher icon instead.
                    avatarView.setDefaultAvatar(R.mipmap.icon_launcher, null, 1, 0);
                }
            }
        }
    }

    public void setCanShowAvatar(boolean show) {
    }

    /**
     * Row-level callbacks passed in through setup. onDetachedFromWindow is called, without a null
     * check, whenever the row leaves the window.
     */
    public interface ItemActionListener {
        void onMessageClick(AdapterMessage message);
        void onDetachedFromWindow();
    }
}
