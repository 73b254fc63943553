/*
 * Viewer-side wrapper over the shared live service. Each method forwards one id to one endpoint
 * and returns that Observable unchanged and unsubscribed. Nothing here enforces an order between
 * fetching info or credentials, connecting, buying a ticket and leaving; callers choose it.
 */
package api;

import com.yj.videoshow.bean.GetRoomCredentialBean;
import com.yj.videoshow.bean.HttpResultBean;
import com.yj.videoshow.bean.LiveInfoBean;
import com.yj.videoshow.bean.MyInfoBean;
import com.yj.videoshow.bean.TargetInfoBean;

import io.reactivex.Observable;

/**
 * 观众端直播间的请求：直播信息、房间凭证、进出直播间、门票和用户资料
 */
public class LiveApi {
    /**
     * Comes from LiveRetrofit's cached instance, so every LiveApi shares one HTTP client and token
     * interceptor.
     */
    private final LiveService service = LiveRetrofit.getService();

    /** 购买门票 */
    public Observable<HttpResultBean> submitLiveAction(long liveStreamId) {
        return service.buyTicket(liveStreamId);
    }

    public Observable<HttpResultBean<LiveInfoBean>> getLiveInfo(long liveStreamId) {
        return service.getLiveInfo(liveStreamId);
    }

    public Observable<HttpResultBean<MyInfoBean>> getMyInfo() {
        return service.getMyInfo();
    }

    public Observable<HttpResultBean<GetRoomCredentialBean>> getRoomCredential(long liveStreamId) {
        return service.getRoomCredential(liveStreamId);
    }

    public Observable<HttpResultBean<TargetInfoBean>> getTargetInfo(long targetUserId) {
        return service.getTargetInfo(targetUserId);
    }

    public Observable<HttpResultBean> connectLiveRoom(long liveStreamId) {
        return service.connectLiveRoom(liveStreamId);
    }

    /** 离开直播间 */
    public Observable<HttpResultBean> finishLive(long liveStreamId) {
        return service.finishLive(liveStreamId);
    }
}
