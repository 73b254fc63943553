/*
 * Gives the rest of the program one object for its server calls: each public method implements a
 * NetworkHelper operation by calling the same-named method on the NetworkHelperImpl given to the
 * constructor, with the same arguments in the same order. It returns that call's Observable
 * exactly as received. Nothing here subscribes, maps, caches, retries, validates or switches
 * threads. Results, errors and when any request runs are all decided by the impl and by whoever
 * subscribes. The only state is the impl reference, set once in the constructor and read by every
 * method, so no method depends on another having been called first.
 */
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

/**
 * Because the class is concrete and implements NetworkHelper, adding a method to that interface
 * stops this class compiling until a matching override is added here. By the pattern below, that
 * override is normally one more forwarding line.
 */
public class DataModel implements NetworkHelper {

    /**
     * This is the sole collaborator. It is typed as the concrete NetworkHelperImpl rather than the
     * interface, so any substitute passed in must be that class or a subclass of it. Only the
     * constructor assigns it.
     */
    private NetworkHelperImpl mNetworkHelper;

    /**
     * The impl is stored without a null check. Passing null builds the object, but then any method
     * call throws NullPointerException when it dereferences the field.
     */
    public DataModel(NetworkHelperImpl networkHelper) {
        mNetworkHelper = networkHelper;
    }

    @Override
    public Observable<BaseData<VersionData>> getVersion() {
        // Takes no parameters. The impl's Observable reaches the caller as is, including any error
        // it signals.
        return mNetworkHelper.getVersion();
    }

    @Override
    public Observable<BaseData<String>> getCode(String mobile) {
        // mobile is not trimmed, checked or normalised here. An empty or null string goes to the
        // impl unchanged.
        return mNetworkHelper.getCode(mobile);
    }

    @Override
    public Observable<BaseData<UserData>> confirmCode(String mobile, String vercode) {
        // mobile and vercode are both Strings, so swapping them at a call site compiles. This
        // forwarder keeps the interface's order.
        return mNetworkHelper.confirmCode(mobile, vercode);
    }

    /**
     * All seven parameters are Strings and are passed on by position. Reordering any of them here
     * still compiles but sends, for example, the avatar in the nickname slot.
     */
    @Override
    public Observable<BaseData<UserData>> signUp(String mobile, String vercode, String nickname, String avatar, String sex, String beautyVideo, String inviteCode) {
        return mNetworkHelper.signUp(mobile, vercode, nickname, avatar, sex, beautyVideo, inviteCode);
    }

    @Override
    public Observable<BaseData<UserData>> addFace(String mobile, String faceUrl) {
        // addFace takes the same two Strings in the same order as matchFace below, but the
        // payloads differ: addFace yields UserData, while matchFace yields only a String.
        return mNetworkHelper.addFace(mobile, faceUrl);
    }

    @Override
    public Observable<BaseData<String>> matchFace(String mobile, String faceUrl) {
        // The String payload is passed back as the impl produced it. Any meaning of its content is
        // left to the caller.
        return mNetworkHelper.matchFace(mobile, faceUrl);
    }

    @Override
    public Observable<BaseData<String>> uploadFaceCard(String userId, String token, String beautyVideo, String beautyCover) {
        // userId and token come first, as in every other method here that takes them. beautyVideo
        // comes before beautyCover, and since both are Strings, swapping them compiles.
        return mNetworkHelper.uploadFaceCard(userId, token, beautyVideo, beautyCover);
    }

    @Override
    public Observable<BaseData<FaceData>> getFaceCard(String userId, String token) {
        // Many methods in this class take neither userId nor token, for example getRedpacket. This
        // class never supplies them itself; they appear only where the caller passes them, as
        // here.
        return mNetworkHelper.getFaceCard(userId, token);
    }

    @Override
    public Observable<BaseData<List<RechargeTemplate>>> getRechargeTemplateList() {
        // The template list arrives inside BaseData. An empty list or a missing payload is passed
        // on as the impl builds it; no default is put in its place here.
        return mNetworkHelper.getRechargeTemplateList();
    }

    @Override
    public Observable<BaseData<RechargeData>> recharge(String userId, String token, String payTemplateId, String payType) {
        // payTemplateId and payType are both Strings, so any numeric id must be turned into text
        // by the caller before this call.
        return mNetworkHelper.recharge(userId, token, payTemplateId, payType);
    }

    @Override
    public Observable<BaseData<CityData>> updateLocation(String userId, String token, String lng, String lat) {
        // lng comes before lat. Both are Strings, so a swapped pair still compiles and is
        // forwarded in the swapped order.
        return mNetworkHelper.updateLocation(userId, token, lng, lat);
    }

    @Override
    public Observable<BaseData<List<UserInfo>>> getHomeUserList(String userId, String token, String cityCodes, String type) {
        // cityCodes and type are both Strings and keep this order. This layer does not split or
        // join cityCodes.
        return mNetworkHelper.getHomeUserList(userId, token, cityCodes, type);
    }

    @Override
    public Observable<BaseData<CashOutData>> widthDraws(String userId, String token, int withdrawDiamond) {
        // withdrawDiamond is an int here, while withdrawV2 further down takes a String. They are
        // two different impl methods, not overloads of one name.
        return mNetworkHelper.widthDraws(userId, token, withdrawDiamond);
    }

    @Override
    public Observable<BaseData<List<DiamondDetailListData>>> diamondDetails(String userId, String token, int page) {
        // page goes through without a range check, so zero or a negative value reaches the impl
        // unchanged.
        return mNetworkHelper.diamondDetails(userId, token, page);
    }

    @Override
    public Observable<BaseData<UserData>> getUserDetail(String userId, String token, String targetUserId) {
        // Two user ids travel in one call: userId in the first slot and targetUserId in the third,
        // with token between them. All three are Strings, so mixing them up compiles.
        return mNetworkHelper.getUserDetail(userId, token, targetUserId);
    }

    @Override
    public Observable<BaseData<List<ApplyData>>> getApplyList(String userId, String token, int page) {
        // The result is a list of ApplyData for the given page. Paging state is not kept here, so
        // the caller must track which page to ask for next.
        return mNetworkHelper.getApplyList(userId, token, page);
    }

    @Override
    public Observable<BaseData> applyFriendNeedGift(int type, String targetUserId, int giftTemplateId) {
        // The result is raw BaseData, with no typed payload. applyFriend further down takes userId
        // and token before type and targetUserId and reaches a different impl method.
        return mNetworkHelper.applyFriendNeedGift(type, targetUserId, giftTemplateId);
    }

    /**
     * giftTemplateId, count and targetType are all ints and must stay in this order. Swapping them
     * still compiles.
     */
    @Override
    public Observable<BaseData<GiftSendData>> sendGift(String targetId, int giftTemplateId, int count, int targetType) {
        return mNetworkHelper.sendGift(targetId, giftTemplateId, count, targetType);
    }

    @Override
    public Observable<BaseData<ClubGame>> getClubGameList() {
        // The payload is a single ClubGame object, not a list, so the caller reads it as one
        // value.
        return mNetworkHelper.getClubGameList();
    }

    /**
     * This is one of three createClubGame overloads. Java picks among them by argument types at
     * compile time. This one takes punishmentContent as a String.
     */
    @Override
    public Observable<BaseData<String>> createClubGame(String userId, String token, int clubId, int count, int punishmentCount, String diamond, int type, int isCustom, String punishmentContent) {
        return mNetworkHelper.createClubGame(userId, token, clubId, count, punishmentCount, diamond, type, isCustom, punishmentContent);
    }

    /**
     * This overload is identical to the one above except that it ends with an int
     * punishmentTemplateId. The call below
     * resolves to the impl's int overload, so the two stay distinct only as long as the impl keeps
     * both.
     */
    @Override
    public Observable<BaseData<String>> createClubGame(String userId, String token, int clubId, int count, int punishmentCount, String diamond, int type, int isCustom, int punishmentTemplateId) {
        return mNetworkHelper.createClubGame(userId, token, clubId, count, punishmentCount, diamond, type, isCustom, punishmentTemplateId);
    }

    @Override
    public Observable<BaseData<RedpacketData>> getRedpacket(int redpacketId) {
        // redpacketId is an int here. grabCommonPacket further down takes its redpacketId as a
        // String, so the two families of red packet calls do not share a parameter type.
        return mNetworkHelper.getRedpacket(redpacketId);
    }

    @Override
    public Observable<BaseData<GrabData>> grabRedpacket(int redpacketId) {
        // Returns GrabData, the same payload type as grabCommonPacket and commentDynamic. The
        // three are still separate impl calls.
        return mNetworkHelper.grabRedpacket(redpacketId);
    }

    @Override
    public Observable<BaseData<FinishDayTaskData>> finishDayTask(int redpacketId, String video) {
        // finishDayTask and finishTask below take identical parameters (int redpacketId, String
        // video). Only the name decides which runs, and the payloads differ: FinishDayTaskData
        // here, a String there.
        return mNetworkHelper.finishDayTask(redpacketId, video);
    }

    @Override
    public Observable<BaseData<String>> finishTask(int redpacketId, String video) {
        return mNetworkHelper.finishTask(redpacketId, video);
    }

    @Override
    public Observable<BaseData> taskLikes(int type, String taskSubmitId) {
        // type comes first as an int, then the submission id as a String. punishmentLikes below
        // has the same shape but a different id.
        return mNetworkHelper.taskLikes(type, taskSubmitId);
    }

    @Override
    public Observable<BaseData> punishmentLikes(int type, String redpacketAssignId) {
        return mNetworkHelper.punishmentLikes(type, redpacketAssignId);
    }

    @Override
    public Observable<BaseData<List<ClubData>>> getNewClubList(int type, String cityCodes) {
        // type is an int and cityCodes a String. This differs from getHomeUserList, where type is
        // a String placed after cityCodes.
        return mNetworkHelper.getNewClubList(type, cityCodes);
    }

    @Override
    public Observable<BaseData<String>> applyJoinClub(int clubId, int type, String content) {
        // applyJoinClub and applyJoinClubNeedPhoto below share the signature (int, int, String).
        // The third argument is content here and photo there, so calling the wrong one compiles.
        return mNetworkHelper.applyJoinClub(clubId, type, content);
    }

    @Override
    public Observable<BaseData<String>> applyJoinClubNeedPhoto(int clubId, int type, String photo) {
        return mNetworkHelper.applyJoinClubNeedPhoto(clubId, type, photo);
    }

    @Override
    public Observable<BaseData> confirmApply(int applyId) {
        // Only the apply id is sent. No user credentials are passed through this method.
        return mNetworkHelper.confirmApply(applyId);
    }

    @Override
    public Observable<BaseData<ClubData>> getRandomClub() {
        return mNetworkHelper.getRandomClub();
    }

    @Override
    public Observable<BaseData<List<ClubData>>> getMyClubList(String userId, String token) {
        // Unlike getNewClubList and getClubList, this club list call takes userId and token and
        // has no paging or type argument.
        return mNetworkHelper.getMyClubList(userId, token);
    }

    @Override
    public Observable<BaseData<ClubData>> getClubDetail(int clubId) {
        // This overload and the next differ only in clubId's type. Java picks one at compile time,
        // so getClubDetail(5) runs this int version and getClubDetail("5") runs the String
        // version.
        return mNetworkHelper.getClubDetail(clubId);
    }

    @Override
    public Observable<BaseData<ClubData>> getClubDetail(String clubId) {
        // Same payload as the int overload. A clubId held as text reaches this version without any
        // parse here.
        return mNetworkHelper.getClubDetail(clubId);
    }

    @Override
    public Observable<BaseData> inviteMemberToClub(int clubId, String targetUserId, int giftTemplateId, int type) {
        // Three ints appear: clubId first, then giftTemplateId and type after the String. Swapping
        // any two of them compiles.
        return mNetworkHelper.inviteMemberToClub(clubId, targetUserId, giftTemplateId, type);
    }

    @Override
    public Observable<BaseData> changeClubName(String userId, String token, int clubId, String name) {
        // changeClubName and changeClubDesc below have identical signatures. Only the method name
        // tells the impl which field the last String is for.
        return mNetworkHelper.changeClubName(userId, token, clubId, name);
    }

    @Override
    public Observable<BaseData> changeClubDesc(String userId, String token, int clubId, String introduce) {
        return mNetworkHelper.changeClubDesc(userId, token, clubId, introduce);
    }

    @Override
    public Observable<BaseData<String>> updateDailyRedpacket(String userId, String token, int clubId, int diamondType, String diamondSendHour) {
        // diamondType is an int but diamondSendHour is a String, so any hour value must already be
        // text when it arrives here.
        return mNetworkHelper.updateDailyRedpacket(userId, token, clubId, diamondType, diamondSendHour);
    }

    @Override
    public Observable<BaseData<String>> setClubHidden(String userId, String token, int clubId, int isHide) {
        // isHide goes through with no range check, so any int value reaches the impl.
        // setClubNeedPhoto below treats isRealphoto the same way.
        return mNetworkHelper.setClubHidden(userId, token, clubId, isHide);
    }

    @Override
    public Observable<BaseData<String>> setClubNeedPhoto(String userId, String token, int clubId, int isRealphoto) {
        return mNetworkHelper.setClubNeedPhoto(userId, token, clubId, isRealphoto);
    }

    @Override
    public Observable<BaseData> updateClubAdmin(String userId, String token, int clubId, String secretaryUserId) {
        // secretaryUserId is the only argument after clubId. cancelClubAdmin below takes the same
        // leading three and no user id.
        return mNetworkHelper.updateClubAdmin(userId, token, clubId, secretaryUserId);
    }

    @Override
    public Observable<BaseData> cancelClubAdmin(String userId, String token, int clubId) {
        return mNetworkHelper.cancelClubAdmin(userId, token, clubId);
    }

    @Override
    public Observable<BaseData<String>> removeClubMembers(String userId, String token, int clubId, String userIds) {
        // userIds is a single String, so any set of ids must already be packed into it by the
        // caller. This class does not split or join it.
        return mNetworkHelper.removeClubMembers(userId, token, clubId, userIds);
    }

    /**
     * With taskTemplateId, this resolves to the five-argument impl overload. The overload below
     * omits taskTemplateId and reaches a different impl method.
     */
    @Override
    public Observable<BaseData<String>> updateClubTask(String userId, String token, int clubId, String todayTask, int taskTemplateId) {
        return mNetworkHelper.updateClubTask(userId, token, clubId, todayTask, taskTemplateId);
    }

    /**
     * This version has no taskTemplateId. Callers choose it just by leaving out the last argument.
     */
    @Override
    public Observable<BaseData<String>> updateClubTask(String userId, String token, int clubId, String todayTask) {
        return mNetworkHelper.updateClubTask(userId, token, clubId, todayTask);
    }

    @Override
    public Observable<BaseData<List<TaskTemplateData>>> getClubTaskTemplate() {
        // Takes no arguments. Its templates are separate from the String todayTask accepted by the
        // four-argument updateClubTask.
        return mNetworkHelper.getClubTaskTemplate();
    }

    @Override
    public Observable<BaseData<String>> setWhiteList(String userId, String token, int clubId, String targetUserId, int isWhite) {
        // clubId and isWhite are the only ints and sit apart from each other, with targetUserId
        // between them. The int values are forwarded unchecked.
        return mNetworkHelper.setWhiteList(userId, token, clubId, targetUserId, isWhite);
    }

    @Override
    public Observable<BaseData> exitClub(String userId, String token, int clubId) {
        // Returns raw BaseData. A caller that needs a result beyond success or failure has to look
        // at the wrapper itself.
        return mNetworkHelper.exitClub(userId, token, clubId);
    }

    @Override
    public Observable<BaseData<PartyDetail>> getPartyDetail(String partyId) {
        // Party ids are Strings throughout the party methods, while club ids are mostly ints.
        // Callers holding a numeric party id must convert it to text first.
        return mNetworkHelper.getPartyDetail(partyId);
    }

    @Override
    public Observable<BaseData> reportParty(String partyId) {
        return mNetworkHelper.reportParty(partyId);
    }

    @Override
    public Observable<BaseData> confirmPartyInvite(String partyApplyId) {
        // partyApplyId is a different id from partyId. Party methods take one or the other, and
        // both are Strings, so passing the wrong one compiles.
        return mNetworkHelper.confirmPartyInvite(partyApplyId);
    }

    /**
     * Eight positional arguments with Strings and ints interleaved. reportTemplateId and type are
     * the only ints, and the Strings can be swapped without any compiler error.
     */
    @Override
    public Observable<BaseData> report(String userId, String token, String targetUserId, int reportTemplateId, String photo, String remark, String targetId, int type) {
        return mNetworkHelper.report(userId, token, targetUserId, reportTemplateId, photo, remark, targetId, type);
    }

    /**
     * This parties overload takes the bar, day, user count, diamond and type, and returns
     * HoldPartyData. The four-argument overload below returns a list of PartyListData instead.
     */
    @Override
    public Observable<BaseData<HoldPartyData>> parties(String userId, String token, String barId, String day, int userCount, int diamond, int type) {
        return mNetworkHelper.parties(userId, token, barId, day, userCount, diamond, type);
    }

    @Override
    public Observable<BaseData<HoldPartyData>> privateParties(String barId, String day, int diamond, int type, String targetUserId) {
        // diamond and type are adjacent ints, and targetUserId comes last rather than first. A
        // swap of the two ints compiles and is forwarded as written.
        return mNetworkHelper.privateParties(barId, day, diamond, type, targetUserId);
    }

    @Override
    public Observable<BaseData<List<ProvinceData>>> cities() {
        // The payload is a list of ProvinceData, nested under a method named for cities.
        // getAllCity further down returns CityBean items instead.
        return mNetworkHelper.cities();
    }

    @Override
    public Observable<BaseData> personalities(String userId, String token, UpdateUserInfoReqBean bean) {
        // The bean reference is handed to the impl as is. This class makes no copy of it and reads
        // none of its fields.
        return mNetworkHelper.personalities(userId, token, bean);
    }

    @Override
    public Observable<BaseData<PublishDynamicData>> dynamics(String content, String photo, String topicId, String contentType, String cardId) {
        // Five Strings, including contentType. commentDynamic takes contentType as an int, so the
        // two are not interchangeable.
        return mNetworkHelper.dynamics(content, photo, topicId, contentType, cardId);
    }

    @Override
    public Observable<BaseData<SummonDetail>> summonDynamics(String cityCode, String barId, String content, String topicId, int dynamicType) {
        // dynamicType is the only int, in the last slot. The four Strings before it can be
        // reordered without a compiler error.
        return mNetworkHelper.summonDynamics(cityCode, barId, content, topicId, dynamicType);
    }

    @Override
    public Observable<BaseData<List<PartyListData>>> parties(String userId, String token, int page, int isFinish) {
        // This overload is chosen by having four arguments with two trailing ints. For example,
        // parties(u, t, 1, 0) resolves here and returns a list, while the seven-argument call
        // returns HoldPartyData.
        return mNetworkHelper.parties(userId, token, page, isFinish);
    }

    @Override
    public Observable<BaseData> canCelParties(String userId, String token, String partyId) {
        // canCelParties takes a partyId, while canCelApplyParties further down takes a
        // partyApplyId. Both are Strings, so mixing them compiles.
        return mNetworkHelper.canCelParties(userId, token, partyId);
    }

    @Override
    public Observable<BaseData> applyParties(String userId, String token, String partyId) {
        return mNetworkHelper.applyParties(userId, token, partyId);
    }

    @Override
    public Observable<BaseData<List<PartyApplyData>>> applyPartyList(String userId, String token, int page, int isFinish) {
        // page and isFinish are adjacent ints, in the same order as the four-argument parties
        // overload. Swapping them compiles.
        return mNetworkHelper.applyPartyList(userId, token, page, isFinish);
    }

    @Override
    public Observable<BaseData> agreeApplyParties(String userId, String token, String partyApplyId) {
        return mNetworkHelper.agreeApplyParties(userId, token, partyApplyId);
    }

    @Override
    public Observable<BaseData> canCelApplyParties(String userId, String token, String partyApplyId) {
        return mNetworkHelper.canCelApplyParties(userId, token, partyApplyId);
    }

    @Override
    public Observable<BaseData> confirmArriveParties(String userId, String token, String partyApplyId, String lng, String lat) {
        // lng comes before lat, as in updateLocation. The coordinates stay Strings here, with no
        // parsing or range check.
        return mNetworkHelper.confirmArriveParties(userId, token, partyApplyId, lng, lat);
    }

    @Override
    public Observable<BaseData> verifyArrive(String userId, String token, String partyApplyId) {
        // verifyArrive and verifyUnArrive below share their first three parameters. Only
        // verifyUnArrive adds sendbackReason.
        return mNetworkHelper.verifyArrive(userId, token, partyApplyId);
    }

    @Override
    public Observable<BaseData> verifyUnArrive(String userId, String token, String partyApplyId, String sendbackReason) {
        return mNetworkHelper.verifyUnArrive(userId, token, partyApplyId, sendbackReason);
    }

    @Override
    public Observable<BaseData<List<GiftTemplateData>>> giftTemplates() {
        // No parameters. This template list is separate from the giftTemplateId ints that other
        // calls accept.
        return mNetworkHelper.giftTemplates();
    }

    @Override
    public Observable<BaseData<TagTemplateData>> tagTemplates(String userId, String token) {
        // The payload is one TagTemplateData rather than a list, even though it is fetched with
        // user credentials.
        return mNetworkHelper.tagTemplates(userId, token);
    }

    @Override
    public Observable<BaseData<List<MemberData>>> friendList(String userId, String token) {
        return mNetworkHelper.friendList(userId, token);
    }

    @Override
    public Observable<BaseData> deleteFriend(String targetUserId) {
        // Only targetUserId is sent. No userId or token are passed through this method.
        return mNetworkHelper.deleteFriend(targetUserId);
    }

    @Override
    public Observable<BaseData<List<InviteRecordData>>> inviteRecordList(String userId, String token, int type, int page) {
        // type comes before page, and both are ints. For example, inviteRecordList(u, t, 2, 1)
        // forwards type 2 and page 1; the reversed pair would compile too.
        return mNetworkHelper.inviteRecordList(userId, token, type, page);
    }

    @Override
    public Observable<BaseData<SearchUserInfoData>> userInfo(String userId, String token, String uniqueCode) {
        // The lookup takes a uniqueCode String, not a targetUserId. The payload type is
        // SearchUserInfoData.
        return mNetworkHelper.userInfo(userId, token, uniqueCode);
    }

    @Override
    public Observable<BaseData> applyFriend(String userId, String token, int type, String targetUserId) {
        return mNetworkHelper.applyFriend(userId, token, type, targetUserId);
    }

    @Override
    public Observable<BaseData> bindAliPay(String userId, String token, String alipayRealname, String alipayAccount) {
        // alipayRealname comes before alipayAccount. uploadAliAccount further down sends only an
        // account, with no credentials.
        return mNetworkHelper.bindAliPay(userId, token, alipayRealname, alipayAccount);
    }

    @Override
    public Observable<BaseData<List<DynamicData>>> dynamicList(String userId, String token, String targetUserId, String topTimestamp) {
        // topTimestamp is a String, forwarded unparsed. It is the fourth of four Strings, so any
        // two can be swapped without a compiler error.
        return mNetworkHelper.dynamicList(userId, token, targetUserId, topTimestamp);
    }

    @Override
    public Observable<BaseData> deleteDynamic(String dynamicId) {
        return mNetworkHelper.deleteDynamic(dynamicId);
    }

    @Override
    public Observable<BaseData> likeDynamic(int type, String dynamicId) {
        // type is an int placed before the String dynamicId, the same shape as taskLikes and
        // punishmentLikes.
        return mNetworkHelper.likeDynamic(type, dynamicId);
    }

    @Override
    public Observable<BaseData> talkRelation(String targetUserId, int source) {
        // source is an int that goes through without a check.
        return mNetworkHelper.talkRelation(targetUserId, source);
    }

    @Override
    public Observable<BaseData> sendPrivateTalk(String targetUserId, String content, String cardId, String easemobContent) {
        // content, cardId and easemobContent are all Strings after targetUserId. The impl receives
        // them in exactly this order.
        return mNetworkHelper.sendPrivateTalk(targetUserId, content, cardId, easemobContent);
    }

    @Override
    public Observable<BaseData> deleteTalkRelation(String targetUserId) {
        return mNetworkHelper.deleteTalkRelation(targetUserId);
    }

    @Override
    public Observable<BaseData> updateTalkCount(int count) {
        // count is an int passed unchecked, so zero or a negative value reaches the impl.
        return mNetworkHelper.updateTalkCount(count);
    }

    @Override
    public Observable<BaseData<List<TopicData>>> getTopicList(int isHot, int type) {
        // isHot and type are adjacent ints, so swapping them compiles.
        return mNetworkHelper.getTopicList(isHot, type);
    }

    @Override
    public Observable<BaseData<List<DynamicData>>> getHomeDynamicList(int page, String topicId, String summonType) {
        // page is an int, while topicId and summonType are Strings, unlike getSummonUser's single
        // summonType argument.
        return mNetworkHelper.getHomeDynamicList(page, topicId, summonType);
    }

    @Override
    public Observable<BaseData<List<DynamicData>>> getHomeNotTopDynamicList(String dynamicId, String sex) {
        // dynamicId comes before sex here. getHomeTopDynamicList below takes sex alone.
        return mNetworkHelper.getHomeNotTopDynamicList(dynamicId, sex);
    }

    @Override
    public Observable<BaseData<List<DynamicData>>> getHomeTopDynamicList(String sex) {
        return mNetworkHelper.getHomeTopDynamicList(sex);
    }

    @Override
    public Observable<BaseData<DynamicData>> getDynamicDetail(String dynamicId) {
        // Returns a single DynamicData, while the list methods above wrap List<DynamicData>.
        return mNetworkHelper.getDynamicDetail(dynamicId);
    }

    @Override
    public Observable<BaseData<List<InteractData>>> getInteractList(int page) {
        return mNetworkHelper.getInteractList(page);
    }

    @Override
    public Observable<BaseData> rewardDynamic(String targetId, int targetType) {
        // targetId and targetType match the first and last parameters of sendGift, but this call
        // carries no gift template or count.
        return mNetworkHelper.rewardDynamic(targetId, targetType);
    }

    /**
     * type and contentType are both ints, separated by two Strings. Passing them in the wrong
     * slots still compiles.
     */
    @Override
    public Observable<BaseData<GrabData>> commentDynamic(String targetId, int type, String content, String photo, int contentType) {
        return mNetworkHelper.commentDynamic(targetId, type, content, photo, contentType);
    }

    @Override
    public Observable<BaseData> topDynamic(String dynamicId) {
        // topDynamic and ignoreDynamic below both take just dynamicId and return raw BaseData.
        // Only the name selects the action.
        return mNetworkHelper.topDynamic(dynamicId);
    }

    @Override
    public Observable<BaseData> ignoreDynamic(String dynamicId) {
        return mNetworkHelper.ignoreDynamic(dynamicId);
    }

    @Override
    public Observable<BaseData<OrderData>> getOrderDetail() {
        // Takes no order id. The payload is a single OrderData.
        return mNetworkHelper.getOrderDetail();
    }

    @Override
    public Observable<BaseData<Integer>> getCheckResult(String textContent, String imageUrl) {
        // The payload is a boxed Integer. If it is null, unboxing it into an int at the caller
        // throws NullPointerException.
        return mNetworkHelper.getCheckResult(textContent, imageUrl);
    }

    @Override
    public Observable<BaseData<SummonData>> getSummonData() {
        return mNetworkHelper.getSummonData();
    }

    @Override
    public Observable<BaseData<List<SkillTemplateData>>> getSkillTemplate() {
        // Returns SkillTemplateData items. openSkill, closeSkill and sendSkillInvite take their
        // skillTemplateId as a String.
        return mNetworkHelper.getSkillTemplate();
    }

    @Override
    public Observable<BaseData> updateSkillStatus(String videoUrl) {
        // videoUrl is the only argument, forwarded unchanged.
        return mNetworkHelper.updateSkillStatus(videoUrl);
    }

    @Override
    public Observable<BaseData<SkillStatus>> getSkillStatus() {
        return mNetworkHelper.getSkillStatus();
    }

    @Override
    public Observable<BaseData> openSkill(String skillTemplateId) {
        // openSkill and closeSkill below share one String parameter. Calling the wrong one
        // compiles.
        return mNetworkHelper.openSkill(skillTemplateId);
    }

    @Override
    public Observable<BaseData> closeSkill(String skillTemplateId) {
        return mNetworkHelper.closeSkill(skillTemplateId);
    }

    @Override
    public Observable<BaseData<List<UserInfo>>> getSummonUser(String summonType) {
        // summonType is a String here. getHomeDynamicList takes the same-named value as a String
        // too, but after page and topicId.
        return mNetworkHelper.getSummonUser(summonType);
    }

    @Override
    public Observable<BaseData> sendSkillInvite(String targetUserId, String skillTemplateId) {
        // targetUserId comes before skillTemplateId, and both are Strings, so a swap compiles.
        return mNetworkHelper.sendSkillInvite(targetUserId, skillTemplateId);
    }

    @Override
    public Observable<BaseData<VoiceData>> updateVoiceCall(String targetUserId, String orderNum, int type) {
        // orderNum is a String, and type an int last. voiceOver and getPayStatus take their order
        // identifiers as single Strings as well.
        return mNetworkHelper.updateVoiceCall(targetUserId, orderNum, type);
    }

    @Override
    public Observable<BaseData> userRemark(String targetUserId, String name) {
        // targetUserId comes before name, and both are Strings.
        return mNetworkHelper.userRemark(targetUserId, name);
    }

    @Override
    public Observable<BaseData> openClubDay(int clubId) {
        // clubId is an int here, as in most club calls. setTaskHot, clubTop and getClubBasicInfo
        // take it as a String.
        return mNetworkHelper.openClubDay(clubId);
    }

    @Override
    public Observable<BaseData<List<ClubData>>> getClubList(int page) {
        // page is the only argument. No type or city filter is sent, unlike getNewClubList.
        return mNetworkHelper.getClubList(page);
    }

    @Override
    public Observable<BaseData<ApplyData>> applyJoinClubOpen(int clubId, String content) {
        // Returns ApplyData, while applyJoinClub returns a String payload for a similar (clubId,
        // content) pair.
        return mNetworkHelper.applyJoinClubOpen(clubId, content);
    }

    @Override
    public Observable<BaseData<RechargeData>> rechargeOpen(String diamond, String payType, String inviteUserId, String clubId) {
        // Four Strings, with clubId last and as a String, unlike the int clubId of the other club
        // calls. Any two of them can be swapped without a compiler error.
        return mNetworkHelper.rechargeOpen(diamond, payType, inviteUserId, clubId);
    }

    @Override
    public Observable<BaseData> applyJoinClubVisitor(int clubId) {
        return mNetworkHelper.applyJoinClubVisitor(clubId);
    }

    @Override
    public Observable<BaseData<RandTaskResult>> getRandDayTaskVideo() {
        // Takes no arguments and returns RandTaskResult as the impl produces it.
        return mNetworkHelper.getRandDayTaskVideo();
    }

    @Override
    public Observable<BaseData> uploadPhoto(String photoUrl) {
        // uploadPhoto takes a photoUrl, while deletePhoto below takes a photoId. Both are Strings.
        return mNetworkHelper.uploadPhoto(photoUrl);
    }

    @Override
    public Observable<BaseData> deletePhoto(String photoId) {
        return mNetworkHelper.deletePhoto(photoId);
    }

    @Override
    public Observable<BaseData> unlockPhoto(String targetUserId) {
        return mNetworkHelper.unlockPhoto(targetUserId);
    }

    @Override
    public Observable<BaseData<VideoData>> getTaskDetail(String taskSubmitId) {
        // getTaskDetail and getPunishmentDetail both return VideoData, but take a taskSubmitId and
        // a redpacketAssignId respectively.
        return mNetworkHelper.getTaskDetail(taskSubmitId);
    }

    @Override
    public Observable<BaseData> setTaskHot(String taskSubmitId, String clubId) {
        // taskSubmitId comes before clubId, and both are Strings. setPunishmentHot follows the
        // same order with a redpacketAssignId.
        return mNetworkHelper.setTaskHot(taskSubmitId, clubId);
    }

    @Override
    public Observable<BaseData> dynamicVideo(String redpacketAssignId, String dynamicType) {
        // dynamicType is a String here, while summonDynamics takes its dynamicType as an int.
        return mNetworkHelper.dynamicVideo(redpacketAssignId, dynamicType);
    }

    @Override
    public Observable<BaseData<TopData>> clubTop(String clubId, String content) {
        // clubTop returns TopData. removeTop below takes the topId from it as a String.
        return mNetworkHelper.clubTop(clubId, content);
    }

    @Override
    public Observable<BaseData> removeTop(String topId) {
        return mNetworkHelper.removeTop(topId);
    }

    @Override
    public Observable<BaseData<String>> createCommonPacket(String clubId, String redpacketDiamond, String count) {
        // redpacketDiamond and count are Strings, not ints, and are forwarded without parsing.
        return mNetworkHelper.createCommonPacket(clubId, redpacketDiamond, count);
    }

    @Override
    public Observable<BaseData<GrabData>> grabCommonPacket(String redpacketId) {
        return mNetworkHelper.grabCommonPacket(redpacketId);
    }

    @Override
    public Observable<BaseData> unlockPunishmentVideo(String redpacketAssignId) {
        // Only redpacketAssignId is sent, and the result is raw BaseData.
        return mNetworkHelper.unlockPunishmentVideo(redpacketAssignId);
    }

    @Override
    public Observable<BaseData<VideoData>> getPunishmentDetail(String redpacketAssignId) {
        return mNetworkHelper.getPunishmentDetail(redpacketAssignId);
    }

    @Override
    public Observable<BaseData> setPunishmentHot(String redpacketAssignId, String clubId) {
        return mNetworkHelper.setPunishmentHot(redpacketAssignId, clubId);
    }

    @Override
    public Observable<BaseData<ClubData>> clubBan(int clubId, String targetUserId) {
        // clubId is an int and targetUserId a String. The payload is ClubData rather than raw
        // BaseData.
        return mNetworkHelper.clubBan(clubId, targetUserId);
    }

    @Override
    public Observable<BaseData<List<CheckGameData>>> getCheckGameList(String clubId) {
        return mNetworkHelper.getCheckGameList(clubId);
    }

    @Override
    public Observable<BaseData> checkGame(String redPacketId, String type) {
        // redPacketId and type are both Strings, so swapping them compiles.
        return mNetworkHelper.checkGame(redPacketId, type);
    }

    @Override
    public Observable<BaseData> withdrawV2(String withdrawDiamond) {
        // withdrawDiamond is a String here, unlike the int in widthDraws. Any conversion between
        // the two forms is up to the caller.
        return mNetworkHelper.withdrawV2(withdrawDiamond);
    }

    @Override
    public Observable<BaseData<String>> createClubGame(int clubId, int type, int isCustom, String redpacketDiamond, String punishmentContent, String punishmentTemplateId) {
        // This third createClubGame overload is picked by its six-argument list starting with an
        // int. Here punishmentTemplateId is a String, while the other overload takes it as an int.
        return mNetworkHelper.createClubGame(clubId, type, isCustom, redpacketDiamond, punishmentContent, punishmentTemplateId);
    }

    @Override
    public Observable<BaseData<ClubData>> getClubBasicInfo(String clubId) {
        return mNetworkHelper.getClubBasicInfo(clubId);
    }

    @Override
    public Observable<BaseData<UserInfo>> getUserBasicInfo() {
        // getUserBasicInfo, userAsset and getRelationCount all yield UserInfo and take no
        // arguments. Only the name chooses among them.
        return mNetworkHelper.getUserBasicInfo();
    }

    @Override
    public Observable<BaseData> userAccost(String targetUserId) {
        return mNetworkHelper.userAccost(targetUserId);
    }

    @Override
    public Observable<BaseData<UserInfo>> userAsset() {
        return mNetworkHelper.userAsset();
    }

    @Override
    public Observable<BaseData<List<UserInfo>>> userVoiceList(String type) {
        // type is a String, and the payload is a list of UserInfo, the same element type as
        // luckGiftList and getSummonUser.
        return mNetworkHelper.userVoiceList(type);
    }

    @Override
    public Observable<BaseData<List<UserInfo>>> luckGiftList() {
        return mNetworkHelper.luckGiftList();
    }

    @Override
    public Observable<BaseData<List<LabelData>>> selfLabelList() {
        // selfLabelList and interestLabelList below both return LabelData lists from no arguments.
        return mNetworkHelper.selfLabelList();
    }

    @Override
    public Observable<BaseData<List<LabelData>>> interestLabelList() {
        return mNetworkHelper.interestLabelList();
    }

    @Override
    public Observable<BaseData> sendFlower(String targetUserId) {
        return mNetworkHelper.sendFlower(targetUserId);
    }

    @Override
    public Observable<BaseData<List<String>>> getRandGirl() {
        // The payload is a plain list of Strings. Their meaning is left to the caller.
        return mNetworkHelper.getRandGirl();
    }

    @Override
    public Observable<BaseData> addTopicHeat(String topicId) {
        return mNetworkHelper.addTopicHeat(topicId);
    }

    @Override
    public Observable<BaseData> groupSending(String targetUserIds, String content, String textContent) {
        // targetUserIds is a single String. content and textContent follow it, all three Strings
        // in a fixed order.
        return mNetworkHelper.groupSending(targetUserIds, content, textContent);
    }

    @Override
    public Observable<BaseData> redpacketAccost() {
        // redpacketAccost takes no id, while getRedpacketAccost below needs an accostId String.
        return mNetworkHelper.redpacketAccost();
    }

    @Override
    public Observable<BaseData> getRedpacketAccost(String accostId) {
        return mNetworkHelper.getRedpacketAccost(accostId);
    }

    @Override
    public Observable<BaseData<GiftListBean>> giftDetails(String targetUserId) {
        // Returns GiftListBean for targetUserId, a different payload from giftTemplates.
        return mNetworkHelper.giftDetails(targetUserId);
    }

    @Override
    public Observable<BaseData<UserInfo>> getRelationCount() {
        return mNetworkHelper.getRelationCount();
    }

    @Override
    public Observable<BaseData> sendToTarget(String targetUserId) {
        return mNetworkHelper.sendToTarget(targetUserId);
    }

    @Override
    public Observable<BaseData<List<CommentData>>> getDynamicComments(String dynamicId, int page) {
        // dynamicId is a String and page an int, so their types keep them from being swapped by
        // mistake.
        return mNetworkHelper.getDynamicComments(dynamicId, page);
    }

    @Override
    public Observable<BaseData<List<ChatTypeBean>>> getChatTypeList() {
        return mNetworkHelper.getChatTypeList();
    }

    @Override
    public Observable<BaseData<ChatOrderBean>> chatOrders(String chatTypeId, String chatTopicId, String chatTopicName, String cardId) {
        // Four Strings, with chatTopicName between chatTopicId and cardId. Any swap among them
        // compiles.
        return mNetworkHelper.chatOrders(chatTypeId, chatTopicId, chatTopicName, cardId);
    }

    @Override
    public Observable<BaseData<ChatOrderBean>> getChatOrder() {
        // getChatOrder yields one ChatOrderBean, while getGirlChatOrder below yields a list of
        // them.
        return mNetworkHelper.getChatOrder();
    }

    @Override
    public Observable<BaseData<List<ChatOrderBean>>> getGirlChatOrder() {
        return mNetworkHelper.getGirlChatOrder();
    }

    @Override
    public Observable<BaseData<ChatOrderBean>> chatOrderIgnore(String chatOrderId) {
        return mNetworkHelper.chatOrderIgnore(chatOrderId);
    }

    @Override
    public Observable<BaseData> chatOrderReply(String chatOrderId, String content, int contentType, String photo) {
        // contentType is the only int, placed between content and photo. The two Strings can still
        // be swapped without a compiler error.
        return mNetworkHelper.chatOrderReply(chatOrderId, content, contentType, photo);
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
    public Observable<BaseData<List<UserInfo>>> getAccostList(String type, int page) {
        // type is a String and page an int. getAccostList(t, 1) forwards page 1 unchanged.
        return mNetworkHelper.getAccostList(type, page);
    }

    /**
     * Six String parameters forwarded by position. Any two can be swapped without a compiler
     * error.
     */
    @Override
    public Observable<BaseData<RedpacketPhotoData>> sendRedpacketPhoto(String targetUserId, String diamond, String photoUrl, String content, String cardId, String mosaicPhotoUrl) {
        return mNetworkHelper.sendRedpacketPhoto(targetUserId, diamond, photoUrl, content, cardId, mosaicPhotoUrl);
    }

    @Override
    public Observable<BaseData<RedpacketPhotoData>> unlockRedpacketPhoto(String rpId) {
        // unlockRedpacketPhoto and getRedpacketPhotoDetail below both take rpId and return
        // RedpacketPhotoData.
        return mNetworkHelper.unlockRedpacketPhoto(rpId);
    }

    @Override
    public Observable<BaseData<RedpacketPhotoData>> getRedpacketPhotoDetail(String rpId) {
        return mNetworkHelper.getRedpacketPhotoDetail(rpId);
    }

    @Override
    public Observable<BaseData<IncomeBean>> getIncome() {
        // getIncome and getLastIncome below take no arguments and return different bean types.
        return mNetworkHelper.getIncome();
    }

    @Override
    public Observable<BaseData<LastIncomeBean>> getLastIncome() {
        return mNetworkHelper.getLastIncome();
    }

    @Override
    public Observable<BaseData<List<CityBean>>> getAllCity() {
        // Returns CityBean items. cities above returns ProvinceData instead.
        return mNetworkHelper.getAllCity();
    }

    @Override
    public Observable<BaseData<List<TopicData>>> getTopicBySex() {
        return mNetworkHelper.getTopicBySex();
    }

    @Override
    public Observable<BaseData> deleteComment(String commentId) {
        return mNetworkHelper.deleteComment(commentId);
    }

    @Override
    public Observable<BaseData<String>> getCheckData(String url) {
        // getCheckData sends a url alone, while getCheckImage below puts mobile before url.
        return mNetworkHelper.getCheckData(url);
    }

    @Override
    public Observable<BaseData<String>> getCheckImage(String mobile, String url) {
        return mNetworkHelper.getCheckImage(mobile, url);
    }

    @Override
    public Observable<BaseData<CheckData>> getCheckNickname(String mobile, String nickname) {
        // getCheckNickname and getCheckCode below both return CheckData from (mobile, String). The
        // second argument is a nickname in one and an inviteCode in the other.
        return mNetworkHelper.getCheckNickname(mobile, nickname);
    }

    @Override
    public Observable<BaseData<CheckData>> getCheckCode(String mobile, String inviteCode) {
        return mNetworkHelper.getCheckCode(mobile, inviteCode);
    }

    @Override
    public Observable<BaseData<ActivityRankData>> getGameRank() {
        return mNetworkHelper.getGameRank();
    }

    @Override
    public Observable<BaseData<IdCardBean>> checkIdCard(String cardNo, String realName) {
        // cardNo comes before realName, and both are Strings, so a swap compiles.
        return mNetworkHelper.checkIdCard(cardNo, realName);
    }

    @Override
    public Observable<BaseData<List<WithdrawData>>> getWithdraws(int page) {
        // page is an int forwarded unchecked. Zero or a negative value reaches the impl.
        return mNetworkHelper.getWithdraws(page);
    }

    @Override
    public Observable<BaseData> uploadAliAccount(String alipayAccount) {
        return mNetworkHelper.uploadAliAccount(alipayAccount);
    }

    @Override
    public Observable<BaseData<List<ReportTemlateData>>> getReportTemplates() {
        return mNetworkHelper.getReportTemplates();
    }

    @Override
    public Observable<BaseData<List<Long>>> getMatchGirl(int voiceTemplateId) {
        // The payload is a list of boxed Longs, so a null element would throw NullPointerException
        // if unboxed at the caller.
        return mNetworkHelper.getMatchGirl(voiceTemplateId);
    }

    @Override
    public Observable<BaseData<VoiceOrderData>> getVoicesInProcess() {
        return mNetworkHelper.getVoicesInProcess();
    }

    @Override
    public Observable<BaseData> voiceOver(String orderNum) {
        // orderNum is the only argument. The result is raw BaseData.
        return mNetworkHelper.voiceOver(orderNum);
    }

    @Override
    public Observable<BaseData<List<VoiceTemplateBean>>> getVoiceTemplates() {
        return mNetworkHelper.getVoiceTemplates();
    }

    @Override
    public Observable<BaseData> voiceMatchMessage(String targetUserId) {
        // Only targetUserId is sent, and no result payload is typed.
        return mNetworkHelper.voiceMatchMessage(targetUserId);
    }

    @Override
    public Observable<BaseData<YesterdayRankData>> getYesterdayRank() {
        return mNetworkHelper.getYesterdayRank();
    }

    /**
     * Three String parameters. Their order must match the impl exactly.
     */
    @Override
    public Observable<BaseData> uploadOppoActiveData(String imei, String ouid, String dataType) {
        return mNetworkHelper.uploadOppoActiveData(imei, ouid, dataType);
    }

    @Override
    public Observable<BaseData<PayStatus>> getPayStatus(String orderNo) {
        // orderNo is forwarded unchanged, and the PayStatus payload is returned as the impl builds
        // it.
        return mNetworkHelper.getPayStatus(orderNo);
    }

    @Override
    public Observable<BaseData> unregister() {
        // Takes no arguments and no credentials. The result is raw BaseData.
        return mNetworkHelper.unregister();
    }
}
