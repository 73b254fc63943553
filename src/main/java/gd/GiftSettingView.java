package gd;

import com.norviza.clubprogram.base.view.BaseView;
import com.yj.videoshow.bean.InteractGiftListByStreamerBean;

import java.util.List;

/**
 * 主播的互动礼物设置
 */
public interface GiftSettingView extends BaseView {

    void showGiftList(List<InteractGiftListByStreamerBean> gifts);

    /** 列表有变化（删除了礼物），需要重新加载 */
    void refreshGiftList();

    void onGiftAdded();

    void onGiftUpdated();

    /** 礼物互动开启或关闭成功 */
    void onInteractionToggled();

    void onRequestEnd();

    void onError(String message);
}
