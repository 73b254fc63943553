package app.liveroom.view;

import com.norviza.clubprogram.base.view.BaseView;
import com.yj.videoshow.bean.ClientConfigBean;
import com.yj.videoshow.bean.InteractGiftListByViewerBean;
import com.yj.videoshow.bean.LiveInfoBean;
import com.yj.videoshow.bean.LiveStreamStatisticsBean;
import com.yj.videoshow.bean.LiveStreamViewerBean;
import com.yj.videoshow.bean.MyInfoBean;
import com.yj.videoshow.bean.TargetInfoBean;

import java.util.List;

/**
 * 主播直播间：LiveRoomPresenter 的回调。返回码不为 0 时，对应的 ...Error 方法收到服务端的提示
 */
public interface LiveRoomView extends BaseView {

    void showLiveInfo(LiveInfoBean data);

    void showLiveInfoError(String message);

    void showViewerList(LiveStreamViewerBean data);

    void showViewerError(String message);

    void showStatistics(LiveStreamStatisticsBean data);

    void showStatisticsError(String message);

    void showClientConfig(ClientConfigBean data);

    void showClientConfigError(String message);

    void showInteractGifts(List<InteractGiftListByViewerBean> data);

    void showGiftsError(String message);

    void showTargetInfo(TargetInfoBean data);

    void showTargetError(String message);

    void showMyInfo(MyInfoBean data);

    void showMyInfoError(String message);

    /** 主播连上直播间后进聊天群 */
    void onConnected();

    void showConnectError(String message);

    void onLiveClosed();

    void showCloseLiveError(String message);
}
