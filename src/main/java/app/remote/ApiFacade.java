/*
 * Exposes the app's remote calls through one object that forwards each call to a single
 * ApiRepository held in a field. Each public method is one statement: it passes its arguments, as
 * given, to one repository method and returns that method's Observable of BaseData unchanged. No
 * operator is added here, so threading, retries, error mapping and unwrapping of BaseData are left
 * to the repository and the subscriber. The class keeps no state besides the repository reference,
 * so calls can be made in any order and nothing is cached or remembered between them. Several
 * facade names differ from the repository method they reach, so trace behaviour by the delegate
 * called, not by the facade name.
 */
package app.remote;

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


import java.util.List;

import app.service.ApiRepository;

import org.json.JSONObject;

import io.reactivex.Observable;

/**
 * 对外请求入口
 */
public class ApiFacade {
    /**
     * The only state in the class: assigned once by the constructor and never reassigned, since no
     * other member writes it. If it is null, the first facade call throws a NullPointerException,
     * because no method checks it first.
     */
    private ApiRepository api;

    /**
     * Stores the given repository without a null check or copy, so every facade call goes through
     * this one instance and shares whatever state that instance holds.
     */
    public ApiFacade(ApiRepository apiRepository) {
        api = apiRepository;
    }

    /**
     * Forwards the phone string unchanged to getUserToken, with no trimming or format check here.
     * The raw BaseData type means the payload comes back unchecked, so callers cast it themselves.
     */
    public Observable<BaseData> checkPhone(String phone) {
        return api.getUserToken(phone);
    }

    public Observable<BaseData<List<ChatOrderBean>>> listChatOrders() {
        return api.getChatOrders();
    }

    /**
     * The boxed Long is passed on without a null check, so a null id reaches applyVideoGirl as
     * null.
     */
    public Observable<BaseData<ApplyVideoGirlResultBean>> applyVideoGirl(Long id) {
        return api.applyVideoGirl(id);
    }

    /**
     * Delegates to sendTextUser, not to any method named for unbinding; the login name is passed
     * through untouched.
     */
    public Observable<BaseData> unbindAccount(String loginName) {
        return api.sendTextUser(loginName);
    }

    /**
     * Takes a primitive long, so a caller holding a boxed Long must unbox it before calling and
     * cannot pass null.
     */
    public Observable<BaseData> removeBlacklistedUser(long userId) {
        return api.removeBlack(userId);
    }

    public Observable<BaseData<GuardInfoData>> getGuardInfo(String id) {
        return api.getGuardInfo(id);
    }

    public Observable<BaseData<List<VideoUserData>>> listVideoUsers() {
        return api.getVideoUsers();
    }

    /**
     * Both ints go to updateState positionally, type first and then state. Swapping them still
     * compiles, and no range is enforced here.
     */
    public Observable<BaseData> updateState(int type, int state) {
        return api.updateState(type, state);
    }

    public Observable<BaseData> deleteDraft(String id) {
        return api.deleteUserItem(id);
    }

    /**
     * Calls getGuardInfos, a different repository method from the one listGuardInfoPage uses, even
     * though both take only a page number.
     */
    public Observable<BaseData<List<GuardInfoData>>> listGuardInfos(int page) {
        return api.getGuardInfos(page);
    }

    /**
     * Routes to getVoiceUserPage with the int as a type, while listVoiceUsers passes its int to
     * getVoiceUsers as a page. The two cannot be swapped even though the signatures look alike.
     */
    public Observable<BaseData<List<VoiceUserData>>> listVoiceUsersByType(int type) {
        return api.getVoiceUserPage(type);
    }

    /**
     * The four Integer flags are boxed and forwarded in the same order, so any of them may reach
     * getDynamicDetail as null.
     */
    public Observable<BaseData<DynamicData>> getDynamicDetail(String id, Integer firstFlag, Integer secondFlag,
            Integer thirdFlag, Integer fourthFlag) {
        return api.getDynamicDetail(id, firstFlag, secondFlag, thirdFlag, fourthFlag);
    }

    /**
     * Delegates to deleteByLong. deleteMessage uses removeByLong and deleteById uses deleteById,
     * so each long-id removal goes to its own repository method.
     */
    public Observable<BaseData> deleteAccost(long id) {
        return api.deleteByLong(id);
    }

    public Observable<BaseData<List<HeartBeatChallengeBean>>> listHeartBeatChallenges(Long id) {
        return api.getHeartBeatChallenges(id);
    }

    public Observable<BaseData<List<VoiceUserData>>> listVoiceUsers(int page) {
        return api.getVoiceUsers(page);
    }

    /**
     * Sends the id and operation to updateTextCount. The similar like call goes to submitTextCount
     * instead, and cancelLike takes its two arguments in the reverse order.
     */
    public Observable<BaseData> setLikeState(String id, int operation) {
        return api.updateTextCount(id, operation);
    }

    /**
     * Delegates to getItemById, so the repository method reached is named as a read even though
     * this facade method is named as a removal.
     */
    public Observable<BaseData> removeFriend(long userId) {
        return api.getItemById(userId);
    }

    public Observable<BaseData<List<HomeLayoutBean>>> listHomeLayouts() {
        return api.getHomeLayouts();
    }

    public Observable<BaseData<VoiceOrderData>> getVoiceOrder(String orderId) {
        return api.getVoiceOrder(orderId);
    }

    /**
     * One of several single-int setters: setPrivacy, setNotification, setSwitch, setVisibility,
     * setOnlineState and setAutoReply. Each reaches a different repository method and passes the
     * int unvalidated.
     */
    public Observable<BaseData> setPrivacy(int type) {
        return api.deleteByCode(type);
    }

    /**
     * The timestamp travels as a String and the trailing id as a boxed Long, both unchanged. Any
     * formatting of the timestamp is done before this call.
     */
    public Observable<BaseData<List<DiamondDetailListData>>> listDiamondDetails(String type, String timeStamp, int code, Long id) {
        return api.getDiamondDetails(type, timeStamp, code, id);
    }

    public Observable<BaseData<List<DynamicData>>> listDynamics() {
        return api.getDynamicList();
    }

    public Observable<BaseData<List<WishData>>> listWishes(String userId) {
        return api.getWishes(userId);
    }

    /**
     * Forwards the type to getCodeResult; nothing on this side maps the int to a fixed set of
     * values.
     */
    public Observable<BaseData> setNotification(int type) {
        return api.getCodeResult(type);
    }

    public Observable<BaseData<HeartBeatChallengeBean>> getHeartBeatChallenge(long id) {
        return api.getHeartBeatChallenge(id);
    }

    public Observable<BaseData<IncomeBean>> getIncome() {
        return api.getIncome();
    }

    public Observable<BaseData<List<String>>> listTags() {
        return api.getStringList();
    }

    /**
     * Passes the id and note text straight to updateIdText. The empty string and null are
     * forwarded alike, since no check is made here.
     */
    public Observable<BaseData> updateNote(long id, String text) {
        return api.updateIdText(id, text);
    }

    /**
     * Five arguments go positionally to getDynamics in the order id, newId, type, tag, page. Three
     * of them are Strings, so a swap among them compiles silently.
     */
    public Observable<BaseData<List<DynamicData>>> listDynamicsByFilter(String id, String newId, String type, String tag, int page) {
        return api.getDynamics(id, newId, type, tag, page);
    }

    public Observable<BaseData<List<IncomeConfigBean>>> listIncomeConfigs() {
        return api.getIncomeConfigs();
    }

    public Observable<BaseData<PlatformWithdrawInfoBean>> getPlatformWithdrawInfo(Long withDrawId) {
        return api.getWithdrawInfo(withDrawId);
    }

    /**
     * Three longs are forwarded as id, userId and productId to updateThreeIds. Order is the only
     * thing tying each value to its meaning.
     */
    public Observable<BaseData> submitRating(long id, long userId, long productId) {
        return api.updateThreeIds(id, userId, productId);
    }

    /**
     * Phone and code are handed to sendPairUser in that order. Any pairing between requesting and
     * checking a code lives outside this class.
     */
    public Observable<BaseData> bindPhone(String phone, String code) {
        return api.sendPairUser(phone, code);
    }

    public Observable<BaseData<List<InteractData>>> listInteractions(int page) {
        return api.getInteracts(page);
    }

    /**
     * Named as a getter but shaped like the other paged lists: the page int goes to getWithdrawals
     * unchanged.
     */
    public Observable<BaseData<List<WithdrawData>>> getWithdrawList(int page) {
        return api.getWithdrawals(page);
    }

    public Observable<BaseData> sendUserText(String idNo) {
        return api.sendUserText(idNo);
    }

    /**
     * The images argument is a single String rather than a list, so several images are combined
     * into one string before this call. diamond and type are plain ints forwarded as given.
     */
    public Observable<BaseData<PublishDynamicData>> publishDynamic(String dynamicContent, String category, String userId, String videoUrl,
                                                            String images, int diamond, int type) {
        return api.publishDynamic(dynamicContent, category, userId, videoUrl, images, diamond, type);
    }

    public Observable<BaseData<List<InviteSummaryItemBean>>> listInviteSummaryItems(String timeStamp) {
        return api.getInviteSummaryItems(timeStamp);
    }

    public Observable<BaseData<GiftListBean>> getGiftList(String userId) {
        return api.getGiftList(userId);
    }

    /**
     * Login name and game center name go to sendPairRequest in that order, while checkAccount
     * takes the same two strings in the reverse order.
     */
    public Observable<BaseData> bindAccount(String loginName, String gameCenterName) {
        return api.sendPairRequest(loginName, gameCenterName);
    }

    /**
     * Sends to submitTextCount, separate from setLikeState's updateTextCount, so like and
     * setLikeState cannot be used interchangeably.
     */
    public Observable<BaseData> like(String id, int flag) {
        return api.submitTextCount(id, flag);
    }

    public Observable<BaseData<InviteSummaryData>> getInviteSummary(int page, int status) {
        return api.getInviteSummary(page, status);
    }

    /**
     * The id and count pass through to updateIdCount with no bounds check, so zero or negative
     * counts are forwarded as they are.
     */
    public Observable<BaseData> updateSongOrder(long id, int num) {
        return api.updateIdCount(id, num);
    }

    public Observable<BaseData> getSimpleText(String text) {
        return api.getSimpleText(text);
    }

    /**
     * The acting user comes first and the target second, as passed to getPairItem; swapping them
     * still compiles.
     */
    public Observable<BaseData> blockUser(long userId, long toUserId) {
        return api.getPairItem(userId, toUserId);
    }

    public Observable<BaseData<List<LiveInfoData>>> listLiveInfos() {
        return api.getLiveInfos();
    }

    public Observable<BaseData<BlinkBoxResultBean>> getBlinkBox() {
        return api.getBlinkBox();
    }

    public Observable<BaseData> setSwitch(int status) {
        return api.deleteCodeItem(status);
    }

    /**
     * Takes no input and calls getNoArgData. No local session or user state is cleared here,
     * because the class holds none.
     */
    public Observable<BaseData> logout() {
        return api.getNoArgData();
    }

    public Observable<BaseData<List<AvatarFrameBean>>> listAvatarFrames() {
        return api.getAvatarFrameOptions();
    }

    public Observable<BaseData<List<VoiceSearchUserBean>>> listVoiceSearchUsers() {
        return api.getVoiceSearchUsers();
    }

    /**
     * Nine values are forwarded positionally to updateProfile, with the two long ids last. The
     * seven leading Strings are easy to misorder, and nothing here detects a swap.
     */
    public Observable<BaseData> saveUserProfile(String loginName,
                                         String accountAuthed,
                                         String token,
                                         String nickname,
                                         String sex,
                                         String avatarUrl,
                                         String birthday,
                                         long currentAvatarFrameId,
                                         long currentDecorationId) {
        return api.updateProfile(loginName, accountAuthed, token, nickname, sex, avatarUrl, birthday, currentAvatarFrameId, currentDecorationId);
    }

    /**
     * Delegates to getAllItems. This class has no cache of its own, so nothing local is emptied by
     * the call.
     */
    public Observable<BaseData> clearCache() {
        return api.getAllItems();
    }

    public Observable<BaseData<List<BagCardBean>>> listBagCards() {
        return api.getBagCards();
    }

    public Observable<BaseData> deleteMessage(long id) {
        return api.removeByLong(id);
    }

    /**
     * Three ints go to getTripleCode in the order id, confirm, flag; their meanings rest only on
     * that position.
     */
    public Observable<BaseData> updateSettings(int id, int confirm, int flag) {
        return api.getTripleCode(id, confirm, flag);
    }

    public Observable<BaseData<AccostTemplateResultBean>> getAccostTemplate() {
        return api.getAccostTemplates();
    }

    /**
     * Goes to getGuardInfoPage, not getGuardInfos, so the two paged guard lists may return
     * different data for the same page.
     */
    public Observable<BaseData<List<GuardInfoData>>> listGuardInfoPage(int page) {
        return api.getGuardInfoPage(page);
    }

    public Observable<BaseData<List<LabelData>>> listLabels() {
        return api.getLabels();
    }

    public Observable<BaseData> setVisibility(int flag) {
        return api.getFlagState(flag);
    }

    public Observable<BaseData<AccostsListData>> getAccostList(long id, int page) {
        return api.getAccosts(id, page);
    }

    public Observable<BaseData<MyIncomeBean>> getMyIncome(int type, Long fromUser) {
        return api.getMyIncome(type, fromUser);
    }

    /**
     * The result payload is a String, and the boxed identifier is forwarded even when null.
     */
    public Observable<BaseData<String>> getToken(String id, Long identifier) {
        return api.getUserTextResult(id, identifier);
    }

    public Observable<BaseData> deleteComment(String id) {
        return api.sendUserRecord(id);
    }

    public Observable<BaseData<ForwardConflictInfoBean>> getForwardConflict() {
        return api.getForwardConflicts();
    }

    public Observable<BaseData<OrderAddressBean>> getOrderAddress() {
        return api.getOrderAddress();
    }

    /**
     * The timestamp here is a boxed Long, unlike the String timestamps used by listDiamondDetails
     * and listInviteSummaryItems.
     */
    public Observable<BaseData<String>> getSignature(String userId, Long timeStamp) {
        return api.getStringByKey(userId, timeStamp);
    }

    /**
     * Eight Strings are passed to submitEightFields strictly by position. A swapped pair compiles
     * and is forwarded without complaint, so callers must keep this order.
     */
    public Observable<BaseData> submitEightFields(String realName, String idType, String idNum,
                                           String payId, String bankId, String nameNum, String birthAreaName, String testName) {
        return api.submitEightFields(realName, idType, idNum, payId, bankId, nameNum, birthAreaName, testName);
    }

    public Observable<BaseData<List<ActivityBean>>> listActivities() {
        return api.getActivities();
    }

    public Observable<BaseData<OrderCourierBean>> getOrderCourier(String toLoginId, String remainDate) {
        return api.getOrderCourier(toLoginId, remainDate);
    }

    /**
     * The String order id and the boxed coupon id go to getStringById. The returned payload is a
     * String, so any further handling of it is done by the caller.
     */
    public Observable<BaseData<String>> getPayUrl(String orderId, Long couponChangeId) {
        return api.getStringById(orderId, couponChangeId);
    }

    public Observable<BaseData> cancelSubscription(long id) {
        return api.cancelSubscription(id);
    }

    public Observable<BaseData<List<AvatarFrameBean>>> listAvatarFrameShop() {
        return api.getAvatarFrameList();
    }

    /**
     * Both ids are primitive longs in the order sourceId, toLoginId, so callers without a value
     * must choose a number to send.
     */
    public Observable<BaseData<List<OrderBean>>> listOrders(long sourceId, long toLoginId) {
        return api.getOrders(sourceId, toLoginId);
    }

    public Observable<BaseData> sendAccostReply(String text) {
        return api.fetchRecordByText(text);
    }

    /**
     * Forwards to removeItemById; the facade name and the repository name describe the call
     * differently, so check the delegate before relying on either.
     */
    public Observable<BaseData> receiveReward(long id) {
        return api.removeItemById(id);
    }

    public Observable<BaseData<LuckyBagDetailBean>> getLuckyBagDetail(long id) {
        return api.getLuckyBagDetail(id);
    }

    public Observable<BaseData<ProfileModifyConfigBean>> getProfileModifyConfig(Long id) {
        return api.getProfileModifyConfig(id);
    }

    /**
     * The request bean is passed by reference with no copy here, so changes a caller makes to it
     * after the call may be visible to the repository.
     */
    public Observable<BaseData> updateUserInfo(String type, String header, UpdateUserInfoReqBean reqBean) {
        return api.updateUserInfo(type, header, reqBean);
    }

    /**
     * Delegates to checkIn, a name unrelated to history, so behaviour should be traced in that
     * repository method.
     */
    public Observable<BaseData> clearHistory() {
        return api.checkIn();
    }

    public Observable<BaseData<List<BlackListUserInfoBean>>> listBlacklist(int page) {
        return api.getBlackList(page);
    }

    public Observable<BaseData<PubUserInfoBean>> getPubUserInfo(long userId, long toUserId) {
        return api.getPubUserInfo(userId, toUserId);
    }

    /**
     * Sends the int to setStatusCode. Rapid repeated calls are not coalesced, because no previous
     * state is kept here.
     */
    public Observable<BaseData> setOnlineState(int state) {
        return api.setStatusCode(state);
    }

    public Observable<BaseData<UserInfo>> getUserInfo() {
        return api.getCurrentUserInfo();
    }

    public Observable<BaseData<List<CardBean>>> listCards() {
        return api.getCards();
    }

    public Observable<BaseData<QuickAccostInfoBean>> getQuickAccostInfo() {
        return api.getQuickAccostInfo();
    }

    /**
     * Shares a return type with getMoneyBalance and getMoneyValue, but each reaches a different
     * repository method; this one passes an id and a type String.
     */
    public Observable<BaseData<MoneyValueBean>> getMoneyByOrder(long id, String type) {
        return api.getMoneyByText(id, type);
    }

    /**
     * A key and value pair goes to sendPairText. This is separate from the bulk saveUserProfile
     * and submitProfile paths.
     */
    public Observable<BaseData> updateProfile(String key, String value) {
        return api.sendPairText(key, value);
    }

    public Observable<BaseData> clearSession() {
        return api.requestAction();
    }

    public Observable<BaseData<RechargeSummaryBean>> getRechargeSummary() {
        return api.getRechargeSummary();
    }

    /**
     * Five arguments flow to grabSongOrder in order; text and extra are both Strings and not
     * checked.
     */
    public Observable<BaseData<SongOrderGrabData>> grabSongOrder(long id, long userId, int type, String text, String extra) {
        return api.grabSongOrder(id, userId, type, text, extra);
    }

    public Observable<BaseData> setNickname(int source, String label) {
        return api.updateCodeText(source, label);
    }

    /**
     * The chat order is selected by an int type here, whereas getChatOrderBy selects by a String
     * id through getChatOrderByUser.
     */
    public Observable<BaseData<ChatOrderBean>> getChatOrder(int type) {
        return api.getChatOrder(type);
    }

    public Observable<BaseData<List<String>>> listRecentSearches() {
        return api.getRecentSearches();
    }

    public Observable<BaseData> deleteById(long id) {
        return api.deleteById(id);
    }

    /**
     * Named as creating an order, yet it calls getVideoOrder with only a user id; the returned
     * VideoOrderData comes from that call.
     */
    public Observable<BaseData<VideoOrderData>> createVideoOrder(String userId) {
        return api.getVideoOrder(userId);
    }

    /**
     * The game center name comes first and the login name second, the reverse of bindAccount's
     * order.
     */
    public Observable<BaseData<CheckData>> checkAccount(String gameCenterName, String loginName) {
        return api.checkData(gameCenterName, loginName);
    }

    public Observable<BaseData<List<RedPointBean>>> listRedPoints() {
        return api.getRedPoints();
    }

    public Observable<BaseData<RankResultBean>> getRank(int type) {
        return api.getRank(type);
    }

    /**
     * Delegates to getTextItem, so the repository method reached is named as a read although the
     * facade method is named as a removal.
     */
    public Observable<BaseData> deleteDynamic(String id) {
        return api.getTextItem(id);
    }

    public Observable<BaseData<String>> getStringResult(String key) {
        return api.getStringResult(key);
    }

    public Observable<BaseData<RefundResultBean>> getRefundResult() {
        return api.getRefundResult();
    }

    /**
     * price is a String, so no numeric rounding or conversion happens in this class; the value
     * reaches createRecharge exactly as given.
     */
    public Observable<BaseData<RechargeData>> createRecharge(String productId, String payType, String price, String source) {
        return api.createRecharge(productId, payType, price, source);
    }

    public Observable<BaseData<WeeklyRankResultBean>> getWeeklyRank(int type) {
        return api.getWeeklyRank(type);
    }

    public Observable<BaseData> removeTag(String id) {
        return api.removeTextItem(id);
    }

    /**
     * The upload token comes back as a String payload, with the id and type forwarded as given.
     */
    public Observable<BaseData<String>> getUploadToken(String id, int type) {
        return api.getUploadToken(id, type);
    }

    public Observable<BaseData<List<ReportTemlateData>>> listReportTemplates() {
        return api.getReportTemplates();
    }

    public Observable<BaseData<MoneyValueBean>> getMoneyBalance(long id) {
        return api.getMoneyBalance(id);
    }

    /**
     * The amount is a String, toDate an int and remainDate a boxed Long. All three reach
     * getCashOut unchanged and may be null where boxed.
     */
    public Observable<BaseData<CashOutData>> applyCashOut(String userId, String amount, int toDate, Long remainDate) {
        return api.getCashOut(userId, amount, toDate, remainDate);
    }

    /**
     * Like getMoneyByOrder this takes an id and a String, but it calls getMoneyValue; the second
     * argument here is an amount type.
     */
    public Observable<BaseData<MoneyValueBean>> getMoneyValue(long id, String amountType) {
        return api.getMoneyValue(id, amountType);
    }

    public Observable<BaseData<List<CollectionRewardsData>>> listCollectionRewards(String userName) {
        return api.getCollectionRewards(userName);
    }

    public Observable<BaseData<ReceivedOrderBean>> getReceivedOrder(long orderId) {
        return api.getReceivedOrder(orderId);
    }

    /**
     * The user id and remark are forwarded to updateItemText; an empty remark is sent as is.
     */
    public Observable<BaseData> updateRemark(long userId, String remark) {
        return api.updateItemText(userId, remark);
    }

    /**
     * The int type precedes the text here, while getQuickAccostResult takes text first and then
     * type and category.
     */
    public Observable<BaseData<List<QuickAccostResultBean>>> listQuickAccostResults(int type, String text) {
        return api.getQuickAccostResults(type, text);
    }

    public Observable<BaseData<List<DecorationBean>>> listDecorations() {
        return api.getDecorations();
    }

    public Observable<BaseData<CommodityDetailBean>> getCommodityDetail(long skuId) {
        return api.getCommodityDetail(skuId);
    }

    public Observable<BaseData> setAutoReply(int type) {
        return api.setCodeValue(type);
    }

    /**
     * Returns a single result, whereas listQuickAccostResults returns a list from a different
     * repository method.
     */
    public Observable<BaseData<QuickAccostResultBean>> getQuickAccostResult(String text, int type, String category) {
        return api.getQuickAccostResult(text, type, category);
    }

    public Observable<BaseData<List<DecorationBean>>> listDecorationOptions() {
        return api.getDecorationOptions();
    }

    /**
     * The page index is a long here, while most other paged calls in this class take an int page.
     */
    public Observable<BaseData<List<CommodityBean>>> getCommodities(long pageIndex) {
        return api.getCommodities(pageIndex);
    }

    /**
     * Forwards the id to deleteTokenText, so the delegate name, not unlockItem, describes what the
     * repository is asked to do.
     */
    public Observable<BaseData> unlockItem(String id) {
        return api.deleteTokenText(id);
    }

    /**
     * The argument order is operation first and then id, the reverse of setLikeState and like.
     */
    public Observable<BaseData> cancelLike(int operation, String id) {
        return api.getCodeText(operation, id);
    }

    public Observable<BaseData<List<CommentData>>> listComments(String id, int page) {
        return api.getComments(id, page);
    }

    public Observable<BaseData<SignInfoBean>> getSignInfo() {
        return api.getSignInfo();
    }

    /**
     * skillId is a String while giftId is an int, and all eight values are forwarded positionally
     * to submitOrderForm.
     */
    public Observable<BaseData> submitSkillOrder(String name, String gender, String content, int type, String phone, String replyImages, String skillId, int giftId) {
        return api.submitOrderForm(name, gender, content, type, phone, replyImages, skillId, giftId);
    }

    public Observable<BaseData> removeMember(String id) {
        return api.deleteUserRecord(id);
    }

    public Observable<BaseData<DynamicData>> getDynamic(String id) {
        return api.getDynamicByUser(id);
    }

    public Observable<BaseData<List<SignRewardInfoBean>>> listSignRewards() {
        return api.getSignRewards();
    }

    public Observable<BaseData<RedPointBean>> getRedPoint(String category) {
        return api.getRedPoint(category);
    }

    /**
     * One of four calls that yield UserData: by password here, then by code, by phone and through
     * getUserData. Each goes to its own repository method.
     */
    public Observable<BaseData<UserData>> loginByPassword(String usr, String pwd) {
        return api.getUserDataToken(usr, pwd);
    }

    public Observable<BaseData<List<DynamicData>>> listDynamicsByUser(String userId) {
        return api.getDynamicsByUser(userId);
    }

    public Observable<BaseData<MySingerInfoBean>> getMySinger() {
        return api.getSingerInfoAll();
    }

    /**
     * The request object is forwarded by reference to resolveConflicts without a null check.
     */
    public Observable<BaseData> resolveAccountConflicts(ResolveAccountConflictsRequest data) {
        return api.resolveConflicts(data);
    }

    /**
     * followUser, unfollowUser and getFollowState all take a source and a target user id in that
     * order, but they reach getPairById, getPairBalance and getPairStatus respectively.
     */
    public Observable<BaseData> followUser(long fromUserId, long toUserId) {
        return api.getPairById(fromUserId, toUserId);
    }

    public Observable<BaseData<List<DynamicData>>> listDynamicsByTopic(String id) {
        return api.getDynamicsByText(id);
    }

    public Observable<BaseData<SingerInfoBean>> getSingerInfo(String userId) {
        return api.getSingerInfo(userId);
    }

    public Observable<BaseData<List<LabelData>>> listUserLabels() {
        return api.getUserLabels();
    }

    /**
     * Eight values go to submitLongForm, the long id last. Seven Strings in a row make a
     * misordering compile without warning.
     */
    public Observable<BaseData> submitProfile(String loginName, String sex, String birthday, String desc, String sign, String bgUrl, String name, long id) {
        return api.submitLongForm(loginName, sex, birthday, desc, sign, bgUrl, name, id);
    }

    public Observable<BaseData<List<DynamicData>>> listDynamicsByTag(String tag) {
        return api.getDynamicFeed(tag);
    }

    public Observable<BaseData<List<SingerInfoBean>>> listSingers(int page) {
        return api.getSingers(page);
    }

    public Observable<BaseData> updateText(long id, String text) {
        return api.updateText(id, text);
    }

    /**
     * Despite the getter name, this returns raw BaseData with no typed payload, so callers cast
     * any data they read.
     */
    public Observable<BaseData> getLiveInfo(long userId, long id, String token) {
        return api.getLiveInfo(userId, id, token);
    }

    public Observable<BaseData<List<FragmentRewardData>>> listFragmentRewards(long id) {
        return api.getFragmentRewards(id);
    }

    public Observable<BaseData<List<VoiceUserData>>> listVoiceUsersInRoom(long userId, long id) {
        return api.getVoiceUsersByPair(userId, id);
    }

    /**
     * Both values are longs even though their names suggest a status and a type; they are
     * forwarded to getPageByRange unchanged.
     */
    public Observable<BaseData> updateSwitchState(long status, long type) {
        return api.getPageByRange(status, type);
    }

    /**
     * Three Strings go to getTripleUser in the order phone, sign, code.
     */
    public Observable<BaseData> verifyCode(String phone, String sign, String code) {
        return api.getTripleUser(phone, sign, code);
    }

    /**
     * The count arrives as a String payload, so callers parse it into a number themselves.
     */
    public Observable<BaseData<String>> getUnreadCount(long id) {
        return api.getStringByLong(id);
    }

    public Observable<BaseData<List<SkillData>>> listSkills(String code) {
        return api.getSkills(code);
    }

    /**
     * Named as a getter but forwards to submitGift. status is a String placed between int
     * arguments, which the compiler checks by type but not by meaning.
     */
    public Observable<BaseData<GiftSendData>> getGiftSend(String id, int type, int code, int size, String status, int count) {
        return api.submitGift(id, type, code, size, status, count);
    }

    public Observable<BaseData> unfollowUser(long fromUserId, long toUserId) {
        return api.getPairBalance(fromUserId, toUserId);
    }

    public Observable<BaseData<String>> getWechatToken() {
        return api.getStringAt();
    }

    public Observable<BaseData<List<SkillTabItemBean>>> listSkillTabs() {
        return api.getSkillTabs();
    }

    /**
     * Forwards to sendMessage and returns its MessageResultBean; the extra String is passed as
     * given.
     */
    public Observable<BaseData<MessageResultBean>> getMessageResult(String sessionId, String msgType, String msgTxt, String extra, int type) {
        return api.sendMessage(sessionId, msgType, msgTxt, extra, type);
    }

    public Observable<BaseData> updateById(long id) {
        return api.updateById(id);
    }

    public Observable<BaseData<List<ForwardPlatformBean>>> listForwardPlatforms() {
        return api.getForwardPlatforms();
    }

    public Observable<BaseData<List<SongOrderCommentData>>> getSongOrderComments(long songId, int queryType) {
        return api.getSongOrderComments(songId, queryType);
    }

    /**
     * The sending id and the target id are both longs, separated by type, count and text; the
     * order decides which one is the target.
     */
    public Observable<BaseData<PubGiftResultBean>> sendPubGift(long id, int type, int count, String text, long targetId) {
        return api.sendPubGift(id, type, count, text, targetId);
    }

    public Observable<BaseData> postById(long id) {
        return api.postById(id);
    }

    public Observable<BaseData<ForwardPlatformStatusData>> getForwardPlatformStatus() {
        return api.getForwardPlatformStatus();
    }

    public Observable<BaseData<SongOrderDynamicData>> getSongOrderDynamic(long id) {
        return api.getSongOrderDynamic(id);
    }

    public Observable<BaseData> requestById(long id) {
        return api.requestById(id);
    }

    /**
     * The JSONObject is passed by reference and not copied in this class, so later edits by the
     * caller may affect the request.
     */
    public Observable<BaseData> submitJson(JSONObject json, long id) {
        return api.submitJson(json, id);
    }

    public Observable<BaseData<List<FragmentDetailData>>> listFragmentDetails(long id) {
        return api.getFragmentDetails(id);
    }

    public Observable<BaseData<List<SongOrderInBean>>> listSongOrdersIn(int page, int type) {
        return api.getSongOrdersIn(page, type);
    }

    /**
     * The payload is a boxed Integer from getIntegerResult, so a missing value can surface as null
     * in the callback.
     */
    public Observable<BaseData<Integer>> getAuthCount(long id, String mobile, String icAddress, String cardNum, long targetId) {
        return api.getIntegerResult(id, mobile, icAddress, cardNum, targetId);
    }

    public Observable<BaseData<ChatOrderBean>> getChatOrderBy(String id) {
        return api.getChatOrderByUser(id);
    }

    public Observable<BaseData<LuckyBagFragmentBean>> getLuckyBagFragment(long id) {
        return api.getLuckyBagFragment(id);
    }

    public Observable<BaseData<List<SongOrderOutBean>>> listSongOrdersOut(int page, int type) {
        return api.getSongOrdersOut(page, type);
    }

    public Observable<BaseData<PubSkillResultBean>> submitPubSkill(int type, long id, String text, long targetId) {
        return api.submitPubSkill(type, id, text, targetId);
    }

    public Observable<BaseData> submitReport(String loginName, String gameCenterName, int accountType, String errorDesc, String playerDesc) {
        return api.submitUserForm(loginName, gameCenterName, accountType, errorDesc, playerDesc);
    }

    public Observable<BaseData<FriendListData>> getFriendList(Long id) {
        return api.getFriendList(id);
    }

    public Observable<BaseData<List<SongDynamicBean>>> listSongDynamics(long songId) {
        return api.getSongDynamics(songId);
    }

    /**
     * Goes to sendMessageResult rather than sendMessage. Content and a String timestamp replace
     * the msgType and extra arguments of getMessageResult.
     */
    public Observable<BaseData<MessageResultBean>> getMessageState(String sessionId, String content, String timeStamp, int type) {
        return api.sendMessageResult(sessionId, content, timeStamp, type);
    }

    /**
     * The price is an int, while remainDate is a String. The five arguments reach
     * getChatOrderByForm in the order shown.
     */
    public Observable<BaseData<ChatOrderBean>> createChatOrder(String id, String userId, String type, String remainDate, int price) {
        return api.getChatOrderByForm(id, userId, type, remainDate, price);
    }

    public Observable<BaseData<GameDetailData>> getGameDetail(long id) {
        return api.getGameDetail(id);
    }

    public Observable<BaseData<IntimacyData>> getIntimacy(String userId) {
        return api.getIntimacy(userId);
    }

    public Observable<BaseData<SignShopListBean>> getSignShopList() {
        return api.getSignShopList();
    }

    /**
     * Name and id number are forwarded as plain Strings with no masking or validation in this
     * class.
     */
    public Observable<BaseData<IdCardBean>> getIdCard(String name, String idNumber) {
        return api.getIdCard(name, idNumber);
    }

    public Observable<BaseData<GameDetailData>> getGameDetailCurrent() {
        return api.getGameDetailCurrent();
    }

    public Observable<BaseData<List<OrderAddressBean>>> listAddresses() {
        return api.getOrderAddresses();
    }

    /**
     * Nine Strings are passed positionally to submitUserInfo, including password, code and device
     * id, and callers must keep this exact order.
     */
    public Observable<BaseData<UserData>> submitUserInfo(String loginName, String password, String code, String nickname,
            String sex, String avatarUrl, String birthday, String inviteCode, String deviceId) {
        return api.submitUserInfo(loginName, password, code, nickname, sex, avatarUrl, birthday, inviteCode, deviceId);
    }

    public Observable<BaseData> getFollowState(long fromUserId, long toUserId) {
        return api.getPairStatus(fromUserId, toUserId);
    }

    public Observable<BaseData<List<GameInfoData>>> listGames(Long id) {
        return api.getGameInfos(id);
    }

    public Observable<BaseData<UserLuckyBagDetailBean>> getUserLuckyBagDetail(long id) {
        return api.getUserLuckyBagDetail(id);
    }

    /**
     * The custom gift bean is handed over by reference without any null check here.
     */
    public Observable<BaseData> submitCustomGift(CustomGiftSubmitBean submitBean) {
        return api.submitCustomGift(submitBean);
    }

    /**
     * The third argument, check, is forwarded alongside phone and code to getUserDataByForm.
     */
    public Observable<BaseData<UserData>> loginByCode(String phone, String code, String check) {
        return api.getUserDataByForm(phone, code, check);
    }

    /**
     * Returns a list of users from a single long id via getMembersByLong.
     */
    public Observable<BaseData<List<UserInfo>>> listUsersByIds(long id) {
        return api.getMembersByLong(id);
    }

    public Observable<BaseData<UserInfo>> getUserInfoById(Long userId) {
        return api.getCurrentUserById(userId);
    }

    /**
     * submitRefund and cancelRefund take the same bean type but call separate repository methods,
     * so the choice of facade method alone decides the action.
     */
    public Observable<BaseData> submitRefund(RefundSubmitBean submitBean) {
        return api.submitRefund(submitBean);
    }

    /**
     * quantity and totalPrice are Strings and the id a boxed Long, all forwarded unchanged to
     * updateStringLong.
     */
    public Observable<BaseData> bindGameAccount(String quantity, String totalPrice, Long id) {
        return api.updateStringLong(quantity, totalPrice, id);
    }

    public Observable<BaseData<List<GameRankInfoData>>> listGameRanks() {
        return api.getGameRanks();
    }

    /**
     * openId, unionId and token are three Strings passed in that order to getUserDataByKey.
     */
    public Observable<BaseData<UserData>> loginByPhone(String openId, String unionId, String token) {
        return api.getUserDataByKey(openId, unionId, token);
    }

    public Observable<BaseData> cancelRefund(RefundSubmitBean submitBean) {
        return api.cancelRefund(submitBean);
    }

    /**
     * Six arguments mix Strings and ints, and count is the only numeric quantity; nothing checks
     * it for zero or negative values.
     */
    public Observable<BaseData<GrabData>> grabOrder(String id, int type, String content, String extra, int count, String remark) {
        return api.grabOrder(id, type, content, extra, count, remark);
    }

    public Observable<BaseData<BaseGiftInfoData>> getBaseGiftInfo(String id) {
        return api.getBaseGiftInfo(id);
    }

    public Observable<BaseData<UserExtInfo>> getUserExt() {
        return api.getUserExtInfo();
    }

    /**
     * Five longs go to getShopOrder positionally; any swap compiles, so the order id, product,
     * category, user, quantity order must be kept.
     */
    public Observable<BaseData<ShopOrderBean>> getShopOrder(long id, long productId, long categoryId, long userId, long quantity) {
        return api.getShopOrder(id, productId, categoryId, userId, quantity);
    }

    public Observable<BaseData<UserData>> getUserData(String key, String code) {
        return api.getUserData(key, code);
    }

    public Observable<BaseData<RankResultBean>> getRankResult() {
        return api.getRankResult();
    }

    public Observable<BaseData<SimpleUserData>> getSimpleUser(String userId) {
        return api.getSimpleUser(userId);
    }

    /**
     * Delegates to deleteStringLong with a String avatar id and a boxed frame id.
     */
    public Observable<BaseData> updateBalance(String avatarId, Long avatarFrameId) {
        return api.deleteStringLong(avatarId, avatarFrameId);
    }

    public Observable<BaseData> markRead(String id) {
        return api.updateTextValue(id);
    }

    public Observable<BaseData<List<GiftCollectionData>>> listGiftCollections(String userId) {
        return api.getGiftCollections(userId);
    }

    /**
     * The timestamp is a primitive long here, unlike the String and boxed forms used elsewhere in
     * this class.
     */
    public Observable<BaseData<TaskDtoBean>> getTaskDto(long timeStamp) {
        return api.getTaskDetail(timeStamp);
    }

    /**
     * The token goes to getUserTokenText; nothing in this class removes any local record.
     */
    public Observable<BaseData> removeAddress(String token) {
        return api.getUserTokenText(token);
    }

    public Observable<BaseData> submitText(String text) {
        return api.submitText(text);
    }

    public Observable<BaseData<List<GiftSceneTemplateData>>> listGiftSceneTemplates(Long id) {
        return api.getGiftSceneTemplates(id);
    }

    /**
     * Takes no input; the VersionData payload is returned exactly as getVersion emits it.
     */
    public Observable<BaseData<VersionData>> getVersion() {
        return api.getVersion();
    }

    /**
     * The text is forwarded to removeText without trimming, so an empty or null string reaches the
     * repository as is.
     */
    public Observable<BaseData> removeText(String text) {
        return api.removeText(text);
    }
}
