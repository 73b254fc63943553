/*
 * Sends the daily red packet settings and calls updateSuccess on a code 1 reply; any other reply
 * becomes a toast.
 */
package com.norviza.clubprogram.presenter.club;

public class DailyRedpacketPresenter extends BaseClubPresenter<DailyRedpacketContract.View> implements DailyRedpacketContract.Presenter {

    @Override
    public void updateDailyRedpacket(String userId, String token, int clubId, int diamondType, String diamondSendHour) {
        request(mModel.updateDailyRedpacket(userId, token, clubId, diamondType, diamondSendHour), t -> mView.updateSuccess());
    }
}
