/*
 * Places a direct recharge order through the club base presenter's request helper. The order data
 * goes to rechargeSuccess and a server message goes to rechargeFail. When the third callback
 * fires, rechargeFail gets a fixed "order failed, please retry" message.
 */
package com.norviza.clubprogram.presenter.recharge;

import com.norviza.clubprogram.presenter.club.BaseClubPresenter;

public class RechargePresenter extends BaseClubPresenter<RechargeContract.View> implements RechargeContract.Presenter {

    @Override
    public void rechargeOpen(String diamond, String payType, String inviteUserId, String clubId) {
        request(mModel.rechargeOpen(diamond, payType, inviteUserId, clubId), t -> mView.rechargeSuccess(t.getData()),
                msg -> mView.rechargeFail(msg), () -> mView.rechargeFail("下单失败，请重试"));
    }
}
