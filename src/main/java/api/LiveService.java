/*
 * Declares the live module's HTTP endpoints for Retrofit, grouped into stream lifecycle, viewers
 * and statistics, gifts, and upload policy. Each method returns an Observable of HttpResultBean.
 * The generic type carries the data bean where the reply has one and is left raw where only the
 * result code matters. Arguments travel in three ways: @Query on GET lookups, @Field with
 * @FormUrlEncoded on single-id posts, and @Body serialised to JSON by the Gson converter for
 * larger requests.
 */
package api;

import com.yj.videoshow.bean.CheckLiveStatusBean;
import com.yj.videoshow.bean.ClientConfigBean;
import com.yj.videoshow.bean.CreateLiveRequestBean;
import com.yj.videoshow.bean.CreateLiveResponseBean;
import com.yj.videoshow.bean.GetGiftListBean;
import com.yj.videoshow.bean.GetLastLiveStreamResponseBean;
import com.yj.videoshow.bean.GetRoomCredentialBean;
import com.yj.videoshow.bean.HttpResultBean;
import com.yj.videoshow.bean.InteractGiftAddRequestBean;
import com.yj.videoshow.bean.InteractGiftListByStreamerBean;
import com.yj.videoshow.bean.InteractGiftListByViewerBean;
import com.yj.videoshow.bean.InteractGiftUpdateRequestBean;
import com.yj.videoshow.bean.LiveInfoBean;
import com.yj.videoshow.bean.LiveInteractGiftStatusBean;
import com.yj.videoshow.bean.LiveStreamRequestBean;
import com.yj.videoshow.bean.LiveStreamStatisticsBean;
import com.yj.videoshow.bean.LiveStreamViewerBean;
import com.yj.videoshow.bean.LiveStreamViewerPageBean;
import com.yj.videoshow.bean.MyInfoBean;
import com.yj.videoshow.bean.OSSPolicyResponseBean;
import com.yj.videoshow.bean.SendGiftRequestBean;
import com.yj.videoshow.bean.SendGiftResponseBean;
import com.yj.videoshow.bean.SendMessageRequestBean;
import com.yj.videoshow.bean.TargetInfoBean;
import com.yj.videoshow.bean.UploadRequestBean;
import com.yj.videoshow.bean.VipViewerListBean;

import java.util.List;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 直播模块的接口，返回 {code, message, data}，code 为 0 表示成功
 */
public interface LiveService {

    // ================= 开播与直播间 =================

    @GET("live/status")
    Observable<HttpResultBean<CheckLiveStatusBean>> checkLiveStatus();

    /**
     * The request bean becomes the JSON body through the Gson converter configured in
     * LiveRetrofit.
     */
    @POST("live/create")
    Observable<HttpResultBean<CreateLiveResponseBean>> createLive(@Body CreateLiveRequestBean body);

    @GET("live/last")
    Observable<HttpResultBean<GetLastLiveStreamResponseBean>> getLastLiveStream();

    /**
     * Has no parameters; the server identifies the user only by the token header the interceptor
     * adds.
     */
    @GET("live/myInfo")
    Observable<HttpResultBean<MyInfoBean>> getMyInfo();

    @FormUrlEncoded
    @POST("live/close")
    Observable<HttpResultBean> closeLive(@Field("liveStreamId") long liveStreamId);

    /**
     * The id goes into the query string, so id 42 requests live/info?liveStreamId=42.
     */
    @GET("live/info")
    Observable<HttpResultBean<LiveInfoBean>> getLiveInfo(@Query("liveStreamId") long liveStreamId);

    /**
     * Uses the same query shape as live/info, and the credential bean comes back in data.
     */
    @GET("live/credential")
    Observable<HttpResultBean<GetRoomCredentialBean>> getRoomCredential(@Query("liveStreamId") long liveStreamId);

    /** 主播或观众加入频道后连上直播间 */
    @FormUrlEncoded
    @POST("live/connect")
    Observable<HttpResultBean> connectLiveRoom(@Field("liveStreamId") long liveStreamId);

    /** 观众离开直播间 */
    @FormUrlEncoded
    @POST("live/leave")
    Observable<HttpResultBean> finishLive(@Field("liveStreamId") long liveStreamId);

    /** 观众购买门票 */
    @FormUrlEncoded
    @POST("live/ticket")
    Observable<HttpResultBean> buyTicket(@Field("liveStreamId") long liveStreamId);

    /**
     * Looks up another user by id; the current user's own profile comes from live/myInfo instead.
     */
    @GET("live/userInfo")
    Observable<HttpResultBean<TargetInfoBean>> getTargetInfo(@Query("targetUserId") long targetUserId);

    /**
     * RoomApi fills this body with the content, stream id and message type.
     */
    @POST("live/message")
    Observable<HttpResultBean> sendMessage(@Body SendMessageRequestBean body);

    @GET("live/clientConfig")
    Observable<HttpResultBean<ClientConfigBean>> getClientConfig();

    // ================= 观众与统计 =================

    @GET("live/viewers")
    Observable<HttpResultBean<LiveStreamViewerBean>> getLiveStreamViewer(@Query("liveStreamId") long liveStreamId);

    /**
     * Page and size are passed through as given; how pages are numbered is up to the server.
     */
    @GET("live/onlineViewers")
    Observable<HttpResultBean<LiveStreamViewerPageBean>> getOnlineViewers(@Query("liveStreamId") long liveStreamId,
                                                                         @Query("page") int page, @Query("size") int size);

    /**
     * Keyed only by stream id, like the other viewer and statistics lookups in this group.
     */
    @GET("live/vipViewers")
    Observable<HttpResultBean<VipViewerListBean>> getVipViewers(@Query("liveStreamId") long liveStreamId);

    /**
     * Returns the statistics bean for one stream, keyed by its id.
     */
    @GET("live/statistics")
    Observable<HttpResultBean<LiveStreamStatisticsBean>> getStatistics(@Query("liveStreamId") long liveStreamId);

    // ================= 礼物 =================

    @GET("live/gift/list")
    Observable<HttpResultBean<List<GetGiftListBean>>> getGiftList();

    /**
     * The send request goes as a JSON body, and the reply carries a SendGiftResponseBean.
     */
    @POST("live/gift/send")
    Observable<HttpResultBean<SendGiftResponseBean>> sendGift(@Body SendGiftRequestBean body);

    /** 主播设置的互动礼物（正在直播的一场，没有时为上一场） */
    @GET("live/interactGift/streamer")
    Observable<HttpResultBean<List<InteractGiftListByStreamerBean>>> getStreamerInteractGifts(@Query("userId") Long userId);

    /**
     * Unlike the streamer lookup, this takes a JSON body rather than a query parameter.
     */
    @POST("live/interactGift/viewer")
    Observable<HttpResultBean<List<InteractGiftListByViewerBean>>> getViewerInteractGifts(@Body LiveStreamRequestBean body);

    /**
     * Only the result code comes back, so callers reload the list to see the new gift.
     */
    @POST("live/interactGift/add")
    Observable<HttpResultBean> addInteractGift(@Body InteractGiftAddRequestBean body);

    /**
     * Takes a JSON body and returns only a result code, like add.
     */
    @POST("live/interactGift/update")
    Observable<HttpResultBean> updateInteractGift(@Body InteractGiftUpdateRequestBean body);

    @FormUrlEncoded
    @POST("live/interactGift/delete")
    Observable<HttpResultBean> deleteInteractGift(@Field("id") long id);

    /**
     * Status changes are posted as a JSON body rather than as form fields.
     */
    @POST("live/interactGift/status")
    Observable<HttpResultBean> setInteractGiftStatus(@Body LiveInteractGiftStatusBean body);

    // ================= 上传 =================

    @POST("live/oss/policy")
    Observable<HttpResultBean<OSSPolicyResponseBean>> getOssPolicy(@Body UploadRequestBean body);
}
