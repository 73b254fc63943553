package live;

import com.yj.videoshow.bean.CheckLiveStatusBean;
import com.yj.videoshow.bean.CreateLiveResponseBean;
import com.yj.videoshow.bean.GetLastLiveStreamResponseBean;
import com.yj.videoshow.bean.InteractGiftListByStreamerBean;
import com.yj.videoshow.bean.MyInfoBean;

import java.util.List;

import com.norviza.clubprogram.base.view.BaseView;

/**
 * Callbacks from LivePresenter, delivered on the Android main thread. The failure methods get the
 * server message when a response code is non-zero, or fixed text on a transport error.
 */
public interface LiveView extends BaseView {


    void onError(String message);

    void onCheckLiveStatus(CheckLiveStatusBean checkLiveStatusBean);

    void onLastLiveStream(GetLastLiveStreamResponseBean getLastLiveStreamResponseBean);

    void onCreateLiveSuccess(CreateLiveResponseBean createLiveResponseBean);

    void showGiftList(List<InteractGiftListByStreamerBean> interactGiftListByStreamerBeans);

    void onUploadSuccess(String link);

    void onUploadFailed(String msg);

    void onMyInfo(MyInfoBean myInfoBean);

    void onCreateLiveFailed(String errorMsg);

    void onCloseLiveFailed(String errorMsg);

    void onCloseLiveSuccess();

    void showCheckLiveStatusError(String msg);
}
