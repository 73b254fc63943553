/*
 * Holds shared keys and codes for the JSON payloads and local data of custom chat messages: type
 * values stored under "message_type", notice and push type names, attribute keys, and small int
 * codes for order, invite and send-status values. Several names map to the same string, so
 * messages written with either name compare equal. AdapterMessage uses NEW_MSG_TYPE_VOICE to
 * classify voice messages and MESSAGE_SEND_STATUS as the key for its send status.
 */
package com.daltelix.easeui;

public class EaseConstant {
    /**
     * Same string as MESSAGE_PERSON_CARD_USERID; both name the key "userId".
     */
    public static final String EXTRA_USER_ID = "userId";
    public static final String EXTRA_CHAT_TYPE = "chatType";

    // 私聊
    public static final int CHATTYPE_SINGLE = 1;

    public static final String SECURITY_IMG_KEY = "YOUR_SECURITY_IMG_KEY";

    /**
     * NEW_MSG_TYPE and MESSAGE_TYPE are the same key; the NEW_MSG_TYPE_* and MESSAGE_TYPE_* values
     * are what it holds, and equals comparisons on them are case-sensitive.
     */
    public static final String NEW_MSG_TYPE = "message_type";
    public static final String NEW_MSG_TAG_LIVE_GROUP = "in_live_group";
    public static final String NEW_MSG_TYPE_TEXT = "text";
    public static final String NEW_MSG_TYPE_IMAGE = "image";
    public static final String NEW_MSG_TYPE_VIDEO = "video";
    /**
     * AdapterMessage.getType compares the payload type against this value, so only "voice" yields
     * Type.VOICE.
     */
    public static final String NEW_MSG_TYPE_VOICE = "voice";
    public static final String NEW_MSG_TYPE_GIFT = "gift";
    public static final String NEW_MSG_TYPE_CUSTOM_TIP = "custom_tip";
    public static final String NEW_MSG_TYPE_ASK_GIFT = "ask_gift";
    public static final String NEW_MSG_TYPE_SKILL = "skill";
    public static final String NEW_MSG_TYPE_LUCKY_BOX_RESULT = "luckbox_result";
    public static final String NEW_MSG_TYPE_CALL_INVITE = "call_invite";
    public static final String NEW_MESSAGE_CONTENT_INTERACTUIB_DICE = "interaction_dice";
    public static final String NEW_MESSAGE_CONTENT_FINGER = "finger_guess";

    public static final String MESSAGE_TYPE = "message_type";//消息 type
    /**
     * The text, image, video, gift, custom tip, dice and finger-guess values equal their NEW_MSG_*
     * counterparts, so either set matches the same messages.
     */
    public static final String MESSAGE_TYPE_TEXT = "text";
    /**
     * Differs from NEW_MSG_TYPE_VOICE: a payload typed "msg_voice" is classified as TXT by
     * AdapterMessage.getType.
     */
    public static final String MESSAGE_TYPE_VOICE = "msg_voice";
    public static final String MESSAGE_TYPE_INTERACTUIB_DICE = "interaction_dice";
    public static final String MESSAGE_TYPE_FINGER = "finger_guess";
    public static final String MESSAGE_IMAGE = "image";
    public static final String MESSAGE_VIDEO = "video";
    public static final String MESSAGE_TYPE_GIFT = "gift";
    public static final String MESSAGE_TYPE_CUSTOM_TIP = "custom_tip";
    public static final String MESSAGE_USERINFO = "message_userinfo";// 用户信息
    public static final String MESSAGE_OWNER_CONTENT = "content";   //发送的消息
    /**
     * The three int codes that follow run from 1 to 3; no 0 code is declared for this key.
     */
    public static final String MESSAGE_INVITE_GIFT_STATUS = "message_invite_status";
    public static final int MESSAGE_INVITE_GIFT_STATUS_UNACCEPT = 1;
    public static final int MESSAGE_INVITE_GIFT_STATUS_ACCEPT = 2;
    public static final int MESSAGE_INVITE_GIFT_STATUS_REJECT = 3;
    public static final String MESSAGE_CHAT_ORDER_TYPE = "chat_order_type";
    public static final String MESSAGE_CHAT_ORDER_CONTENT = "chat_order_content";
    public static final String MESSAGE_PUB_ORDER_CONTENT = "pub_order_content";
    public static final String MESSAGE_VOICE_ORDER_CONTENT = "voice_order_content";
    public static final String MESSAGE_ATTR_EXPRESSION_ID = "em_expression_id";
    public static final String MESSAGE_ATTR_IS_BIG_EXPRESSION = "em_is_big_expression";
    public static final String MESSAGE_TYPE_INTERACTIVE_NOTIFICATION = "interactive_notification";
    /**
     * 撤回消息
     */
    public static final String MESSAGE_RECALL_MESSAGE = "recall_message";

    /**
     * Key shared with EXTRA_USER_ID.
     */
    public static final String MESSAGE_PERSON_CARD_USERID = "userId";                   //名片用户ID
    public static final String MESSAGE_TYPE_PERSON_CARD = "person_card";            //名片消息
    public static final String MESSAGE_TYPE_NOTICE_MESSAGE = "notice_message";      //通知消息
    public static final String MESSAGE_CHAT_TYPE_ID = "chat_type_id";                     //聊天订单

    /**
     * Codes 1, 2 and 3; they overlap the invite-status codes numerically, so the key they are read
     * from decides their meaning.
     */
    public static final int ORDER_MESSAGE_TYPE_TEXT = 1;
    public static final int ORDER_MESSAGE_TYPE_VOICE = 2;
    public static final int ORDER_MESSAGE_TYPE_IMAGE = 3;

    // 通知消息， 内容为具体的消息类型
    public static final String NOTICE_MESSAGE_TYPE = "notice_type";      //通知消息 type
    /**
     * Values are matched exactly, so letter case and the ETM_ prefix are part of each name.
     */
    public static final String MESSAGE_TYPE_RECHARGE_SUCCESS = "ETM_rechargeSuccess";      //充值成功消息
    public static final String MESSAGE_TYPE_DIALOG = "dialog_push";            //后台推送的对话框


    public static final String MESSAGE_TYPE_ETM_MatchChatOrder = "ETM_MatchChatOrder";              //有人抢了你的语音通话单
    public static final String MESSAGE_TYPE_ETM_SINGER_APPLY_DENY = "ETM_SingerApplyDeny";              //歌手申请被拒
    public static final String MESSAGE_TYPE_ETM_SINGER_APPLY_SUCCESS = "ETM_SingerApplySuccess";              //歌手申请被成功
    public static final String MESSAGE_TYPE_ETM_VIDEO_AVATAR_DENY = "ETM_VideoAvatarDeny";              //视频头像申请被拒
    public static final String MESSAGE_TYPE_ETM_VIDEO_CHECK_DENY = "ETM_VideoCheckDeny";                //视频申请被拒
    public static final String MESSAGE_TYPE_ETM_VIDEO_CHECK_SUCCESS = "ETM_VideoCheckSuccess";          //视频申请成功
    public static final String MESSAGE_TYPE_ETM_VIDEO_CHAT_ALERT = "ETM_VideoChatAlert";                //视频聊天次数不够
    public static final String MESSAGE_TYPE_ETM_GETVOICEMATCH = "ETM_GetVoiceMatch";                //获取了语音抢单机会
    public static final String MESSAGE_TYPE_ETM_SEND_PM = "ETM_SendPm";                              //发送私信
    public static final String MESSAGE_TYPE_ETM_MESSAGE_FORWARD_OPEN = "ETM_MessageForwardOpen";      //开通转接
    public static final String MESSAGE_TYPE_ETM_MESSAGE_FORWARD_APPLY = "ETM_MessageForwardApply";    //申请转接
    /**
     * Distinct from MESSAGE_TYPE_CALL ("voice_call") and NEW_MSG_TYPE_CALL_INVITE ("call_invite");
     * each is a separate type value.
     */
    public static final String MESSAGE_TYPE_VIDEO_CALL = "vd_call";      //视频呼叫
    public static final String MESSAGE_TYPE_ETM_UPDATE_SONG_DENY = "ETM_SingerUpdateSongDeny";              //修改自荐被拒
    public static final String MESSAGE_TYPE_ETM_MESSAGE_UPLOAD_TIM_LOG = "tim_log_upload";                  //上传日志文件
    /**
     * Lacks TYPE_ in its name but carries an ETM_ value like the notice types above it.
     */
    public static final String MESSAGE_ACCOUNT_BLOCK = "ETM_AccountBlock"; //账号封号
    public static final String MESSAGE_TYPE_SEND_SUMMON_ORDER = "ETM_SendSummonOrder";

    public static final String MESSAGE_TYPE_REMOVE_FRIEND = "remove_friend"; //移除好友
    public static final String MESSAGE_TYPE_REMOVE_FRIEND_RECORD = "remove_pm_record"; //移除记录
    public static final String MESSAGE_TYPE_CALL_NO_DIAMOND = "call_no_diamond"; //无钻石 通话中断
    public static final String MESSAGE_TYPE_CALL_CLOSE_NOTICE = "call_close_notice"; //无钻石 剩余3分钟提示断线
    public static final String MESSAGE_TYPE_CALL_HANGUP_PHONE_IN = "call_hangup_phone_in";
    public static final String MESSAGE_TYPE_CALL = "voice_call"; //无钻石 通话结算
    public static final String MESSAGE_HEARTBEAT_CHALLENGE = "heartbeat_challenge"; //心跳
    /**
     * Despite its text "send_fail", this key holds an int status rather than a flag.
     * AdapterMessage.getStatus reads it from local data first and the payload second, with 0 as
     * default; the codes declared later are MESSAGE_SEND_SUCCESS 0, MESSAGE_SEND_FAILED_WRONG_RULE
     * 1 and MESSAGE_SEND_FAILED_WRONG_NET 2. Because 0 is both the success code and the default, a
     * message with no stored status reads as sent successfully.
     */
    public static final String MESSAGE_SEND_STATUS = "send_fail"; //消息发送状态
    public static final String MESSAGE_TYPE_CHAT_NO_DIAMOND = "chat_no_diamond"; //聊天钻石不足
    public static final String MESSAGE_ATTR_IS_VIDEO_CALL = "is_video_call"; // 语聊页面中 是否为视频通话
    public static final String MESSAGE_ATTR_IS_VOICE_CALL = "is_voice_call"; // 视频页面中 是否为语聊通话

    /**
     * 声音认证成功，上麦消息
     */
    public final static String MESSAGE_TYPE_VOICE_SUCCESS = "ETM_VoiceCheckSuccess";
    /**
     * 语音认证失败，下麦消息
     */
    public final static String MESSAGE_TYPE_VOICE_FAIL = "ETM_VoiceCheckFail";
    /**
     * 自介违规，下麦消息
     */
    public final static String MESSAGE_TYPE_VOICE_INTRO_FAIL = "ETM_VoiceIntroFail";
    /**
     * 歌照认证成功，下麦消息
     */
    public final static String MESSAGE_TYPE_COMMUNITY_SUCCESS = "ETM_CommunityCertificationSuccess";

    public final static String MESSAGE_TYPE_UPDATE_USER_INFO = "userinfo_update";   //更新个人信息

    /**
     * 歌照认证失败，下麦消息
     */
    public final static String MESSAGE_TYPE_COMMUNITY_FAIL = "ETM_CommunityCertificationFail";

    /**
     * 珍珠排行榜更新推送
     */
    public final static String MESSAGE_TYPE_RANK_NOTICE = "ETM_RankNotice";

    public static final String MESSAGE_TYPE_UPDATE_RED_POINT = "redpoint_update"; //通知更新红点

    /**
     * 开放上麦邀请通知
     */
    public static final String MESSAGE_TYPE_PUB_OPEN_INVITE = "pub_open_invite";

    /**
     * 接受开放上麦邀请
     */
    public static final String MESSAGE_TYPE_PUB_OPEN_ACCEPT = "pub_open_accept";

    /**
     * 拒绝开放上麦邀请
     */
    public static final String MESSAGE_TYPE_PUB_OPEN_REJECT = "pub_open_reject";

    /**
     * 退出开放上麦
     */
    public static final String MESSAGE_PUB_QUIT = "quit_pub";

    /**
     * Differs from MESSAGE_OWNER_CONTENT ("content"); the two keys are not interchangeable.
     */
    public static final String MESSAGE_CONTENT = "message_content";

    /**
     * 视频下麦提示
     */
    public final static String MESSAGE_TYPE_ETM_VIDEO_CHAT_VIOLATION_OVER = "ETM_VideoChatViolationOver";
    /**
     * 视频违规禁麦
     */
    public final static String MESSAGE_TYPE_ETM_VIDEO_CHAT_VIOLATION_MUTE = "ETM_VideoChatViolationMute";

    /**
     * 消息详情  消息发送失败原因
     */

    /**
     * 消息发送成功
     */
    public static final int MESSAGE_SEND_SUCCESS = 0;

    /**
     * 消息发送失败，因为规则限制
     */
    public static final int MESSAGE_SEND_FAILED_WRONG_RULE = 1;

    /**
     * 消息发送失败，因为网络原因，需要收消息超时等待
     */
    public static final int MESSAGE_SEND_FAILED_WRONG_NET = 2;
}
