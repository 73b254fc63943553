package com.norviza.clubprogram.presenter.recharge;

import com.norviza.clubprogram.base.presenter.IPresenter;
import com.norviza.clubprogram.base.view.BaseView;
import com.norviza.clubprogram.entiy.recharge.RechargeData;
import com.norviza.clubprogram.entiy.recharge.RechargeTemplate;

import java.util.List;

/**
 * 充值下单：下单成功后由页面拉起支付宝或微信支付。
 */
public interface RechargeContract {

    interface View extends BaseView {
        void setTemplateList(List<RechargeTemplate> rechargeTemplateList);

        /**
         * The order to pay, e.g. its Alipay order string.
         */
        void rechargeSuccess(RechargeData rechargeData);

        void rechargeFail(String msg);
    }

    interface Presenter extends IPresenter<View> {
        /**
         * 直充 diamond 钻石；payType 1 支付宝，2 微信；inviteUserId 和 clubId 为加入的俱乐部（可为空）。
         */
        void rechargeOpen(String diamond, String payType, String inviteUserId, String clubId);
    }
}
