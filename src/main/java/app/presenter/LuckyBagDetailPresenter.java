/*
 * Each method sends one request through the base request helper and routes the payload or the
 * server's message to a LuckyBagDetailView callback. The three tab loads also pass a network-error
 * handler; the two exchange steps do not. An exchange takes two calls: requestExchange fetches the
 * tips and hands back the parsed shop id, which confirmExchange then takes together with the bag
 * template id.
 */
package app.presenter;

import com.norviza.clubprogram.presenter.club.BaseClubPresenter;

/**
 * 福袋详情：三个页签的数据和碎片兑换（先取兑换说明，确认后兑换）。
 */
public class LuckyBagDetailPresenter extends BaseClubPresenter<LuckyBagDetailView> {

    public void loadBagDetail(long bagTemplateId) {
        request(apiService.getLuckyBagDetail(bagTemplateId), t -> view.showBagDetail(t.getData()),
                msg -> view.onRequestFailed(msg), () -> view.onNetworkError("网络异常，请重试"));
    }

    public void loadUserBagDetail(long bagTemplateId) {
        request(apiService.getUserLuckyBagDetail(bagTemplateId), t -> view.showUserBagDetail(t.getData()),
                msg -> view.onRequestFailed(msg), () -> view.onNetworkError("网络异常，请重试"));
    }

    public void loadFragmentShop(long bagTemplateId) {
        request(apiService.getLuckyBagFragments(bagTemplateId), t -> view.showFragmentList(t.getData()),
                msg -> view.onRequestFailed(msg), () -> view.onNetworkError("网络异常，请重试"));
    }

    public void requestExchange(String giftFragmentsShopId) {
        // The id must be a decimal string; anything else throws NumberFormatException before a
        // request is made.
        long shopId = Long.parseLong(giftFragmentsShopId);
        request(apiService.getExchangeRewardTips(shopId), t -> view.showExchangeDialog(t.getData(), shopId),
                msg -> view.onRequestFailed(msg));
    }

    public void confirmExchange(long bagTemplateId, long giftFragmentsShopId) {
        request(apiService.exchangeReward(bagTemplateId, giftFragmentsShopId), t -> view.onExchangeSuccess(),
                msg -> view.onRequestFailed(msg));
    }
}
