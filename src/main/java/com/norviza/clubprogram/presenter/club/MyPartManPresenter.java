/*
 * Drives the screen of parties the user started. It keeps separate paged lists for ongoing (0) and
 * finished (1) parties, cancels a party, and acts on an applicant by accepting them or recording
 * whether they showed up. Every call sends the signed-in user's id and token, and each success
 * hands the view the ids it needs to update its rows.
 */
package com.norviza.clubprogram.presenter.club;

import com.norviza.clubprogram.application.MyApplication;
import com.norviza.clubprogram.entiy.club.PartyListData;
import com.norviza.clubprogram.entiy.login.UserInfo;

import java.util.ArrayList;

public class MyPartManPresenter extends BaseClubPresenter<MyPartyManContract.View> implements MyPartyManContract.Presenter {

    /**
     * The page each list type asks for next, by type (0 ongoing, 1 finished).
     */
    private final int[] nextPage = {1, 1};

    @Override
    public void loadPartyList(int type) {
        UserInfo userInfo = MyApplication.getInstance().getUserData();
        // The page is read before the request and advanced only in the success handler, so a
        // failed load asks for the same page next time; e.g. after pages 1 and 2 of type 0 load, a
        // failure leaves nextPage[0] at 3. type must be 0 or 1, or the array index throws.
        int page = nextPage[type];
        request(mModel.parties(userInfo.getUserId(), userInfo.getToken(), page, type), t -> {
            // This uses the captured page, not the current nextPage[type], so if resetPageRecord
            // ran while the request was out, the reply still sets the page after the one it
            // fetched.
            nextPage[type] = page + 1;
            mView.onLoadPartyList(t.getData() == null ? new ArrayList<>() : t.getData());
        }, msg -> {
            // Both failure handlers end in onLoadPartyListFailed, and only the one with a message
            // shows a toast first.
            mView.showToast(msg);
            mView.onLoadPartyListFailed();
        }, () -> mView.onLoadPartyListFailed());
    }

    @Override
    public void resetPageRecord(int type) {
        nextPage[type] = 1;
    }

    @Override
    public void cancelParty(int partyId) {
        UserInfo userInfo = MyApplication.getInstance().getUserData();
        // Only success is handled here, and partyId is sent as a string.
        request(mModel.canCelParties(userInfo.getUserId(), userInfo.getToken(), String.valueOf(partyId)),
                t -> mView.onPartyCancelSuccess(partyId));
    }

    /**
     * A member already taken by another party is refused with a message that says so; that one
     * opens the notice dialog instead of a toast.
     */
    @Override
    public void agreeApplyParties(PartyListData.PartyApplyListBean applyListBean) {
        UserInfo userInfo = MyApplication.getInstance().getUserData();
        request(mModel.agreeApplyParties(userInfo.getUserId(), userInfo.getToken(), String.valueOf(applyListBean.getPartyApplyId())),
                t -> mView.onAgreeApplyPartiesSuccess(applyListBean.getPartyApplyId()), msg -> {
                    // A null message skips the match and goes to showToast.
                    if (msg != null && msg.contains("其他聚会")) {
                        mView.showAlreadyInOtherParty();
                    } else {
                        mView.showToast(msg);
                    }
                });
    }

    @Override
    public void verifyArrive(PartyListData.PartyApplyListBean applyListBean) {
        UserInfo userInfo = MyApplication.getInstance().getUserData();
        // The view gets both the party id and the apply id of the checked applicant.
        request(mModel.verifyArrive(userInfo.getUserId(), userInfo.getToken(), String.valueOf(applyListBean.getPartyApplyId())),
                t -> mView.onVerifyArriveSuccess(applyListBean.getPartyId(), applyListBean.getPartyApplyId()));
    }

    @Override
    public void verifyUnArrive(PartyListData.PartyApplyListBean applyListBean, String reason) {
        UserInfo userInfo = MyApplication.getInstance().getUserData();
        request(mModel.verifyUnArrive(userInfo.getUserId(), userInfo.getToken(), String.valueOf(applyListBean.getPartyApplyId()), reason),
                t -> mView.onVerifyUnArriveSuccess(applyListBean.getPartyId(), applyListBean.getPartyApplyId(), reason));
    }
}
