package fd;

import com.norviza.clubprogram.base.view.BaseView;
import com.yj.videoshow.bean.GetGiftListBean;
import com.yj.videoshow.bean.SendGiftResponseBean;

import java.util.List;

/**
 * 直播间礼物面板：礼物列表和送礼结果
 */
public interface GiftView extends BaseView {

    void onRequestStart();

    void onRequestEnd();

    void onGiftsLoaded(List<GetGiftListBean> groups);

    void onSendGiftResult(SendGiftResponseBean result);

    void onError(String message);
}
