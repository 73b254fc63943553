package com.norviza.clubprogram.model;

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
import com.norviza.clubprogram.model.https.NetworkHelper;
import com.norviza.clubprogram.model.https.NetworkHelperImpl;
import com.norviza.clubprogram.view.my.model.InviteRecordData;

import io.reactivex.Observable;

import java.util.List;

public class DataModel implements NetworkHelper {

    /**
     * Typed as the concrete NetworkHelperImpl rather than the interface, so passing in any other
     * NetworkHelper means changing this field and the constructor. It is assigned only in the
     * constructor and never reassigned afterwards.
     */
    private NetworkHelperImpl mNetworkHelper;

    /**
     * The reference is stored without a null check. A null argument does not fail here; it fails
     * with a NullPointerException on the first forwarded call instead.
     */
    public DataModel(NetworkHelperImpl networkHelper) {
        mNetworkHelper = networkHelper;
    }

    /**
     * Each forwarder returns the impl's Observable unchanged. Subscribe scheduling, observe thread
     * and error delivery are whatever the impl sets up.
     */
    @Override
    public Observable<BaseData<VersionData>> getVersion() {
        return mNetworkHelper.getVersion();
    }

    @Override
    public Observable<BaseData<String>> getCode(String phone) {
        return mNetworkHelper.getCode(phone);
    }

    @Override
    public Observable<BaseData<UserData>> confirmCode(String phone, String code) {
        return mNetworkHelper.confirmCode(phone, code);
    }

    /**
     * All seven parameters are Strings and are passed on by position. Reordering any of them here
     * still compiles but sends, for example, the password in the nickname slot.
     */
    @Override
    public Observable<BaseData<UserData>> signUp(String phone, String code, String password, String nickname, String sex, String birthday, String city) {
        return mNetworkHelper.signUp(phone, code, password, nickname, sex, birthday, city);
    }

    @Override
    public Observable<BaseData<UserData>> addFace(String userId, String faceImg) {
        return mNetworkHelper.addFace(userId, faceImg);
    }

    @Override
    public Observable<BaseData<String>> matchFace(String userId, String faceImg) {
        return mNetworkHelper.matchFace(userId, faceImg);
    }

    @Override
    public Observable<BaseData<String>> uploadFaceCard(String userId, String face, String bigImg, String smallImg) {
        return mNetworkHelper.uploadFaceCard(userId, face, bigImg, smallImg);
    }

    @Override
    public Observable<BaseData<FaceData>> getFaceCard(String userId, String token) {
        return mNetworkHelper.getFaceCard(userId, token);
    }

    @Override
    public Observable<BaseData<List<RechargeTemplate>>> getRechargeTemplateList() {
        return mNetworkHelper.getRechargeTemplateList();
    }

    @Override
    public Observable<BaseData<RechargeData>> recharge(String userId, String token, String moneyId, String type) {
        return mNetworkHelper.recharge(userId, token, moneyId, type);
    }

    @Override
    public Observable<BaseData<CityData>> updateLocation(String userId, String token, String lat, String lng) {
        return mNetworkHelper.updateLocation(userId, token, lat, lng);
    }

    @Override
    public Observable<BaseData<List<UserInfo>>> getHomeUserList(String userId, String token, String lat, String lng) {
        return mNetworkHelper.getHomeUserList(userId, token, lat, lng);
    }

    @Override
    public Observable<BaseData<CashOutData>> widthDraws(String userId, String token, int money) {
        return mNetworkHelper.widthDraws(userId, token, money);
    }

    @Override
    public Observable<BaseData<List<DiamondDetailListData>>> diamondDetails(String userId, String token, int type) {
        return mNetworkHelper.diamondDetails(userId, token, type);
    }

    @Override
    public Observable<BaseData<UserData>> getUserDetail(String userId, String token, String targetId) {
        return mNetworkHelper.getUserDetail(userId, token, targetId);
    }

    @Override
    public Observable<BaseData<List<ApplyData>>> getApplyList(String userId, String token, int clubId) {
        return mNetworkHelper.getApplyList(userId, token, clubId);
    }

    /**
     * The raw BaseData type carries no payload type, so callers that read the payload get no
     * compile-time type checking from this signature.
     */
    @Override
    public Observable<BaseData> applyFriendNeedGift(int gift, String content, int targetId) {
        return mNetworkHelper.applyFriendNeedGift(gift, content, targetId);
    }

    /**
     * targetId, giftId and count are all ints and must stay in this order. Swapping them still
     * compiles.
     */
    @Override
    public Observable<BaseData<GiftSendData>> sendGift(String userId, int targetId, int giftId, int count) {
        return mNetworkHelper.sendGift(userId, targetId, giftId, count);
    }

    @Override
    public Observable<BaseData<ClubGame>> getClubGameList() {
        return mNetworkHelper.getClubGameList();
    }

    /**
     * This is one of three createClubGame overloads. Java picks among them by argument types at
     * compile time. This one takes desc as a String.
     */
    @Override
    public Observable<BaseData<String>> createClubGame(String userId, String token, int clubId, int typeId, int belongId, String title, int consume, int minReward, String desc) {
        return mNetworkHelper.createClubGame(userId, token, clubId, typeId, belongId, title, consume, minReward, desc);
    }

    /**
     * This overload is identical to the one above except that desc is an int. The call below
     * resolves to the impl's int overload, so the two stay distinct only as long as the impl keeps
     * both.
     */
    @Override
    public Observable<BaseData<String>> createClubGame(String userId, String token, int clubId, int typeId, int belongId, String title, int consume, int minReward, int desc) {
        return mNetworkHelper.createClubGame(userId, token, clubId, typeId, belongId, title, consume, minReward, desc);
    }

    @Override
    public Observable<BaseData<RedpacketData>> getRedpacket(int id) {
        return mNetworkHelper.getRedpacket(id);
    }

    @Override
    public Observable<BaseData<GrabData>> grabRedpacket(int id) {
        return mNetworkHelper.grabRedpacket(id);
    }

    @Override
    public Observable<BaseData<FinishDayTaskData>> finishDayTask(int taskId, String text) {
        return mNetworkHelper.finishDayTask(taskId, text);
    }

    @Override
    public Observable<BaseData<String>> finishTask(int taskId, String text) {
        return mNetworkHelper.finishTask(taskId, text);
    }

    @Override
    public Observable<BaseData> taskLikes(int like, String taskId) {
        return mNetworkHelper.taskLikes(like, taskId);
    }

    @Override
    public Observable<BaseData> punishmentLikes(int like, String taskId) {
        return mNetworkHelper.punishmentLikes(like, taskId);
    }

    /**
     * page comes before token here, unlike the userId, token ordering most other methods use.
     */
    @Override
    public Observable<BaseData<List<ClubData>>> getNewClubList(int page, String token) {
        return mNetworkHelper.getNewClubList(page, token);
    }

    @Override
    public Observable<BaseData<String>> applyJoinClub(int id, int type, String text) {
        return mNetworkHelper.applyJoinClub(id, type, text);
    }

    @Override
    public Observable<BaseData<String>> applyJoinClubNeedPhoto(int id, int type, String text) {
        return mNetworkHelper.applyJoinClubNeedPhoto(id, type, text);
    }

    @Override
    public Observable<BaseData> confirmApply(int id) {
        return mNetworkHelper.confirmApply(id);
    }

    @Override
    public Observable<BaseData<ClubData>> getRandomClub() {
        return mNetworkHelper.getRandomClub();
    }

    /**
     * token is passed before userId here, the reverse of most other methods. Both are Strings, so
     * swapping them compiles silently.
     */
    @Override
    public Observable<BaseData<List<ClubData>>> getMyClubList(String token, String userId) {
        return mNetworkHelper.getMyClubList(token, userId);
    }

    @Override
    public Observable<BaseData<ClubData>> getClubDetail(int id) {
        return mNetworkHelper.getClubDetail(id);
    }

    /**
     * The String overload of getClubDetail. The int version above forwards to the impl's int
     * overload. Which one runs depends only on the static type of the argument.
     */
    @Override
    public Observable<BaseData<ClubData>> getClubDetail(String id) {
        return mNetworkHelper.getClubDetail(id);
    }

    /**
     * userId is an int in this method, while most other methods take it as a String. It is
     * forwarded as an int.
     */
    @Override
    public Observable<BaseData> inviteMemberToClub(int userId, String token, int clubId, int levelId) {
        return mNetworkHelper.inviteMemberToClub(userId, token, clubId, levelId);
    }

    @Override
    public Observable<BaseData> changeClubName(String userId, String token, int clubId, String text) {
        return mNetworkHelper.changeClubName(userId, token, clubId, text);
    }

    @Override
    public Observable<BaseData> changeClubDesc(String userId, String token, int clubId, String text) {
        return mNetworkHelper.changeClubDesc(userId, token, clubId, text);
    }

    @Override
    public Observable<BaseData<String>> updateDailyRedpacket(String userId, String token, int clubId, int type, String money) {
        return mNetworkHelper.updateDailyRedpacket(userId, token, clubId, type, money);
    }

    @Override
    public Observable<BaseData<String>> setClubHidden(String userId, String token, int clubId, int hidden) {
        return mNetworkHelper.setClubHidden(userId, token, clubId, hidden);
    }

    @Override
    public Observable<BaseData<String>> setClubNeedPhoto(String userId, String token, int clubId, int photo) {
        return mNetworkHelper.setClubNeedPhoto(userId, token, clubId, photo);
    }

    @Override
    public Observable<BaseData> updateClubAdmin(String userId, String token, int clubId, String checked) {
        return mNetworkHelper.updateClubAdmin(userId, token, clubId, checked);
    }

    @Override
    public Observable<BaseData> cancelClubAdmin(String userId, String token, int clubId) {
        return mNetworkHelper.cancelClubAdmin(userId, token, clubId);
    }

    @Override
    public Observable<BaseData<String>> removeClubMembers(String userId, String token, int clubId, String checked) {
        return mNetworkHelper.removeClubMembers(userId, token, clubId, checked);
    }

    /**
     * With taskId, this resolves to the five-argument impl overload. The overload below omits
     * taskId and reaches a different impl method.
     */
    @Override
    public Observable<BaseData<String>> updateClubTask(String userId, String token, int clubId, String text, int taskId) {
        return mNetworkHelper.updateClubTask(userId, token, clubId, text, taskId);
    }

    /**
     * This version has no taskId. Callers choose it just by leaving out the last argument.
     */
    @Override
    public Observable<BaseData<String>> updateClubTask(String userId, String token, int clubId, String text) {
        return mNetworkHelper.updateClubTask(userId, token, clubId, text);
    }

    @Override
    public Observable<BaseData<List<TaskTemplateData>>> getClubTaskTemplate() {
        return mNetworkHelper.getClubTaskTemplate();
    }

    @Override
    public Observable<BaseData<String>> setWhiteList(String userId, String token, int clubId, String text, int whiteId) {
        return mNetworkHelper.setWhiteList(userId, token, clubId, text, whiteId);
    }

    @Override
    public Observable<BaseData> exitClub(String userId, String token, int clubId) {
        return mNetworkHelper.exitClub(userId, token, clubId);
    }

    @Override
    public Observable<BaseData<PartyDetail>> getPartyDetail(String id) {
        return mNetworkHelper.getPartyDetail(id);
    }

    @Override
    public Observable<BaseData> reportParty(String id) {
        return mNetworkHelper.reportParty(id);
    }

    @Override
    public Observable<BaseData> confirmPartyInvite(String id) {
        return mNetworkHelper.confirmPartyInvite(id);
    }

    /**
     * Eight positional arguments with Strings and ints interleaved. desc and token2 are the only
     * ints, and the Strings can be swapped without any compiler error.
     */
    @Override
    public Observable<BaseData> report(String userId, String type, String token, int desc, String reason, String targetId, String targetType, int token2) {
        return mNetworkHelper.report(userId, type, token, desc, reason, targetId, targetType, token2);
    }

    /**
     * This parties overload takes location fields plus district, page and size, and returns
     * HoldPartyData. The four-argument overload below returns a list of PartyListData instead.
     */
    @Override
    public Observable<BaseData<HoldPartyData>> parties(String userId, String token, String birthAddress, String city, int district, int page, int size) {
        return mNetworkHelper.parties(userId, token, birthAddress, city, district, page, size);
    }

    /**
     * id is passed before token here, and type comes last after the two paging ints.
     */
    @Override
    public Observable<BaseData<HoldPartyData>> privateParties(String id, String token, int page, int size, String type) {
        return mNetworkHelper.privateParties(id, token, page, size, type);
    }

    @Override
    public Observable<BaseData<List<ProvinceData>>> cities() {
        return mNetworkHelper.cities();
    }

    @Override
    public Observable<BaseData> personalities(String userId, String token, UpdateUserInfoReqBean updateUserInfoReqBean) {
        return mNetworkHelper.personalities(userId, token, updateUserInfoReqBean);
    }

    @Override
    public Observable<BaseData<PublishDynamicData>> dynamics(String userId, String token, String text, String birthday, String address) {
        return mNetworkHelper.dynamics(userId, token, text, birthday, address);
    }

    @Override
    public Observable<BaseData<SummonDetail>> summonDynamics(String userId, String token, String text, String birthday, int type) {
        return mNetworkHelper.summonDynamics(userId, token, text, birthday, type);
    }

    /**
     * This overload is told apart from the seven-argument one only by its parameter list. Adding
     * or removing a parameter can silently rebind existing callers to the other overload.
     */
    @Override
    public Observable<BaseData<List<PartyListData>>> parties(String userId, String token, int page, int size) {
        return mNetworkHelper.parties(userId, token, page, size);
    }

    @Override
    public Observable<BaseData> canCelParties(String userId, String token, String id) {
        return mNetworkHelper.canCelParties(userId, token, id);
    }

    @Override
    public Observable<BaseData> applyParties(String userId, String token, String id) {
        return mNetworkHelper.applyParties(userId, token, id);
    }

    @Override
    public Observable<BaseData<List<PartyApplyData>>> applyPartyList(String userId, String token, int page, int size) {
        return mNetworkHelper.applyPartyList(userId, token, page, size);
    }

    @Override
    public Observable<BaseData> agreeApplyParties(String userId, String token, String id) {
        return mNetworkHelper.agreeApplyParties(userId, token, id);
    }

    @Override
    public Observable<BaseData> canCelApplyParties(String userId, String token, String id) {
        return mNetworkHelper.canCelApplyParties(userId, token, id);
    }

    @Override
    public Observable<BaseData> confirmArriveParties(String userId, String token, String id, String partyId, String code) {
        return mNetworkHelper.confirmArriveParties(userId, token, id, partyId, code);
    }

    @Override
    public Observable<BaseData> verifyArrive(String userId, String token, String id) {
        return mNetworkHelper.verifyArrive(userId, token, id);
    }

    @Override
    public Observable<BaseData> verifyUnArrive(String userId, String token, String id, String desc) {
        return mNetworkHelper.verifyUnArrive(userId, token, id, desc);
    }

    @Override
    public Observable<BaseData<List<GiftTemplateData>>> giftTemplates() {
        return mNetworkHelper.giftTemplates();
    }

    @Override
    public Observable<BaseData<TagTemplateData>> tagTemplates(String userId, String token) {
        return mNetworkHelper.tagTemplates(userId, token);
    }

    @Override
    public Observable<BaseData<List<MemberData>>> friendList(String userId, String token) {
        return mNetworkHelper.friendList(userId, token);
    }

    @Override
    public Observable<BaseData> deleteFriend(String id) {
        return mNetworkHelper.deleteFriend(id);
    }

    /**
     * type comes before page, and both are ints, so their order matters.
     */
    @Override
    public Observable<BaseData<List<InviteRecordData>>> inviteRecordList(String userId, String token, int type, int page) {
        return mNetworkHelper.inviteRecordList(userId, token, type, page);
    }

    @Override
    public Observable<BaseData<SearchUserInfoData>> userInfo(String userId, String token, String phone) {
        return mNetworkHelper.userInfo(userId, token, phone);
    }

    @Override
    public Observable<BaseData> applyFriend(String userId, String token, int id, String age) {
        return mNetworkHelper.applyFriend(userId, token, id, age);
    }

    @Override
    public Observable<BaseData> bindAliPay(String userId, String token, String account, String memo) {
        return mNetworkHelper.bindAliPay(userId, token, account, memo);
    }

    @Override
    public Observable<BaseData<List<DynamicData>>> dynamicList(String userId, String token, String type, String page) {
        return mNetworkHelper.dynamicList(userId, token, type, page);
    }

    @Override
    public Observable<BaseData> deleteDynamic(String id) {
        return mNetworkHelper.deleteDynamic(id);
    }

    @Override
    public Observable<BaseData> likeDynamic(int size, String sex) {
        return mNetworkHelper.likeDynamic(size, sex);
    }

    @Override
    public Observable<BaseData> talkRelation(String userId, int size) {
        return mNetworkHelper.talkRelation(userId, size);
    }

    @Override
    public Observable<BaseData> sendPrivateTalk(String userId, String token, String money, String type) {
        return mNetworkHelper.sendPrivateTalk(userId, token, money, type);
    }

    @Override
    public Observable<BaseData> deleteTalkRelation(String id) {
        return mNetworkHelper.deleteTalkRelation(id);
    }

    @Override
    public Observable<BaseData> updateTalkCount(int type) {
        return mNetworkHelper.updateTalkCount(type);
    }

    @Override
    public Observable<BaseData<List<TopicData>>> getTopicList(int page, int size) {
        return mNetworkHelper.getTopicList(page, size);
    }

    /**
     * The first parameter is an int here even though other methods take token as a String. It is
     * forwarded unchanged.
     */
    @Override
    public Observable<BaseData<List<DynamicData>>> getHomeDynamicList(int token, String lat, String lng) {
        return mNetworkHelper.getHomeDynamicList(token, lat, lng);
    }

    @Override
    public Observable<BaseData<List<DynamicData>>> getHomeNotTopDynamicList(String lat, String lng) {
        return mNetworkHelper.getHomeNotTopDynamicList(lat, lng);
    }

    @Override
    public Observable<BaseData<List<DynamicData>>> getHomeTopDynamicList(String lat) {
        return mNetworkHelper.getHomeTopDynamicList(lat);
    }

    @Override
    public Observable<BaseData<DynamicData>> getDynamicDetail(String id) {
        return mNetworkHelper.getDynamicDetail(id);
    }

    @Override
    public Observable<BaseData<List<InteractData>>> getInteractList(int page) {
        return mNetworkHelper.getInteractList(page);
    }

    @Override
    public Observable<BaseData> rewardDynamic(String id, int diamond) {
        return mNetworkHelper.rewardDynamic(id, diamond);
    }

    /**
     * replyId and replyUserId are both ints, separated by two Strings. Passing them in the wrong
     * slots still compiles.
     */
    @Override
    public Observable<BaseData<GrabData>> commentDynamic(String id, int replyId, String replyName, String content, int replyUserId) {
        return mNetworkHelper.commentDynamic(id, replyId, replyName, content, replyUserId);
    }

    @Override
    public Observable<BaseData> topDynamic(String token) {
        return mNetworkHelper.topDynamic(token);
    }

    @Override
    public Observable<BaseData> ignoreDynamic(String type) {
        return mNetworkHelper.ignoreDynamic(type);
    }

    @Override
    public Observable<BaseData<OrderData>> getOrderDetail() {
        return mNetworkHelper.getOrderDetail();
    }

    @Override
    public Observable<BaseData<Integer>> getCheckResult(String userId, String token) {
        return mNetworkHelper.getCheckResult(userId, token);
    }

    @Override
    public Observable<BaseData<SummonData>> getSummonData() {
        return mNetworkHelper.getSummonData();
    }

    @Override
    public Observable<BaseData<List<SkillTemplateData>>> getSkillTemplate() {
        return mNetworkHelper.getSkillTemplate();
    }

    @Override
    public Observable<BaseData> updateSkillStatus(String token) {
        return mNetworkHelper.updateSkillStatus(token);
    }

    @Override
    public Observable<BaseData<SkillStatus>> getSkillStatus() {
        return mNetworkHelper.getSkillStatus();
    }

    @Override
    public Observable<BaseData> openSkill(String token) {
        return mNetworkHelper.openSkill(token);
    }

    @Override
    public Observable<BaseData> closeSkill(String token) {
        return mNetworkHelper.closeSkill(token);
    }

    @Override
    public Observable<BaseData<List<UserInfo>>> getSummonUser(String token) {
        return mNetworkHelper.getSummonUser(token);
    }

    @Override
    public Observable<BaseData> sendSkillInvite(String token, String orderId) {
        return mNetworkHelper.sendSkillInvite(token, orderId);
    }

    @Override
    public Observable<BaseData<VoiceData>> updateVoiceCall(String userId, String token, int status) {
        return mNetworkHelper.updateVoiceCall(userId, token, status);
    }

    @Override
    public Observable<BaseData> userRemark(String id, String name) {
        return mNetworkHelper.userRemark(id, name);
    }

    @Override
    public Observable<BaseData> openClubDay(int clubId) {
        return mNetworkHelper.openClubDay(clubId);
    }

    @Override
    public Observable<BaseData<List<ClubData>>> getClubList(int page) {
        return mNetworkHelper.getClubList(page);
    }

    @Override
    public Observable<BaseData<ApplyData>> applyJoinClubOpen(int id, String type) {
        return mNetworkHelper.applyJoinClubOpen(id, type);
    }

    @Override
    public Observable<BaseData<RechargeData>> rechargeOpen(String userId, String token, String price, String money) {
        return mNetworkHelper.rechargeOpen(userId, token, price, money);
    }

    @Override
    public Observable<BaseData> applyJoinClubVisitor(int clubId) {
        return mNetworkHelper.applyJoinClubVisitor(clubId);
    }

    @Override
    public Observable<BaseData<RandTaskResult>> getRandDayTaskVideo() {
        return mNetworkHelper.getRandDayTaskVideo();
    }

    @Override
    public Observable<BaseData> uploadPhoto(String id) {
        return mNetworkHelper.uploadPhoto(id);
    }

    @Override
    public Observable<BaseData> deletePhoto(String id) {
        return mNetworkHelper.deletePhoto(id);
    }

    @Override
    public Observable<BaseData> unlockPhoto(String id) {
        return mNetworkHelper.unlockPhoto(id);
    }

    @Override
    public Observable<BaseData<VideoData>> getTaskDetail(String id) {
        return mNetworkHelper.getTaskDetail(id);
    }

    @Override
    public Observable<BaseData> setTaskHot(String taskId, String isHot) {
        return mNetworkHelper.setTaskHot(taskId, isHot);
    }

    @Override
    public Observable<BaseData> dynamicVideo(String describe, String video) {
        return mNetworkHelper.dynamicVideo(describe, video);
    }

    @Override
    public Observable<BaseData<TopData>> clubTop(String id, String token) {
        return mNetworkHelper.clubTop(id, token);
    }

    @Override
    public Observable<BaseData> removeTop(String id) {
        return mNetworkHelper.removeTop(id);
    }

    @Override
    public Observable<BaseData<String>> createCommonPacket(String userId, String token, String packetId) {
        return mNetworkHelper.createCommonPacket(userId, token, packetId);
    }

    @Override
    public Observable<BaseData<GrabData>> grabCommonPacket(String token) {
        return mNetworkHelper.grabCommonPacket(token);
    }

    @Override
    public Observable<BaseData> unlockPunishmentVideo(String id) {
        return mNetworkHelper.unlockPunishmentVideo(id);
    }

    @Override
    public Observable<BaseData<VideoData>> getPunishmentDetail(String id) {
        return mNetworkHelper.getPunishmentDetail(id);
    }

    @Override
    public Observable<BaseData> setPunishmentHot(String taskId, String isHot) {
        return mNetworkHelper.setPunishmentHot(taskId, isHot);
    }

    @Override
    public Observable<BaseData<ClubData>> clubBan(int clubId, String token) {
        return mNetworkHelper.clubBan(clubId, token);
    }

    @Override
    public Observable<BaseData<List<CheckGameData>>> getCheckGameList(String token) {
        return mNetworkHelper.getCheckGameList(token);
    }

    @Override
    public Observable<BaseData> checkGame(String id, String checked) {
        return mNetworkHelper.checkGame(id, checked);
    }

    @Override
    public Observable<BaseData> withdrawV2(String type) {
        return mNetworkHelper.withdrawV2(type);
    }

    @Override
    public Observable<BaseData<String>> createClubGame(int token, int id, int clubId, String name, String typeId, String belongId) {
        return mNetworkHelper.createClubGame(token, id, clubId, name, typeId, belongId);
    }

    @Override
    public Observable<BaseData<ClubData>> getClubBasicInfo(String token) {
        return mNetworkHelper.getClubBasicInfo(token);
    }

    @Override
    public Observable<BaseData<UserInfo>> getUserBasicInfo() {
        return mNetworkHelper.getUserBasicInfo();
    }

    @Override
    public Observable<BaseData> userAccost(String id) {
        return mNetworkHelper.userAccost(id);
    }

    @Override
    public Observable<BaseData<UserInfo>> userAsset() {
        return mNetworkHelper.userAsset();
    }

    @Override
    public Observable<BaseData<List<UserInfo>>> userVoiceList(String type) {
        return mNetworkHelper.userVoiceList(type);
    }

    @Override
    public Observable<BaseData<List<UserInfo>>> luckGiftList() {
        return mNetworkHelper.luckGiftList();
    }

    @Override
    public Observable<BaseData<List<LabelData>>> selfLabelList() {
        return mNetworkHelper.selfLabelList();
    }

    @Override
    public Observable<BaseData<List<LabelData>>> interestLabelList() {
        return mNetworkHelper.interestLabelList();
    }

    @Override
    public Observable<BaseData> sendFlower(String id) {
        return mNetworkHelper.sendFlower(id);
    }

    @Override
    public Observable<BaseData<List<String>>> getRandGirl() {
        return mNetworkHelper.getRandGirl();
    }

    @Override
    public Observable<BaseData> addTopicHeat(String id) {
        return mNetworkHelper.addTopicHeat(id);
    }

    /**
     * token comes before userId here. All three parameters are Strings.
     */
    @Override
    public Observable<BaseData> groupSending(String token, String userId, String groupId) {
        return mNetworkHelper.groupSending(token, userId, groupId);
    }

    @Override
    public Observable<BaseData> redpacketAccost() {
        return mNetworkHelper.redpacketAccost();
    }

    @Override
    public Observable<BaseData> getRedpacketAccost(String token) {
        return mNetworkHelper.getRedpacketAccost(token);
    }

    @Override
    public Observable<BaseData<GiftListBean>> giftDetails(String token) {
        return mNetworkHelper.giftDetails(token);
    }

    @Override
    public Observable<BaseData<UserInfo>> getRelationCount() {
        return mNetworkHelper.getRelationCount();
    }

    @Override
    public Observable<BaseData> sendToTarget(String gift) {
        return mNetworkHelper.sendToTarget(gift);
    }

    @Override
    public Observable<BaseData<List<CommentData>>> getDynamicComments(String token, int page) {
        return mNetworkHelper.getDynamicComments(token, page);
    }

    @Override
    public Observable<BaseData<List<ChatTypeBean>>> getChatTypeList() {
        return mNetworkHelper.getChatTypeList();
    }

    @Override
    public Observable<BaseData<ChatOrderBean>> chatOrders(String userId, String token, String id, String time) {
        return mNetworkHelper.chatOrders(userId, token, id, time);
    }

    @Override
    public Observable<BaseData<ChatOrderBean>> getChatOrder() {
        return mNetworkHelper.getChatOrder();
    }

    @Override
    public Observable<BaseData<List<ChatOrderBean>>> getGirlChatOrder() {
        return mNetworkHelper.getGirlChatOrder();
    }

    @Override
    public Observable<BaseData<ChatOrderBean>> chatOrderIgnore(String token) {
        return mNetworkHelper.chatOrderIgnore(token);
    }

    /**
     * token comes before userId, then the int id and the content. This is the reverse of the usual
     * userId, token order.
     */
    @Override
    public Observable<BaseData> chatOrderReply(String token, String userId, int id, String content) {
        return mNetworkHelper.chatOrderReply(token, userId, id, content);
    }

    @Override
    public Observable<BaseData<List<CardBean>>> getCardList() {
        return mNetworkHelper.getCardList();
    }

    @Override
    public Observable<BaseData> getCardVip() {
        return mNetworkHelper.getCardVip();
    }

    @Override
    public Observable<BaseData<List<UserInfo>>> getAccostList(String token, int type) {
        return mNetworkHelper.getAccostList(token, type);
    }

    /**
     * Six String parameters forwarded by position. photo, time, price and desc can be swapped
     * without a compiler error.
     */
    @Override
    public Observable<BaseData<RedpacketPhotoData>> sendRedpacketPhoto(String userId, String token, String photo, String time, String price, String desc) {
        return mNetworkHelper.sendRedpacketPhoto(userId, token, photo, time, price, desc);
    }

    @Override
    public Observable<BaseData<RedpacketPhotoData>> unlockRedpacketPhoto(String id) {
        return mNetworkHelper.unlockRedpacketPhoto(id);
    }

    @Override
    public Observable<BaseData<RedpacketPhotoData>> getRedpacketPhotoDetail(String id) {
        return mNetworkHelper.getRedpacketPhotoDetail(id);
    }

    @Override
    public Observable<BaseData<IncomeBean>> getIncome() {
        return mNetworkHelper.getIncome();
    }

    @Override
    public Observable<BaseData<LastIncomeBean>> getLastIncome() {
        return mNetworkHelper.getLastIncome();
    }

    @Override
    public Observable<BaseData<List<CityBean>>> getAllCity() {
        return mNetworkHelper.getAllCity();
    }

    @Override
    public Observable<BaseData<List<TopicData>>> getTopicBySex() {
        return mNetworkHelper.getTopicBySex();
    }

    @Override
    public Observable<BaseData> deleteComment(String id) {
        return mNetworkHelper.deleteComment(id);
    }

    @Override
    public Observable<BaseData<String>> getCheckData(String userId) {
        return mNetworkHelper.getCheckData(userId);
    }

    @Override
    public Observable<BaseData<String>> getCheckImage(String userId, String image) {
        return mNetworkHelper.getCheckImage(userId, image);
    }

    @Override
    public Observable<BaseData<CheckData>> getCheckNickname(String userId, String nickname) {
        return mNetworkHelper.getCheckNickname(userId, nickname);
    }

    @Override
    public Observable<BaseData<CheckData>> getCheckCode(String userId, String code) {
        return mNetworkHelper.getCheckCode(userId, code);
    }

    @Override
    public Observable<BaseData<ActivityRankData>> getGameRank() {
        return mNetworkHelper.getGameRank();
    }

    @Override
    public Observable<BaseData<IdCardBean>> checkIdCard(String name, String number) {
        return mNetworkHelper.checkIdCard(name, number);
    }

    @Override
    public Observable<BaseData<List<WithdrawData>>> getWithdraws(int page) {
        return mNetworkHelper.getWithdraws(page);
    }

    @Override
    public Observable<BaseData> uploadAliAccount(String itemId) {
        return mNetworkHelper.uploadAliAccount(itemId);
    }

    @Override
    public Observable<BaseData<List<ReportTemlateData>>> getReportTemplates() {
        return mNetworkHelper.getReportTemplates();
    }

    /**
     * The payload is a list of boxed Longs. Unboxing a null element would throw.
     */
    @Override
    public Observable<BaseData<List<Long>>> getMatchGirl(int category) {
        return mNetworkHelper.getMatchGirl(category);
    }

    @Override
    public Observable<BaseData<VoiceOrderData>> getVoicesInProcess() {
        return mNetworkHelper.getVoicesInProcess();
    }

    @Override
    public Observable<BaseData> voiceOver(String userId) {
        return mNetworkHelper.voiceOver(userId);
    }

    @Override
    public Observable<BaseData<List<VoiceTemplateBean>>> getVoiceTemplates() {
        return mNetworkHelper.getVoiceTemplates();
    }

    @Override
    public Observable<BaseData> voiceMatchMessage(String id) {
        return mNetworkHelper.voiceMatchMessage(id);
    }

    @Override
    public Observable<BaseData<YesterdayRankData>> getYesterdayRank() {
        return mNetworkHelper.getYesterdayRank();
    }

    /**
     * Three String parameters with two similarly named ids at the ends. Their order must match the
     * impl exactly.
     */
    @Override
    public Observable<BaseData> uploadOppoActiveData(String itemId1, String userId, String itemId) {
        return mNetworkHelper.uploadOppoActiveData(itemId1, userId, itemId);
    }

    @Override
    public Observable<BaseData<PayStatus>> getPayStatus(String token) {
        return mNetworkHelper.getPayStatus(token);
    }

    /**
     * Takes no arguments, so any user identity has to come from the impl's own state.
     */
    @Override
    public Observable<BaseData> unregister() {
        return mNetworkHelper.unregister();
    }
}
