/*
 * Binds each joined club (ClubData) to one list row: its name, VIP level, owner avatar and up to
 * five member avatars. The avatar frame gets a golden border only when the logged-in user's id
 * equals the club's owner id. convert resets and fills the row, using setClubMemberAvatar to route
 * each member avatar to its fixed slot, and it hides the message-preview views.
 * setContentByMessageType builds a one-line preview from an EMMessage's type and string
 * attributes, prefixing the sender name from getMemberName; getImageGetter resolves inline images
 * for Html text from drawable resource ids.
 */
package com.norviza.clubprogram.view.club.adapter;

import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.daltelix.easeui.utils.EaseSmileUtils;
import com.hyphenate.exceptions.HyphenateException;
import com.norviza.clubprogram.R;
import com.norviza.clubprogram.application.MyApplication;
import com.norviza.clubprogram.easemob.domain.EaseBackData;
import com.norviza.clubprogram.entiy.club.ClubData;
import com.norviza.clubprogram.entiy.club.MemberData;
import app.util.ImageLoader;

import java.util.List;

/**
 * 加入的部落的adapter
 */

public class MyConversationAdapter extends BaseQuickAdapter<ClubData, BaseViewHolder> {

    /**
     * The row layout id goes to the base adapter, which keeps the data list and inflates one view
     * per visible row.
     */
    public MyConversationAdapter(List<ClubData> data) {
        super(R.layout.item_recycler_my_conversation_club, data);
    }

    /**
     * Called by the base adapter for each row it binds; holders are reused between rows, so every
     * view set here must be set on each call.
     */
    @Override
    protected void convert(BaseViewHolder helper, ClubData item) {
        helper.setText(R.id.name, item.getName());
        helper.setText(R.id.tv_user_rank, "VIP"+item.getVip());
        //判断是否是俱乐部群主
        if(MyApplication.getInstance().getUserData().getUserId().equals(item.getUserId())){
            // Ownership compares the current user's id with item.getUserId(), so only the club
            // creator's own rows show the golden frame; others get the borderless background.
            helper.setBackgroundRes(R.id.layout_club_avatar,R.drawable.golden_border_shape_bg);
        }else{
            helper.setBackgroundRes(R.id.layout_club_avatar,R.drawable.golden_no_border_shape_bg);
        }
        //群主头像
        ImageLoader.showImage((ImageView) helper.getView(R.id.im_owner_avatar), item.getAvatar());
        //成员头像
        helper.setImageDrawable(R.id.im_member_avatar_1, null);
        // All five member slots are emptied first because a reused holder would otherwise keep
        // avatars from the previous club in slots this club does not fill.
        helper.setImageDrawable(R.id.im_member_avatar_2, null);
        helper.setImageDrawable(R.id.im_member_avatar_3, null);
        helper.setImageDrawable(R.id.im_member_avatar_4, null);
        helper.setImageDrawable(R.id.im_member_avatar_5, null);
        // Index 0 is skipped, so member i goes to slot i. For example, a list of 4 fills slots 1
        // to 3 and leaves 4 and 5 empty. Indices above 5 match no case in setClubMemberAvatar and
        // draw nothing.
        for (int i = 1; i < item.getMemberList().size(); i++) {
            setClubMemberAvatar(helper, i, item.getMemberList().get(i).getAvatar());
        }
        // setGone removes the mention marker from layout, while the three setVisible(false) calls
        // hide the preview, status and unread views but keep their space.
        helper.setGone(R.id.mentioned, false);
        helper.setVisible(R.id.message, false);
        helper.setVisible(R.id.msg_state, false);
        helper.setVisible(R.id.unread_msg_number, false);
    }

    /**
     * 根据消息类型设置内容
     */
    private void setContentByMessageType(TextView textView, EMMessage message, List<MemberData> memberList) {
        String mUserId = message.getFrom();
        // mNickName holds the "message_content" attribute. Depending on the notice it is a member
        // name, a red-packet amount or text-message content.
        String mNickName = "";
        // The "co.user." prefix is stripped so the sender id matches member user ids; nickNameStr
        // becomes "name : " or "" when no member matches.
        String nickNameStr = getMemberName(memberList, mUserId.replace("co.user.", ""));

        if (message.getType() == EMMessage.Type.TXT) {
            EMTextMessageBody body = (EMTextMessageBody) message.getBody();
            // If reading "message_type" throws, messageType stays "text" and mNickName stays "",
            // so the message is shown as plain text.
            String messageType = "text";
            try {
                messageType = message.getStringAttribute("message_type");
                mNickName = message.getStringAttribute("message_content");
            } catch (Exception e) {
                e.printStackTrace();
            }
            // These branches match by substring and in this order, so any type containing "image"
            // is shown as a picture even if it also contains a later keyword.
            if (messageType.contains("image")) {
                //判断消息内容是属于哪种类型
                textView.setText(String.format("%s[图片]", nickNameStr));
            } else if (messageType.contains("video")) {
                //判断消息内容是属于哪种类型
                textView.setText(String.format("%s[视频]", nickNameStr));
            } else  if (messageType.contains("notice_message")) {//通知消息
                try {
                    // Each known notice_type sets fixed wording; an unknown type, or a failed
                    // attribute lookup, leaves the TextView's previous text in place.
                    String type = message.getStringAttribute("notice_type");
                    switch (type) {
                        case "change_club_task":
                            textView.setText("秘书修改了俱乐部任务");
                            break;
                        case "change_redpacket":
                            textView.setText(String.format("秘书修改每日红包为%s/人", mNickName));
                            break;
                        case "cancel_secret":
                            textView.setText(String.format("%s取消了秘书", mNickName));
                            break;
                        case "set_secret":
                            textView.setText(String.format("%s设为了秘书", mNickName));
                            break;
                        case "club_exit":
                            textView.setText(String.format("%s退出俱乐部", mNickName));
                            break;
                        case "club_join":
                            textView.setText(String.format("%s加入俱乐部", mNickName));
                            break;
                        case "redpacket_be_grab"://成员领取了红包
                            // A missing redpacketType counts as "1", the daily red packet; every
                            // other value is worded as a game red packet.
                            String redpacketType = "1";
                            try {
                                redpacketType = message.getStringAttribute("redpacketType");
                            } catch (HyphenateException e) {
                                e.printStackTrace();
                            }
                            // The label is concatenated into the pattern before formatting, so the
                            // only %s left is the member name.
                            textView.setText(String.format("%s领取了" + (("1".equals(redpacketType)) ? "每日红包" : "游戏红包"), mNickName));
                            break;
                        case "refund_redpacket"://红包超时退还
                            textView.setText(String.format("红包超时未领取，剩余%s钻已退回账户", mNickName));
                            break;
                    }
                } catch (HyphenateException e) {
                    e.printStackTrace();
                }
            } else if (messageType.contains("ETM_JoinClub")) {//成员加入俱乐部
                try {
                    // ETM_ messages carry a JSON "content" attribute that Gson maps onto
                    // EaseBackData to get the nickname or nicknames shown.
                    String content = message.getStringAttribute("content");
                    EaseBackData easeBackData = new Gson().fromJson(content, EaseBackData.class);
                    textView.setText(String.format("%s加入俱乐部", easeBackData.getNickname()));
                } catch (HyphenateException e) {
                    e.printStackTrace();
                }
            } else if (messageType.contains("ETM_SendPunishment")) {//发布了惩罚
                try {
                    String content = message.getStringAttribute("content");
                    EaseBackData easeBackData = new Gson().fromJson(content, EaseBackData.class);
                    textView.setText(String.format("%s 为手气最佳，请提交惩罚", easeBackData.getNicknames()));
                } catch (HyphenateException e) {
                    e.printStackTrace();
                }
            } else {
                // Unlike the substring tests above, this mapping needs an exact match; a type not
                // listed keeps -1, matches no case below, and leaves the text unchanged.
                int type = -1;
                switch (messageType){
                    case "text":
                        type = 0;
                        break;
                    case "finished_task":
                        type = 1;
                        break;
                    case "red_packet":
                        type = 2;
                        break;
                    case "party":
                        type = 3;
                        break;
                    case "ETM_SendDayRedPacket":
                        type = 4;
                        break;
                    case "ETM_SendDayTask":
                        type = 5;
                        break;
                }
                switch (type) {
                    case 0:
                        // Falls back to the body text when message_content is empty. For example,
                        // "Ann : " plus "hi" gives "Ann : hi", with emoji codes turned into spans
                        // by EaseSmileUtils.
                        mNickName = TextUtils.isEmpty(mNickName) ? body.getMessage() : mNickName;
                        textView.setText(EaseSmileUtils.getSmiledText(mContext, nickNameStr +mNickName), TextView.BufferType.SPANNABLE);
                        break;
                    case 1:
                        try {
                            // Only "task_club_mission" reads as a club task; any other task_type,
                            // including a missing one, is worded as a submitted punishment.
                            String taskType = message.getStringAttribute("task_type");
                            if ("task_club_mission".equals(taskType)) {
                                textView.setText(String.format("%s提交了俱乐部任务，快去看看吧", nickNameStr));
                            } else {
                                textView.setText(String.format("%s提交了惩罚，快去看看吧", nickNameStr));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case 2:
                        try {
                            // Three task types get a red-packet label; any other value sets no
                            // text.
                            String taskType = message.getStringAttribute("task_type");
                            if ("task_adventure".equals(taskType)) {
                                textView.setText(String.format("%s[红包]大冒险", nickNameStr));
                            } else if ("task_real_talk".equals(taskType)) {
                                textView.setText(String.format("%s[红包]真心话", nickNameStr));
                            }  else if ("club_common_redpacket".equals(taskType)) {
                                textView.setText(String.format("%s[红包]普通红包", nickNameStr));
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case 3:
                        textView.setText(String.format("%s[红包]娱乐聚会", nickNameStr));
                        break;
                    case 4:
                        textView.setText(String.format("%s[红包]每日红包", nickNameStr));
                        break;
                    case 5:
                        textView.setText(String.format("%s发布了俱乐部任务，快去看看吧", nickNameStr));
                        break;
                }
            }
        } else if (message.getType() == EMMessage.Type.VOICE) {
            // Message types other than TXT and VOICE fall through and set no text.
            textView.setText(String.format("%s语音消息", nickNameStr));
        }
    }

    /**
     * 根据userId获取成员名称
     */
    private String getMemberName(List<MemberData> memberList, String userId) {
        // The first member whose userId matches supplies the prefix; with no match, the empty
        // string makes previews show no sender.
        String nickName = "";
        for (int i = 0; i < memberList.size(); i++) {
            if (memberList.get(i).getUserId().equals(userId)) {
                nickName = memberList.get(i).getNickname() + " : ";
                break;
            }
        }
        return nickName;
    }

    /**
     * 设置成员头像
     */
    private void setClubMemberAvatar(BaseViewHolder helper, int position, String avatar) {
        // Slot numbers 1 to 5 map to fixed avatar views; any other position is ignored.
        switch (position) {
            case 1:
                ImageLoader.showImage((ImageView) helper.getView(R.id.im_member_avatar_1), avatar);
                break;
            case 2:
                ImageLoader.showImage((ImageView) helper.getView(R.id.im_member_avatar_2), avatar);
                break;
            case 3:
                ImageLoader.showImage((ImageView) helper.getView(R.id.im_member_avatar_3), avatar);
                break;
            case 4:
                ImageLoader.showImage((ImageView) helper.getView(R.id.im_member_avatar_4), avatar);
                break;
            case 5:
                ImageLoader.showImage((ImageView) helper.getView(R.id.im_member_avatar_5), avatar);
                break;
        }
    }

    /**
     * 设置字符串中的图片
     */
    private Html.ImageGetter getImageGetter() {
        return new Html.ImageGetter() {
            @Override
            public Drawable getDrawable(String source) {
                // The source passed by Html must be a decimal drawable resource id, since it is
                // parsed with Integer.parseInt.
                int id = Integer.parseInt(source);
                Drawable d = MyApplication.getInstance().getResources().getDrawable(id);
                // Html image spans draw within the drawable's bounds, so bounds are set to the
                // intrinsic size; without them the image would have zero size.
                d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight()); //设置图片大小
                return d;
            }
        };
    }
}
