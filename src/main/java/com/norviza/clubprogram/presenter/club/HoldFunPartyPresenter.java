/*
 * Posts parties through the model. The public form sends the signed-in user's id and token with a
 * member count and type 0, and the private form sends a target user and type 1.
 */
package com.norviza.clubprogram.presenter.club;

import com.norviza.clubprogram.application.MyApplication;
import com.norviza.clubprogram.entiy.login.UserInfo;

public class HoldFunPartyPresenter extends BaseClubPresenter<HoldFunPartyContract.View> implements HoldFunPartyContract.Presenter {

    /**
     * 聚会类型，与发布页的 chatType 一致：0 公开聚会，1 邀请一个人
     */
    private static final int TYPE_PUBLIC = 0;
    private static final int TYPE_PRIVATE = 1;

    @Override
    public void holdFunParty(String barId, String day, int userCount, int diamond) {
        UserInfo userInfo = MyApplication.getInstance().getUserData();
        mView.showProgress("");
        // The failure message passes through String.valueOf, so a null message reaches the view as
        // the text "null".
        request(mModel.parties(userInfo.getUserId(), userInfo.getToken(), barId, day, userCount, diamond, TYPE_PUBLIC),
                t -> mView.onHoldFunPartySuccess(t.getData()), msg -> mView.onHoldFunPartyFailed(String.valueOf(msg)));
    }

    @Override
    public void holdPrivateFunParty(String barId, String day, int diamond, String targetUserId) {
        mView.showProgress("");
        // Unlike the public form, this call passes no user id, token or member count.
        request(mModel.privateParties(barId, day, diamond, TYPE_PRIVATE, targetUserId),
                t -> mView.onHoldFunPartySuccess(t.getData()), msg -> mView.onHoldFunPartyFailed(String.valueOf(msg)));
    }
}
