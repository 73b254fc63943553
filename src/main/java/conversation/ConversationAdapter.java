package conversation;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.honey.online.R;
import com.daltelix.easeui.utils.EaseSmileUtils;
import com.norviza.clubprogram.application.MyApplication;
import com.norviza.clubprogram.easemob.domain.EaseUser;
import com.norviza.clubprogram.entiy.LocalConversationBean;
import com.norviza.clubprogram.entiy.club.MemberData;
import com.norviza.clubprogram.entiy.my.ForwardPlatformBean;
import com.norviza.clubprogram.widget.AvatarFrameView;
import com.norviza.clubprogram.widget.GradientTextView;

import java.util.Date;
import java.util.List;

import app.chat.ConversationCache;
import app.util.ClubUtil;
import app.util.DateFormatUtils;
import app.util.ImageLoader;
import app.util.TextLengthUtils;

/**
 * Each row shows one conversation, and the row is chosen by conversationId. "order" and the
 * "forward<platformId>" ids are built-in conversations. All other ids are treated as user chats.
 */
public class ConversationAdapter extends ArrayAdapter<LocalConversationBean> {

    protected int primaryColor;
    protected int secondaryColor;
    protected int timeColor;
    protected int primarySize;
    protected int secondarySize;
    protected float timeSize;
    private List<LocalConversationBean> conversations;

    public ConversationAdapter(Context context, int resource, List<LocalConversationBean> objects) {
        super(context, resource, objects);
        conversations = objects;
    }


    @Override
    public LocalConversationBean getItem(int position) {
        // A position past the end yields null, not an exception.
        return position < conversations.size() ? conversations.get(position) : null;
    }

    public void setPrimaryColor(int primaryColor) {
        this.primaryColor = primaryColor;
    }

    public void setSecondaryColor(int secondaryColor) {
        this.secondaryColor = secondaryColor;
    }

    public void setTimeColor(int timeColor) {
        this.timeColor = timeColor;
    }

    public void setPrimarySize(int primarySize) {
        this.primarySize = primarySize;
    }

    public void setSecondarySize(int secondarySize) {
        this.secondarySize = secondarySize;
    }

    public void setTimeSize(float timeSize) {
        this.timeSize = timeSize;
    }

    @Override
    public int getCount() {
        return conversations.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.ease_row_chat_history, parent, false);
        }

        // A recycled row keeps its holder in the tag, so the views are looked up only once per
        // row.
        if (convertView.getTag() != null) {
            holder = (ViewHolder) convertView.getTag();
        }

        if (holder == null) {
            holder = new ViewHolder();
            holder.nameView = (GradientTextView) convertView.findViewById(R.id.name);
            holder.unreadCountView = (TextView) convertView.findViewById(R.id.unread_msg_number);
            holder.messageView = (TextView) convertView.findViewById(R.id.message);
            holder.timeView = (TextView) convertView.findViewById(R.id.time);
            holder.stateView = convertView.findViewById(R.id.msg_state);
            holder.itemLayout = (RelativeLayout) convertView.findViewById(R.id.list_itease_layout);
            holder.vipLayout = convertView.findViewById(R.id.layout_user_vip);
            holder.charmLayout = convertView.findViewById(R.id.layout_user_charm);
            holder.serviceIcon = convertView.findViewById(R.id.iv_ateen_service_icon);
            holder.clubBadge = convertView.findViewById(R.id.iv_club_badge);
            holder.friendLevelIcon = convertView.findViewById(R.id.img_friend_level);
            holder.avatarView = convertView.findViewById(R.id.view_avatar);
            convertView.setTag(holder);
        }

        LocalConversationBean conversation = getItem(position);
        String conversationId = conversation.getConversationId();

        // Rows are recycled, so every badge is hidden first and only the branches below turn one
        // back on. Without this a previous user's badge would remain.
        holder.vipLayout.setVisibility(View.GONE);
        holder.charmLayout.setVisibility(View.GONE);
        holder.serviceIcon.setVisibility(View.GONE);
        holder.clubBadge.setVisibility(View.GONE);
        holder.friendLevelIcon.setVisibility(View.GONE);

        // 动态更新头像，昵称
        ConversationCache conversationCache = ConversationCache.getInstance();
        // Strips the prefix to get the member cache key, e.g. "co.user.42" becomes "42".
        String userId = conversationId.replace("co.user.", "");
        final MemberData memberData = conversationCache.getMemberMap().get(userId);
        // 自定义会话，比如order，forward
        if ("order".equals(conversationId)) {
            holder.nameView.setText("召唤回复");
            holder.avatarView.showLocalAvatar(R.mipmap.icon_conversation_order_reply, null, 1, 0);
            holder.charmLayout.setVisibility(View.GONE);
            holder.vipLayout.setVisibility(View.GONE);
        } else if (conversationId.startsWith("forward")) {
            // "forward" is 7 characters, so "forward15" gives platform 15. A suffix that is not a
            // number throws NumberFormatException.
            long platformId = Long.parseLong(conversationId.substring(7));
            ForwardPlatformBean selectedPlatform = null;
            List<ForwardPlatformBean> list = MyApplication.getInstance().getForwardPlatforms();
            for (ForwardPlatformBean platformBean : list) {
                if (platformBean.getPlatformId() == platformId) {
                    selectedPlatform = platformBean;
                    break;
                }
            }
            // With no matching platform, the name and avatar are left as the recycled row had
            // them.
            if (selectedPlatform != null) {
                holder.nameView.setText(selectedPlatform.getPlatformName() + "平台消息");
                holder.avatarView.showAvatar(selectedPlatform.getLogoUrl(), null, 1, 0);
                holder.charmLayout.setVisibility(View.GONE);
                holder.vipLayout.setVisibility(View.GONE);
            }
        } else {
            if (memberData != null) {
                holder.avatarView.showAvatar(memberData.getAvatar(), memberData.getAvatarFrame(), memberData.getSex(), memberData.getVip());
                // 是否显示亲友图标
                if (memberData.getIntimacy() >= MyApplication.getInstance().getVersionData().getIntimacyConfig().getBecomeCloseFriendValue()) {
                    holder.friendLevelIcon.setVisibility(View.VISIBLE);
                    ImageLoader.loadResource(holder.friendLevelIcon, R.mipmap.icon_label_close_friend);
                } else if (memberData.getIntimacy() >= MyApplication.getInstance().getVersionData().getIntimacyConfig().getBecomeFriendValue()) {
                    holder.friendLevelIcon.setVisibility(View.VISIBLE);
                    ImageLoader.loadResource(holder.friendLevelIcon, R.mipmap.icon_label_good_friend);
                }

                if (memberData.getNicknameChangeColor() == 1) {
                    holder.nameView.startGradient();
                } else {
                    holder.nameView.stopGradient();
                }
                holder.nameView.setText(memberData.getNickname());
                // Sex 2 shows the charm badge; every other value shows the VIP badge instead. A
                // value of 0 hides the badge.
                if (memberData.getSex() == 2) {
                    holder.charmLayout.setVisibility(memberData.getCharmValue() == 0 ? View.GONE : View.VISIBLE);
                    holder.charmLayout.setBackgroundResource(ClubUtil.getCharmIcon(memberData.getCharmValue()));
                } else {
                    holder.vipLayout.setVisibility(memberData.getVip() == 0 ? View.GONE : View.VISIBLE);
                    holder.vipLayout.setBackgroundResource(ClubUtil.getVipBadgeIcon(memberData.getVip()));
                }
            } else if (!TextLengthUtils.isBlankText(conversation.getUserInfo())) {
                EaseUser easeUser = new Gson().fromJson(conversation.getUserInfo(), EaseUser.class);
                holder.nameView.setText(easeUser.getNickname());
                // Sex "1" shows the VIP badge; every other value shows the charm badge.
                if ("1".equals(easeUser.getSex())) {
                    holder.avatarView.showAvatar(easeUser.getAvatar(), null, 1, Integer.parseInt(easeUser.getVip()));
                    holder.vipLayout.setVisibility("0".equals(easeUser.getVip()) ? View.GONE : View.VISIBLE);
                    holder.vipLayout.setBackgroundResource(ClubUtil.getVipBadgeIcon(Integer.parseInt(easeUser.getVip())));
                } else {
                    holder.avatarView.showAvatar(easeUser.getAvatar(), null, 2, Integer.parseInt(easeUser.getVip()));
                    holder.charmLayout.setVisibility(Integer.parseInt(easeUser.getCharmLevel()) == 0 ? View.GONE : View.VISIBLE);
                    holder.charmLayout.setBackgroundResource(ClubUtil.getCharmIcon(Integer.parseInt(easeUser.getCharmLevel())));
                }
            } else {
                holder.avatarView.showLocalAvatar(R.mipmap.club_icon_club_group_noatavar, null, 1, 0);
                holder.nameView.setText("");
                holder.vipLayout.setVisibility(View.GONE);
                holder.charmLayout.setVisibility(View.GONE);
            }
        }

        // 未读消息，会话列表最新消息，最新消息时间
        if ("order".equals(conversationId)) {
            Integer unreadCount = conversation.getUnreadCount();
            if (unreadCount > 0) {
                holder.unreadCountView.setText(String.valueOf(unreadCount));
                holder.unreadCountView.setVisibility(View.VISIBLE);
            } else {
                holder.unreadCountView.setVisibility(View.INVISIBLE);
            }
            holder.messageView.setVisibility(View.VISIBLE);
            holder.messageView.setText(conversation.getMsgShow());
            holder.itemLayout.setBackgroundColor(Color.parseColor("#1B1D21"));
        } else if (conversationId.startsWith("forward")) {
            long platformId = Long.parseLong(conversationId.substring(7));
            ForwardPlatformBean selectedPlatform = null;
            List<ForwardPlatformBean> list = MyApplication.getInstance().getForwardPlatforms();
            for (ForwardPlatformBean platformBean : list) {
                if (platformBean.getPlatformId() == platformId) {
                    selectedPlatform = platformBean;
                    break;
                }
            }
            if (selectedPlatform != null) {
                Integer unreadCount = conversation.getUnreadCount();
                if (unreadCount > 0) {
                    holder.unreadCountView.setText(String.valueOf(unreadCount));
                    holder.unreadCountView.setVisibility(View.VISIBLE);
                } else {
                    holder.unreadCountView.setVisibility(View.INVISIBLE);
                }
                holder.timeView.setText(DateFormatUtils.formatTime(new Date(conversation.getLastUpdateTime())));
                holder.messageView.setVisibility(View.VISIBLE);
                holder.messageView.setText(conversation.getMsgShow());
                holder.itemLayout.setBackgroundColor(Color.parseColor("#1B1D21"));
            }
        } else {
            holder.messageView.setVisibility(View.VISIBLE);
            if (conversation.getUnreadCount() > 0) {
                holder.unreadCountView.setText(String.valueOf(conversation.getUnreadCount()));
                holder.unreadCountView.setVisibility(View.VISIBLE);
            } else {
                holder.unreadCountView.setVisibility(View.INVISIBLE);
            }

            holder.timeView.setText(DateFormatUtils.formatTime(new Date(conversation.getLastUpdateTime())));
            String latestMessage = conversation.getMsgShow();
            if (MyApplication.getInstance().getCurrentUser().getSex() == 2) {
                // The unreplied marker is prepended only when the current user's sex is 2.
                if (conversation.getIsGirlNoReply()) {
                    latestMessage = "[未回复]" + conversation.getMsgShow();
                }
            }
            Spannable span = EaseSmileUtils.getSmiledText(getContext(), latestMessage);
            // "[未回复]" is 5 characters, so span 0 to 5 colours it when it is the prefix added
            // above.
            if (latestMessage.contains("[未回复]")) {
                span.setSpan(new ForegroundColorSpan(Color.parseColor("#FF6680")), 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            if (latestMessage.contains("[实拍图片]")) {
                // "[实拍图片]" is 6 characters, so index to index + 6 colours its first occurrence.
                int index = latestMessage.indexOf("[实拍图片]");
                span.setSpan(new ForegroundColorSpan(Color.parseColor("#FABB74")), index, index + 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            holder.messageView.setText(span, TextView.BufferType.SPANNABLE);
            holder.stateView.setVisibility(View.GONE);
            // 置顶消息颜色值
            if (conversation.isTop()) {
                holder.itemLayout.setBackgroundColor(Color.parseColor("#0AFFFFFF"));
            } else {
                holder.itemLayout.setBackgroundColor(Color.parseColor("#1B1D21"));
            }
        }
        return convertView;

    }

    private static class ViewHolder {
        GradientTextView nameView;
        TextView unreadCountView;
        TextView messageView;
        TextView timeView;
        View stateView;
        RelativeLayout itemLayout;
        FrameLayout vipLayout;
        FrameLayout charmLayout;
        ImageView serviceIcon;
        ImageView clubBadge;
        ImageView friendLevelIcon;
        AvatarFrameView avatarView;
    }
}
