/*
 * Fetches the interactive gifts a viewer sees for a stream. The request body goes straight to the
 * shared live service, and nothing is sent until subscription.
 */
package api;

import com.yj.videoshow.bean.HttpResultBean;
import com.yj.videoshow.bean.InteractGiftListByViewerBean;
import com.yj.videoshow.bean.LiveStreamRequestBean;

import java.util.List;

import io.reactivex.Observable;

/**
 * 直播间里展示的互动礼物
 */
public class GiftApi {
    private final LiveService service = LiveRetrofit.getService();

    public Observable<HttpResultBean<List<InteractGiftListByViewerBean>>> getInteractGiftList(LiveStreamRequestBean body) {
        return service.getViewerInteractGifts(body);
    }
}
