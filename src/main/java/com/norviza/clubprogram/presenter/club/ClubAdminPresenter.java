/*
 * Sends the set-secretary and cancel-secretary requests through BaseClubPresenter.request. The
 * matching view method runs only on a code 1 reply; any other reply shows its message as a toast.
 */
package com.norviza.clubprogram.presenter.club;

public class ClubAdminPresenter extends BaseClubPresenter<ClubAdminContract.View> implements ClubAdminContract.Presenter {

    @Override
    public void updateClubAdmin(String userId, String token, int clubId, String targetUserId) {
        request(mModel.updateClubAdmin(userId, token, clubId, targetUserId), t -> mView.updateSuccess());
    }

    @Override
    public void cancelClubAdmin(String userId, String token, int clubId) {
        request(mModel.cancelClubAdmin(userId, token, clubId), t -> mView.cancelSuccess());
    }
}
