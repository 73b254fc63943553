/*
 * A thin wrapper over one live service, taken when the object is built. Each method returns the
 * matching service Observable unchanged, leaving threading and subscription to the caller.
 * Together they cover the live-status check, creating and closing a stream, the last stream's
 * settings and the user's own info.
 */
package repository;

import com.yj.videoshow.bean.CheckLiveStatusBean;
import com.yj.videoshow.bean.CreateLiveRequestBean;
import com.yj.videoshow.bean.CreateLiveResponseBean;
import com.yj.videoshow.bean.GetLastLiveStreamResponseBean;
import com.yj.videoshow.bean.HttpResultBean;
import com.yj.videoshow.bean.MyInfoBean;

import api.LiveRetrofit;
import api.LiveService;

import io.reactivex.Observable;

/**
 * 开播页的请求：未结束的直播、创建与结束直播、上一场直播的设置
 */
public class LiveApi {
    private final LiveService service = LiveRetrofit.getService();

    public Observable<HttpResultBean<CheckLiveStatusBean>> checkLiveStatus() {
        return service.checkLiveStatus();
    }

    public Observable<HttpResultBean<CreateLiveResponseBean>> createLive(CreateLiveRequestBean body) {
        return service.createLive(body);
    }

    public Observable<HttpResultBean<GetLastLiveStreamResponseBean>> getLastLiveStream() {
        return service.getLastLiveStream();
    }

    public Observable<HttpResultBean<MyInfoBean>> getMyInfo() {
        return service.getMyInfo();
    }

    public Observable<HttpResultBean> closeLive(long liveStreamId) {
        return service.closeLive(liveStreamId);
    }
}
