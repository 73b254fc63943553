/*
 * Forwards each NetworkHelper call to one RetrofitService endpoint and returns that endpoint's
 * Observable. A call gets its credentials in one of two ways: from userId and token parameters
 * supplied by the caller, or from the user object held by MyApplication, which is read fresh on
 * every call. A few calls also add values gathered locally. Login and sign-up add device details
 * and a unique id, sign-up also adds a channel name, and talkRelation adds an attribute read from
 * the local Hyphenate chat store. The service reference is the only state kept, so calls can come
 * in any order, provided a user is stored before any call that reads one.
 */
package com.norviza.clubprogram.model.https;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.exceptions.HyphenateException;
import com.norviza.clubprogram.application.MyApplication;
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
import com.norviza.clubprogram.model.https.api.RetrofitService;
import com.norviza.clubprogram.utils.CommonUtil;
import com.norviza.clubprogram.utils.EquipmentUtil;
import com.norviza.clubprogram.utils.UniqueIDUtils;
import com.norviza.clubprogram.view.my.model.InviteRecordData;

import io.reactivex.Observable;

import java.util.List;

/**
 * Implements NetworkHelper by handing each call to the Retrofit service. The returned Observable
 * is passed back untouched, so threading, retries and error handling are left to the service and
 * the caller. Methods with no userId and token parameters read the id and token of the stored user
 * from MyApplication each time they run. A user must therefore be stored before any of them is
 * called. getUserData() is dereferenced directly, so a null there throws NullPointerException in
 * this method, before any Observable exists. Methods that do take userId and token send
 * those values instead, except getHomeUserList, so they can be used before a user is stored.
 */
public class NetworkHelperImpl implements NetworkHelper {

    /**
     * The single service that every method here forwards to. Only the constructor assigns it, so
     * all calls on one instance share the same service and its setup.
     */
    private RetrofitService mRetrofitService;

    /**
     * The service is stored without a null check. A null service is accepted here, and each later
     * call then throws NullPointerException when it dereferences the field.
     */
    public NetworkHelperImpl(RetrofitService retrofitService) {
        this.mRetrofitService = retrofitService;
    }

    /**
     * Takes no arguments and sends no credentials, so it can run before any user is stored.
     */
    @Override
    public Observable<BaseData<VersionData>> getVersion() {
        return mRetrofitService.getVersion();
    }

    /**
     * Sends only the mobile number. It neither takes nor reads credentials, so it does not depend
     * on a stored user.
     */
    @Override
    public Observable<BaseData<String>> getCode(String mobile) {
        return mRetrofitService.getCode(mobile);
    }

    /**
     * Adds two values computed at call time on the calling thread: device from
     * EquipmentUtil.getDeviceInfo and deviceId from UniqueIDUtils.getUniqueID. The service
     * receives mobile, vercode, device and deviceId in that order. All four are Strings, so a
     * reordering here would still compile.
     */
    @Override
    public Observable<BaseData<UserData>> confirmCode(String mobile, String vercode) {
        String device = EquipmentUtil.getDeviceInfo();
        String deviceId = UniqueIDUtils.getUniqueID();
        return mRetrofitService.confirmCode(mobile, vercode, device, deviceId);
    }

    /**
     * Uses the same device and deviceId lookups as confirmCode, plus a channel name from
     * CommonUtil. The three computed values go between the caller's beautyVideo and inviteCode.
     * The service gets mobile, vercode, nickname, avatar, sex, beautyVideo, device, channel,
     * deviceId and inviteCode, ten Strings in all, so any swap would compile and send a value
     * under the wrong parameter.
     */
    @Override
    public Observable<BaseData<UserData>> signUp(String mobile, String vercode, String nickname,
                                                 String avatar, String sex, String beautyVideo, String inviteCode) {
        String device = EquipmentUtil.getDeviceInfo();
        String channel = CommonUtil.getChannelName();
        String deviceId = UniqueIDUtils.getUniqueID();
        return mRetrofitService.signUp(mobile, vercode, nickname, avatar,
                sex, beautyVideo, device, channel, deviceId, inviteCode);
    }

    /**
     * The face calls are keyed by mobile and send no token, so neither this nor matchFace reads
     * the stored user.
     */
    @Override
    public Observable<BaseData<UserData>> addFace(String mobile, String faceUrl) {
        return mRetrofitService.addFace(mobile, faceUrl);
    }

    @Override
    public Observable<BaseData<String>> matchFace(String mobile,
                                                  String faceUrl) {
        return mRetrofitService.matchFace(mobile, faceUrl);
    }

    /**
     * The caller's userId and token go out as given, followed by beautyVideo and then beautyCover,
     * unchanged.
     */
    @Override
    public Observable<BaseData<String>> uploadFaceCard(String userId, String token, String beautyVideo, String beautyCover) {
        return mRetrofitService.uploadFaceCard(userId, token, beautyVideo, beautyCover);
    }

    /**
     * Uses only the caller's credentials. Nothing is read from MyApplication.
     */
    @Override
    public Observable<BaseData<FaceData>> getFaceCard(String userId, String token) {
        return mRetrofitService.getFaceCard(userId, token);
    }

    /**
     * Needs no parameters and no credentials.
     */
    @Override
    public Observable<BaseData<List<RechargeTemplate>>> getRechargeTemplateList() {
        return mRetrofitService.getRechargeTemplateList();
    }

    /**
     * The caller's credentials come before payTemplateId and payType. rechargeOpen, further down,
     * reads the stored user instead and sends a diamond amount rather than a template id.
     */
    @Override
    public Observable<BaseData<RechargeData>> recharge(String userId, String token, String payTemplateId,
                                                       String payType) {
        return mRetrofitService.recharge(userId, token, payTemplateId, payType);
    }

    /**
     * lng and lat arrive as Strings and go out unchanged. No number formatting happens here, so
     * the caller controls their precision.
     */
    @Override
    public Observable<BaseData<CityData>> updateLocation(String userId, String token,
                                                         String lng, String lat) {
        return mRetrofitService.updateLocation(userId, token, lng, lat);
    }

    /**
     * The userId and token arguments are never sent. The id and token of the stored user go out
     * instead, so this call needs a stored user even though callers pass credentials.
     */
    @Override
    public Observable<BaseData<List<UserInfo>>> getHomeUserList(String userId, String token, String cityCodes, String type) {
        UserInfo userInfo = MyApplication.getInstance().getUserData();
        // cityCodes and type follow the stored id and token unchanged. cityCodes is one String, so
        // any list of codes must already be joined.
        return mRetrofitService.getHomeUserList(userInfo.getUserId(), userInfo.getToken(), cityCodes, type);
    }

    /**
     * withdrawDiamond is an int and goes out with the caller's credentials. withdrawV2, further
     * down, takes the amount as a String and uses the stored user.
     */
    @Override
    public Observable<BaseData<CashOutData>> widthDraws(String userId, String token, int withdrawDiamond) {
        return mRetrofitService.widthDraws(userId, token, withdrawDiamond);
    }

    /**
     * The caller chooses only the page. The last service argument is the constant 20 on every
     * call, so page 3 sends userId, token, 3, 20.
     */
    @Override
    public Observable<BaseData<List<DiamondDetailListData>>> diamondDetails(String userId, String token, int page) {
        return mRetrofitService.diamondDetails(userId, token, page, 20);
    }

    /**
     * targetUserId is sent after the caller's own credentials and is the only other value.
     */
    @Override
    public Observable<BaseData<UserData>> getUserDetail(String userId, String token, String targetUserId) {
        return mRetrofitService.getUserDetail(userId, token, targetUserId);
    }

    /**
     * The page goes out as given, with no extra constant, unlike diamondDetails just above.
     */
    @Override
    public Observable<BaseData<List<ApplyData>>> getApplyList(String userId, String token, int page) {
        return mRetrofitService.getApplyList(userId, token, page);
    }

    /**
     * Needs a stored user. applyFriend, further down, takes credentials as parameters and sends no
     * gift template. Here type, targetUserId and giftTemplateId follow the stored id and token in
     * that order.
     */
    @Override
    public Observable<BaseData> applyFriendNeedGift(int type, String targetUserId, int giftTemplateId) {
        UserInfo userData = MyApplication.getInstance().getUserData();
        return mRetrofitService.applyFriendNeedGift(userData.getUserId(), userData.getToken(), type, targetUserId, giftTemplateId);
    }

    /**
     * targetId, giftTemplateId, count and targetType follow the stored credentials. count is not
     * checked, so zero or a negative value reaches the service as is.
     */
    @Override
    public Observable<BaseData<GiftSendData>> sendGift(String targetId, int giftTemplateId,
                                                       int count, int targetType) {
        UserInfo userData = MyApplication.getInstance().getUserData();
        return mRetrofitService.sendGift(userData.getUserId(), userData.getToken(),
                targetId, giftTemplateId, count, targetType);
    }

    /**
     * Takes no parameters and reads no stored user.
     */
    @Override
    public Observable<BaseData<ClubGame>> getClubGameList() {
        return mRetrofitService.getClubGameList();
    }

    /**
     * This overload and the next differ only in the last argument. Passing a String
     * punishmentContent picks this one, and passing an int punishmentTemplateId picks the other.
     * Changing a caller's argument type silently switches the endpoint variant.
     */
    @Override
    public Observable<BaseData<String>> createClubGame(String userId, String token, int clubId, int count, int punishmentCount, String diamond, int type, int isCustom, String punishmentContent) {
        // isCustom and punishmentContent end the list, after clubId, count, punishmentCount,
        // diamond and type. diamond is the only String among the middle values.
        return mRetrofitService.createClubGame(userId, token, clubId, count, punishmentCount, diamond, type, isCustom, punishmentContent);
    }

    @Override
    public Observable<BaseData<String>> createClubGame(String userId, String token, int clubId, int count, int punishmentCount, String diamond, int type, int isCustom, int punishmentTemplateId) {
        return mRetrofitService.createClubGame(userId, token, clubId, count, punishmentCount, diamond, type, isCustom, punishmentTemplateId);
    }

    /**
     * The redpacket calls here name the packet by an int id. The common-packet calls further down
     * take a String redpacketId, so ids move between the two groups only after a conversion.
     */
    @Override
    public Observable<BaseData<RedpacketData>> getRedpacket(int redpacketId) {
        UserInfo userInfo = MyApplication.getInstance().getUserData();
        return mRetrofitService.getRedpacket(userInfo.getUserId(), userInfo.getToken(), redpacketId);
    }

    /**
     * Follows the same pattern as getRedpacket: the stored credentials, then the int redpacketId
     * unchanged.
     */
    @Override
    public Observable<BaseData<GrabData>> grabRedpacket(int redpacketId) {
        UserInfo userInfo = MyApplication.getInstance().getUserData();
        return mRetrofitService.grabRedpacket(userInfo.getUserId(), userInfo.getToken(), redpacketId);
    }

    /**
     * finishDayTask and finishTask take the same arguments but return different results. This one
     * yields FinishDayTaskData, and finishTask only a String payload. Choosing the wrong one
     * changes what the caller can read back.
     */
    @Override
    public Observable<BaseData<FinishDayTaskData>> finishDayTask(int redpacketId, String video) {
        UserInfo userInfo = MyApplication.getInstance().getUserData();
        return mRetrofitService.finishDayTask(userInfo.getUserId(), userInfo.getToken(), redpacketId, video);
    }

    /**
     * The video String follows redpacketId unchanged, as in finishDayTask.
     */
    @Override
    public Observable<BaseData<String>> finishTask(int redpacketId, String video) {
        UserInfo userInfo = MyApplication.getInstance().getUserData();
        return mRetrofitService.finishTask(userInfo.getUserId(), userInfo.getToken(), redpacketId, video);
    }

    /**
     * taskLikes and punishmentLikes share the shape of an int type followed by an id. The id is a
     * taskSubmitId here and a redpacketAssignId in punishmentLikes.
     */
    @Override
    public Observable<BaseData> taskLikes(int type, String taskSubmitId) {
        UserInfo userInfo = MyApplication.getInstance().getUserData();
        return mRetrofitService.taskLikes(userInfo.getUserId(), userInfo.getToken(), type, taskSubmitId);
    }

    @Override
    public Observable<BaseData> punishmentLikes(int type, String redpacketAssignId) {
        UserInfo userInfo = MyApplication.getInstance().getUserData();
        return mRetrofitService.punishmentLikes(userInfo.getUserId(), userInfo.getToken(), type, redpacketAssignId);
    }

    /**
     * type and cityCodes follow the stored credentials. cityCodes is one String, so any list must
     * be joined before this call.
     */
    @Override
    public Observable<BaseData<List<ClubData>>> getNewClubList(int type, String cityCodes) {
        UserInfo userInfo = MyApplication.getInstance().getUserData();
        return mRetrofitService.getNewClubList(userInfo.getUserId(), userInfo.getToken(), type, cityCodes);
    }

    /**
     * This and applyJoinClubNeedPhoto have the same shape. The trailing String is content text
     * here and a photo there, so calling the wrong one sends the value under the other parameter.
     */
    @Override
    public Observable<BaseData<String>> applyJoinClub(int clubId, int type, String content) {
        UserInfo userInfo = MyApplication.getInstance().getUserData();
        return mRetrofitService.applyJoinClub(userInfo.getUserId(), userInfo.getToken(),
                clubId, type, content);

    }

    /**
     * photo replaces content as the last argument. Otherwise this matches applyJoinClub.
     */
    @Override
    public Observable<BaseData<String>> applyJoinClubNeedPhoto(int clubId, int type, String photo) {
        UserInfo userInfo = MyApplication.getInstance().getUserData();
        return mRetrofitService.applyJoinClubNeedPhoto(userInfo.getUserId(), userInfo.getToken(),
                clubId, type, photo);

    }

    /**
     * applyId goes out as an int along with the stored user's credentials.
     */
    @Override
    public Observable<BaseData> confirmApply(int applyId) {
        UserInfo userInfo = MyApplication.getInstance().getUserData();
        return mRetrofitService.confirmApply(userInfo.getUserId(), userInfo.getToken(), applyId);
    }

    /**
     * Sends no credentials, so a stored user is not needed.
     */
    @Override
    public Observable<BaseData<ClubData>> getRandomClub() {
        return mRetrofitService.getRandomClub();
    }

    /**
     * Takes credentials from the caller and does not depend on the stored user.
     */
    @Override
    public Observable<BaseData<List<ClubData>>> getMyClubList(String userId, String token) {
        return mRetrofitService.getMyClubList(userId, token);
    }

    /**
     * This overload and the next differ only in the type of clubId. An int selects this one and a
     * String the other, and each forwards to the service overload with the matching type.
     */
    @Override
    public Observable<BaseData<ClubData>> getClubDetail(int clubId) {
        UserInfo userInfo = MyApplication.getInstance().getUserData();
        return mRetrofitService.getClubDetail(userInfo.getUserId(), userInfo.getToken(), clubId);
    }

    /**
     * The String clubId goes out unparsed. No conversion to int happens, so whatever text the
     * caller holds is sent.
     */
    @Override
    public Observable<BaseData<ClubData>> getClubDetail(String clubId) {
        UserInfo userInfo = MyApplication.getInstance().getUserData();
        return mRetrofitService.getClubDetail(userInfo.getUserId(), userInfo.getToken(), clubId);
    }

    /**
     * The service receives clubId, targetUserId, giftTemplateId and type in that order. In
     * applyFriendNeedGift, by contrast, type comes first.
     */
    @Override
    public Observable<BaseData> inviteMemberToClub(int clubId, String targetUserId, int giftTemplateId, int type) {
        UserInfo userInfo = MyApplication.getInstance().getUserData();
        return mRetrofitService.inviteMemberToClub(userInfo.getUserId(), userInfo.getToken(),
                clubId, targetUserId, giftTemplateId, type);
    }

    /**
     * From here through exitClub, every method takes userId and token as parameters and reads
     * nothing from MyApplication. The exception is getClubTaskTemplate, which takes no credentials
     * at all.
     */
    @Override
    public Observable<BaseData> changeClubName(String userId, String token, int clubId, String name) {
        return mRetrofitService.changeClubName(userId, token, clubId, name);
    }

    /**
     * Has the same shape as changeClubName, with introduce as the last argument in place of name.
     */
    @Override
    public Observable<BaseData> changeClubDesc(String userId, String token, int clubId, String introduce) {
        return mRetrofitService.changeClubDesc(userId, token, clubId, introduce);
    }

    /**
     * diamondType is an int and diamondSendHour a String. Both go out unchanged, and the hour gets
     * no range check here.
     */
    @Override
    public Observable<BaseData<String>> updateDailyRedpacket(String userId, String token, int clubId, int diamondType, String diamondSendHour) {
        return mRetrofitService.updateDailyRedpacket(userId, token, clubId, diamondType, diamondSendHour);
    }

    /**
     * isHide is passed as a raw int. No boolean mapping happens, so the caller chooses the exact
     * value sent.
     */
    @Override
    public Observable<BaseData<String>> setClubHidden(String userId, String token, int clubId, int isHide) {
        return mRetrofitService.setClubHidden(userId, token, clubId, isHide);
    }

    /**
     * isRealphoto is a raw int flag, sent like isHide in setClubHidden.
     */
    @Override
    public Observable<BaseData<String>> setClubNeedPhoto(String userId, String token, int clubId, int isRealphoto) {
        return mRetrofitService.setClubNeedPhoto(userId, token, clubId, isRealphoto);
    }

    /**
     * secretaryUserId is the only value after clubId. cancelClubAdmin, just below, takes no target
     * id.
     */
    @Override
    public Observable<BaseData> updateClubAdmin(String userId, String token, int clubId, String secretaryUserId) {
        return mRetrofitService.updateClubAdmin(userId, token, clubId, secretaryUserId);
    }

    @Override
    public Observable<BaseData> cancelClubAdmin(String userId, String token, int clubId) {
        return mRetrofitService.cancelClubAdmin(userId, token, clubId);
    }

    /**
     * userIds is a single String, so several ids must be joined by the caller before this call.
     */
    @Override
    public Observable<BaseData<String>> removeClubMembers(String userId, String token, int clubId, String userIds) {
        return mRetrofitService.removeClubMembers(userId, token, clubId, userIds);
    }

    /**
     * The two updateClubTask overloads differ by arity. This one adds taskTemplateId after
     * todayTask and the next omits it, and each maps onto the service overload with the same list.
     */
    @Override
    public Observable<BaseData<String>> updateClubTask(String userId, String token, int clubId, String todayTask, int taskTemplateId) {
        return mRetrofitService.updateClubTask(userId, token, clubId, todayTask, taskTemplateId);
    }

    @Override
    public Observable<BaseData<String>> updateClubTask(String userId, String token, int clubId, String todayTask) {
        return mRetrofitService.updateClubTask(userId, token, clubId, todayTask);
    }

    /**
     * Takes no credentials and no parameters.
     */
    @Override
    public Observable<BaseData<List<TaskTemplateData>>> getClubTaskTemplate() {
        return mRetrofitService.getClubTaskTemplate();
    }

    /**
     * isWhite is an int flag and comes after targetUserId.
     */
    @Override
    public Observable<BaseData<String>> setWhiteList(String userId, String token, int clubId, String targetUserId, int isWhite) {
        return mRetrofitService.setWhiteList(userId, token, clubId, targetUserId, isWhite);
    }

    /**
     * Sends only the caller's credentials and the club id.
     */
    @Override
    public Observable<BaseData> exitClub(String userId, String token, int clubId) {
        return mRetrofitService.exitClub(userId, token, clubId);
    }

    /**
     * The party detail, report and invite-confirmation calls each take a single String id and add
     * the stored user's credentials.
     */
    @Override
    public Observable<BaseData<PartyDetail>> getPartyDetail(String partyId) {
        UserInfo userInfo = MyApplication.getInstance().getUserData();
        return mRetrofitService.getPartyDetail(userInfo.getUserId(), userInfo.getToken(), partyId);
    }

    @Override
    public Observable<BaseData> reportParty(String partyId) {
        UserInfo userInfo = MyApplication.getInstance().getUserData();
        return mRetrofitService.reportParty(userInfo.getUserId(), userInfo.getToken(), partyId);
    }

    @Override
    public Observable<BaseData> confirmPartyInvite(String partyApplyId) {
        UserInfo userInfo = MyApplication.getInstance().getUserData();
        return mRetrofitService.confirmPartyInvite(userInfo.getUserId(), userInfo.getToken(), partyApplyId);
    }

    /**
     * Sends eight arguments in this order: userId, token, targetUserId, reportTemplateId, photo,
     * remark, targetId, type. targetUserId and targetId are both Strings, so swapping them would
     * compile and report the wrong target.
     */
    @Override
    public Observable<BaseData> report(String userId, String token, String targetUserId, int reportTemplateId, String photo, String remark, String targetId, int type) {
        return mRetrofitService.report(userId, token, targetUserId, reportTemplateId, photo, remark, targetId, type);
    }

    /**
     * This parties overload returns HoldPartyData. The four-argument overload further down takes
     * page and isFinish and returns a list. userCount and diamond are ints sent unchanged, and day
     * is a String.
     */
    @Override
    public Observable<BaseData<HoldPartyData>> parties(String userId, String token, String barId, String day, int userCount, int diamond, int type) {
        return mRetrofitService.parties(userId, token, barId, day, userCount, diamond, type);
    }

    /**
     * Unlike parties, this takes no userCount and adds targetUserId at the end. Its credentials
     * come from the stored user, not from parameters.
     */
    @Override
    public Observable<BaseData<HoldPartyData>> privateParties(String barId, String day, int diamond, int type, String targetUserId) {
        UserInfo userInfo = MyApplication.getInstance().getUserData();
        return mRetrofitService.privateParties(userInfo.getUserId(), userInfo.getToken(), barId, day, diamond, type, targetUserId);
    }

    /**
     * Needs no parameters or credentials and returns a list of ProvinceData.
     */
    @Override
    public Observable<BaseData<List<ProvinceData>>> cities() {
        return mRetrofitService.cities();
    }

    /**
     * The bean's fields are passed by position. Their order must match the service method exactly,
     * because many share a type and a misplaced field would compile and be sent under the wrong
     * name. bean.sign is a field of the bean, sent right after avatar. It is not the credential,
     * which goes out as token.
     */
    @Override
    public Observable<BaseData> personalities(String userId, String token, UpdateUserInfoReqBean bean) {
        return mRetrofitService.personalities(userId, token,
                bean.avatar,
                bean.sign,
                bean.age,
                bean.nickname,
                bean.clubTagIds,
                bean.musicTagIds,
                bean.height, bean.weight, bean.measurement,
                bean.isHidePush, bean.isHidePosition,
                bean.isHideOnline, bean.isHideIdentity, bean.profession, bean.isHideBeauty,
                bean.isOrder, bean.isAvi,
                bean.inputCityCode,
                bean.voicePrice,bean.voiceIntroduce,
                bean.selfTagIds,
                bean.interestTagIds,bean.isAvmi);
    }

    /**
     * This listing overload of parties sends page and then isFinish with the caller's credentials.
     * Overload resolution by parameter count keeps it apart from the one above.
     */
    @Override
    public Observable<BaseData<List<PartyListData>>> parties(String userId, String token, int page, int isFinish) {
        return mRetrofitService.parties(userId, token, page, isFinish);
    }

    /**
     * The interface method is canCelParties, but it forwards to the service method cancelParties.
     * A text search for one name will not find the other.
     */
    @Override
    public Observable<BaseData> canCelParties(String userId, String token, String partyId) {
        return mRetrofitService.cancelParties(userId, token, partyId);
    }

    /**
     * Takes the same arguments as canCelParties: the caller's credentials and a partyId.
     */
    @Override
    public Observable<BaseData> applyParties(String userId, String token, String partyId) {
        return mRetrofitService.applyParties(userId, token, partyId);
    }

    /**
     * Sends page and then isFinish, in the same order as the listing parties overload.
     */
    @Override
    public Observable<BaseData<List<PartyApplyData>>> applyPartyList(String userId, String token, int page, int isFinish) {
        return mRetrofitService.applyPartyList(userId, token, page, isFinish);
    }

    @Override
    public Observable<BaseData> agreeApplyParties(String userId, String token, String partyApplyId) {
        return mRetrofitService.agreeApplyParties(userId, token, partyApplyId);
    }

    /**
     * The interface name canCelApplyParties forwards to the service method cancelApplyParties.
     */
    @Override
    public Observable<BaseData> canCelApplyParties(String userId, String token, String partyApplyId) {
        return mRetrofitService.cancelApplyParties(userId, token, partyApplyId);
    }

    /**
     * lng and lat follow partyApplyId as Strings and are not converted.
     */
    @Override
    public Observable<BaseData> confirmArriveParties(String userId, String token, String partyApplyId, String lng, String lat) {
        return mRetrofitService.confirmArriveParties(userId, token, partyApplyId, lng, lat);
    }

    /**
     * verifyArrive and verifyUnArrive differ only in the sendbackReason that the second one adds.
     */
    @Override
    public Observable<BaseData> verifyArrive(String userId, String token, String partyApplyId) {
        return mRetrofitService.verifyArrive(userId, token, partyApplyId);
    }

    @Override
    public Observable<BaseData> verifyUnArrive(String userId, String token, String partyApplyId, String sendbackReason) {
        return mRetrofitService.verifyUnArrive(userId, token, partyApplyId, sendbackReason);
    }

    /**
     * Five Strings follow the stored credentials in the order content, photo, topicId,
     * contentType, cardId. contentType is a String here, not an int.
     */
    @Override
    public Observable<BaseData<PublishDynamicData>> dynamics(String content, String photo, String topicId, String contentType,
                                                             String cardId) {
        UserInfo userInfo = MyApplication.getInstance().getUserData();
        return mRetrofitService.dynamics(userInfo.getUserId(), userInfo.getToken(), content, photo, topicId, contentType, cardId);
    }

    /**
     * dynamicType is the only int. The four Strings before it go out in the order cityCode, barId,
     * content, topicId.
     */
    @Override
    public Observable<BaseData<SummonDetail>> summonDynamics(String cityCode, String barId, String content, String topicId,
                                                             int dynamicType) {
        UserInfo userInfo = MyApplication.getInstance().getUserData();
        return mRetrofitService.summonDynamics(userInfo.getUserId(), userInfo.getToken(), cityCode, barId, content, topicId, dynamicType);
    }

    /**
     * Takes no credentials.
     */
    @Override
    public Observable<BaseData<List<GiftTemplateData>>> giftTemplates() {
        return mRetrofitService.giftTemplates();
    }

    /**
     * Uses only the caller's credentials.
     */
    @Override
    public Observable<BaseData<TagTemplateData>> tagTemplates(String userId, String token) {
        return mRetrofitService.tagTemplates(userId, token);
    }

    /**
     * Takes its credentials from the caller. deleteFriend, a few methods below, uses the stored
     * user instead.
     */
    @Override
    public Observable<BaseData<List<MemberData>>> friendList(String userId, String token) {
        return mRetrofitService.friendList(userId, token);
    }

    /**
     * targetUserId is sent after the stored user's credentials.
     */
    @Override
    public Observable<BaseData> deleteFriend(String targetUserId) {
        UserInfo userInfo = MyApplication.getInstance().getUserData();
        return mRetrofitService.deleteFriend(userInfo.getUserId(), userInfo.getToken(), targetUserId);
    }

    /**
     * type is sent before page.
     */
    @Override
    public Observable<BaseData<List<InviteRecordData>>> inviteRecordList(String userId, String token, int type, int page) {
        return mRetrofitService.inviteRecordList(userId, token, type, page);
    }

    /**
     * uniqueCode is the only lookup value sent with the caller's credentials.
     */
    @Override
    public Observable<BaseData<SearchUserInfoData>> userInfo(String userId, String token, String uniqueCode) {
        return mRetrofitService.userInfo(userId, token, uniqueCode);
    }

    /**
     * Unlike applyFriendNeedGift, this takes credentials from the caller and sends no gift
     * template id.
     */
    @Override
    public Observable<BaseData> applyFriend(String userId, String token, int type, String targetUserId) {
        return mRetrofitService.applyFriend(userId, token, type, targetUserId);
    }

    /**
     * alipayRealname comes before alipayAccount. Both are Strings, so the order must match the
     * service exactly.
     */
    @Override
    public Observable<BaseData> bindAliPay(String userId, String token, String alipayRealname, String alipayAccount) {
        return mRetrofitService.bindAliPay(userId, token, alipayRealname, alipayAccount);
    }

    /**
     * topTimestamp is a String sent unchanged after targetUserId.
     */
    @Override
    public Observable<BaseData<List<DynamicData>>> dynamicList(String userId, String token, String targetUserId, String topTimestamp) {
        return mRetrofitService.dynamicList(userId, token, targetUserId, topTimestamp);
    }

    /**
     * The dynamic's id goes out with the stored credentials.
     */
    @Override
    public Observable<BaseData> deleteDynamic(String dynamicId) {
        UserInfo userInfo = MyApplication.getInstance().getUserData();
        return mRetrofitService.deleteDynamic(userInfo.getUserId(), userInfo.getToken(), dynamicId);
    }

    /**
     * The interface name likeDynamic forwards to the service method dynamicLikes, with the int
     * type before the dynamicId.
     */
    @Override
    public Observable<BaseData> likeDynamic(int type, String dynamicId) {
        UserInfo userInfo = MyApplication.getInstance().getUserData();
        return mRetrofitService.dynamicLikes(userInfo.getUserId(), userInfo.getToken(), type, dynamicId);
    }

    /**
     * For source 1, the topic id comes from the chat_type_id attribute of the latest message
     * received from the other user. That message is in the local chat conversation named "co.user."
     * followed by targetUserId. For any other source, topic_id is sent as null. The local chat
     * store is read on the calling thread, before the request is built.
     */
    @Override
    public Observable<BaseData> talkRelation(String targetUserId, int source) {
        // The stored user is read first. If it is null, the NullPointerException is thrown before
        // the chat store is touched.
        UserInfo userInfo = MyApplication.getInstance().getUserData();
        // Starts as null. Every path that finds no attribute leaves it null and still sends the
        // request with a null topic: another source, no conversation, no message, or a thrown
        // exception.
        String topic_id = null;
        if (source == 1) {
            // The conversation id is the fixed prefix joined with the target id, so target 42
            // gives the lookup "co.user.42".
            EMConversation conversation = EMClient.getInstance().chatManager().
                    getConversation("co.user." + targetUserId);
            // The null check keeps a missing conversation from throwing before the request is
            // built.
            EMMessage message = conversation == null ? null : conversation.getLatestMessageFromOthers();
            try {
                // message can be null when the conversation holds nothing from the other user. In
                // that case topic_id stays null.
                topic_id = message == null ? null : message.getStringAttribute("chat_type_id");
            } catch (HyphenateException e) {
                // The exception is only printed. topic_id keeps its null value and the method goes
                // on to build the request.
                e.printStackTrace();
            }
        }
        // source goes out as given for every value, not only 1, along with whatever topic_id
        // resolved to.
        return mRetrofitService.talkRelation(userInfo.getUserId(), userInfo.getToken(),
                targetUserId, source, topic_id);
    }

    /**
     * Four Strings follow the stored credentials in the order targetUserId, content, cardId,
     * easemobContent.
     */
    @Override
    public Observable<BaseData> sendPrivateTalk(String targetUserId, String content, String cardId, String easemobContent) {
        UserInfo userInfo = MyApplication.getInstance().getUserData();
        return mRetrofitService.sendPrivateTalk(userInfo.getUserId(), userInfo.getToken(),
                targetUserId, content, cardId, easemobContent);
    }

    /**
     * Sends only the target id with the stored credentials.
     */
    @Override
    public Observable<BaseData> deleteTalkRelation(String targetUserId) {
        UserInfo userInfo = MyApplication.getInstance().getUserData();
        return mRetrofitService.deleteTalkRelation(userInfo.getUserId(), userInfo.getToken(), targetUserId);
    }

    /**
     * count is an int sent unchanged. No range check happens here.
     */
    @Override
    public Observable<BaseData> updateTalkCount(int count) {
        UserInfo userInfo = MyApplication.getInstance().getUserData();
        return mRetrofitService.updateTalkCount(userInfo.getUserId(), userInfo.getToken(), count);
    }

    /**
     * Takes no credentials. isHot and type are ints, in that order.
     */
    @Override
    public Observable<BaseData<List<TopicData>>> getTopicList(int isHot, int type) {
        return mRetrofitService.getTopicList(isHot, type);
    }

    /**
     * Sends page, topicId and summonType after the stored credentials.
     */
    @Override
    public Observable<BaseData<List<DynamicData>>> getHomeDynamicList(int page, String topicId, String summonType) {
        UserInfo userInfo = MyApplication.getInstance().getUserData();
        return mRetrofitService.getHomeDynamicList(userInfo.getUserId(), userInfo.getToken(),
                page, topicId, summonType);
    }

    /**
     * Sends dynamicId and then sex. getHomeTopDynamicList, just below, takes sex alone.
     */
    @Override
    public Observable<BaseData<List<DynamicData>>> getHomeNotTopDynamicList(String dynamicId, String sex) {
        UserInfo userInfo = MyApplication.getInstance().getUserData();
        return mRetrofitService.getHomeNotTopDynamicList(userInfo.getUserId(), userInfo.getToken(),
                dynamicId, sex);
    }

    /**
     * Needs only sex besides the stored credentials.
     */
    @Override
    public Observable<BaseData<List<DynamicData>>> getHomeTopDynamicList(String sex) {
        UserInfo userInfo = MyApplication.getInstance().getUserData();
        return mRetrofitService.getHomeTopDynamicList(userInfo.getUserId(),
                userInfo.getToken(), sex);
    }

    /**
     * A single dynamicId goes out with the stored credentials.
     */
    @Override
    public Observable<BaseData<DynamicData>> getDynamicDetail(String dynamicId) {
        UserInfo userInfo = MyApplication.getInstance().getUserData();
        return mRetrofitService.getDynamicDetail(userInfo.getUserId(), userInfo.getToken(), dynamicId);
    }

    /**
     * Sends only the page besides the credentials.
     */
    @Override
    public Observable<BaseData<List<InteractData>>> getInteractList(int page) {
        UserInfo userInfo = MyApplication.getInstance().getUserData();
        return mRetrofitService.getInteractList(userInfo.getUserId(), userInfo.getToken(), page);
    }

    /**
     * targetId is a String and targetType an int, in that order.
     */
    @Override
    public Observable<BaseData> rewardDynamic(String targetId, int targetType) {
        UserInfo userInfo = MyApplication.getInstance().getUserData();
        return mRetrofitService.rewardDynamic(userInfo.getUserId(), userInfo.getToken(),
                targetId, targetType);
    }

    /**
     * Returns GrabData rather than a bare result. contentType is the last argument and the only
     * int besides type.
     */
    @Override
    public Observable<BaseData<GrabData>> commentDynamic(String targetId, int type, String content,
                                                         String photo, int contentType) {
        UserInfo userInfo = MyApplication.getInstance().getUserData();
        return mRetrofitService.commentDynamic(userInfo.getUserId(), userInfo.getToken(), targetId,
                type, content, photo, contentType);
    }

    /**
     * topDynamic and ignoreDynamic have the same shape and differ only in the endpoint they call.
     */
    @Override
    public Observable<BaseData> topDynamic(String dynamicId) {
        UserInfo userInfo = MyApplication.getInstance().getUserData();
        return mRetrofitService.topDynamic(userInfo.getUserId(), userInfo.getToken(), dynamicId);
    }

    @Override
    public Observable<BaseData> ignoreDynamic(String dynamicId) {
        UserInfo userInfo = MyApplication.getInstance().getUserData();
        return mRetrofitService.ignoreDynamic(userInfo.getUserId(), userInfo.getToken(), dynamicId);
    }

    /**
     * Besides the stored credentials, the caller supplies nothing.
     */
    @Override
    public Observable<BaseData<OrderData>> getOrderDetail() {
        UserInfo userInfo = MyApplication.getInstance().getUserData();
        // The last argument is the constant 2 on every call, and callers have no way to vary it.
        return mRetrofitService.getOrderDetail(userInfo.getUserId(), userInfo.getToken(), 2);
    }

    /**
     * Takes no credentials. Only the text content and the image URL are sent.
     */
    @Override
    public Observable<BaseData<Integer>> getCheckResult(String textContent, String imageUrl) {
        return mRetrofitService.getCheckResult(textContent, imageUrl);
    }

    /**
     * Sends only the stored credentials.
     */
    @Override
    public Observable<BaseData<SummonData>> getSummonData() {
        UserInfo userInfo = MyApplication.getInstance().getUserData();
        return mRetrofitService.getSummonData(userInfo.getUserId(), userInfo.getToken());
    }

    /**
     * Takes no parameters and no credentials.
     */
    @Override
    public Observable<BaseData<List<SkillTemplateData>>> getSkillTemplate() {
        return mRetrofitService.getSkillTemplate();
    }

    /**
     * videoUrl is the only value besides the stored credentials.
     */
    @Override
    public Observable<BaseData> updateSkillStatus(String videoUrl) {
        UserInfo userInfo = MyApplication.getInstance().getUserData();
        return mRetrofitService.updateSkillStatus(userInfo.getUserId(), userInfo.getToken(), videoUrl);
    }

    @Override
    public Observable<BaseData<SkillStatus>> getSkillStatus() {
        UserInfo userInfo = MyApplication.getInstance().getUserData();
        return mRetrofitService.getSkillStatus(userInfo.getUserId(), userInfo.getToken());
    }

    /**
     * openSkill and closeSkill each take skillTemplateId as a String and differ only in the
     * endpoint.
     */
    @Override
    public Observable<BaseData> openSkill(String skillTemplateId) {
        UserInfo userInfo = MyApplication.getInstance().getUserData();
        return mRetrofitService.openSkill(userInfo.getUserId(), userInfo.getToken(), skillTemplateId);
    }

    @Override
    public Observable<BaseData> closeSkill(String skillTemplateId) {
        UserInfo userInfo = MyApplication.getInstance().getUserData();
        return mRetrofitService.closeSkill(userInfo.getUserId(), userInfo.getToken(), skillTemplateId);
    }

    /**
     * Takes no credentials. Only summonType is sent.
     */
    @Override
    public Observable<BaseData<List<UserInfo>>> getSummonUser(String summonType) {
        return mRetrofitService.getSummonUser(summonType);
    }

    /**
     * targetUserId comes before skillTemplateId.
     */
    @Override
    public Observable<BaseData> sendSkillInvite(String targetUserId, String skillTemplateId) {
        UserInfo userInfo = MyApplication.getInstance().getUserData();
        return mRetrofitService.sendSkillInvite(userInfo.getUserId(), userInfo.getToken(),
                targetUserId, skillTemplateId);
    }

    @Override
    public Observable<BaseData<VoiceData>> updateVoiceCall(String targetUserId, String orderNum, int type) {
        UserInfo userInfo = MyApplication.getInstance().getUserData();
        // The last service argument is null on every call. Only targetUserId, orderNum and type
        // come from the caller.
        return mRetrofitService.updateVoiceCall(userInfo.getUserId(), userInfo.getToken(), targetUserId,
                orderNum, type, null);
    }


    /**
     * name is sent after targetUserId.
     */
    @Override
    public Observable<BaseData> userRemark(String targetUserId, String name) {
        UserInfo userInfo = MyApplication.getInstance().getUserData();
        return mRetrofitService.userRemark(userInfo.getUserId(), userInfo.getToken(), targetUserId, name);
    }

    /**
     * The int clubId is the only value besides the stored credentials.
     */
    @Override
    public Observable<BaseData> openClubDay(int clubId) {
        UserInfo userInfo = MyApplication.getInstance().getUserData();
        return mRetrofitService.openClubDay(userInfo.getUserId(), userInfo.getToken(), clubId);
    }

    /**
     * Sends only the page besides the stored credentials.
     */
    @Override
    public Observable<BaseData<List<ClubData>>> getClubList(int page) {
        UserInfo userInfo = MyApplication.getInstance().getUserData();
        return mRetrofitService.getClubList(userInfo.getUserId(), userInfo.getToken(), page);
    }

    /**
     * Returns ApplyData, while applyJoinClub returns a String payload. Apart from that it sends
     * clubId and content the same way.
     */
    @Override
    public Observable<BaseData<ApplyData>> applyJoinClubOpen(int clubId, String content) {
        UserInfo userInfo = MyApplication.getInstance().getUserData();
        return mRetrofitService.applyJoinClubOpen(userInfo.getUserId(), userInfo.getToken(),
                clubId, content);
    }

    /**
     * Four Strings follow the stored credentials: diamond, payType, inviteUserId, clubId. clubId
     * is a String here, even though many club calls take an int.
     */
    @Override
    public Observable<BaseData<RechargeData>> rechargeOpen(String diamond, String payType, String inviteUserId, String clubId) {
        UserInfo userInfo = MyApplication.getInstance().getUserData();
        return mRetrofitService.rechargeOpen(userInfo.getUserId(), userInfo.getToken(), diamond,
                payType, inviteUserId, clubId);
    }

    /**
     * Sends only the int clubId with the stored credentials.
     */
    @Override
    public Observable<BaseData> applyJoinClubVisitor(int clubId) {
        UserInfo userInfo = MyApplication.getInstance().getUserData();
        return mRetrofitService.applyJoinClubVisitor(userInfo.getUserId(), userInfo.getToken(), clubId);
    }

    /**
     * Sends the stored credentials and nothing else.
     */
    @Override
    public Observable<BaseData<RandTaskResult>> getRandDayTaskVideo() {
        UserInfo userInfo = MyApplication.getInstance().getUserData();
        return mRetrofitService.getRandDayTaskVideo(userInfo.getUserId(), userInfo.getToken());
    }

    /**
     * The three photo calls each take a single String: a photo URL here, a photo id for
     * deletePhoto and a target user id for unlockPhoto.
     */
    @Override
    public Observable<BaseData> uploadPhoto(String photoUrl) {
        UserInfo userInfo = MyApplication.getInstance().getUserData();
        return mRetrofitService.uploadPhoto(userInfo.getUserId(), userInfo.getToken(), photoUrl);
    }

    @Override
    public Observable<BaseData> deletePhoto(String photoId) {
        UserInfo userInfo = MyApplication.getInstance().getUserData();
        return mRetrofitService.deletePhoto(userInfo.getUserId(), userInfo.getToken(), photoId);
    }

    @Override
    public Observable<BaseData> unlockPhoto(String targetUserId) {
        UserInfo userInfo = MyApplication.getInstance().getUserData();
        return mRetrofitService.unlockPhoto(userInfo.getUserId(), userInfo.getToken(), targetUserId);
    }

    /**
     * The task calls use taskSubmitId. The punishment counterparts further down use
     * redpacketAssignId for the same shapes.
     */
    @Override
    public Observable<BaseData<VideoData>> getTaskDetail(String taskSubmitId) {
        UserInfo userInfo = MyApplication.getInstance().getUserData();
        return mRetrofitService.getTaskDetail(userInfo.getUserId(), userInfo.getToken(), taskSubmitId);
    }

    /**
     * Both taskSubmitId and clubId are Strings, in that order.
     */
    @Override
    public Observable<BaseData> setTaskHot(String taskSubmitId, String clubId) {
        UserInfo userInfo = MyApplication.getInstance().getUserData();
        return mRetrofitService.setTaskHot(userInfo.getUserId(), userInfo.getToken(), taskSubmitId, clubId);
    }

    /**
     * dynamicType is a String here, but an int in summonDynamics.
     */
    @Override
    public Observable<BaseData> dynamicVideo(String redpacketAssignId, String dynamicType) {
        UserInfo userInfo = MyApplication.getInstance().getUserData();
        return mRetrofitService.dynamicVideo(userInfo.getUserId(), userInfo.getToken(),
                redpacketAssignId, dynamicType);
    }

    /**
     * clubId comes before content. Both are Strings.
     */
    @Override
    public Observable<BaseData<TopData>> clubTop(String clubId, String content) {
        UserInfo userInfo = MyApplication.getInstance().getUserData();
        return mRetrofitService.clubTop(userInfo.getUserId(), userInfo.getToken(), clubId, content);
    }

    /**
     * topId goes out with the stored credentials.
     */
    @Override
    public Observable<BaseData> removeTop(String topId) {
        UserInfo userInfo = MyApplication.getInstance().getUserData();
        return mRetrofitService.removeTop(userInfo.getUserId(), userInfo.getToken(), topId);
    }

    /**
     * The redpacket amount and count are Strings passed unchanged. No parsing or validation
     * happens here, so a bad value reaches the service as is.
     */
    @Override
    public Observable<BaseData<String>> createCommonPacket(String clubId, String redpacketDiamond, String count) {
        UserInfo userInfo = MyApplication.getInstance().getUserData();
        return mRetrofitService.createCommonPacket(userInfo.getUserId(), userInfo.getToken(), clubId, redpacketDiamond, count);
    }

    /**
     * Takes a String redpacketId, unlike grabRedpacket, which takes an int.
     */
    @Override
    public Observable<BaseData<GrabData>> grabCommonPacket(String redpacketId) {
        UserInfo userInfo = MyApplication.getInstance().getUserData();
        return mRetrofitService.grabCommonPacket(userInfo.getUserId(), userInfo.getToken(), redpacketId);
    }

    /**
     * Sends only redpacketAssignId with the stored credentials.
     */
    @Override
    public Observable<BaseData> unlockPunishmentVideo(String redpacketAssignId) {
        UserInfo userInfo = MyApplication.getInstance().getUserData();
        return mRetrofitService.unlockPunishmentVideo(userInfo.getUserId(), userInfo.getToken(), redpacketAssignId);
    }

    /**
     * This is the punishment counterpart of getTaskDetail and also returns VideoData.
     */
    @Override
    public Observable<BaseData<VideoData>> getPunishmentDetail(String redpacketAssignId) {
        UserInfo userInfo = MyApplication.getInstance().getUserData();
        return mRetrofitService.getPunishmentDetail(userInfo.getUserId(), userInfo.getToken(), redpacketAssignId);
    }

    /**
     * redpacketAssignId comes before clubId, matching the order in setTaskHot.
     */
    @Override
    public Observable<BaseData> setPunishmentHot(String redpacketAssignId, String clubId) {
        UserInfo userInfo = MyApplication.getInstance().getUserData();
        return mRetrofitService.setPunishmentHot(userInfo.getUserId(), userInfo.getToken(), redpacketAssignId, clubId);
    }

    /**
     * The int clubId comes before targetUserId. The result is ClubData.
     */
    @Override
    public Observable<BaseData<ClubData>> clubBan(int clubId, String targetUserId) {
        UserInfo userInfo = MyApplication.getInstance().getUserData();
        return mRetrofitService.clubBan(userInfo.getUserId(), userInfo.getToken(), clubId, targetUserId);
    }

    /**
     * Here clubId is a String.
     */
    @Override
    public Observable<BaseData<List<CheckGameData>>> getCheckGameList(String clubId) {
        UserInfo userInfo = MyApplication.getInstance().getUserData();
        return mRetrofitService.getCheckGameList(userInfo.getUserId(), userInfo.getToken(), clubId);
    }

    /**
     * redPacketId and type are both Strings, in that order.
     */
    @Override
    public Observable<BaseData> checkGame(String redPacketId, String type) {
        UserInfo userInfo = MyApplication.getInstance().getUserData();
        return mRetrofitService.checkGame(userInfo.getUserId(), userInfo.getToken(), redPacketId, type);
    }

    /**
     * The amount is a String sent with the stored credentials, unlike the int in widthDraws.
     */
    @Override
    public Observable<BaseData> withdrawV2(String withdrawDiamond) {
        UserInfo userInfo = MyApplication.getInstance().getUserData();
        return mRetrofitService.withdrawV2(userInfo.getUserId(), userInfo.getToken(), withdrawDiamond);
    }

    /**
     * This third createClubGame overload takes a club id and sends the stored user's credentials,
     * unlike the two above that take userId and token. Here punishmentContent and
     * punishmentTemplateId are passed as strings unchanged.
     */
    @Override
    public Observable<BaseData<String>> createClubGame(int clubId, int type, int isCustom, String redpacketDiamond, String punishmentContent, String punishmentTemplateId) {
        UserInfo userInfo = MyApplication.getInstance().getUserData();
        return mRetrofitService.createClubGame(userInfo.getUserId(), userInfo.getToken(), clubId, type, isCustom, redpacketDiamond, punishmentContent, punishmentTemplateId);
    }

    /**
     * The String clubId goes out unparsed.
     */
    @Override
    public Observable<BaseData<ClubData>> getClubBasicInfo(String clubId) {
        UserInfo userInfo = MyApplication.getInstance().getUserData();
        return mRetrofitService.getClubBasicInfo(userInfo.getUserId(), userInfo.getToken(), clubId);
    }

    /**
     * getUserBasicInfo and userAsset both send only the stored credentials and return UserInfo.
     */
    @Override
    public Observable<BaseData<UserInfo>> getUserBasicInfo() {
        UserInfo userInfo = MyApplication.getInstance().getUserData();
        return mRetrofitService.getUserBasicInfo(userInfo.getUserId(), userInfo.getToken());
    }

    /**
     * Sends only the target id with the stored credentials.
     */
    @Override
    public Observable<BaseData> userAccost(String targetUserId) {
        UserInfo userInfo = MyApplication.getInstance().getUserData();
        return mRetrofitService.userAccost(userInfo.getUserId(), userInfo.getToken(), targetUserId);
    }

    @Override
    public Observable<BaseData<UserInfo>> userAsset() {
        UserInfo userInfo = MyApplication.getInstance().getUserData();
        return mRetrofitService.userAsset(userInfo.getUserId(), userInfo.getToken());
    }

    /**
     * type is the only value besides the stored credentials.
     */
    @Override
    public Observable<BaseData<List<UserInfo>>> userVoiceList(String type) {
        UserInfo userInfo = MyApplication.getInstance().getUserData();
        return mRetrofitService.userVoiceList(userInfo.getUserId(), userInfo.getToken(), type);
    }

    /**
     * This call and the two label lists below take no parameters and send no credentials.
     */
    @Override
    public Observable<BaseData<List<UserInfo>>> luckGiftList() {
        return mRetrofitService.luckGiftList();
    }

    @Override
    public Observable<BaseData<List<LabelData>>> selfLabelList() {
        return mRetrofitService.selfLabelList();
    }

    @Override
    public Observable<BaseData<List<LabelData>>> interestLabelList() {
        return mRetrofitService.interestLabelList();
    }

    /**
     * The target id is the only value besides the stored credentials.
     */
    @Override
    public Observable<BaseData> sendFlower(String targetUserId) {
        UserInfo userInfo = MyApplication.getInstance().getUserData();
        return mRetrofitService.sendFlower(userInfo.getUserId(), userInfo.getToken(), targetUserId);
    }

    /**
     * Takes no credentials and returns a list of Strings.
     */
    @Override
    public Observable<BaseData<List<String>>> getRandGirl() {
        return mRetrofitService.getRandGirl();
    }

    /**
     * Sends only the topicId, with no credentials.
     */
    @Override
    public Observable<BaseData> addTopicHeat(String topicId) {
        return mRetrofitService.addTopicHeat(topicId);
    }

    /**
     * targetUserIds is one String, so several recipients must already be joined. content and
     * textContent follow it.
     */
    @Override
    public Observable<BaseData> groupSending(String targetUserIds, String content, String textContent) {
        UserInfo userInfo = MyApplication.getInstance().getUserData();
        return mRetrofitService.groupSending(userInfo.getUserId(), userInfo.getToken(),
                targetUserIds, content, textContent);
    }

    /**
     * Sends the stored credentials and nothing else.
     */
    @Override
    public Observable<BaseData> redpacketAccost() {
        UserInfo userInfo = MyApplication.getInstance().getUserData();
        return mRetrofitService.redpacketAccost(userInfo.getUserId(), userInfo.getToken());
    }

    /**
     * accostId is the only extra value.
     */
    @Override
    public Observable<BaseData> getRedpacketAccost(String accostId) {
        UserInfo userInfo = MyApplication.getInstance().getUserData();
        return mRetrofitService.getRedpacketAccost(userInfo.getUserId(), userInfo.getToken(), accostId);
    }

    /**
     * Returns a GiftListBean for targetUserId.
     */
    @Override
    public Observable<BaseData<GiftListBean>> giftDetails(String targetUserId) {
        UserInfo userInfo = MyApplication.getInstance().getUserData();
        return mRetrofitService.giftDetails(userInfo.getUserId(), userInfo.getToken(), targetUserId);
    }

    /**
     * Sends only the stored credentials.
     */
    @Override
    public Observable<BaseData<UserInfo>> getRelationCount() {
        UserInfo userInfo = MyApplication.getInstance().getUserData();
        return mRetrofitService.getRelationCount(userInfo.getUserId(), userInfo.getToken());
    }

    /**
     * Sends only targetUserId with the stored credentials.
     */
    @Override
    public Observable<BaseData> sendToTarget(String targetUserId) {
        UserInfo userInfo = MyApplication.getInstance().getUserData();
        return mRetrofitService.sendToTarget(userInfo.getUserId(), userInfo.getToken(), targetUserId);
    }

    /**
     * dynamicId comes before page.
     */
    @Override
    public Observable<BaseData<List<CommentData>>> getDynamicComments(String dynamicId, int page) {
        UserInfo userInfo = MyApplication.getInstance().getUserData();
        return mRetrofitService.getDynamicComments(userInfo.getUserId(), userInfo.getToken(), dynamicId, page);
    }

    /**
     * Takes no credentials.
     */
    @Override
    public Observable<BaseData<List<ChatTypeBean>>> getChatTypeList() {
        return mRetrofitService.getChatTypeList();
    }

    /**
     * Four Strings follow the stored credentials: chatTypeId, chatTopicId, chatTopicName, cardId.
     */
    @Override
    public Observable<BaseData<ChatOrderBean>> chatOrders(String chatTypeId, String chatTopicId,
                                                          String chatTopicName, String cardId) {
        UserInfo userInfo = MyApplication.getInstance().getUserData();
        return mRetrofitService.chatOrders(userInfo.getUserId(), userInfo.getToken(),
                chatTypeId, chatTopicId, chatTopicName, cardId);
    }

    /**
     * getChatOrder returns a single ChatOrderBean. getGirlChatOrder, below, returns a list, and
     * both send only the stored credentials.
     */
    @Override
    public Observable<BaseData<ChatOrderBean>> getChatOrder() {
        UserInfo userInfo = MyApplication.getInstance().getUserData();
        return mRetrofitService.getChatOrder(userInfo.getUserId(), userInfo.getToken());
    }

    @Override
    public Observable<BaseData<List<ChatOrderBean>>> getGirlChatOrder() {
        UserInfo userInfo = MyApplication.getInstance().getUserData();
        return mRetrofitService.getGirlChatOrder(userInfo.getUserId(), userInfo.getToken());
    }

    /**
     * Returns the ChatOrderBean for the given chatOrderId.
     */
    @Override
    public Observable<BaseData<ChatOrderBean>> chatOrderIgnore(String chatOrderId) {
        UserInfo userInfo = MyApplication.getInstance().getUserData();
        return mRetrofitService.chatOrderIgnore(userInfo.getUserId(), userInfo.getToken(), chatOrderId);
    }

    /**
     * contentType is an int and sits between content and photo.
     */
    @Override
    public Observable<BaseData> chatOrderReply(String chatOrderId, String content, int contentType,
                                               String photo) {
        UserInfo userInfo = MyApplication.getInstance().getUserData();
        return mRetrofitService.chatOrderReply(userInfo.getUserId(), userInfo.getToken(),
                chatOrderId, content, contentType, photo);
    }

    /**
     * Sends only the stored credentials and returns a list of CardBean.
     */
    @Override
    public Observable<BaseData<List<CardBean>>> getCardList() {
        UserInfo userInfo = MyApplication.getInstance().getUserData();
        return mRetrofitService.getCardList(userInfo.getUserId(), userInfo.getToken());
    }

    /**
     * Sends only the stored credentials.
     */
    @Override
    public Observable<BaseData> getCardVip() {
        UserInfo userInfo = MyApplication.getInstance().getUserData();
        return mRetrofitService.getCardVip(userInfo.getUserId(), userInfo.getToken());
    }

    /**
     * type comes before page.
     */
    @Override
    public Observable<BaseData<List<UserInfo>>> getAccostList(String type, int page) {
        UserInfo userInfo = MyApplication.getInstance().getUserData();
        return mRetrofitService.getAccostList(userInfo.getUserId(), userInfo.getToken(), type, page);
    }

    /**
     * Six Strings follow the stored credentials: targetUserId, diamond, photoUrl, content, cardId,
     * mosaicPhotoUrl. photoUrl and mosaicPhotoUrl are both Strings, so their positions must not be
     * swapped.
     */
    @Override
    public Observable<BaseData<RedpacketPhotoData>> sendRedpacketPhoto(String targetUserId, String diamond, String photoUrl, String content, String cardId, String mosaicPhotoUrl) {
        UserInfo userInfo = MyApplication.getInstance().getUserData();
        return mRetrofitService.sendRedpacketPhoto(userInfo.getUserId(), userInfo.getToken(), targetUserId, diamond, photoUrl, content, cardId, mosaicPhotoUrl);
    }

    /**
     * unlockRedpacketPhoto and getRedpacketPhotoDetail take the same rpId and both return
     * RedpacketPhotoData.
     */
    @Override
    public Observable<BaseData<RedpacketPhotoData>> unlockRedpacketPhoto(String rpId) {
        UserInfo userInfo = MyApplication.getInstance().getUserData();
        return mRetrofitService.unlockRedpacketPhoto(userInfo.getUserId(), userInfo.getToken(), rpId);
    }

    @Override
    public Observable<BaseData<RedpacketPhotoData>> getRedpacketPhotoDetail(String rpId) {
        UserInfo userInfo = MyApplication.getInstance().getUserData();
        return mRetrofitService.getRedpacketPhotoDetail(userInfo.getUserId(), userInfo.getToken(), rpId);
    }

    /**
     * getIncome and getLastIncome each send only the stored credentials.
     */
    @Override
    public Observable<BaseData<IncomeBean>> getIncome() {
        UserInfo userInfo = MyApplication.getInstance().getUserData();
        return mRetrofitService.getIncome(userInfo.getUserId(), userInfo.getToken());
    }

    @Override
    public Observable<BaseData<LastIncomeBean>> getLastIncome() {
        UserInfo userInfo = MyApplication.getInstance().getUserData();
        return mRetrofitService.getLastIncome(userInfo.getUserId(), userInfo.getToken());
    }

    /**
     * Takes no credentials and returns CityBean entries. cities(), further up, returns
     * ProvinceData instead.
     */
    @Override
    public Observable<BaseData<List<CityBean>>> getAllCity() {
        return mRetrofitService.getAllCity();
    }

    @Override
    public Observable<BaseData<List<TopicData>>> getTopicBySex() {
        UserInfo userInfo = MyApplication.getInstance().getUserData();
        // Sends neither id nor token, only the String.valueOf form of the stored user's sex. The
        // stored user is still required.
        return mRetrofitService.getTopicBySex(String.valueOf(userInfo.getSex()));
    }

    /**
     * commentId goes out with the stored credentials.
     */
    @Override
    public Observable<BaseData> deleteComment(String commentId) {
        UserInfo userInfo = MyApplication.getInstance().getUserData();
        return mRetrofitService.deleteComment(userInfo.getUserId(), userInfo.getToken(), commentId);
    }

    /**
     * Sends the url with the stored credentials. getCheckImage, below, sends a mobile number
     * instead and reads no stored user.
     */
    @Override
    public Observable<BaseData<String>> getCheckData(String url) {
        UserInfo userInfo = MyApplication.getInstance().getUserData();
        return mRetrofitService.getCheckData(userInfo.getUserId(), userInfo.getToken(), url);
    }

    /**
     * This call and the two after it are keyed by mobile and read no stored user.
     */
    @Override
    public Observable<BaseData<String>> getCheckImage(String mobile, String url) {
        return mRetrofitService.getCheckImage(mobile, url);
    }

    @Override
    public Observable<BaseData<CheckData>> getCheckNickname(String mobile, String nickname) {
        return mRetrofitService.getCheckNickname(mobile, nickname);
    }

    @Override
    public Observable<BaseData<CheckData>> getCheckCode(String mobile, String inviteCode) {
        return mRetrofitService.getCheckCode(mobile, inviteCode);
    }

    /**
     * Takes no credentials.
     */
    @Override
    public Observable<BaseData<ActivityRankData>> getGameRank() {
        return mRetrofitService.getGameRank();
    }

    /**
     * cardNo comes before realName. Both are Strings.
     */
    @Override
    public Observable<BaseData<IdCardBean>> checkIdCard(String cardNo, String realName) {
        UserInfo userInfo = MyApplication.getInstance().getUserData();
        return mRetrofitService.checkIdCard(userInfo.getUserId(), userInfo.getToken(), cardNo, realName);
    }

    /**
     * Sends only the page besides the stored credentials.
     */
    @Override
    public Observable<BaseData<List<WithdrawData>>> getWithdraws(int page) {
        UserInfo userInfo = MyApplication.getInstance().getUserData();
        return mRetrofitService.getWithdraws(userInfo.getUserId(), userInfo.getToken(), page);
    }

    /**
     * Sends only the account. bindAliPay, further up, also sends a real name and takes the
     * caller's credentials.
     */
    @Override
    public Observable<BaseData> uploadAliAccount(String alipayAccount) {
        UserInfo userInfo = MyApplication.getInstance().getUserData();
        return mRetrofitService.uploadAliAccount(userInfo.getUserId(), userInfo.getToken(), alipayAccount);
    }

    /**
     * Takes no parameters and no credentials.
     */
    @Override
    public Observable<BaseData<List<ReportTemlateData>>> getReportTemplates() {
        return mRetrofitService.getReportTemplates();
    }

    /**
     * voiceTemplateId is an int. The result is a list of Long values.
     */
    @Override
    public Observable<BaseData<List<Long>>> getMatchGirl(int voiceTemplateId) {
        UserInfo userInfo = MyApplication.getInstance().getUserData();
        return mRetrofitService.getMatchGirl(userInfo.getUserId(), userInfo.getToken(), voiceTemplateId);
    }

    /**
     * Sends only the stored credentials.
     */
    @Override
    public Observable<BaseData<VoiceOrderData>> getVoicesInProcess() {
        UserInfo userInfo = MyApplication.getInstance().getUserData();
        return mRetrofitService.getVoicesInProcess(userInfo.getUserId(), userInfo.getToken());
    }

    /**
     * orderNum is the only extra value.
     */
    @Override
    public Observable<BaseData> voiceOver(String orderNum) {
        UserInfo userInfo = MyApplication.getInstance().getUserData();
        return mRetrofitService.voiceOver(userInfo.getUserId(), userInfo.getToken(), orderNum);
    }

    /**
     * Takes no credentials.
     */
    @Override
    public Observable<BaseData<List<VoiceTemplateBean>>> getVoiceTemplates() {
        return mRetrofitService.getVoiceTemplates();
    }

    /**
     * Sends targetUserId with the stored credentials.
     */
    @Override
    public Observable<BaseData> voiceMatchMessage(String targetUserId) {
        UserInfo userInfo = MyApplication.getInstance().getUserData();
        return mRetrofitService.voiceMatchMessage(userInfo.getUserId(), userInfo.getToken(), targetUserId);
    }

    /**
     * Takes no credentials.
     */
    @Override
    public Observable<BaseData<YesterdayRankData>> getYesterdayRank() {
        return mRetrofitService.getYesterdayRank();
    }

    /**
     * This sends no user id or token, not even the stored user's, so it can run before a user is
     * stored.
     */
    @Override
    public Observable<BaseData> uploadOppoActiveData(String imei, String ouid, String dataType) {
        return mRetrofitService.uploadOppoActiveData(imei, ouid, dataType);
    }

    /**
     * orderNo is sent as given with the stored credentials.
     */
    @Override
    public Observable<BaseData<PayStatus>> getPayStatus(String orderNo) {
        UserInfo userInfo = MyApplication.getInstance().getUserData();
        return mRetrofitService.getPayStatus(userInfo.getUserId(), userInfo.getToken(), orderNo);
    }

    @Override
    public Observable<BaseData> unregister() {
        UserInfo userInfo = MyApplication.getInstance().getUserData();
        // This is the only call here that also sends the stored user's mobile, as a third argument
        // after id and token.
        return mRetrofitService.unregister(userInfo.getUserId(), userInfo.getToken(), userInfo.getMobile());
    }
}
