package app.live.presenter;

import com.yj.videoshow.bean.ClientConfigBean;
import com.yj.videoshow.bean.GetRoomCredentialBean;
import com.yj.videoshow.bean.InteractGiftListByViewerBean;
import com.yj.videoshow.bean.LiveInfoBean;
import com.yj.videoshow.bean.LiveStreamViewerBean;
import com.yj.videoshow.bean.MyInfoBean;
import com.yj.videoshow.bean.TargetInfoBean;

import java.util.List;

import com.norviza.clubprogram.base.view.BaseView;

/**
 * Callbacks that LivePresenter delivers after each request. A non-zero result code goes to the
 * matching error method with the server's message.
 */
public interface LiveView extends BaseView {

    void showLiveInfo(LiveInfoBean data);

    void showLiveInfoError(String message);

    void showConfigError(String message);

    void showConnectError(String message);

    void showCredentialError(String message);

    void showGiftError(String message);

    void showInteractGifts(List<InteractGiftListByViewerBean> data);

    void showClientConfig(ClientConfigBean data);

    void showMyInfo(MyInfoBean data);

    void showTargetInfo(TargetInfoBean data);

    void showTargetError(String message);

    void showViewerError(String message);

    void onError(String message);

    /**
     * This is also called when the finish request fails at the network level, so it does not prove
     * the live ended on the server.
     */
    void onFinishDone();

    void showActionError(String message);

    void onConnectSucceeded();

    void showRoomCredential(GetRoomCredentialBean data);

    void showLiveStreamViewer(LiveStreamViewerBean data);

    void onSubmitSucceeded();
}
