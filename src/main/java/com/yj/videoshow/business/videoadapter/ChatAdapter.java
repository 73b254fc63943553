/*
 * Binds chat messages of three item types (1 user chat, 2 gift, 3 system) into list rows, each row
 * built as one rich-text markup string that RichTextImageView renders with inline images and
 * colors. Chat and gift rows share a prefix made of an optional anchor badge, a ranking badge, a
 * gender-specific level badge and the sender's name. The name becomes the anonymous placeholder
 * for other users' anonymous messages unless the session may view anonymous senders. User text
 * passes through escapeMarkup before it is spliced into markup, and taps on a rendered name go to
 * the listener given to setOnUsernameClickListener.
 */
package com.yj.videoshow.business.videoadapter;

import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yj.videoshow.R;
import com.yj.videoshow.utils.RichTextImageView;

import java.util.List;

import app.common.CommonUtils;

import session.UserSession;

import chat.ChatMessage;

public class ChatAdapter extends BaseMultiItemQuickAdapter<ChatMessage, BaseViewHolder> {

    /**
     * Same list instance handed to the base adapter; getItemCount reads its size, so changes made
     * through either reference change the row count reported here.
     */
    private List<ChatMessage> messages;

    public interface OnUsernameClickListener {
        void onUsernameClick(ChatMessage message, int position);
    }
    private OnUsernameClickListener usernameClickListener;

    public ChatAdapter(List<ChatMessage> messages) {
        super(messages);
        this.messages = messages;

        // 添加不同类型的布局
        addItemType(1, R.layout.video_item_live_chat_message);
        addItemType(2, R.layout.video_item_live_chat_gift_message);
        addItemType(3, R.layout.video_item_live_chat_system_message);
    }

    @Override
    public int getItemCount() {
        // Returns exactly the message count, so the row count follows the shared list directly.
        return messages.size();
    }

    @Override
    protected void convert(BaseViewHolder holder, ChatMessage message) {
        RichTextImageView textView;

        // Computed for every type but used only by chat and gift rows; sender role 1 gets the
        // anchor badge in front of the other badges.
        String anchorTag = "";
        if (message.getUserRole() == 1) {
            anchorTag = "[img=res:mipmap/video_tag_anchor] ";
        }

        // Text width is capped at 80% of the screen minus a per-type inset, e.g. on a 1080 px
        // screen a chat row gets 864 px minus dpToPx(30).
        int screenWidth = mContext.getResources().getDisplayMetrics().widthPixels;

        switch (message.getItemType()) {
            case 1: // 聊天消息
                String username = "匿名用户";
                String rankTag = "";

                textView = holder.getView(R.id.rtiv_live_chat_message);

                holder.addOnClickListener(R.id.video_iv_live_chat_avatar);

                textView.setRichTextMaxWidth((int) (screenWidth * 0.8F) - CommonUtils.dpToPx(30));
                // 找到头像并隐藏
                holder.getView(R.id.video_iv_live_chat_avatar).setVisibility(View.GONE);
                
                // 设置左边距为0，因为不用空出头像位置
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) textView.getLayoutParams();
                // Reset on every bind because holders are recycled; the cast requires the text
                // view's parent to supply MarginLayoutParams.
                layoutParams.leftMargin = 0;
                textView.setLayoutParams(layoutParams);
                
                // Any nonzero ranking picks a resource named after the number, e.g. ranking 2
                // gives video_tag_rank_2, so a mipmap must exist for each ranking that can arrive.
                if (message.getRanking() != 0 ) {
                    rankTag = "[img=res:mipmap/video_tag_rank_"+ message.getRanking() +"] ";
                }
                String levelTag = "";
                // Chat rows give no level badge to anchors (role 1); gift rows do. Gender 1 picks
                // the male set, any other value the female set, e.g. level 5 with gender 2 gives
                // video_level_female_5.
                if (message.getUserRole() != 1 && message.getLevel() > 0) {
                    if (message.getGender() == 1) {
                        levelTag = "[img=res:mipmap/video_level_male_" + message.getLevel() + "] ";
                    } else {
                        levelTag = "[img=res:mipmap/video_level_female_" + message.getLevel() + "] ";
                    }
                }

                // 处理匿名用户名显示，保持用户名不变
                username = message.getNickname();
                // Masking needs all of: the viewer lacks anonymous-view rights, the sender has
                // role 0, the message is flagged anonymous and the sender is someone else; the
                // current user always sees their own name.
                if (!UserSession.getInstance().canViewAnonymous() && message.getUserRole() == 0 && message.getIsAnonymous() == 1) { // 普通用户发的匿名消息
                    // 如果不是自己的消息，使用匿名用户
                    if (message.getUserId() != UserSession.getInstance().getUserId()) {
                        username = "匿名用户";
                    }
                }

                // Escaping runs after masking, and the escaped name is also the second argument to
                // setRichText, so the text passed there matches what appears in the markup.
                username = escapeMarkup(username);
                // getMessageType must not be null here; a "user_join" message shows the name with
                // no colon and ignores the content.
                if (message.getMessageType().equals("user_join")) {
                    textView.setRichText(anchorTag + rankTag + levelTag + "[color=#C5EAFF]" + username + "[/color]" + " 来了", username);
                } else {
                    textView.setRichText(anchorTag + rankTag + levelTag + "[color=#C5EAFF]" + username + ":[/color] " + escapeMarkup(message.getContent()), username);
                }

                // 设置点击事件
                textView.setOnUsernameClickListener(new RichTextImageView.UsernameClickListener() {
                    @Override
                    public void onUsernameClick(String username) {
                        if (username == "匿名用户") {
                            return;
                        }
                        // The outer listener is optional; with none set, taps are ignored.
                        if (usernameClickListener != null) {
                            usernameClickListener.onUsernameClick(message, holder.getAdapterPosition());
                        }
                    }
                });
                break;

            case 2: // 礼物消息
                String username2 = "匿名用户";
                String rankTag2 = "";

                textView = holder.getView(R.id.rtiv_live_chat_message);

                holder.addOnClickListener(R.id.video_iv_live_chat_avatar);

                // Gift rows use a 34 dp inset instead of 30 dp.
                textView.setRichTextMaxWidth((int) (screenWidth * 0.8F) - CommonUtils.dpToPx(34));
                // 找到头像并隐藏
                holder.getView(R.id.video_iv_live_chat_avatar).setVisibility(View.GONE);
                
                // 设置左边距为0，因为不用空出头像位置
                ViewGroup.MarginLayoutParams layoutParams2 = (ViewGroup.MarginLayoutParams) textView.getLayoutParams();
                layoutParams2.leftMargin = 0;
                textView.setLayoutParams(layoutParams2);

                if (message.getRanking() != 0 ) {
                    rankTag2 = "[img=res:mipmap/video_tag_rank_"+ message.getRanking() +"] ";
                }
                String levelTag2 = "";
                // Unlike chat rows, anchors also get a level badge here.
                if (message.getLevel() > 0) {
                    if (message.getGender() == 1) {
                        levelTag2 = "[img=res:mipmap/video_level_male_" + message.getLevel() + "] ";
                    } else {
                        levelTag2 = "[img=res:mipmap/video_level_female_" + message.getLevel() + "] ";
                    }
                }

                // The icon value goes into the img tag unescaped, so it must not contain "]".
                String giftImgSrc = "[img=" + message.getGiftIcon() + "] ";

                // 处理匿名用户名显示，保持用户名不变
                username2 = message.getNickname();
                if (!UserSession.getInstance().canViewAnonymous() && message.getUserRole() == 0 && message.getIsAnonymous() == 1) { // 普通用户发的匿名礼物消息
                    // 如果不是自己的消息，使用匿名用户
                    if (message.getUserId() != UserSession.getInstance().getUserId()) {
                        username2 = "匿名用户";
                    }
                }

                username2 = escapeMarkup(username2);
                // E.g. no rank, level 0, name "Ann", count 3 gives the colored name, the yellow
                // gift phrase, the icon tag and a yellow "x3".
                textView.setRichText(anchorTag + rankTag2 + levelTag2 + "[color=#C5EAFF]" + username2 + "[/color]" + " [color=#FFEA4D]送出了礼物[/color] " + giftImgSrc + "[color=#FFEA4D]x" + message.getGiftCount() + "[/color]", username2);

                // 设置点击事件
                textView.setOnUsernameClickListener(new RichTextImageView.UsernameClickListener() {
                    @Override
                    public void onUsernameClick(String username) {
                        if (username == "匿名用户") {
                            return;
                        }
                        if (usernameClickListener != null) {
                            usernameClickListener.onUsernameClick(message, holder.getAdapterPosition());
                        }
                    }
                });
                break;

            case 3: // 系统消息

                // System rows use their own view, with no avatar, name or click listener, and the
                // content is not escaped, so markup in system text is rendered.
                textView= holder.getView(R.id.tv_live_chat_system_message);
                textView.setRichTextMaxWidth((int) (screenWidth * 0.8F) - CommonUtils.dpToPx(12));
                // "warning_text" is yellow, "text" is white and every other type is light blue.
                if (message.getMessageType().equals("warning_text")) {
                    textView.setRichText("[color=#FFEA4D]" + message.getContent() + "[/color]", "");
                } else if (message.getMessageType().equals("text")) {
                    textView.setRichText("[color=#FFFFFF]" + message.getContent() + "[/color]", "");
                } else {
                    textView.setRichText("[color=#C5EAFF]" + message.getContent() + "[/color]", "");
                }
                break;
        }
    }

    /**
     * Only one listener is kept; passing null stops forwarding.
     */
    public void setOnUsernameClickListener(OnUsernameClickListener listener) {
        this.usernameClickListener = listener;
    }

    /**
     * Neutralises the rich text's own tags ([color=..], [/color], [img=..]) in user text, so they
     * are shown as text and not parsed; emoji codes such as [微笑] stay. Text without '[' is
     * returned as is.
     */
    public static String escapeMarkup(String s) {
        // Null and text without '[' come back as the same instance, so most names skip the regex.
        if (s == null || s.indexOf('[') < 0) {
            return s;
        }
        // The lookahead matches only a '[' directly followed by "color", "/color" or "img=" and
        // swaps it for a fullwidth bracket, e.g. "[img=x]" becomes "［img=x]"; "[colorful]" is also
        // changed because only the prefix is tested.
        return s.replaceAll("\\[(?=/?color|img=)", "［");
    }
}
