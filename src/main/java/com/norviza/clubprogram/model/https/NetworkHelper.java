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

/**
 * Contract for every server request the app makes. Each method returns an RxJava Observable of the
 * shared BaseData envelope. Methods declared with a raw BaseData give no payload type, so anything
 * read from their body is unchecked by the compiler.
 */
public interface NetworkHelper {
    Observable<BaseData<String>> getCode(String phoneNumber);

    Observable<BaseData<UserData>> confirmCode(String phoneNumber, String code);

    /**
     * All seven parameters are Strings, so the compiler will not catch two swapped arguments. Keep
     * the order phone, code, password, nickname, sex, birthday, city at every call site.
     */
    Observable<BaseData<UserData>> signUp(String phoneNumber, String code, String password, String nickName, String sex, String birthDay, String city);

    Observable<BaseData<TagTemplateData>> tagTemplates(String userId, String sex);

    Observable<BaseData<List<LabelData>>> interestLabelList();

    Observable<BaseData<List<LabelData>>> selfLabelList();

    Observable<BaseData> personalities(String userId, String type, UpdateUserInfoReqBean body);

    Observable<BaseData<ActivityRankData>> getGameRank();

    Observable<BaseData<List<GiftTemplateData>>> giftTemplates();

    Observable<BaseData<GiftSendData>> sendGift(String userId, int giftId, int number, int clubId);

    Observable<BaseData<ClubData>> getRandomClub();

    Observable<BaseData<List<ClubData>>> getClubList(int pageNumber);

    Observable<BaseData<List<TopicData>>> getTopicList(int type, int pageNumber);

    /**
     * Paging values are Strings here, while getClubList and getInteractList take an int page
     * number, so callers must convert between the two forms.
     */
    Observable<BaseData<List<DynamicData>>> dynamicList(String userId, String type, String pageNumber, String pageSize);

    Observable<BaseData<PublishDynamicData>> dynamics(String latitude, String longitude, String address, String images, String content);

    Observable<BaseData> deleteDynamic(String dynamicId);

    Observable<BaseData> topDynamic(String dynamicId);

    Observable<BaseData> removeTop(String dynamicId);

    Observable<BaseData> ignoreDynamic(String dynamicId);

    /**
     * Takes the dynamic id as an int, whereas deleteDynamic, topDynamic and getDynamicDetail take
     * it as a String.
     */
    Observable<BaseData> likeDynamic(int dynamicId, String userId);

    Observable<BaseData<SummonData>> getSummonData();

    Observable<BaseData<List<UserInfo>>> getSummonUser(String summonId);

    /**
     * Latitude comes before longitude here. parties, getUserDetail and getHomeUserList take
     * longitude first. Both are Strings, so a swap still compiles.
     */
    Observable<BaseData<SummonDetail>> summonDynamics(String summonId, String userId, String latitude, String longitude, int pageNumber);

    Observable<BaseData<List<InteractData>>> getInteractList(int pageNumber);

    Observable<BaseData<RechargeData>> recharge(String userId, String type, String templateId, String code);

    Observable<BaseData<OrderData>> getOrderDetail();

    Observable<BaseData<PayStatus>> getPayStatus(String userId);

    Observable<BaseData<UserInfo>> getUserBasicInfo();

    Observable<BaseData<VersionData>> getVersion();

    Observable<BaseData<List<ReportTemlateData>>> getReportTemplates();

    Observable<BaseData> report(String targetId, String userId, String manId, int type, String reason, String images, String phone, int report);

    Observable<BaseData<UserInfo>> userAsset();

    Observable<BaseData<List<WithdrawData>>> getWithdraws(int type);

    Observable<BaseData<CashOutData>> widthDraws(String userId, String content, int type);

    Observable<BaseData<TopData>> clubTop(String clubId, String userId);

    Observable<BaseData<GiftListBean>> giftDetails(String userId);

    Observable<BaseData<IncomeBean>> getIncome();

    Observable<BaseData<LastIncomeBean>> getLastIncome();

    Observable<BaseData<YesterdayRankData>> getYesterdayRank();

    Observable<BaseData> updateTalkCount(int talkCount);

    Observable<BaseData<List<DiamondDetailListData>>> diamondDetails(String userId, String income, int pageNumber);

    Observable<BaseData<VoiceOrderData>> getVoicesInProcess();

    Observable<BaseData<List<VoiceTemplateBean>>> getVoiceTemplates();

    Observable<BaseData> sendSkillInvite(String userId, String skillId);

    Observable<BaseData<List<UserInfo>>> userVoiceList(String userId);

    Observable<BaseData<ChatOrderBean>> getChatOrder();

    Observable<BaseData<List<CardBean>>> getCardList();

    Observable<BaseData<ChatOrderBean>> chatOrderIgnore(String id);

    Observable<BaseData> getCardVip();

    Observable<BaseData<List<RechargeTemplate>>> getRechargeTemplateList();

    Observable<BaseData<List<ProvinceData>>> cities();

    Observable<BaseData> sendFlower(String userId);

    Observable<BaseData<List<MemberData>>> friendList(String userId, String sendId);

    Observable<BaseData<List<CheckGameData>>> getCheckGameList(String clubId);

    Observable<BaseData> changeClubName(String clubId, String userId, int type, String name);

    Observable<BaseData> changeClubDesc(String clubId, String userId, int type, String value);

    /**
     * Overloaded with the String version below, and both declare the same ClubData result. A bare
     * null argument resolves to the String overload because an int cannot be null.
     */
    Observable<BaseData<ClubData>> getClubDetail(int clubId);

    Observable<BaseData<ClubData>> getClubDetail(String clubId);

    Observable<BaseData<List<ApplyData>>> getApplyList(String clubId, String userId, int page);

    Observable<BaseData> confirmApply(int applyId);

    Observable<BaseData> userAccost(String userId);

    /**
     * Shares its name with the four-argument parties below but returns HoldPartyData, not a list.
     * The overload is picked by argument count and types, so check which result a call actually
     * receives.
     */
    Observable<BaseData<HoldPartyData>> parties(String longitude, String latitude, String city, String userId, int page, int pageSize, int type);

    Observable<BaseData<PartyDetail>> getPartyDetail(String partyId);

    Observable<BaseData<List<PartyListData>>> parties(String userId, String page, int type, int pageNumber);

    /**
     * Returns the same HoldPartyData type as the seven-argument parties overload.
     */
    Observable<BaseData<HoldPartyData>> privateParties(String userId, String dateTime, int maxNumber, int price, String address);

    Observable<BaseData> reportParty(String partyId);

    Observable<BaseData<List<PartyApplyData>>> applyPartyList(String userId, String partyId, int pageNumber, int pageSize);

    Observable<BaseData> confirmPartyInvite(String partyId);

    Observable<BaseData> agreeApplyParties(String userId, String partyId, String applyId);

    Observable<BaseData> canCelParties(String userId, String partyId, String applyId);

    Observable<BaseData> canCelApplyParties(String userId, String partyId, String applyId);

    Observable<BaseData> applyParties(String userId, String page, String partyId);

    Observable<BaseData> exitClub(String clubId, String userId, int type);

    Observable<BaseData> updateClubAdmin(String clubId, String userId, int type, String adminId);

    Observable<BaseData> cancelClubAdmin(String clubId, String userId, int type);

    Observable<BaseData> closeSkill(String userId);

    Observable<BaseData> bindAliPay(String userId, String accountNumber, String name, String idCard);

    /**
     * Declares the same parameters and result type as recharge, so choosing the wrong one of the
     * two still compiles.
     */
    Observable<BaseData<RechargeData>> rechargeOpen(String userId, String type, String templateId, String code);

    Observable<BaseData<VoiceData>> updateVoiceCall(String userId, String type, int code);

    Observable<BaseData> voiceOver(String userId);

    Observable<BaseData<VideoData>> getPunishmentDetail(String id);

    Observable<BaseData<String>> getCheckImage(String url, String type);

    Observable<BaseData<CheckData>> getCheckNickname(String url, String type);

    Observable<BaseData<String>> getCheckData(String id);

    Observable<BaseData<UserData>> getUserDetail(String userId, String longitude, String latitude);

    Observable<BaseData<String>> finishTask(int taskId, String taskContent);

    Observable<BaseData> addTopicHeat(String id);

    Observable<BaseData> taskLikes(int taskId, String preferClubId);

    Observable<BaseData> punishmentLikes(int taskId, String preferClubId);

    Observable<BaseData<RedpacketData>> getRedpacket(int redpacketId);

    Observable<BaseData<String>> createCommonPacket(String amount, String count, String DynamicId);

    Observable<BaseData<UserInfo>> getRelationCount();

    Observable<BaseData<SkillStatus>> getSkillStatus();

    Observable<BaseData<List<SkillTemplateData>>> getSkillTemplate();

    Observable<BaseData<List<InviteRecordData>>> inviteRecordList(String userId, String phone, int pageNumber, int pageSize);

    Observable<BaseData> talkRelation(String userId, int talk);

    Observable<BaseData<List<UserInfo>>> getHomeUserList(String userId, String sex, String longitude, String latitude);

    Observable<BaseData> userRemark(String userId, String latitude);

    Observable<BaseData<String>> removeClubMembers(String clubId, String userId, int tabType, String targetIds);

    Observable<BaseData<List<DynamicData>>> getHomeTopDynamicList(String userId);

    Observable<BaseData<List<DynamicData>>> getHomeNotTopDynamicList(String pageNumber, String pageSize);

    Observable<BaseData<List<DynamicData>>> getHomeDynamicList(int type, String pageNumber, String pageSize);

    Observable<BaseData<DynamicData>> getDynamicDetail(String dynamicId);

    Observable<BaseData<CityData>> updateLocation(String userId, String province, String city, String area);

    Observable<BaseData<GrabData>> grabRedpacket(int redpacketId);

    /**
     * Six String parameters in a row: sender, receiver, content, count, original image, photo
     * image. This order must be kept, since a swap compiles.
     */
    Observable<BaseData<RedpacketPhotoData>> sendRedpacketPhoto(String userId, String toUserId, String content, String count, String originalImg, String photoImg);

    Observable<BaseData> unlockPhoto(String photoId);

    Observable<BaseData<List<TaskTemplateData>>> getClubTaskTemplate();

    Observable<BaseData<String>> updateClubTask(String clubId, String userId, int taskId, String content);

    /**
     * Overload of updateClubTask with an extra running flag. The four-value version above sends no
     * such flag.
     */
    Observable<BaseData<String>> updateClubTask(String clubId, String userId, int taskId, String content, int running);

    Observable<BaseData<String>> uploadFaceCard(String userId, String userIdFaceCard, String residentIdFaceCard, String servicePassWord);

    Observable<BaseData> deleteTalkRelation(String userId);

    Observable<BaseData> deleteFriend(String userId);

    Observable<BaseData<String>> setClubNeedPhoto(String clubId, String clubName, int needPhoto, int type);

    Observable<BaseData<VideoData>> getTaskDetail(String taskId);

    Observable<BaseData<RandTaskResult>> getRandDayTaskVideo();

    Observable<BaseData<FinishDayTaskData>> finishDayTask(int dayTaskId, String taskContent);

    Observable<BaseData<GrabData>> commentDynamic(String dynamicId, int taskId, String content, String userId, int type);

    Observable<BaseData<String>> setClubHidden(String clubId, String userId, int hidden, int type);

    Observable<BaseData<IdCardBean>> checkIdCard(String localIdCard, String localName);

    Observable<BaseData> setTaskHot(String taskId, String dynamicId);

    Observable<BaseData> setPunishmentHot(String punishmentId, String dynamicId);

    Observable<BaseData<RedpacketPhotoData>> unlockRedpacketPhoto(String photoId);

    /**
     * The dynamic id is a String but the user id is an int, the reverse of the types in
     * likeDynamic.
     */
    Observable<BaseData<List<CommentData>>> getDynamicComments(String dynamicId, int userId);

    Observable<BaseData<ClubGame>> getClubGameList();

    /**
     * Ids come back boxed as Long. An element may be null, so it must not be unboxed without a
     * check.
     */
    Observable<BaseData<List<Long>>> getMatchGirl(int userId);

    Observable<BaseData<RedpacketPhotoData>> getRedpacketPhotoDetail(String photoId);

    Observable<BaseData> getRedpacketAccost(String userId);

    Observable<BaseData> unlockPunishmentVideo(String photoId);

    Observable<BaseData<List<UserInfo>>> luckGiftList();

    /**
     * One of three createClubGame overloads. This one takes an int club id and a String type. The
     * other two take a String club id and a userId first.
     */
    Observable<BaseData<String>> createClubGame(int clubId, int clubGameId, int price1, String title, String content, String type);

    Observable<BaseData> redpacketAccost();

    /**
     * Two user-id Strings sit side by side, so swapping them compiles.
     */
    Observable<BaseData> applyFriend(String userId, String userId1, int source, String message);

    Observable<BaseData> unregister();

    Observable<BaseData> updateSkillStatus(String userId);

    Observable<BaseData> openSkill(String userId);

    Observable<BaseData<String>> setWhiteList(String clubId, String userId, int processType, String targetIds, int silencePrice);

    Observable<BaseData<ClubData>> clubBan(int clubId, String memberId);

    Observable<BaseData> applyFriendNeedGift(int userId, String message, int giftId);

    Observable<BaseData<String>> applyJoinClub(int clubId, int joinWay, String images);

    Observable<BaseData<String>> applyJoinClubNeedPhoto(int clubId, int joinWay, String images);

    Observable<BaseData<ApplyData>> applyJoinClubOpen(int clubId, String images);

    Observable<BaseData> applyJoinClubVisitor(int clubId);

    /**
     * Differs from the next overload only in chatType. An int argument selects this one and a
     * String argument selects the next, so changing a caller's chatType type silently switches the
     * method called.
     */
    Observable<BaseData<String>> createClubGame(String clubId, String userId, int clubGameId, int gameBetId, int gameAmount, String gameTitle, int isChat, int price, int chatType);

    Observable<BaseData<String>> createClubGame(String clubId, String userId, int clubGameId, int gameBetId, int gameAmount, String gameTitle, int isChat, int price, String chatType);

    Observable<BaseData<CheckData>> getCheckCode(String phoneNumber,String phoneCode);

    Observable<BaseData<List<ChatTypeBean>>> getChatTypeList();

    Observable<BaseData<List<ChatOrderBean>>> getGirlChatOrder();

    Observable<BaseData> chatOrderReply(String orderId, String giftId, int isAgrees, String numbers);

    /**
     * orders, phoneNumber, password and birthday are all Strings. Keep this order, because a swap
     * compiles.
     */
    Observable<BaseData<ChatOrderBean>> chatOrders(String orders, String phoneNumber, String password, String birthday);

    Observable<BaseData> sendPrivateTalk(String userId, String giftId, String extra, String message);

    Observable<BaseData> verifyArrive(String partyId, String userId, String applyId);

    Observable<BaseData> verifyUnArrive(String partyId, String userId, String applyId, String content);

    Observable<BaseData<SearchUserInfoData>> userInfo(String userId, String userIds, String sex);

    Observable<BaseData<List<TopicData>>> getTopicBySex();

    Observable<BaseData> confirmArriveParties(String userId, String page, String partyId, String applyId, String content);

    Observable<BaseData<UserData>> addFace(String faceImage, String faceImageName);

    Observable<BaseData<FaceData>> getFaceCard(String faceId, String Gifts);

    Observable<BaseData<List<UserInfo>>> getAccostList(String userId, int giftId);

    Observable<BaseData<String>> updateDailyRedpacket(String userIds, String giftIds, int isNoReads, int types,String message);

    Observable<BaseData<String>> matchFace(String userId, String giftId);

    Observable<BaseData> sendToTarget(String userId);

    Observable<BaseData> voiceMatchMessage(String userId);

    Observable<BaseData<GrabData>> grabCommonPacket(String packetId);

    Observable<BaseData> deletePhoto(String photoId);

    Observable<BaseData> dynamicVideo(String dynamicId, String videoUrl);

    /**
     * The payload is a boxed Integer. If the body holds no value, unboxing it to an int throws
     * NullPointerException.
     */
    Observable<BaseData<Integer>> getCheckResult(String checkId, String userId);

    Observable<BaseData> checkGame(String clubGameId, String result);

    Observable<BaseData> deleteComment(String commentId);

    Observable<BaseData<List<CityBean>>> getAllCity();

    Observable<BaseData<ClubData>> getClubBasicInfo(String clubId);

    Observable<BaseData<List<ClubData>>> getMyClubList(String userId, String type);

    Observable<BaseData<List<ClubData>>> getNewClubList(int pageNumber, String city);

    Observable<BaseData<List<String>>> getRandGirl();

    Observable<BaseData> groupSending(String message, String sex, String type);

    Observable<BaseData> inviteMemberToClub(int clubId, String targetIds, int type, int price);

    Observable<BaseData> openClubDay(int clubId);

    Observable<BaseData> rewardDynamic(String dynamicId, int amount);

    Observable<BaseData> uploadAliAccount(String account);

    Observable<BaseData> uploadOppoActiveData(String imei, String packageName, String dataType);

    Observable<BaseData> uploadPhoto(String photoUrl);

    Observable<BaseData> withdrawV2(String amount);
}
