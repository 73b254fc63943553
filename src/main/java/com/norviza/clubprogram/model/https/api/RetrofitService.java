/*
 * Declares the app's HTTP endpoints as a Retrofit interface. Retrofit builds the implementation at
 * runtime, and each method becomes one request: its verb and relative path come from the
 * annotation, and every argument is sent as a URL query parameter. That holds for POST, PUT and
 * DELETE too, so no method builds a request body. Each method returns an RxJava 2 Observable of
 * the BaseData wrapper, typed by the payload class the response is parsed into. Most calls carry
 * the caller's userId and token pair. Many methods share one verb and path and differ only in
 * which query keys they send.
 */
package com.norviza.clubprogram.model.https.api;

import com.norviza.clubprogram.easemob.order.IncomeBean;
import com.norviza.clubprogram.easemob.order.LastIncomeBean;
import com.norviza.clubprogram.entiy.BaseData;
import com.norviza.clubprogram.entiy.CityData;
import com.norviza.clubprogram.entiy.VersionData;
import com.norviza.clubprogram.entiy.club.AgoraData;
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

import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;

public interface RetrofitService {
    /**
     * Sends ten query keys in declaration order; a null String argument is left out of the URL, so
     * a null inviteCode or beautyVideo simply drops that key. The vercode value travels with the
     * mobile number in the same way as in confirmCode.
     */
    @POST("users/register/v3")
    Observable<BaseData<UserData>> signUp(@Query("mobile") String mobile, @Query("vercode") String vercode,
                                          @Query("nickname") String nickname, @Query("avatar") String avatar, @Query("sex") String sex,
                                          @Query("beautyVideo") String beautyVideo, @Query("deviceSystemInfo") String deviceSystemInfo,
                                          @Query("sourceFor") String sourceFor, @Query("deviceId") String deviceId,
                                          @Query("inviteCode") String inviteCode);

    /**
     * Shares the verfications path with confirmCode; the GET verb here and the POST there are what
     * separate the two requests. Only the mobile number is sent, with no userId or token.
     */
    @GET("verfications")
    Observable<BaseData<String>> getCode(@Query("mobile") String mobile);

    /**
     * Like signUp, it sends the mobile number and vercode plus device details, and parses the
     * reply as UserData. It sends no token, so it can run before the app holds one.
     */
    @POST("verfications")
    Observable<BaseData<UserData>> confirmCode(@Query("mobile") String mobile, @Query("vercode") String vercode,
                                               @Query("deviceSystemInfo") String deviceSystemInfo, @Query("deviceId") String deviceId);

    /**
     * userId and token identify the caller, while targetUserId picks whose details come back. The
     * two may be the same id when the caller asks about their own profile.
     */
    @GET("users/v6")
    Observable<BaseData<UserData>> getUserDetail(@Query("userId") String userId, @Query("token") String token, @Query("targetUserId") String targetUserId);

    /**
     * getSummonUser, getHomeUserList and userInfo all send GET users; only their query keys
     * differ. This variant sends summonType alone, with no userId or token, and parses a list of
     * UserInfo.
     */
    @GET("users")
    Observable<BaseData<List<UserInfo>>> getSummonUser(@Query("summonType") String summonType);

    @GET("users/randGirlAvatar")
    Observable<BaseData<List<String>>> getRandGirl();

    @GET("users/verifyInviteCode")
    Observable<BaseData<CheckData>> getCheckCode(@Query("mobile") String mobile, @Query("inviteCode") String inviteCode);

    @GET("users/verifyNickname")
    Observable<BaseData<CheckData>> getCheckNickname(@Query("mobile") String mobile, @Query("nickname") String nickname);

    /**
     * Same verb and path as getSummonUser, but this one adds the session pair, cityCodes and type.
     * Example: ("12", "tok", null, "1") produces users?userId=12&token=tok&type=1, because the
     * null cityCodes is skipped.
     */
    @GET("users")
    Observable<BaseData<List<UserInfo>>> getHomeUserList(@Query("userId") String userId, @Query("token") String token,
                                                         @Query("cityCodes") String cityCodes, @Query("type") String type);

    /**
     * Also GET users, but it sends uniqueCode and parses the payload as a single
     * SearchUserInfoData rather than a list. Callers must use this method and not getHomeUserList
     * when they expect that type.
     */
    @GET("users")
    Observable<BaseData<SearchUserInfoData>> userInfo(@Query("userId") String userId, @Query("token") String token,
                                                      @Query("uniqueCode") String uniqueCode);

    /**
     * dynamicLikes, taskLikes and punishmentLikes all POST to likes. The id key tells them apart:
     * dynamicId here, taskSubmitId and redpacketAssignId in the others. type is a primitive int,
     * so it is sent on every call, zero included. The raw BaseData return leaves the payload
     * untyped.
     */
    @POST("likes")
    Observable<BaseData> dynamicLikes(@Query("userId") String userId, @Query("token") String token, @Query("type") int type,
                                      @Query("dynamicId") String dynamicId);


    @GET("users/basicInfo")
    Observable<BaseData<UserInfo>> getUserBasicInfo(@Query("userId") String userId, @Query("token") String token);

    /**
     * The verb is PUT even though the path ends in delete. The mobile number goes along with the
     * session pair.
     */
    @PUT("users/delete")
    Observable<BaseData> unregister(@Query("userId") String userId, @Query("token") String token, @Query("mobile") String mobile);

    @GET("users/relationCount")
    Observable<BaseData<UserInfo>> getRelationCount(@Query("userId") String userId, @Query("token") String token);

    /**
     * page and type are primitive ints, so both are sent on every call; a caller cannot leave the
     * page out.
     */
    @GET("invites")
    Observable<BaseData<List<InviteRecordData>>> inviteRecordList(@Query("userId") String userId, @Query("token") String token,
                                                                  @Query("type") int type, @Query("page") int page);

    /**
     * inviteMemberToClub, applyJoinClubNeedPhoto, applyFriend and applyFriendNeedGift all POST to
     * applies, each with a different set of keys. This one is the only one that sends clubId,
     * targetUserId and giftTemplateId together.
     */
    @POST("applies")
    Observable<BaseData> inviteMemberToClub(@Query("userId") String userId, @Query("token") String token,
                                            @Query("clubId") int clubId, @Query("targetUserId") String targetUserId,
                                            @Query("giftTemplateId") int giftTemplateId, @Query("type") int type);

    @GET("clubs/open")
    Observable<BaseData<List<ClubData>>> getClubList(@Query("userId") String userId, @Query("token") String token, @Query("page") int page);

    /**
     * Shares POST applies/open with applyJoinClubOpen. This one also sends type and parses a
     * String payload, while the other sends no type and parses ApplyData.
     */
    @POST("applies/open")
    Observable<BaseData<String>> applyJoinClub(@Query("userId") String userId, @Query("token") String token,
                                               @Query("clubId") int clubId, @Query("type") int type, @Query("content") String content);

    /**
     * The photoUrl argument goes out under the key photo. Unlike applyJoinClub it POSTs to
     * applies, not applies/open.
     */
    @POST("applies")
    Observable<BaseData<String>> applyJoinClubNeedPhoto(@Query("userId") String userId, @Query("token") String token,
                                                        @Query("clubId") int clubId, @Query("type") int type, @Query("photo") String photoUrl);

    @POST("applies/open")
    Observable<BaseData<ApplyData>> applyJoinClubOpen(@Query("userId") String userId, @Query("token") String token,
                                                      @Query("clubId") int clubId, @Query("content") String content);

    /**
     * Lists applications page by page. The ApplyData items carry the ids that confirmApply takes
     * as applyId.
     */
    @GET("applies")
    Observable<BaseData<List<ApplyData>>> getApplyList(@Query("userId") String userId, @Query("token") String token, @Query("page") int page);

    /**
     * PUT on applies/open with the int applyId of one application.
     */
    @PUT("applies/open")
    Observable<BaseData> confirmApply(@Query("userId") String userId, @Query("token") String token,
                                      @Query("applyId") int applyId);

    /**
     * Sends no giftTemplateId. applyFriendNeedGift is the same request with a giftTemplateId key
     * added.
     */
    @POST("applies")
    Observable<BaseData> applyFriend(@Query("userId") String userId, @Query("token") String token,
                                     @Query("type") int type, @Query("targetUserId") String targetUserId);

    /**
     * First of three createClubGame overloads. Java picks among them by argument types: this one
     * ends with a String punishmentContent, and the next one ends with an int
     * punishmentTemplateId. Both POST to redPackets with the same first eight keys.
     */
    @POST("redPackets")
    Observable<BaseData<String>> createClubGame(@Query("userId") String userId, @Query("token") String token,
                                                @Query("clubId") int clubId, @Query("count") int count, @Query("punishmentCount") int punishmentCount,
                                                @Query("diamond") String diamond, @Query("type") int type, @Query("isCustom") int isCustom,
                                                @Query("punishmentContent") String punishmentContent);

    /**
     * Unlike createClubGame, this one takes clubId and count as Strings and sends the amount under
     * redpacketDiamond.
     */
    @POST("redPackets/common")
    Observable<BaseData<String>> createCommonPacket(@Query("userId") String userId, @Query("token") String token,
                                                    @Query("clubId") String clubId, @Query("redpacketDiamond") String redpacketDiamond,
                                                    @Query("count") String count);

    /**
     * Uses GET and an int redpacketId. The common-packet counterpart, grabCommonPacket, takes its
     * id as a String. Both parse GrabData.
     */
    @GET("redPackets/grab/punishment")
    Observable<BaseData<GrabData>> grabRedpacket(@Query("userId") String userId, @Query("token") String token,
                                                 @Query("redpacketId") int redpacketId);

    @GET("redPackets/grabCommonRedPacket")
    Observable<BaseData<GrabData>> grabCommonPacket(@Query("userId") String userId, @Query("token") String token,
                                                    @Query("redpacketId") String redpacketId);

    /**
     * Sends no session pair. The punishment templates come back as one ClubGame object, not a
     * list.
     */
    @GET("punishmentTemplates")
    Observable<BaseData<ClubGame>> getClubGameList();

    /**
     * Chosen over the first overload when the ninth argument is an int. The template id is then
     * sent in place of free-text punishmentContent, with the same path and other keys.
     */
    @POST("redPackets")
    Observable<BaseData<String>> createClubGame(@Query("userId") String userId, @Query("token") String token,
                                                @Query("clubId") int clubId, @Query("count") int count, @Query("punishmentCount") int punishmentCount,
                                                @Query("diamond") String diamond, @Query("type") int type, @Query("isCustom") int isCustom,
                                                @Query("punishmentTemplateId") int punishmentTemplateId);

    /**
     * The only overload that posts to redPackets/punishment. It drops count, punishmentCount and
     * diamond and sends redpacketDiamond instead. It carries both punishmentContent and
     * punishmentTemplateId as Strings, so a null on either side omits that key.
     */
    @POST("redPackets/punishment")
    Observable<BaseData<String>> createClubGame(@Query("userId") String userId, @Query("token") String token,
                                                @Query("clubId") int clubId, @Query("type") int type, @Query("isCustom") int isCustom,
                                                @Query("redpacketDiamond") String redpacketDiamond, @Query("punishmentContent") String punishmentContent,
                                                @Query("punishmentTemplateId") String punishmentTemplateId);

    @GET("redPackets")
    Observable<BaseData<RedpacketData>> getRedpacket(@Query("userId") String userId, @Query("token") String token,
                                                     @Query("redpacketId") int redpacketId);

    /**
     * targetId together with type picks what is commented on. contentType and the photo key
     * (filled from photoUrl) carry the comment's form. The reply is parsed as GrabData.
     */
    @POST("comments/v2")
    Observable<BaseData<GrabData>> commentDynamic(@Query("userId") String userId, @Query("token") String token,
                                                  @Query("targetId") String targetId, @Query("type") int type,
                                                  @Query("content") String content, @Query("photo") String photoUrl,
                                                  @Query("contentType") int contentType);

    /**
     * Sends the video URL under the key video via PUT on redPackets/submitPunishment.
     * finishDayTask sends the same keys but with POST to taskSubmits and parses FinishDayTaskData.
     */
    @PUT("redPackets/submitPunishment")
    Observable<BaseData<String>> finishTask(@Query("userId") String userId, @Query("token") String token,
                                            @Query("redpacketId") int redpacketId, @Query("video") String videoUrl);

    @GET("giftTemplates")
    Observable<BaseData<List<GiftTemplateData>>> giftTemplates();

    /**
     * targetId is a String and targetType an int, so the same call can address different kinds of
     * target. The count and giftTemplateId ints are always sent.
     */
    @POST("giftTemplates/v6")
    Observable<BaseData<GiftSendData>> sendGift(@Query("userId") String userId, @Query("token") String token,
                                                @Query("targetId") String targetId, @Query("giftTemplateId") int giftTemplateId,
                                                @Query("count") int count, @Query("targetType") int targetType);

    @GET("clubs/my")
    Observable<BaseData<List<ClubData>>> getMyClubList(@Query("userId") String userId, @Query("token") String token);

    /**
     * type is always sent. cityCodes is a single String, so any list of cities must already be
     * joined by the caller.
     */
    @GET("clubs")
    Observable<BaseData<List<ClubData>>> getNewClubList(@Query("userId") String userId, @Query("token") String token, @Query("type") int type
            , @Query("cityCodes") String cityCodes);

    @GET("clubs/basicInfo")
    Observable<BaseData<ClubData>> getClubBasicInfo(@Query("userId") String userId, @Query("token") String token, @Query("clubId") String clubId);

    /**
     * Overloaded with the next method on GET clubs/open. Passing an int sends clubId and passing a
     * String sends easemobGroupId; both parse a ClubData. getClubList also GETs clubs/open but
     * sends page and parses a list.
     */
    @GET("clubs/open")
    Observable<BaseData<ClubData>> getClubDetail(@Query("userId") String userId, @Query("token") String token,
                                                 @Query("clubId") int clubId);

    @GET("clubs/open")
    Observable<BaseData<ClubData>> getClubDetail(@Query("userId") String userId, @Query("token") String token,
                                                 @Query("easemobGroupId") String groupId);

    @GET("clubs/random")
    Observable<BaseData<ClubData>> getRandomClub();

    /**
     * changeClubName and changeClubDesc both PUT clubs/open with clubId. The name key here or the
     * introduce key there carries the field being updated.
     */
    @PUT("clubs/open")
    Observable<BaseData> changeClubName(@Query("userId") String userId, @Query("token") String token, @Query("clubId") int clubId,
                                        @Query("name") String name);

    /**
     * secretaryUserId names the member being set. cancelClubAdmin uses a separate path and sends
     * only clubId.
     */
    @PUT("clubUsers/open")
    Observable<BaseData> updateClubAdmin(@Query("userId") String userId, @Query("token") String token, @Query("clubId") int clubId,
                                         @Query("secretaryUserId") String secretaryUserId);

    /**
     * Shares DELETE clubUsers/open with removeClubMembers. The only difference in the request is
     * the userIds key, which this call leaves out.
     */
    @DELETE("clubUsers/open")
    Observable<BaseData> exitClub(@Query("userId") String userId, @Query("token") String token, @Query("clubId") int clubId);

    /**
     * topicId and summonType are nullable Strings, so passing null drops that filter from the URL
     * while page is always sent.
     */
    @GET("dynamics/index")
    Observable<BaseData<List<DynamicData>>> getHomeDynamicList(@Query("userId") String userId, @Query("token") String token,
                                                               @Query("page") int page, @Query("topicId") String topicId, @Query("summonType") String summonType);

    @GET("dynamics/top")
    Observable<BaseData<List<DynamicData>>> getHomeTopDynamicList(@Query("userId") String userId, @Query("token") String token,
                                                                  @Query("sex") String sex);

    /**
     * Takes a dynamicId and sex and sends no page number, unlike getHomeDynamicList.
     */
    @GET("dynamics/notTop")
    Observable<BaseData<List<DynamicData>>> getHomeNotTopDynamicList(@Query("userId") String userId, @Query("token") String token,
                                                                     @Query("dynamicId") String dynamicId, @Query("sex") String sex);

    /**
     * Paging here goes by the topTimestamp String rather than a page number. targetUserId selects
     * whose dynamics are listed.
     */
    @GET("dynamics/byTime")
    Observable<BaseData<List<DynamicData>>> dynamicList(@Query("userId") String userId, @Query("token") String token,
                                                        @Query("targetUserId") String targetUserId, @Query("topTimestamp") String topTimestamp);

    /**
     * reportTemplateId and type are ints and always sent. photo, remark and targetId can be null
     * to leave them out.
     */
    @POST("reports")
    Observable<BaseData> report(@Query("userId") String userId, @Query("token") String token,
                                @Query("targetUserId") String targetUserId, @Query("reportTemplateId") int reportTemplateId,
                                @Query("photo") String photo, @Query("remark") String remark, @Query("targetId") String targetId
            , @Query("type") int type);

    @GET("comments")
    Observable<BaseData<List<CommentData>>> getDynamicComments(@Query("userId") String userId, @Query("token") String token,
                                                               @Query("dynamicId") String dynamicId, @Query("page") int page);

    @GET("dynamics/v6")
    Observable<BaseData<DynamicData>> getDynamicDetail(@Query("userId") String userId, @Query("token") String token,
                                                       @Query("dynamicId") String dynamicId);

    @PUT("clubs/open")
    Observable<BaseData> changeClubDesc(@Query("userId") String userId, @Query("token") String token,
                                        @Query("clubId") int clubId, @Query("introduce") String introduce);

    /**
     * Sends both content and easemobContent, plus an optional cardId. All are Strings, so null
     * ones are dropped.
     */
    @POST("pms/pmAndEasemob")
    Observable<BaseData> sendPrivateTalk(@Query("userId") String userId, @Query("token") String token, @Query("targetUserId") String targetUserId,
                                         @Query("content") String content, @Query("cardId") String cardId, @Query("easemobContent") String easemobContent);

    @GET("talks/friend")
    Observable<BaseData<List<MemberData>>> friendList(@Query("userId") String userId, @Query("token") String token);

    /**
     * isWhite is an int sent as given. The reply parses a String payload.
     */
    @PUT("clubUsers")
    Observable<BaseData<String>> setWhiteList(@Query("userId") String userId, @Query("token") String token,
                                              @Query("clubId") int clubId, @Query("targetUserId") String targetUserId, @Query("isWhite") int isWhite);

    @GET("tagTemplates")
    Observable<BaseData<TagTemplateData>> tagTemplates(@Query("userId") String userId, @Query("token") String token);

    /**
     * Every field is a String, so passing null for any of them leaves that key out of the URL; a
     * caller can send only the fields it has. The interestTag argument goes out under the key
     * interestTagIds. Both isAvi and isAvmi are separate keys. bindAliPay shares PUT users and
     * sends only the account fields.
     */
    @PUT("users")
    Observable<BaseData> personalities(@Query("userId") String userId, @Query("token") String token, @Query("avatar") String avatar,
                                       @Query("sign") String sign, @Query("age") String age, @Query("nickname") String nickname,
                                       @Query("clubTagIds") String clubTagIds, @Query("musicTagIds") String musicTagIds, @Query("height") String height,
                                       @Query("weight") String weight, @Query("measurement") String measurement, @Query("isHidePush") String isHidePush,
                                       @Query("isHidePosition") String isHidePosition, @Query("isHideOnline") String isHideOnline,
                                       @Query("isHideIdentity") String isHideIdentity, @Query("profession") String profession,
                                       @Query("isHideBeauty") String isHideBeauty, @Query("isOrder") String isOrder, @Query("isAvi") String isAvi,
                                       @Query("cityCode") String cityCode, @Query("voicePrice") String voicePrice,
                                       @Query("voiceIntroduce") String voiceIntroduce, @Query("selfTagIds") String selfTagIds,
                                       @Query("interestTagIds") String interestTag, @Query("isAvmi")String isAvmi);

    /**
     * The URL goes as photoUrl. deletePhoto removes by photoId, an id and not a URL.
     */
    @POST("photos")
    Observable<BaseData> uploadPhoto(@Query("userId") String userId, @Query("token") String token, @Query("photoUrl") String photoUrl);

    @DELETE("photos")
    Observable<BaseData> deletePhoto(@Query("userId") String userId, @Query("token") String token, @Query("photoId") String photoId);

    @POST("clubUsers/visitor")
    Observable<BaseData> applyJoinClubVisitor(@Query("userId") String userId, @Query("token") String token, @Query("clubId") int clubId);

    /**
     * setClubNeedPhoto, setClubHidden, both updateClubTask overloads and updateDailyRedpacket all
     * PUT clubs with clubId. Each sends only its own setting key, such as isRealphoto here or
     * isHide next.
     */
    @PUT("clubs")
    Observable<BaseData<String>> setClubNeedPhoto(@Query("userId") String userId, @Query("token") String token,
                                                  @Query("clubId") int clubId, @Query("isRealphoto") int isRealphoto);

    @PUT("clubs")
    Observable<BaseData<String>> setClubHidden(@Query("userId") String userId, @Query("token") String token,
                                               @Query("clubId") int clubId, @Query("isHide") int isHide);

    /**
     * Sends no session pair. The reply is parsed as a list of TaskTemplateData.
     */
    @GET("taskSubmits/dayTaskTemplate")
    Observable<BaseData<List<TaskTemplateData>>> getClubTaskTemplate();

    /**
     * Two methods named parties share the path: this GET lists parties by page and isFinish, and
     * the POST overload below creates one. getPartyDetail also GETs parties but sends partyId.
     */
    @GET("parties")
    Observable<BaseData<List<PartyListData>>> parties(@Query("userId") String userId, @Query("token") String token,
                                                      @Query("page") int page, @Query("isFinish") int isFinish);

    @GET("cities")
    Observable<BaseData<List<ProvinceData>>> cities();

    /**
     * Picked by its argument list: barId, day, userCount, diamond and type. privateParties POSTs
     * the same path without userCount and with a targetUserId. Both parse HoldPartyData.
     */
    @POST("parties")
    Observable<BaseData<HoldPartyData>> parties(@Query("userId") String userId, @Query("token") String token,
                                                @Query("barId") String barId, @Query("day") String day,
                                                @Query("userCount") int userCount, @Query("diamond") int diamond,
                                                @Query("type") int type);

    @GET("parties")
    Observable<BaseData<PartyDetail>> getPartyDetail(@Query("userId") String userId, @Query("token") String token,
                                                     @Query("partyId") String partyId);

    /**
     * Also POST parties, but it sends only partyId beside the session pair and returns an untyped
     * BaseData.
     */
    @POST("parties")
    Observable<BaseData> applyParties(@Query("userId") String userId, @Query("token") String token,
                                      @Query("partyId") String partyId);

    @PUT("parties")
    Observable<BaseData> cancelParties(@Query("userId") String userId, @Query("token") String token,
                                       @Query("partyId") String partyId);

    /**
     * cancelApplyParties is a DELETE, while agreeApplyParties and confirmArriveParties are PUTs on
     * the same partyApplies path. Each sends the applyId argument under the key partyApplyId.
     */
    @DELETE("partyApplies")
    Observable<BaseData> cancelApplyParties(@Query("userId") String userId, @Query("token") String token,
                                            @Query("partyApplyId") String applyId);

    @PUT("partyApplies")
    Observable<BaseData> agreeApplyParties(@Query("userId") String userId, @Query("token") String token,
                                           @Query("partyApplyId") String applyId);

    @GET("partyApplies")
    Observable<BaseData<List<PartyApplyData>>> applyPartyList(@Query("userId") String userId, @Query("token") String token,
                                                              @Query("page") int page, @Query("isFinish") int isFinish);

    /**
     * Sends the same partyApplyId as agreeApplyParties plus lng and lat. The request carries
     * coordinates only because these two Strings are set.
     */
    @PUT("partyApplies")
    Observable<BaseData> confirmArriveParties(@Query("userId") String userId, @Query("token") String token,
                                              @Query("partyApplyId") String applyId
            , @Query("lng") String lng, @Query("lat") String lat);

    /**
     * verifyArrive and verifyUnArrive use separate paths. Only the second sends a sendbackReason.
     */
    @PUT("partyApplies/verifyArrive")
    Observable<BaseData> verifyArrive(@Query("userId") String userId, @Query("token") String token, @Query("partyApplyId") String partyApplyId);

    @PUT("partyApplies/verifyUnArrive")
    Observable<BaseData> verifyUnArrive(@Query("userId") String userId, @Query("token") String token,
                                        @Query("partyApplyId") String partyApplyId, @Query("sendbackReason") String sendbackReason);

    @PUT("partyApplies/invite")
    Observable<BaseData> confirmPartyInvite(@Query("userId") String userId, @Query("token") String token,
                                            @Query("partyApplyId") String applyId);

    /**
     * dynamicVideo, dynamics and summonDynamics all POST dynamics/v2. This one sends
     * redpacketAssignId and dynamicType with no content.
     */
    @POST("dynamics/v2")
    Observable<BaseData> dynamicVideo(@Query("userId") String userId, @Query("token") String token, @Query("redpacketAssignId") String redpacketAssignId, @Query("dynamicType") String dynamicType);

    /**
     * Sends content, photo, topicId, contentType and cardId, all Strings, so null ones drop out.
     * The reply is parsed as PublishDynamicData.
     */
    @POST("dynamics/v2")
    Observable<BaseData<PublishDynamicData>> dynamics(@Query("userId") String userId, @Query("token") String token, @Query("content") String content,
                                                      @Query("photo") String photo, @Query("topicId") String topicId,
                                                      @Query("contentType") String contentType, @Query("cardId") String cardId);

    /**
     * Same keys as finishTask but POST to taskSubmits, with the result parsed as
     * FinishDayTaskData.
     */
    @POST("taskSubmits")
    Observable<BaseData<FinishDayTaskData>> finishDayTask(@Query("userId") String userId, @Query("token") String token, @Query("redpacketId") int redpacketId, @Query("video") String videoUrl);

    @POST("opens")
    Observable<BaseData> openClubDay(@Query("userId") String userId, @Query("token") String token, @Query("clubId") int clubId);

    @PUT("clubs")
    Observable<BaseData<String>> updateClubTask(@Query("userId") String userId, @Query("token") String token, @Query("clubId") int clubId, @Query("todayTask") String todayTask);

    /**
     * Overload of updateClubTask that also sends an int taskTemplateId. The shorter form sends
     * only todayTask.
     */
    @PUT("clubs")
    Observable<BaseData<String>> updateClubTask(@Query("userId") String userId, @Query("token") String token, @Query("clubId") int clubId, @Query("todayTask") String todayTask, @Query("taskTemplateId") int taskTemplateId);

    /**
     * diamondType is an int and always sent, while diamondSendHour is a String and can be left out
     * with null.
     */
    @PUT("clubs")
    Observable<BaseData<String>> updateDailyRedpacket(@Query("userId") String userId, @Query("token") String token, @Query("clubId") int clubId, @Query("diamondType") int diamondType, @Query("diamondSendHour") String diamondSendHour);

    /**
     * Returns AgoraData for the given channelName. updateVoiceCall sends a channelName key as
     * well, together with orderNum and an int type.
     */
    @GET("voices/buildTokenWithUserAccount")
    Observable<BaseData<AgoraData>> getAgoraToken(@Query("userId") String userId, @Query("token") String token, @Query("channelName") String channelName);

    @PUT("voices")
    Observable<BaseData<VoiceData>> updateVoiceCall(@Query("userId") String userId, @Query("token") String token, @Query("targetUserId") String targetUserId,
                                                    @Query("orderNum") String orderNum, @Query("type") int type, @Query("channelName") String channelName);

    /**
     * Identifies the call by orderNum only, with no channelName.
     */
    @PUT("voices/over")
    Observable<BaseData> voiceOver(@Query("userId") String userId, @Query("token") String token, @Query("orderNum") String orderNum);

    @GET("voiceTemplates")
    Observable<BaseData<List<VoiceTemplateBean>>> getVoiceTemplates();

    @GET("version")
    Observable<BaseData<VersionData>> getVersion();

    @GET("giftDetails/map")
    Observable<BaseData<GiftListBean>> giftDetails(@Query("userId") String userId, @Query("token") String token, @Query("targetUserId") String targetUserId);

    /**
     * lng and lat travel as Strings. The reply is parsed as CityData.
     */
    @PUT("users/location/v3")
    Observable<BaseData<CityData>> updateLocation(@Query("userId") String userId, @Query("token") String token,
                                                  @Query("lng") String lng, @Query("lat") String lat);

    @DELETE("friends")
    Observable<BaseData> deleteFriend(@Query("userId") String userId, @Query("token") String token,
                                      @Query("targetUserId") String targetUserId);

    @POST("remarks")
    Observable<BaseData> userRemark(@Query("userId") String userId, @Query("token") String token,
                                    @Query("targetUserId") String targetUserId, @Query("name") String name);

    @POST("parties")
    Observable<BaseData<HoldPartyData>> privateParties(@Query("userId") String userId, @Query("token") String token,
                                                       @Query("barId") String barId, @Query("day") String day,
                                                       @Query("diamond") int diamond, @Query("type") int type,
                                                       @Query("targetUserId") String targetUserId);

    /**
     * PUT users like personalities, but only the two account keys are sent.
     */
    @PUT("users")
    Observable<BaseData> bindAliPay(@Query("userId") String userId, @Query("token") String token,
                                    @Query("alipayRealname") String alipayRealname, @Query("alipayAccount") String alipayAccount);

    /**
     * recharge and rechargeOpen both POST orders/v2. This one sends payTemplateId, while
     * rechargeOpen sends diamond plus optional inviteUserId and clubId. getPayStatus later takes
     * an order number as orderNo.
     */
    @POST("orders/v2")
    Observable<BaseData<RechargeData>> recharge(@Query("userId") String userId, @Query("token") String token, @Query("payTemplateId") String payTemplateId, @Query("payType") String payType);

    @POST("orders/v2")
    Observable<BaseData<RechargeData>> rechargeOpen(@Query("userId") String userId, @Query("token") String token, @Query("diamond") String diamond, @Query("payType") String payType, @Query(
            "inviteUserId") String inviteUserId, @Query("clubId") String clubId);

    /**
     * Sends no session pair. The recharge templates come back as a list of RechargeTemplate.
     */
    @GET("payTemplates")
    Observable<BaseData<List<RechargeTemplate>>> getRechargeTemplateList();

    @GET("giftTemplates/luckGiftAward")
    Observable<BaseData<List<UserInfo>>> luckGiftList();

    @GET("orders/payStatus")
    Observable<BaseData<PayStatus>> getPayStatus(@Query("userId") String userId, @Query("token") String token, @Query("orderNo") String orderNo);

    @PUT("dynamics")
    Observable<BaseData> topDynamic(@Query("userId") String userId, @Query("token") String token, @Query("dynamicId") String dynamicId);

    @POST("applies")
    Observable<BaseData> applyFriendNeedGift(@Query("userId") String userId, @Query("token") String token,
                                             @Query("type") int type, @Query("targetUserId") String targetUserId, @Query("giftTemplateId") int giftId);

    /**
     * targetUserIds is one String, so several recipients must be joined into it by the caller.
     * content and textContent are separate keys.
     */
    @POST("talks")
    Observable<BaseData> groupSending(@Query("userId") String userId, @Query("token") String token,
                                      @Query("targetUserIds") String targetUserId, @Query("content") String content,
                                      @Query("textContent") String textContent);

    /**
     * Sends no userId or token, only the three keys imei, ouid and dataType.
     */
    @POST("uploadOppoActiveData")
    Observable<BaseData> uploadOppoActiveData(@Query("imei") String imei, @Query("ouid") String ouid, @Query("dataType") String dataType);

    @PUT("clubUsers/cancelSecretary/open")
    Observable<BaseData> cancelClubAdmin(@Query("userId") String userId, @Query("token") String token, @Query("clubId") int clubId);

    @DELETE("clubUsers/open")
    Observable<BaseData<String>> removeClubMembers(@Query("userId") String userId, @Query("token") String token, @Query("clubId") int clubId,
                                                   @Query("userIds") String userIds);

    /**
     * Sends no parameters at all. The reply is a flat list of CityBean, whereas cities() returns
     * ProvinceData.
     */
    @GET("cities/all")
    Observable<BaseData<List<CityBean>>> getAllCity();

    @PUT("tops")
    Observable<BaseData> removeTop(@Query("userId") String userId, @Query("token") String token, @Query("topId") String topId);

    @POST("photos/unlock")
    Observable<BaseData> unlockPhoto(@Query("userId") String userId, @Query("token") String token, @Query("targetUserId") String targetUserId);

    @POST("redPackets/unlockPunishmentVideo")
    Observable<BaseData> unlockPunishmentVideo(@Query("userId") String userId, @Query("token") String token,
                                               @Query("redpacketAssignId") String redpacketAssignId);

    /**
     * beautyVideo and beautyCover are sent together. getFaceCard reads the result back as
     * FaceData.
     */
    @POST("beauties")
    Observable<BaseData<String>> uploadFaceCard(@Query("userId") String userId, @Query("token") String token,
                                                @Query("beautyVideo") String beautyVideo, @Query("beautyCover") String beautyCover);

    @GET("beauties")
    Observable<BaseData<FaceData>> getFaceCard(@Query("userId") String userId, @Query("token") String token);

    /**
     * addFace and matchFace are keyed by mobile rather than userId and token. POST adds a face URL
     * and GET on the same path matches one, with the result parsed as String.
     */
    @POST("faces")
    Observable<BaseData<UserData>> addFace(@Query("mobile") String mobile, @Query("faceUrl") String faceUrl);

    @GET("faces")
    Observable<BaseData<String>> matchFace(@Query("mobile") String mobile, @Query("faceUrl") String faceUrl);

    @POST("dynamics/ignore")
    Observable<BaseData> ignoreDynamic(@Query("userId") String userId, @Query("token") String token,
                                       @Query("dynamicId") String dynamicId);

    /**
     * Sends only the session pair. The reply is parsed as RandTaskResult.
     */
    @GET("taskSubmits/randDayTaskVideo")
    Observable<BaseData<RandTaskResult>> getRandDayTaskVideo(@Query("userId") String userId, @Query("token") String token);

    /**
     * checkIdCard and uploadAliAccount both POST certifications. This one sends cardNo and
     * realName and parses IdCardBean, while the other sends only alipayAccount.
     */
    @POST("certifications")
    Observable<BaseData<IdCardBean>> checkIdCard(@Query("userId") String userId, @Query("token") String token,
                                                 @Query("cardNo") String cardNo, @Query("realName") String realName);

    @POST("certifications")
    Observable<BaseData> uploadAliAccount(@Query("userId") String userId, @Query("token") String token,
                                          @Query("alipayAccount") String alipayAccount);

    /**
     * GET on dynamics with an int type, parsed as OrderData. topDynamic (PUT) and deleteDynamic
     * (DELETE) use the same path with a dynamicId.
     */
    @GET("dynamics")
    Observable<BaseData<OrderData>> getOrderDetail(@Query("userId") String userId, @Query("token") String token, @Query("type") int type);

    @DELETE("dynamics")
    Observable<BaseData> deleteDynamic(@Query("userId") String userId, @Query("token") String token,
                                       @Query("dynamicId") String dynamicId);

    @GET("dynamicDetails")
    Observable<BaseData<List<InteractData>>> getInteractList(@Query("userId") String userId, @Query("token") String token,
                                                             @Query("page") int page);

    /**
     * The withdrawal list is read by page number.
     */
    @GET("withdraws")
    Observable<BaseData<List<WithdrawData>>> getWithdraws(@Query("userId") String userId, @Query("token") String token,
                                                          @Query("page") int page);

    /**
     * widthDraws takes withdrawDiamond as an int and POSTs withdraws, returning CashOutData.
     * withdrawV2 takes it as a String and posts withdraws/v2 with an untyped reply.
     */
    @POST("withdraws")
    Observable<BaseData<CashOutData>> widthDraws(@Query("userId") String userId, @Query("token") String token,
                                                 @Query("withdrawDiamond") int withdrawDiamond);

    @POST("withdraws/v2")
    Observable<BaseData> withdrawV2(@Query("userId") String userId, @Query("token") String token,
                                    @Query("withdrawDiamond") String withdrawDiamond);

    /**
     * getTaskDetail and getPunishmentDetail both parse VideoData but are keyed by taskSubmitId and
     * redpacketAssignId respectively.
     */
    @GET("taskSubmits/taskVideo")
    Observable<BaseData<VideoData>> getTaskDetail(@Query("userId") String userId, @Query("token") String token,
                                                  @Query("taskSubmitId") String taskSubmitId);

    @GET("redPackets/punishmentVideo")
    Observable<BaseData<VideoData>> getPunishmentDetail(@Query("userId") String userId, @Query("token") String token,
                                                        @Query("redpacketAssignId") String redpacketAssignId);

    @POST("likes")
    Observable<BaseData> taskLikes(@Query("userId") String userId, @Query("token") String token, @Query("type") int type,
                                   @Query("taskSubmitId") String taskSubmitId);

    /**
     * setTaskHot and setPunishmentHot take the same clubId key and differ by path and id key.
     */
    @PUT("taskSubmits/hot")
    Observable<BaseData> setTaskHot(@Query("userId") String userId, @Query("token") String token,
                                    @Query("taskSubmitId") String taskSubmitId, @Query("clubId") String clubId);

    @GET("reportTemplates")
    Observable<BaseData<List<ReportTemlateData>>> getReportTemplates();

    /**
     * DELETE on talks with a targetUserId. groupSending POSTs the same path.
     */
    @DELETE("talks")
    Observable<BaseData> deleteTalkRelation(@Query("userId") String userId, @Query("token") String token,
                                            @Query("targetUserId") String targetUserId);

    /**
     * The reply is parsed as ClubData rather than left untyped.
     */
    @POST("clubUsers/banTalk")
    Observable<BaseData<ClubData>> clubBan(@Query("userId") String userId, @Query("token") String token,
                                           @Query("clubId") int clubId, @Query("targetUserId") String targetUserId);

    @POST("likes")
    Observable<BaseData> punishmentLikes(@Query("userId") String userId, @Query("token") String token, @Query("type") int type,
                                         @Query("redpacketAssignId") String redpacketAssignId);

    @PUT("redPackets/hot")
    Observable<BaseData> setPunishmentHot(@Query("userId") String userId, @Query("token") String token,
                                          @Query("redpacketAssignId") String redpacketAssignId, @Query("clubId") String clubId);

    @GET("tagTemplates/interest")
    Observable<BaseData<List<LabelData>>> interestLabelList();

    @DELETE("comments")
    Observable<BaseData> deleteComment(@Query("userId") String userId, @Query("token") String token, @Query("commentId") String commentId);

    @GET("tagTemplates/self")
    Observable<BaseData<List<LabelData>>> selfLabelList();

    /**
     * page and rows are both ints, so both are sent on every call; rows sets how many entries one
     * page holds.
     */
    @GET("diamondDetails")
    Observable<BaseData<List<DiamondDetailListData>>> diamondDetails(@Query("userId") String userId, @Query("token") String token,
                                                                     @Query("page") int page, @Query("rows")int rows);

    /**
     * Both clubId and content are Strings. The reply is parsed as TopData.
     */
    @POST("tops")
    Observable<BaseData<TopData>> clubTop(@Query("userId") String userId, @Query("token") String token,
                                          @Query("clubId") String clubId, @Query("content") String content);

    /**
     * The key is redPacketId with a capital P, unlike the redpacketId key the grab and detail
     * calls send. type is also a String here.
     */
    @PUT("redPackets/check")
    Observable<BaseData> checkGame(@Query("userId") String userId, @Query("token") String token,
                                   @Query("redPacketId") String redPacketId, @Query("type") String type);

    /**
     * clubId is a String here. The unchecked entries come back as a list of CheckGameData.
     */
    @GET("redPackets/unCheckPunishment")
    Observable<BaseData<List<CheckGameData>>> getCheckGameList(@Query("userId") String userId, @Query("token") String token, @Query("clubId") String clubId);

    @POST("rewards/v4")
    Observable<BaseData> rewardDynamic(@Query("userId") String userId, @Query("token") String token, @Query("targetId") String targetId, @Query("targetType") int targetType);

    /**
     * Posts dynamics/v2 like dynamics(), but the summon text goes under the content key and the
     * bar id under barId. dynamicType is an int and is always sent.
     */
    @POST("dynamics/v2")
    Observable<BaseData<SummonDetail>> summonDynamics(@Query("userId") String userId, @Query("token") String token,
                                                      @Query("cityCode") String cityCode,
                                                      @Query("barId") String bar_id,
                                                      @Query("content") String summon,
                                                      @Query("topicId") String topicId,
                                                      @Query("dynamicType") int type);

    @GET("dynamics/summon/v2")
    Observable<BaseData<SummonData>> getSummonData(@Query("userId") String userId, @Query("token") String token);

    @GET("topics/bySex")
    Observable<BaseData<List<TopicData>>> getTopicBySex(@Query("sex") String sex);

    @GET("cards/vaild")
    Observable<BaseData<List<CardBean>>> getCardList(@Query("userId") String userId, @Query("token") String token);

    @GET("chatTypes")
    Observable<BaseData<List<ChatTypeBean>>> getChatTypeList();

    /**
     * The typeId argument goes out as chatTypeId. The topic is sent both as chatTopicId and
     * chatTopicName.
     */
    @POST("chatOrders")
    Observable<BaseData<ChatOrderBean>> chatOrders(@Query("userId") String userId, @Query("token") String token,
                                                   @Query("chatTypeId") String typeId, @Query("chatTopicId") String chatTopicId,
                                                   @Query("chatTopicName") String chatTopicName, @Query("cardId") String cardId);

    /**
     * source is an int and always sent. chatTypeId can be null to omit it.
     */
    @POST("talks/v6")
    Observable<BaseData> talkRelation(@Query("userId") String userId, @Query("token") String token,
                                      @Query("targetUserId") String targetUserId, @Query
                                              ("source") int source, @Query("chatTypeId") String chatTypeId);

    @POST("talks/Sendto")
    Observable<BaseData> sendToTarget(@Query("userId") String userId, @Query("token") String token,
                                      @Query("targetUserId") String targetUserId);

    /**
     * getChatOrder returns one ChatOrderBean, while getGirlChatOrder GETs chatOrders and parses a
     * list.
     */
    @GET("chatOrders/ongoing")
    Observable<BaseData<ChatOrderBean>> getChatOrder(@Query("userId") String userId, @Query("token") String token);

    @POST("chatOrders/ignore")
    Observable<BaseData<ChatOrderBean>> chatOrderIgnore(@Query("userId") String userId, @Query("token") String token,
                                                        @Query("chatOrderId") String chatOrderId);

    @GET("chatOrders")
    Observable<BaseData<List<ChatOrderBean>>> getGirlChatOrder(@Query("userId") String userId, @Query("token") String token);

    /**
     * contentType is always sent from the int type argument, and photo is optional.
     */
    @POST("chatReplys")
    Observable<BaseData> chatOrderReply(@Query("userId") String userId, @Query("token") String token,
                                        @Query("chatOrderId") String chatOrderId, @Query("content") String content
            , @Query("contentType") int type, @Query("photo") String photo);

    /**
     * sendRedpacketPhoto and unlockRedpacketPhoto both POST rps. The first sends the photo,
     * diamond and mosaicPhotoUrl keys, and the second only rpId. All three rps methods parse
     * RedpacketPhotoData.
     */
    @POST("rps")
    Observable<BaseData<RedpacketPhotoData>> sendRedpacketPhoto(@Query("userId") String userId, @Query("token") String token,
                                                               @Query("targetUserId") String targetUserId, @Query("diamond") String diamond,
                                                               @Query("photoUrl") String photoUrl, @Query("content") String content,
                                                                @Query("cardId") String cardId, @Query("mosaicPhotoUrl")String mosaicPhotoUrl);

    @GET("rps")
    Observable<BaseData<RedpacketPhotoData>> getRedpacketPhotoDetail(@Query("userId") String userId, @Query("token") String token,
                                                                     @Query("rpId") String rpId);

    @POST("rps")
    Observable<BaseData<RedpacketPhotoData>> unlockRedpacketPhoto(@Query("userId") String userId, @Query("token") String token,
                                                                    @Query("rpId") String rpId);

    @POST("voices/voiceMatchEasemobMessage")
    Observable<BaseData> voiceMatchMessage(@Query("userId") String userId, @Query("token") String token, @Query("targetUserId") String targetUserId);

    @GET("voices/inProcess")
    Observable<BaseData<VoiceOrderData>> getVoicesInProcess(@Query("userId") String userId, @Query("token") String token);

    /**
     * count is an int and always sent on PUT talkEverydays.
     */
    @PUT("talkEverydays")
    Observable<BaseData> updateTalkCount(@Query("userId") String userId, @Query("token") String token, @Query("count") int count);

    /**
     * type is a String here while page is an int.
     */
    @GET("users/accostIsPayBoys")
    Observable<BaseData<List<UserInfo>>> getAccostList(@Query("userId") String userId, @Query("token") String token, @Query("type") String type, @Query("page") int page);

    @GET("users/voice/v4")
    Observable<BaseData<List<UserInfo>>> userVoiceList(@Query("userId") String userId, @Query("token") String token, @Query("type") String type);

    /**
     * Parses a list of Long rather than user objects. voiceTemplateId is an int and always sent.
     */
    @GET("users/voiceMatchGirls")
    Observable<BaseData<List<Long>>> getMatchGirl(@Query("userId") String userId, @Query("token") String token, @Query("voiceTemplateId") int voiceTemplateId);

    @GET("users/asset")
    Observable<BaseData<UserInfo>> userAsset(@Query("userId") String userId, @Query("token") String token);

    @GET("users/todayIncome")
    Observable<BaseData<IncomeBean>> getIncome(@Query("userId") String userId, @Query("token") String token);

    @GET("users/lastMonthIncome")
    Observable<BaseData<LastIncomeBean>> getLastIncome(@Query("userId") String userId, @Query("token") String token);

    /**
     * Three accost calls use different paths: accosts with an accostId, accosts/v2 with only the
     * session pair, and accosts/v6 with a targetUserId.
     */
    @POST("accosts")
    Observable<BaseData> getRedpacketAccost(@Query("userId") String userId, @Query("token") String token,
                                            @Query("accostId") String accostId);

    @POST("accosts/v2")
    Observable<BaseData> redpacketAccost(@Query("userId") String userId, @Query("token") String token);

    @POST("accosts/v6")
    Observable<BaseData> userAccost(@Query("userId") String userId, @Query("token") String token,
                                    @Query("targetUserId") String targetUserId);

    @GET("cards/vip")
    Observable<BaseData> getCardVip(@Query("userId") String userId, @Query("token") String token);

    /**
     * The girlId argument is sent under the key targetUserId.
     */
    @POST("giftTemplates/flower")
    Observable<BaseData> sendFlower(@Query("userId")String userId,@Query("token") String token,
                                    @Query("targetUserId") String girlId);

    /**
     * getTopicList and addTopicHeat both GET topics. This one sends the ints isHot and type, while
     * addTopicHeat sends only topicId and no session pair.
     */
    @GET("topics")
    Observable<BaseData<List<TopicData>>> getTopicList(@Query("isHot") int isHot, @Query("type") int type);

    @GET("topics")
    Observable<BaseData> addTopicHeat(@Query("topicId") String topicId);

    /**
     * skillTemplates is used three ways: DELETE closes by skillTemplateId, POST opens with the
     * same key, and GET lists templates with no session pair.
     */
    @DELETE("skillTemplates")
    Observable<BaseData> closeSkill(@Query("userId") String userId, @Query("token") String token, @Query("skillTemplateId") String skillTemplateId);

    @POST("skillTemplates/v4")
    Observable<BaseData> sendSkillInvite(@Query("userId") String userId, @Query("token") String token,
                                         @Query("targetUserId") String targetUserId,
                                         @Query("skillTemplateId") String skillTemplateId);

    @GET("skillTemplates")
    Observable<BaseData<List<SkillTemplateData>>> getSkillTemplate();

    @POST("skillTemplates")
    Observable<BaseData> openSkill(@Query("userId") String userId, @Query("token") String token, @Query("skillTemplateId") String skillTemplateId);

    /**
     * updateSkillStatus POSTs skillChecks with a videoUrl, and getSkillStatus GETs the same path
     * and parses SkillStatus.
     */
    @POST("skillChecks")
    Observable<BaseData> updateSkillStatus(@Query("userId") String userId, @Query("token") String token, @Query("videoUrl") String videoUrl);

    @GET("skillChecks")
    Observable<BaseData<SkillStatus>> getSkillStatus(@Query("userId") String userId, @Query("token") String token);

    @GET("users/yesterdayRank")
    Observable<BaseData<YesterdayRankData>> getYesterdayRank();

    @GET("users/gameRank")
    Observable<BaseData<ActivityRankData>> getGameRank();

    /**
     * Posts partyApplies with a partyId. The other partyApplies calls send a partyApplyId instead.
     */
    @POST("partyApplies")
    Observable<BaseData> reportParty(@Query("userId") String userId, @Query("token") String token, @Query("partyId") String partyId);

    /**
     * Sends textContent and imageUrl with no session pair. The result is parsed as an Integer.
     */
    @GET("censors")
    Observable<BaseData<Integer>> getCheckResult(@Query("textContent") String content,@Query("imageUrl") String photoUrl);

    /**
     * getCheckData and getCheckImage share GET censors/ishumei with a url key. This one adds the
     * session pair, while the other sends a mobile number.
     */
    @GET("censors/ishumei")
    Observable<BaseData<String>> getCheckData(@Query("userId") String userId, @Query("token") String token, @Query("url")String url);

    @GET("censors/ishumei")
    Observable<BaseData<String>> getCheckImage(@Query("mobile") String mobilePhone,@Query("url")String url);
}
