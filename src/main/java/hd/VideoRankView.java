package hd;

import com.norviza.clubprogram.base.view.BaseView;
import com.yj.videoshow.bean.LiveStreamViewerPageBean;
import com.yj.videoshow.bean.TargetInfoBean;
import com.yj.videoshow.bean.VipViewerListBean;

/**
 * 直播间的贡献榜和在线观众
 */
public interface VideoRankView extends BaseView {

    void onVipRankLoaded(VipViewerListBean data);

    void onOnlineRankLoaded(LiveStreamViewerPageBean data);

    /** 一次列表请求结束 */
    void onLoadComplete();

    void openUserInfo(TargetInfoBean targetInfo);

    void showLiveInfoError(String msg);

    void onError(String error);

    void onMessage(String message);

    void showLoading();

    void hideLoading();
}
