/*
 * Holds one live service, taken when the object is built, and returns the streamer's interact-gift
 * request with a null argument, leaving subscription and threading to the caller.
 */
package repository;

import com.yj.videoshow.bean.HttpResultBean;
import com.yj.videoshow.bean.InteractGiftListByStreamerBean;

import java.util.List;

import api.LiveRetrofit;
import api.LiveService;

import io.reactivex.Observable;

/**
 * 主播上一场直播设置的互动礼物
 */
public class GiftApi {
    private final LiveService service = LiveRetrofit.getService();

    public Observable<HttpResultBean<List<InteractGiftListByStreamerBean>>> getInteractGiftList() {
        return service.getStreamerInteractGifts(null);
    }
}
