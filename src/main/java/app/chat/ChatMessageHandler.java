/*
 * Receives chat messages through a listener that init registers on the chat client, and handles
 * each received message in turn. For each one it refreshes the cached member info, then acts on a
 * text message's "action" attribute by changing stored user data, preferences or the message
 * store, or by posting EventBus events. It also removes command and notification messages and
 * prunes older history from the same sender. The handler is a process-wide singleton: init must
 * succeed before any message arrives, and calling it again with the same context changes nothing.
 * It also holds a front-first list of activities and a replaceable MessageInterceptor.
 */
package app.chat;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.daltelix.AdapterMessageListener;
import com.daltelix.chat.AdapterClient;
import com.daltelix.chat.AdapterMessage;
import com.daltelix.chat.AdapterOptions;
import com.daltelix.exceptions.AdapterException;
import com.daltelix.util.AdapterLog;
import com.daltelix.wrapper.AdapterValueCallback;
import com.norviza.clubprogram.application.MyApplication;
import com.norviza.clubprogram.easemob.domain.EaseUser;
import com.norviza.clubprogram.entiy.club.MemberData;
import com.norviza.clubprogram.entiy.club.NewcomerData;
import com.norviza.clubprogram.entiy.login.UserData;

import java.util.ArrayList;
import java.util.List;

import g9.ChatHelper;
import app.chat.ChatMessageHelper;
import k9.AccountBlockEvent;
import k9.ChatListRefreshEvent;
import event.ChatViolationEvent;
import k9.ConversationsUpdatedEvent;
import k9.ConfigUpdatedEvent;
import k9.LiveStateEvent;
import k9.MatchChatOrderEvent;
import com.norviza.clubprogram.event.RechargeEvent;
import k9.PubTabEvent;
import event.PubReplyEvent;
import event.SummonOrderReplyEvent;
import event.SummonReplyEvent;
import k9.RedPointUpdateEvent;
import event.RenewSuccessEvent;
import app.message.SkillUpdateEvent;
import event.ViolationEvent;
import event.ViolationMuteEvent;
import k9.VerifyResultEvent;
import app.util.ClubUtil;
import app.util.FileUtils;
import app.util.JsonUtils;
import app.util.PreferencesHelper;
import app.util.TextLengthUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import org.greenrobot.eventbus.EventBus;

public final class ChatMessageHandler {
    /**
     * Log tag used when each received message id is logged.
     */
    private static final String TAG = "c";
    private static ChatMessageHandler instance;
    private Context context = null;
    /**
     * Together with context, decides whether a later init call can return at once.
     */
    private boolean initialized = false;
    private ChatHelper chatHelper = null;
    private boolean active = false;
    /**
     * Newest-first, because addActivity inserts at index 0; it holds no duplicates.
     */
    private List<Activity> activities = new ArrayList<Activity>();
    /**
     * init installs DefaultInterceptor only when this is null, so an interceptor set before init
     * is kept.
     */
    private MessageInterceptor interceptor;
    /**
     * Held so that unregisterMessageListener removes the same object that was added.
     */
    private AdapterMessageListener messageListener;

    private ChatMessageHandler() {
    }

    /**
     * Synchronized so that concurrent first calls cannot create two instances.
     */
    public synchronized static ChatMessageHandler getInstance() {
        if (instance == null) {
            instance = new ChatMessageHandler();
        }
        return instance;
    }

    /**
     * Steps run in a fixed order for each message: member cache update, config and pub-tab flags,
     * action dispatch, message_type cleanup, history pruning, then chat_order_type events. Two
     * action cases return early and skip the later steps.
     */
    private void handleMessage(final AdapterMessage message) {
        // A missing attribute counts as 0, so only messages explicitly marked as live-group
        // messages are skipped.
        int live = message.getIntAttribute("in_live_group", 0);
        if (live == 1) {//直播群组消息
            return;
        }
        // Sent or echoed messages stop here, so only incoming messages change state.
        if (message.direct() != AdapterMessage.Direct.RECEIVE) {
            return;
        }
        try {
            // The sender id loses its "co.user." prefix because the cache is keyed by the bare id;
            // for example, "co.user.42" becomes "42".
            String userId = message.getFrom().replace("co.user.", "");
            // && binds tighter than ||. A member already cached with a nickname, or any id
            // containing "system", only gets its intimacy updated; any other sender is rebuilt
            // from the message_userinfo JSON.
            if (ConversationCache.getInstance().getMemberMap().get(userId) != null && !TextUtils.isEmpty(ConversationCache.getInstance().getMemberMap().get(userId).getNickname())
                    || userId.contains("system")) {
                ConversationCache.getInstance().updateIntimacy(userId, ClubUtil.parseFloorInt(message.getStringAttribute("intimacy")));
            } else {
                String info = message.getStringAttribute("message_userinfo");
                EaseUser easeUser = new Gson().fromJson(info, EaseUser.class);
                // Non-numeric sex, charm level or vip values throw NumberFormatException. A null
                // userinfo makes Gson return null, and the getters then throw. Both cases land in
                // the catch below, so the member is not saved.
                MemberData data = new MemberData(userId, easeUser.getNickname(), easeUser.getAvatar(), Integer.parseInt(easeUser.getSex()), Integer.parseInt(easeUser.getCharmLevel()), Integer.parseInt(easeUser.getVip()));
                data.setIntimacy(ClubUtil.parseFloorInt(message.getStringAttribute("intimacy")));
                ConversationCache.getInstance().saveMember(data);
            }
        } catch (AdapterException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        String updateConfigString = message.getStringAttribute("update_sys_config", "0");
        if (updateConfigString.equals("1")) {
            EventBus.getDefault().post(new ConfigUpdatedEvent());
        }

        // The preference key is the current user id plus "showpubtab". Once it is set to true,
        // later pub messages do not post PubTabEvent again.
        if (message.getStringAttribute("is_pub_message", "0").equals("1") &&
                !PreferencesHelper.getBoolean(MyApplication.getInstance().getUserInfo().getUserId() + "showpubtab")) {
            PreferencesHelper.putBoolean(MyApplication.getInstance().getUserInfo().getUserId() + "showpubtab", true);
            EventBus.getDefault().post(new PubTabEvent());
        }

        if (message.getType() == AdapterMessage.Type.TXT) {
            String action = message.getStringAttribute("action", "");
            // The action defaults to "", which matches no case, so text messages without an action
            // fall through to the steps after the switch.
            switch (action) {
                case "pub_open_invite": {//广场发起语音通话邀请
                    JSONObject msgObj = null;
                    // If message_content is not valid JSON, msgObj stays null and is passed as-is
                    // to the JsonUtils lookups below.
                    try {
                        msgObj = new JSONObject(message.getStringAttribute("message_content", ""));
                    } catch (JSONException e) {
                    }
                    String giftPrice = JsonUtils.optString(msgObj, "gift_price", "");
                    String giftImage = JsonUtils.optString(msgObj, "gift_image", "");
                    String giftName = JsonUtils.optString(msgObj, "gift_name", "");
                    String nickname = JsonUtils.optString(msgObj, "user_nickname", "");
                    String avatar = JsonUtils.optString(msgObj, "user_avatar", "");
                    String pubUserId = JsonUtils.optString(msgObj, "pub_user_id", "");
                    EaseUser easeUser = new EaseUser(pubUserId, nickname,
                            String.valueOf((MyApplication.getInstance().getUserInfo().getSex() != 1) ? 1 : 2),
                            avatar, "0", "0", "0");
                    // The invite is sent asynchronously. Only on success does ConversationCache
                    // map the bare pub user id to the new message id, which the accept and reject
                    // cases later look up. ChatListRefreshEvent below is posted without waiting
                    // for this callback.
                    ChatMessageHelper.sendInvite(giftName, giftImage, giftPrice, 1, pubUserId, easeUser, new AdapterValueCallback<AdapterMessage>() {
                        @Override
                        public void onSuccess(AdapterMessage value) {
                            //修改邀请消息 的id  暂存关系
                            ConversationCache.getInstance().updateMessageId(pubUserId.replace("co.user.", ""), value.getMsgId());
                            EventBus.getDefault().post(new ConversationsUpdatedEvent());
                        }

                        @Override
                        public void onError(int error, String errorMsg) {
                        }
                    });
                    EventBus.getDefault().post(new ChatListRefreshEvent());
                    break;
                }
                case "pub_open_accept": {//对方同意了你的语音通话，流程结束，继续自己的流程
                    JSONObject msgObj = null;
                    try {
                        msgObj = new JSONObject(message.getStringAttribute("message_content", ""));
                    } catch (JSONException e) {
                    }
                    String pubUserId = JsonUtils.optString(msgObj, "from_pub_user_id", "");
                    String fromId = JsonUtils.optString(msgObj, "from_user_id", "");
                    // Uses the mapping stored by the invite's success callback to find the stored
                    // invite message.
                    String conversationId = ConversationCache.getInstance().getConversationId(pubUserId.replace("co.user.", ""));
                    AdapterClient.getInstance().chatManager().getMessage(conversationId, new AdapterValueCallback<AdapterMessage>() {
                        @Override
                        public void onSuccess(AdapterMessage value) {
                            // Status 2 is written as a local attribute on the stored invite before
                            // the acceptance is sent. A failed lookup sends nothing.
                            value.setLocalAttribute("message_invite_status", 2);
                            ChatMessageHelper.sendInviteAccepted(pubUserId, String.valueOf(fromId), null, null);
                        }

                        @Override
                        public void onError(int error, String errorMsg) {

                        }
                    });
                    break;
                }
                case "pub_open_reject": {//拒绝
                    JSONObject msgObj = null;
                    try {
                        msgObj = new JSONObject(message.getStringAttribute("message_content", ""));
                    } catch (JSONException e) {
                    }
                    String fromPubUserId = JsonUtils.optString(msgObj, "from_pub_user_id", "");
                    String conversationId = ConversationCache.getInstance().getConversationId(fromPubUserId.replace("co.user.", ""));
                    AdapterClient.getInstance().chatManager().getMessage(conversationId, new AdapterValueCallback<AdapterMessage>() {
                        @Override
                        public void onSuccess(AdapterMessage value) {
                            // A rejection only marks the stored invite with status 3; no reply is
                            // sent.
                            value.setLocalAttribute("message_invite_status", 3);
                        }

                        @Override
                        public void onError(int error, String errorMsg) {

                        }
                    });
                    break;
                }
                case "redpoint_update": {//更新红点
                    EventBus.getDefault().post(new RedPointUpdateEvent());
                    break;
                }
                case "userinfo_update": {//更新用户信息
                    EventBus.getDefault().post(new RenewSuccessEvent());
                    break;
                }
                case "ETM_SendSummonOrder": {//召唤订单
                    // The order message itself is removed from the store.
                    AdapterClient.getInstance().chatManager().deleteMsg(message, null);
                    // The unread count is set to 1 rather than incremented.
                    PreferencesHelper.putInt("OrderUnreadCount", 1);
                    break;
                }
                case "ETM_VideoChatAlert": {
                    //广播推送，视频聊天提醒
                    ViolationEvent event = new ViolationEvent();
                    event.setMessage(ChatMessageHelper.getReason(message, ""));
                    EventBus.getDefault().post(event);
                    break;
                }
                case "ETM_CommunityCertificationFail": {
                    //广播推送，审核失败原因
                    UserData userData = MyApplication.getInstance().getAllUserData();
                    // Nothing changes when no user data is loaded. Otherwise the face status
                    // becomes 3, community certification is cleared, and the reason is saved under
                    // the user id plus "face_reason".
                    if (userData != null) {
                        userData.getFaceData().setStatus(3);
                        userData.getUserInfo().setIsCommunityCertification(0);
                        MyApplication.getInstance().saveUserData(userData);
                        PreferencesHelper.putString(MyApplication.getInstance().getUserInfo().getUserId() + "face_reason", ChatMessageHelper.getReason(message, ""));
                        EventBus.getDefault().post(new LiveStateEvent(false, ChatMessageHelper.getReason(message, "")));
                    }
                    break;
                }
                case "ETM_CommunityCertificationSuccess": {
                    //广播推送，审核通过
                    UserData userData = MyApplication.getInstance().getAllUserData();
                    // Success sets face status 2 and community certification 1; no reason is
                    // stored.
                    if (userData == null) break;
                    userData.getFaceData().setStatus(2);
                    userData.getUserInfo().setIsCommunityCertification(1);
                    MyApplication.getInstance().saveUserData(userData);
                    EventBus.getDefault().post(new LiveStateEvent(true, null));
                    break;
                }
                case "dialog_push":
                    try {
                        // Any JSONException, including one from this first parse, drops the whole
                        // push without posting anything.
                        JSONObject pushObj = new JSONObject(message.getStringAttribute("message_content", ""));
                        NewcomerData entityData = new NewcomerData();
                        entityData.setPushId(JsonUtils.optLong(pushObj, "pushId", 0L));
                        entityData.setDialogType(JsonUtils.optInt(pushObj, "dialogType", 0));
                        entityData.setUserId(JsonUtils.optLong(pushObj, "userId", 0L));
                        entityData.setName(JsonUtils.optString(pushObj, "nickname", ""));
                        entityData.setAvatarUrl(JsonUtils.optString(pushObj, "avatar", ""));
                        // Sex defaults to 2 and both prices default to "0" when the keys are
                        // absent.
                        entityData.setSex(JsonUtils.optInt(pushObj, "sex", 2));
                        entityData.setCharmLevel(JsonUtils.optInt(pushObj, "charmLevel", 0));
                        entityData.setLocation(JsonUtils.optString(pushObj, "ipLocationName", ""));
                        entityData.setVoiceIntroduce(JsonUtils.optString(pushObj, "voiceIntroduce", ""));
                        entityData.setSign(JsonUtils.optString(pushObj, "sign", ""));
                        entityData.setPrice(JsonUtils.optString(pushObj, "voicePrice", "0"));
                        entityData.setMsgTime(message.getMsgTime());
                        entityData.setVideoAvatar(JsonUtils.optString(pushObj, "videoAvatar", ""));
                        entityData.setVideoAvatarCover(JsonUtils.optString(pushObj, "videoAvatarCover", ""));
                        entityData.setVideoPrice(JsonUtils.optString(pushObj, "videoPrice", "0"));
                        JSONArray imageArray = JsonUtils.optJsonArray(pushObj, "photos");
                        if (imageArray != null) {
                            // Each check is independent, so an array of five photos fills all
                            // three slots and an array of two fills only photo1 and photo2.
                            if (imageArray.length() >= 3) {
                                entityData.setPhoto3Url(imageArray.getString(2));
                            }
                            if (imageArray.length() >= 2) {
                                entityData.setPhoto2Url(imageArray.getString(1));
                            }
                            if (imageArray.length() >= 1) {
                                entityData.setPhoto1Url(imageArray.getString(0));
                            }
                        }
                        // The NewcomerData object itself is posted as the event.
                        EventBus.getDefault().post(entityData);
                    } catch (JSONException e) {
                    }
                    break;
                case "ETM_MessageForwardOpen"://强制刷新配置
                // Both actions fall through to the same config refresh.
                case "ETM_MessageForwardApply":
                    EventBus.getDefault().post(new ConfigUpdatedEvent());
                    break;
                case "ETM_VideoChatViolationMute": {//处罚静音
                    EventBus.getDefault().post(new ViolationMuteEvent());
                    break;
                }
                case "ETM_VideoChatViolationOver": {//视频聊天违规结束
                    EventBus.getDefault().post(new ChatViolationEvent());
                    break;
                }
                case "ETM_SingerApplySuccess":
                case "ETM_SingerUpdateSongDeny":
                case "ETM_VideoAvatarDeny":
                case "ETM_SingerApplyDeny":
                case "ETM_VideoCheckSuccess":
                case "ETM_VideoCheckDeny": {//审核结果 翻唱申请、视频形象、翻唱歌曲、视频审核
                    // All six review results above post the same event, which carries no detail.
                    EventBus.getDefault().post(new VerifyResultEvent());
                    break;
                }
                case "ETM_VoiceCheckSuccess": {
                    //广播推送，审核通过
                    UserData userData = MyApplication.getInstance().getAllUserData();
                    if (userData == null) break;
                    // A passed voice check sets the skill status to 3 and turns on the voice, avmi
                    // and voice-match flags, then posts the same RechargeEvent action as a
                    // recharge success.
                    userData.getSkillCheck().setSkillCheckStatus(3);
                    userData.getUserInfo().setIsVoiceOpen(1);
                    userData.getUserInfo().setIsAvmi(1);
                    userData.getUserInfo().setIsVoiceMatchOpen(1);
                    MyApplication.getInstance().saveUserData(userData);
                    EventBus.getDefault().post(new RechargeEvent("ACTION_PAY_RESULT_BROADCAST_SUCCESS"));
                    break;
                }
                case "ETM_rechargeSuccess": {
                    EventBus.getDefault().post(new RechargeEvent("ACTION_PAY_RESULT_BROADCAST_SUCCESS"));
                    break;
                }
                case "ETM_VoiceCheckFail": {
                    //广播推送，审核失败原因
                    UserData userData = MyApplication.getInstance().getAllUserData();
                    if (userData == null) break;
                    // A failed voice check sets the skill status to 1 and voice off. The reason is
                    // saved under the user id plus "voice_reason" and also sent in the event.
                    userData.getSkillCheck().setSkillCheckStatus(1);
                    userData.getUserInfo().setIsVoiceOpen(0);
                    MyApplication.getInstance().saveUserData(userData);
                    PreferencesHelper.putString(MyApplication.getInstance().getUserInfo().getUserId() + "voice_reason", ChatMessageHelper.getReason(message, ""));
                    EventBus.getDefault().post(new SkillUpdateEvent(false, ChatMessageHelper.getReason(message, "")));
                    break;
                }
                case "ETM_VoiceIntroFail": {
                    //广播推送，审核失败原因
                    UserData userData = MyApplication.getInstance().getAllUserData();
                    if (userData == null) break;
                    // Only the avmi and voice-match flags are cleared. The reason is passed in the
                    // event but not saved.
                    userData.getUserInfo().setIsAvmi(0);
                    userData.getUserInfo().setIsVoiceMatchOpen(0);
                    MyApplication.getInstance().saveUserData(userData);
                    EventBus.getDefault().post(new SkillUpdateEvent(false, ChatMessageHelper.getReason(message, "")));
                    break;
                }
                case "tim_log_upload": {//上传log
                    FileUtils.uploadLog();
                    break;
                }
                case "remove_friend": {
                    JSONObject msgObj = null;
                    try {
                        msgObj = new JSONObject(message.getStringAttribute("message_content", ""));
                    } catch (JSONException e) {
                    }
                    String fromId = JsonUtils.optString(msgObj, "from_user_id", "");
                    // A blank id returns from handleMessage entirely, so the message_type, pruning
                    // and chat_order_type steps below are skipped for this message.
                    if (TextLengthUtils.isBlankText(fromId)) {
                        return;
                    }
                    ChatMessageHelper.sendRemovedFriendTips(fromId, "tips:对方已解除关系，消息记录将于72小时后清空", null, null);
                    EventBus.getDefault().post(new ChatListRefreshEvent());
                    break;
                }
                case "recall_message": {
                    JSONObject msgObj = null;
                    try {
                        msgObj = new JSONObject(message.getStringAttribute("message_content", ""));
                    } catch (JSONException e) {
                    }
                    String msgId = JsonUtils.optString(msgObj, "message_id", "");
                    // The message_id is used without a blank check.
                    AdapterClient.getInstance().chatManager().deleteMsgByID(msgId);
                    break;
                }
                case "remove_pm_record": {
                    JSONObject msgObj = null;
                    try {
                        msgObj = new JSONObject(message.getStringAttribute("message_content", ""));
                    } catch (JSONException e) {
                    }
                    String userId = JsonUtils.optString(msgObj, "from_user_id", "");
                    // As with remove_friend, a blank id ends handling of the whole message here.
                    if (TextLengthUtils.isBlankText(userId)) {
                        return;
                    }
                    // The store deletes under the id as received, while the cache is cleared both
                    // under the bare id and under the raw id.
                    AdapterClient.getInstance().chatManager().deleteConversation(userId, true, null);
                    ConversationCache.getInstance().removeConversation(userId.replace("co.user.", ""));
                    ConversationCache.getInstance().removeFromCache(userId);
                    EventBus.getDefault().post(new ChatListRefreshEvent());
                    break;
                }
                case "ETM_AccountBlock": {
                    JSONObject msgObj = null;
                    try {
                        msgObj = new JSONObject(message.getStringAttribute("message_content", ""));
                    } catch (JSONException e) {
                    }
                    String text = JsonUtils.optString(msgObj, "text", "");
                    AccountBlockEvent event = new AccountBlockEvent();
                    event.setText(text);
                    EventBus.getDefault().post(event);
                    break;
                }
                case "ETM_MatchChatOrder":
                case "ETM_GetVoiceMatch": {
                    // The event is posted before the order message is deleted from the store.
                    EventBus.getDefault().post(new MatchChatOrderEvent());
                    AdapterClient.getInstance().chatManager().deleteMsg(message, null);
                    break;
                }
            }
        }

        // A missing message_type counts as "text", which neither branch matches, so ordinary
        // messages stay stored.
        String chatMessageType = message.getStringAttribute("message_type", "text");
        //cmd消息不添加到聊天记录
        if ("cmd".equals(chatMessageType)) {
            AdapterClient.getInstance().chatManager().deleteMsg(message, null);
        } else if ("interactive_notification".equals(chatMessageType)) {//互动通知类型的，不保留消息，但添加未读数目
            // For example, an unread count of 4 becomes 5 before the notification message is
            // deleted.
            int unread = ConversationCache.getInstance().getUnreadCount() + 1;
            ConversationCache.getInstance().setUnreadCount(unread);
            AdapterClient.getInstance().chatManager().deleteMsg(message, null);
        }

        // The limit 5 * 60 * 1000 is 300000 ms. For a new message at 1000000, a stored one at
        // 600000 (400000 older) is deleted and one at 750000 (250000 older) is kept. Only the 100
        // messages loaded from that sender are checked, and the deletion runs asynchronously after
        // this method goes on.
        if (!"0".equals(ChatMessageHelper.getNotifyFlag(message))) {
            // 删除比当前消息早5分钟以上的记录
            AdapterClient.getInstance().chatManager().loadMsgFromDbByUserId(message.getFrom(), 100, new AdapterValueCallback<List<AdapterMessage>>() {
                @Override
                public void onSuccess(List<AdapterMessage> value) {
                    List<AdapterMessage> messages = new ArrayList<AdapterMessage>();
                    for (AdapterMessage messageData : value) {
                        // The new message is among those loaded and has a difference of 0, so it
                        // is never deleted by this loop.
                        if ((message.getMsgTime() - messageData.getMsgTime()) > 5 * 60 * 1000) {
                            messages.add(messageData);
                        }
                    }
                    if (!messages.isEmpty()) {
                        AdapterClient.getInstance().chatManager().deleteMsgs(messages, null);
                    }
                }

                @Override
                public void onError(int error, String errorMsg) {
                }
            });
        }

        String chatOrderType = message.getStringAttribute("chat_order_type", "");
        // Values 0, 1 and 2 post summon, pub and summon-order reply events carrying the sender id.
        // Any other value posts nothing.
        if (!TextLengthUtils.isBlankText(chatOrderType)) {
            if ("0".equals(chatOrderType)) {
                EventBus.getDefault().post(new SummonReplyEvent(message.getFrom()));
            } else if ("1".equals(chatOrderType)) {
                EventBus.getDefault().post(new PubReplyEvent(message.getFrom()));
            } else if ("2".equals(chatOrderType)) {
                EventBus.getDefault().post(new SummonOrderReplyEvent(message.getFrom()));
            }
        }
    }

    private void registerMessageListener() {
        // Only onMessageReceived does any work. Each message in a batch goes through handleMessage
        // in list order, while delete, send and change callbacks are ignored.
        messageListener = new AdapterMessageListener() {
            @Override
            public void onMessageReceived(List<AdapterMessage> messages) {
                for (AdapterMessage message : messages) {
                    AdapterLog.d(TAG, "onMessageReceived id : " + message.getMsgId());
                    handleMessage(message);
                }
            }

            @Override
            public void onMessageDelete(List<AdapterMessage> messages) {

            }

            @Override
            public void onMessageSend(AdapterMessage message) {

            }

            @Override
            public void onMessageChange(AdapterMessage message) {

            }
        };
        AdapterClient.getInstance().chatManager().addMessageListener(messageListener);
    }

    private void unregisterMessageListener() {
        // Removes the listener only if one was registered and clears the field either way, so a
        // second call does nothing.
        if (messageListener != null) {
            AdapterClient.getInstance().chatManager().removeMessageListener(messageListener);
        }
        messageListener = null;
    }

    public ChatHelper getChatHelper() {
        return chatHelper;
    }

    /** 新消息通知由 ChatHelper 管理 */
    public ChatHelper getNotifier() {
        return chatHelper;
    }

    public MessageInterceptor getInterceptor() {
        return interceptor;
    }

    public synchronized boolean init(Context context, AdapterOptions options) {
        // Once per application: a new Application in the same process (as tests make) starts over.
        if (initialized && this.context == context) {
            return true;// 已经初始化过了
        }
        // The old listener is removed first so that a fresh init does not leave two listeners each
        // handling every message.
        unregisterMessageListener();
        // The context is replaced even if the checks below then return false. initialized is left
        // as it was.
        this.context = context;
        if (!isMainProcess(context)) {
            return false;
        }

        if (options == null) {
            return false;
        }

        // The client is initialised before the chat helper is created and the listener is added to
        // its chat manager.
        AdapterClient.getInstance().init(context, options);
        createChatHelper();
        registerMessageListener();
        if (interceptor == null) {
            interceptor = new DefaultInterceptor();
        }
        initialized = true;
        return true;
    }

    void createChatHelper() {
        chatHelper = new ChatHelper(this.context);
    }

    public boolean isMainProcess(Context context) {
        try {
            int pid = android.os.Process.myPid();
            ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            // Finds the entry whose pid is this process and returns true only when its name equals
            // the package name. A missing entry or any exception gives false.
            for (ActivityManager.RunningAppProcessInfo appProcess : activityManager
                    .getRunningAppProcesses()) {
                if (appProcess.pid == pid) {
                    return context.getApplicationInfo().packageName
                            .equals(appProcess.processName);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public void removeActivity(Activity activity) {
        // Removes by equals and does nothing if the activity is not in the list.
        activities.remove(activity);
    }

    public void addActivity(Activity activity) {
        if (!activities.contains(activity)) {
            // New activities go to the front, and an activity already in the list keeps its
            // position.
            activities.add(0, activity);
        }
    }

    /**
     * Three yes/no checks per message: show, notify and store.
     */
    public interface MessageInterceptor {
        /**
         * 拦截群聊通知消息
         */
        boolean shouldShow(AdapterMessage message);

        /**
         * 拦截消息提示
         */
        boolean shouldNotify(AdapterMessage message);

        /**
         * 拦截是否存入消息
         */
        boolean shouldStore(AdapterMessage message);
    }

    public void setInterceptor(MessageInterceptor reshInterceptor) {
        // Replaces the current interceptor. Passing null lets a later full init install
        // DefaultInterceptor again.
        this.interceptor = reshInterceptor;
    }

    /**
     * Answers true to all three checks, so nothing is filtered out.
     */
    protected class DefaultInterceptor implements MessageInterceptor {

        @Override
        public boolean shouldShow(AdapterMessage message) {
            return true;
        }

        @Override
        public boolean shouldNotify(AdapterMessage message) {
            return true;
        }

        @Override
        public boolean shouldStore(AdapterMessage message) {
            return true;
        }

    }

}
