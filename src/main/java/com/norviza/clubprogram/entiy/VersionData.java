/*
 * Carries the app's remote configuration: Android and iOS version checks, payment and share
 * settings, game and daily-reward switches, chat and matching limits, and nested config objects.
 * The same object is the AppUpdateInfo handed to the cretin auto-update library. Its interface
 * methods read the android* fields, except two that return fixed strings. accessKeyId,
 * accessKeySecret and bucketName are stored exactly as set and passed through ClubUtil.decryptDes
 * on every read, so decrypted text is never kept in a field. Switches are plain ints whose meaning
 * is left to callers, and no setter validates its input.
 */
package com.norviza.clubprogram.entiy;

import com.cretin.www.cretinautoupdatelibrary.interfaces.AppUpdateInfo;

import app.util.ClubUtil;

/**
 * Filled through its setters and then passed wherever an AppUpdateInfo is expected. Every field
 * starts as null or 0, which matters most for getAppVersionCode: it parses a string and fails on
 * null.
 */
public class VersionData implements AppUpdateInfo {

    /**
     * AccessKeyId（加密存储，读取时解密）
     */
    private String accessKeyId;

    /**
     * AccessKeySecret（加密存储，读取时解密）
     */
    private String accessKeySecret;

    /**
     * 安卓全部检查版本
     */
    private String androidAllCheckVersion;

    /**
     * 安卓检查渠道
     */
    private String androidCheckChannel;

    /**
     * 安卓检查版本
     */
    private String androidCheckVersion;

    /**
     * 安卓下载地址
     */
    private String androidDownloadUrl;

    /**
     * 安卓强制升级版本
     */
    private String androidForceVersion;

    /**
     * 安卓是否强制更新
     */
    private int androidIsForce;

    /**
     * 安卓最新版本
     */
    private String androidLatestVersion;

    /**
     * 安卓更新内容
     */
    private String androidUpdateContent;


   /**
    * BucketName（加密存储，读取时解密）
    */
   private String bucketName;

    /**
     * 点击登录appid
     */
   private String clickLoginAppid;

   /**
    * 充值背景图片
    */
   private String payBackground;

    /**
     * 微信号
     */
    private String wechat;



   /**
    * 审核等级
    */
   private int checkLevel;

   /**
    * iOS检查版本
    */
   private String iosCheckVersion;

   /**
    * iOS最新版本
    */
   private String iosLatestVersion;

    /**
     * 是否隐藏微信号
     */
   private String isHideWechat;



   /**
    * 是否隐藏派对
    */
   private int isHideParty;

    /**
     * 是否开启排行榜
     */
    private int isRankOpen;

    /**
     * 消息转发状态
     */
    private int messageForwardStatus;

    /**
     * Returns chatReplyDesc, whose field is declared further down the class. Java lets a method
     * use a field declared later, so the order of declarations in this class has no effect on
     * behaviour.
     */
    public String getChatReplyDesc() {
        return chatReplyDesc;
    }

    public void setChatReplyDesc(String chatReplyDesc) {
        this.chatReplyDesc = chatReplyDesc;
    }

    /**
     * 私信消息编解码配置
     */
    private PmMessageCodecConfig pmMessageCodecConfig;

    /**
     * 分享URL
     */
    private String shareUrl;

   /**
    * 微信支付方式
    */
   private int wxPayMethod;

    /**
     * 微信支付PartnerId
     */
    private String wxpayPartnerId;

    /**
     * 微信支付客服Id
     */
    private String wxPayCustomerServiceId;

    /**
     * 首页标题按钮
     */
    private String indexTitleButton;


    /**
     *
     * 游戏标题
     */
    private String gameTitle;

    /**
     *
     * 游戏描述
     */
    private String gameDes;

    /**
     *
     * 游戏开始时间
     */
    private long gameStartTime;

    /**
     *
     * 游戏结束时间
     */
    private long gameEndTime;

    /**
     * 游戏背景图
     */
    private String gameBackgroudUrl;

    /**
     * 是否开启游戏
     */
    private int isGameOpen;

    /**
     * 是否开启每日礼物奖励
     */
    private int isDayGiftRewardOpen;

    /**
     * 是否开启每日聊天奖励
     */
    private int isDayTalkRewardOpen;

    /**
     * 是否开启每日语音奖励
     */
    private int isDayVoiceRewardOpen;


    /**
     * 游戏获奖人数
     */
    private int gameAwardUserCount;


    /**
     * 每日礼物奖品
     */
    private String dayGiftAward;

    /**
     * 每日礼物奖励描述
     */
    private String dayGiftAwardDes;


    /**
     * 每日聊天奖品
     */
    private String dayTalkAward;

    /**
     * 每日聊天奖励描述
     */
    private String dayTalkAwardDes;


    /**
     * 每日语音奖品
     */
    private String dayVoiceAward;

    /**
     * 每日语音奖励描述
     */
    private String dayVoiceAwardDes;

    /**
     * 每日奖励描述
     */
    private String dayAwardDes;

    /**
     * 用户任务页面
     */
    private String userTaskPage;

    /**
     * 聊天奖励钻石
     */
    private String chatAwardDiamond;

    /**
     * 聊天订单分钟数
     */
    private long chatOrderMinutes;

    /**
     * Nested config objects are held by reference. Each getter returns exactly the object given to
     * its setter, and null if none was set, so callers must check before reading inside it.
     */
    private PromotionConfig promotionConfig;

    /**
     * Same reference handling as promotionConfig: no copy is made and no default is supplied.
     */
    private WithdrawConfigBean withdrawConfig;

    /**
     * Same reference handling as promotionConfig: it stays null until setIntimacyConfig runs.
     */
    private IntimacyConfig intimacyConfig;

    public String getVipEverydayGivingChatOrderCardCount() {
        return vipEverydayGivingChatOrderCardCount;
    }

    /**
     * Kept as a String like the other card-count fields. Any arithmetic on it needs parsing by the
     * caller, and this class returns the raw text.
     */
    private String vipEverydayGivingChatOrderCardCount;

    public String getVipEverydayGivingDynamicCardCount() {
        return vipEverydayGivingDynamicCardCount;
    }

    /**
     * String count with the same raw-text handling as vipEverydayGivingChatOrderCardCount.
     */
    private String vipEverydayGivingDynamicCardCount;

    public String getRegisterGivingTalkCardCount() {
        return registerGivingTalkCardCount;
    }

    public String getRegisterGivingVoiceChatOrderCardCount() {
        return registerGivingVoiceChatOrderCardCount;
    }

    /**
     * Read through getRegisterGivingTalkCardCount and written by setRegisterGivingTalkCardCount
     * further down. The value is held as text.
     */
    private String registerGivingTalkCardCount;
    /**
     * Text count read and written like registerGivingTalkCardCount, with no parsing here.
     */
    private String registerGivingVoiceChatOrderCardCount;

    /**
     * 分享规则
     */
    private ShareRuleBean shareRule;

    /**
     * Raw string count, read by getRegisterGivingChatOrderCardCount and set by its matching
     * setter.
     */
    private String registerGivingChatOrderCardCount;

    /**
     * Int switch returned unchanged by getSupportGameVoice; which values enable the feature is up
     * to callers.
     */
    private int supportGameVoice;

    public long getSyncRemoteMessageMaxSeconds() {
        return syncRemoteMessageMaxSeconds;
    }

    /**
     * Stored as a long and returned unchanged. This class applies no conversion or range check.
     */
    private long syncRemoteMessageMaxSeconds;

    public int getVoiceMatchTime() {
        return voiceMatchTime;
    }

    /**
     * 语音匹配时长
     */
    private int voiceMatchTime;

    public int getVideoChatMinVip() {
        return videoChatMinVip;
    }

    public int getSupportGameVoice() {
        return supportGameVoice;
    }

    /**
     * 视频聊天最低VIP等级
     */
    private int videoChatMinVip;

    /**
     * 系统通知栏内容
     */
    private String systemNotificationBarContent;


    /**
     * 聊天回复描述
     */
    private String chatReplyDesc;

    /**
     * 是否支持心动挑战
     */
    private int supportHeartbeatChallenge;

    public int getShowNewerAccostList() {
        return showNewerAccostList;
    }

    public int getDynamicHotLikeCount() {
        return dynamicHotLikeCount;
    }

    /**
     * 是否显示新用户打招呼列表
     */
    private int showNewerAccostList;

    /**
     * 动态热门点赞数
     */
    private int dynamicHotLikeCount;

    /**
     * 是否显示发布订单入口
     */
    private int showPubOrderEntrance;

    /**
     * Plain string returned as set, with no parsing or validation of its form.
     */
    private String introductionVideoUrl;

    /**
     * Plain string paired with introductionVideoUrl. The two are set independently, and nothing
     * here keeps them consistent.
     */
    private String introductionVideoCover;

    /**
     * 是否支持直播主播
     */
    private int supportLiveStreamHost;

    public String getVoiceIntroduce() {
        return voiceIntroduce;
    }

    /**
     * Text read by getVoiceIntroduce and written by setVoiceIntroduce at the end of the class.
     */
    private String voiceIntroduce;

    public String getRegisterGivingChatOrderCardCount() {
        return registerGivingChatOrderCardCount;
    }

    public void setRegisterGivingChatOrderCardCount(String registerGivingChatOrderCardCount) {
        this.registerGivingChatOrderCardCount = registerGivingChatOrderCardCount;
    }

    public String getUserTaskPage() {
        return userTaskPage;
    }

    public void setUserTaskPage(String userTaskPage) {
        this.userTaskPage = userTaskPage;
    }

    /**
     *
     * 语音冠军时长（分钟）
     */
    private int voiceChampionMinutes;


    /**
     * Hands the raw androidIsForce int to the update library. This class does not turn it into a
     * yes or no, so the library's own reading of the number applies.
     */
    @Override
    public int forceAppUpdateFlag() {
        return androidIsForce;
    }

    public String getAndroidForceVersion() {
        return androidForceVersion;
    }

    public void setAndroidForceVersion(String androidForceVersion) {
        this.androidForceVersion = androidForceVersion;
    }
    /**
     * Returns the same constant string on every call, whatever the fields hold, so no
     * configuration value reaches the library through this method.
     */
    @Override
    public String getFileMd5Check() {
        return "1";
    }

    /**
     * The update library downloads from androidDownloadUrl, the same field exposed by
     * getAndroidDownloadUrl.
     */
    @Override
    public String getAppApkUrls() {
        return androidDownloadUrl;
    }


    /**
     * The update library's change log is androidUpdateContent, the field read by
     * getAndroidUpdateContent.
     */
    @Override
    public String getAppUpdateLog() {
        return androidUpdateContent;
    }

    /**
     * Parses androidLatestVersion with Integer.parseInt. For example "215" gives 215, but null,
     * "2.1.5" or " 215" throw NumberFormatException. The field must therefore hold a plain base-10
     * integer before the update library asks for the version code.
     */
    @Override
    public int getAppVersionCode() {
        String version = androidLatestVersion;
        return Integer.parseInt(version);
    }

    /**
     * Uses androidCheckVersion, not androidLatestVersion, so the version name shown and the code
     * from getAppVersionCode come from two fields and can disagree if they are set separately.
     */
    @Override
    public String getAppVersionName() {
        return androidCheckVersion;
    }

    /**
     * Returns one fixed string on every call, with no link to the file at androidDownloadUrl or to
     * any field.
     */
    @Override
    public String getAppApkSize() {
        return "33030144";
    }
    /**
     * Reuses androidForceVersion, so setAndroidForceVersion changes both getAndroidForceVersion
     * and the value the update library receives here.
     */
    @Override
    public String getAppHasAffectCodes() {
        return androidForceVersion;
    }

    /**
     * Decrypts the stored text on each call instead of caching it, so repeated reads repeat the
     * work and always reflect the last value given to setAccessKeyId.
     */
    public String getAccessKeyId() {
        return ClubUtil.decryptDes(accessKeyId);
    }

    /**
     * Stores the argument without encrypting it. The getter decrypts whatever is stored, so this
     * setter has to receive the already-encrypted form.
     */
    public void setAccessKeyId(String accessKeyId) {
        this.accessKeyId = accessKeyId;
    }

    /**
     * Same read path as getAccessKeyId: the stored accessKeySecret is passed through
     * ClubUtil.decryptDes on every call.
     */
    public String getAccessKeySecret() {
        return ClubUtil.decryptDes(accessKeySecret);
    }

    /**
     * Stores the value as given, so it must already be in the form that ClubUtil.decryptDes
     * accepts.
     */
    public void setAccessKeySecret(String accessKeySecret) {
        this.accessKeySecret = accessKeySecret;
    }

    public String getAndroidAllCheckVersion() {
        return androidAllCheckVersion;
    }

    public void setAndroidAllCheckVersion(String androidAllCheckVersion) {
        this.androidAllCheckVersion = androidAllCheckVersion;
    }

    public String getAndroidCheckChannel() {
        return androidCheckChannel;
    }

    public void setAndroidCheckChannel(String androidCheckChannel) {
        this.androidCheckChannel = androidCheckChannel;
    }

    /**
     * Also the value the update library receives from getAppVersionName.
     */
    public String getAndroidCheckVersion() {
        return androidCheckVersion;
    }

    public void setAndroidCheckVersion(String androidCheckVersion) {
        this.androidCheckVersion = androidCheckVersion;
    }

    /**
     * The update library reads this same field through getAppApkUrls.
     */
    public String getAndroidDownloadUrl() {
        return androidDownloadUrl;
    }

    public void setAndroidDownloadUrl(String androidDownloadUrl) {
        this.androidDownloadUrl = androidDownloadUrl;
    }

    /**
     * The same number the update library gets from forceAppUpdateFlag.
     */
    public int getAndroidIsForce() {
        return androidIsForce;
    }

    public void setAndroidIsForce(int androidIsForce) {
        this.androidIsForce = androidIsForce;
    }

    /**
     * Raw text. getAppVersionCode returns this same value parsed to an int and throws if it is not
     * numeric.
     */
    public String getAndroidLatestVersion() {
        return androidLatestVersion;
    }

    public void setAndroidLatestVersion(String androidLatestVersion) {
        this.androidLatestVersion = androidLatestVersion;
    }

    /**
     * Also returned to the update library by getAppUpdateLog.
     */
    public String getAndroidUpdateContent() {
        return androidUpdateContent;
    }

    public void setAndroidUpdateContent(String androidUpdateContent) {
        this.androidUpdateContent = androidUpdateContent;
    }


    /**
     * Same decrypt-on-read path as the access key getters: bucketName is stored as set and
     * decrypted on each call.
     */
    public String getBucketName() {
        return ClubUtil.decryptDes(bucketName);
    }

    /**
     * Like the other encrypted fields, this must be given the encrypted form, because nothing here
     * encrypts it.
     */
    public void setBucketName(String bucketName) {
        this.bucketName = bucketName;
    }


    public String getClickLoginAppid() {
        return clickLoginAppid;
    }

    public void setClickLoginAppid(String clickLoginAppid) {
        this.clickLoginAppid = clickLoginAppid;
    }

    public int getCheckLevel() {
        return checkLevel;
    }

    public void setCheckLevel(int checkLevel) {
        this.checkLevel = checkLevel;
    }

    public String getIosCheckVersion() {
        return iosCheckVersion;
    }

    public void setIosCheckVersion(String iosCheckVersion) {
        this.iosCheckVersion = iosCheckVersion;
    }

    public String getIosLatestVersion() {
        return iosLatestVersion;
    }

    public void setIosLatestVersion(String iosLatestVersion) {
        this.iosLatestVersion = iosLatestVersion;
    }


    /**
     * Unlike the int switches such as isHideParty, this flag is a String, so callers compare text
     * rather than numbers.
     */
    public String getIsHideWechat() {
        return isHideWechat;
    }

    public void setIsHideWechat(String isHideWechat) {
        this.isHideWechat = isHideWechat;
    }

    public int getIsHideParty() {
        return isHideParty;
    }

    public void setIsHideParty(int isHideParty) {
        this.isHideParty = isHideParty;
    }

    public String getWechat() {
        return wechat;
    }

    public void setWechat(String wechat) {
        this.wechat = wechat;
    }

    public int getIsRankOpen() {
        return isRankOpen;
    }

    public void setIsRankOpen(int isRankOpen) {
        this.isRankOpen = isRankOpen;
    }

    public String getPayBackground() {
        return payBackground;
    }

    public void setPayBackground(String payBackground) {
        this.payBackground = payBackground;
    }

    public int getMessageForwardStatus() {
        return messageForwardStatus;
    }

    public void setMessageForwardStatus(int messageForwardStatus) {
        this.messageForwardStatus = messageForwardStatus;
    }

    public PmMessageCodecConfig getPmMessageCodecConfig() {
        return pmMessageCodecConfig;
    }

    public void setPmMessageCodecConfig(PmMessageCodecConfig pmMessageCodecConfig) {
        this.pmMessageCodecConfig = pmMessageCodecConfig;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public int getWxPayMethod() {
        return wxPayMethod;
    }

    public void setWxPayMethod(int wxPayMethod) {
        this.wxPayMethod = wxPayMethod;
    }

    public String getWxpayPartnerId() {
        return wxpayPartnerId;
    }

    public void setWxpayPartnerId(String wxpayPartnerId) {
        this.wxpayPartnerId = wxpayPartnerId;
    }

    public String getWxPayCustomerServiceId() {
        return wxPayCustomerServiceId;
    }

    public void setWxPayCustomerServiceId(String wxPayCustomerServiceId) {
        this.wxPayCustomerServiceId = wxPayCustomerServiceId;
    }


    public String getIndexTitleButton() {
        return indexTitleButton;
    }

    public void setIndexTitleButton(String indexTitleButton) {
        this.indexTitleButton = indexTitleButton;
    }

    public String getGameTitle() {
        return gameTitle;
    }

    public void setGameTitle(String gameTitle) {
        this.gameTitle = gameTitle;
    }

    public String getGameDes() {
        return gameDes;
    }

    public void setGameDes(String gameDes) {
        this.gameDes = gameDes;
    }

    /**
     * A long returned as set. This class does not relate it to gameEndTime or check the order of
     * the two.
     */
    public long getGameStartTime() {
        return gameStartTime;
    }

    public void setGameStartTime(long gameStartTime) {
        this.gameStartTime = gameStartTime;
    }

    /**
     * Set independently of gameStartTime. Any start-before-end rule is left to callers.
     */
    public long getGameEndTime() {
        return gameEndTime;
    }

    public void setGameEndTime(long gameEndTime) {
        this.gameEndTime = gameEndTime;
    }

    public String getGameBackgroudUrl() {
        return gameBackgroudUrl;
    }

    public void setGameBackgroudUrl(String gameBackgroudUrl) {
        this.gameBackgroudUrl = gameBackgroudUrl;
    }

    /**
     * Int switch returned unchanged. The daily reward switches below follow the same pattern.
     */
    public int getIsGameOpen() {
        return isGameOpen;
    }

    public void setIsGameOpen(int isGameOpen) {
        this.isGameOpen = isGameOpen;
    }

    public int getIsDayGiftRewardOpen() {
        return isDayGiftRewardOpen;
    }

    public void setIsDayGiftRewardOpen(int isDayGiftRewardOpen) {
        this.isDayGiftRewardOpen = isDayGiftRewardOpen;
    }

    public int getIsDayTalkRewardOpen() {
        return isDayTalkRewardOpen;
    }

    public void setIsDayTalkRewardOpen(int isDayTalkRewardOpen) {
        this.isDayTalkRewardOpen = isDayTalkRewardOpen;
    }

    public int getIsDayVoiceRewardOpen() {
        return isDayVoiceRewardOpen;
    }

    public void setIsDayVoiceRewardOpen(int isDayVoiceRewardOpen) {
        this.isDayVoiceRewardOpen = isDayVoiceRewardOpen;
    }

    /**
     * Int count returned as set, with no lower or upper bound applied here.
     */
    public int getGameAwardUserCount() {
        return gameAwardUserCount;
    }

    public void setGameAwardUserCount(int gameAwardUserCount) {
        this.gameAwardUserCount = gameAwardUserCount;
    }

    public String getDayGiftAward() {
        return dayGiftAward;
    }

    public void setDayGiftAward(String dayGiftAward) {
        this.dayGiftAward = dayGiftAward;
    }

    public String getDayGiftAwardDes() {
        return dayGiftAwardDes;
    }

    public void setDayGiftAwardDes(String dayGiftAwardDes) {
        this.dayGiftAwardDes = dayGiftAwardDes;
    }

    public String getDayTalkAward() {
        return dayTalkAward;
    }

    public void setDayTalkAward(String dayTalkAward) {
        this.dayTalkAward = dayTalkAward;
    }

    public String getDayTalkAwardDes() {
        return dayTalkAwardDes;
    }

    public void setDayTalkAwardDes(String dayTalkAwardDes) {
        this.dayTalkAwardDes = dayTalkAwardDes;
    }

    public String getDayVoiceAward() {
        return dayVoiceAward;
    }

    public void setDayVoiceAward(String dayVoiceAward) {
        this.dayVoiceAward = dayVoiceAward;
    }

    public String getDayVoiceAwardDes() {
        return dayVoiceAwardDes;
    }

    public void setDayVoiceAwardDes(String dayVoiceAwardDes) {
        this.dayVoiceAwardDes = dayVoiceAwardDes;
    }

    public String getDayAwardDes() {
        return dayAwardDes;
    }

    public void setDayAwardDes(String dayAwardDes) {
        this.dayAwardDes = dayAwardDes;
    }

    /**
     * Kept as a String rather than a number, so the caller parses it before doing any arithmetic.
     */
    public String getChatAwardDiamond() {
        return chatAwardDiamond;
    }

    public void setChatAwardDiamond(String chatAwardDiamond) {
        this.chatAwardDiamond = chatAwardDiamond;
    }

    /**
     * A long returned unchanged. No unit conversion happens in this class.
     */
    public long getChatOrderMinutes() {
        return chatOrderMinutes;
    }

    public void setChatOrderMinutes(long chatOrderMinutes) {
        this.chatOrderMinutes = chatOrderMinutes;
    }

    /**
     * Returns the held reference, which is null until setPromotionConfig runs.
     */
    public PromotionConfig getPromotionConfig() {
        return promotionConfig;
    }

    public void setPromotionConfig(PromotionConfig promotionConfig) {
        this.promotionConfig = promotionConfig;
    }

    public WithdrawConfigBean getWithdrawConfig() {
        return withdrawConfig;
    }

    public void setWithdrawConfig(WithdrawConfigBean withdrawConfig) {
        this.withdrawConfig = withdrawConfig;
    }

    public IntimacyConfig getIntimacyConfig() {
        return intimacyConfig;
    }

    public void setIntimacyConfig(IntimacyConfig intimacyConfig) {
        this.intimacyConfig = intimacyConfig;
    }

    /**
     * Returns the shareRule object itself, so changes a caller makes to it are visible to every
     * later reader of this VersionData.
     */
    public ShareRuleBean getShareRule() {
        return shareRule;
    }

    public void setShareRule(ShareRuleBean shareRule) {
        this.shareRule = shareRule;
    }

    public void setVipEverydayGivingChatOrderCardCount(String vipEverydayGivingChatOrderCardCount) {
        this.vipEverydayGivingChatOrderCardCount = vipEverydayGivingChatOrderCardCount;
    }

    public void setVipEverydayGivingDynamicCardCount(String vipEverydayGivingDynamicCardCount) {
        this.vipEverydayGivingDynamicCardCount = vipEverydayGivingDynamicCardCount;
    }

    public void setRegisterGivingTalkCardCount(String registerGivingTalkCardCount) {
        this.registerGivingTalkCardCount = registerGivingTalkCardCount;
    }

    public void setRegisterGivingVoiceChatOrderCardCount(String registerGivingVoiceChatOrderCardCount) {
        this.registerGivingVoiceChatOrderCardCount = registerGivingVoiceChatOrderCardCount;
    }


    public void setSupportGameVoice(int supportGameVoice) {
        this.supportGameVoice = supportGameVoice;
    }
    /**
     * Reads deleteConversationExpireSeconds, a field declared below its accessors, which Java
     * permits.
     */
    public long getDeleteConversationExpireSeconds() {
        return deleteConversationExpireSeconds;
    }

    public void setDeleteConversationExpireSeconds(long deleteConversationExpireSeconds) {
        this.deleteConversationExpireSeconds = deleteConversationExpireSeconds;
    }

    public void setSyncRemoteMessageMaxSeconds(long syncRemoteMessageMaxSeconds) {
        this.syncRemoteMessageMaxSeconds = syncRemoteMessageMaxSeconds;
    }


    public void setVoiceMatchTime(int voiceMatchTime) {
        this.voiceMatchTime = voiceMatchTime;
    }

    /**
     * Int returned as set. The class does not convert hours to any other unit.
     */
    public int getDeleteRelationBlockHours() {
        return deleteRelationBlockHours;
    }

    public void setDeleteRelationBlockHours(int deleteRelationBlockHours) {
        this.deleteRelationBlockHours = deleteRelationBlockHours;
    }

    public void setVideoChatMinVip(int videoChatMinVip) {
        this.videoChatMinVip = videoChatMinVip;
    }

    public String getSystemNotificationBarContent() {
        return systemNotificationBarContent;
    }

    public void setSystemNotificationBarContent(String systemNotificationBarContent) {
        this.systemNotificationBarContent = systemNotificationBarContent;
    }

    public int getSupportHeartbeatChallenge() {
        return supportHeartbeatChallenge;
    }

    public void setSupportHeartbeatChallenge(int supportHeartbeatChallenge) {
        this.supportHeartbeatChallenge = supportHeartbeatChallenge;
    }

    /**
     * 删除会话过期秒数
     */
    private long deleteConversationExpireSeconds;


    /**
     * 删除关系后的屏蔽时长（小时）
     */
    private int deleteRelationBlockHours;



    public void setShowNewerAccostList(int showNewerAccostList) {
        this.showNewerAccostList = showNewerAccostList;
    }

    public void setDynamicHotLikeCount(int dynamicHotLikeCount) {
        this.dynamicHotLikeCount = dynamicHotLikeCount;
    }

    /**
     * Int returned unchanged, with its field declared just below this accessor pair.
     */
    public int getGirlVoiceMatchWaitTime() {
        return girlVoiceMatchWaitTime;
    }

    public void setGirlVoiceMatchWaitTime(int girlVoiceMatchWaitTime) {
        this.girlVoiceMatchWaitTime = girlVoiceMatchWaitTime;
    }

    /**
     * 女生语音匹配等待时长
     *
     */
    private int girlVoiceMatchWaitTime;


    /**
     * Int switch returned as set; which values show the entrance is up to callers.
     */
    public int getShowPubOrderEntrance() {
        return showPubOrderEntrance;
    }

    public void setShowPubOrderEntrance(int showPubOrderEntrance) {
        this.showPubOrderEntrance = showPubOrderEntrance;
    }

    public String getIntroductionVideoUrl() {
        return introductionVideoUrl;
    }

    public void setIntroductionVideoUrl(String introductionVideoUrl) {
        this.introductionVideoUrl = introductionVideoUrl;
    }
    public String getIntroductionVideoCover() {
        return introductionVideoCover;
    }

    public void setIntroductionVideoCover(String introductionVideoCover) {
        this.introductionVideoCover = introductionVideoCover;
    }

    /**
     * Int switch returned unchanged, following the same pattern as the other support* fields.
     */
    public int getSupportLiveStreamHost() {
        return supportLiveStreamHost;
    }

    public void setSupportLiveStreamHost(int supportLiveStreamHost) {
        this.supportLiveStreamHost = supportLiveStreamHost;
    }

    public void setVoiceIntroduce(String voiceIntroduce) {
        this.voiceIntroduce = voiceIntroduce;
    }

    /**
     * Plain int returned as set. No range is enforced, so zero or negative values pass through
     * unchanged.
     */
    public int getVoiceChampionMinutes() {
        return voiceChampionMinutes;
    }

    public void setVoiceChampionMinutes(int voiceChampionMinutes) {
        this.voiceChampionMinutes = voiceChampionMinutes;
    }
}
