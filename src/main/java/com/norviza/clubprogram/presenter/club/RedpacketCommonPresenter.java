/*
 * Sends a club red packet with the club id turned into a string and the amount and count passed
 * unchanged, then hands the reply's data to onSendSuccess.
 */
package com.norviza.clubprogram.presenter.club;

public class RedpacketCommonPresenter extends BaseClubPresenter<RedpacketCommonContract.View> implements RedpacketCommonContract.Presenter {

    @Override
    public void sendPacket(int clubId, String diamond, String count) {
        mView.showProgress("");
        request(mModel.createCommonPacket(String.valueOf(clubId), diamond, count), t -> mView.onSendSuccess(t.getData()));
    }
}
