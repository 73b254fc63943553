/*
 * Builds chat messages on the Hyphenate SDK and either sends them through its chat manager or
 * writes them straight into the local message store without sending. Text-style messages carry
 * their real meaning in string attributes: message_type picks the kind, message_content holds the
 * payload, and messageUserInfo adds the sender profile and push title. Most of these go through
 * sendMessage, which only decides between single and group chat. CMD messages are built and sent
 * directly and get no profile. The save methods fake sent or received entries and pick their
 * timestamps so they sort where the conversation view should show them.
 */
package com.norviza.clubprogram.easemob.utils;

import com.google.gson.Gson;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMCmdMessageBody;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.norviza.clubprogram.application.MyApplication;
import com.norviza.clubprogram.easemob.domain.EaseFirstMatching;
import com.norviza.clubprogram.easemob.domain.EaseGift;
import com.norviza.clubprogram.easemob.domain.EaseUser;
import com.norviza.clubprogram.entiy.VersionData;
import com.norviza.clubprogram.entiy.club.GiftTemplateData;
import com.norviza.clubprogram.entiy.club.TopData;
import com.norviza.clubprogram.entiy.login.UserData;
import com.norviza.clubprogram.entiy.login.UserInfo;
import event.ChatEvent;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stateless helper with static methods only. It reads the current user from MyApplication, so
 * every method that calls messageUserInfo or reads user data needs that data to be loaded first.
 */
public class MessageUtil {

    /**
     * 发送文字
     * @param content
     * @param toChatUsername
     */
    public static void sendTextMessage(String content,String toChatUsername){
        // The text body and the message_content attribute hold the same string, so readers of
        // either one see the same text.
        EMMessage message = EMMessage.createTxtSendMessage(content,toChatUsername);
        message.setAttribute("message_type","text");
        message.setAttribute("message_content",content);
        // Profile and push attributes must be set before sendMessage hands the message to the SDK.
        messageUserInfo(message,content);
        // Chat type 1 leaves the single-chat type that the factory set.
        sendMessage(message,1);
    }

    /**
     * 私聊送礼
     * @param giftData
     * @param count
     * @param toChatUsername
     */
    public static void sendGiftMessage(GiftTemplateData giftData, int count, String toChatUsername){
        // The body is only a fixed label; the real gift details travel as JSON in message_content.
        EMMessage message = EMMessage.createTxtSendMessage("礼物",toChatUsername);
        message.setAttribute("message_type","gift");
        // EaseGift takes string fields, so the diamond price and the count are stringified, e.g.
        // count 3 becomes "3".
        EaseGift easeGift = new EaseGift(giftData.getLogo(),giftData.getName(),String.valueOf(giftData.getDiamond()),giftData.getCartoonUrl(),String.valueOf(count));
        // The receiver has to parse this JSON back into an EaseGift to show the gift.
        message.setAttribute("message_content",new Gson().toJson(easeGift));
        messageUserInfo(message,"礼物");
        sendMessage(message,1);
    }

    /**
     * 群聊发送文字
     * @param content
     * @param toChatUsername
     */
    public static void sendGroupTextMessage(String content,String toChatUsername){
        // Same attributes as sendTextMessage; only the chat type passed to sendMessage differs.
        EMMessage message = EMMessage.createTxtSendMessage(content,toChatUsername);
        message.setAttribute("message_type","text");
        message.setAttribute("message_content",content);
        messageUserInfo(message,content);
        // Type 2 makes sendMessage switch the message to GroupChat before sending.
        sendMessage(message,2);
    }

    /**
     * 发送（召唤）回复消息
     * @param content
     * @param toChatUsername
     * @param chatOrderContent
     * @param chatTypeId
     */
    public static void sendSummonReplyText(String content, String toChatUsername, String chatOrderContent, String chatTypeId){
        // Besides the reply text, the message carries the summon request text and its type id as
        // extra attributes.
        EMMessage message = EMMessage.createTxtSendMessage(content,toChatUsername);
        message.setAttribute("message_type","text");
        message.setAttribute("message_content",content);
        message.setAttribute("chat_order_content", chatOrderContent);
        message.setAttribute("chat_type_id", chatTypeId);
        // The callback must be registered before sendMessage, or the success event can be missed.
        message.setMessageStatusCallback(new EMCallBack() {
            @Override
            public void onSuccess() {
                // The SDK sets the sent time, and 500 ms is subtracted from it. A reply stamped at
                // 1,000,500 stores the request at 1,000,000, so the request sorts just above the
                // reply in the conversation.
                long times = message.getMsgTime() - 500;
                // The request is saved as an incoming message from the person being replied to, so
                // it shows on their side of the thread.
                saveGirlChatOrderContentMessage(toChatUsername, chatOrderContent, times);
            }

            @Override
            public void onError(int i, String s) {

            }

            @Override
            public void onProgress(int i, String s) {

            }
        });
        // Added after the callback is attached but still before sending, so the profile goes out
        // with the message.
        messageUserInfo(message,content);
        sendMessage(message,1);

    }

    /**
     * Writes an outgoing text entry straight into the local store without sending it, stamped with
     * the caller's time. It is marked SUCCESS and read so the UI shows it as delivered and adds no
     * badge.
     */
    public static void saveBoyChatOrderContentMessage(String toChatUsername, String contentMessage, long times) {
        // Created empty, so the chat type, receiver and body are all filled in by hand below.
        EMMessage message = EMMessage.createSendMessage(EMMessage.Type.TXT);
        message.setChatType(EMMessage.ChatType.Chat);
        message.setStatus(EMMessage.Status.SUCCESS);
        message.setTo(toChatUsername);
        message.setUnread(false);
        message.addBody(new EMTextMessageBody(contentMessage));
        message.setAttribute("message_type","text");
        message.setAttribute("message_content", contentMessage);
        // The caller chooses the time so the entry sorts next to related messages, not at the
        // moment it is saved.
        message.setMsgTime(times);
        EMClient.getInstance().chatManager().saveMessage(message);
    }

    /**
     * Incoming counterpart of saveBoyChatOrderContentMessage. It stores a local message that looks
     * as if fromChatUsername sent it, at the time the caller gives.
     */
    public static void saveGirlChatOrderContentMessage(String fromChatUsername, String contentMessage, long times) {
        EMMessage message = EMMessage.createReceiveMessage(EMMessage.Type.TXT);  //创建接收消息收到消息
        message.setChatType(EMMessage.ChatType.Chat);
        message.setFrom(fromChatUsername);
        message.setStatus(EMMessage.Status.SUCCESS);
        message.setUnread(false);
        message.addBody(new EMTextMessageBody(contentMessage));
        message.setAttribute("message_type","text");
        message.setAttribute("message_content", contentMessage);
        // With a time taken from a sent message, this entry sorts in front of or behind it as the
        // caller computed.
        message.setMsgTime(times);
        EMClient.getInstance().chatManager().saveMessage(message);
    }

    /**
     * 发送邀请消息
     * @param content
     * @param toChatUsername
     */
    public static void sendInviteMessage(String content,String toChatUsername,String clubId) {
        // Invite messages add clubId so the receiver can tell which club the invitation is for.
        EMMessage message = EMMessage.createTxtSendMessage(content, toChatUsername);
        message.setAttribute("message_type", "invite_club");
        message.setAttribute("message_content", content);
        // clubId is stored as given; null or empty values are not checked here.
        message.setAttribute("clubId", clubId);
        messageUserInfo(message, content);
        sendMessage(message, 1);
    }

    /**
     * 发送交互消息
     * @param content
     * @param toChatUsername
     */
    public static void sendInteractiveMessage(String content, String toChatUsername, boolean sameSex) {
        // A notification meant to reach the other side but not stay in the sender's history: the
        // callback removes it locally once the send ends.
        EMMessage message = EMMessage.createTxtSendMessage(content, toChatUsername);
        message.setAttribute("message_type", "interactive_notification");
        message.setAttribute("message_content", content);
        messageUserInfo(message, content);
        // Success and error run the same cleanup, so the local copy goes away whether delivery
        // worked or not.
        message.setMessageStatusCallback(new EMCallBack() {
            @Override
            public void onSuccess() {
                // When sameSex is true, the whole local conversation with this user is deleted,
                // not just this message.
                if (sameSex) {
                    deleteConversation(toChatUsername);
                } else {
                    deleteMessage(message);
                }
            }

            @Override
            public void onError(int i, String s) {
                // Same branch as onSuccess, so a failed send cleans up exactly as a successful
                // one.
                if (sameSex) {
                    deleteConversation(toChatUsername);
                } else {
                    deleteMessage(message);
                }
            }

            @Override
            public void onProgress(int i, String s) {

            }
        });
        sendMessage(message, 1);
    }

    /**
     * 发送交互消息
     * @param content
     * @param toChatUsername
     */
    public static void sendInteractiveMessage(String content, String toChatUsername) {
        // Overload without sameSex: it always removes only this one message after the send ends.
        EMMessage message = EMMessage.createTxtSendMessage(content, toChatUsername);
        message.setAttribute("message_type", "interactive_notification");
        message.setAttribute("message_content", content);
        messageUserInfo(message, content);
        // The message is removed on both success and error, so the sender never keeps it.
        message.setMessageStatusCallback(new EMCallBack() {
            @Override
            public void onSuccess() {
                deleteMessage(message);
            }

            @Override
            public void onError(int i, String s) {
                deleteMessage(message);
            }

            @Override
            public void onProgress(int i, String s) {

            }
        });
        sendMessage(message, 1);
    }

    /**
     * 发送派对消息
     * @param content
     * @param toChatUsername
     */
    public static void sendPartyMessage(String content, String toChatUsername) {
        // Same send-then-remove pattern as the interactive notification, but tagged
        // party_notification.
        EMMessage message = EMMessage.createTxtSendMessage(content, toChatUsername);
        message.setAttribute("message_type", "party_notification");
        message.setAttribute("message_content", content);
        messageUserInfo(message, content);
        // Both outcomes delete the local copy, so nothing stays in the sender's conversation.
        message.setMessageStatusCallback(new EMCallBack() {
            @Override
            public void onSuccess() {
                deleteMessage(message);
            }

            @Override
            public void onError(int i, String s) {
                deleteMessage(message);
            }

            @Override
            public void onProgress(int i, String s) {

            }
        });
        sendMessage(message, 1);
    }

    /**
     * 发送申请消息
     * @param content
     * @param toChatUsername
     */
    public static void sendApplyMessage(String content, String toChatUsername) {
        // Same send-then-remove pattern, tagged apply_notification.
        EMMessage message = EMMessage.createTxtSendMessage(content, toChatUsername);
        message.setAttribute("message_type", "apply_notification");
        message.setAttribute("message_content", content);
        messageUserInfo(message, content);
        // The local copy is removed whatever the send result.
        message.setMessageStatusCallback(new EMCallBack() {
            @Override
            public void onSuccess() {
                deleteMessage(message);
            }

            @Override
            public void onError(int i, String s) {
                deleteMessage(message);
            }

            @Override
            public void onProgress(int i, String s) {

            }
        });
        sendMessage(message, 1);
    }

    /**
     * 发送通知消息
     * @param messageContent
     * @param toChatUsername
     */
    public static void sendNoticeMessage(String messageContent, String content,String toChatUsername, String noticeType) {
        // The body and push title use content, while message_content carries the separate
        // messageContent, so the two can differ.
        EMMessage message = EMMessage.createTxtSendMessage(content, toChatUsername);
        message.setAttribute("message_type", "notice_message");
        // notice_type below tells the receiver which kind of notice message_content holds.
        message.setAttribute("message_content", messageContent);
        message.setAttribute("notice_type", noticeType);
        messageUserInfo(message, content);
        // Sent as a group message, unlike the other notices here.
        sendMessage(message, 2);
    }

    /**
     * 发送聊天关系通知消息
     * @param toChatUsername
     * @param noticeType
     * @param content
     */
    public static void sendChatNoticeMessage(String toChatUsername, String noticeType, String content, boolean isFriend) {
        // Single-chat notice whose body and message_content are both content; notice_type picks
        // how the receiver shows it.
        EMMessage message = EMMessage.createTxtSendMessage(content, toChatUsername);
        message.setAttribute("message_type", "notice_message");
        message.setAttribute("message_content", content);
        message.setAttribute("notice_type", noticeType);
        messageUserInfo(message, content);
        // After the send ends either way, the local copy is removed and, for friends only, a
        // ChatEvent is posted.
        message.setMessageStatusCallback(new EMCallBack() {
            @Override
            public void onSuccess() {
                deleteMessage(message);
                // Non-friends get no event, so whatever listens for it is not told.
                if (isFriend) {
                    EventBus.getDefault().post(new ChatEvent(14));
                }

            }

            @Override
            public void onError(int i, String s) {
                deleteMessage(message);
                if (isFriend) {
                    EventBus.getDefault().post(new ChatEvent(14));
                }
            }

            @Override
            public void onProgress(int i, String s) {

            }
        });
        sendMessage(message, 1);
    }

    /**
     * 一句话送花的消息
     */
    public static void sendFlowerMessage(String content,String toChatUsername){
        // No message_content is set, so receivers must read the text from the body.
        EMMessage message = EMMessage.createTxtSendMessage(content,toChatUsername);
        // Only the type marks this as a flower message; no count or gift data is attached.
        message.setAttribute("message_type","send_flower");
        messageUserInfo(message,content);
        sendMessage(message,1);
    }

    /**
     * 邀请接受消息广播
     */
    public static void sendInviteNoticeMessage(String diamond, String toChatUsername){
        // The body and push title are the same fixed string; the diamond amount travels in its own
        // attribute.
        EMMessage mMessage = EMMessage.createTxtSendMessage("接受俱乐部邀请",toChatUsername);
        mMessage.setAttribute("message_type", "notice_message");
        // The diamond amount is passed through as a string and never checked or parsed here.
        mMessage.setAttribute("diamond", diamond);
        mMessage.setAttribute("notice_type", "invite_recharge_success");
        messageUserInfo(mMessage,"接受俱乐部邀请");
        sendMessage(mMessage, 1);
    }
    /**
     * Adds the current user's profile as JSON under message_userinfo, plus push settings under
     * em_apns_ext. It needs MyApplication to already hold user data.
     */
    public static void messageUserInfo(EMMessage message,String content) {
        UserInfo userInfo = MyApplication.getInstance().getUserData();
        // Every field is turned into a string for EaseUser; the last argument is always "0".
        EaseUser easeUser = new EaseUser(userInfo.getUserId(),userInfo.getNickname(),String.valueOf(userInfo.getSex()),userInfo.getAvatar(),String.valueOf(userInfo.getVip()),String.valueOf(userInfo.getCharmValue()),"0");
        message.setAttribute("message_userinfo",new Gson().toJson(easeUser));
        JSONObject extra = new JSONObject();
        try {
            // The push title is the nickname, a colon and the content, e.g. "Ann" and "hi" give
            // "Ann:hi".
            extra.put("em_push_title",userInfo.getNickname()+":"+content);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Stored as a JSON string, not as a JSONObject attribute.
        message.setAttribute("em_apns_ext",extra.toString());
    }
    /**
     * Central send path for the text messages. chatType 2 means group chat; any other value keeps
     * the type set when the message was created.
     */
    private static void sendMessage(EMMessage eMMessage, int chatType) {
        if (eMMessage == null)
            return;
        // The type is set just before sending, so callers can build the message without knowing
        // which chat it goes to.
        if (chatType == 2)
            eMMessage.setChatType(EMMessage.ChatType.GroupChat);

        // Sending is asynchronous; results come back only through any status callback set on the
        // message.
        EMClient.getInstance().chatManager().sendMessage(eMMessage);
    }

    /**
     * 发送好友关系解除
     * @param toChatUsername
     */
    public static void sendRemoveFriendCmdMessage(String toChatUsername){
        // CMD messages carry an action string and no visible text. This one goes straight to the
        // chat manager with no profile or push attributes.
        EMMessage message = EMMessage.createSendMessage(EMMessage.Type.CMD);
        EMCmdMessageBody cmdBody = new EMCmdMessageBody("remove_friend");
        message.addBody(cmdBody);
        message.setTo(toChatUsername);
        message.setAttribute("message_type","remove_friend");
        // Sent as a single chat, the default for a new send message.
        EMClient.getInstance().chatManager().sendMessage(message);
    }

    /**
     * 发送首次匹配的自己的信息
     * @param toChatUsername
     */
    public static void sendFirstMatching(String toChatUsername,String content) {
        // CMD message that sends the current user's matching profile as JSON to the other user.
        EMMessage message = EMMessage.createSendMessage(EMMessage.Type.CMD);
        EMCmdMessageBody cmdBody = new EMCmdMessageBody("first_matching");
        message.addBody(cmdBody);
        message.setTo(toChatUsername);
        message.setAttribute("message_type","first_matching");
        message.setAttribute("message_content", content);
        UserInfo userInfo = MyApplication.getInstance().getUserData();
        // The tag field takes the first self tag's name. With a null or empty tag list it falls
        // back to the literal text "null", not a Java null.
        EaseFirstMatching easeFirstMatching = new EaseFirstMatching(userInfo.getUserId(), userInfo.getAvatar(), userInfo.getNickname(),
                String.valueOf(userInfo.getSex()), String.valueOf(userInfo.getVip()), String.valueOf(userInfo.getCharmLevel()),
                String.valueOf(userInfo.getAge()), userInfo.getSelfTagList() != null && userInfo.getSelfTagList().size() > 0 ? userInfo.getSelfTagList().get(0).getName() : "null");
        // Uses the same message_userinfo key as messageUserInfo but with the EaseFirstMatching
        // layout, so receivers must tell them apart by message_type.
        message.setAttribute("message_userinfo",new Gson().toJson(easeFirstMatching));
        EMClient.getInstance().chatManager().sendMessage(message);
    }

    /**
     * 发送召唤回复声音的消息
     * @param toChatUsername
     */
    public static void sendSummonVoiceCmdMessage(String toChatUsername){
        // Single-chat CMD with only an action and a type; no other data travels with it.
        EMMessage message = EMMessage.createSendMessage(EMMessage.Type.CMD);
        EMCmdMessageBody cmdBody = new EMCmdMessageBody("summon_voice_comment");
        message.addBody(cmdBody);
        message.setTo(toChatUsername);
        message.setAttribute("message_type","summon_voice_comment");
        EMClient.getInstance().chatManager().sendMessage(message);
    }

    /**
     * 解除私密群
     * @param toChatUsername
     */
    public static void sendRemoveSecretCmdMessage(String toChatUsername) {
        // Group CMD; the group chat type is set here because this path skips sendMessage.
        EMMessage message = EMMessage.createSendMessage(EMMessage.Type.CMD);
        EMCmdMessageBody cmdBody = new EMCmdMessageBody("remove_secret");
        message.addBody(cmdBody);
        message.setTo(toChatUsername);
        // Without this line the CMD would be sent as a single chat to the group id.
        message.setChatType(EMMessage.ChatType.GroupChat);
        message.setAttribute("message_type", "remove_secret");
        EMClient.getInstance().chatManager().sendMessage(message);
    }

    /**
     * 俱乐部置顶消息撤回
     * @param toChatUsername
     */
    public static void sendRemoveTop(String toChatUsername){
        // Group CMD with no payload besides its type.
        EMMessage message = EMMessage.createSendMessage(EMMessage.Type.CMD);
        EMCmdMessageBody cmdBody = new EMCmdMessageBody("cancel_top_text");
        message.addBody(cmdBody);
        message.setTo(toChatUsername);
        message.setChatType(EMMessage.ChatType.GroupChat);
        message.setAttribute("message_type", "cancel_top_text");
        EMClient.getInstance().chatManager().sendMessage(message);
    }

    /**
     * 禁言提示
     * @param toChatUsername
     */
    public static void sendClubBan(String toChatUsername, String userId, String expireTime){
        // Group CMD that names the user and the expiry; both are passed as given strings.
        EMMessage message = EMMessage.createSendMessage(EMMessage.Type.CMD);
        EMCmdMessageBody cmdBody = new EMCmdMessageBody("club_ban");
        message.addBody(cmdBody);
        message.setTo(toChatUsername);
        message.setChatType(EMMessage.ChatType.GroupChat);
        message.setAttribute("message_type", "club_ban");
        message.setAttribute("userId", userId);
        message.setAttribute("expireTime", expireTime);
        EMClient.getInstance().chatManager().sendMessage(message);
    }

    /**
     * 俱乐部置顶提示
     * @param toChatUsername
     * @param topData
     * @param easeUser
     */
    public static void sendClubTop(String toChatUsername, TopData topData, EaseUser easeUser){
        // The CMD action and message_type differ here; receivers that branch on message_type see
        // club_top_text.
        EMMessage message = EMMessage.createSendMessage(EMMessage.Type.CMD);
        EMCmdMessageBody cmdBody = new EMCmdMessageBody("cancel_top_text");
        message.addBody(cmdBody);
        message.setTo(toChatUsername);
        message.setChatType(EMMessage.ChatType.GroupChat);
        message.setAttribute("message_type", "club_top_text");
        // The top entry's fields and the acting user's JSON go out as separate attributes, not as
        // one object.
        message.setAttribute("topId", topData.getTopId());
        message.setAttribute("content", topData.getContent());
        message.setAttribute("expireTime", topData.getExpireTime());
        message.setAttribute("user", new Gson().toJson(easeUser));
        EMClient.getInstance().chatManager().sendMessage(message);
    }

    /**
     * 房间管理小游戏信息同步
     * @param toChatUsername
     */
    public static void sendGameCheck(String toChatUsername){
        // Group CMD with no payload; the type alone is the signal.
        EMMessage message = EMMessage.createSendMessage(EMMessage.Type.CMD);
        EMCmdMessageBody cmdBody = new EMCmdMessageBody("punishment_check");
        message.addBody(cmdBody);
        message.setTo(toChatUsername);
        message.setChatType(EMMessage.ChatType.GroupChat);
        message.setAttribute("message_type", "punishment_check");
        EMClient.getInstance().chatManager().sendMessage(message);
    }

    /**
     * 有消息关注对方
     * @param toChatUsername
     * @param messageAttention
     */
    public static void sendMessageAttention(String toChatUsername, String messageAttention, boolean isFriend) {
        // Text notice sent first, then, based on the stored account data, either a chat-award tip
        // or an immediate ChatEvent.
        EMMessage message = EMMessage.createTxtSendMessage("关注", toChatUsername);
        message.setAttribute("message_type","talk_relation_attention");
        message.setAttribute("message_content", "关注");
        message.setAttribute("attention_type", messageAttention);
        // The push title uses a different text from the body, so the notification reads
        // differently from the stored message.
        messageUserInfo(message,"关注了你");
        sendMessage(message,1);
        // With no full user data, the method stops after sending the follow notice and posts no
        // event.
        UserData userData = MyApplication.getInstance().getAllUserData();
        if (null == userData) { return; }
        // The tip is sent only when this flag equals 1; any other value goes to the else branch.
        if (userData.getHasChatAwardOfTwentyFive() == 1) {
            int key = 21;
            String two = "60";
            VersionData versionData = MyApplication.getInstance().getVersionData();
            if (versionData != null) {
                // The count from the version data is parsed and increased by 1, e.g. "20" gives
                // 21. Non-numeric text makes parseInt throw NumberFormatException.
                key = Integer.parseInt(versionData.getRegisterGivingTalkCardCount()) + 1;
                two = versionData.getChatAwardDiamond();
            }
            // Without version data, the defaults 21 and "60" fill the template.
            String tip = String.format("Tip：首位和%s聊满%s条的小姐姐即可获得%s钻石红包", userData.getUserInfo().getNickname(), key, two);
            // message.getTo() is the same toChatUsername, so the tip goes to the same user. The
            // event is then posted from its callback, and only when isFriend is true.
            sendChatNoticeMessage(message.getTo(), "chat_award_twenty_five", tip, isFriend);
        } else {
            // Posted right away and regardless of isFriend, unlike the tip path.
            EventBus.getDefault().post(new ChatEvent(14));
        }
    }

    /**
     * 保存来自私聊的消息
     * @param fromChatUsername
     * @param content
     */
    public static void saveLocalSingleMessage(String fromChatUsername, String noticeType, boolean isElevenMessage, String content) {
        // Stores an incoming chat_no_diamond entry as if fromChatUsername sent it, stamped now.
        // noticeType is accepted but not stored.
        long times = System.currentTimeMillis();
        EMMessage message = EMMessage.createReceiveMessage(EMMessage.Type.TXT);  //创建接收消息收到消息
        message.setChatType(EMMessage.ChatType.Chat);
        message.setFrom(fromChatUsername);
        message.setStatus(EMMessage.Status.SUCCESS);
        message.setUnread(false);
        message.addBody(new EMTextMessageBody(content));
        message.setAttribute("message_type","chat_no_diamond");
        message.setAttribute("message_content", content);
        // A boolean attribute, unlike the string attributes used almost everywhere else.
        message.setAttribute("isElevenMessage", isElevenMessage);
        message.setMsgTime(times);
        EMClient.getInstance().chatManager().saveMessage(message);
    }

    /**
     * 保存幸运礼物通知消息
     * @param fromChatUsername
     * @param content
     */
    public static void saveLuckGiftMessage(String fromChatUsername, String noticeType, String content, String messageContent) {
        // Stores an incoming notice from fromChatUsername. The body holds content, while
        // message_content holds messageContent.
        long times = System.currentTimeMillis();
        EMMessage message = EMMessage.createReceiveMessage(EMMessage.Type.TXT);  //创建接收消息收到消息
        message.setChatType(EMMessage.ChatType.Chat);
        message.setFrom(fromChatUsername);
        message.setStatus(EMMessage.Status.SUCCESS);
        message.setUnread(false);
        message.addBody(new EMTextMessageBody(content));
        message.setAttribute("message_type","notice_message");
        message.setAttribute("notice_type", noticeType);
        message.setAttribute("message_content", messageContent);
        // Stamped 2000 ms ahead of now, so it sorts after messages saved or sent in the next two
        // seconds.
        message.setMsgTime(times + 2000);
        EMClient.getInstance().chatManager().saveMessage(message);
    }

    /**
     * 发送幸运礼物通知消息
     * @param toChatUsername
     * @param noticeType
     * @param content
     * @param messageContent
     */
    public static void sendLuckGiftMessage(String toChatUsername, String noticeType, String content, String messageContent) {
        // Sending counterpart of saveLuckGiftMessage with the same notice attributes; it goes out
        // as a single chat.
        EMMessage mMessage = EMMessage.createTxtSendMessage(content,toChatUsername);
        mMessage.setAttribute("message_type", "notice_message");
        mMessage.setAttribute("notice_type", noticeType);
        mMessage.setAttribute("message_content", messageContent);
        messageUserInfo(mMessage, content);
        sendMessage(mMessage, 1);
    }

    /**
     * 保存来自俱乐部的进群消息
     * @param fromChatUsername
     * @param content
     */
    public static void saveClubInMessage(String fromChatUsername, String content) {
        // Stores an incoming talk_club_in entry; only the body holds the text, with no
        // message_content.
        long times = System.currentTimeMillis();
        EMMessage message = EMMessage.createReceiveMessage(EMMessage.Type.TXT);  //创建接收消息收到消息
        message.setChatType(EMMessage.ChatType.Chat);
        message.setFrom(fromChatUsername);
        message.setStatus(EMMessage.Status.SUCCESS);
        message.setUnread(false);
        message.addBody(new EMTextMessageBody(content));
        message.setAttribute("message_type","talk_club_in");
        message.setMsgTime(times);
        EMClient.getInstance().chatManager().saveMessage(message);
    }

    /**
     * 插入客服消息
     */
    public static void insertAteenServiceMessage(){
        // Puts a fixed incoming text into the conversation with the account "co.user.3", stamped
        // now.
        long times = System.currentTimeMillis();
        EMMessage message = EMMessage.createReceiveMessage(EMMessage.Type.TXT);  //创建接收消息收到消息
        message.setChatType(EMMessage.ChatType.Chat);
        // This sender id is also the conversation key, so the entry lands in that conversation.
        message.setFrom("co.user.3");
        message.setStatus(EMMessage.Status.SUCCESS);
        message.setUnread(false);
        message.addBody(new EMTextMessageBody("客服在线时间，9点30-18点30"));
        message.setAttribute("message_type","text");
        message.setAttribute("message_content","客服在线时间，9点30-18点30");
        message.setMsgTime(times);
        EMClient.getInstance().chatManager().saveMessage(message);
    }

    /**
     * 插入群发消息
     */
    public static void insertGroupSendingMessage(){
        // Saves a fixed outgoing prompt into the local "groupsending" conversation; nothing is
        // sent.
        EMMessage mMessage = EMMessage.createSendMessage(EMMessage.Type.TXT);
        mMessage.setChatType(EMMessage.ChatType.Chat);
        // A fixed local id used as the conversation key; saveGroupSendingNoticeMessage writes to
        // the same one.
        mMessage.setTo("groupsending");
        mMessage.setStatus(EMMessage.Status.SUCCESS);
        mMessage.setUnread(false);
        mMessage.addBody(new EMTextMessageBody("寻找和你有共同话题的好友们"));
        mMessage.setAttribute("message_type","group_sending_notice");
        mMessage.setAttribute("message_content","寻找和你有共同话题的好友们");
        mMessage.setMsgTime(System.currentTimeMillis());
        EMClient.getInstance().chatManager().saveMessage(mMessage);
    }

    /**
     * 保存已发送的文字消息
     * @param talkChatType
     * @param toChatUsername
     * @param content
     */
    public static EMMessage saveSendTextMessage(int talkChatType, String toChatUsername, String content) {
        // Saves, without sending, an outgoing text marked as delivered and returns it so the
        // caller can show or track it.
        EMMessage mMessage = EMMessage.createSendMessage(EMMessage.Type.TXT);
        // 2 means group chat with the sender set to "co.user." plus the user id, e.g. id 42 gives
        // "co.user.42". 1 means single chat; other values keep the factory default.
        if (talkChatType == 2) {
            mMessage.setChatType(EMMessage.ChatType.GroupChat);
            mMessage.setFrom("co.user."+MyApplication.getInstance().getUserData().getUserId());
        } else if (talkChatType == 1) {
            mMessage.setChatType(EMMessage.ChatType.Chat);
        }
        mMessage.setStatus(EMMessage.Status.SUCCESS);
        mMessage.setTo(toChatUsername);
        mMessage.setUnread(false);
        mMessage.addBody(new EMTextMessageBody(content));
        mMessage.setAttribute("message_type", "text");
        mMessage.setAttribute("message_content", content);
        // The conversation is looked up by the target id to pick a timestamp that keeps the new
        // entry in order.
        EMConversation mConversation = EMClient.getInstance().chatManager().getConversation(toChatUsername);
        if (null != mConversation) {
            EMMessage lastMessage = mConversation.getLastMessage();
            // If the last message came in, the new one is stamped 100 ms after it, e.g. 1,000,000
            // gives 1,000,100, so it sorts right below it. Otherwise, or with no conversation, the
            // current time is used.
            if (null != lastMessage && lastMessage.direct() == EMMessage.Direct.RECEIVE) {
                mMessage.setMsgTime(lastMessage.getMsgTime() + 100);
            } else {
                mMessage.setMsgTime(System.currentTimeMillis());
            }
        } else {
            mMessage.setMsgTime(System.currentTimeMillis());
        }
        EMClient.getInstance().chatManager().saveMessage(mMessage);
        return mMessage;

    }

    /**
     * Saves a media placeholder as a text message; the real media data stays in message_content
     * and the online flag.
     */
    public static EMMessage saveSendImageMessage(int talkChatType, String toChatUsername, String messageType, String messageContent, String online) {
        EMMessage mMessage = EMMessage.createSendMessage(EMMessage.Type.TXT);
        if (talkChatType == 2) {
            mMessage.setChatType(EMMessage.ChatType.GroupChat);
            mMessage.setFrom("co.user."+MyApplication.getInstance().getUserData().getUserId());
        } else if (talkChatType == 1) {
            mMessage.setChatType(EMMessage.ChatType.Chat);
        }
        mMessage.setStatus(EMMessage.Status.SUCCESS);
        mMessage.setTo(toChatUsername);
        mMessage.setUnread(false);
        // Any messageType containing "image" gets the image label; every other type gets the video
        // label.
        mMessage.addBody(new EMTextMessageBody(messageType.contains("image") ? "[图片]" : "[视频]"));
        mMessage.setAttribute("message_type", messageType);
        mMessage.setAttribute("message_content", messageContent);
        mMessage.setAttribute("online", online);
        mMessage.setMsgTime(System.currentTimeMillis());
        EMClient.getInstance().chatManager().saveMessage(mMessage);
        return mMessage;
    }

    /**
     * Same chat-type rules as saveSendTextMessage; the body is a fixed label and the type and
     * content come from the caller.
     */
    public static EMMessage saveBurnPhotoMessage(int talkChatType, String toChatUsername, String messageType, String messageContent) {
        EMMessage mMessage = EMMessage.createSendMessage(EMMessage.Type.TXT);
        if (talkChatType == 2) {
            mMessage.setChatType(EMMessage.ChatType.GroupChat);
            mMessage.setFrom("co.user."+MyApplication.getInstance().getUserData().getUserId());
        } else if (talkChatType == 1) {
            mMessage.setChatType(EMMessage.ChatType.Chat);
        }
        mMessage.setStatus(EMMessage.Status.SUCCESS);
        mMessage.setTo(toChatUsername);
        mMessage.setUnread(false);
        // The fixed label is what previews show; the content itself is only in message_content.
        mMessage.addBody(new EMTextMessageBody("[阅后即焚]"));
        mMessage.setAttribute("message_type", messageType);
        mMessage.setAttribute("message_content", messageContent);
        mMessage.setMsgTime(System.currentTimeMillis());
        EMClient.getInstance().chatManager().saveMessage(mMessage);
        return mMessage;
    }

    /**
     * 无钻石信息
     * @param toChatUsername
     * @param messageType
     * @param messageContent
     */
    public static void saveVoiceCallNoDiamondMessage(String toChatUsername, String messageType, String messageContent) {
        // Stores an outgoing single-chat text whose type comes from the caller, stamped now;
        // nothing is sent.
        EMMessage mMessage = EMMessage.createSendMessage(EMMessage.Type.TXT);
        mMessage.setChatType(EMMessage.ChatType.Chat);
        mMessage.setStatus(EMMessage.Status.SUCCESS);
        mMessage.setTo(toChatUsername);
        mMessage.setUnread(false);
        mMessage.addBody(new EMTextMessageBody(messageContent));
        mMessage.setAttribute("message_type", messageType);
        mMessage.setAttribute("message_content", messageContent);
        mMessage.setMsgTime(System.currentTimeMillis());
        EMClient.getInstance().chatManager().saveMessage(mMessage);
    }

    /**
     * 自己的骰子墙信息
     * @param toChatUsername
     * @param messageContent
     * @param sendTime
     */
    public static void saveInteractionDiceSend(String toChatUsername, String messageContent, long sendTime) {
        // Stores the user's own dice roll, stamped 100 ms after sendTime so it sorts just after
        // the message at that time.
        EMMessage mMessage = EMMessage.createSendMessage(EMMessage.Type.TXT);
        mMessage.setChatType(EMMessage.ChatType.Chat);
        mMessage.setStatus(EMMessage.Status.SUCCESS);
        mMessage.setTo(toChatUsername);
        mMessage.setUnread(false);
        mMessage.addBody(new EMTextMessageBody("掷骰子"));
        mMessage.setAttribute("message_type", "interaction_dice");
        mMessage.setAttribute("message_content", messageContent);
        // E.g. a sendTime of 1,000,000 stores the roll at 1,000,100.
        mMessage.setMsgTime(sendTime + 100);
        EMClient.getInstance().chatManager().saveMessage(mMessage);
    }

    /**
     * 对方发来的骰子墙信息
     * @param fromChatUsername
     * @param content
     */
    public static void saveInteractionDiceReceive(String fromChatUsername, String content) {
        // Stores a dice roll from the other side as an incoming entry, pushed 2000 ms into the
        // future like the luck-gift notice.
        long times = System.currentTimeMillis();
        EMMessage mMessage = EMMessage.createReceiveMessage(EMMessage.Type.TXT);
        mMessage.setChatType(EMMessage.ChatType.Chat);
        mMessage.setStatus(EMMessage.Status.SUCCESS);
        mMessage.setFrom(fromChatUsername);
        mMessage.setUnread(false);
        mMessage.addBody(new EMTextMessageBody("掷骰子"));
        mMessage.setAttribute("message_type", "interaction_dice");
        mMessage.setAttribute("message_content", content);
        // The offset keeps this roll below entries saved at nearly the same moment.
        mMessage.setMsgTime(times + 2000);
        EMClient.getInstance().chatManager().saveMessage(mMessage);
    }

    /**
     * 保存群发通知消息
     */
    public static void saveGroupSendingNoticeMessage() {
        // The message text depends only on the current user's sex field, so user data must be
        // loaded.
        String content = "";
        // Value 1 picks the short text; every other value picks the longer one.
        if (MyApplication.getInstance().getUserData().getSex() == 1) {
            content = "已群发给你的好友们，稍后将收到回复消息";
        } else {
            content = "已群发给你的好友们，如果没有收到回复不要灰心，累积更多的好友，多发送高质量的内容，定能收到回应。";
        }

        // Written into the same "groupsending" conversation as insertGroupSendingMessage, but as a
        // notice_message.
        EMMessage mMessage = EMMessage.createSendMessage(EMMessage.Type.TXT);
        mMessage.setChatType(EMMessage.ChatType.Chat);
        mMessage.setStatus(EMMessage.Status.SUCCESS);
        mMessage.setTo("groupsending");
        mMessage.setUnread(false);
        mMessage.addBody(new EMTextMessageBody(content));
        mMessage.setAttribute("message_type", "notice_message");
        mMessage.setAttribute("notice_type", "group_sending_notice");
        mMessage.setAttribute("message_content", content);
        mMessage.setMsgTime(System.currentTimeMillis());
        EMClient.getInstance().chatManager().saveMessage(mMessage);
    }

    /**
     * 保存通知消息--领取奖励
     */
    public static void saveGetFiftyFiveMessage(String toChatUsername, String content) {
        // Stores an outgoing award notice to toChatUsername with the caller's text, stamped now.
        EMMessage mMessage = EMMessage.createSendMessage(EMMessage.Type.TXT);
        mMessage.setChatType(EMMessage.ChatType.Chat);
        mMessage.setStatus(EMMessage.Status.SUCCESS);
        mMessage.setTo(toChatUsername);
        mMessage.setUnread(false);
        mMessage.addBody(new EMTextMessageBody(content));
        mMessage.setAttribute("message_type", "notice_message");
        mMessage.setAttribute("notice_type", "get_award_twenty_five");
        mMessage.setAttribute("message_content", content);
        mMessage.setMsgTime(System.currentTimeMillis());
        EMClient.getInstance().chatManager().saveMessage(mMessage);
    }

    /**
     * 保存领取红包或已过期的消息
     * @param toChatUsername
     * @param jsonInfo
     */
    public static void saveRedpacketAccostMessage(String toChatUsername, String jsonInfo) {
        // A non-null jsonInfo gives a success notice that carries the JSON. A null one gives a
        // fail notice with no message_content.
        EMMessage mMessage = EMMessage.createSendMessage(EMMessage.Type.TXT);
        mMessage.setChatType(EMMessage.ChatType.Chat);
        mMessage.setStatus(EMMessage.Status.SUCCESS);
        mMessage.setTo(toChatUsername);
        mMessage.setUnread(false);
        // The body label and the notice_type below both come from the same null check, so they
        // always match.
        mMessage.addBody(new EMTextMessageBody((null != jsonInfo) ? "获得奖励" : "已过期"));
        mMessage.setAttribute("message_type", "notice_message");
        mMessage.setAttribute("notice_type", (null != jsonInfo) ? "redpacket_accost_success" : "redpacket_accost_fail");
        // Skipped on null, so readers of fail notices must not expect message_content.
        if (null != jsonInfo) {
            mMessage.setAttribute("message_content", jsonInfo);
        }
        mMessage.setMsgTime(System.currentTimeMillis());
        EMClient.getInstance().chatManager().saveMessage(mMessage);
    }
    
    /**
     * Removes one message from the conversation named by its receiver. This suits sent messages,
     * where getTo is the peer, and needs that conversation to exist.
     */
    public static void deleteMessage(EMMessage message) {
        EMClient.getInstance().chatManager().getConversation(message.getTo()).removeMessage(message.getMsgId());
    }

    /**
     * 删除会话
     * @param username
     */
    public static void deleteConversation(String username) {
        // true also deletes the stored messages, not only the conversation entry; any exception is
        // printed and swallowed.
        try {
            EMClient.getInstance().chatManager().deleteConversation(username, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
