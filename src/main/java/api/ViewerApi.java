/*
 * Fetches the viewers of one stream from the shared live service; the request starts only when the
 * Observable is subscribed.
 */
package api;

import com.yj.videoshow.bean.HttpResultBean;
import com.yj.videoshow.bean.LiveStreamViewerBean;

import io.reactivex.Observable;

/**
 * 直播间的在线观众
 */
public class ViewerApi {
    private final LiveService service = LiveRetrofit.getService();

    public Observable<HttpResultBean<LiveStreamViewerBean>> getLiveStreamViewer(long liveStreamId) {
        return service.getLiveStreamViewer(liveStreamId);
    }
}
