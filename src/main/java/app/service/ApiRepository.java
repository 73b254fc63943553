/*
 * Exposes the app's server calls as RxJava Observables, each wrapping its result in BaseData, by
 * passing work to the single ClubApiService held in api. Most methods hand their arguments
 * straight through, sometimes to a service call whose name differs from the wrapper's. Methods
 * acting for the logged-in user first read UserInfo from MyApplication and put its user id and
 * token ahead of the caller's arguments. The registration and code-login paths add device
 * identifiers from UniqueIDUtils, UserInfoUtils and ClubUtil instead, and one path turns a
 * JSONObject into a JSON request body. The only state is api, so methods can be called in any
 * order, and this class never subscribes to the streams it returns.
 */
package app.service;

import com.norviza.clubprogram.application.MyApplication;
import com.norviza.clubprogram.easemob.order.IncomeBean;
import com.norviza.clubprogram.entiy.AccostsListData;
import com.norviza.clubprogram.entiy.ActivityBean;
import com.norviza.clubprogram.entiy.ApplyVideoGirlResultBean;
import com.norviza.clubprogram.entiy.AvatarFrameBean;
import com.norviza.clubprogram.entiy.BaseData;
import com.norviza.clubprogram.entiy.BaseGiftInfoData;
import com.norviza.clubprogram.entiy.BlackListUserInfoBean;
import com.norviza.clubprogram.entiy.BlinkBoxResultBean;
import com.norviza.clubprogram.entiy.CollectionRewardsData;
import com.norviza.clubprogram.entiy.CustomGiftSubmitBean;
import com.norviza.clubprogram.entiy.ForwardConflictInfoBean;
import com.norviza.clubprogram.entiy.ForwardPlatformStatusData;
import com.norviza.clubprogram.entiy.FragmentDetailData;
import com.norviza.clubprogram.entiy.FragmentRewardData;
import com.norviza.clubprogram.entiy.FriendListData;
import com.norviza.clubprogram.entiy.GameDetailData;
import com.norviza.clubprogram.entiy.GameInfoData;
import com.norviza.clubprogram.entiy.GameRankInfoData;
import com.norviza.clubprogram.entiy.GiftCollectionData;
import com.norviza.clubprogram.entiy.GuardInfoData;
import com.norviza.clubprogram.entiy.HomeLayoutBean;
import com.norviza.clubprogram.entiy.IncomeConfigBean;
import com.norviza.clubprogram.entiy.IntimacyData;
import com.norviza.clubprogram.entiy.LiveInfoData;
import com.norviza.clubprogram.entiy.LuckyBagDetailBean;
import com.norviza.clubprogram.entiy.LuckyBagFragmentBean;
import com.norviza.clubprogram.entiy.MessageResultBean;
import com.norviza.clubprogram.entiy.MoneyValueBean;
import com.norviza.clubprogram.entiy.MySingerInfoBean;
import com.norviza.clubprogram.entiy.PlatformWithdrawInfoBean;
import com.norviza.clubprogram.entiy.ProfileModifyConfigBean;
import com.norviza.clubprogram.entiy.PubGiftResultBean;
import com.norviza.clubprogram.entiy.PubSkillResultBean;
import com.norviza.clubprogram.entiy.PubUserInfoBean;
import com.norviza.clubprogram.entiy.QuickAccostInfoBean;
import com.norviza.clubprogram.entiy.QuickAccostResultBean;
import com.norviza.clubprogram.entiy.RankResultBean;
import com.norviza.clubprogram.entiy.RedPointBean;
import com.norviza.clubprogram.entiy.RefundResultBean;
import com.norviza.clubprogram.entiy.RefundSubmitBean;
import com.norviza.clubprogram.entiy.ResolveAccountConflictsRequest;
import com.norviza.clubprogram.entiy.SignInfoBean;
import com.norviza.clubprogram.entiy.SignRewardInfoBean;
import com.norviza.clubprogram.entiy.SignShopListBean;
import com.norviza.clubprogram.entiy.SimpleUserData;
import com.norviza.clubprogram.entiy.SingerInfoBean;
import com.norviza.clubprogram.entiy.SkillData;
import com.norviza.clubprogram.entiy.SongDynamicBean;
import com.norviza.clubprogram.entiy.SongOrderDynamicData;
import com.norviza.clubprogram.entiy.SongOrderInBean;
import com.norviza.clubprogram.entiy.SongOrderOutBean;
import com.norviza.clubprogram.entiy.TaskDtoBean;
import com.norviza.clubprogram.entiy.UserLuckyBagDetailBean;
import com.norviza.clubprogram.entiy.VersionData;
import com.norviza.clubprogram.entiy.VideoUserData;
import com.norviza.clubprogram.entiy.VoiceSearchUserBean;
import com.norviza.clubprogram.entiy.VoiceUserData;
import com.norviza.clubprogram.entiy.WeeklyRankResultBean;
import com.norviza.clubprogram.entiy.WishData;
import com.norviza.clubprogram.entiy.club.AccostTemplateResultBean;
import com.norviza.clubprogram.entiy.club.GiftSceneTemplateData;
import com.norviza.clubprogram.entiy.club.GiftSendData;
import com.norviza.clubprogram.entiy.club.GrabData;
import com.norviza.clubprogram.entiy.club.HeartBeatChallengeBean;
import com.norviza.clubprogram.entiy.club.PublishDynamicData;
import com.norviza.clubprogram.entiy.club.SongOrderGrabData;
import com.norviza.clubprogram.entiy.community.CommentData;
import com.norviza.clubprogram.entiy.community.InteractData;
import com.norviza.clubprogram.entiy.community.SongOrderCommentData;
import com.norviza.clubprogram.entiy.dynamic.DynamicData;
import com.norviza.clubprogram.entiy.login.CheckData;
import com.norviza.clubprogram.entiy.login.UserData;
import com.norviza.clubprogram.entiy.login.UserExtInfo;
import com.norviza.clubprogram.entiy.login.UserInfo;
import com.norviza.clubprogram.entiy.my.BagCardBean;
import com.norviza.clubprogram.entiy.my.CashOutData;
import com.norviza.clubprogram.entiy.my.CommodityBean;
import com.norviza.clubprogram.entiy.my.CommodityDetailBean;
import com.norviza.clubprogram.entiy.my.DecorationBean;
import com.norviza.clubprogram.entiy.my.DiamondDetailListData;
import com.norviza.clubprogram.entiy.my.ForwardPlatformBean;
import com.norviza.clubprogram.entiy.my.GiftListBean;
import com.norviza.clubprogram.entiy.my.IdCardBean;
import com.norviza.clubprogram.entiy.my.InviteSummaryData;
import com.norviza.clubprogram.entiy.my.InviteSummaryItemBean;
import com.norviza.clubprogram.entiy.my.LabelData;
import com.norviza.clubprogram.entiy.my.MyIncomeBean;
import com.norviza.clubprogram.entiy.my.OrderAddressBean;
import com.norviza.clubprogram.entiy.my.OrderBean;
import com.norviza.clubprogram.entiy.my.OrderCourierBean;
import com.norviza.clubprogram.entiy.my.ReceivedOrderBean;
import com.norviza.clubprogram.entiy.my.ReportTemlateData;
import com.norviza.clubprogram.entiy.my.ShopOrderBean;
import com.norviza.clubprogram.entiy.my.SkillTabItemBean;
import com.norviza.clubprogram.entiy.my.UpdateUserInfoReqBean;
import com.norviza.clubprogram.entiy.my.WithdrawData;
import com.norviza.clubprogram.entiy.recharge.RechargeData;
import com.norviza.clubprogram.entiy.recharge.RechargeSummaryBean;
import com.norviza.clubprogram.entiy.summon.CardBean;
import com.norviza.clubprogram.entiy.summon.ChatOrderBean;
import com.norviza.clubprogram.entiy.summon.VideoOrderData;
import com.norviza.clubprogram.entiy.summon.VoiceOrderData;

import api.ClubApiService;

import app.util.ClubUtil;
import com.norviza.clubprogram.utils.UniqueIDUtils;
import app.util.UserInfoUtils;


import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

import io.reactivex.Observable;
// Thin wrapper over the API service; calls that need the logged-in user pass its id and token.
public class ApiRepository {

    /**
     * Set once by the constructor and read by every method; nothing in this class reassigns it. No
     * null check is made, so a null service fails with a NullPointerException on the first method
     * call, not at construction.
     */
    private ClubApiService api;

    /**
     * Any ClubApiService implementation can be supplied; no further setup call is needed before
     * the other methods are used.
     */
    public ApiRepository(ClubApiService api) {
        this.api = api;
    }

    /**
     * Sends the text unchanged to the service's deleteGuard call, with no session id or token, so
     * it does not depend on MyApplication holding a user.
     */
    public Observable<BaseData> fetchRecordByText(String text) {
        return api.deleteGuard(text);
    }

    public Observable<BaseData<List<ChatOrderBean>>> getChatOrders() {
        // The current user is read when this method runs, not when the returned stream is
        // subscribed. The id and token sent are therefore those of the session at call time, even
        // if the stream is subscribed after a logout or account switch. If getUserInfo() returns
        // null, the dereference throws a NullPointerException here, before any request exists.
        // Every method below that reads userInfo this way follows the same rule.
        UserInfo userInfo = MyApplication.getInstance().getUserInfo();
        return api.getChatOrders(userInfo.getUserId(), userInfo.getToken());
    }

    /**
     * The boxed Long is forwarded as is, so a null argument reaches getVideoCheckStatus as null
     * instead of failing here.
     */
    public Observable<BaseData<ApplyVideoGirlResultBean>> getApplyVideoGirlResult(Long token) {
        return api.getVideoCheckStatus(token);
    }

    /**
     * The caller's string becomes the third argument of deleteAccountWithVercode, after the
     * session's user id and token.
     */
    public Observable<BaseData> sendUserText(String string) {
        UserInfo userInfo = MyApplication.getInstance().getUserInfo();
        return api.deleteAccountWithVercode(userInfo.getUserId(), userInfo.getToken(), string);
    }

    /**
     * A primitive long, so unlike the boxed Long parameters elsewhere in this class it can never
     * arrive as null.
     */
    public Observable<BaseData> getItemById(long id) {
        return api.deleteSongOrderComment(id);
    }

    public Observable<BaseData<GuardInfoData>> getGuardInfo(String token) {
        return api.getGuardInfo(token);
    }

    /**
     * The service is always asked with the fixed value 1; callers cannot vary it through this
     * method.
     */
    public Observable<BaseData<List<VideoUserData>>> getVideoUsers() {
        return api.getVideoGirls(1);
    }

    /**
     * Both ints go to updateAcceptGameStatus in order, status first and type second; because they
     * share a type, a call site that swaps them still compiles.
     */
    public Observable<BaseData> getPageByRange(int status, int type) {
        return api.updateAcceptGameStatus(status, type);
    }

    /**
     * The string follows the session's id and token as the third argument of deleteTalk.
     */
    public Observable<BaseData> sendUserRecord(String string) {
        UserInfo userInfo = MyApplication.getInstance().getUserInfo();
        return api.deleteTalk(userInfo.getUserId(), userInfo.getToken(), string);
    }

    public Observable<BaseData<List<GuardInfoData>>> getGuardList(int count) {
        return api.getGuardMeUsers(count);
    }

    public Observable<BaseData<List<VoiceUserData>>> getVoiceUsers(int userId) {
        return api.getVoiceChampions(userId);
    }

    /**
     * Five values pass through in declaration order; the four Integer parameters are boxed, so
     * nulls are forwarded rather than rejected here.
     */
    public Observable<BaseData<DynamicData>> getDynamicPage(String content, Integer startType,Integer userId,Integer showNumber,Integer point) {
        return api.updateDynamicStatus(content, startType, userId,showNumber,point);
    }

    public Observable<BaseData> removeById(long id) {
        return api.deleteUserAddress(id);
    }

    public Observable<BaseData<List<HeartBeatChallengeBean>>> getHeartBeatChallenges(Long id) {
        return api.getHeartbeatChallenges(id);
    }

    public Observable<BaseData<List<VoiceUserData>>> getVoiceUserPage(int gender) {
        return api.getVoiceGirls(gender);
    }

    /**
     * The tip text goes first and the int status second, with no session fields added.
     */
    public Observable<BaseData> submitTextCount(String guardTip, int status) {
        return api.updateGuardAnonymous(guardTip, status);
    }

    public Observable<BaseData> cancelById(long id) {
        return api.deleteWish(id);
    }

    public Observable<BaseData<List<HomeLayoutBean>>> getHomeLayouts() {
        return api.getHomeLayout();
    }

    /**
     * Long.parseLong runs only after the session fields are read, so a missing user fails first.
     * "42" becomes 42L, while null, blank or "4.2" throws NumberFormatException before the service
     * is called.
     */
    public Observable<BaseData<VoiceOrderData>> getVoiceOrder(String videoGirlId) {
        UserInfo userInfo = MyApplication.getInstance().getUserInfo();
        return api.getInProcessVoiceOrder(userInfo.getUserId(), userInfo.getToken(), Long.parseLong(videoGirlId));
    }

    public Observable<BaseData> setStatusCode(int status) {
        return api.updateGuardOpenSetting(status);
    }

    /**
     * A fixed page size of 20 is inserted as the fourth service argument, between page and the
     * caller's size; getDiamondDetails("a", "b", 3, 7L) calls api.getDiamondDetails("a", "b", 3,
     * 20, 7L).
     */
    public Observable<BaseData<List<DiamondDetailListData>>> getDiamondDetails(
            String indexId,String id,int page,Long size) {
        return api.getDiamondDetails(indexId, id, page, 20,size);
    }

    public Observable<BaseData<List<DynamicData>>> getDynamicList() {
        UserInfo userInfo = MyApplication.getInstance().getUserInfo();
        return api.getTopDynamics(userInfo.getUserId(), userInfo.getToken());
    }

    /**
     * The target user id comes from the caller as a string; no session id or token is added.
     */
    public Observable<BaseData<List<WishData>>> getWishes(String userId) {
        return api.getWishList(userId);
    }

    public Observable<BaseData> getFlagState(int code) {
        return api.updateIsSongOrder(code);
    }

    public Observable<BaseData<HeartBeatChallengeBean>> getHeartBeatChallenge(long challengeId) {
        return api.doHeartbeatChallenge(challengeId);
    }

    public Observable<BaseData<IncomeBean>> getIncome() {
        UserInfo userInfo = MyApplication.getInstance().getUserInfo();
        return api.getTodayIncome(userInfo.getUserId(), userInfo.getToken());
    }

    public Observable<BaseData<List<String>>> getStringList() {
        return api.getWishThanksWays();
    }

    /**
     * The long and the status string go to updateShopOrderStatus in the same order; the status
     * travels as text, so no numeric check happens on this side.
     */
    public Observable<BaseData> updateItemText(long civilianUserId , String status) {
        return api.updateShopOrderStatus(civilianUserId,status);
    }

    /**
     * Page, size, type and civilianUserId travel as strings and only userId as an int, all in
     * declaration order with no defaults filled in.
     */
    public Observable<BaseData<List<DynamicData>>> getDynamics(String page,String size,String type,String civilianUserId,int userId) {
        return api.getDynamicsByTime(page,size,type,civilianUserId,userId);
    }

    public Observable<BaseData<List<IncomeConfigBean>>> getIncomeConfigs() {
        return api.getIncomeConfigs();
    }

    public Observable<BaseData<PlatformWithdrawInfoBean>> getWithdrawInfo(Long state) {
        return api.getWithdrawInfo(state);
    }

    /**
     * The three longs reach updateChatSkill in order one, two, three; swapped values would compile
     * without complaint.
     */
    public Observable<BaseData> updateThreeIds(long one, long two,long three) {
        return api.updateChatSkill(one, two,three);
    }

    /**
     * Room id and content follow the session's id and token, four service arguments in all.
     */
    public Observable<BaseData> sendPairRequest(String roomId, String content) {
        UserInfo userInfo = MyApplication.getInstance().getUserInfo();
        return api.publishRedPacketDynamic(userInfo.getUserId(), userInfo.getToken(), roomId, content);
    }

    public Observable<BaseData<List<InteractData>>> getInteracts(int localTabIndex) {
        UserInfo userInfo = MyApplication.getInstance().getUserInfo();
        return api.getDynamicDetails(userInfo.getUserId(), userInfo.getToken(), localTabIndex);
    }

    /**
     * The int id goes last, after the session's id and token.
     */
    public Observable<BaseData<List<WithdrawData>>> getWithdrawals(int id) {
        UserInfo userInfo = MyApplication.getInstance().getUserInfo();
        return api.getWithdrawList(userInfo.getUserId(), userInfo.getToken(), id);
    }


    /**
     * Sends the caller's string as the third argument of submitSkillCheck, after the session's id
     * and token.
     */
    public Observable<BaseData> deleteUserItem(String token) {
        UserInfo userInfo = MyApplication.getInstance().getUserInfo();
        return api.submitSkillCheck(userInfo.getUserId(), userInfo.getToken(), token);
    }

    /**
     * Makes a nine-argument call: session user id and token, then the seven caller values in
     * declaration order, with the ints title and groupId last.
     */
    public Observable<BaseData<PublishDynamicData>> publishDynamic(String token, String startTime, String ticket,
                                                                   String level,String endTime,int title,int groupId) {
        UserInfo userInfo = MyApplication.getInstance().getUserInfo();
        return api.publishDynamic(userInfo.getUserId(), userInfo.getToken(), token, startTime, ticket, level, endTime, title, groupId);
    }

    public Observable<BaseData<List<InviteSummaryItemBean>>> getInviteSummaryItems(String token) {
        return api.searchInvites(token);
    }

    /**
     * The gift type follows the session's id and token; the result is one GiftListBean, not a
     * list.
     */
    public Observable<BaseData<GiftListBean>> getGiftList(String giftType) {
        UserInfo userInfo = MyApplication.getInstance().getUserInfo();
        return api.getGiftMap(userInfo.getUserId(), userInfo.getToken(), giftType);
    }

    public Observable<BaseData> sendPairText(String step, String id) {
        return api.updateSongRecording(step, id);
    }

    public Observable<BaseData> updateTextCount(String dynamicId, int likeStatus) {
        return api.updateDynamicLike(dynamicId, likeStatus);
    }


    /**
     * Both ints pass unchanged as from and to; nothing here checks that from does not exceed to.
     */
    public Observable<BaseData<InviteSummaryData>> getInviteSummary(int from, int to) {
        return api.getInviteSummary(from, to);
    }

    public Observable<BaseData> updateIdCount(long openInviteId, int type) {
        return api.handleOpenInvite(openInviteId, type);
    }

    public Observable<BaseData> getSimpleText(String index) {
        return api.updateSongList(index);
    }

    /**
     * The parameter named two goes first and one second, and exchangeReward receives them in that
     * order.
     */
    public Observable<BaseData> getPairById(long two, long one) {
        return api.exchangeReward(two, one);
    }

    public Observable<BaseData<List<LiveInfoData>>> getLiveInfos() {
        return api.getRecommendedLiveStreams();
    }

    public Observable<BaseData<BlinkBoxResultBean>> getBlinkBox() {
        return api.openHeartBlinkBox();
    }

    public Observable<BaseData> getCodeResult(int status) {
        return api.updateSongOrderPrice(status);
    }

    public Observable<BaseData> getNoArgData() {
        return api.applyForwardAsReceiver();
    }

    public Observable<BaseData<List<AvatarFrameBean>>> getAvatarFrameOptions() {
        return api.getMyAvatarFrames();
    }

    public Observable<BaseData<List<VoiceSearchUserBean>>> getVoiceSearchUsers() {
        return api.searchHeartVoiceUsers();
    }

    /**
     * Nine values reach updateUserAddress in declaration order; latitude and longitude travel as
     * strings, while districtId and postcode are primitive longs and cannot be null.
     */
    public Observable<BaseData> updateProfile(String provinceId, String cityId, String addressDetail,
                                              String latitude,String longitude,String customerName,String customerPhone,
                                              long districtId, long postcode) {
        return api.updateUserAddress(provinceId, cityId, addressDetail,latitude,longitude,customerName,customerPhone,districtId ,postcode);
    }

    public Observable<BaseData> getAllItems() {
        return api.closeForwardAsReceiver();
    }

    public Observable<BaseData<List<BagCardBean>>> getBagCards() {
        return api.getCardList();
    }

    public Observable<BaseData> getItemDetail(long id) {
        return api.hideSongOrder(id);
    }

    /**
     * Three ints pass in order value, statusCode, id; the compiler cannot catch a swap between
     * them.
     */
    public Observable<BaseData> getTripleCode(int value, int statusCode, int id) {
        return api.updateVideoOpenStatus(value, statusCode, id);
    }

    public Observable<BaseData<AccostTemplateResultBean>> getAccostTemplates() {
        return api.getAccostTemplates();
    }

    public Observable<BaseData<List<GuardInfoData>>> getGuards(int source) {
        return api.getMyGuardUsers(source);
    }

    public Observable<BaseData<List<LabelData>>> getLabels() {
        return api.getInterestLabels();
    }

    public Observable<BaseData> setCodeValue(int price) {
        return api.updateVideoPrice(price);
    }

    /**
     * The long index goes first and the int status second to getAccostsByType.
     */
    public Observable<BaseData<AccostsListData>> getAccosts(long index, int status) {
        return api.getAccostsByType(index,status);
    }

    public Observable<BaseData<MyIncomeBean>> getMyIncome(int type, Long forwardId) {
        return api.getIncomeSummary(type, forwardId);
    }

    /**
     * Returns BaseData wrapping a String; the boxed Long may be null and is forwarded as is.
     */
    public Observable<BaseData<String>> getStringResult(String s, Long id) {
        return api.modifyAvatar(s, id);
    }

    public Observable<BaseData> sendTextUser(String phone) {
        UserInfo userInfo = MyApplication.getInstance().getUserInfo();
        return api.submitAlipayCertification(userInfo.getUserId(), userInfo.getToken(), phone);
    }

    public Observable<BaseData<ForwardConflictInfoBean>> getForwardConflicts() {
        return api.getForwardAccountConflicts();
    }

    public Observable<BaseData<OrderAddressBean>> getOrderAddress() {
        return api.getOrderAddress();
    }

    public Observable<BaseData<String>> getStringById(String nickname, Long millis) {
        return api.modifyNickname(nickname, millis);
    }

    /**
     * All eight strings reach reportDeviceActivation in declaration order, unchecked and
     * untrimmed, with no session id or token added.
     */
    public Observable<BaseData> submitEightFields(String orderNo, String name, String phone, String password,
                                                  String idCard, String address, String carNo, String poi) {
        return api.reportDeviceActivation(orderNo, name, phone, password, idCard, address, carNo, poi);
    }

    public Observable<BaseData<List<ActivityBean>>> getActivities() {
        return api.getActivities();
    }

    public Observable<BaseData<OrderCourierBean>> getOrderCourier(String courier, String currentLatitude) {
        return api.getOrderCourier(courier, currentLatitude);
    }

    public Observable<BaseData<String>> getStringByKey(String status, Long userId) {
        return api.modifyVoiceIntroduce(status, userId);
    }

    public Observable<BaseData> useAvatarFrame(long userid) {
        return api.useAvatarFrame(userid);
    }

    public Observable<BaseData<List<AvatarFrameBean>>> getAvatarFrameList() {
        return api.getAvatarFrameStore();
    }

    public Observable<BaseData<List<OrderBean>>> getOrders(long status, long id) {
        return api.getShopOrderList(status, id);
    }

    public Observable<BaseData> updateTextValue(String orderNo) {
        return api.finishVideoOrder(orderNo);
    }

    public Observable<BaseData> deleteByLong(long messageDecorationId) {
        return api.useMessageDecoration(messageDecorationId);
    }

    public Observable<BaseData<LuckyBagDetailBean>> getLuckyBagDetail(long id) {
        return api.getLuckyBagDetail(id);
    }

    public Observable<BaseData<ProfileModifyConfigBean>> getProfileModifyConfig(Long userId) {
        return api.getProfileModifyConfig(userId);
    }

    /**
     * Unlike the methods that read MyApplication, this takes userId and token from the caller, so
     * it can act for an identity other than the stored one and does not fail when no user is
     * stored. A null bean throws NullPointerException at the first field read. Its 24 fields go
     * out in a fixed order after userId and token; a new bean field is sent only once it is added
     * to this call.
     */
    public Observable<BaseData> updateUserInfo(String userId,String token,UpdateUserInfoReqBean updateUserInfoReqBean) {
        return api.updateUser(userId,token,
                updateUserInfoReqBean.avatar,
                updateUserInfoReqBean.sign,
                updateUserInfoReqBean.age,
                updateUserInfoReqBean.nickname,
                updateUserInfoReqBean.clubTagIds,
                updateUserInfoReqBean.musicTagIds,
                updateUserInfoReqBean.height,
                updateUserInfoReqBean.weight,
                updateUserInfoReqBean.measurement,
                updateUserInfoReqBean.isHidePush,
                updateUserInfoReqBean.isHidePosition,
                updateUserInfoReqBean.isHideOnline,
                updateUserInfoReqBean.isHideIdentity,
                updateUserInfoReqBean.profession,
                updateUserInfoReqBean.isHideBeauty,
                updateUserInfoReqBean.isOrder,
                updateUserInfoReqBean.isAvi,
                updateUserInfoReqBean.inputCityCode,
                updateUserInfoReqBean.voicePrice,
                updateUserInfoReqBean.voiceIntroduce,
                updateUserInfoReqBean.selfTagIds,
                updateUserInfoReqBean.interestTagIds,
                updateUserInfoReqBean.isAvmi,
                updateUserInfoReqBean.profileCover);
    }

    public Observable<BaseData> requestAction() {
        return api.useLevelUpCard();
    }

    public Observable<BaseData<List<BlackListUserInfoBean>>> getBlackList(int start) {
        return api.getBlacklist(start);
    }

    public Observable<BaseData<PubUserInfoBean>> getPubUserInfo(long userId, long cityId) {
        return api.getPubInfo(userId, cityId);
    }

    public Observable<BaseData> deleteByCode(int code) {
        return api.updatePreventAccostStatus(code);
    }

    /**
     * The returned UserInfo is just the server's answer from getUserAsset; this method does not
     * write it back into MyApplication, so the stored session stays unchanged.
     */
    public Observable<BaseData<UserInfo>> getCurrentUserInfo() {
        UserInfo userInfo = MyApplication.getInstance().getUserInfo();
        return api.getUserAsset(userInfo.getUserId(), userInfo.getToken());
    }

    public Observable<BaseData<List<CardBean>>> getCards() {
        UserInfo userInfo = MyApplication.getInstance().getUserInfo();
        return api.getValidCards(userInfo.getUserId(), userInfo.getToken());
    }

    public Observable<BaseData<QuickAccostInfoBean>> getQuickAccostInfo() {
        return api.getQuickAccostInfo();
    }

    /**
     * The price stays a string and is not parsed here; the result is a MoneyValueBean.
     */
    public Observable<BaseData<MoneyValueBean>> getMoneyValue(long id, String price) {
        return api.publishSongOrder(id, price);
    }

    public Observable<BaseData> sendPairUser(String remark, String ids) {
        UserInfo userInfo = MyApplication.getInstance().getUserInfo();
        return api.setRemark(userInfo.getUserId(), userInfo.getToken(), remark, ids);
    }

    /**
     * Sends only the session's id and token, with no caller arguments, to getVipCards.
     */
    public Observable<BaseData> checkIn() {
        UserInfo userInfo = MyApplication.getInstance().getUserInfo();
        return api.getVipCards(userInfo.getUserId(), userInfo.getToken());
    }

    public Observable<BaseData<RechargeSummaryBean>> getRechargeSummary() {
        return api.getRechargeSummary();
    }

    /**
     * Five values go to publishSongOrderComment in declaration order; format and feeStr are sent
     * exactly as given, with no formatting applied here.
     */
    public Observable<BaseData<SongOrderGrabData>> grabSongOrder(long songOrderId, long userId,int status,String format,String feeStr) {
        return api.publishSongOrderComment(songOrderId, userId,status,format,feeStr);
    }

    public Observable<BaseData> updateCodeText(int code, String text) {
        return api.verifyCode(code, text);
    }

    /**
     * The int type follows the session's id and token.
     */
    public Observable<BaseData<ChatOrderBean>> getChatOrder(int type) {
        UserInfo userInfo = MyApplication.getInstance().getUserInfo();
        return api.getOngoingChatOrder(userInfo.getUserId(), userInfo.getToken(), type);
    }

    public Observable<BaseData<List<String>>> getStringList2() {
        return api.getRecommendPhotos();
    }

    public Observable<BaseData> removeItemById(long pubId) {
        return api.quitPub(pubId);
    }

    /**
     * Parses before calling: "15" becomes 15L, while null or non-numeric text throws
     * NumberFormatException and no request is made. Unlike getVoiceOrder, no user is read.
     */
    public Observable<BaseData<VideoOrderData>> getVideoOrder(String pubIdStr) {
        return api.getInProcessVideoOrder(Long.parseLong(pubIdStr));
    }

    public Observable<BaseData<CheckData>> checkData(String ticket, String lon) {
        return api.verifyInviteCode(ticket, lon);
    }

    public Observable<BaseData<List<RedPointBean>>> getRedPoints() {
        return api.getRedPoints();
    }

    public Observable<BaseData<RankResultBean>> getRank(int rankType) {
        return api.getRankByType(rankType);
    }

    public Observable<BaseData> deleteUserRecord(String code) {
        UserInfo userInfo = MyApplication.getInstance().getUserInfo();
        return api.finishVoiceCall(userInfo.getUserId(), userInfo.getToken(), code);
    }

    /**
     * A fixed 0 is appended as the fourth argument after the log id; callers cannot change it
     * through this method.
     */
    public Observable<BaseData<String>> getUserTextResult(String textChatLogId) {
        UserInfo userInfo = MyApplication.getInstance().getUserInfo();
        return api.checkCensor(userInfo.getUserId(), userInfo.getToken(), textChatLogId, 0);
    }

    public Observable<BaseData<RefundResultBean>> getRefundResult() {
        return api.getUnderageRefundResult();
    }

    /**
     * The four strings, the amount among them, are forwarded untouched in declaration order with
     * no session fields added.
     */
    public Observable<BaseData<RechargeData>> recharge(String notifyUrl, String payAmount, String payType, String productId) {
        return api.createRechargeOrder(notifyUrl,payAmount,payType,productId);
    }

    public Observable<BaseData<WeeklyRankResultBean>> getWeeklyRank(int rankType) {
        return api.getWeeklyRankByType(rankType);
    }

    public Observable<BaseData> removeText(String textOrderId) {
        return api.acceptChatOrder(textOrderId);
    }

    public Observable<BaseData<String>> getStringByCount(String phone, int strId) {
        return api.getVerificationCode(phone, strId);
    }

    public Observable<BaseData<List<ReportTemlateData>>> getReportTemplates() {
        return api.getReportTemplates();
    }

    public Observable<BaseData<MoneyValueBean>> getMoneyBalance(long step2) {
        return api.rejectSongOrder(step2);
    }

    /**
     * amount and realName are strings, id an int and type a boxed Long that may be null; all reach
     * submitWithdraw in this order.
     */
    public Observable<BaseData<CashOutData>> getCashOut(String amount,String realName,int id,Long type) {
        return api.submitWithdraw(amount, realName, id, type);
    }

    public Observable<BaseData<MoneyValueBean>> getMoneyByText(long id, String demand) {
        return api.acceptSongOrder(id, demand);
    }

    public Observable<BaseData<List<CollectionRewardsData>>> getCollectionRewards(String hide) {
        return api.getCollectionRewards(hide);
    }

    public Observable<BaseData<ReceivedOrderBean>> getReceivedOrder(long orderId) {
        return api.getShopOrderDetail(orderId);
    }

    public Observable<BaseData> updateIdText(long orderId, String remark) {
        return api.publishRemark(orderId, remark);
    }

    /**
     * The int page goes first and the tab string second.
     */
    public Observable<BaseData<List<QuickAccostResultBean>>> getQuickAccostResults(int page, String tabBeauty) {
        return api.accostQuicklyWithTemplate(page, tabBeauty);
    }

    public Observable<BaseData<List<DecorationBean>>> getDecorations() {
        return api.getMyMessageDecorations();
    }

    public Observable<BaseData<CommodityDetailBean>> getCommodityDetail(long id) {
        return api.getProductDetail(id);
    }

    public Observable<BaseData> deleteCodeItem(int id) {
        return api.deleteCodeItem(id);
    }

    public Observable<BaseData<QuickAccostResultBean>> getStringByPair(String remark, int userId, String intro) {
        return api.accostWithTemplate(remark, userId, intro);
    }

    public Observable<BaseData<List<DecorationBean>>> getDecorationList() {
        return api.getMessageDecorationStore();
    }

    public Observable<BaseData<List<CommodityBean>>> getCommodities(long id) {
        return api.getProductList(id);
    }

    public Observable<BaseData> removeTextItem(String text) {
        return api.removeFromBlacklist(text);
    }

    public Observable<BaseData> getCodeText(int tabIndex, String songOrderId) {
        return api.addAccostTemplate(tabIndex, songOrderId);
    }

    /**
     * type and page follow the session's id and token, in that order.
     */
    public Observable<BaseData<List<CommentData>>> getComments(String type,int page) {
        UserInfo userInfo = MyApplication.getInstance().getUserInfo();
        return api.getComments(userInfo.getUserId(), userInfo.getToken(), type,page);
    }

    public Observable<BaseData<SignInfoBean>> getSignInfo() {
        return api.getSignShopList();
    }

    /**
     * Eight arguments, mostly strings with gameId fourth and singerId last as ints, reach
     * submitReport in declaration order.
     */
    public Observable<BaseData> submitReport(String number, String textData, String accompanyOption, int gameId,
                                             String ext,String inputNumber,String rankingOption,int singerId) {
        return api.submitReport(number, textData, accompanyOption, gameId, ext,inputNumber,rankingOption,singerId);
    }

    public Observable<BaseData> getTextItem(String textFriendId) {
        return api.addToBlacklist(textFriendId);
    }

    public Observable<BaseData<DynamicData>> getDynamicByUser(String uuid) {
        UserInfo userInfo = MyApplication.getInstance().getUserInfo();
        return api.getDynamic(userInfo.getUserId(), userInfo.getToken(), uuid);
    }

    public Observable<BaseData<List<SignRewardInfoBean>>> getSignRewards() {
        return api.getSignRewardList();
    }

    public Observable<BaseData<RedPointBean>> getRedPoint(String peopleId) {
        return api.resetRedPoint(peopleId);
    }

    /**
     * Passes both strings to loginWithFace without reading any session, so it works before a user
     * is stored.
     */
    public Observable<BaseData<UserData>> getUserData(String code, String wanId) {
        return api.loginWithFace(code, wanId);
    }

    public Observable<BaseData<List<DynamicData>>> getDynamicsByUser(String livingId) {
        UserInfo userInfo = MyApplication.getInstance().getUserInfo();
        return api.getFriendDynamics(userInfo.getUserId(), userInfo.getToken(), livingId);
    }

    public Observable<BaseData<MySingerInfoBean>> getSingerInfoAll() {
        return api.getMySingerInfo();
    }

    public Observable<BaseData> resolveConflicts(ResolveAccountConflictsRequest request) {
        return api.resolveAccountConflicts(request);
    }

    public Observable<BaseData> getPairItem(long uid, long forwardId) {
        return api.addOrderReceiverAddress(uid, forwardId);
    }

    public Observable<BaseData<List<DynamicData>>> getDynamicsByText(String status) {
        UserInfo userInfo = MyApplication.getInstance().getUserInfo();
        return api.getRecommendedDynamics(userInfo.getUserId(), userInfo.getToken(), status);
    }

    public Observable<BaseData<SingerInfoBean>> getSingerInfo(String singerId) {
        return api.getTargetSingerInfo(singerId);
    }

    public Observable<BaseData<List<LabelData>>> getLabelOptions() {
        return api.getSelfLabels();
    }

    /**
     * Seven strings and a final primitive long reach addUserAddress in declaration order.
     */
    public Observable<BaseData> submitLongForm(String sex, String q, String source, String receiveStatus,
                                               String cityId, String testValue, String accompanyId, long typeStatus) {
        return api.addUserAddress(sex, q, source, receiveStatus, cityId, testValue, accompanyId, typeStatus);
    }

    public Observable<BaseData<List<DynamicData>>> getDynamicFeed(String string) {
        return api.getVideoDynamics(string);
    }

    public Observable<BaseData<List<SingerInfoBean>>> getSingers(int count) {
        return api.getSingerList(count);
    }

    public Observable<BaseData> updateTextById(long orderId, String qrCode) {
        return api.sendAvatarFrame(orderId, qrCode);
    }

    public Observable<BaseData> getTripleText(long megWishStatus, long dynamicStatus, String wishContent) {
        return api.addWish(megWishStatus, dynamicStatus, wishContent);
    }

    public Observable<BaseData<List<FragmentRewardData>>> getFragmentRewards(long outOrderId) {
        return api.getFragmentRewards(outOrderId);
    }

    public Observable<BaseData<List<VoiceUserData>>> getVoiceUsersByPair(long msgId, long userId) {
        return api.getGirlsWithChatSkill(msgId, userId);
    }

    public Observable<BaseData> getPairStatus(long msgId, long timesamp) {
        return api.sendMessageDecoration(msgId, timesamp);
    }

    public Observable<BaseData> getTripleUser(String uid, String realUser, String userId) {
        return api.applySinger(uid, realUser, userId);
    }

    public Observable<BaseData<String>> getStringByLong(long onActivateEventId) {
        return api.getExchangeRewardTips(onActivateEventId);
    }

    public Observable<BaseData<List<SkillData>>> getSkills(String chat) {
        return api.getChatSkills(chat);
    }

    /**
     * After the session's id and token come the six caller values in declaration order, eight
     * service arguments in all.
     */
    public Observable<BaseData<GiftSendData>> submitGift(String millis,int giftNums,int giftValue,int giftIs,String name_value,int blind_room_id) {
        UserInfo userInfo = MyApplication.getInstance().getUserInfo();
        return api.sendGift(userInfo.getUserId(), userInfo.getToken(), millis,giftNums,giftValue,giftIs,name_value,blind_room_id);
    }

    public Observable<BaseData> getPairBalance(long extraId, long status) {
        return api.askGiftForCollection(extraId, status);
    }

    public Observable<BaseData<String>> getStringAt() {
        return api.getFaceBeautyAuthPath();
    }

    public Observable<BaseData<List<SkillTabItemBean>>> getSkillTabs() {
        return api.getVoicePlazaSkills();
    }

    /**
     * Five caller values follow the session's id and token, with the int extra last.
     */
    public Observable<BaseData<MessageResultBean>> sendMessage(String status, String pub_name, String avatar_url, String intro,int extra) {
        UserInfo userInfo = MyApplication.getInstance().getUserInfo();
        return api.sendPrivateMessage(userInfo.getUserId(), userInfo.getToken(), status, pub_name, avatar_url, intro,extra);
    }

    public Observable<BaseData> removeBlack(long index) {
        return api.buyAvatarFrame(index);
    }

    public Observable<BaseData<List<ForwardPlatformBean>>> getForwardPlatforms() {
        return api.getForwardPlatforms();
    }

    public Observable<BaseData<List<SongOrderCommentData>>> getSongOrderComments(long outOrderId, int songStatus) {
        return api.getSongOrderComments(outOrderId, songStatus);
    }

    public Observable<BaseData<PubGiftResultBean>> publishGift(long userId, int point,int is_input,String id,long dynamicId) {
        return api.publishGiftTemplate(userId, point,is_input,id,dynamicId);
    }

    public Observable<BaseData> removeLongItem(long id) {
        return api.buyMessageDecoration(id);
    }

    public Observable<BaseData<ForwardPlatformStatusData>> getForwardStatus() {
        return api.getForwardStatus();
    }

    public Observable<BaseData<SongOrderDynamicData>> getSongDynamic(long id) {
        return api.getSongOrderDetail(id);
    }

    public Observable<BaseData> deleteLongItem(long count) {
        return api.sendOpenInvite(count);
    }

    // Sends the JSON object as a raw request body.
    public Observable<BaseData> submitJsonBody(JSONObject json, long orderId) {
        // The content type is built anew on every call and declares a UTF-8 charset, which is also
        // the charset the string body below is encoded with.
        MediaType mediaType = MediaType.d("application/json; charset=utf-8");
        // json.toString() produces the object's compact text; a null json throws
        // NullPointerException here, before the service is called.
        RequestBody requestBody = RequestBody.create(mediaType, json.toString());
        // The body is fixed text by now, so later changes to the caller's JSONObject do not alter
        // this request; orderId is passed alongside it.
        return api.startRtcCallWithAgora(requestBody,orderId);
    }

    public Observable<BaseData<List<FragmentDetailData>>> getFragmentDetails(long slaveType) {
        return api.getUserFragmentsDetail(slaveType);
    }

    public Observable<BaseData<List<SongOrderInBean>>> getSongOrderIn(int count, int type) {
        return api.getReceivedSongOrders(count, type);
    }

    /**
     * Returns BaseData wrapping an Integer; id and obtainStatus are longs, the other three are
     * strings, all forwarded in order.
     */
    public Observable<BaseData<Integer>> getIntegerResult(long id, String comment, String songName, String time,
                                                          long obtainStatus) {
        return api.publishPrivateMessage(id, comment, songName, time, obtainStatus);
    }

    public Observable<BaseData<ChatOrderBean>> getChatOrderByUser(String users) {
        UserInfo userInfo = MyApplication.getInstance().getUserInfo();
        return api.ignoreChatOrder(userInfo.getUserId(), userInfo.getToken(), users);
    }

    public Observable<BaseData<LuckyBagFragmentBean>> getLuckyBagFragment(long id) {
        return api.getFragmentsShop(id);
    }

    public Observable<BaseData<List<SongOrderOutBean>>> getSongOrderOut(int count, int order) {
        return api.getPubedSongOrders(count, order);
    }

    /**
     * Order matters: point (int), tagId (long), lat (string), one (long); the two longs could be
     * swapped without a compile error.
     */
    public Observable<BaseData<PubSkillResultBean>> publishSkill(int point, long tagId, String lat,long one) {
        return api.publishSkillTemplate(point, tagId, lat,one);
    }

    /**
     * Five caller values follow the session's id and token, with the int rank third among them.
     */
    public Observable<BaseData> submitUserForm(String score, String phone, int rank, String intro,String userName) {
        UserInfo userInfo = MyApplication.getInstance().getUserInfo();
        return api.replyChat(userInfo.getUserId(), userInfo.getToken(), score, phone, rank, intro,userName);
    }

    public Observable<BaseData<FriendListData>> getFriendList(Long level) {
        return api.getFriendList(level);
    }

    public Observable<BaseData<List<SongDynamicBean>>> getSongDynamics(long id) {
        return api.getSongOrderPlaza(id);
    }

    /**
     * The three strings and the int place follow the session's id and token.
     */
    public Observable<BaseData<MessageResultBean>> sendMessageResult(String record_url, String userId, String displayId, int place) {
        UserInfo userInfo = MyApplication.getInstance().getUserInfo();
        return api.sendSkillTemplateMessage(userInfo.getUserId(), userInfo.getToken(), record_url, userId, displayId,place);
    }

    /**
     * Five caller values follow the session's id and token, with the int intro last.
     */
    public Observable<BaseData<ChatOrderBean>> getChatOrderByForm(String reportId, String comment,String pubName,String avatarUrl,int intro) {
        UserInfo userInfo = MyApplication.getInstance().getUserInfo();
        return api.createChatOrder(userInfo.getUserId(), userInfo.getToken(), reportId, comment,pubName,avatarUrl,intro);
    }

    public Observable<BaseData<GameDetailData>> getGameDetail(long gameId) {
        return api.getGameDetail(gameId);
    }

    public Observable<BaseData<IntimacyData>> getIntimacy(String friendId) {
        return api.getIntimacy(friendId);
    }

    public Observable<BaseData<SignShopListBean>> getSignShopList() {
        return api.signIn();
    }

    /**
     * The two caller strings follow the session's id and token.
     */
    public Observable<BaseData<IdCardBean>> getIdCard(String voiceId, String resetPass) {
        UserInfo userInfo = MyApplication.getInstance().getUserInfo();
        return api.submitIdCertification(userInfo.getUserId(), userInfo.getToken(), voiceId, resetPass);
    }

    public Observable<BaseData<GameDetailData>> getGameDetailCurrent() {
        return api.getGameHouseInfo();
    }

    public Observable<BaseData<List<OrderAddressBean>>> getOrderAddresses() {
        return api.getUserAddressList();
    }

    // Adds device key, channel, device id and device model to the registration request.
    public Observable<BaseData<UserData>> registerUser(String code, String userId, String nickname, String age, String birthday,
                                                       String location, String wan_id, String gender,
                                                       String Phone_Brand) {
        // Each device identifier is read fresh on every registration call; nothing is cached in
        // this class.
        String deviceKey = UniqueIDUtils.getDeviceKey();
        String channel = ClubUtil.getChannelName();
        // Uses MyApplication's application context but not its UserInfo, so registration works
        // when no user is stored.
        String deviceId = UserInfoUtils.getDeviceId(MyApplication.getInstance().getApplicationContext());
        String sysname = UserInfoUtils.getDeviceModel();
        // Caller and device values interleave: code, userId, nickname, age, birthday, location,
        // then deviceKey, channel, deviceId, then wan_id, gender, Phone_Brand, and the device
        // model last, thirteen arguments in all.
        return api.registerUser(code, userId, nickname, age, birthday, location, deviceKey,channel, deviceId,wan_id, gender, Phone_Brand,sysname);
    }

    public Observable<BaseData> removeLongPair(long index, long id) {
        return api.claimBenefitsPower(index, id);
    }

    public Observable<BaseData<List<GameInfoData>>> getGameInfos(Long typeLong) {
        return api.getGameList(typeLong);
    }

    public Observable<BaseData<UserLuckyBagDetailBean>> getUserLuckyBag(long type_boolean) {
        return api.getUserLuckyBagDetail(type_boolean);
    }

    public Observable<BaseData> submitCustomGift(CustomGiftSubmitBean customGiftSubmitBean) {
        return api.submitCustomGift(customGiftSubmitBean);
    }

    public Observable<BaseData<UserData>> getUserDataByForm(String kind, String singerDown, String SingHeart) {
        return api.getUser(kind, singerDown, SingHeart);
    }

    public Observable<BaseData<List<UserInfo>>> getMembersByLong(long cursor) {
        return api.getGameMatchGirls(cursor);
    }

    /**
     * The boxed gameId follows the session's id and token and is forwarded even when null.
     */
    public Observable<BaseData<UserInfo>> getCurrentUserById(Long gameId) {
        UserInfo userInfo = MyApplication.getInstance().getUserInfo();
        return api.getUserBasicInfo(userInfo.getUserId(), userInfo.getToken(), gameId);
    }

    /**
     * The whole bean goes as one argument; submitRefund and cancelRefund send the same bean type
     * to the step-one and step-two service calls.
     */
    public Observable<BaseData> submitRefund(RefundSubmitBean refundSubmitBean) {
        return api.submitRefundStep1(refundSubmitBean);
    }

    public Observable<BaseData> updateStringLong(String key, String status, Long code) {
        return api.reportClientEvent(key, status, code);
    }

    public Observable<BaseData<List<GameRankInfoData>>> getGameRanks() {
        return api.getGameRankList();
    }

    /**
     * The three strings pass unchanged, with no session or device data added.
     */
    public Observable<BaseData<UserData>> getUserDataByKey(String key, String mIsTourist, String mSoarkey) {
        return api.getUserDataByKey(key, mIsTourist, mSoarkey);
    }

    public Observable<BaseData> cancelRefund(RefundSubmitBean refundSubmitBean) {
        return api.submitRefundStep2(refundSubmitBean);
    }

    /**
     * After the session's id and token come six caller values in declaration order, with the ints
     * songOrderType and rank among them.
     */
    public Observable<BaseData<GrabData>> getGrabData(String songOrderId, int songOrderType,String cover,String singer,int rank,String comment) {
        UserInfo userInfo = MyApplication.getInstance().getUserInfo();
        return api.postComment(userInfo.getUserId(), userInfo.getToken(), songOrderId, songOrderType,cover,singer,rank,comment);
    }

    public Observable<BaseData<BaseGiftInfoData>> getGiftInfo(String userId) {
        return api.getGiftBoard(userId);
    }

    public Observable<BaseData<UserExtInfo>> getUserExtInfo() {
        return api.getUserExtInfo();
    }

    /**
     * Five primitive longs pass in declaration order; sharing a type, they can be swapped at a
     * call site without a compile error.
     */
    public Observable<BaseData<ShopOrderBean>> getShopOrder(long id, long pubId, long socialFriendId,
                                                            long boolea, long forwardHandling) {
        return api.submitShopOrder(id, pubId, socialFriendId, boolea, forwardHandling);
    }

    /**
     * Reads the device key and device id at call time and appends them after the two caller
     * strings; no UserInfo is read, so this runs with no stored user.
     */
    public Observable<BaseData<UserData>> getUserDataToken(String booleanToken, String fragmentDownRound) {String deviceKey = UniqueIDUtils.getDeviceKey();
        String deviceId = UserInfoUtils.getDeviceId(MyApplication.getInstance().getApplicationContext());
        return api.loginWithVercode(booleanToken, fragmentDownRound, deviceKey,deviceId);
    }

    public Observable<BaseData<RankResultBean>> getRankInfo() {
        return api.getGiftCollectionRank();
    }

    public Observable<BaseData<SimpleUserData>> getSimpleUser(String userId) {
        return api.getUserByInviteCode(userId);
    }

    public Observable<BaseData> deleteStringLong(String address, Long id) {
        return api.submitVideoAvatar(address, id);
    }

    /**
     * The caller's string follows the session's id and token as deleteComment's third argument.
     */
    public Observable<BaseData> deleteUserToken(String dcim) {
        UserInfo userInfo = MyApplication.getInstance().getUserInfo();
        return api.deleteComment(userInfo.getUserId(), userInfo.getToken(), dcim);
    }

    public Observable<BaseData<List<GiftCollectionData>>> getGiftCollections(String joinPub) {
        return api.getGiftCollection(joinPub);
    }

    public Observable<BaseData<TaskDtoBean>> getTaskDetail(long taskId) {
        return api.getBenefitsTaskList(taskId);
    }

    public Observable<BaseData> deleteTokenText(String codeForm) {
        return api.submitVideoCheck(codeForm);
    }

    /**
     * The id string follows the session's id and token as deleteDynamic's third argument.
     */
    public Observable<BaseData> getUserToken(String uuId) {
        UserInfo userInfo = MyApplication.getInstance().getUserInfo();
        return api.deleteDynamic(userInfo.getUserId(), userInfo.getToken(), uuId);
    }

    public Observable<BaseData<List<GiftSceneTemplateData>>> getSceneTemplates(Long slaveFormleaveCode) {
        return api.getGiftScenes(slaveFormleaveCode);
    }

    public Observable<BaseData<VersionData>> getVersion() {
        return api.getVersion();
    }

    /**
     * The string follows the session's id and token as updateDynamic's third argument.
     */
    public Observable<BaseData> getUserTokenText(String string) {
        UserInfo userInfo = MyApplication.getInstance().getUserInfo();
        return api.updateDynamic(userInfo.getUserId(), userInfo.getToken(), string);
    }
}
