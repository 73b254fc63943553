/*
 * Builds chat messages whose body is a JSON payload, then sends them through the chat client's
 * manager or saves them locally without sending. Most builders go through payload(), which stamps
 * the type, the content as a JSON object, the current user as sender and a send time. message()
 * then creates the message, sets the recipient and keeps the page's peer profile only as a local
 * attribute. peer() turns numeric ids into chat account names. Many public methods are aliases,
 * and callbacks may be null. selfId and self need a logged-in user.
 */
package app.chat;

import android.text.TextUtils;

import com.daltelix.chat.AdapterClient;
import com.daltelix.chat.AdapterMessage;
import com.daltelix.easeui.EaseConstant;
import com.daltelix.wrapper.AdapterValueCallback;
import com.google.gson.Gson;
import com.norviza.clubprogram.application.MyApplication;
import com.norviza.clubprogram.easemob.domain.EaseGift;
import com.norviza.clubprogram.easemob.domain.EaseUser;
import com.norviza.clubprogram.entiy.club.GiftTemplateData;
import com.norviza.clubprogram.entiy.club.HeartBeatChallengeBean;
import com.norviza.clubprogram.entiy.login.UserInfo;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Collections;

/**
 * 聊天消息的创建、发送和本地插入。
 * 消息内容是一段 JSON：action / message_type 表示类型，message_content 是内容，
 * message_userinfo 是发送者资料，send_time 是发送时间。
 */
public class ChatMessageHelper {
    /**
     * peer() adds this prefix to all-digit ids, so "42" becomes "co.user.42".
     */
    private static final String USER_PREFIX = "co.user.";
    /**
     * One Gson instance serialises gifts, challenge beans and user profiles.
     */
    private static final Gson gson = new Gson();

    // ================= 读取消息属性 =================

    /** 审核、推送类消息里的原因，没有时返回 defaultValue */
    public static String getReason(AdapterMessage message, String defaultValue) {
        String content = message.getStringAttribute(EaseConstant.MESSAGE_CONTENT, null);
        if (TextUtils.isEmpty(content)) {
            // When there is no content attribute, the reason is looked for as a top-level
            // attribute instead.
            return message.getStringAttribute("reason", defaultValue);
        }
        try {
            return new JSONObject(content).optString("reason", defaultValue);
        } catch (JSONException e) {
            // Content that is not JSON is treated as the reason itself, so content "spam" returns
            // "spam".
            return content;
        }
    }

    /** 是否需要通知，"0" 为不需要 */
    public static String getNotifyFlag(AdapterMessage message) {
        // A message without the attribute reads as "0".
        return message.getStringAttribute("notify_flag", "0");
    }

    /** 图片审核状态，"2" 为审核通过 */
    public static String getAuditStatus(AdapterMessage message) {
        // A message without the attribute reads as "0".
        return message.getStringAttribute("audit_status", "0");
    }

    public static String getMessageStatus(AdapterMessage message) {
        // The message status is the audit status under another name.
        return getAuditStatus(message);
    }

    // ================= 创建消息 =================

    public static AdapterMessage createTextMessage(String to, String content, int textType, EaseUser user) {
        // contentOf turns plain text into {"text": ...}, while text that parses as a JSON object
        // is embedded as an object.
        JSONObject payload = payload(EaseConstant.NEW_MSG_TYPE_TEXT, content);
        // text_type sits at the top level of the payload, beside the type, not inside the content.
        put(payload, "text_type", textType);
        return message(payload, to, user);
    }

    public static AdapterMessage createTextMessage(String to, int textType, String content, EaseUser user) {
        // Same as the overload above with textType and content swapped in the argument list.
        return createTextMessage(to, content, textType, user);
    }

    /** 通话邀请消息 */
    public static AdapterMessage createInviteMessage(String to, int callType, String content, EaseUser user) {
        JSONObject payload = payload(EaseConstant.NEW_MSG_TYPE_CALL_INVITE, content);
        // call_type is stored at the top level, as text_type is for text messages.
        put(payload, "call_type", callType);
        return message(payload, to, user);
    }

    /** 语音消息，没有语音地址时返回 null */
    public static AdapterMessage createVoiceMessage(String to, String voiceUrl, String localPath, int voiceType, EaseUser user) {
        if (TextUtils.isEmpty(voiceUrl)) {
            // send() turns this null into an error -1 on the callback instead of sending.
            return null;
        }
        // The URL, local path and voice type are nested inside the content object.
        JSONObject content = new JSONObject();
        put(content, "url", voiceUrl);
        put(content, "local_path", localPath);
        put(content, "voice_type", voiceType);
        JSONObject payload = payload(EaseConstant.NEW_MSG_TYPE_VOICE, content.toString());
        // voice_type is repeated at the top level as a string, so 1 becomes "1", while the copy in
        // the content stays a number.
        put(payload, "voice_type", String.valueOf(voiceType));
        return message(payload, to, user);
    }

    public static AdapterMessage createAudioMessage(String to, String voiceUrl, String localPath, int voiceType, EaseUser user) {
        return createVoiceMessage(to, voiceUrl, localPath, voiceType, user);
    }

    /** 图片或视频消息 */
    public static AdapterMessage createImageMessage(boolean isImage, String url, String burn, int sendStatus, String auditStatus, EaseUser user) {
        // This public form always passes online "0", so media sent through it is not marked as
        // shot on the device.
        return createImageMessage(isImage, url, "0", burn, sendStatus, auditStatus, user);
    }

    /** online 为 "1" 表示实拍 */
    private static AdapterMessage createImageMessage(boolean isImage, String url, String online, String burn, int sendStatus, String auditStatus, EaseUser user) {
        // The content holds only the URL and the online flag; burn, send status and audit status
        // go at the top level.
        JSONObject content = new JSONObject();
        put(content, "url", url);
        put(content, "online", online);
        JSONObject payload = payload(isImage ? EaseConstant.NEW_MSG_TYPE_IMAGE : EaseConstant.NEW_MSG_TYPE_VIDEO, content.toString());
        put(payload, "is_burn", burn);
        put(payload, "send_status", sendStatus);
        put(payload, "audit_status", auditStatus);
        // No recipient is set here; send() or addSenderInfo sets it later.
        return message(payload, null, user);
    }

    public static AdapterMessage createTipMessage(String content, EaseUser user) {
        return message(payload(EaseConstant.NEW_MSG_TYPE_CUSTOM_TIP, content), null, user);
    }

    public static AdapterMessage createSkillMessage(String to, String content, EaseUser user) {
        return message(payload(EaseConstant.NEW_MSG_TYPE_SKILL, content), to, user);
    }

    public static AdapterMessage createSkillMessage(String to, JSONObject content, EaseUser user) {
        // The object is serialised here and parsed back into an object by contentOf.
        return createSkillMessage(to, content.toString(), user);
    }

    /** 通话信令消息，内容即 json */
    public static AdapterMessage createCallMessage(JSONObject json) {
        // Skips payload(), so no sender profile or send_time is added; the JSON is the whole body.
        return AdapterMessage.createSendMessage(json.toString());
    }

    public static AdapterMessage createMessage(JSONObject json) {
        return createCallMessage(json);
    }

    /** A call signal (msgType rtcCallWithAgora): the call kit handles it, chat screens never show it. */
    public static boolean isCallSignal(AdapterMessage message) {
        // A missing type attribute reads as null, so the check returns false.
        return com.daltelix.easecallkit.utils.EaseMsgUtils.CALL_MSG_INFO.equals(
                message.getStringAttribute(com.daltelix.easecallkit.utils.EaseMsgUtils.CALL_MSG_TYPE, null));
    }

    /** 自定义消息：content 里的字段加上发送者资料 */
    public static AdapterMessage buildCustomMessage(String to, JSONObject content, EaseUser user) {
        JSONObject payload;
        try {
            // Copies the content by parsing its string form, so the puts below leave the caller's
            // object unchanged. If parsing fails, only the sender and time remain.
            payload = new JSONObject(content.toString());
        } catch (JSONException e) {
            payload = new JSONObject();
        }
        // The content's fields go at the top level with no type key, and any sender field in them
        // is overwritten with the current user.
        put(payload, EaseConstant.MESSAGE_USERINFO, userInfo(self()));
        put(payload, "send_time", String.valueOf(System.currentTimeMillis()));
        return message(payload, to, user);
    }

    public static void addSenderInfo(AdapterMessage message, String to, String from, EaseUser user) {
        // Both ids go through peer(). The profile is stored as a local attribute only when a user
        // is given.
        message.setTo(peer(to));
        message.setFrom(peer(from));
        if (user != null) {
            message.setLocalAttribute(EaseConstant.MESSAGE_USERINFO, userInfo(user));
        }
    }

    public static void setForwardInfo(AdapterMessage message, String to, String from, EaseUser user) {
        addSenderInfo(message, to, from, user);
    }

    // ================= 发送 =================

    public static void sendMessage(AdapterMessage message, String to, String from, AdapterValueCallback<AdapterMessage> callback) {
        // The null user leaves any local profile attribute as it is. Unlike send(), this sets the
        // sender as well as the recipient.
        addSenderInfo(message, to, from, null);
        AdapterClient.getInstance().chatManager().sendMessage(message, peer(to), orEmpty(callback));
    }

    public static void sendCommand(AdapterMessage message, String to, String from, AdapterValueCallback<AdapterMessage> callback) {
        sendMessage(message, to, from, callback);
    }

    public static void sendText(String to, String content, AdapterValueCallback<AdapterMessage> callback, EaseUser user) {
        // Plain sends always use text_type 0.
        send(createTextMessage(to, content, 0, user), to, callback);
    }

    public static void sendMessage(String to, String content, AdapterValueCallback<AdapterMessage> callback, EaseUser user) {
        // Forwards to sendText.
        sendText(to, content, callback, user);
    }

    public static void sendTextMessage(String to, String content, AdapterValueCallback<AdapterMessage> callback, EaseUser user) {
        // Forwards to sendText.
        sendText(to, content, callback, user);
    }

    public static void sendNoticeMessage(String to, String content, AdapterValueCallback<AdapterMessage> callback, EaseUser user) {
        // Notices are sent as ordinary text messages.
        sendText(to, content, callback, user);
    }

    public static void sendImageMessage(boolean isImage, String to, String url, String burn, int sendStatus,
                                        AdapterValueCallback<AdapterMessage> callback, EaseUser user) {
        // The audit status starts at "0".
        send(createImageMessage(isImage, url, burn, sendStatus, "0", user), to, callback);
    }

    public static void sendImageMessage(boolean isImage, String to, String url, String burn, String auditStatus,
                                        AdapterValueCallback<AdapterMessage> callback, EaseUser user) {
        // The send status is fixed at 0, and the caller chooses the audit status.
        send(createImageMessage(isImage, url, burn, 0, auditStatus, user), to, callback);
    }

    /** 发送已上传的图片（isImage）或视频，onlineFlag 为 "1" 表示拍摄的文件 */
    public static void sendImageOrVideo(boolean isImage, String to, String url, String onlineFlag,
                                        AdapterValueCallback<AdapterMessage> callback, EaseUser user) {
        // Burn, send status and audit status are all "0" or 0; only the URL and the online flag
        // vary.
        AdapterMessage message = createImageMessage(isImage, url, onlineFlag, "0", 0, "0", user);
        send(message, to, callback);
    }

    public static void sendFile(boolean isImage, String to, String url, String onlineFlag,
                                AdapterValueCallback<AdapterMessage> callback, EaseUser user) {
        sendImageOrVideo(isImage, to, url, onlineFlag, callback, user);
    }

    public static void sendVoice(String voiceUrl, String localPath, String to,
                                 AdapterValueCallback<AdapterMessage> callback, EaseUser user) {
        // The voice type is 0. With an empty URL, send() reports error -1.
        send(createVoiceMessage(to, voiceUrl, localPath, 0, user), to, callback);
    }

    public static void sendGiftMessage(GiftTemplateData gift, int count, String to,
                                       AdapterValueCallback<AdapterMessage> callback, EaseUser user) {
        // The price and count are stringified, so a diamond value of 10 and a count of 3 give "10"
        // and "3". The template id is set separately.
        EaseGift easeGift = new EaseGift(gift.getLogo(), gift.getName(), String.valueOf(gift.getDiamond()),
                gift.getCartoonUrl(), String.valueOf(count));
        easeGift.setGift_template_id(gift.getGiftTemplateId());
        send(message(payload(EaseConstant.NEW_MSG_TYPE_GIFT, gson.toJson(easeGift)), to, user), to, callback);
    }

    /** 赠送礼物墙上的礼物，礼物已是 EaseGift */
    public static void sendGiftMessage(EaseGift gift, int count, String to,
                                       AdapterValueCallback<AdapterMessage> callback, EaseUser user) {
        // Builds a new EaseGift, so the count applies to this message without changing the gift
        // passed in.
        EaseGift easeGift = new EaseGift(gift.getGift_url(), gift.getGift_name(), gift.getGift_diamond(),
                gift.getCartoonUrl(), String.valueOf(count));
        easeGift.setGift_template_id(gift.getGift_template_id());
        send(message(payload(EaseConstant.NEW_MSG_TYPE_GIFT, gson.toJson(easeGift)), to, user), to, callback);
    }

    /** 索要礼物 */
    public static void sendAskGiftMessage(EaseGift gift, int count, String to,
                                          AdapterValueCallback<AdapterMessage> callback, EaseUser user) {
        // The whole gift is serialised into the content, and count is a top-level number.
        JSONObject payload = payload(EaseConstant.NEW_MSG_TYPE_ASK_GIFT, gson.toJson(gift));
        put(payload, "count", count);
        send(message(payload, to, user), to, callback);
    }

    /** 幸运礼物的开奖结果：消息行读内容里的 is_luck（"1" 中奖）和 total_award */
    public static void sendLuckResultMessage(boolean win, String to, String content, String diamond, EaseUser user) {
        // Plain text becomes {"text": ...}, and the result fields are added beside it; win gives
        // is_luck "1".
        JSONObject result = contentOf(content);
        put(result, "is_luck", win ? "1" : "0");
        put(result, "total_award", diamond);
        JSONObject payload = payload(EaseConstant.NEW_MSG_TYPE_LUCKY_BOX_RESULT, result.toString());
        // With no callback, orEmpty drops the outcome.
        send(message(payload, to, user), to, null);
    }

    /** 心动挑战 */
    public static void post(String to, HeartBeatChallengeBean bean) {
        // There is no local peer profile and no callback, so the outcome is not reported.
        send(message(payload(EaseConstant.MESSAGE_HEARTBEAT_CHALLENGE, gson.toJson(bean)), to, null), to, null);
    }

    /** 广场语音通话邀请，带邀请礼物 */
    public static void sendOpenInvite(String giftName, String giftImage, String giftPrice, int inviteType, String to,
                                      EaseUser user, AdapterValueCallback<AdapterMessage> callback) {
        // The invite details are nested in the content. The user fields are added only when user
        // is non-null.
        JSONObject content = new JSONObject();
        put(content, "gift_name", giftName);
        put(content, "gift_image", giftImage);
        put(content, "gift_price", giftPrice);
        put(content, "invite_type", inviteType);
        if (user != null) {
            put(content, "user_nickname", user.getNickname());
            put(content, "user_avatar", user.getAvatar());
            put(content, "pub_user_id", user.getUserId());
        }
        JSONObject payload = payload(EaseConstant.NEW_MSG_TYPE_TEXT, content.toString());
        // The type stays text, and the action key carries the invite kind.
        put(payload, "action", EaseConstant.MESSAGE_TYPE_PUB_OPEN_INVITE);
        send(message(payload, to, user), to, callback);
    }

    public static void sendInvite(String giftName, String giftImage, String giftPrice, int inviteType, String to,
                                  EaseUser user, AdapterValueCallback<AdapterMessage> callback) {
        // Forwards to sendOpenInvite.
        sendOpenInvite(giftName, giftImage, giftPrice, inviteType, to, user, callback);
    }

    /** 接受广场邀请，fromId 为邀请方 */
    public static void sendInviteAccepted(String to, String fromId, AdapterValueCallback<AdapterMessage> callback, EaseUser user) {
        JSONObject content = new JSONObject();
        put(content, "from_pub_user_id", fromId);
        JSONObject payload = payload(EaseConstant.NEW_MSG_TYPE_TEXT, content.toString());
        // The accept reply uses the same text type, with its own action value.
        put(payload, "action", EaseConstant.MESSAGE_TYPE_PUB_OPEN_ACCEPT);
        send(message(payload, to, user), to, callback);
    }

    // ================= 本地插入 =================

    /** 只存在本地、不发给对方的提示 */
    public static void insertLocalText(String to, String content, AdapterValueCallback<AdapterMessage> callback, EaseUser user) {
        // Saved through saveSendMessages rather than sent, so the tip exists only on this device.
        AdapterMessage message = message(payload(EaseConstant.NEW_MSG_TYPE_CUSTOM_TIP, content), to, user);
        // The sender is set to the current user, so the tip is stored as this user's own message.
        message.setFrom(peer(selfId()));
        save(message, callback);
    }

    public static void sendBalanceNotice(String to, String content, AdapterValueCallback<AdapterMessage> callback, EaseUser user) {
        insertLocalText(to, content, callback, user);
    }

    public static void sendRemovedFriendTips(String to, String content, AdapterValueCallback<AdapterMessage> callback, EaseUser user) {
        insertLocalText(to, content, callback, user);
    }

    /** 本地插入一条对方发来的文字，发送者资料是对方的 */
    public static void insertReceivedText(String from, String content, AdapterValueCallback<AdapterMessage> callback, EaseUser user) {
        JSONObject payload = payload(EaseConstant.NEW_MSG_TYPE_TEXT, content);
        // payload() stamped the current user as sender; this overwrites it with the peer's
        // profile.
        put(payload, EaseConstant.MESSAGE_USERINFO, userInfo(user));
        put(payload, "text_type", 0);
        // A null user means no local profile attribute is added to this received message.
        AdapterMessage message = message(payload, null, null);
        message.setFrom(peer(from));
        // The direction is reversed: the message is from the peer and to the current user.
        message.setTo(peer(selfId()));
        save(message, callback);
    }

    /** 上传失败的图片或视频留在本地，显示为发送失败 */
    public static void insertFailedMedia(boolean isImage, String to, String path, String burn, int sendStatus,
                                         AdapterValueCallback<AdapterMessage> callback, EaseUser user) {
        // The URL slot holds the local path. A local send-status attribute marks the message as
        // failed on the network.
        AdapterMessage message = createImageMessage(isImage, path, burn, sendStatus, "0", user);
        message.setLocalAttribute(EaseConstant.MESSAGE_SEND_STATUS, EaseConstant.MESSAGE_SEND_FAILED_WRONG_NET);
        // Sets the recipient and sets the current user as sender before saving.
        addSenderInfo(message, to, selfId(), null);
        save(message, callback);
    }

    /** 上传失败的语音留在本地，显示为发送失败 */
    public static void insertFailedVoice(String to, String path, AdapterValueCallback<AdapterMessage> callback, EaseUser user) {
        // The path fills both the URL and the local path. It must be non-empty, since
        // createVoiceMessage returns null for an empty URL.
        AdapterMessage message = createVoiceMessage(to, path, path, 0, user);
        message.setLocalAttribute(EaseConstant.MESSAGE_SEND_STATUS, EaseConstant.MESSAGE_SEND_FAILED_WRONG_NET);
        addSenderInfo(message, to, selfId(), null);
        save(message, callback);
    }

    public static void sendUploadResult(boolean isImage, String to, String path, String burn, int sendStatus,
                                        AdapterValueCallback<AdapterMessage> callback, EaseUser user) {
        // Stores the media locally as failed, the same way insertFailedMedia does.
        insertFailedMedia(isImage, to, path, burn, sendStatus, callback, user);
    }

    public static void insertMessage(AdapterMessage message, String to, String from, AdapterValueCallback<AdapterMessage> callback) {
        // Sets the recipient and sender through peer() without changing the profile attribute,
        // then saves only locally.
        addSenderInfo(message, to, from, null);
        save(message, callback);
    }

    // ================= 内部 =================

    private static void send(AdapterMessage message, String to, AdapterValueCallback<AdapterMessage> callback) {
        // A null message, such as a voice message with no URL, is reported as error -1.
        if (message == null) {
            orEmpty(callback).onError(-1, "消息为空");
            return;
        }
        // Sets the recipient again, so messages built without one still get it.
        message.setTo(peer(to));
        AdapterClient.getInstance().chatManager().sendMessage(message, peer(to), orEmpty(callback));
    }

    private static void save(AdapterMessage message, AdapterValueCallback<AdapterMessage> callback) {
        // The single message is wrapped in a list for the batch save call.
        AdapterClient.getInstance().chatManager().saveSendMessages(Collections.singletonList(message), orEmpty(callback));
    }

    /** 页面传入的对方资料 user 只存在本地 */
    private static AdapterMessage message(JSONObject payload, String to, EaseUser user) {
        AdapterMessage message = AdapterMessage.createSendMessage(payload.toString());
        // A null to leaves the recipient unset for send() or addSenderInfo to fill in.
        if (to != null) {
            message.setTo(peer(to));
        }
        if (user != null) {
            message.setLocalAttribute(EaseConstant.MESSAGE_USERINFO, userInfo(user));
        }
        return message;
    }

    /** message_userinfo 是发送者，即当前登录用户的资料 */
    private static JSONObject payload(String type, String content) {
        JSONObject payload = new JSONObject();
        put(payload, EaseConstant.NEW_MSG_TYPE, type);
        put(payload, EaseConstant.MESSAGE_CONTENT, contentOf(content));
        // The sender is always the current user, even when the user parameter is the peer.
        put(payload, EaseConstant.MESSAGE_USERINFO, userInfo(self()));
        put(payload, "send_time", String.valueOf(System.currentTimeMillis()));
        return payload;
    }

    /** 消息内容总是 json 对象：本身是 json 的原样放入，文字放在 "text" 里 */
    private static JSONObject contentOf(String content) {
        // Only strings starting with "{" after trimming are tried as JSON. "hi" gives
        // {"text":"hi"}, "{bad" fails to parse and is wrapped as text, and null gives {"text":""}.
        if (content != null && content.trim().startsWith("{")) {
            try {
                return new JSONObject(content);
            } catch (JSONException e) {
                // 按文字处理
            }
        }
        JSONObject text = new JSONObject();
        put(text, "text", content);
        return text;
    }

    private static String userInfo(EaseUser user) {
        // A null user gives an empty string, so the key is still written.
        return user == null ? "" : gson.toJson(user);
    }

    private static void put(JSONObject object, String key, Object value) {
        try {
            // Null values are stored as "", so the key always exists. A JSONException, for example
            // from a null key, is printed and the key is skipped.
            object.put(key, value == null ? "" : value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private static String selfId() {
        // No null checks are made, so a logged-in user is required.
        return MyApplication.getInstance().getUserInfo().getUserId();
    }

    private static EaseUser self() {
        UserInfo me = MyApplication.getInstance().getUserInfo();
        // Numeric profile fields are stringified, so sex 1 becomes "1"; the last field is always
        // "0".
        return new EaseUser(me.getUserId(), me.getNickname(), String.valueOf(me.getSex()), me.getAvatar(),
                String.valueOf(me.getVip()), String.valueOf(me.getCharmLevel()), "0");
    }

    /** 聊天账号：纯数字的用户 id 加上 "co.user." 前缀 */
    private static String peer(String id) {
        // Only all-digit ids get the prefix. Already prefixed ids, null and "" are returned
        // unchanged.
        if (id != null && id.matches("\\d+")) {
            return USER_PREFIX + id;
        }
        return id;
    }

    private static AdapterValueCallback<AdapterMessage> orEmpty(AdapterValueCallback<AdapterMessage> callback) {
        if (callback != null) {
            return callback;
        }
        // A no-op callback lets every public method accept null.
        return new AdapterValueCallback<AdapterMessage>() {
            @Override
            public void onSuccess(AdapterMessage value) {
            }

            @Override
            public void onError(int error, String errorMsg) {
            }
        };
    }
}
