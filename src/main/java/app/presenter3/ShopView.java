package app.presenter3;

import com.norviza.clubprogram.entiy.AvatarFrameBean;
import com.norviza.clubprogram.entiy.my.CommodityBean;
import com.norviza.clubprogram.entiy.my.DecorationBean;

import java.util.List;

import com.norviza.clubprogram.base.view.BaseView;

/**
 * Shop callbacks for market and owned lists and for purchase and use results. The list callbacks
 * may receive null when a load fails.
 */
public interface ShopView extends BaseView {

    void onDecorationsLoaded(List<DecorationBean> listEntities);

    void onPurchaseSuccess();

    void onPurchaseFailed(String message);

    /**
     * Receives the id of the item that was put to use.
     */
    void onUseSuccess(long id);

    void onUseFailed(String message);

    void onAvatarFramesLoaded(List<AvatarFrameBean> list);

    void onCommoditiesLoaded(List<CommodityBean> listEntities);

    void onDecorationMarketLoaded(List<DecorationBean> listEntities);

    void onAvatarFrameMarketLoaded(List<AvatarFrameBean> list);
}
