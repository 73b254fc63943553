package app.presenter;

import com.norviza.clubprogram.base.view.BaseView;
import com.norviza.clubprogram.entiy.LuckyBagDetailBean;
import com.norviza.clubprogram.entiy.LuckyBagFragmentBean;
import com.norviza.clubprogram.entiy.UserLuckyBagDetailBean;

/**
 * 福袋详情页：福袋里的礼物、碎片兑换和我集齐的礼物。
 */
public interface LuckyBagDetailView extends BaseView {
    void showBagDetail(LuckyBagDetailBean bagDetail);

    void showUserBagDetail(UserLuckyBagDetailBean bagDetail);

    void showFragmentList(LuckyBagFragmentBean bagDetail);

    /**
     * msg: what the exchange costs and gives, asked before the exchange is made.
     */
    void showExchangeDialog(String msg, long giftShopId);

    void onExchangeSuccess();

    /**
     * The request did not reach the server.
     */
    void onNetworkError(String errMsg);

    void onMessage(String msg);

    void onWarning(String msg);

    void onError(String msg);

    /**
     * The server refused the request; errMsg is its message.
     */
    void onRequestFailed(String errMsg);
}
