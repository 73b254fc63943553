/*
 * Callbacks that SignPresenter uses. Each request has its own show method and its own error
 * method, so the screen can tell which request failed.
 */
package app.presenter;

import com.norviza.clubprogram.entiy.SignInfoBean;
import com.norviza.clubprogram.entiy.SignRewardInfoBean;
import com.norviza.clubprogram.entiy.SignShopListBean;

import com.norviza.clubprogram.base.view.BaseView;

import java.util.List;

public interface SignView extends BaseView {
    void showSignInfo(SignInfoBean info);

    void showSignRewards(List<SignRewardInfoBean> data);

    void showSignShop(SignShopListBean data);

    void showSignError(String error);

    void showRewardError(String error);

    void showShopError(String error);
}
