/*
 * Passes the caller's user id, token, club id and comma-separated member ids to the model
 * unchanged, and calls removeSuccess when the request succeeds.
 */
package com.norviza.clubprogram.presenter.club;

public class RemoveMembersPresenter extends BaseClubPresenter<RemoveMembersContract.View> implements RemoveMembersContract.Presenter {

    @Override
    public void removeClubMembers(String userId, String token, int clubId, String userIds) {
        mView.showProgress("");
        request(mModel.removeClubMembers(userId, token, clubId, userIds), t -> mView.removeSuccess());
    }
}
