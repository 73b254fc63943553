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
 * the caller. Methods with no user_id and sign parameters read the id and token of the stored user
 * from MyApplication each time they run. A user must therefore be stored before any of them is
 * called. getUserData() is dereferenced directly, so a null there throws NullPointerException in
 * this method, before any Observable exists. Methods that do take user_id and sign (or token) send
 * those values instead, except getHomeUserList, so they can be used before a user is stored.
 */
public class NetworkHelperImpl implements NetworkHelper {

    /**
     * Only the constructor assigns this. Every method forwards to it, so a null service fails on
     * the first call rather than at construction.
     */
    private RetrofitService mRetrofitService;

    public NetworkHelperImpl(RetrofitService retrofitService) {
        this.mRetrofitService = retrofitService;
    }

    @Override
    public Observable<BaseData<VersionData>> getVersion() {
        return mRetrofitService.getVersion();
    }

    @Override
    public Observable<BaseData<String>> getCode(String mobile) {
        return mRetrofitService.getCode(mobile);
    }

    /**
     * The device description and unique ID are gathered fresh on every call and sent along with
     * the code. The server receives them with each login attempt.
     */
    @Override
    public Observable<BaseData<UserData>> confirmCode(String mobile, String code) {
        String device = EquipmentUtil.getDeviceInfo();
        String deviceId = UniqueIDUtils.getUniqueID();
        return mRetrofitService.confirmCode(mobile, code, device, deviceId);
    }

    @Override
    public Observable<BaseData<UserData>> signUp(String mobile, String code, String nickname,
                                                 String sex, String age, String portrait, String tag_character) {
        // Sign-up sends the same device description and unique ID as confirmCode, plus the channel
        // name. The argument order here must match the service's parameter order, since all of
        // them are strings and a swap would not fail to compile.
        String device = EquipmentUtil.getDeviceInfo();
        String channel = CommonUtil.getChannelName();
        String deviceId = UniqueIDUtils.getUniqueID();
        return mRetrofitService.signUp(mobile, code, nickname, sex,
                age, portrait, device, channel, deviceId, tag_character);
    }

    @Override
    public Observable<BaseData<UserData>> addFace(String user_id, String auto_avatar) {
        return mRetrofitService.addFace(user_id, auto_avatar);
    }

    @Override
    public Observable<BaseData<String>> matchFace(String user_id,
                                                  String face) {
        return mRetrofitService.matchFace(user_id, face);
    }

    @Override
    public Observable<BaseData<String>> uploadFaceCard(String token, String sign, String file_url, String extra) {
        return mRetrofitService.uploadFaceCard(token, sign, file_url, extra);
    }

    @Override
    public Observable<BaseData<FaceData>> getFaceCard(String token, String sign) {
        return mRetrofitService.getFaceCard(token, sign);
    }

    @Override
    public Observable<BaseData<List<RechargeTemplate>>> getRechargeTemplateList() {
        return mRetrofitService.getRechargeTemplateList();
    }

    @Override
    public Observable<BaseData<RechargeData>> recharge(String user_id, String sign, String platform,
                                                       String template_id) {
        return mRetrofitService.recharge(user_id, sign, platform, template_id);
    }

    @Override
    public Observable<BaseData<CityData>> updateLocation(String user_id, String sign,
                                                         String x, String y) {
        return mRetrofitService.updateLocation(user_id, sign, x, y);
    }

    /**
     * The user_id and sign arguments are never sent. The id and token of the stored user go out
     * instead, so this call needs a stored user even though callers pass credentials.
     */
    @Override
    public Observable<BaseData<List<UserInfo>>> getHomeUserList(String user_id, String sign, String city, String extra) {
        UserInfo userInfo = MyApplication.getInstance().getUserData();
        return mRetrofitService.getHomeUserList(userInfo.getUserId(), userInfo.getToken(), city, extra);
    }

    @Override
    public Observable<BaseData<CashOutData>> widthDraws(String user_id, String sign, int money) {
        return mRetrofitService.widthDraws(user_id, sign, money);
    }

    /**
     * The page size is fixed at 20, so callers choose only the page. For example, two full pages
     * give at most 40 rows.
     */
    @Override
    public Observable<BaseData<List<DiamondDetailListData>>> diamondDetails(String userId, String sign, int page) {
        return mRetrofitService.diamondDetails(userId, sign, page, 20);
    }

    @Override
    public Observable<BaseData<UserData>> getUserDetail(String uid, String sign, String userId) {
        return mRetrofitService.getUserDetail(uid, sign, userId);
    }

    @Override
    public Observable<BaseData<List<ApplyData>>> getApplyList(String userId, String sign, int page) {
        return mRetrofitService.getApplyList(userId, sign, page);
    }

    @Override
    public Observable<BaseData> applyFriendNeedGift(int categoryId, String phone, int qty) {
        UserInfo userData = MyApplication.getInstance().getUserData();
        return mRetrofitService.applyFriendNeedGift(userData.getUserId(), userData.getToken(), categoryId, phone, qty);
    }

    @Override
    public Observable<BaseData<GiftSendData>> sendGift(String targetId, int categoryId,
                                                       int count, int source) {
        UserInfo userData = MyApplication.getInstance().getUserData();
        return mRetrofitService.sendGift(userData.getUserId(), userData.getToken(),
                targetId, categoryId, count, source);
    }

    @Override
    public Observable<BaseData<ClubGame>> getClubGameList() {
        return mRetrofitService.getClubGameList();
    }

    /**
     * This overload and the next differ only in the last argument. Passing a String title picks
     * this one, and passing an int template_id picks the other. Changing a caller's argument type
     * silently switches the endpoint variant.
     */
    @Override
    public Observable<BaseData<String>> createClubGame(String user_id, String sign, int type, int min, int max, String game, int fee, int duration, String title) {
        return mRetrofitService.createClubGame(user_id, sign, type, min, max, game, fee, duration, title);
    }

    @Override
    public Observable<BaseData<String>> createClubGame(String user_id, String sign, int type, int min, int max, String game, int fee, int duration, int template_id) {
        return mRetrofitService.createClubGame(user_id, sign, type, min, max, game, fee, duration, template_id);
    }

    @Override
    public Observable<BaseData<RedpacketData>> getRedpacket(int orderId) {
        UserInfo userInfo = MyApplication.getInstance().getUserData();
        return mRetrofitService.getRedpacket(userInfo.getUserId(), userInfo.getToken(), orderId);
    }

    @Override
    public Observable<BaseData<GrabData>> grabRedpacket(int orderId) {
        UserInfo userInfo = MyApplication.getInstance().getUserData();
        return mRetrofitService.grabRedpacket(userInfo.getUserId(), userInfo.getToken(), orderId);
    }

    @Override
    public Observable<BaseData<FinishDayTaskData>> finishDayTask(int orderId, String file_url) {
        UserInfo userInfo = MyApplication.getInstance().getUserData();
        return mRetrofitService.finishDayTask(userInfo.getUserId(), userInfo.getToken(), orderId, file_url);
    }

    @Override
    public Observable<BaseData<String>> finishTask(int orderId, String file_url) {
        UserInfo userInfo = MyApplication.getInstance().getUserData();
        return mRetrofitService.finishTask(userInfo.getUserId(), userInfo.getToken(), orderId, file_url);
    }

    @Override
    public Observable<BaseData> taskLikes(int orderId, String targetId) {
        UserInfo userInfo = MyApplication.getInstance().getUserData();
        return mRetrofitService.taskLikes(userInfo.getUserId(), userInfo.getToken(), orderId, targetId);
    }

    @Override
    public Observable<BaseData> punishmentLikes(int orderId, String targetId) {
        UserInfo userInfo = MyApplication.getInstance().getUserData();
        return mRetrofitService.punishmentLikes(userInfo.getUserId(), userInfo.getToken(), orderId, targetId);
    }

    @Override
    public Observable<BaseData<List<ClubData>>> getNewClubList(int page, String extra) {
        UserInfo userInfo = MyApplication.getInstance().getUserData();
        return mRetrofitService.getNewClubList(userInfo.getUserId(), userInfo.getToken(), page, extra);
    }

    @Override
    public Observable<BaseData<String>> applyJoinClub(int clubId, int assist, String extra) {
        UserInfo userInfo = MyApplication.getInstance().getUserData();
        return mRetrofitService.applyJoinClub(userInfo.getUserId(), userInfo.getToken(),
                clubId, assist, extra);

    }

    @Override
    public Observable<BaseData<String>> applyJoinClubNeedPhoto(int clubId, int assist, String extra) {
        UserInfo userInfo = MyApplication.getInstance().getUserData();
        return mRetrofitService.applyJoinClubNeedPhoto(userInfo.getUserId(), userInfo.getToken(),
                clubId, assist, extra);

    }

    @Override
    public Observable<BaseData> confirmApply(int applyId) {
        UserInfo userInfo = MyApplication.getInstance().getUserData();
        return mRetrofitService.confirmApply(userInfo.getUserId(), userInfo.getToken(), applyId);
    }

    @Override
    public Observable<BaseData<ClubData>> getRandomClub() {
        return mRetrofitService.getRandomClub();
    }

    @Override
    public Observable<BaseData<List<ClubData>>> getMyClubList(String user_id, String sign) {
        return mRetrofitService.getMyClubList(user_id, sign);
    }

    @Override
    public Observable<BaseData<ClubData>> getClubDetail(int clubId) {
        UserInfo userInfo = MyApplication.getInstance().getUserData();
        return mRetrofitService.getClubDetail(userInfo.getUserId(), userInfo.getToken(), clubId);
    }

    /**
     * The String form of getClubDetail. Overload resolution picks it by the type of clubId, and
     * both forms send the stored user's id and token.
     */
    @Override
    public Observable<BaseData<ClubData>> getClubDetail(String clubId) {
        UserInfo userInfo = MyApplication.getInstance().getUserData();
        return mRetrofitService.getClubDetail(userInfo.getUserId(), userInfo.getToken(), clubId);
    }

    @Override
    public Observable<BaseData> inviteMemberToClub(int id, String phone, int assist, int type) {
        UserInfo userInfo = MyApplication.getInstance().getUserData();
        return mRetrofitService.inviteMemberToClub(userInfo.getUserId(), userInfo.getToken(),
                id, phone, assist, type);
    }

    @Override
    public Observable<BaseData> changeClubName(String user_id, String sign, int id, String name) {
        return mRetrofitService.changeClubName(user_id, sign, id, name);
    }

    @Override
    public Observable<BaseData> changeClubDesc(String user_id, String sign, int id, String desc) {
        return mRetrofitService.changeClubDesc(user_id, sign, id, desc);
    }

    @Override
    public Observable<BaseData<String>> updateDailyRedpacket(String user_id, String sign, int club_id, int type, String extra) {
        return mRetrofitService.updateDailyRedpacket(user_id, sign, club_id, type, extra);
    }

    @Override
    public Observable<BaseData<String>> setClubHidden(String user_id, String sign, int id, int hidden) {
        return mRetrofitService.setClubHidden(user_id, sign, id, hidden);
    }

    @Override
    public Observable<BaseData<String>> setClubNeedPhoto(String user_id, String sign, int id, int need_photo) {
        return mRetrofitService.setClubNeedPhoto(user_id, sign, id, need_photo);
    }

    @Override
    public Observable<BaseData> updateClubAdmin(String user_id, String sign, int id, String admins) {
        return mRetrofitService.updateClubAdmin(user_id, sign, id, admins);
    }

    @Override
    public Observable<BaseData> cancelClubAdmin(String user_id, String sign, int id) {
        return mRetrofitService.cancelClubAdmin(user_id, sign, id);
    }

    @Override
    public Observable<BaseData<String>> removeClubMembers(String user_id, String sign, int id, String members) {
        return mRetrofitService.removeClubMembers(user_id, sign, id, members);
    }

    @Override
    public Observable<BaseData<String>> updateClubTask(String user_id, String sign, int id, String task, int category) {
        return mRetrofitService.updateClubTask(user_id, sign, id, task, category);
    }

    @Override
    public Observable<BaseData<String>> updateClubTask(String user_id, String sign, int id, String content) {
        return mRetrofitService.updateClubTask(user_id, sign, id, content);
    }

    @Override
    public Observable<BaseData<List<TaskTemplateData>>> getClubTaskTemplate() {
        return mRetrofitService.getClubTaskTemplate();
    }

    @Override
    public Observable<BaseData<String>> setWhiteList(String user_id, String sign, int id, String method, int appId) {
        return mRetrofitService.setWhiteList(user_id, sign, id, method, appId);
    }

    @Override
    public Observable<BaseData> exitClub(String user_id, String sign, int id) {
        return mRetrofitService.exitClub(user_id, sign, id);
    }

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
    public Observable<BaseData> confirmPartyInvite(String partyId) {
        UserInfo userInfo = MyApplication.getInstance().getUserData();
        return mRetrofitService.confirmPartyInvite(userInfo.getUserId(), userInfo.getToken(), partyId);
    }

    @Override
    public Observable<BaseData> report(String user_id, String sign, String phone, int reason_id, String reason, String description, String file_url, int category) {
        return mRetrofitService.report(user_id, sign, phone, reason_id, reason, description, file_url, category);
    }

    @Override
    public Observable<BaseData<HoldPartyData>> parties(String user_id, String sign, String x, String y, int lon, int lat, int distance) {
        return mRetrofitService.parties(user_id, sign, x, y, lon, lat, distance);
    }

    @Override
    public Observable<BaseData<HoldPartyData>> privateParties(String x, String y, int lon, int lat, String radius) {
        UserInfo userInfo = MyApplication.getInstance().getUserData();
        return mRetrofitService.privateParties(userInfo.getUserId(), userInfo.getToken(), x, y, lon, lat, radius);
    }

    @Override
    public Observable<BaseData<List<ProvinceData>>> cities() {
        return mRetrofitService.cities();
    }

    /**
     * The bean's fields are passed by position. Their order must match the service method exactly,
     * because many share a type and a misplaced field would compile and be sent under the wrong
     * name. bean.sign is a field of the bean, sent right after avatar. It is not this method's
     * sign argument, which goes out as the credential.
     */
    @Override
    public Observable<BaseData> personalities(String user_id, String sign, UpdateUserInfoReqBean bean) {
        return mRetrofitService.personalities(user_id, sign,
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

    @Override
    public Observable<BaseData<List<PartyListData>>> parties(String user_id, String sign, int page, int limit) {
        return mRetrofitService.parties(user_id, sign, page, limit);
    }

    @Override
    public Observable<BaseData> canCelParties(String user_id, String sign, String id) {
        return mRetrofitService.cancelParties(user_id, sign, id);
    }

    @Override
    public Observable<BaseData> applyParties(String user_id, String sign, String id) {
        return mRetrofitService.applyParties(user_id, sign, id);
    }

    @Override
    public Observable<BaseData<List<PartyApplyData>>> applyPartyList(String user_id, String sign, int page, int limit) {
        return mRetrofitService.applyPartyList(user_id, sign, page, limit);
    }

    @Override
    public Observable<BaseData> agreeApplyParties(String user_id, String sign, String id) {
        return mRetrofitService.agreeApplyParties(user_id, sign, id);
    }

    @Override
    public Observable<BaseData> canCelApplyParties(String user_id, String sign, String id) {
        return mRetrofitService.cancelApplyParties(user_id, sign, id);
    }

    @Override
    public Observable<BaseData> confirmArriveParties(String user_id, String sign, String activity_id, String member_id, String share_code) {
        return mRetrofitService.confirmArriveParties(user_id, sign, activity_id, member_id, share_code);
    }

    @Override
    public Observable<BaseData> verifyArrive(String user_id, String sign, String id) {
        return mRetrofitService.verifyArrive(user_id, sign, id);
    }

    @Override
    public Observable<BaseData> verifyUnArrive(String user_id, String sign, String id, String reason) {
        return mRetrofitService.verifyUnArrive(user_id, sign, id, reason);
    }

    @Override
    public Observable<BaseData<PublishDynamicData>> dynamics(String title, String type, String label, String address,
                                                             String file_url) {
        UserInfo userInfo = MyApplication.getInstance().getUserData();
        return mRetrofitService.dynamics(userInfo.getUserId(), userInfo.getToken(), title, type, label, address, file_url);
    }

    @Override
    public Observable<BaseData<SummonDetail>> summonDynamics(String title, String type, String label, String address,
                                                             int feature_id) {
        UserInfo userInfo = MyApplication.getInstance().getUserData();
        return mRetrofitService.summonDynamics(userInfo.getUserId(), userInfo.getToken(), title, type, label, address, feature_id);
    }

    @Override
    public Observable<BaseData<List<GiftTemplateData>>> giftTemplates() {
        return mRetrofitService.giftTemplates();
    }

    @Override
    public Observable<BaseData<TagTemplateData>> tagTemplates(String user_id, String sign) {
        return mRetrofitService.tagTemplates(user_id, sign);
    }

    @Override
    public Observable<BaseData<List<MemberData>>> friendList(String user_id, String sign) {
        return mRetrofitService.friendList(user_id, sign);
    }

    @Override
    public Observable<BaseData> deleteFriend(String targetId) {
        UserInfo userInfo = MyApplication.getInstance().getUserData();
        return mRetrofitService.deleteFriend(userInfo.getUserId(), userInfo.getToken(), targetId);
    }

    @Override
    public Observable<BaseData<List<InviteRecordData>>> inviteRecordList(String user_id, String sign, int page, int pageSize) {
        return mRetrofitService.inviteRecordList(user_id, sign, page, pageSize);
    }

    @Override
    public Observable<BaseData<SearchUserInfoData>> userInfo(String user_id, String sign, String target) {
        return mRetrofitService.userInfo(user_id, sign, target);
    }

    @Override
    public Observable<BaseData> applyFriend(String user_id, String sign, int type, String target) {
        return mRetrofitService.applyFriend(user_id, sign, type, target);
    }

    @Override
    public Observable<BaseData> bindAliPay(String user_id, String token, String name, String extra) {
        return mRetrofitService.bindAliPay(user_id, token, name, extra);
    }

    @Override
    public Observable<BaseData<List<DynamicData>>> dynamicList(String user_id, String sign, String type, String feature_id) {
        return mRetrofitService.dynamicList(user_id, sign, type, feature_id);
    }

    @Override
    public Observable<BaseData> deleteDynamic(String dynamicId) {
        UserInfo userInfo = MyApplication.getInstance().getUserData();
        return mRetrofitService.deleteDynamic(userInfo.getUserId(), userInfo.getToken(), dynamicId);
    }

    @Override
    public Observable<BaseData> likeDynamic(int desc, String feature_id) {
        UserInfo userInfo = MyApplication.getInstance().getUserData();
        return mRetrofitService.dynamicLikes(userInfo.getUserId(), userInfo.getToken(), desc, feature_id);
    }

    /**
     * For flag 1, the topic id comes from the chat_type_id attribute of the latest message
     * received from the other user. That message is in the local chat conversation named
     * "co.user." followed by receiver_id. For any other flag, topic_id is sent as null. The local
     * chat store is read on the calling thread, before the request is built.
     */
    @Override
    public Observable<BaseData> talkRelation(String receiver_id, int flag) {
        UserInfo userInfo = MyApplication.getInstance().getUserData();
        String topic_id = null;
        if (flag == 1) {
            EMConversation conversation = EMClient.getInstance().chatManager().
                    getConversation("co.user." + receiver_id);
            EMMessage message = conversation == null ? null : conversation.getLatestMessageFromOthers();
            try {
                // If reading the attribute throws HyphenateException, the trace is printed and
                // topic_id keeps its null. The request below is still sent, just without a topic.
                topic_id = message == null ? null : message.getStringAttribute("chat_type_id");
            } catch (HyphenateException e) {
                e.printStackTrace();
            }
        }
        // The id and token are the ones read at the top of this method, not at subscription. A
        // request built before a login change still carries the old ones.
        return mRetrofitService.talkRelation(userInfo.getUserId(), userInfo.getToken(),
                receiver_id, flag, topic_id);
    }

    @Override
    public Observable<BaseData> sendPrivateTalk(String receiver_id, String img, String mid, String extra) {
        UserInfo userInfo = MyApplication.getInstance().getUserData();
        return mRetrofitService.sendPrivateTalk(userInfo.getUserId(), userInfo.getToken(),
                receiver_id, img, mid, extra);
    }

    @Override
    public Observable<BaseData> deleteTalkRelation(String targetId) {
        UserInfo userInfo = MyApplication.getInstance().getUserData();
        return mRetrofitService.deleteTalkRelation(userInfo.getUserId(), userInfo.getToken(), targetId);
    }

    @Override
    public Observable<BaseData> updateTalkCount(int remind_num) {
        UserInfo userInfo = MyApplication.getInstance().getUserData();
        return mRetrofitService.updateTalkCount(userInfo.getUserId(), userInfo.getToken(), remind_num);
    }

    @Override
    public Observable<BaseData<List<TopicData>>> getTopicList(int page, int category_id) {
        return mRetrofitService.getTopicList(page, category_id);
    }

    @Override
    public Observable<BaseData<List<DynamicData>>> getHomeDynamicList(int page, String city, String device_id) {
        UserInfo userInfo = MyApplication.getInstance().getUserData();
        return mRetrofitService.getHomeDynamicList(userInfo.getUserId(), userInfo.getToken(),
                page, city, device_id);
    }

    @Override
    public Observable<BaseData<List<DynamicData>>> getHomeNotTopDynamicList(String city, String device_id) {
        UserInfo userInfo = MyApplication.getInstance().getUserData();
        return mRetrofitService.getHomeNotTopDynamicList(userInfo.getUserId(), userInfo.getToken(),
                city, device_id);
    }

    @Override
    public Observable<BaseData<List<DynamicData>>> getHomeTopDynamicList(String city) {
        UserInfo userInfo = MyApplication.getInstance().getUserData();
        return mRetrofitService.getHomeTopDynamicList(userInfo.getUserId(),
                userInfo.getToken(), city);
    }

    @Override
    public Observable<BaseData<DynamicData>> getDynamicDetail(String id) {
        UserInfo userInfo = MyApplication.getInstance().getUserData();
        return mRetrofitService.getDynamicDetail(userInfo.getUserId(), userInfo.getToken(), id);
    }

    @Override
    public Observable<BaseData<List<InteractData>>> getInteractList(int page) {
        UserInfo userInfo = MyApplication.getInstance().getUserData();
        return mRetrofitService.getInteractList(userInfo.getUserId(), userInfo.getToken(), page);
    }

    @Override
    public Observable<BaseData> rewardDynamic(String dynamic_id, int diamond_amount) {
        UserInfo userInfo = MyApplication.getInstance().getUserData();
        return mRetrofitService.rewardDynamic(userInfo.getUserId(), userInfo.getToken(),
                dynamic_id, diamond_amount);
    }

    @Override
    public Observable<BaseData<GrabData>> commentDynamic(String dynamic_id, int need_diamonds, String content,
                                                         String file_url, int reply_id) {
        UserInfo userInfo = MyApplication.getInstance().getUserData();
        return mRetrofitService.commentDynamic(userInfo.getUserId(), userInfo.getToken(), dynamic_id,
                need_diamonds, content, file_url, reply_id);
    }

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

    @Override
    public Observable<BaseData<OrderData>> getOrderDetail() {
        UserInfo userInfo = MyApplication.getInstance().getUserData();
        return mRetrofitService.getOrderDetail(userInfo.getUserId(), userInfo.getToken(), 2);
    }

    @Override
    public Observable<BaseData<Integer>> getCheckResult(String user_id, String sign) {
        return mRetrofitService.getCheckResult(user_id, sign);
    }

    @Override
    public Observable<BaseData<SummonData>> getSummonData() {
        UserInfo userInfo = MyApplication.getInstance().getUserData();
        return mRetrofitService.getSummonData(userInfo.getUserId(), userInfo.getToken());
    }

    @Override
    public Observable<BaseData<List<SkillTemplateData>>> getSkillTemplate() {
        return mRetrofitService.getSkillTemplate();
    }

    @Override
    public Observable<BaseData> updateSkillStatus(String skillId) {
        UserInfo userInfo = MyApplication.getInstance().getUserData();
        return mRetrofitService.updateSkillStatus(userInfo.getUserId(), userInfo.getToken(), skillId);
    }

    @Override
    public Observable<BaseData<SkillStatus>> getSkillStatus() {
        UserInfo userInfo = MyApplication.getInstance().getUserData();
        return mRetrofitService.getSkillStatus(userInfo.getUserId(), userInfo.getToken());
    }

    @Override
    public Observable<BaseData> openSkill(String skillId) {
        UserInfo userInfo = MyApplication.getInstance().getUserData();
        return mRetrofitService.openSkill(userInfo.getUserId(), userInfo.getToken(), skillId);
    }

    @Override
    public Observable<BaseData> closeSkill(String skillId) {
        UserInfo userInfo = MyApplication.getInstance().getUserData();
        return mRetrofitService.closeSkill(userInfo.getUserId(), userInfo.getToken(), skillId);
    }

    @Override
    public Observable<BaseData<List<UserInfo>>> getSummonUser(String cid) {
        return mRetrofitService.getSummonUser(cid);
    }

    @Override
    public Observable<BaseData> sendSkillInvite(String targetId, String channel) {
        UserInfo userInfo = MyApplication.getInstance().getUserData();
        return mRetrofitService.sendSkillInvite(userInfo.getUserId(), userInfo.getToken(),
                targetId, channel);
    }

    /**
     * The final argument is always null. Callers of this method cannot supply it.
     */
    @Override
    public Observable<BaseData<VoiceData>> updateVoiceCall(String targetId, String channel, int callid) {
        UserInfo userInfo = MyApplication.getInstance().getUserData();
        return mRetrofitService.updateVoiceCall(userInfo.getUserId(), userInfo.getToken(), targetId,
                channel, callid, null);
    }


    @Override
    public Observable<BaseData> userRemark(String targetId, String remark) {
        UserInfo userInfo = MyApplication.getInstance().getUserData();
        return mRetrofitService.userRemark(userInfo.getUserId(), userInfo.getToken(), targetId, remark);
    }

    @Override
    public Observable<BaseData> openClubDay(int day) {
        UserInfo userInfo = MyApplication.getInstance().getUserData();
        return mRetrofitService.openClubDay(userInfo.getUserId(), userInfo.getToken(), day);
    }

    @Override
    public Observable<BaseData<List<ClubData>>> getClubList(int page) {
        UserInfo userInfo = MyApplication.getInstance().getUserData();
        return mRetrofitService.getClubList(userInfo.getUserId(), userInfo.getToken(), page);
    }

    @Override
    public Observable<BaseData<ApplyData>> applyJoinClubOpen(int clubId, String phone) {
        UserInfo userInfo = MyApplication.getInstance().getUserData();
        return mRetrofitService.applyJoinClubOpen(userInfo.getUserId(), userInfo.getToken(),
                clubId, phone);
    }

    @Override
    public Observable<BaseData<RechargeData>> rechargeOpen(String platform, String template_id, String image, String share) {
        UserInfo userInfo = MyApplication.getInstance().getUserData();
        return mRetrofitService.rechargeOpen(userInfo.getUserId(), userInfo.getToken(), platform,
                template_id, image, share);
    }

    @Override
    public Observable<BaseData> applyJoinClubVisitor(int clubId) {
        UserInfo userInfo = MyApplication.getInstance().getUserData();
        return mRetrofitService.applyJoinClubVisitor(userInfo.getUserId(), userInfo.getToken(), clubId);
    }

    @Override
    public Observable<BaseData<RandTaskResult>> getRandDayTaskVideo() {
        UserInfo userInfo = MyApplication.getInstance().getUserData();
        return mRetrofitService.getRandDayTaskVideo(userInfo.getUserId(), userInfo.getToken());
    }

    @Override
    public Observable<BaseData> uploadPhoto(String file_url) {
        UserInfo userInfo = MyApplication.getInstance().getUserData();
        return mRetrofitService.uploadPhoto(userInfo.getUserId(), userInfo.getToken(), file_url);
    }

    @Override
    public Observable<BaseData> deletePhoto(String id) {
        UserInfo userInfo = MyApplication.getInstance().getUserData();
        return mRetrofitService.deletePhoto(userInfo.getUserId(), userInfo.getToken(), id);
    }

    @Override
    public Observable<BaseData> unlockPhoto(String id) {
        UserInfo userInfo = MyApplication.getInstance().getUserData();
        return mRetrofitService.unlockPhoto(userInfo.getUserId(), userInfo.getToken(), id);
    }

    @Override
    public Observable<BaseData<VideoData>> getTaskDetail(String orderId) {
        UserInfo userInfo = MyApplication.getInstance().getUserData();
        return mRetrofitService.getTaskDetail(userInfo.getUserId(), userInfo.getToken(), orderId);
    }

    @Override
    public Observable<BaseData> setTaskHot(String orderId, String targetId) {
        UserInfo userInfo = MyApplication.getInstance().getUserData();
        return mRetrofitService.setTaskHot(userInfo.getUserId(), userInfo.getToken(), orderId, targetId);
    }

    @Override
    public Observable<BaseData> dynamicVideo(String dynamic_id, String file_url) {
        UserInfo userInfo = MyApplication.getInstance().getUserData();
        return mRetrofitService.dynamicVideo(userInfo.getUserId(), userInfo.getToken(),
                dynamic_id, file_url);
    }

    @Override
    public Observable<BaseData<TopData>> clubTop(String club_id, String dynamic_id) {
        UserInfo userInfo = MyApplication.getInstance().getUserData();
        return mRetrofitService.clubTop(userInfo.getUserId(), userInfo.getToken(), club_id, dynamic_id);
    }

    @Override
    public Observable<BaseData> removeTop(String topId) {
        UserInfo userInfo = MyApplication.getInstance().getUserData();
        return mRetrofitService.removeTop(userInfo.getUserId(), userInfo.getToken(), topId);
    }

    @Override
    public Observable<BaseData<String>> createCommonPacket(String club_id, String diamond_amount, String size) {
        UserInfo userInfo = MyApplication.getInstance().getUserData();
        return mRetrofitService.createCommonPacket(userInfo.getUserId(), userInfo.getToken(), club_id, diamond_amount, size);
    }

    @Override
    public Observable<BaseData<GrabData>> grabCommonPacket(String packetId) {
        UserInfo userInfo = MyApplication.getInstance().getUserData();
        return mRetrofitService.grabCommonPacket(userInfo.getUserId(), userInfo.getToken(), packetId);
    }

    @Override
    public Observable<BaseData> unlockPunishmentVideo(String orderId) {
        UserInfo userInfo = MyApplication.getInstance().getUserData();
        return mRetrofitService.unlockPunishmentVideo(userInfo.getUserId(), userInfo.getToken(), orderId);
    }

    @Override
    public Observable<BaseData<VideoData>> getPunishmentDetail(String orderId) {
        UserInfo userInfo = MyApplication.getInstance().getUserData();
        return mRetrofitService.getPunishmentDetail(userInfo.getUserId(), userInfo.getToken(), orderId);
    }

    @Override
    public Observable<BaseData> setPunishmentHot(String orderId, String targetId) {
        UserInfo userInfo = MyApplication.getInstance().getUserData();
        return mRetrofitService.setPunishmentHot(userInfo.getUserId(), userInfo.getToken(), orderId, targetId);
    }

    @Override
    public Observable<BaseData<ClubData>> clubBan(int orderId, String targetId) {
        UserInfo userInfo = MyApplication.getInstance().getUserData();
        return mRetrofitService.clubBan(userInfo.getUserId(), userInfo.getToken(), orderId, targetId);
    }

    @Override
    public Observable<BaseData<List<CheckGameData>>> getCheckGameList(String club_id) {
        UserInfo userInfo = MyApplication.getInstance().getUserData();
        return mRetrofitService.getCheckGameList(userInfo.getUserId(), userInfo.getToken(), club_id);
    }

    @Override
    public Observable<BaseData> checkGame(String gameId, String has_participated) {
        UserInfo userInfo = MyApplication.getInstance().getUserData();
        return mRetrofitService.checkGame(userInfo.getUserId(), userInfo.getToken(), gameId, has_participated);
    }

    @Override
    public Observable<BaseData> withdrawV2(String money) {
        UserInfo userInfo = MyApplication.getInstance().getUserData();
        return mRetrofitService.withdrawV2(userInfo.getUserId(), userInfo.getToken(), money);
    }

    /**
     * This third createClubGame overload takes a club id and sends the stored user's credentials,
     * unlike the two above that take user_id and sign. Here fee and extra are passed as strings
     * unchanged.
     */
    @Override
    public Observable<BaseData<String>> createClubGame(int clubId, int type, int number, String game, String fee, String extra) {
        UserInfo userInfo = MyApplication.getInstance().getUserData();
        return mRetrofitService.createClubGame(userInfo.getUserId(), userInfo.getToken(), clubId, type, number, game, fee, extra);
    }

    @Override
    public Observable<BaseData<ClubData>> getClubBasicInfo(String clubId) {
        UserInfo userInfo = MyApplication.getInstance().getUserData();
        return mRetrofitService.getClubBasicInfo(userInfo.getUserId(), userInfo.getToken(), clubId);
    }

    @Override
    public Observable<BaseData<UserInfo>> getUserBasicInfo() {
        UserInfo userInfo = MyApplication.getInstance().getUserData();
        return mRetrofitService.getUserBasicInfo(userInfo.getUserId(), userInfo.getToken());
    }

    @Override
    public Observable<BaseData> userAccost(String targetId) {
        UserInfo userInfo = MyApplication.getInstance().getUserData();
        return mRetrofitService.userAccost(userInfo.getUserId(), userInfo.getToken(), targetId);
    }

    @Override
    public Observable<BaseData<UserInfo>> userAsset() {
        UserInfo userInfo = MyApplication.getInstance().getUserData();
        return mRetrofitService.userAsset(userInfo.getUserId(), userInfo.getToken());
    }

    @Override
    public Observable<BaseData<List<UserInfo>>> userVoiceList(String max_id) {
        UserInfo userInfo = MyApplication.getInstance().getUserData();
        return mRetrofitService.userVoiceList(userInfo.getUserId(), userInfo.getToken(), max_id);
    }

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

    @Override
    public Observable<BaseData> sendFlower(String targetId) {
        UserInfo userInfo = MyApplication.getInstance().getUserData();
        return mRetrofitService.sendFlower(userInfo.getUserId(), userInfo.getToken(), targetId);
    }

    @Override
    public Observable<BaseData<List<String>>> getRandGirl() {
        return mRetrofitService.getRandGirl();
    }

    @Override
    public Observable<BaseData> addTopicHeat(String topicId) {
        return mRetrofitService.addTopicHeat(topicId);
    }

    @Override
    public Observable<BaseData> groupSending(String content, String typeIds, String type) {
        UserInfo userInfo = MyApplication.getInstance().getUserData();
        return mRetrofitService.groupSending(userInfo.getUserId(), userInfo.getToken(),
                content, typeIds, type);
    }

    @Override
    public Observable<BaseData> redpacketAccost() {
        UserInfo userInfo = MyApplication.getInstance().getUserData();
        return mRetrofitService.redpacketAccost(userInfo.getUserId(), userInfo.getToken());
    }

    @Override
    public Observable<BaseData> getRedpacketAccost(String targetId) {
        UserInfo userInfo = MyApplication.getInstance().getUserData();
        return mRetrofitService.getRedpacketAccost(userInfo.getUserId(), userInfo.getToken(), targetId);
    }

    @Override
    public Observable<BaseData<GiftListBean>> giftDetails(String type) {
        UserInfo userInfo = MyApplication.getInstance().getUserData();
        return mRetrofitService.giftDetails(userInfo.getUserId(), userInfo.getToken(), type);
    }

    @Override
    public Observable<BaseData<UserInfo>> getRelationCount() {
        UserInfo userInfo = MyApplication.getInstance().getUserData();
        return mRetrofitService.getRelationCount(userInfo.getUserId(), userInfo.getToken());
    }

    @Override
    public Observable<BaseData> sendToTarget(String target_id) {
        UserInfo userInfo = MyApplication.getInstance().getUserData();
        return mRetrofitService.sendToTarget(userInfo.getUserId(), userInfo.getToken(), target_id);
    }

    @Override
    public Observable<BaseData<List<CommentData>>> getDynamicComments(String dynamic_id, int page) {
        UserInfo userInfo = MyApplication.getInstance().getUserData();
        return mRetrofitService.getDynamicComments(userInfo.getUserId(), userInfo.getToken(), dynamic_id, page);
    }

    @Override
    public Observable<BaseData<List<ChatTypeBean>>> getChatTypeList() {
        return mRetrofitService.getChatTypeList();
    }

    @Override
    public Observable<BaseData<ChatOrderBean>> chatOrders(String targetId, String typeId,
                                                          String price, String extra) {
        UserInfo userInfo = MyApplication.getInstance().getUserData();
        return mRetrofitService.chatOrders(userInfo.getUserId(), userInfo.getToken(),
                targetId, typeId, price, extra);
    }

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

    @Override
    public Observable<BaseData<ChatOrderBean>> chatOrderIgnore(String orderId) {
        UserInfo userInfo = MyApplication.getInstance().getUserData();
        return mRetrofitService.chatOrderIgnore(userInfo.getUserId(), userInfo.getToken(), orderId);
    }

    @Override
    public Observable<BaseData> chatOrderReply(String orderId, String content, int need_diamond,
                                               String type) {
        UserInfo userInfo = MyApplication.getInstance().getUserData();
        return mRetrofitService.chatOrderReply(userInfo.getUserId(), userInfo.getToken(),
                orderId, content, need_diamond, type);
    }

    @Override
    public Observable<BaseData<List<CardBean>>> getCardList() {
        UserInfo userInfo = MyApplication.getInstance().getUserData();
        return mRetrofitService.getCardList(userInfo.getUserId(), userInfo.getToken());
    }

    @Override
    public Observable<BaseData> getCardVip() {
        UserInfo userInfo = MyApplication.getInstance().getUserData();
        return mRetrofitService.getCardVip(userInfo.getUserId(), userInfo.getToken());
    }

    @Override
    public Observable<BaseData<List<UserInfo>>> getAccostList(String target, int page) {
        UserInfo userInfo = MyApplication.getInstance().getUserData();
        return mRetrofitService.getAccostList(userInfo.getUserId(), userInfo.getToken(), target, page);
    }

    @Override
    public Observable<BaseData<RedpacketPhotoData>> sendRedpacketPhoto(String file_url, String diamond_amount, String total_count, String lock_type, String route, String is_rope) {
        UserInfo userInfo = MyApplication.getInstance().getUserData();
        return mRetrofitService.sendRedpacketPhoto(userInfo.getUserId(), userInfo.getToken(), file_url, diamond_amount, total_count, lock_type, route, is_rope);
    }

    @Override
    public Observable<BaseData<RedpacketPhotoData>> unlockRedpacketPhoto(String id) {
        UserInfo userInfo = MyApplication.getInstance().getUserData();
        return mRetrofitService.unlockRedpacketPhoto(userInfo.getUserId(), userInfo.getToken(), id);
    }

    @Override
    public Observable<BaseData<RedpacketPhotoData>> getRedpacketPhotoDetail(String id) {
        UserInfo userInfo = MyApplication.getInstance().getUserData();
        return mRetrofitService.getRedpacketPhotoDetail(userInfo.getUserId(), userInfo.getToken(), id);
    }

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

    @Override
    public Observable<BaseData<List<CityBean>>> getAllCity() {
        return mRetrofitService.getAllCity();
    }

    /**
     * The stored user's sex is sent as its text form: a value of 1 goes out as "1". No id or token
     * is sent with it.
     */
    @Override
    public Observable<BaseData<List<TopicData>>> getTopicBySex() {
        UserInfo userInfo = MyApplication.getInstance().getUserData();
        return mRetrofitService.getTopicBySex(String.valueOf(userInfo.getSex()));
    }

    @Override
    public Observable<BaseData> deleteComment(String commentId) {
        UserInfo userInfo = MyApplication.getInstance().getUserData();
        return mRetrofitService.deleteComment(userInfo.getUserId(), userInfo.getToken(), commentId);
    }

    @Override
    public Observable<BaseData<String>> getCheckData(String id) {
        UserInfo userInfo = MyApplication.getInstance().getUserData();
        return mRetrofitService.getCheckData(userInfo.getUserId(), userInfo.getToken(), id);
    }

    @Override
    public Observable<BaseData<String>> getCheckImage(String user_id, String sign) {
        return mRetrofitService.getCheckImage(user_id, sign);
    }

    @Override
    public Observable<BaseData<CheckData>> getCheckNickname(String user_id, String sign) {
        return mRetrofitService.getCheckNickname(user_id, sign);
    }

    @Override
    public Observable<BaseData<CheckData>> getCheckCode(String user_id, String sign) {
        return mRetrofitService.getCheckCode(user_id, sign);
    }

    @Override
    public Observable<BaseData<ActivityRankData>> getGameRank() {
        return mRetrofitService.getGameRank();
    }

    /**
     * The real name and ID number are forwarded as given, with the stored user's credentials. No
     * format check is done here.
     */
    @Override
    public Observable<BaseData<IdCardBean>> checkIdCard(String real_name, String id_no) {
        UserInfo userInfo = MyApplication.getInstance().getUserData();
        return mRetrofitService.checkIdCard(userInfo.getUserId(), userInfo.getToken(), real_name, id_no);
    }

    @Override
    public Observable<BaseData<List<WithdrawData>>> getWithdraws(int page) {
        UserInfo userInfo = MyApplication.getInstance().getUserData();
        return mRetrofitService.getWithdraws(userInfo.getUserId(), userInfo.getToken(), page);
    }

    @Override
    public Observable<BaseData> uploadAliAccount(String alipay_account) {
        UserInfo userInfo = MyApplication.getInstance().getUserData();
        return mRetrofitService.uploadAliAccount(userInfo.getUserId(), userInfo.getToken(), alipay_account);
    }

    @Override
    public Observable<BaseData<List<ReportTemlateData>>> getReportTemplates() {
        return mRetrofitService.getReportTemplates();
    }

    @Override
    public Observable<BaseData<List<Long>>> getMatchGirl(int page) {
        UserInfo userInfo = MyApplication.getInstance().getUserData();
        return mRetrofitService.getMatchGirl(userInfo.getUserId(), userInfo.getToken(), page);
    }

    @Override
    public Observable<BaseData<VoiceOrderData>> getVoicesInProcess() {
        UserInfo userInfo = MyApplication.getInstance().getUserData();
        return mRetrofitService.getVoicesInProcess(userInfo.getUserId(), userInfo.getToken());
    }

    @Override
    public Observable<BaseData> voiceOver(String order_id) {
        UserInfo userInfo = MyApplication.getInstance().getUserData();
        return mRetrofitService.voiceOver(userInfo.getUserId(), userInfo.getToken(), order_id);
    }

    @Override
    public Observable<BaseData<List<VoiceTemplateBean>>> getVoiceTemplates() {
        return mRetrofitService.getVoiceTemplates();
    }

    @Override
    public Observable<BaseData> voiceMatchMessage(String phone) {
        UserInfo userInfo = MyApplication.getInstance().getUserData();
        return mRetrofitService.voiceMatchMessage(userInfo.getUserId(), userInfo.getToken(), phone);
    }

    @Override
    public Observable<BaseData<YesterdayRankData>> getYesterdayRank() {
        return mRetrofitService.getYesterdayRank();
    }

    /**
     * This uses the passed user_id and token, not the stored user, so it can run before a user is
     * stored.
     */
    @Override
    public Observable<BaseData> uploadOppoActiveData(String user_id, String token, String channel_open) {
        return mRetrofitService.uploadOppoActiveData(user_id, token, channel_open);
    }

    @Override
    public Observable<BaseData<PayStatus>> getPayStatus(String orderId) {
        UserInfo userInfo = MyApplication.getInstance().getUserData();
        return mRetrofitService.getPayStatus(userInfo.getUserId(), userInfo.getToken(), orderId);
    }

    /**
     * Besides the id and token, the stored user's mobile number is sent. It is read from the same
     * stored user object at call time.
     */
    @Override
    public Observable<BaseData> unregister() {
        UserInfo userInfo = MyApplication.getInstance().getUserData();
        return mRetrofitService.unregister(userInfo.getUserId(), userInfo.getToken(), userInfo.getMobile());
    }
}
