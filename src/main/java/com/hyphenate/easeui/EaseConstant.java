/*
 * Holds shared constant values that other code refers to by name instead of repeating the literal
 * text. Nearly all are String literals, with a few int codes. Every member is public static final
 * and set from a constant expression, so the compiler copies each value into the classes that use
 * it. A changed value here reaches those classes only after they are recompiled too. Several names
 * share the same text, so comparing by value cannot tell those names apart.
 */
package com.hyphenate.easeui;

/**
 * Has no instance state and no methods. Every member is static and final, so nothing here changes
 * at run time and every thread reads the same values.
 */
public class EaseConstant {
    /**
     * Holds the same text as NEW_MSG_TYPE further down, so String.equals treats the two names as
     * one and either can be used for the same entry.
     */
    public static final String MESSAGE_TYPE = "message_type";
    public static final String MESSAGE_CONTENT = "message_content";
    //通知/通告消息
    public static final String MESSAGE_NOTICE_MESSAGE = "notice_message";
    /**
     * Values from here on are lowercase words or ETM_-prefixed names. String.equals and switch on
     * strings are case-sensitive, so a value that differs only in letter case matches none of
     * them.
     */
    public static final String MESSAGE_CUSTOM_TIP = "custom_tip";
    public static final String MESSAGE_GIFT = "gift";
    public static final String MESSAGE_TEXT = "text";
    /**
     * The text here is msg_voice, while NEW_MSG_TYPE_VOICE below is voice. A comparison against
     * one of these constants does not match a value written with the other.
     */
    public static final String MESSAGE_VOICE = "msg_voice";
    public static final String MESSAGE_IMAGE = "image";
    public static final String MESSAGE_FINGER = "finger_guess";
    public static final String MESSAGE_VIDEO = "video";
    public static final String MESSAGE_CALL_HANGUP_PHONE_IN = "call_hangup_phone_in";
    public static final String MESSAGE_BURN_PHOTO = "burn_photo";
    public static final String MESSAGE_REMOVE_SECRET = "remove_secret";
    public static final String MESSAGE_VIDEO_CALL = "vd_call";
    public static final String MESSAGE_CALL = "voice_call";
    /**
     * Values in this block start with ETM_ and use mixed case, unlike most values above. The exact
     * spelling, including case, must be kept for comparisons to succeed.
     */
    public static final String MESSAGE_RECHARGE_SUCCESS = "ETM_rechargeSuccess";
    public static final String MESSAGE_WITHDRAW_SUCCESS = "ETM_WithdrawSuccess";
    public static final String MESSAGE_REMOVE_FRIEND_RECORD = "remove_pm_record";
    public static final String MESSAGE_REMOVE_FRIEND = "remove_friend";
    public static final String MESSAGE_RED_PACKET = "red_packet";
    public static final String MESSAGE_INVITE_CLUB = "invite_club";
    public static final String MESSAGE_CHAT_TYPE_ID = "chat_type_id";
    public static final String MESSAGE_CHAT_NO_DIAMOND = "chat_no_diamond";
    public static final String MESSAGE_CALL_NO_DIAMOND = "call_no_diamond";
    public static final String MESSAGE_REDPACKET_PHOTO = "redpacket_photo";
    public static final String MESSAGE_CALL_CLOSE_NOTICE = "call_close_notice";
    public static final String MESSAGE_FLOWER = "send_flower";
    public static final String MESSAGE_ATTENTION = "talk_relation_attention";
    public static final String MESSAGE_CLUB_IN = "talk_club_in";
    public static final String MESSAGE_APPLY_NOTIFICATION = "apply_notification";
    public static final String MESSAGE_CHAT_ORDER_CONTENT = "chat_order_content";
    public static final String MESSAGE_VOICE_ORDER_CONTENT = "voice_order_content";
    public static final String MESSAGE_PARTY_NOTIFICATION = "party_notification";
    public static final String MESSAGE_INTERACTIVE_NOTIFICATION = "interactive_notification";
    public static final String MESSAGE_PUB_ORDER_CONTENT = "pub_order_content";
    public static final String MESSAGE_PUB_OPEN_ACCEPT = "pub_open_accept";
    public static final String MESSAGE_PUB_OPEN_REJECT = "pub_open_reject";
    public static final String MESSAGE_PUB_OPEN_INVITE = "pub_open_invite";
    public static final String MESSAGE_PUB_QUIT = "quit_pub";
    /**
     * Same text as MESSAGE_TYPE_PERSON_CARD three lines down, so a test against either name gives
     * the same result.
     */
    public static final String MESSAGE_PERSON_CARD = "person_card";
    public static final String MESSAGE_UPDATE_RED_POINT = "redpoint_update";
    /**
     * Same text, userId, as EXTRA_USER_ID near the end of the class.
     */
    public static final String MESSAGE_PERSON_CARD_USERID = "userId";
    public static final String MESSAGE_TYPE_PERSON_CARD = "person_card";
    public static final String MESSAGE_OWNER_TASK = "owner_task";
    public static final String MESSAGE_GAME_CHECK = "punishment_check";
    public static final String MESSAGE_OWNER_CONTENT = "content";
    public static final String MESSAGE_USERINFO = "message_userinfo";
    public static final String MESSAGE_RANK_NOTICE = "ETM_RankNotice";
    public static final String MESSAGE_PARTY = "party";
    public static final String MESSAGE_FINISHED_TASK = "finished_task";
    /**
     * Same text as NEW_MESSAGE_CONTENT_INTERACTUIB_DICE, just as MESSAGE_FINGER above equals
     * NEW_MESSAGE_CONTENT_FINGER. The names are used as spelled.
     */
    public static final String MESSAGE_INTERACTUIB_DICE = "interaction_dice";
    public static final String MESSAGE_INTERACTION_COMPANY = "interaction_company";
    public static final String MESSAGE_VERSION_NOTICE = "ETM_VersionNotice";
    public static final String MESSAGE_SUMMON_CALL = "summon_voice_comment";
    public static final String MESSAGE_HEARTBEAT_CHALLENGE = "heartbeat_challenge";
    public static final String MESSAGE_GROUP_TOPIC_RECOMMEND = "group_topic_recommend";
    public static final String MESSAGE_OWNER_DAY_REDPACKET = "ETM_SendDayRedPacket";
    public static final String MESSAGE_OWNER_DAY_TASK = "ETM_SendDayTask";
    public static final String MESSAGE_OWNER_TASK_PUNISHMENT = "ETM_SendPunishment";
    public static final String MESSAGE_SEND_SUMMON_ORDER = "ETM_SendSummonOrder";
    public static final String MESSAGE_ETM_GETVOICEMATCH ="ETM_GetVoiceMatch";
    public static final String MESSAGE_INVITE_GIFT_STATUS = "message_invite_status";
    /**
     * Held as a String rather than a number, so any arithmetic must parse it first; for example,
     * Integer.parseInt on it returns 88. Unlike the other constants, its name is not upper case.
     */
    public static final String awardOfTwentyFive = "88";//满单奖励金额
    public static final String MESSAGE_UPDATE_USER_INFO = "userinfo_update";//更新用户信息消息类型
    public static final String MESSAGE_KICK_OUT_CLUB = "ETM_KickOutClub";//被俱乐部踢出
    public static final String MESSAGE_INVITE_RECHARTE_BACK = "ETM_InvitePayJoinClub";//邀请充值返回
    public static final String MESSAGE_COMMUNITY_SUCCESS = "ETM_CommunityCertificationSuccess";//动态发布成功
    public static final String MESSAGE_COMMUNITY_FAIL = "ETM_CommunityCertificationFail";//动态发布失败
    public static final String MESSAGE_DYNAMIC_BE_LIKED = "ETM_DynamicBeLiked";//动态点赞通知
    public static final String MESSAGE_DYNAMIC_DELETED = "ETM_DynamicBeReported";//动态删除通知
    public static final String MESSAGE_ETM_ChatAwardOfTwentyFive = "ETM_ChatAwardOfTwentyFive";//满25单奖励
    public static final String MESSAGE_OWBER_PunishmentRedpacketBeGrab = "ETM_PunishmentRedpacketBeGrab";//任务红包被抢消息
    public static final String MESSAGE_OWBER_REFUND_REDPACKET = "ETM_RefundRedpacket";//退回红包消息
    public static final String MESSAGE_OWBER_REDPACKET_BE_GRAB = "ETM_DayRedpacketBeGrab";//红包被抢消息
    public static final String MESSAGE_OWNER_SubmitDayTask = "ETM_SubmitDayTask";//用户提交任务结果通知
    public static final String MESSAGE_REDPACKET_NO_MONEY = "ETM_DayRedPacketNoMoney";//猜拳余额不够无法领取通知
    public static final String MESSAGE_OWMER_SubmitPunishment = "ETM_SubmitPunishment";//用户提交惩罚任务结果通知
    public static final String MESSAGE_OWNER_UnSubmitPunishment = "ETM_UnSubmitPunishment";//用户24小时未提交惩罚任务结果通知
    public static final String MESSAGE_BACK_RED_PACKET = "ETM_SendPunishmentRedpacket";//用户退回惩罚任务红包
    public static final String MESSAGE_ONWER_CommonRedpacketBeGrab = "ETM_CommonRedpacketBeGrab";//用户抢了普通红包消息
    public static final String MESSAGE_CLUB_BAN = "club_ban";// 俱乐部被禁言
    public static final String MESSAGE_ETM_REDPACKETACCOST = "ETM_RedPacketAccost";// 消费聊天,拍红包通知(俱乐部会长)
    public static final String MESSAGE_ACCOUNT_BLOCK = "ETM_AccountBlock";// 用户账号被冻结时发送消息提醒用户
    public static final String MESSAGE_ETM_SEND_PM = "ETM_SendPm";// 会员用户赠送普通用户soul币
    public static final String MESSAGE_ETM_SINGER_APPLY_SUCCESS = "ETM_SingerApplySuccess";// 歌手认证申请是否通过
    public static final String MESSAGE_ETM_SINGER_APPLY_DENY = "ETM_SingerApplyDeny";// 歌手认证申请是否通过
    public static final String MESSAGE_ETM_UPDATE_SONG_DENY = "ETM_SingerUpdateSongDeny";// 歌手修改歌曲被重新下架
    public static final String MESSAGE_ETM_VIDEO_AVATAR_DENY = "ETM_VideoAvatarDeny";// 用户视频头像审核被拒绝
    public static final String MESSAGE_ETM_VIDEO_CHAT_ALERT = "ETM_VideoChatAlert";// 普通用户视频聊天警告
    public static final String MESSAGE_ETM_VIDEO_CHAT_VIOLATION_MUTE = "ETM_VideoChatViolationMute";// 普通用户视频聊天违规禁言通知
    public static final String MESSAGE_ETM_VIDEO_CHAT_VIOLATION_OVER = "ETM_VideoChatViolationOver";// 普通用户视频聊天违规解除禁言通知
    public static final String MESSAGE_ETM_VIDEO_CHECK_SUCCESS = "ETM_VideoCheckSuccess";// 普通用户视频形象审核成功
    public static final String MESSAGE_ETM_VIDEO_CHECK_DENY = "ETM_VideoCheckDeny";// 普通用户视频形象审核被拒绝
    public static final String MESSAGE_VOICE_INTRO_FAIL = "ETM_VoiceIntroFail";// 用户语音自介审核不通过
    public static final String MESSAGE_ETM_MatchChatOrder = "ETM_MatchChatOrder";// 接单广场接到单
    public static final String MESSAGE_VOICE_SUCCESS = "ETM_VoiceCheckSuccess";//投稿审核成功
    public static final String MESSAGE_VOICE_FAIL = "ETM_VoiceCheckFail";//投稿审核失败
    public static final String MESSAGE_MESSAGE_TOP = "club_top_text";//俱乐部置顶消息
    public static final String MESSAGE_CANCEL_MESSAGE_TOP = "cancel_top_text";//俱乐部取消置顶消息
    public static final String MESSAGE_ETM_GROUP_SENDING_TYPE = "ETM_SendManyUsers";//聊天群发
    /**
     * Same text as NOTICE_MESSAGE_GROUP_SENDING_NOTICE near the end, so a check against one of
     * them also matches the other.
     */
    public static final String MESSAGE_GROUP_SENDING_NOTICE = "group_sending_notice";//聊天群发消息
    public static final String MESSAGE_CHARM_UP = "ETM_CharmAdvance2To3";
    /**
     * These differ from MESSAGE_VIDEO_CALL (vd_call) and MESSAGE_CALL (voice_call) above, so
     * neither pair compares equal to the other.
     */
    public static final String MESSAGE_ATTR_IS_VIDEO_CALL = "is_video_call";
    public static final String MESSAGE_ATTR_IS_VOICE_CALL = "is_voice_call";

    /**
     * This second group repeats several earlier values. NEW_MSG_TYPE equals MESSAGE_TYPE, and the
     * text, image, video, gift and custom_tip values equal MESSAGE_TEXT, MESSAGE_IMAGE,
     * MESSAGE_VIDEO, MESSAGE_GIFT and MESSAGE_CUSTOM_TIP. Voice is the only one of these that
     * differs.
     */
    public static final String NEW_MSG_TYPE = "message_type";
    public static final String NEW_MSG_TYPE_TEXT = "text";
    public static final String NEW_MSG_TYPE_VOICE = "voice";
    public static final String NEW_MSG_TYPE_IMAGE = "image";
    public static final String NEW_MSG_TYPE_VIDEO = "video";
    public static final String NEW_MSG_TYPE_GIFT = "gift";
    public static final String NEW_MSG_TYPE_CUSTOM_TIP = "custom_tip";
    /**
     * luckbox_result, call_invite and skill appear only in this group and have no counterpart
     * among the MESSAGE_ names above.
     */
    public static final String NEW_MSG_TYPE_LUCKY_BOX_RESULT = "luckbox_result";
    public static final String NEW_MSG_TYPE_CALL_INVITE = "call_invite";
    public static final String NEW_MSG_TYPE_SKILL = "skill";
    public static final String NEW_MESSAGE_CONTENT_FINGER = "finger_guess";
    public static final String NEW_MESSAGE_CONTENT_INTERACTUIB_DICE = "interaction_dice";

    /**
     * The em_ prefix is part of these two attribute texts, so it must be included wherever the
     * same text is compared or built.
     */
    public static final String MESSAGE_TYPE_RECALL = "message_recall";
    public static final String MESSAGE_ATTR_EXPRESSION_ID = "em_expression_id";
    public static final String MESSAGE_ATTR_IS_BIG_EXPRESSION = "em_is_big_expression";
    /**
     * These differ from NOTICE_MESSAGE_LUCK_GET and NOTICE_MESSAGE_LUCK_UNGET below (luck_get,
     * luck_unget). The two pairs are separate values, and equality checks never confuse one for
     * the other.
     */
    public static final String NOTICE_MESSAGE_LUCK_GET_SEND = "lucky_getdiamond"; //福利利好运砸金蛋
    public static final String NOTICE_MESSAGE_LUCK_UNGET_SEND = "unlucky_getdiamond"; //坏运砸金蛋
    public static final String NOTICE_MESSAGE_REDPAKCET_ACCOST_SUCCESS = "redpacket_accost_success";// 红包搭讪-确认已聊后提示(对应发送红包者)
    public static final String NOTICE_MESSAGE_REDPAKCET_ACCOST_FAIL = "redpacket_accost_fail";// 红包搭讪-没聊，失败提示(对应发送红包者)
    public static final String NOTICE_MESSAGE_TASK_REDPACKET_GET = "redpacket_get";//任务红包被抢，用户收到微信通知
    /**
     * set_secret and cancel_secret are distinct from MESSAGE_REMOVE_SECRET (remove_secret) above,
     * so all three compare unequal.
     */
    public static final String NOTICE_MESSAGE_SET_SECRET = "set_secret";//开启阅后即焚
    public static final String NOTICE_MESSAGE_CANCEL_SECRET = "cancel_secret";//关闭阅后即焚
    public static final String NOTICE_MESSAGE_TYPE = "notice_type";
    public static final String NOTICE_MESSAGE_LUCK_GET = "luck_get";//好运砸金蛋
    public static final String NOTICE_MESSAGE_LUCK_UNGET = "luck_unget";//坏运砸金蛋
    public static final String NOTICE_MESSAGE_Other = "other";

    public static final String NOTICE_MESSAGE_CLUB_JOIN = "club_join";//俱乐部通知邀请加入三方俱乐部
    public static final String NOTICE_MESSAGE_INVITE_RECHARGE = "invite_recharge_success";//邀请充值
    public static final String NOTICE_MESSAGE_CLUB_EXIT = "club_exit";//俱乐部通知用户退出俱乐部
    /**
     * club_ban_notice is not the same text as MESSAGE_CLUB_BAN (club_ban), so a check against one
     * does not match the other.
     */
    public static final String NOTICE_MESSAGE_CLUB_BAN = "club_ban_notice";//俱乐部通知禁言
    /**
     * The only ETM_-prefixed value among the NOTICE_MESSAGE_ names; like the block above, it must
     * be matched with its exact case.
     */
    public static final String NOTICE_MESSAGE_CLUB_JOIN_BACK = "ETM_JoinClub";//用户消息通知用户入驻三方俱乐部是否成功
    /**
     * chat_award_twenty_five differs from MESSAGE_ETM_ChatAwardOfTwentyFive
     * (ETM_ChatAwardOfTwentyFive), so the two names never compare equal.
     */
    public static final String NOTICE_MESSAGE_ChatAwardOfTwentyFive = "chat_award_twenty_five";
    public static final String NOTICE_MESSAGE_GetAwardOfTwentyFive = "get_award_twenty_five";
    public static final String NOTICE_MESSAGE_CHANGE_CLUB_TASK = "change_club_task";
    public static final String NOTICE_MESSAGE_CHANGE_REDPACKET = "change_redpacket";
    public static final String NOTICE_MESSAGE_REDPACKET_BE_GRAB = "redpacket_be_grab";
    public static final String NOTICE_MESSAGE_REFUND_REDPACKET = "refund_redpacket";
    public static final String NOTICE_MESSAGE_GROUP_SENDING_NOTICE = "group_sending_notice";
    /**
     * These are int codes, not strings: 0x1 is 1, 0x1 << 1 is 2, and 3 is written directly, giving
     * three distinct values. With ==, each matches only itself. A bitwise test such as (t &
     * MESSAGE_TYPE_VOICE) != 0 is also true for 3, because 3 equals 1 | 2.
     */
    public static final int MESSAGE_TYPE_TEXT = 0x1;
    public static final int MESSAGE_TYPE_VOICE = 0x1 << 1;
    public static final int MESSAGE_TYPE_IMAGE = 3;
    /**
     * These hold camelCase text, unlike the underscore style used above, and must be matched
     * exactly.
     */
    public static final String EXTRA_USER_ID = "userId";
    public static final String EXTRA_CLUB_DETAIL = "clubDetail";//俱乐部详情
    public static final String EXTRA_TARGET_USER_DETAIL = "targetUserDetail";
    public static final String EXTRA_CHAT_TYPE = "chatType";
    /**
     * Three distinct chat-type codes, 1 to 3, with no zero among them. An int field that was never
     * assigned defaults to 0 in Java and so matches none of these.
     */
    public static final int CHATTYPE_SINGLE = 1;
    public static final int CHATTYPE_GROUP = 2;
    public static final int CHATTYPE_CHATROOM = 3;
    /**
     * Codes 1 to 3 under the MESSAGE_INVITE_GIFT_STATUS name prefix. As with the chat types, 0 is
     * not one of them, so an unset int equals none.
     */
    public static final int MESSAGE_INVITE_GIFT_STATUS_UNACCEPT = 1;//收到的礼物邀请，用户还未收起领取消息
    public static final int MESSAGE_INVITE_GIFT_STATUS_ACCEPT = 2;//收到的礼物邀请，用户已经领取
    public static final int MESSAGE_INVITE_GIFT_STATUS_REJECT = 3;//收到的礼物邀请，用户拒绝领取
    /**
     * em_at_list and ALL are separate constants. ALL is upper case, so a lowercase all does not
     * equal it under String.equals.
     */
    public static final String MESSAGE_ATTR_AT_MSG = "em_at_list";
    public static final String MESSAGE_ATTR_VALUE_AT_MSG_ALL = "ALL";

}
