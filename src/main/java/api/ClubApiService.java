/*
 * Declares the client's HTTP calls to the club backend as a Retrofit interface: each method ties
 * one verb and relative path to a request and returns an RxJava Observable of a BaseData envelope
 * whose type argument names the payload the caller expects. Almost every argument travels as a URL
 * query parameter; only forwardRtcCall, resolveAccountConflicts, submitGiftCustom, submitStep1 and
 * submitStep2 send a request body. The methods share no state and the interface imposes no call
 * order. Boxed parameters such as Long platform or Integer flags may be null, and Retrofit then
 * leaves that key out, while primitive parameters are always written into the URL.
 */
package api;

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
import com.norviza.clubprogram.entiy.club.AgoraData;
import com.norviza.clubprogram.entiy.club.CallSummaryData;
import com.norviza.clubprogram.entiy.club.GiftSceneTemplateData;
import com.norviza.clubprogram.entiy.club.GiftSendData;
import com.norviza.clubprogram.entiy.club.GrabData;
import com.norviza.clubprogram.entiy.club.HeartBeatChallengeBean;
import com.norviza.clubprogram.entiy.club.PublishDynamicData;
import com.norviza.clubprogram.entiy.club.SongOrderGrabData;
import com.norviza.clubprogram.entiy.community.CommentData;
import com.norviza.clubprogram.entiy.community.InteractData;
import com.norviza.clubprogram.entiy.community.SongOrderCommentData;
import com.norviza.clubprogram.entiy.community.VoiceData;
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
import com.norviza.clubprogram.entiy.my.WithdrawData;
import com.norviza.clubprogram.entiy.recharge.RechargeData;
import com.norviza.clubprogram.entiy.recharge.RechargeSummaryBean;
import com.norviza.clubprogram.entiy.summon.CardBean;
import com.norviza.clubprogram.entiy.summon.ChatOrderBean;
import com.norviza.clubprogram.entiy.summon.VideoOrderBean;
import com.norviza.clubprogram.entiy.summon.VideoOrderData;
import com.norviza.clubprogram.entiy.summon.VoiceOrderData;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;

/**
 * Retrofit builds the implementation at runtime from these annotations, so each method must stay
 * abstract and carry exactly one verb annotation. None of the paths begin with a slash, so each
 * one resolves against the base URL the Retrofit instance is configured with, and changing that
 * base URL moves every call at once.
 */
public interface ClubApiService {

    /**
     * The caller is identified by userId and token query values. platform is a boxed Long, so
     * passing null drops the platform key from the URL, while any number, 0 included, is sent as
     * text such as platform=0.
     */
    @GET("users/basicInfo")
    Observable<BaseData<UserInfo>> getUserBasicInfo(@Query("userId") String userId,
                                    @Query("token") String token,
                                    @Query("platform") Long platform);


    /**
     * userId and token identify the caller and targetUserId picks the profile to load. All three
     * are Strings, so a null for any of them simply removes that key from the query rather than
     * sending an empty value.
     */
    @GET("users/v6")
    Observable<BaseData<UserData>> getUser(@Query("userId") String userId,
                                           @Query("token") String token,
                                           @Query("targetUserId") String targetUserId);


    /**
     * type is a primitive int and is always present, so type 2 gives type=2. platform follows the
     * same rule as the other Long platform parameters: null omits it.
     */
    @GET("users/incomeSummary")
    Observable<BaseData<MyIncomeBean>> getIncomeSummary(@Query("type") int type, @Query("platform") Long platform);


    /**
     * Page-based listing. page and rows are primitives and cannot be left out, so page 1 with rows
     * 20 puts page=1&rows=20 in the query beside userId, token and, when non-null, platform. The
     * payload is a list inside the envelope.
     */
    @GET("diamondDetails")
    Observable<BaseData<List<DiamondDetailListData>>> getDiamondDetails(@Query("userId") String userId,
                                                                        @Query("token") String token,
                                                                        @Query("page") int page,
                                                                        @Query("rows") int rows,
                                                                        @Query("platform") Long platform);


    /**
     * This list is requested by a topTimestamp String rather than a page number, so null omits
     * that key. isVideo is an int flag and is always sent, 0 included, so the caller must choose a
     * value on every call.
     */
    @GET("dynamics/byTime")
    Observable<BaseData<List<DynamicData>>> getDynamicsByTime(@Query("userId") String userId,
                                                              @Query("token") String token,
                                                              @Query("targetUserId") String targetUserId,
                                                              @Query("topTimestamp") String topTimestamp,
                                                              @Query("isVideo") int isVideo);


    /**
     * Shares the path dynamics/v2 with publishRedPacketDynamic and differs only in which query
     * keys it fills. allowRecommend and forwardToPlatforms are primitives and always present,
     * while null text fields such as photo, topicId or cardId are left out. Free text in content
     * is percent-encoded by Retrofit, as no parameter here sets encoded=true.
     */
    @POST("dynamics/v2")
    Observable<BaseData<PublishDynamicData>> publishDynamic(@Query("userId") String userId,
                                                            @Query("token") String token,
                                                            @Query("content") String content,
                                                            @Query("photo") String photo,
                                                            @Query("topicId") String topicId,
                                                            @Query("contentType") String contentType,
                                                            @Query("cardId") String cardId,
                                                            @Query("allowRecommend") int allowRecommend,
                                                            @Query("forwardToPlatforms") int forwardToPlatforms);


    /**
     * Only a page number is sent; no userId or token appears in this signature, unlike the
     * older-style calls that pass identity explicitly.
     */
    @GET("voices/voiceChampions")
    Observable<BaseData<List<VoiceUserData>>> getVoiceChampions(@Query("page") int page);


    /**
     * Same shape as getVoiceChampions: one int page goes out and a list of VoiceUserData comes
     * back, with only the path differing.
     */
    @GET("voices/voiceGirls")
    Observable<BaseData<List<VoiceUserData>>> getVoiceGirls(@Query("page") int page);


    /**
     * The payload is declared as BaseData<String>, so the caller reads a plain string back rather
     * than an updated profile object. A null platform is dropped from the query.
     */
    @POST("users/modifyVoiceIntroduce")
    Observable<BaseData<String>> modifyVoiceIntroduce(@Query("voiceIntroduce") String voiceIntroduce, @Query("platform") Long platform);


    /**
     * The Java parameter phone is sent under the query key mobile. faceUrl is a String value, so
     * only a reference to the face image travels here, and a null URL leaves the key out.
     */
    @POST("faces")
    Observable<BaseData<UserData>> loginWithFace(@Query("mobile") String phone, @Query("faceUrl") String faceUrl);


    /**
     * Java names and wire keys differ here: phone goes out as mobile, code as vercode, nickName as
     * nickname, deviceSystem as deviceSystemInfo, inviterCode as inviteCode and userAgent as ua.
     * Every parameter is a String, so each null argument is dropped and the rest are still sent.
     * Renaming a Java parameter changes nothing on the wire; editing a Query key does.
     */
    @POST("users/register/v3")
    Observable<BaseData<UserData>> registerUser(@Query("mobile") String phone,
                                                @Query("vercode") String code,
                                                @Query("nickname") String nickName,
                                                @Query("avatar") String avatar,
                                                @Query("sex") String sex,
                                                @Query("beautyVideo") String beautyVideo,
                                                @Query("deviceSystemInfo") String deviceSystem,
                                                @Query("sourceFor") String sourceFor,
                                                @Query("deviceId") String deviceId,
                                                @Query("inviteCode") String inviterCode,
                                                @Query("imei") String imei,
                                                @Query("oaid") String oaid,
                                                @Query("ua") String userAgent);


    /**
     * Its token parameter goes out as clickToken, not under the token key most other calls use,
     * and appId is sent as clickAppId. phone is sent as mobile, as in the other login calls.
     */
    @POST("verfications/clickLogin")
    Observable<BaseData<UserData>> loginWithClickToken(@Query("mobile") String phone,
                                                       @Query("clickAppId") String appId,
                                                       @Query("clickToken") String token);


    /**
     * As in registerUser, phone maps to mobile and inviterCode to inviteCode, so the same invite
     * value can be checked here and later sent with the registration. The payload is CheckData.
     */
    @GET("users/verifyInviteCode")
    Observable<BaseData<CheckData>> verifyInviteCode(@Query("mobile") String phone, @Query("inviteCode") String inviterCode);

    /**
     * Declares the raw BaseData with no type argument, so no payload type is given and callers can
     * only inspect the envelope. codeType is sent under key type and code under vercode.
     */
    @POST("verfications/verifyCode")
    Observable<BaseData> verifyCode(@Query("type") int codeType, @Query("vercode") String code);

    /**
     * Sends device data under the same deviceSystemInfo and deviceId keys as registerUser. All
     * four values are Strings and null ones are dropped, and the payload is the same UserData that
     * the other login calls return.
     */
    @POST("verfications")
    Observable<BaseData<UserData>> loginWithVercode(@Query("mobile") String phone, @Query("vercode") String code, @Query("deviceSystemInfo") String deviceSystem, @Query("deviceId") String deviceId);


    /**
     * taskId and taskType are primitive longs and always sent, so values 12 and 3 produce
     * taskId=12&taskType=3. The raw BaseData gives no typed payload back.
     */
    @POST("userBenefitsTask/claimPower")
    Observable<BaseData> submitTaskRewardClaim(@Query("taskId") long taskId,
                                               @Query("taskType") long taskType);


    /**
     * minId is a primitive long and can never be left out, so every request carries a number, for
     * example minId=0.
     */
    @GET("userBenefitsTask/getUserBenefitsTaskList")
    Observable<BaseData<TaskDtoBean>> getUserBenefitsTaskList(@Query("minId") long minId);

    /**
     * Only platform is sent, and a null platform means the request carries no query string at all.
     */
    @GET("videochecks/status")
    Observable<BaseData<ApplyVideoGirlResultBean>> getVideoCheckStatus(@Query("platform") Long platform);

    /**
     * videoAvatar travels as a query string, not as a multipart file, so only text such as a
     * reference to the media reaches the server through this call. platform is dropped when null.
     */
    @POST("videochecks/submitVideoAvatar")
    Observable<BaseData> submitVideoAvatar(@Query("videoAvatar") String videoAvatar, @Query("platform") Long platform);


    /**
     * Unlike submitVideoAvatar, this call sends no platform key; video is a String reference,
     * dropped when null.
     */
    @POST("videochecks/submit")
    Observable<BaseData> submitVideoCheck(@Query("video") String video);


    /**
     * All three flags are primitive ints, so a call cannot send just one of them; the caller
     * supplies a value for each, e.g. 1, 0, 1 gives
     * isAcceptVideoChat=1&isAcceptVideoOrder=0&isVideoAvatarOpen=1.
     */
    @POST("videochecks/updateVideoOpenStatus")
    Observable<BaseData> updateVideoOpenStatus(@Query("isAcceptVideoChat") int isAcceptVideoChat,
                                               @Query("isAcceptVideoOrder") int isAcceptVideoOrder,
                                               @Query("isVideoAvatarOpen") int isVideoAvatarOpen);


    /**
     * videoPrice is an int and always sent. updatePriceRange and updateBatchPrices send the same
     * key together with voicePrice.
     */
    @POST("videochecks/updateVideoPrice")
    Observable<BaseData> updateVideoPrice(@Query("videoPrice") int videoPrice);


    /**
     * Sends identity explicitly together with videoUrl; only the URL string, not the video itself,
     * is part of this request.
     */
    @POST("skillChecks")
    Observable<BaseData> submitSkillCheck(@Query("userId") String userId,
                                          @Query("token") String token,
                                          @Query("videoUrl") String videoUrl);


    /**
     * Takes no arguments. getSelfLabels returns the same LabelData list type, so both tag lists
     * can be handled by the same rendering code.
     */
    @GET("tagTemplates/interest")
    Observable<BaseData<List<LabelData>>> getInterestLabels();


    @GET("tagTemplates/self")
    Observable<BaseData<List<LabelData>>> getSelfLabels();


    /**
     * updateRemark and modifyRemark both send targetUserId and name but to different paths,
     * remarks/pub and remarks. Here targetUserId is a long, which serializes to the same decimal
     * text as the String form modifyRemark takes.
     */
    @POST("remarks/pub")
    Observable<BaseData> updateRemark(@Query("targetUserId") long targetUserId, @Query("name") String name);


    /**
     * No arguments are sent; the payload is a list of ActivityBean.
     */
    @GET("activities")
    Observable<BaseData<List<ActivityBean>>> getActivities();


    /**
     * No arguments are sent; the payload is a list of HomeLayoutBean.
     */
    @GET("chatTypes/homeLayout")
    Observable<BaseData<List<HomeLayoutBean>>> getHomeLayout();


    /**
     * dynamicId is a String, so numeric ids are converted by the caller; a null id sends the
     * request with no dynamicId key at all.
     */
    @GET("dynamics/v6")
    Observable<BaseData<DynamicData>> getDynamic(@Query("userId") String userId,
                                                 @Query("token") String token,
                                                 @Query("dynamicId") String dynamicId);

    /**
     * Only userId and token are sent, and the envelope wraps a list rather than a single
     * DynamicData.
     */
    @GET("dynamics/top")
    Observable<BaseData<List<DynamicData>>> getTopDynamics(@Query("userId") String userId,
                                                           @Query("token") String token);


    /**
     * The id goes in the query string, not the path, so Retrofit builds
     * dynamics?userId=…&token=…&dynamicId=… for this DELETE.
     */
    @DELETE("dynamics")
    Observable<BaseData> deleteDynamic(@Query("userId") String userId,
                                       @Query("token") String token,
                                       @Query("dynamicId") String dynamicId);


    /**
     * Unlike the page-numbered lists, this one takes a dynamicId String instead of a page; a null
     * id omits that key.
     */
    @GET("dynamics/friends")
    Observable<BaseData<List<DynamicData>>> getFriendDynamics(@Query("userId") String userId,
                                                              @Query("token") String token,
                                                              @Query("dynamicId") String dynamicId);


    /**
     * Same argument set as getFriendDynamics, sent to a different path, with a list of DynamicData
     * back.
     */
    @GET("dynamics/recommends")
    Observable<BaseData<List<DynamicData>>> getRecommendedDynamics(@Query("userId") String userId,
                                                                   @Query("token") String token,
                                                                   @Query("dynamicId") String dynamicId);


    /**
     * Only dynamicId is sent; no userId or token appears in this signature.
     */
    @GET("dynamics/videos")
    Observable<BaseData<List<DynamicData>>> getVideoDynamics(@Query("dynamicId") String dynamicId);


    /**
     * A PUT carrying the same three values as deleteDynamic; no other field of the dynamic travels
     * with it, so this call carries no edited content.
     */
    @PUT("dynamics")
    Observable<BaseData> updateDynamic(@Query("userId") String userId,
                                       @Query("token") String token,
                                       @Query("dynamicId") String dynamicId);


    /**
     * All four flags are boxed Integers, so any flag passed as null is left out of the URL; e.g.
     * (id, 1, null, null, null) sends only dynamicId and isVisible=1. Passing 0 differs from null:
     * 0 is sent as isVisible=0.
     */
    @POST("dynamics/dynamicStatus")
    Observable<BaseData<DynamicData>> updateDynamicStatus(@Query("dynamicId") String dynamicId,
                                                          @Query("isVisible") Integer isVisible,
                                                          @Query("isOnlyVisibleToFriend") Integer isOnlyVisibleToFriend,
                                                          @Query("isVisibleToCheckAccount") Integer isVisibleToCheckAccount,
                                                          @Query("isRecommend") Integer isRecommend);


    @GET("payTemplates/summary")
    Observable<BaseData<RechargeSummaryBean>> getRechargeSummary();


    /**
     * payTemplateId and payType are Strings sent as query values beside identity, and null ones
     * are dropped. The envelope carries RechargeData back.
     */
    @POST("orders/v2")
    Observable<BaseData<RechargeData>> createRechargeOrder(@Query("userId") String userId,
                                                           @Query("token") String token,
                                                           @Query("payTemplateId") String payTemplateId,
                                                           @Query("payType") String payType);


    /**
     * No page parameter is sent, so the caller receives the list in whatever size the response
     * holds, not page by page.
     */
    @GET("chatOrders")
    Observable<BaseData<List<ChatOrderBean>>> getChatOrders(@Query("userId") String userId,
                                                            @Query("token") String token);


    /**
     * type is an int and always sent; the payload is a single ChatOrderBean rather than a list.
     */
    @GET("chatOrders/ongoing")
    Observable<BaseData<ChatOrderBean>> getOngoingChatOrder(@Query("userId") String userId,
                                                            @Query("token") String token,
                                                            @Query("type") int type);


    /**
     * Only chatOrderId is sent, with no userId or token, unlike ignoreChatOrder.
     */
    @POST("chatOrders/accept")
    Observable<BaseData> acceptChatOrder(@Query("chatOrderId") String chatOrderId);


    /**
     * cardId and chatTopicName are Strings and drop out when null, while type is always sent.
     * chatTopicName is free text and is percent-encoded.
     */
    @POST("chatOrders")
    Observable<BaseData<ChatOrderBean>> createChatOrder(@Query("userId") String userId,
                                                        @Query("token") String token,
                                                        @Query("chatTypeId") String chatTypeId,
                                                        @Query("chatTopicId") String chatTopicId,
                                                        @Query("chatTopicName") String chatTopicName,
                                                        @Query("cardId") String cardId,
                                                        @Query("type") int type);


    /**
     * Returns a ChatOrderBean in the envelope, the same payload type createChatOrder yields.
     */
    @POST("chatOrders/ignore")
    Observable<BaseData<ChatOrderBean>> ignoreChatOrder(@Query("userId") String userId,
                                                        @Query("token") String token,
                                                        @Query("chatOrderId") String chatOrderId);


    /**
     * contentType is an int and always sent, while photo and easemobContent are Strings that
     * vanish from the query when null, so a text-only reply can pass null for photo. The raw
     * BaseData carries no typed payload.
     */
    @POST("chatReplys")
    Observable<BaseData> replyChat(@Query("userId") String userId,
                                   @Query("token") String token,
                                   @Query("chatOrderId") String chatOrderId,
                                   @Query("content") String content,
                                   @Query("contentType") int contentType,
                                   @Query("photo") String photo,
                                   @Query("easemobContent") String easemobContent);


    /**
     * addTalkBlacklist and removeTalkBlacklist take the same targetUserId String, and the list
     * itself is read page by page through getTalkBlacklist.
     */
    @POST("talkblacklist/add")
    Observable<BaseData> addTalkBlacklist(@Query("targetUserId") String targetUserId);


    @POST("talkblacklist/remove")
    Observable<BaseData> removeTalkBlacklist(@Query("targetUserId") String targetUserId);


    /**
     * page is a primitive int and always sent.
     */
    @GET("talkblacklist/list")
    Observable<BaseData<List<BlackListUserInfoBean>>> getTalkBlacklist(@Query("page") int page);


    /**
     * DELETE with identity and targetUserId in the query string rather than the path.
     */
    @DELETE("talks")
    Observable<BaseData> deletePrivateChatList(@Query("userId") String userId,
                                               @Query("token") String token,
                                               @Query("targetUserId") String targetUserId);


    /**
     * No arguments are sent; the payload is a list of VoiceSearchUserBean.
     */
    @GET("users/heartVoiceSearch")
    Observable<BaseData<List<VoiceSearchUserBean>>> getHeartVoiceSearchList();


    /**
     * A POST with neither query values nor a body, returning a BlinkBoxResultBean.
     */
    @POST("users/openHeartBlinkBox")
    Observable<BaseData<BlinkBoxResultBean>> openHeartBlinkBox();


    /**
     * gameId is a primitive long and always sent, so a call not tied to a game still puts a number
     * such as gameId=0 in the URL; type is likewise always sent. channelName, targetUserId and
     * easemobContent drop out when null. The returned AgoraData is the same payload type
     * createVideoToken produces.
     */
    @GET("voices/buildTokenWithUserAccount")
    Observable<BaseData<AgoraData>> buildAgoraToken(@Query("userId") String userId,
                                                    @Query("token") String token,
                                                    @Query("channelName") String channelName,
                                                    @Query("targetUserId") String targetUserId,
                                                    @Query("easemobContent") String easemobContent,
                                                    @Query("type") int type,
                                                    @Query("gameId") long gameId);

    /**
     * The Java parameter userToken is sent under key token. targetUserId is a long here, while
     * updateVoiceOrder sends it as a String; both print as decimal text.
     */
    @GET("voices/inProcess")
    Observable<BaseData<VoiceOrderData>> getInProcessVoiceOrder(@Query("userId") String userId,
                                                                @Query("token") String userToken,
                                                                @Query("targetUserId") long targetUserId);


    /**
     * Ten query values. chatOrderId, gameId and chatSkillId are primitive longs and always sent,
     * so a call not tied to one of them still carries a number such as chatSkillId=0. orderNum and
     * channelName are Strings and drop out when null.
     */
    @PUT("voices")
    Observable<BaseData<VoiceData>> updateVoiceOrder(@Query("userId") String userId,
                                                     @Query("token") String token,
                                                     @Query("targetUserId") String targetUserId,
                                                     @Query("orderNum") String orderNum,
                                                     @Query("type") int type,
                                                     @Query("channelName") String channelName,
                                                     @Query("sourceType") int sourceType,
                                                     @Query("chatOrderId") long chatOrderId,
                                                     @Query("gameId") long gameId,
                                                     @Query("chatSkillId") long chatSkillId);


    /**
     * callType is sent under key type and is always present; targetUserId is dropped when null.
     */
    @POST("voices/uploadCallNoAnswer")
    Observable<BaseData> uploadCallNoAnswer(@Query("targetUserId") String targetUserId,
                                            @Query("type") int callType);


    /**
     * orderNum selects the call to end; a null orderNum leaves that key out while identity is
     * still sent.
     */
    @PUT("voices/over")
    Observable<BaseData> finishVoice(@Query("userId") String userId, @Query("token") String token, @Query("orderNum") String orderNum);


    /**
     * The settled call (duration, billed minutes, cost and income) by its voice or video id;
     * callType is the EaseCallType code.
     */
    @GET("voices/summary")
    Observable<BaseData<CallSummaryData>> getCallSummary(@Query("id") String id, @Query("callType") int callType);


    /**
     * Same path as publishDynamic but only identity and the red packet fields are sent.
     * dynamicType is a String here, whereas publishDynamic sends contentType.
     */
    @POST("dynamics/v2")
    Observable<BaseData> publishRedPacketDynamic(@Query("userId") String userId,
                                                 @Query("token") String token,
                                                 @Query("redpacketAssignId") String redpacketAssignId,
                                                 @Query("dynamicType") String dynamicType);


    /**
     * No arguments; the payload is UserExtInfo.
     */
    @GET("users/getExtInfo")
    Observable<BaseData<UserExtInfo>> getUserExtInfo();


    /**
     * A GET that sends mobile and an int type; verifyCode posts the entered code under the same
     * type key.
     */
    @GET("verfications")
    Observable<BaseData<String>> sendVerifications(@Query("mobile") String mobile, @Query("type") int type);


    /**
     * targetUserId is a long here, while updateVideoOrder takes it as a String; both become the
     * same decimal text in the query.
     */
    @GET("videoorders/inProcess")
    Observable<BaseData<VideoOrderData>> getInProcessVideoOrder(@Query("targetUserId") long targetUserId);


    /**
     * type and sourceType are always sent; orderNum and channelName drop out when null. It mirrors
     * updateVoiceOrder minus identity and the three extra id fields.
     */
    @PUT("videoorders/update")
    Observable<BaseData<VideoOrderBean>> updateVideoOrder(@Query("targetUserId") String targetUserId,
                                                          @Query("orderNum") String orderNum,
                                                          @Query("type") int type,
                                                          @Query("channelName") String channelName,
                                                          @Query("sourceType") int sourceType);


    /**
     * Only orderNum is sent.
     */
    @PUT("videoorders/over")
    Observable<BaseData> finishVideoOrder(@Query("orderNum") String orderNum);


    /**
     * Declares the raw BaseData, so the cards payload is not typed here, unlike getValidCards,
     * which declares a list of CardBean.
     */
    @GET("cards/vip")
    Observable<BaseData> getVipCards(@Query("userId") String userId, @Query("token") String token);


    /**
     * type is a primitive int and always sent.
     */
    @GET("videoorders/videoGirls")
    Observable<BaseData<List<VideoUserData>>> getVideoGirls(@Query("type") int type);


    /**
     * Status and the platform list are separate GETs without arguments.
     */
    @GET("messageForward/status")
    Observable<BaseData<ForwardPlatformStatusData>> getForwardPlatformStatus();


    @GET("messageForward/platforms")
    Observable<BaseData<List<ForwardPlatformBean>>> getForwardPlatformList();


    /**
     * A POST with no query values and no body; closeForwardAsReceiver has the same shape.
     */
    @POST("messageForward/applyAsReceiver")
    Observable<BaseData> applyForwardAsReceiver();


    /**
     * No arguments; the payload is ForwardConflictInfoBean.
     */
    @GET("messageForward/accountConflicts")
    Observable<BaseData<ForwardConflictInfoBean>> getForwardConflictInfo();


    /**
     * No arguments; the raw BaseData gives no typed payload.
     */
    @POST("messageForward/closeAsReceiver")
    Observable<BaseData> closeForwardAsReceiver();


    /**
     * The only call taking a raw okhttp RequestBody: its bytes and content type go out as the
     * caller built them, and targetUserId is added as a query value.
     */
    @POST("messageForward/rtcCallWithAgora")
    Observable<BaseData> forwardRtcCall(@Body RequestBody body, @Query("targetUserId") long targetUserId);


    /**
     * The request object is written into the body by the converter the Retrofit instance is built
     * with; no query values are sent.
     */
    @POST("messageForward/resolveAccountConflicts")
    Observable<BaseData> resolveAccountConflicts(@Body ResolveAccountConflictsRequest request);


    /**
     * type and page are both primitives, so every call sends both.
     */
    @GET("invites/summary")
    Observable<BaseData<InviteSummaryData>> getInviteSummary(@Query("type") int type, @Query("page") int page);


    /**
     * inviteCode is a String and is percent-encoded; null drops it.
     */
    @GET("invites/byInviteCode")
    Observable<BaseData<SimpleUserData>> getUserByInviteCode(@Query("inviteCode") String inviteCode);


    /**
     * The search text is percent-encoded by Retrofit, so spaces and non-ASCII characters reach the
     * server intact.
     */
    @GET("invites/search")
    Observable<BaseData<List<InviteSummaryItemBean>>> searchInviteList(@Query("search") String search);


    /**
     * No arguments; the payload is a list of LiveInfoData.
     */
    @GET("liveStream/recommendList")
    Observable<BaseData<List<LiveInfoData>>> getRecommendedLiveStreamList();


    /**
     * platform is dropped when null.
     */
    @GET("games/list")
    Observable<BaseData<List<GameInfoData>>> getGameList(@Query("platform") Long platform);


    /**
     * gameId is a primitive long and always sent; the payload reuses UserInfo.
     */
    @GET("games/gameMatchGirls")
    Observable<BaseData<List<UserInfo>>> getGameMatchGirls(@Query("gameId") long gameId);


    /**
     * No arguments; returns the same GameDetailData type as getGameDetail.
     */
    @GET("games/getGameHouseInfo")
    Observable<BaseData<GameDetailData>> getGameHouseInfo();


    /**
     * Both flags are primitive ints and always sent together, as in updateVideoOpenStatus.
     */
    @POST("games/updateAcceptGameStatus")
    Observable<BaseData> updateGameStatus(@Query("isAcceptGameChat") int isAcceptGameChat, @Query("isAcceptGameMatch") int isAcceptGameMatch);


    /**
     * No arguments; the payload is a list of GameRankInfoData.
     */
    @GET("ranks/gameRankList")
    Observable<BaseData<List<GameRankInfoData>>> getGameRankList();


    /**
     * gameId is always sent.
     */
    @GET("games/detail")
    Observable<BaseData<GameDetailData>> getGameDetail(@Query("gameId") long gameId);


    /**
     * isSongOrder is an int flag and always sent.
     */
    @POST("singers/updateIsSongOrder")
    Observable<BaseData> updateIsSongOrder(@Query("isSongOrder") int isSongOrder);


    /**
     * songList is a single String, so a whole list is joined into one value by the caller before
     * the call.
     */
    @POST("singers/updateSongList")
    Observable<BaseData> updateSongList(@Query("songList") String songList);


    /**
     * No arguments; the payload is MySingerInfoBean.
     */
    @GET("singers/info")
    Observable<BaseData<MySingerInfoBean>> getMySingerInfo();


    /**
     * songName and songRecording are sent together; applySinger uses the same two keys.
     */
    @POST("singers/updateSongRecording")
    Observable<BaseData> updateSongRecording(@Query("songName") String songName, @Query("songRecording") String songRecording);


    /**
     * songOrderPrice is an int and always sent.
     */
    @POST("singers/updateSongOrderPrice")
    Observable<BaseData> updateSongOrderPrice(@Query("songOrderPrice") int songOrderPrice);


    /**
     * status and page are primitives and always sent, for example status=0&page=1.
     */
    @GET("songorders/receivedOrders")
    Observable<BaseData<List<SongOrderInBean>>> getReceivedSongOrders(@Query("status") int status, @Query("page") int page);


    /**
     * Same arguments as getReceivedSongOrders but returns SongOrderOutBean items.
     */
    @GET("songorders/pubedOrders")
    Observable<BaseData<List<SongOrderOutBean>>> getPubedSongOrders(@Query("status") int status, @Query("page") int page);


    /**
     * The Java name lastId is sent under key songOrderId, so the list is keyed by an order id
     * rather than a page number; 0 is still sent as songOrderId=0.
     */
    @GET("songorders/plaza")
    Observable<BaseData<List<SongDynamicBean>>> getSongPlazaList(@Query("songOrderId") long lastId);


    /**
     * Returns MoneyValueBean, the same payload type as buildSongOrder and rejectSongOrder.
     */
    @POST("songorders/accept")
    Observable<BaseData<MoneyValueBean>> acceptSongOrder(@Query("songOrderId") long songOrderId, @Query("songRecording") String songRecording);


    /**
     * The Java parameter video is sent as songRecording.
     */
    @POST("singers/apply")
    Observable<BaseData> applySinger(@Query("songName") String songName,
                                     @Query("songRecording") String video,
                                     @Query("songList") String songList);


    /**
     * targetUserId is a long and always sent; songName is percent-encoded.
     */
    @POST("songorders/pub")
    Observable<BaseData<MoneyValueBean>> buildSongOrder(@Query("targetUserId") long targetUserId, @Query("songName") String songName);


    /**
     * Only the order id is sent.
     */
    @POST("songorders/reject")
    Observable<BaseData<MoneyValueBean>> rejectSongOrder(@Query("songOrderId") long songOrderId);


    /**
     * DELETE with the comment id in the query string.
     */
    @DELETE("comments")
    Observable<BaseData> deleteComment(@Query("userId") String userId,
                                       @Query("token") String token,
                                       @Query("commentId") String commentId);


    /**
     * type and contentType are always sent, while photo and easemobContent drop out when null. The
     * payload is GrabData rather than the created comment.
     */
    @POST("comments/v2")
    Observable<BaseData<GrabData>> postComment(@Query("userId") String userId,
                                               @Query("token") String token,
                                               @Query("targetId") String targetId,
                                               @Query("type") int type,
                                               @Query("content") String content,
                                               @Query("photo") String photo,
                                               @Query("contentType") int contentType,
                                               @Query("easemobContent") String easemobContent);

    /**
     * page is always sent; the payload is a list of InteractData.
     */
    @GET("dynamicDetails")
    Observable<BaseData<List<InteractData>>> getDynamicDetails(@Query("userId") String userId,
                                                         @Query("token") String token,
                                                         @Query("page") int page);

    /**
     * dynamicId and page are sent beside identity; page is always present.
     */
    @GET("comments")
    Observable<BaseData<List<CommentData>>> getComments(@Query("userId") String userId,
                                                        @Query("token") String token,
                                                        @Query("dynamicId") String dynamicId,
                                                        @Query("page") int page);


    /**
     * isLike is an int and always sent, so the caller passes the wanted state, e.g. 1 or 0.
     */
    @POST("dynamics/updateLike")
    Observable<BaseData> updateLike(@Query("dynamicId") String dynamicId, @Query("isLike") int isLike);


    /**
     * songOrderId and page are primitives and always sent.
     */
    @GET("songordercomments/list")
    Observable<BaseData<List<SongOrderCommentData>>> getSongOrderCommentList(@Query("songOrderId") long songOrderId, @Query("page") int page);


    /**
     * targetCommentId is a primitive long and always sent, so even a top-level comment carries a
     * number such as targetCommentId=0.
     */
    @POST("songordercomments/pubComment")
    Observable<BaseData<SongOrderGrabData>> publishSongOrderComment(@Query("songOrderId") long songOrderId,
                                                                    @Query("targetCommentId") long targetCommentId,
                                                                    @Query("contentType") int contentType,
                                                                    @Query("content") String content,
                                                                    @Query("photo") String photo);


    /**
     * Only the comment id is sent.
     */
    @POST("songordercomments/delete")
    Observable<BaseData> deleteSongOrderComment(@Query("commentId") long commentId);


    /**
     * Only the order id is sent.
     */
    @POST("songorders/hide")
    Observable<BaseData> hideSongOrders(@Query("songOrderId") long songOrderId);


    /**
     * orderType and page are longs and always sent.
     */
    @GET("shopOrder/getOrderList")
    Observable<BaseData<List<OrderBean>>> getOrderList(@Query("orderType") long orderType, @Query("page") long page);


    /**
     * page is a long here, while most other lists take an int page.
     */
    @GET("shopProduct/getProductListByPage")
    Observable<BaseData<List<CommodityBean>>> getProductListByPage(@Query("page") long page);


    /**
     * Only the address id is sent.
     */
    @POST("shopUserAddress/deleteUserAddress")
    Observable<BaseData> deleteUserAddress(@Query("shopUserAddressId") long shopUserAddressId);


    /**
     * No arguments; the payload is a list of OrderAddressBean.
     */
    @GET("shopUserAddress/getUserAddressList")
    Observable<BaseData<List<OrderAddressBean>>> getUserAddressList();


    /**
     * Takes the same seven address Strings as addUserAddress plus shopUserAddressId; isDefault is
     * a long and always sent. A String passed as null is not sent at all rather than sent empty.
     */
    @POST("shopUserAddress/updateUserAddress")
    Observable<BaseData> updateUserAddress(@Query("province") String province,
                                           @Query("city") String city,
                                           @Query("area") String area,
                                           @Query("street") String street,
                                           @Query("detailAddress") String detailAddress,
                                           @Query("receiverName") String receiverName,
                                           @Query("receiverMobile") String receiverMobile,
                                           @Query("isDefault") long isDefault,
                                           @Query("shopUserAddressId") long shopUserAddressId);


    /**
     * Same keys as updateUserAddress without shopUserAddressId.
     */
    @POST("shopUserAddress/addUserAddress")
    Observable<BaseData> addUserAddress(@Query("province") String province,
                                        @Query("city") String city,
                                        @Query("area") String area,
                                        @Query("street") String street,
                                        @Query("detailAddress") String detailAddress,
                                        @Query("receiverName") String receiverName,
                                        @Query("receiverMobile") String receiverMobile,
                                        @Query("isDefault") long isDefault);


    /**
     * No arguments; returns a single OrderAddressBean.
     */
    @GET("shopUserAddress/getOrderAddress")
    Observable<BaseData<OrderAddressBean>> getOrderAddress();


    /**
     * All five values are primitive longs and always sent, so even an unused id goes out as a
     * number such as targetUserId=0.
     */
    @POST("shopOrder/submitShopOrder")
    Observable<BaseData<ShopOrderBean>> submitShopOrder(@Query("orderType") long orderType,
                                                        @Query("shopProductSkuId") long shopProductSkuId,
                                                        @Query("productNumber") long productNumber,
                                                        @Query("shopUserAddressId") long shopUserAddressId,
                                                        @Query("targetUserId") long targetUserId);


    /**
     * courierNumber and receiverMobile are Strings and dropped when null.
     */
    @GET("shopOrder/getOrderCourier")
    Observable<BaseData<OrderCourierBean>> getOrderCourier(@Query("courierNumber") String courierNumber, @Query("receiverMobile") String receiverMobile);


    /**
     * shopProductId is always sent.
     */
    @GET("shopProduct/getProductDetail")
    Observable<BaseData<CommodityDetailBean>> getProductDetail(@Query("shopProductId") long shopProductId);


    /**
     * orderStatus is a String here, not a number.
     */
    @POST("shopOrder/updateOrderStatus")
    Observable<BaseData> updateOrderStatus(@Query("shopOrderId") long shopOrderId, @Query("orderStatus") String orderStatus);


    /**
     * Both ids are longs and always sent.
     */
    @POST("shopOrder/orderAddReceiverAddress")
    Observable<BaseData> addOrderReceiverAddress(@Query("shopOrderId") long shopOrderId, @Query("shopUserAddressId") long shopUserAddressId);


    /**
     * No arguments; the payload is a list of BagCardBean.
     */
    @GET("cards/getCardList")
    Observable<BaseData<List<BagCardBean>>> getCardListInBag();


    /**
     * songOrderId is always sent.
     */
    @GET("songorders/detail")
    Observable<BaseData<SongOrderDynamicData>> getSongOrderPubInfo(@Query("songOrderId") long songOrderId);


    /**
     * Every field, flags and numbers included, is a String, so null leaves that key out and only
     * the non-null fields are sent; e.g. passing only avatar and nickName with the rest null
     * yields a query with userId, token, avatar and nickname. nickName goes out as nickname.
     */
    @PUT("users")
    Observable<BaseData> modifyInfo(@Query("userId") String userId,
                                    @Query("token") String token,
                                    @Query("avatar") String avatar,
                                    @Query("sign") String sign,
                                    @Query("age") String age,
                                    @Query("nickname") String nickName,
                                    @Query("clubTagIds") String clubTagIds,
                                    @Query("musicTagIds") String musicTagIds,
                                    @Query("height") String height,
                                    @Query("weight") String weight,
                                    @Query("measurement") String measurement,
                                    @Query("isHidePush") String isHidePush,
                                    @Query("isHidePosition") String isHidePosition,
                                    @Query("isHideOnline") String isHideOnline,
                                    @Query("isHideIdentity") String isHideIdentity,
                                    @Query("profession") String profession,
                                    @Query("isHideBeauty") String isHideBeauty,
                                    @Query("isOrder") String isOrder,
                                    @Query("isAvi") String isAvi,
                                    @Query("cityCode") String cityCode,
                                    @Query("voicePrice") String voicePrice,
                                    @Query("voiceIntroduce") String voiceIntroduce,
                                    @Query("selfTagIds") String selfTagIds,
                                    @Query("interestTagIds") String interestTagIds,
                                    @Query("isAvmi") String isAvmi,
                                    @Query("profileCover") String profileCover
    );

    /**
     * certification and certifyAlipayAccount both POST to certifications and differ only in their
     * query values: cardNo and realName here, alipayAccount there. This one declares an IdCardBean
     * payload.
     */
    @POST("certifications")
    Observable<BaseData<IdCardBean>> certification(@Query("userId") String userId,
                                                   @Query("token") String token,
                                                   @Query("cardNo") String cardNo,
                                                   @Query("realName") String realName);

    /**
     * Same path as certification; the raw BaseData gives no typed payload.
     */
    @POST("certifications")
    Observable<BaseData> certifyAlipayAccount(@Query("userId") String userId,
                                              @Query("token") String token,
                                              @Query("alipayAccount") String alipayAccount);


    /**
     * Identity only; the payload is a list of CardBean.
     */
    @GET("cards/vaild")
    Observable<BaseData<List<CardBean>>> getValidCards(@Query("userId") String userId, @Query("token") String token);


    /**
     * platform is dropped when null.
     */
    @GET("withdraws/getWithdrawInfo")
    Observable<BaseData<PlatformWithdrawInfoBean>> getWithdrawInfo(@Query("platform") Long platform);

    /**
     * withdrawDiamond is an int and always sent; platform drops out when null.
     */
    @POST("withdraws")
    Observable<BaseData<CashOutData>> submitWithdraw(@Query("userId") String userId, @Query("token") String token, @Query("withdrawDiamond") int withdrawDiamond, @Query("platform") Long platform);


    /**
     * platform is dropped when null; the payload is a list of GiftSceneTemplateData.
     */
    @GET("giftTemplates/listByScene")
    Observable<BaseData<List<GiftSceneTemplateData>>> getGiftTemplates(@Query("platform") Long platform);


    /**
     * Identity plus targetUserId; the payload is a GiftListBean.
     */
    @GET("giftDetails/map")
    Observable<BaseData<GiftListBean>> getGiftList(@Query("userId") String userId, @Query("token") String token, @Query("targetUserId") String targetUserId);


    /**
     * id is sent as giftTemplateId and is an int here, as in publishGift, while
     * askGiftForCollection takes a long. count, targetType and sourceType are always sent.
     */
    @POST("giftTemplates/v6")
    Observable<BaseData<GiftSendData>> sendGifts(@Query("userId") String userId,
                                                 @Query("token") String token,
                                                 @Query("targetId") String targetId,
                                                 @Query("giftTemplateId") int id,
                                                 @Query("count") int count,
                                                 @Query("targetType") int targetType,
                                                 @Query("easemobContent") String easemobContent,
                                                 @Query("sourceType") int sourceType);


    /**
     * The bean is written into the body by the configured converter; no query values are sent.
     */
    @POST("giftDetails/submitGiftCustom")
    Observable<BaseData> submitGiftCustom(@Body CustomGiftSubmitBean request);


    /**
     * targetUserId is a String and dropped when null.
     */
    @GET("talks/intimacy")
    Observable<BaseData<IntimacyData>> getUserIntimacy(@Query("targetUserId") String targetUserId);


    /**
     * Returns a single GuardInfoData, the same type the two guard lists hold.
     */
    @GET("guards/guardInfo")
    Observable<BaseData<GuardInfoData>> getGuardInfo(@Query("targetUserId") String targetUserId);


    /**
     * targetUserId is a String; the payload is BaseGiftInfoData.
     */
    @GET("giftDetails/board")
    Observable<BaseData<BaseGiftInfoData>> getBaseGiftInfo(@Query("targetUserId") String targetUserId);


    /**
     * Same argument as getBaseGiftInfo, returning a list of GiftCollectionData.
     */
    @GET("giftDetails/collection")
    Observable<BaseData<List<GiftCollectionData>>> getGiftCollection(@Query("targetUserId") String targetUserId);


    /**
     * Both ids are longs and always sent.
     */
    @POST("giftDetails/askGiftForCollection")
    Observable<BaseData> askGiftForCollection(@Query("targetUserId") long targetUserId, @Query("giftTemplateId") long giftTemplateId);


    /**
     * targetUserId is a String here.
     */
    @POST("guards/deleteGuard")
    Observable<BaseData> deleteGuard(@Query("targetUserId") String targetUserId);


    /**
     * page is always sent; getGuardMeUserList has the same shape.
     */
    @GET("guards/getMyGuardUserList")
    Observable<BaseData<List<GuardInfoData>>> getMyGuardUserList(@Query("page") int page);


    @GET("guards/getGuardMeUserList")
    Observable<BaseData<List<GuardInfoData>>> getGuardMeUserList(@Query("page") int page);


    /**
     * isGuardOpen is an int and always sent.
     */
    @POST("guards/updateGuardOpenSetting")
    Observable<BaseData> updateGuardOpenSetting(@Query("isGuardOpen") int isGuardOpen);


    /**
     * targetUserId is a String; the payload is a list of CollectionRewardsData.
     */
    @GET("giftDetails/collectionRewards")
    Observable<BaseData<List<CollectionRewardsData>>> getGiftCollectionRewards(@Query("targetUserId") String targetUserId);


    /**
     * giftTemplateId is always sent; getLuckyBagDetail sends the same key.
     */
    @GET("giftTemplates/userBagDetail")
    Observable<BaseData<UserLuckyBagDetailBean>> getUserLuckyBagDetail(@Query("giftTemplateId") long giftTemplateId);


    /**
     * giftTemplateId is always sent; the payload is LuckyBagDetailBean.
     */
    @GET("giftTemplates/bagDetail")
    Observable<BaseData<LuckyBagDetailBean>> getLuckyBagDetail(@Query("giftTemplateId") long giftTemplateId);


    /**
     * bagTemplateId is a long and always sent, as in the other fragment calls.
     */
    @GET("fragmentsShop")
    Observable<BaseData<LuckyBagFragmentBean>> getLuckyBagFragments(@Query("bagTemplateId") long bagTemplateId);


    /**
     * Same bagTemplateId argument, returning a list of FragmentRewardData.
     */
    @GET("exchangeDetail")
    Observable<BaseData<List<FragmentRewardData>>> getFragmentRewards(@Query("bagTemplateId") long bagTemplateId);


    /**
     * Both ids are longs and always sent.
     */
    @POST("exchangeDetail/exchangeReward")
    Observable<BaseData> exchangeReward(@Query("bagTemplateId") long bagTemplateId, @Query("giftFragmentsShopId") long giftFragmentsShopId);


    /**
     * The payload is a plain String.
     */
    @GET("exchangeDetail/getExchangeRewardTips")
    Observable<BaseData<String>> getExchangeRewardTips(@Query("giftFragmentsShopId") long giftFragmentsShopId);


    /**
     * Same bagTemplateId argument as getLuckyBagFragments.
     */
    @GET("userFragmentsDetail")
    Observable<BaseData<List<FragmentDetailData>>> getOwnedLuckyBagFragments(@Query("bagTemplateId") long bagTemplateId);


    /**
     * targetUserId is a String and dropped when null.
     */
    @GET("wishlists/getList")
    Observable<BaseData<List<WishData>>> getWishList(@Query("targetUserId") String targetUserId);


    /**
     * No arguments; the payload is a list of Strings.
     */
    @GET("wishlists/thanksWays")
    Observable<BaseData<List<String>>> getWishThanksWays();


    /**
     * The Java parameter id is sent as wishlistId.
     */
    @POST("wishlists/deleteWishlist")
    Observable<BaseData> deleteWishById(@Query("wishlistId") long id);


    /**
     * giftTemplateId and giftCount are longs and always sent; waysToThank is a String dropped when
     * null.
     */
    @POST("wishlists/add")
    Observable<BaseData> addWish(@Query("giftTemplateId") long giftTemplateId, @Query("giftCount") long giftCount, @Query("waysToThank") String waysToThank);


    /**
     * skillTemplateId is a String here but an int in sendSkillTemplateInCircle; sourceType is
     * always sent.
     */
    @POST("skillTemplates/v4")
    Observable<BaseData<MessageResultBean>> sendSkillTemplate(@Query("userId") String userId,
                                                              @Query("token") String token,
                                                              @Query("targetUserId") String targetUserId,
                                                              @Query("skillTemplateId") String skillTemplateId,
                                                              @Query("easemobContent") String easemobContent,
                                                              @Query("sourceType") int sourceType);


    /**
     * chatOrderId and targetUserId are longs and always sent.
     */
    @POST("skillTemplates/pub")
    Observable<BaseData<PubSkillResultBean>> sendSkillTemplateInCircle(@Query("skillTemplateId") int skillTemplateId,
                                                                       @Query("targetUserId") long targetUserId,
                                                                       @Query("easemobContent") String easemobContent,
                                                                       @Query("chatOrderId") long chatOrderId);


    /**
     * No arguments; the payload is a list of SkillTabItemBean.
     */
    @GET("chatskills/listInVoicePlaza")
    Observable<BaseData<List<SkillTabItemBean>>> getSkillTabList();


    /**
     * chatSkillId and page are longs and always sent.
     */
    @GET("chatskills/girlsWithChatSkill")
    Observable<BaseData<List<VoiceUserData>>> getVoiceUsersBySkillTab(@Query("chatSkillId") long chatSkillId, @Query("page") long page);


    /**
     * targetUserId is a String and dropped when null.
     */
    @GET("chatskills/list")
    Observable<BaseData<List<SkillData>>> getPersonalSkillList(@Query("targetUserId") String targetUserId);


    /**
     * All three values are longs and always sent.
     */
    @POST("chatskills/update")
    Observable<BaseData> updateChatSkill(@Query("chatSkillId") long chatSkillId,
                                         @Query("isEnabled") long isEnabled,
                                         @Query("voicePrice") long voicePrice);


    /**
     * No arguments; the payload is a list of IncomeConfigBean.
     */
    @GET("incomePercents/list")
    Observable<BaseData<List<IncomeConfigBean>>> getIncomeConfig();


    /**
     * targetId and chatOrderId are longs, giftTemplateId and count ints, all always sent.
     */
    @POST("giftTemplates/pub")
    Observable<BaseData<PubGiftResultBean>> publishGift(@Query("targetId") long targetId,
                                                        @Query("giftTemplateId") int giftTemplateId,
                                                        @Query("count") int count,
                                                        @Query("easemobContent") String easemobContent,
                                                        @Query("chatOrderId") long chatOrderId);


    /**
     * avatarFrameId is a long and always sent.
     */
    @POST("decorations/useAvatarFrame")
    Observable<BaseData> useAvatarFrame(@Query("avatarFrameId") long avatarFrameId);

    /**
     * No arguments; getAvatarFramesInBag returns the same list type.
     */
    @GET("decorations/avatarFrameStore")
    Observable<BaseData<List<AvatarFrameBean>>> getAvatarFrameList();

    /**
     * No arguments; same payload type as getAvatarFrameList.
     */
    @GET("decorations/myAvatarFrame")
    Observable<BaseData<List<AvatarFrameBean>>> getAvatarFramesInBag();

    /**
     * avatarFrameId is always sent.
     */
    @POST("decorations/buyAvatarFrame")
    Observable<BaseData> buyAvatarFrame(@Query("avatarFrameId") long avatarFrameId);

    /**
     * targetUserId is a String here, while handReduisedSkins takes it as a long.
     */
    @POST("decorations/sendAvatarFrame")
    Observable<BaseData> sendAvatarFrame(@Query("avatarFrameId") long avatarFrameId, @Query("targetUserId") String targetUserId);


    /**
     * No arguments; getMessageDecorations returns the same list type.
     */
    @GET("messageDecoration/messageDecorationsStore")
    Observable<BaseData<List<DecorationBean>>> getMessageDecorationStore();

    /**
     * The Java parameter id is sent as messageDecorationId.
     */
    @POST("messageDecoration/buyMessageDecoration")
    Observable<BaseData> buyMessageDecoration(@Query("messageDecorationId") long id);

    /**
     * Same key mapping as buyMessageDecoration.
     */
    @POST("messageDecoration/useMessageDecoration")
    Observable<BaseData> useMessageDecoration(@Query("messageDecorationId") long id);

    /**
     * No arguments; same payload type as getMessageDecorationStore.
     */
    @GET("messageDecoration/myMessageDecoration")
    Observable<BaseData<List<DecorationBean>>> getMessageDecorations();


    /**
     * A POST with neither query values nor a body.
     */
    @POST("users/useLevelUpCard")
    Observable<BaseData> useLevelUpCard();


    /**
     * accostTemplateId is an int and always sent; targetUserId and photo are dropped when null.
     */
    @POST("pms/accostWithTemplate")
    Observable<BaseData<QuickAccostResultBean>> accostsWithTemplate(@Query("targetUserId") String targetUserId, @Query("accostTemplateId") int accostTemplateId, @Query("photo") String photo);


    /**
     * timestamp and type are primitives and always sent; this list uses a timestamp rather than a
     * page.
     */
    @GET("accosts/listByType")
    Observable<BaseData<AccostsListData>> getAccostsInfoByPage(@Query("timestamp") long timestamp, @Query("type") int type);


    /**
     * accostsPhoto is sent as photo; the payload is a list of QuickAccostResultBean.
     */
    @POST("pms/accostQuicklyWithTemplate")
    Observable<BaseData<List<QuickAccostResultBean>>> sendMultipleAccosts(@Query("accostTemplateId") int accostTemplateId,
                                                                          @Query("photo") String accostsPhoto);


    /**
     * No arguments; the payload is QuickAccostInfoBean.
     */
    @GET("accosts/quickAccostInfo")
    Observable<BaseData<QuickAccostInfoBean>> getQuickAccostInfo();


    /**
     * No arguments; the payload is AccostTemplateResultBean.
     */
    @GET("accosttemplates/list")
    Observable<BaseData<AccostTemplateResultBean>> getAccostTemplateList();


    /**
     * contentType is an int and always sent; content is percent-encoded.
     */
    @POST("accosttemplates/add")
    Observable<BaseData> addAccostTemplate(@Query("contentType") int contentType, @Query("content") String content);


    /**
     * accostTemplateId is always sent.
     */
    @POST("accosttemplates/delete")
    Observable<BaseData> deleteAccostTemplate(@Query("accostTemplateId") int accostTemplateId);


    /**
     * type is always sent; getCollectionRank returns the same RankResultBean type.
     */
    @GET("ranks/rankByType")
    Observable<BaseData<RankResultBean>> getRankList(@Query("type") int type);


    /**
     * No arguments; same payload type as getRankList.
     */
    @GET("ranks/giftCollectionRank")
    Observable<BaseData<RankResultBean>> getCollectionRank();


    /**
     * type is always sent; the payload is WeeklyRankResultBean.
     */
    @GET("ranks/weeklyRankByType")
    Observable<BaseData<WeeklyRankResultBean>> getWeeklyRankList(@Query("type") int type);


    /**
     * platform is dropped when null.
     */
    @GET("heartbeatChallenge/list")
    Observable<BaseData<List<HeartBeatChallengeBean>>> getHeartBeatChallengeList(@Query("platform") Long platform);


    /**
     * targetUserId is a long and always sent.
     */
    @POST("heartbeatChallenge/doChallenge")
    Observable<BaseData<HeartBeatChallengeBean>> doHeartBeatChallenge(@Query("targetUserId") long targetUserId);


    /**
     * Only targetUserId is sent.
     */
    @POST("pubs/quit")
    Observable<BaseData> rejectJourney(@Query("targetUserId") long targetUserId);


    /**
     * Both ids are longs and always sent.
     */
    @GET("pubs/info")
    Observable<BaseData<PubUserInfoBean>> getPubUserInfo(@Query("targetUserId") long targetUserId, @Query("chatOrderId") long chatOrderId);


    /**
     * Only targetUserId is sent.
     */
    @POST("pubs/sendOpenInvite")
    Observable<BaseData> sendPubInvite(@Query("targetUserId") long targetUserId);


    /**
     * type is an int and always sent with targetUserId.
     */
    @POST("pubs/handleOpenInvite")
    Observable<BaseData> handlePubInvite(@Query("targetUserId") long targetUserId, @Query("type") int type);


    /**
     * type is always sent; channelName, targetUserId and easemobContent drop out when null.
     */
    @GET("videoorders/buildToken")
    Observable<BaseData<AgoraData>> createVideoToken(@Query("channelName") String channelName,
                                                     @Query("targetUserId") String targetUserId,
                                                     @Query("easemobContent") String easemobContent,
                                                     @Query("type") int type);


    /**
     * All values but sourceType are Strings and drop out when null; sourceType is always sent.
     * Returns MessageResultBean, as sendSkillTemplate does.
     */
    @POST("pms/pmAndEasemob")
    Observable<BaseData<MessageResultBean>> sendTextMessage(@Query("userId") String userId,
                                                            @Query("token") String token,
                                                            @Query("targetUserId") String targetUserId,
                                                            @Query("content") String content,
                                                            @Query("cardId") String cardId,
                                                            @Query("easemobContent") String easemobContent,
                                                            @Query("sourceType") int sourceType);

    /**
     * Returns BaseData<Integer>, a boxed number; chatOrderId and targetUserId are longs and always
     * sent.
     */
    @POST("pms/pubPmAndEasemob")
    Observable<BaseData<Integer>> sendMessageInCircle(@Query("targetUserId") long targetUserId,
                                                      @Query("content") String content,
                                                      @Query("easemobContent") String easemobContent,
                                                      @Query("cardId") String cardId,
                                                      @Query("chatOrderId") long chatOrderId);

    /**
     * reportTemplateId and type are always sent; photo, remark and targetId are dropped when null.
     */
    @POST("reports")
    Observable<BaseData> submitReport(@Query("userId") String userId,
                                      @Query("token") String token,
                                      @Query("targetUserId") String targetUserId,
                                      @Query("reportTemplateId") int reportTemplateId,
                                      @Query("photo") String photo,
                                      @Query("remark") String remark,
                                      @Query("targetId") String targetId,
                                      @Query("type") int type);

    /**
     * No arguments; the payload is a list of ReportTemlateData.
     */
    @GET("reportTemplates")
    Observable<BaseData<List<ReportTemlateData>>> getReportTemplates();


    /**
     * nickName is sent as nickname; the payload is a plain String.
     */
    @POST("users/modifyNickname")
    Observable<BaseData<String>> modifyNickname(@Query("nickname") String nickName, @Query("platform") Long platform);


    /**
     * Same shape as modifyNickname.
     */
    @POST("users/modifyAvatar")
    Observable<BaseData<String>> modifyAvatar(@Query("avatar") String avatar, @Query("platform") Long platform);


    /**
     * platform is dropped when null.
     */
    @GET("users/profileModifyConfig")
    Observable<BaseData<ProfileModifyConfigBean>> getProfileModifyConfig(@Query("platform") Long platform);


    /**
     * page is always sent.
     */
    @GET("singers/singerList")
    Observable<BaseData<List<SingerInfoBean>>> getSingerInfoByPage(@Query("page") int page);


    /**
     * targetUserId is a String here.
     */
    @GET("singers/targetSingerInfo")
    Observable<BaseData<SingerInfoBean>> getSingerInfo(@Query("targetUserId") String targetUserId);


    /**
     * No arguments; the payload is VersionData.
     */
    @GET("version")
    Observable<BaseData<VersionData>> getVersion();


    /**
     * Same keys as updateRemark but a different path, with identity sent explicitly.
     */
    @POST("remarks")
    Observable<BaseData> modifyRemark(@Query("userId") String userId,
                                      @Query("token") String token,
                                      @Query("targetUserId") String targetUserId,
                                      @Query("name") String name);

    /**
     * doSignIn returns SignShopListBean while getSignShopInfo returns SignInfoBean.
     */
    @POST("signShop/sign")
    Observable<BaseData<SignShopListBean>> doSignIn();

    /**
     * No arguments; the payload is SignInfoBean.
     */
    @GET("signShop/getSignShopList")
    Observable<BaseData<SignInfoBean>> getSignShopInfo();

    /**
     * No arguments; the payload is a list of SignRewardInfoBean.
     */
    @GET("signUser/getUserRewardList")
    Observable<BaseData<List<SignRewardInfoBean>>> getAwardList();

    /**
     * isPreventAccost is an int and always sent.
     */
    @POST("users/updatePreventAccostStatus")
    Observable<BaseData> setAutoReplyStatus(@Query("isPreventAccost") int isPreventAccost);


    /**
     * No arguments; the payload is a list of RedPointBean.
     */
    @GET("redpoints/all")
    Observable<BaseData<List<RedPointBean>>> getRedPointList();


    /**
     * type is a String here.
     */
    @POST("redpoints/reset")
    Observable<BaseData<RedPointBean>> resetRedPoints(@Query("type") String type);


    /**
     * No arguments; the payload is a list of Strings.
     */
    @GET("accosts/recommendPhotos")
    Observable<BaseData<List<String>>> getAccostRecommendPhotos();


    /**
     * Returns the same UserInfo type as getUserBasicInfo.
     */
    @GET("users/asset")
    Observable<BaseData<UserInfo>> getAsset(@Query("userId") String userId, @Query("token") String token);


    /**
     * page is always sent.
     */
    @GET("withdraws")
    Observable<BaseData<List<WithdrawData>>> getWithdrawList(@Query("userId") String userId, @Query("token") String token, @Query("page") int page);


    /**
     * Identity only; the payload is IncomeBean.
     */
    @GET("users/todayIncome")
    Observable<BaseData<IncomeBean>> getTodayIncome(@Query("userId") String userId, @Query("token") String token);


    /**
     * No arguments; the payload is a plain String.
     */
    @GET("faceBeautyAuthPath")
    Observable<BaseData<String>> getFaceBeautyAuthPath(); // 美颜


    /**
     * url is percent-encoded; type is always sent.
     */
    @GET("censors/ishumei")
    Observable<BaseData<String>> censorContent(@Query("userId") String userId,
                                               @Query("token") String token,
                                               @Query("url") String url,
                                               @Query("type") int type);


    /**
     * All eight values are Strings, so each null one is dropped.
     */
    @POST("event/active")
    Observable<BaseData> registerEvent(@Query("imei") String imei,
                                       @Query("oaid") String oaid,
                                       @Query("deviceId") String deviceId,
                                       @Query("model") String model,
                                       @Query("sourceFor") String sourceFor,
                                       @Query("ua") String userAgent,
                                       @Query("androidId") String androidId,
                                       @Query("ipv6") String ipv6);


    /**
     * targetId is a boxed Long, dropped when null.
     */
    @POST("event/clientEvent")
    Observable<BaseData> clientEvent(@Query("eventType") String eventType, // 客户端埋点上传数据
                                     @Query("eventParam") String eventParam,
                                     @Query("targetId") Long targetId);


    /**
     * platform is dropped when null.
     */
    @GET("talks/friendList")
    Observable<BaseData<FriendListData>> getFriendList(@Query("platform") Long platform);


    /**
     * orderId is sent as shopOrderId.
     */
    @GET("shopOrder/getOrderDetail")
    Observable<BaseData<ReceivedOrderBean>> getReceivedOrderDetail(@Query("shopOrderId") long orderId);


    /**
     * A PUT with userId, token and vercode, the same key loginWithVercode uses.
     */
    @PUT("users/deleteWithVercode")
    Observable<BaseData> deleteUser(@Query("userId") String userId,
                                    @Query("token") String token,
                                    @Query("vercode") String vercode);

    /**
     * id is sent as messageDecorationId and userId as targetUserId; both longs are always sent.
     */
    @POST("messageDecoration/sendMessageDecoration")
    Observable<BaseData> handReduisedSkins(
            @Query("messageDecorationId") long id,
            @Query("targetUserId") long userId
    );

    /**
     * isAnonymous is an int and always sent.
     */
    @POST("guards/updateGuardIsAnonymous")
    Observable<BaseData> modifyGuardIsAnonymous(@Query("targetUserId") String targetUserId,
                                                @Query("isAnonymous") int isAnonymous);

    /**
     * No arguments; the payload is RefundResultBean.
     */
    @GET("underagerefunds/result")
    Observable<BaseData<RefundResultBean>> getSkuInfo();

    /**
     * submitStep1 and submitStep2 send the same RefundSubmitBean type as the body, each to its own
     * path.
     */
    @POST("underagerefunds/submitStep1")
    Observable<BaseData> submitStep1(@Body RefundSubmitBean req);

    /**
     * Same body type as submitStep1.
     */
    @POST("underagerefunds/submitStep2")
    Observable<BaseData> submitStep2(@Body RefundSubmitBean req);

    /**
     * Both prices are ints and always sent.
     */
    @POST("videochecks/updatePriceRange")
    Observable<BaseData> updatePriceRange(@Query("videoPrice") int videoPrice, @Query("voicePrice") int voicePrice);

    /**
     * priceLevel is always sent with both prices.
     */
    @POST("videochecks/updateBatchPrices")
    Observable<BaseData> updateBatchPrices(@Query("videoPrice") int videoPrice, @Query("voicePrice") int voicePrice,
                                           @Query("priceLevel") int priceLevel);

    /**
     * Both values are Strings, dropped when null.
     */
    @POST("shares")
    Observable<BaseData> share(@Query("dynamicId") String dynamicId, @Query("type") String type);
}
