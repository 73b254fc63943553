package com.norviza.clubprogram.easemob;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMCmdMessageBody;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMGroupReadAck;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMOptions;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.domain.EaseAvatarOptions;
import com.hyphenate.easeui.domain.EaseEmojicon;
import com.hyphenate.easeui.model.EaseDingMessageHelper;
import com.hyphenate.exceptions.HyphenateException;
import com.hyphenate.util.EMLog;
import com.norviza.clubprogram.application.MyApplication;
import com.norviza.clubprogram.easemob.domain.EaseBackData;
import com.norviza.clubprogram.easemob.domain.EaseUser;
import com.norviza.clubprogram.easemob.model.EaseNotifier;
import com.norviza.clubprogram.easemob.utils.MessageUtil;
import com.norviza.clubprogram.entiy.VersionData;
import com.norviza.clubprogram.entiy.login.UserData;
import com.norviza.clubprogram.entiy.login.UserInfo;
import com.norviza.clubprogram.event.ClubMessageRefreshEvent;
import com.norviza.clubprogram.event.CommunityAuthEvent;
import com.norviza.clubprogram.event.RechargeEvent;
import com.norviza.clubprogram.event.SummonCountEvent;
import com.norviza.clubprogram.event.VoiceCheckEvent;
import app.util.PreferencesHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 方法封装类
 */

public final class EaseUI {

    private static final String TAG = EaseUI.class.getSimpleName();
    private Context appContext = null;
    private static EaseUI instance = null;
    private boolean sdkInited = false;
    private EaseNotifier notifier = null;
    private boolean isSpeaker = false;
    private List<Activity> activityList = new ArrayList<Activity>();
    
    public void pushActivity(Activity activity){
        if(!activityList.contains(activity)){
            activityList.add(0, activity);
        }
    }
    
    public void popActivity(Activity activity){
        activityList.remove(activity);
    }
    
    public Activity getTopActivity() {
        return activityList.get(0);
    }
    private EaseUI(){}

    public static synchronized EaseUI getInstance() {
        if (instance == null) {
            instance = new EaseUI();
        }
        return instance;
    }
    
    
    public synchronized boolean init(Context context, EMOptions options){
        
        if (sdkInited) {
            return true;
        }
        //注销消息监听
        removeMessageListener();
        appContext = context;
        //判断主进程
        if (isMainProcess(appContext)) {
            if (options == null) {
                EMClient.getInstance().init(context, initChatOptions());
            }else{
                EMClient.getInstance().init(context, options);
            }
            //init notifier
            initNotifier();
            //注册消息监听
            registerMessageListener();
            if (settingsProvider == null) {    
                settingsProvider = new DefaultSettingsProvider();
            }
        }else {
            Log.e(TAG, "enter the service process!");
            return false;
        }
        sdkInited = true;
        return true;
    }
    
    protected EMOptions initChatOptions(){
        Log.d(TAG, "init HuanXin Options");
        
        EMOptions options = new EMOptions();
         // 默认添加好友时，是不需要验证的，改成需要验证
        options.setAcceptInvitationAlways(false);
        // 设置是否需要已读回执
        options.setRequireAck(true);
        // 设置是否需要已送达回执
        options.setRequireDeliveryAck(false);
        return options;
    }
    void initNotifier(){
        notifier = new EaseNotifier(appContext);
    }
    
    private EMMessageListener messageListener;

    /**
     * 移除消息监听
     */
    private void removeMessageListener() {
        if (messageListener != null) {
            EMClient.getInstance().chatManager().removeMessageListener(messageListener);
        }
        messageListener = null;
    }

    /**
     * 注册消息监听
     */
    private void registerMessageListener() {
        messageListener = new EMMessageListener() {

            @Override
            public void onMessageReceived(List<EMMessage> messages) {
                for (EMMessage message : messages) {
                    EMLog.d(TAG, "onMessageReceived id : " + message.getMsgId());
                    handleMessageFromAdmin(message);
                }
            }

            @Override
            public void onCmdMessageReceived(List<EMMessage> messages) {
                for (EMMessage message : messages) {
                    EMLog.d(TAG, "receive command message");
                    //get message body
                    EMCmdMessageBody cmdMsgBody = (EMCmdMessageBody) message.getBody();
                    cmdMsgBody.action();//获取自定义action
                    try {
                        String msgType = message.getStringAttribute("message_type");
                        if ("remove_friend".equals(msgType)) {
                            EMClient.getInstance().chatManager().deleteConversation(message.getFrom(), true);
                            DemoHelper.getInstance().deleteContact(message.getFrom().replace("co.user.", ""));
                        } else if ("ETM_rechargeSuccess".equals(msgType)) {
                            //支付成功消息通知
                            EventBus.getDefault().post(new RechargeEvent("ACTION_PAY_RESULT_BROADCAST_SUCCESS"));
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onMessageRead(List<EMMessage> messages) {
            }

            @Override
            public void onMessageDelivered(List<EMMessage> message) {
            }

            @Override
            public void onMessageChanged(EMMessage message, Object change) {
            }

            @Override
            public void onMessageRecalled(List<EMMessage> messages) {
            }

            @Override
            public void onGroupMessageRead(List<EMGroupReadAck> groupReadAcks) {
                for (EMGroupReadAck groupReadAck : groupReadAcks) {
                    EaseDingMessageHelper.get().handleGroupReadAck(groupReadAck);
                }
            }

        };
        EMClient.getInstance().chatManager().addMessageListener(messageListener);
    }

    /**
     * 收到系统消息自定义处理
     *
     * @param message 消息内容
     */
    private void handleMessageFromAdmin(EMMessage message) {
        if (message.getType() == EMMessage.Type.TXT) {
            try {
                String messageType = message.getStringAttribute("message_type");
                switch (messageType) {
                    case "ETM_RefundRedpacket":
                        String strContent1 = message.getStringAttribute("content");
                        EaseBackData backData1 = new Gson().fromJson(strContent1, EaseBackData.class);
                        saveMessageInMyClub(backData1.getEasemobGroupId(), "refund_redpacket", backData1.getRefundDiamond(), backData1.getCreatedDate());
                        EMClient.getInstance().chatManager().getConversation("admin").removeMessage(message.getMsgId());
                        break;
                    case "ETM_PunishmentRedpacketBeGrab":
                    case "ETM_CommonRedpacketBeGrab":
                    case "ETM_DayRedpacketBeGrab":
                        String strContent2 = message.getStringAttribute("content");
                        EaseBackData backData2 = new Gson().fromJson(strContent2, EaseBackData.class);
                        saveMessageInMyClub(backData2.getEasemobGroupId(), "redpacket_be_grab", backData2.getNickname(), backData2.getRedpacketType(), backData2.getCreatedDate());
                        EMClient.getInstance().chatManager().getConversation("admin").removeMessage(message.getMsgId());
                        break;
                    case "ETM_SubmitPunishment":
                    case "ETM_UnSubmitPunishment":
                        String strContent3 = message.getStringAttribute("content");
                        EaseBackData backData3 = new Gson().fromJson(strContent3, EaseBackData.class);
                        saveMessageInMyClub(backData3.getEasemobGroupId(), messageType, backData3.getNickname(), null);
                        EMClient.getInstance().chatManager().getConversation("admin").removeMessage(message.getMsgId());
                        break;
                    case "ETM_BeautyCertificationSuccess":
                        UserData userData = MyApplication.getInstance().getAllUserData();
                        if (userData.getIsSucBeauty() == 0) {
                            userData.setIsSucBeauty(1);
                            MyApplication.getInstance().setUserData(userData);
                        }
                        break;
                    case "ETM_CommunityCertificationSuccess":
                        //社区认证成功
                        UserData userDataSuc = MyApplication.getInstance().getAllUserData();
                        userDataSuc.getFaceData().setStatus(2);
                        userDataSuc.getUserInfo().setIsCommunityCertification(1);
                        MyApplication.getInstance().setUserData(userDataSuc);
                        EventBus.getDefault().post(new CommunityAuthEvent());
                        break;
                    case "ETM_CommunityCertificationFail":
                        //社区认证失败
                        UserData userDataFail = MyApplication.getInstance().getAllUserData();
                        userDataFail.getFaceData().setStatus(3);
                        userDataFail.getUserInfo().setIsCommunityCertification(0);
                        MyApplication.getInstance().setUserData(userDataFail);
                        EventBus.getDefault().post(new CommunityAuthEvent());
                        break;
                    case "ETM_VoiceCheckSuccess":
                        //语音审核成功
                        UserData userDataVoiceSuc = MyApplication.getInstance().getAllUserData();
                        userDataVoiceSuc.getSkillCheck().setSkillCheckStatus(3);
                        userDataVoiceSuc.getUserInfo().setIsVoiceOpen(1);
                        MyApplication.getInstance().setUserData(userDataVoiceSuc);
                        EventBus.getDefault().post(new RechargeEvent("ACTION_PAY_RESULT_BROADCAST_SUCCESS"));
                        break;
                    case "ETM_VoiceCheckFail":
                        //语音审核失败
                        UserData userDataVoiceFail = MyApplication.getInstance().getAllUserData();
                        userDataVoiceFail.getSkillCheck().setSkillCheckStatus(1);
                        userDataVoiceFail.getUserInfo().setIsVoiceOpen(0);
                        MyApplication.getInstance().setUserData(userDataVoiceFail);
                        EventBus.getDefault().post(new VoiceCheckEvent());
                        break;
                    case "ETM_DynamicBeLiked":
                    case "interactive_notification":
                        //互动消息未读 + 1
                        int interactCount = PreferencesHelper.getInt("InteractUnreadCount");
                        PreferencesHelper.saveInt("InteractUnreadCount", interactCount + 1);
                        EMClient.getInstance().chatManager().getConversation(message.getFrom()).removeMessage(message.getMsgId());
                        break;
                    case "apply_notification":
                        //申请消息未读 + 1
                        int applyCount = PreferencesHelper.getInt("ApplyUnreadCount");
                        PreferencesHelper.saveInt("ApplyUnreadCount", applyCount + 1);
                        EMClient.getInstance().chatManager().getConversation(message.getFrom()).removeMessage(message.getMsgId());
                        break;
                    case "party_notification":
                        //友约消息未读 + 1
                        int partyCount = PreferencesHelper.getInt("PartyUnreadCount");
                        PreferencesHelper.saveInt("PartyUnreadCount", partyCount + 1);
                        EMClient.getInstance().chatManager().getConversation(message.getFrom()).removeMessage(message.getMsgId());
                        break;
                    case "ETM_SendSummonOrder":
                        //收到召唤消息
                        EMClient.getInstance().chatManager().getConversation(message.getFrom()).removeMessage(message.getMsgId());
                        PreferencesHelper.saveInt("OrderUnreadCount", 1);
                        break;
                    case "talk_relation_attention":
                        String strUserInfo = message.getStringAttribute("message_userinfo");
                        EaseUser easeUser = new Gson().fromJson(strUserInfo, EaseUser.class);
                        UserInfo userInfo = MyApplication.getInstance().getUserData();
                        if (userInfo.getSex() == 2) {
                            EMConversation conversation = EMClient.getInstance().chatManager().getConversation(message.getFrom());
                            message.setAttribute("is_man_vip_up", Integer.parseInt(easeUser.getVip()) >= userInfo.getCharmValue());
                            conversation.updateMessage(message);
                        }
                        break;
                    case "ETM_RedPacketAccost":
                        String strContent7 = message.getStringAttribute("content");
                        EaseBackData backData7 = new Gson().fromJson(strContent7, EaseBackData.class);
                        MyApplication.getInstance().addRedPacketAccost(backData7);
                        break;
                    case "text":
                        String orderContent = message.getStringAttribute("chat_order_content");
                        long time1 = message.getMsgTime() - 500;
                        MessageUtil.saveBoyChatOrderContentMessage(message.getFrom(), orderContent, time1);
                        //收到召唤消息
                        EventBus.getDefault().post(new SummonCountEvent(message.getFrom()));
                        break;
                    case "ETM_GetVoiceMatch":
                    case "ETM_MatchChatOrder":
                        EMClient.getInstance().chatManager().getConversation(message.getFrom()).removeMessage(message.getMsgId());
                        break;
                    case "ETM_ChatAwardOfTwentyFive":
                        try {
                            String strContent8 = message.getStringAttribute("content");
                            EaseBackData easeBackData = new Gson().fromJson(strContent8, EaseBackData.class);
                            if (easeBackData.getUserId() != null && easeBackData.getNickname() != null) {
                                VersionData versionData = MyApplication.getInstance().getVersionData();
                                int peopleMessageCount = 21;
                                String chatAwardDiamond = "60";
                                if (versionData != null) {
                                    chatAwardDiamond = versionData.getChatAwardDiamond();
                                    peopleMessageCount = Integer.parseInt(versionData.getRegisterGivingTalkCardCount()) + 1;
                                }
                                MessageUtil.saveGetFiftyFiveMessage("co.user." + easeBackData.getUserId(), String.format("\u606d\u559c\u60a8\u662f\u9996\u4f4d\u548c%s\u804a\u6ee1%s\u6761\uff0c\u83b7\u5f97%s\u94bb\u77f3\u5956\u52b1", easeBackData.getNickname(), peopleMessageCount, chatAwardDiamond));
                            }
                        } catch (HyphenateException e) {
                            e.printStackTrace();
                        }
                        EMClient.getInstance().chatManager().getConversation(message.getFrom()).removeMessage(message.getMsgId());
                        break;
                }
            } catch (HyphenateException e) {
                e.printStackTrace();
            }
        }else if (message.getType() == EMMessage.Type.VOICE) {
            try {
                String orderContent = message.getStringAttribute("chat_order_content");
                long time1 = message.getMsgTime() - 500;
                MessageUtil.saveBoyChatOrderContentMessage(message.getFrom(), orderContent, time1);
                //收到召唤消息
                EventBus.getDefault().post(new SummonCountEvent(message.getFrom()));
            } catch (HyphenateException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 显示再我的社群的消息
     */
    public void saveMessageInMyClub(String groupId, String type, String name, String noticeType, String time) {
        EMMessage message = EMMessage.createReceiveMessage(EMMessage.Type.TXT);
        message.setChatType(EMMessage.ChatType.GroupChat);
        message.setFrom("admin");
        message.setTo(groupId);
        message.setStatus(EMMessage.Status.SUCCESS);
        message.setUnread(false);
        message.addBody(new EMTextMessageBody(name));
        message.setAttribute("message_type", "notice_message");
        message.setAttribute("notice_type", type);
        message.setAttribute("message_content", name);
        message.setAttribute("redpacketType", noticeType);
        message.setMsgTime(System.currentTimeMillis());
        EMClient.getInstance().chatManager().saveMessage(message);
        EventBus.getDefault().post(new ClubMessageRefreshEvent());
    }
    /**
     * 显示再我的社群的消息
     */
    public void saveMessageInMyClub(String groupId, String type, String name, String time) {
        EMMessage message = EMMessage.createReceiveMessage(EMMessage.Type.TXT);
        message.setChatType(EMMessage.ChatType.GroupChat);
        message.setFrom("admin");
        message.setTo(groupId);
        message.setStatus(EMMessage.Status.SUCCESS);
        message.setUnread(false);
        message.addBody(new EMTextMessageBody(name));
        message.setAttribute("message_type", "notice_message");
        message.setAttribute("notice_type", type);
        message.setAttribute("message_content", name);
        message.setMsgTime(System.currentTimeMillis());
        EMClient.getInstance().chatManager().saveMessage(message);
        EventBus.getDefault().post(new ClubMessageRefreshEvent());
    }



    public EaseNotifier getNotifier(){
        return notifier;
    }
    
    public boolean hasForegroundActivies(){
        return activityList.size() != 0;
    }
    
    /**
     * 所有接口
     */
    public interface EaseUserProfileProvider{
        EaseUser getUser(String userId);
    }
    public interface EaseSettingsProvider{
        boolean isMsgNotifyAllowed(EMMessage message);
        boolean isMsgSoundAllowed(EMMessage message);
        boolean isMsgVibrateAllowed(EMMessage message);
        boolean isSpeakerOpened();

    }
    private EaseAvatarOptions avatarOptions;
    private EaseUserProfileProvider userProvider;
    private EaseSettingsProvider settingsProvider;
    private EaseEmojiconInfoProvider emojiconInfoProvider;

    protected class DefaultSettingsProvider implements EaseSettingsProvider{

        @Override
        public boolean isMsgNotifyAllowed(EMMessage message) {
            return true;
        }

        @Override
        public boolean isMsgSoundAllowed(EMMessage message) {
            return true;
        }

        @Override
        public boolean isMsgVibrateAllowed(EMMessage message) {
            return true;
        }

        @Override
        public boolean isSpeakerOpened() {
            return isSpeaker;
        }
        
    }
    
    /**
     * set user avatar options
     * @param avatarOptions
     */
    public void setAvatarOptions(EaseAvatarOptions avatarOptions) {
        this.avatarOptions = avatarOptions;
    }
    
    /**
     * get user avatar options
     */
    public EaseAvatarOptions getAvatarOptions(){
        return avatarOptions;
    }
    
    /**
     * set user profile provider
     * @param userProvider
     */
    public void setUserProfileProvider(EaseUserProfileProvider userProvider) {
        this.userProvider = userProvider;
    }
    
    /**
     * get user profile provider
     */
    public EaseUserProfileProvider getUserProfileProvider() {
        return userProvider;
    }
    
    /**
     * set settings provider
     * @param settingsProvider
     */
    public void setSettingsProvider(EaseSettingsProvider settingsProvider){
        this.settingsProvider = settingsProvider;
    }
    
    public EaseSettingsProvider getSettingsProvider() {
        return settingsProvider;
    }

    public interface EaseEmojiconInfoProvider {
        Map<String, Object> getTextEmojiconMapping();

        /**
         * get emojicon by emoji text from text emojis list
         * @param emojiconIdentityCode
         * @return
         */
        EaseEmojicon getEmojiconInfo(String emojiconIdentityCode);
    }
    
    /**
     * check the application process name if process name is not qualified, then we think it is a service process and we will not init SDK
     * @param context
     * @return
     */
    public boolean isMainProcess(Context context){
        int pID = android.os.Process.myPid();
        String processName = "";
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo process : manager.getRunningAppProcesses()){
            if (process.pid == pID){
                processName = process.processName;
            }
        }
        if (context.getApplicationInfo().packageName.equals(processName)){
            return true;
        }else{
            return false;
        }
    }

    /**
     * get global Context
     * @return
     */
    public Context getContext(){
        return appContext;
    }

    public void setEmojiconInfoProvider(EaseEmojiconInfoProvider emojiconInfoProvider) {
        this.emojiconInfoProvider = emojiconInfoProvider;
    }

    public EaseEmojiconInfoProvider getEmojiconInfoProvider(){
        return emojiconInfoProvider;
    }
}
