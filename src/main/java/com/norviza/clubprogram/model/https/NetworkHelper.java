/*
 * Declares the app's server calls as methods that each return an RxJava Observable emitting a
 * BaseData envelope. The type argument names the payload the caller reads; raw BaseData is used
 * where no payload type is given. Callers pick a method, pass plain ids and values, and subscribe
 * to get the reply. Nothing here fixes threading or how arguments reach the server. Some methods
 * take userId and token as leading arguments while many take neither, and overloaded names are
 * resolved at compile time by argument count and types.
 */
package com.norviza.clubprogram.model.https;

import com.norviza.clubprogram.easemob.order.IncomeBean;
import com.norviza.clubprogram.easemob.order.LastIncomeBean;
import com.norviza.clubprogram.entiy.BaseData;
import com.norviza.clubprogram.entiy.CityData;
import com.norviza.clubprogram.entiy.VersionData;
import com.norviza.clubprogram.entiy.club.ApplyData;
import com.norviza.clubprogram.entiy.club.CheckGameData;
import com.norviza.clubprogram.entiy.club.ClubData;
import com.norviza.clubprogram.entiy.club.ClubGame;
import com.norviza.clubprogram.entiy.club.FinishDayTaskData;
import com.norviza.clubprogram.entiy.club.GiftSendData;
import com.norviza.clubprogram.entiy.club.GiftTemplateData;
import com.norviza.clubprogram.entiy.club.GrabData;
import com.norviza.clubprogram.entiy.club.HoldPartyData;
import com.norviza.clubprogram.entiy.club.MemberData;
import com.norviza.clubprogram.entiy.club.PartyApplyData;
import com.norviza.clubprogram.entiy.club.PartyDetail;
import com.norviza.clubprogram.entiy.club.PartyListData;
import com.norviza.clubprogram.entiy.club.ProvinceData;
import com.norviza.clubprogram.entiy.club.PublishDynamicData;
import com.norviza.clubprogram.entiy.club.RandTaskResult;
import com.norviza.clubprogram.entiy.club.RedpacketData;
import com.norviza.clubprogram.entiy.club.RedpacketPhotoData;
import com.norviza.clubprogram.entiy.club.TaskTemplateData;
import com.norviza.clubprogram.entiy.club.TopData;
import com.norviza.clubprogram.entiy.club.VideoData;
import com.norviza.clubprogram.entiy.community.ActivityRankData;
import com.norviza.clubprogram.entiy.community.CommentData;
import com.norviza.clubprogram.entiy.community.InteractData;
import com.norviza.clubprogram.entiy.community.OrderData;
import com.norviza.clubprogram.entiy.community.SkillStatus;
import com.norviza.clubprogram.entiy.community.SkillTemplateData;
import com.norviza.clubprogram.entiy.community.SummonData;
import com.norviza.clubprogram.entiy.community.SummonDetail;
import com.norviza.clubprogram.entiy.community.TopicData;
import com.norviza.clubprogram.entiy.community.VoiceData;
import com.norviza.clubprogram.entiy.community.YesterdayRankData;
import com.norviza.clubprogram.entiy.dynamic.DynamicData;
import com.norviza.clubprogram.entiy.face.FaceData;
import com.norviza.clubprogram.entiy.login.CheckData;
import com.norviza.clubprogram.entiy.login.UserData;
import com.norviza.clubprogram.entiy.login.UserInfo;
import com.norviza.clubprogram.entiy.my.CashOutData;
import com.norviza.clubprogram.entiy.my.CityBean;
import com.norviza.clubprogram.entiy.my.DiamondDetailListData;
import com.norviza.clubprogram.entiy.my.GiftListBean;
import com.norviza.clubprogram.entiy.my.IdCardBean;
import com.norviza.clubprogram.entiy.my.LabelData;
import com.norviza.clubprogram.entiy.my.ReportTemlateData;
import com.norviza.clubprogram.entiy.my.TagTemplateData;
import com.norviza.clubprogram.entiy.my.UpdateUserInfoReqBean;
import com.norviza.clubprogram.entiy.my.WithdrawData;
import com.norviza.clubprogram.entiy.recharge.PayStatus;
import com.norviza.clubprogram.entiy.recharge.RechargeData;
import com.norviza.clubprogram.entiy.recharge.RechargeTemplate;
import com.norviza.clubprogram.entiy.summon.CardBean;
import com.norviza.clubprogram.entiy.summon.ChatOrderBean;
import com.norviza.clubprogram.entiy.summon.ChatTypeBean;
import com.norviza.clubprogram.entiy.summon.VoiceOrderData;
import com.norviza.clubprogram.entiy.summon.VoiceTemplateBean;
import com.norviza.clubprogram.model.SearchUserInfoData;
import com.norviza.clubprogram.view.my.model.InviteRecordData;

import io.reactivex.Observable;

import java.util.List;

public interface NetworkHelper {
    /**
     * Of the three calls keyed by mobile, getCode takes only the mobile and yields a String
     * payload, while confirmCode and signUp also take vercode and yield UserData.
     */
    Observable<BaseData<String>> getCode(String mobile);

    Observable<BaseData<UserData>> confirmCode(String mobile, String vercode);

    /**
     * All seven parameters are Strings, so the compiler will not catch two swapped arguments. Keep
     * the order mobile, vercode, nickname, avatar, sex, beautyVideo, inviteCode at every call site.
     */
    Observable<BaseData<UserData>> signUp(String mobile, String vercode, String nickname, String avatar, String sex, String beautyVideo, String inviteCode);

    /**
     * Takes userId and token explicitly and yields one TagTemplateData. interestLabelList and
     * selfLabelList below take no arguments and yield LabelData lists instead.
     */
    Observable<BaseData<TagTemplateData>> tagTemplates(String userId, String token);

    Observable<BaseData<List<LabelData>>> interestLabelList();

    Observable<BaseData<List<LabelData>>> selfLabelList();

    /**
     * Returns raw BaseData, so any payload is typed only by its erasure and can be read only with
     * an unchecked cast. The profile fields travel inside the UpdateUserInfoReqBean rather than as
     * separate arguments.
     */
    Observable<BaseData> personalities(String userId, String token, UpdateUserInfoReqBean bean);

    Observable<BaseData<ActivityRankData>> getGameRank();

    Observable<BaseData<List<GiftTemplateData>>> giftTemplates();

    /**
     * giftTemplateId, count and targetType are three ints in a row, so swapping them compiles.
     * targetId is a String while the template id is an int.
     */
    Observable<BaseData<GiftSendData>> sendGift(String targetId, int giftTemplateId, int count, int targetType);

    Observable<BaseData<ClubData>> getRandomClub();

    /**
     * Pages by an int page number; which number is the first page and what an empty list means are
     * not fixed by this declaration.
     */
    Observable<BaseData<List<ClubData>>> getClubList(int page);

    /**
     * isHot and type are both ints, so a swap compiles, and the accepted values are not declared
     * here.
     */
    Observable<BaseData<List<TopicData>>> getTopicList(int isHot, int type);

    /**
     * Pages by a String topTimestamp, while getClubList and getInteractList take an int page
     * number.
     */
    Observable<BaseData<List<DynamicData>>> dynamicList(String userId, String token, String targetUserId, String topTimestamp);

    /**
     * contentType is a String here, while commentDynamic and chatOrderReply take contentType as an
     * int. All five arguments are Strings, so their order must be kept.
     */
    Observable<BaseData<PublishDynamicData>> dynamics(String content, String photo, String topicId, String contentType, String cardId);

    Observable<BaseData> deleteDynamic(String dynamicId);

    Observable<BaseData> topDynamic(String dynamicId);

    /**
     * Unlike topDynamic and the calls around it, the parameter here is named topId rather than
     * dynamicId.
     */
    Observable<BaseData> removeTop(String topId);

    Observable<BaseData> ignoreDynamic(String dynamicId);

    /**
     * type comes before the id here and in taskLikes and punishmentLikes, and its accepted values
     * are not declared.
     */
    Observable<BaseData> likeDynamic(int type, String dynamicId);

    Observable<BaseData<SummonData>> getSummonData();

    Observable<BaseData<List<UserInfo>>> getSummonUser(String summonType);

    /**
     * cityCode, barId, content and topicId are four Strings in a row, followed by an int
     * dynamicType. dynamicVideo takes dynamicType as a String instead.
     */
    Observable<BaseData<SummonDetail>> summonDynamics(String cityCode, String barId, String content, String topicId, int dynamicType);

    Observable<BaseData<List<InteractData>>> getInteractList(int page);

    /**
     * payTemplateId and payType are Strings. getPayStatus takes an orderNo that the caller must
     * supply, and this declaration does not tie the two calls together.
     */
    Observable<BaseData<RechargeData>> recharge(String userId, String token, String payTemplateId, String payType);

    Observable<BaseData<OrderData>> getOrderDetail();

    Observable<BaseData<PayStatus>> getPayStatus(String orderNo);

    Observable<BaseData<UserInfo>> getUserBasicInfo();

    Observable<BaseData<VersionData>> getVersion();

    Observable<BaseData<List<ReportTemlateData>>> getReportTemplates();

    /**
     * Eight arguments: userId, token, targetUserId, reportTemplateId, photo, remark, targetId,
     * type. photo, remark and targetId are consecutive Strings, so a swap among them compiles.
     */
    Observable<BaseData> report(String userId, String token, String targetUserId, int reportTemplateId, String photo, String remark, String targetId, int type);

    Observable<BaseData<UserInfo>> userAsset();

    Observable<BaseData<List<WithdrawData>>> getWithdraws(int page);

    /**
     * withdrawDiamond is an int here but a String in withdrawV2. This call yields a CashOutData
     * payload, while withdrawV2 returns raw BaseData.
     */
    Observable<BaseData<CashOutData>> widthDraws(String userId, String token, int withdrawDiamond);

    /**
     * clubId is a String here, while most club calls such as changeClubName and exitClub take it
     * as an int. Converting between the two is up to the caller.
     */
    Observable<BaseData<TopData>> clubTop(String clubId, String content);

    Observable<BaseData<GiftListBean>> giftDetails(String targetUserId);

    Observable<BaseData<IncomeBean>> getIncome();

    Observable<BaseData<LastIncomeBean>> getLastIncome();

    Observable<BaseData<YesterdayRankData>> getYesterdayRank();

    Observable<BaseData> updateTalkCount(int count);

    /**
     * Pages by an int page after userId and token, the same shape as getApplyList.
     */
    Observable<BaseData<List<DiamondDetailListData>>> diamondDetails(String userId, String token, int page);

    Observable<BaseData<VoiceOrderData>> getVoicesInProcess();

    Observable<BaseData<List<VoiceTemplateBean>>> getVoiceTemplates();

    Observable<BaseData> sendSkillInvite(String targetUserId, String skillTemplateId);

    Observable<BaseData<List<UserInfo>>> userVoiceList(String type);

    Observable<BaseData<ChatOrderBean>> getChatOrder();

    Observable<BaseData<List<CardBean>>> getCardList();

    /**
     * Yields a ChatOrderBean, the same payload type as getChatOrder and chatOrders, rather than
     * raw BaseData.
     */
    Observable<BaseData<ChatOrderBean>> chatOrderIgnore(String chatOrderId);

    Observable<BaseData> getCardVip();

    Observable<BaseData<List<RechargeTemplate>>> getRechargeTemplateList();

    /**
     * Yields ProvinceData items, while getAllCity yields a flat list of CityBean.
     */
    Observable<BaseData<List<ProvinceData>>> cities();

    Observable<BaseData> sendFlower(String targetUserId);

    Observable<BaseData<List<MemberData>>> friendList(String userId, String token);

    /**
     * clubId is a String here, although the neighbouring club calls take an int clubId.
     */
    Observable<BaseData<List<CheckGameData>>> getCheckGameList(String clubId);

    Observable<BaseData> changeClubName(String userId, String token, int clubId, String name);

    Observable<BaseData> changeClubDesc(String userId, String token, int clubId, String introduce);

    /**
     * Overloaded on the id type: an int clubId picks this method and a String picks the next. Both
     * yield ClubData.
     */
    Observable<BaseData<ClubData>> getClubDetail(int clubId);

    Observable<BaseData<ClubData>> getClubDetail(String clubId);

    Observable<BaseData<List<ApplyData>>> getApplyList(String userId, String token, int page);

    Observable<BaseData> confirmApply(int applyId);

    Observable<BaseData> userAccost(String targetUserId);

    /**
     * Overloaded with the four-argument parties below, which yields a list of PartyListData
     * instead of HoldPartyData. Argument count and types choose between them. userCount, diamond
     * and type are three ints in a row, so their order must be kept.
     */
    Observable<BaseData<HoldPartyData>> parties(String userId, String token, String barId, String day, int userCount, int diamond, int type);

    Observable<BaseData<PartyDetail>> getPartyDetail(String partyId);

    /**
     * isFinish is an int flag, as are isRealphoto, isHide and isWhite in other calls. Any int
     * compiles, and the accepted values are not declared.
     */
    Observable<BaseData<List<PartyListData>>> parties(String userId, String token, int page, int isFinish);

    /**
     * Unlike the seven-argument parties, this takes no userId, token or userCount, and puts
     * targetUserId after the ints.
     */
    Observable<BaseData<HoldPartyData>> privateParties(String barId, String day, int diamond, int type, String targetUserId);

    Observable<BaseData> reportParty(String partyId);

    Observable<BaseData<List<PartyApplyData>>> applyPartyList(String userId, String token, int page, int isFinish);

    Observable<BaseData> confirmPartyInvite(String partyApplyId);

    Observable<BaseData> agreeApplyParties(String userId, String token, String partyApplyId);

    Observable<BaseData> canCelParties(String userId, String token, String partyId);

    Observable<BaseData> canCelApplyParties(String userId, String token, String partyApplyId);

    Observable<BaseData> applyParties(String userId, String token, String partyId);

    /**
     * exitClub, updateClubAdmin and cancelClubAdmin all take userId and token first, then an int
     * clubId.
     */
    Observable<BaseData> exitClub(String userId, String token, int clubId);

    Observable<BaseData> updateClubAdmin(String userId, String token, int clubId, String secretaryUserId);

    Observable<BaseData> cancelClubAdmin(String userId, String token, int clubId);

    Observable<BaseData> closeSkill(String skillTemplateId);

    /**
     * The real name comes before the account, after userId and token, and all four are Strings.
     * uploadAliAccount takes only the account.
     */
    Observable<BaseData> bindAliPay(String userId, String token, String alipayRealname, String alipayAccount);

    /**
     * Declares the same parameter types and result type as recharge, so choosing the wrong one of
     * the two still compiles.
     */
    Observable<BaseData<RechargeData>> rechargeOpen(String diamond, String payType, String inviteUserId, String clubId);

    /**
     * type is an int after two Strings, and the result is VoiceData. voiceOver below takes the
     * same orderNum and returns raw BaseData.
     */
    Observable<BaseData<VoiceData>> updateVoiceCall(String targetUserId, String orderNum, int type);

    Observable<BaseData> voiceOver(String orderNum);

    Observable<BaseData<VideoData>> getPunishmentDetail(String redpacketAssignId);

    /**
     * getCheckImage and getCheckNickname both take mobile first. getCheckImage yields a String
     * payload, while getCheckNickname yields CheckData.
     */
    Observable<BaseData<String>> getCheckImage(String mobile, String url);

    Observable<BaseData<CheckData>> getCheckNickname(String mobile, String nickname);

    Observable<BaseData<String>> getCheckData(String url);

    Observable<BaseData<UserData>> getUserDetail(String userId, String token, String targetUserId);

    /**
     * redpacketId is an int here, as in getRedpacket, grabRedpacket and finishDayTask, but a
     * String in grabCommonPacket and checkGame. finishDayTask takes the same arguments yet yields
     * FinishDayTaskData instead of a String.
     */
    Observable<BaseData<String>> finishTask(int redpacketId, String video);

    Observable<BaseData> addTopicHeat(String topicId);

    Observable<BaseData> taskLikes(int type, String taskSubmitId);

    Observable<BaseData> punishmentLikes(int type, String redpacketAssignId);

    Observable<BaseData<RedpacketData>> getRedpacket(int redpacketId);

    /**
     * redpacketDiamond and count are numbers passed as Strings after a String clubId, so all three
     * can be swapped without a compile error.
     */
    Observable<BaseData<String>> createCommonPacket(String clubId, String redpacketDiamond, String count);

    Observable<BaseData<UserInfo>> getRelationCount();

    Observable<BaseData<SkillStatus>> getSkillStatus();

    Observable<BaseData<List<SkillTemplateData>>> getSkillTemplate();

    /**
     * type and page are two ints in a row, so a swap compiles.
     */
    Observable<BaseData<List<InviteRecordData>>> inviteRecordList(String userId, String token, int type, int page);

    Observable<BaseData> talkRelation(String targetUserId, int source);

    /**
     * cityCodes is a single String, and how several codes are joined inside it is not fixed here.
     * removeClubMembers and groupSending likewise pass their user ids as one String.
     */
    Observable<BaseData<List<UserInfo>>> getHomeUserList(String userId, String token, String cityCodes, String type);

    Observable<BaseData> userRemark(String targetUserId, String name);

    Observable<BaseData<String>> removeClubMembers(String userId, String token, int clubId, String userIds);

    /**
     * Takes the sex filter as a String. getHomeNotTopDynamicList also takes a dynamicId, whereas
     * getHomeDynamicList pages by int page.
     */
    Observable<BaseData<List<DynamicData>>> getHomeTopDynamicList(String sex);

    Observable<BaseData<List<DynamicData>>> getHomeNotTopDynamicList(String dynamicId, String sex);

    Observable<BaseData<List<DynamicData>>> getHomeDynamicList(int page, String topicId, String summonType);

    Observable<BaseData<DynamicData>> getDynamicDetail(String dynamicId);

    /**
     * lng comes before lat, both as Strings, here and in confirmArriveParties, so swapping them
     * compiles.
     */
    Observable<BaseData<CityData>> updateLocation(String userId, String token, String lng, String lat);

    Observable<BaseData<GrabData>> grabRedpacket(int redpacketId);

    /**
     * Six String parameters in a row: receiver, diamond, photo URL, content, card id, mosaic photo
     * URL. This order must be kept, since a swap compiles.
     */
    Observable<BaseData<RedpacketPhotoData>> sendRedpacketPhoto(String targetUserId, String diamond, String photoUrl, String content, String cardId, String mosaicPhotoUrl);

    Observable<BaseData> unlockPhoto(String targetUserId);

    Observable<BaseData<List<TaskTemplateData>>> getClubTaskTemplate();

    Observable<BaseData<String>> updateClubTask(String userId, String token, int clubId, String todayTask);

    /**
     * Overload of updateClubTask with an extra taskTemplateId. The four-value version above sends
     * no template id.
     */
    Observable<BaseData<String>> updateClubTask(String userId, String token, int clubId, String todayTask, int taskTemplateId);

    /**
     * beautyVideo and beautyCover are both Strings after userId and token, so a swap compiles.
     */
    Observable<BaseData<String>> uploadFaceCard(String userId, String token, String beautyVideo, String beautyCover);

    Observable<BaseData> deleteTalkRelation(String targetUserId);

    Observable<BaseData> deleteFriend(String targetUserId);

    Observable<BaseData<String>> setClubNeedPhoto(String userId, String token, int clubId, int isRealphoto);

    Observable<BaseData<VideoData>> getTaskDetail(String taskSubmitId);

    Observable<BaseData<RandTaskResult>> getRandDayTaskVideo();

    Observable<BaseData<FinishDayTaskData>> finishDayTask(int redpacketId, String video);

    /**
     * Yields GrabData, the payload type also used by grabRedpacket and grabCommonPacket. type and
     * contentType are separate ints, with the content and photo Strings between them.
     */
    Observable<BaseData<GrabData>> commentDynamic(String targetId, int type, String content, String photo, int contentType);

    Observable<BaseData<String>> setClubHidden(String userId, String token, int clubId, int isHide);

    /**
     * cardNo comes before realName, and both are Strings, so a swap compiles.
     */
    Observable<BaseData<IdCardBean>> checkIdCard(String cardNo, String realName);

    Observable<BaseData> setTaskHot(String taskSubmitId, String clubId);

    Observable<BaseData> setPunishmentHot(String redpacketAssignId, String clubId);

    /**
     * rpId is a String. unlockRedpacketPhoto, getRedpacketPhotoDetail and sendRedpacketPhoto all
     * yield RedpacketPhotoData.
     */
    Observable<BaseData<RedpacketPhotoData>> unlockRedpacketPhoto(String rpId);

    Observable<BaseData<List<CommentData>>> getDynamicComments(String dynamicId, int page);

    Observable<BaseData<ClubGame>> getClubGameList();

    /**
     * Yields a list of Long values, while getRandGirl yields a list of Strings, so code handling
     * both must convert.
     */
    Observable<BaseData<List<Long>>> getMatchGirl(int voiceTemplateId);

    Observable<BaseData<RedpacketPhotoData>> getRedpacketPhotoDetail(String rpId);

    Observable<BaseData> getRedpacketAccost(String accostId);

    Observable<BaseData> unlockPunishmentVideo(String redpacketAssignId);

    Observable<BaseData<List<UserInfo>>> luckGiftList();

    /**
     * One of three createClubGame overloads. This one sends the stored user's id and token. The
     * other two take userId and token first.
     */
    Observable<BaseData<String>> createClubGame(int clubId, int type, int isCustom, String redpacketDiamond, String punishmentContent, String punishmentTemplateId);

    Observable<BaseData> redpacketAccost();

    Observable<BaseData> applyFriend(String userId, String token, int type, String targetUserId);

    Observable<BaseData> unregister();

    Observable<BaseData> updateSkillStatus(String videoUrl);

    Observable<BaseData> openSkill(String skillTemplateId);

    Observable<BaseData<String>> setWhiteList(String userId, String token, int clubId, String targetUserId, int isWhite);

    /**
     * Takes an int clubId, then a String targetUserId, and yields ClubData rather than raw
     * BaseData.
     */
    Observable<BaseData<ClubData>> clubBan(int clubId, String targetUserId);

    /**
     * Unlike applyFriend, this takes no userId or token and adds an int giftTemplateId. type and
     * giftTemplateId are ints with the String targetUserId between them.
     */
    Observable<BaseData> applyFriendNeedGift(int type, String targetUserId, int giftTemplateId);

    /**
     * applyJoinClub and applyJoinClubNeedPhoto share the argument types int, int, String, so
     * calling the wrong one with a photo URL or text compiles. applyJoinClubOpen yields ApplyData,
     * and applyJoinClubVisitor yields raw BaseData.
     */
    Observable<BaseData<String>> applyJoinClub(int clubId, int type, String content);

    Observable<BaseData<String>> applyJoinClubNeedPhoto(int clubId, int type, String photo);

    Observable<BaseData<ApplyData>> applyJoinClubOpen(int clubId, String content);

    Observable<BaseData> applyJoinClubVisitor(int clubId);

    /**
     * Differs from the next overload only in the last argument. An int punishmentTemplateId selects
     * this one and a String punishmentContent selects the next, so changing the type of a caller's
     * last argument silently switches the method called.
     */
    Observable<BaseData<String>> createClubGame(String userId, String token, int clubId, int count, int punishmentCount, String diamond, int type, int isCustom, int punishmentTemplateId);

    Observable<BaseData<String>> createClubGame(String userId, String token, int clubId, int count, int punishmentCount, String diamond, int type, int isCustom, String punishmentContent);

    /**
     * Yields CheckData, like getCheckNickname, and passes the inviteCode after the mobile.
     */
    Observable<BaseData<CheckData>> getCheckCode(String mobile,String inviteCode);

    Observable<BaseData<List<ChatTypeBean>>> getChatTypeList();

    Observable<BaseData<List<ChatOrderBean>>> getGirlChatOrder();

    /**
     * contentType is an int placed between the content and photo Strings.
     */
    Observable<BaseData> chatOrderReply(String chatOrderId, String content, int contentType, String photo);

    /**
     * chatTypeId, chatTopicId, chatTopicName and cardId are all Strings. Keep this order, because a
     * swap compiles.
     */
    Observable<BaseData<ChatOrderBean>> chatOrders(String chatTypeId, String chatTopicId, String chatTopicName, String cardId);

    /**
     * content and easemobContent are both Strings, with cardId between them, so this order must be
     * kept.
     */
    Observable<BaseData> sendPrivateTalk(String targetUserId, String content, String cardId, String easemobContent);

    Observable<BaseData> verifyArrive(String userId, String token, String partyApplyId);

    /**
     * Takes the same leading arguments as verifyArrive, plus a sendbackReason String at the end.
     */
    Observable<BaseData> verifyUnArrive(String userId, String token, String partyApplyId, String sendbackReason);

    Observable<BaseData<SearchUserInfoData>> userInfo(String userId, String token, String uniqueCode);

    Observable<BaseData<List<TopicData>>> getTopicBySex();

    Observable<BaseData> confirmArriveParties(String userId, String token, String partyApplyId, String lng, String lat);

    Observable<BaseData<UserData>> addFace(String mobile, String faceUrl);

    Observable<BaseData<FaceData>> getFaceCard(String userId, String token);

    Observable<BaseData<List<UserInfo>>> getAccostList(String type, int page);

    /**
     * diamondType is an int while diamondSendHour is a String, and how the hour is written is not
     * fixed by this declaration.
     */
    Observable<BaseData<String>> updateDailyRedpacket(String userId, String token, int clubId, int diamondType,String diamondSendHour);

    Observable<BaseData<String>> matchFace(String mobile, String faceUrl);

    Observable<BaseData> sendToTarget(String targetUserId);

    Observable<BaseData> voiceMatchMessage(String targetUserId);

    Observable<BaseData<GrabData>> grabCommonPacket(String redpacketId);

    Observable<BaseData> deletePhoto(String photoId);

    Observable<BaseData> dynamicVideo(String redpacketAssignId, String dynamicType);

    /**
     * Yields an Integer payload, and unboxing it to int throws a NullPointerException when it is
     * null.
     */
    Observable<BaseData<Integer>> getCheckResult(String textContent, String imageUrl);

    /**
     * redPacketId and type are both Strings here.
     */
    Observable<BaseData> checkGame(String redPacketId, String type);

    Observable<BaseData> deleteComment(String commentId);

    Observable<BaseData<List<CityBean>>> getAllCity();

    Observable<BaseData<ClubData>> getClubBasicInfo(String clubId);

    Observable<BaseData<List<ClubData>>> getMyClubList(String userId, String token);

    Observable<BaseData<List<ClubData>>> getNewClubList(int type, String cityCodes);

    Observable<BaseData<List<String>>> getRandGirl();

    /**
     * content and textContent are two Strings after targetUserIds, so their order must be kept.
     */
    Observable<BaseData> groupSending(String targetUserIds, String content, String textContent);

    /**
     * clubId, giftTemplateId and type are ints, with the String targetUserId between the first
     * two.
     */
    Observable<BaseData> inviteMemberToClub(int clubId, String targetUserId, int giftTemplateId, int type);

    Observable<BaseData> openClubDay(int clubId);

    Observable<BaseData> rewardDynamic(String targetId, int targetType);

    Observable<BaseData> uploadAliAccount(String alipayAccount);

    /**
     * imei, ouid and dataType are three Strings, so their order must be kept.
     */
    Observable<BaseData> uploadOppoActiveData(String imei, String ouid, String dataType);

    Observable<BaseData> uploadPhoto(String photoUrl);

    /**
     * Takes withdrawDiamond as a String, unlike widthDraws, and takes no userId or token.
     */
    Observable<BaseData> withdrawV2(String withdrawDiamond);
}
