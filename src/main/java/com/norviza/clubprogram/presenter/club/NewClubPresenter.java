/*
 * Loads clubs by type and city and sends join requests. It holds an optional pull-to-refresh
 * spinner that each list reply handler turns off, on success and on failure.
 */
package com.norviza.clubprogram.presenter.club;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.ArrayList;

public class NewClubPresenter extends BaseClubPresenter<NewClubContract.View> implements NewClubContract.Presenter {

    /**
     * This stays null until setSwipeRefreshLayout is called, and stopRefreshing checks for that.
     */
    private SwipeRefreshLayout swipeRefreshLayout;

    @Override
    public void setSwipeRefreshLayout(SwipeRefreshLayout swipeRefreshLayout) {
        this.swipeRefreshLayout = swipeRefreshLayout;
    }

    /**
     * A failed reply that tells of an invalid token ends the login; any other failure is shown.
     */
    @Override
    public void getNewClubList(int type, String cityCode) {
        // Each of the three handlers stops the spinner before anything else.
        request(mModel.getNewClubList(type, cityCode), t -> {
            stopRefreshing();
            mView.setList(t.getData() == null ? new ArrayList<>() : t.getData());
        }, msg -> {
            stopRefreshing();
            // A null message falls through to showToast.
            if (msg != null && msg.contains("token验证失败")) {
                mView.onTokenExpired();
            } else {
                mView.showToast(msg);
            }
        }, this::stopRefreshing);
    }

    private void stopRefreshing() {
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void confirmApply(String clubInviteId) {
        mView.showProgress("");
        // A non-numeric clubInviteId makes Integer.parseInt throw NumberFormatException before any
        // request is made.
        request(mModel.confirmApply(Integer.parseInt(clubInviteId)), t -> mView.confirmSuccess());
    }

    @Override
    public void applyJoinClub(int clubId, int type, String content) {
        mView.showProgress("");
        // The message form and the photo form share applyJoinClubSuccess and applyJoinClubFail;
        // only the model call differs.
        request(mModel.applyJoinClub(clubId, type, content), t -> mView.applyJoinClubSuccess(),
                msg -> mView.applyJoinClubFail(msg));
    }

    @Override
    public void applyJoinClubNeedPhoto(int clubId, int type, String photoUrl) {
        mView.showProgress("");
        request(mModel.applyJoinClubNeedPhoto(clubId, type, photoUrl), t -> mView.applyJoinClubSuccess(),
                msg -> mView.applyJoinClubFail(msg));
    }
}
